/*
 * Reacts to Glide's load of the splash picture ad on the splash activity. A failed load hands
 * control back to the activity's routing, while a loaded picture marks the ad as showing and
 * starts a skip countdown stored on the activity.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.databinding.AcMediationSplashBinding;

import loading.LoadingDialog;
import splash.SplashSkipTimer;

/**
 * Image load of the splash picture ad: once the picture is on screen the skip button and its
 * countdown start; a picture that cannot be loaded sends the user on to the visitor step, then home.
 */
public final class AdImageLoadListener implements RequestListener<Drawable> {
    /**
     * How long the picture ad stays before the countdown ends, in milliseconds.
     */
    public static final long SHOW_MILLIS = 5000L;

    public final SplashActivity activity;
    public final PicParamsBean campaign;

    public AdImageLoadListener(SplashActivity activity, PicParamsBean campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.fetchVisitorOrEnter();
        // Returning false lets Glide still pass the failure on to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        // A picture that arrives after the activity is finishing or destroyed changes nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        LoadingDialog.dismiss();
        activity.adShowing = true;
        TextView skipView = ((AcMediationSplashBinding) SplashActivity.getBindingFromActivity(activity)).tvSkip;
        skipView.setOnClickListener(new SwitchClickListener(this, 0));
        skipView.setVisibility(View.VISIBLE);
        skipView.bringToFront();
        // The timer is kept on the activity so code there can cancel it.
        SplashSkipTimer timer = new SplashSkipTimer(activity, skipView, SHOW_MILLIS);
        activity.countDownTimer = timer;
        timer.start();
        return false;
    }
}
