/*
 * Centered popup that shows a loading indicator with optional tip text, starting the indicator
 * when the popup is created and stopping it when it is destroyed.
 */
package loading;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.library.net.R;
import com.library.net.view.DYLoadingView;
import com.lxj.xpopup.core.CenterPopupView;

public final class LoadingPopup extends CenterPopupView {
    public TextView tipsView;
    public DYLoadingView loadingView;
    public final String tips = "";

    public LoadingPopup(Context context) {
        super(context);
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.custom_loading_dialog;
    }

    @Override
    public final void onCreate() {
        // Views are looked up in the layout whose id getImplLayoutId returns, so both ids must
        // exist in that layout.
        loadingView = findViewById(R.id.dy);
        tipsView = findViewById(R.id.txt_loading_tips);
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }

        loadingView.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate() never ran before destroy, so stop() is skipped.
        if (loadingView != null) {
            loadingView.stop();
        }
    }
}
