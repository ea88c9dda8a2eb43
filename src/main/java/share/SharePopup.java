package share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** A share card on screen: what is shared and the view that shows it, which can be saved as a picture. */
public final class SharePopup {
    public final Activity activity;
    public final ShareInfo shareInfo;
    public final View contentView;

    public SharePopup(Activity activity, ShareInfo shareInfo, View contentView) {
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.contentView = contentView;
    }

    public Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static final class ShareInfo {
        public final String title;
        public final String url;

        public ShareInfo(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
