/*
 * Saves the customer service QR code as a PNG when it is long-pressed. onLongClick takes the
 * bitmap behind the activity's ivCode image and writes it into the app's external pictures folder
 * under a time-stamped name. It then shows a toast for success or failure.
 */
package gesture;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Long press on the service QR code (kind 1): the code is saved as a picture. */
public final class CodeLongClickListener implements View.OnLongClickListener {
    public final CustomerServiceActivity activity;
    public final int kind;

    public CodeLongClickListener(CustomerServiceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        Drawable drawable = activity.mViewBinding.ivCode.getDrawable();
        // Only a BitmapDrawable yields a bitmap to compress. For any other drawable, or none,
        // returning false leaves the long press unconsumed so the view's other handling can run.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The millisecond stamp in the name means that each save makes a new file rather than
        // replacing the last one.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "kefu_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both paths. The quality value 100 has no effect
        // for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "二维码已保存");
        } catch (IOException e) {
            e.printStackTrace();
            com.bumptech.glide.AppHelpers.toast(activity.mContext, "保存失败");
        }
        // The press counts as handled even when writing failed, because the failure toast has
        // already told the user.
        return true;
    }
}
