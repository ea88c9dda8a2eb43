/*
 * Centered popup that renders the given tip text as HTML and attaches the ok button's click
 * listener when it is created.
 */
package app.home.callback;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;

/**
 * 显示提示文本的弹窗
 */
public final class MoneyOkPopup extends CenterPopupView {
    public final String tipText;

    public static final int defaultValue = 0;

    public MoneyOkPopup(Context context, String str) {
        super(context);
        this.tipText = str;
    }

    @Override // com.lxj.xpopup.core.BasePopupView
    public final int getImplLayoutId() {
        return R.layout.dialog_money_ok;
    }

    @Override // com.lxj.xpopup.core.CenterPopupView, com.lxj.xpopup.core.BasePopupView
    public final void onCreate() {
        ((TextView) findViewById(R.id.tip)).setText(Html.fromHtml(tipText));
        findViewById(R.id.ok).setOnClickListener(new com.google.android.material.datepicker.d(this, 8));
    }
}
