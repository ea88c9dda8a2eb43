/*
 * Click handler shared by the controls of the sex picker popup; the int given at construction
 * chooses the action. Codes 0 and 1 mark one option, swap the two radio icons and store the
 * pending choice in the popup. Code 2 only closes the popup. Any other value, such as 3 for OK,
 * copies the choice to the activity and then closes.
 */
package app.settings.ui;

import common.ClickHandler;

import android.view.View;
import android.widget.ImageView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

public final class SexOptionClickListener extends ClickHandler {
    public final int index;
    public final SexSelectPopup popup;

    public SexOptionClickListener(SexSelectPopup sexSelectPopup, int n) {
        this.index = n;
        this.popup = sexSelectPopup;
    }

    @Override
    public final void handleClick(View view) {
        SexSelectPopup sexSelectPopup = this.popup;
        switch (this.index) {
            default: {
                // Sex 0 maps to one fixed label and any other value maps to the other. The label
                // and the int are written together, so the form field and the activity field stay
                // in step.
                String string2 = sexSelectPopup.sex == 0 ? "\u7537" : "\u5973";
                sexSelectPopup.activity.mViewBinding.etSex.setText(string2);
                sexSelectPopup.activity.sex = sexSelectPopup.sex;
                sexSelectPopup.dismiss();
                return;
            }
            case 2: {
                // Closes without copying anything, so the activity keeps its earlier value even if
                // an option was marked.
                sexSelectPopup.dismiss();
                return;
            }
            case 1: {
                ((ImageView)sexSelectPopup.findViewById(R.id.iv_male)).setImageResource(R.drawable.ic_radio_unselect);
                ((ImageView)sexSelectPopup.findViewById(R.id.iv_female)).setImageResource(R.drawable.ic_radio_select);
                sexSelectPopup.sex = 1;
                return;
            }
            case 0: {
                ((ImageView)sexSelectPopup.findViewById(R.id.iv_male)).setImageResource(R.drawable.ic_radio_select);
                ((ImageView)sexSelectPopup.findViewById(R.id.iv_female)).setImageResource(R.drawable.ic_radio_unselect);
                sexSelectPopup.sex = 0;
                return;
            }
        }
    }
}
