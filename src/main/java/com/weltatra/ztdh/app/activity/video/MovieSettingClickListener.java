/*
 * Reacts to taps on the speed and screen-scale buttons of the movie setting drawer. Each instance
 * is bound to one button by an index fixed at construction. A tap recolours the drawer's buttons
 * so only the tapped one shows the highlighted shape, pushes the matching speed or scale type to
 * the activity's player, and records the choice in the activity's playMode or orientationMode. The
 * drawer reads those same activity fields when it next sets up its buttons, so the highlight and
 * the stored mode must stay in step. The drawer's button fields must already be assigned before
 * any tap, since every branch dereferences them without a null check.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.R;

import common.ClickHandler;

public final class MovieSettingClickListener extends ClickHandler {
    // 0 = speed 6, 1-2 = screen scale buttons, 3-7 = speed 1-5
    public final int index;
    /**
     * Drawer whose button fields are recoloured and whose activity reference supplies both the
     * player and the stored modes; every listener the drawer creates shares it.
     */
    public final MovieSettingDrawer settingDrawer;

    /**
     * The index is only compared in onViewClick; any value outside 0-6 falls to the default
     * branch, which the drawer reaches with 7.
     */
    public MovieSettingClickListener(MovieSettingDrawer movieSettingDrawer, int i) {
        this.index = i;
        this.settingDrawer = movieSettingDrawer;
    }

    @Override
    public final void handleClick(View view) {
        int i = this.index;
        MovieSettingDrawer movieSettingDrawer = this.settingDrawer;
        // Each speed branch first resets all six speed buttons to the default shape and then
        // highlights one, so exactly one stays highlighted whatever was selected before; the two
        // screen branches do the same for the pair of screen buttons only, leaving the speed
        // highlight alone.
        switch (i) {
            // Index 0 belongs to the sixth speed button and sets 2.0x with playMode 6; across the
            // speed branches, playMode n means 0.5 + 0.25 × n times normal speed, so 1 gives 0.75
            // and 6 gives 2.0.
            case 0: {
                movieSettingDrawer.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed6Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setSpeed(2.0f);
                // Stored so that the drawer, when it sets up its views again, highlights
                // speed6Button because playMode equals 6.
                activity.playMode = 6;
                break;
            }
            // Screen button 1 sets scale type 0 and orientationMode 1, the value the drawer checks
            // to highlight screen1Button.
            case 1: {
                movieSettingDrawer.screen1Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingDrawer.screen2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setScreenScaleType(0);
                activity.orientationMode = 1;
                break;
            }
            // Screen button 2 sets scale type 5 and orientationMode 2, the value the drawer checks
            // to highlight screen2Button.
            case 2: {
                movieSettingDrawer.screen1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.screen2Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setScreenScaleType(5);
                activity.orientationMode = 2;
                break;
            }
            // Index 3 is speed button 1: 0.75x, playMode 1.
            case 3: {
                movieSettingDrawer.speed1Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingDrawer.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setSpeed(0.75f);
                activity.playMode = 1;
                break;
            }
            // Index 4 is speed button 2: normal 1.0x speed, playMode 2.
            case 4: {
                movieSettingDrawer.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed2Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingDrawer.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setSpeed(1.0f);
                activity.playMode = 2;
                break;
            }
            // Index 5 is speed button 3: 1.25x, playMode 3.
            case 5: {
                movieSettingDrawer.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed3Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingDrawer.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setSpeed(1.25f);
                activity.playMode = 3;
                break;
            }
            // Index 6 is speed button 4: 1.5x, playMode 4.
            case 6: {
                movieSettingDrawer.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed4Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingDrawer.speed5Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setSpeed(1.5f);
                activity.playMode = 4;
                break;
            }
            // Reached by index 7 (speed button 5) and by any other unlisted index: 1.75x and
            // playMode 5.
            default: {
                movieSettingDrawer.speed1Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed3Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed4Button.setBackgroundResource(R.drawable.shape_default_6dp);
                movieSettingDrawer.speed5Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                movieSettingDrawer.speed6Button.setBackgroundResource(R.drawable.shape_default_6dp);
                VideoDetailActivity activity = movieSettingDrawer.activity;
                activity.mViewBinding.player.setSpeed(1.75f);
                activity.playMode = 5;
                break;
            }
        }
    }
}
