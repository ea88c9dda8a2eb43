package worker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.weltatra.ztdh.app.util.ImageSaveUtil;

/**
 * Work run off the main thread; kind 19 downloads the picture (url, or any source Glide loads)
 * and saves it to the album,
 * then says so on the main thread.
 */
public final class BackgroundRunnable implements Runnable {
    public final Object target;
    public final Context context;
    public final Object url;
    public final int kind;

    public BackgroundRunnable(Object target, Context context, Object url, int kind) {
        this.target = target;
        this.context = context;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message;
        try {
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            message = ImageSaveUtil.saveAlbumQuiet(context, bitmap, Bitmap.CompressFormat.PNG, 100, false) != null
                    ? "\u5df2\u4fdd\u5b58" : "\u4fdd\u5b58\u5931\u8d25";
        } catch (Exception e) {
            message = "\u4fdd\u5b58\u5931\u8d25";
        }
        String shown = message;
        new Handler(Looper.getMainLooper()).post(() -> com.bumptech.glide.AppHelpers.toast(context, shown));
    }
}
