/*
 * Handles the profile screen's buttons, with mode fixed per button. The branches finish the
 * screen, start a gallery pick, save through the activity, or show one of two popups built from
 * the activity.
 */
package settings;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

import java.io.File;

import app.settings.ui.InfoPopup;
import app.settings.ui.SexSelectPopup;
import common.ClickHandler;

/**
 * Clicks of the profile screen: 0 back, 1 pick an avatar, 2 save, 3 choose the sex, 4 choose the
 * birthday.
 */
public final class UserInfoClickListener extends ClickHandler {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoClickListener(UserInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // The crop writes its result here, and the upload reads it from here.
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The timestamp makes each pick's file name distinct, so a new avatar never reuses
                // an earlier file. The path is kept on the activity because the gallery result
                // arrives later, after startActivityForResult returns.
                activity.photoFile = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // The request code ties the returning gallery result back to this pick.
                activity.startActivityForResult(intent, activity.REQUEST_PICK_IMAGE);
                break;
            }
            case 2:
                UserInfoActivity.saveUserInfo(activity);
                break;
            case 3:
                new SexSelectPopup(activity, activity).show();
                break;
            // Mode 4 and any other unlisted mode open the birthday popup.
            default:
                new InfoPopup(activity, activity, InfoPopup.MODE_BIRTH).show();
                break;
        }
    }
}
