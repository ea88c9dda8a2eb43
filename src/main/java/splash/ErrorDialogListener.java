package splash;

import android.content.DialogInterface;

import com.weltatra.ztdh.app.activity.SplashActivity;

/**
 * Buttons of the splash screen's "cannot connect" dialog: kind 0 asks for visitor credentials
 * again, kind 1 leaves the app.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public ErrorDialogListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (kind) {
            case 0:
                activity.fetchVisitorOrEnter();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
