/*
 * Handles taps in the movie setting popup, like the drawer's listener but with a different index
 * layout. Index 2 calls the popup's dismiss method, the screen indexes change the player's scale type,
 * and the speed indexes recolour six speed buttons and set the player speed. Each speed branch
 * also stores playMode on the activity, the field the drawer reads, so a speed chosen here is the
 * one the drawer highlights later. The screen branches change only the highlight and the scale
 * type. All popup button fields must be assigned before the first tap.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.R;

import common.ClickHandler;

public final class PopupSettingClickListener extends ClickHandler {
    // 0-1 = speed 5-6, 2 = close, 3-4 = screen scale buttons, 5-8 = speed 1-4
    public final int index;
    /**
     * Popup whose buttons are recoloured and whose activity gives access to the player and
     * playMode.
     */
    public final MovieSettingDrawer popup;

    /**
     * Indexes 0-7 each have their own branch; 8 and any other value reach the default, speed
     * button 4.
     */
    public PopupSettingClickListener(MovieSettingDrawer movieSettingPopup, int i) {
        this.index = i;
        this.popup = movieSettingPopup;
    }

    @Override
    public final void handleClick(View view) {
        int i = this.index;
        MovieSettingDrawer movieSettingPopup = this.popup;
        // Speed branches reset all six speed buttons before highlighting one, so only one is
        // highlighted afterwards; speed button n plays at 0.5 + 0.25 × n times normal, e.g. n = 5
        // gives 1.75.
        switch (i) {
            // Index 0 drives speed button 5: 1.75x and playMode 5.
            case 0: {
                movieSettingPopup.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed5Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingPopup.activity;
                activity.mViewBinding.player.setSpeed(1.75f);
                activity.playMode = 5;
                break;
            }
            // Index 1 drives speed button 6: 2.0x and playMode 6.
            case 1: {
                movieSettingPopup.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed6Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                VideoDetailActivity activity = movieSettingPopup.activity;
                activity.mViewBinding.player.setSpeed(2.0f);
                activity.playMode = 6;
                break;
            }
            case 2:
                movieSettingPopup.dismiss();
                break;
            // Scale type 0 with screen1Button highlighted; orientationMode is not written, so the
            // drawer keeps showing whatever orientationMode held before.
            case 3:
                movieSettingPopup.screen1Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.screen2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.activity.mViewBinding.player.setScreenScaleType(0);
                break;
            // Scale type 5 with screen2Button highlighted; orientationMode is again left
            // untouched.
            case 4:
                movieSettingPopup.screen1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.screen2Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.activity.mViewBinding.player.setScreenScaleType(5);
                break;
            // Index 5 is speed button 1: 0.75x, playMode 1.
            case 5: {
                movieSettingPopup.speed1Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingPopup.activity;
                activity.mViewBinding.player.setSpeed(0.75f);
                activity.playMode = 1;
                break;
            }
            // Index 6 is speed button 2 at normal 1.0x speed, playMode 2.
            case 6: {
                movieSettingPopup.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed2Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingPopup.activity;
                activity.mViewBinding.player.setSpeed(1.0f);
                activity.playMode = 2;
                break;
            }
            // Index 7 is speed button 3: 1.25x, playMode 3.
            case 7: {
                movieSettingPopup.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed3Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingPopup.activity;
                activity.mViewBinding.player.setSpeed(1.25f);
                activity.playMode = 3;
                break;
            }
            // Index 8 lands here: speed button 4 at 1.5x, playMode 4.
            default: {
                movieSettingPopup.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed4Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingPopup.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingPopup.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingPopup.activity;
                activity.mViewBinding.player.setSpeed(1.5f);
                activity.playMode = 4;
                break;
            }
        }
    }
}
