/*
 * Builds one confirm popup whose title, text, buttons and click handling depend on kind. onCreate
 * fills the views from the inflated layout, and for kinds 0 and 1 it appends clickable protocol
 * links that open WebViewActivity with a type and name. Only kind 0 routes its buttons through
 * this class's onClick, which calls acceptAgreement for the confirm button and declineAgreement
 * for anything else; those two cast activity, so kind 0 needs a SplashActivity owner. Other kinds
 * hand their buttons to separate listener classes built with this popup.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.base.PopupDismissListener;

import app.cash.callback.PopupConfirmClick;
import app.cash.callback.PopupDismissClick;
import app.login.listener.WxBindPasswordCloseClickListener;

/**
 * One centred confirm popup for several screens, picked by kind: 0 the user agreement and privacy
 * policy on first start (SplashActivity), 1 the membership agreement before paying
 * (ChargeVipActivity), 2 a phone number that cannot be bound (WxBindPasswordActivity), 3 "already
 * the latest version" after a version check (owner is the DataRepository).
 */
public final class AgreementPopupView extends CenterPopupView implements View.OnClickListener {
    public final int kind;
    /** The screen (or, for kind 3, the repository) the popup was opened for. */
    public final Object activity;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * The activity argument is kept as Object because kind 3 is opened with the repository rather
     * than a screen.
     */
    public AgreementPopupView(int kind, Context context, Object activity) {
        super(context);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.popup_agreement;
    }

    @Override
    public final void onCreate() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        // Any kind other than 0, 1 or 2 falls through to the version-check texts.
        switch (kind) {
            case 0:
                titleView.setText("用户协议与隐私政策");
                SpannableStringBuilder text = new SpannableStringBuilder(
                        "欢迎使用！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
                // The second argument is the protocol type sent to the web page and the third its
                // title; the type strings are passed on as given.
                appendLink(text, "《用户协议》", "PAID", "用户协议");
                text.append("和");
                appendLink(text, "《隐私政策》", "AGENT", "隐私政策");
                text.append("，同意后即可开始使用。");
                contentView.setText(text);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                cancelButton.setText("不同意");
                confirmButton.setText("同意并继续");
                // Kind 0 is the only one using this class as its listener, so onClick serves just
                // the agreement buttons.
                cancelButton.setOnClickListener(this);
                confirmButton.setOnClickListener(this);
                break;
            case 1:
                titleView.setText("会员服务协议");
                SpannableStringBuilder vipText = new SpannableStringBuilder("开通会员前请阅读并同意");
                appendLink(vipText, "《会员服务协议》", "PRIVACY", "会员服务协议");
                vipText.append("。");
                contentView.setText(vipText);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                cancelButton.setText("取消");
                confirmButton.setText("同意并开通");
                // The membership and phone-number kinds pass a number with the popup so each
                // listener class knows which button it serves.
                cancelButton.setOnClickListener(new PopupDismissClick(this, 0));
                confirmButton.setOnClickListener(new PopupConfirmClick(this, 1));
                break;
            case 2:
                titleView.setText("提示");
                contentView.setText("该手机号已绑定其他账号，请更换手机号后重试。");
                cancelButton.setText("取消");
                confirmButton.setText("确定");
                cancelButton.setOnClickListener(new WxBindPasswordCloseClickListener(this, 0));
                confirmButton.setOnClickListener(new WxBindPasswordCloseClickListener(this, 1));
                break;
            default:
                titleView.setText("检查更新");
                contentView.setText("当前已是最新版本");
                cancelButton.setText("取消");
                confirmButton.setText("确定");
                cancelButton.setOnClickListener(new PopupDismissListener(this, 0));
                confirmButton.setOnClickListener(new SwitchClickListener(this, 20));
                break;
        }
    }

    /**
     * The start is read before the label is appended so the span covers exactly the label: a text
     * 30 characters long with a 6-character label gets a span from 30 to 36.
     */
    private void appendLink(SpannableStringBuilder text, String label, String type, String name) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ProtocolLink(getContext(), type, name), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Confirm of the version popup: nothing to install, so it just closes. */
    public final void openUpgradeConfirm() {
        dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Any click that is not the confirm button counts as declining, which covers the cancel
        // button.
        if (view == confirmButton) {
            acceptAgreement();
        } else {
            declineAgreement();
        }
    }

    /** Stores the consent, starts the SDKs that wait for it and lets the splash screen route on. */
    public final void acceptAgreement() {
        // The consent is stored in the default shared preferences before the popup closes, then
        // the app flag is set before initSdks runs, and only after that does the splash activity
        // load its config.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("agree_agreement", true).apply();
        dismiss();
        App.instance.setAgreedAgreement(true);
        App.instance.initSdks();
        ((SplashActivity) activity).loadConfigAndRoute();
    }

    /** Without consent nothing is started and the app closes. */
    public final void declineAgreement() {
        // Closing the popup and then finishing the owning activity requires the owner to be an
        // Activity.
        dismiss();
        ((Activity) activity).finish();
    }

    /** A link in the popup text that opens the protocol page of the given type. */
    public static final class ProtocolLink extends ClickableSpan {
        /**
         * The context passed in is used both to start the web page and to read the link colour.
         */
        public final Context context;
        public final String type;
        public final String name;

        public ProtocolLink(Context context, String type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        @Override
        public final void onClick(View widget) {
            // The type and name go to the web page as Intent extras.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint paint) {
            // Links take the app's important colour and drop the default underline.
            paint.setColor(context.getColor(R.color.main_important_color));
            paint.setUnderlineText(false);
        }
    }
}
