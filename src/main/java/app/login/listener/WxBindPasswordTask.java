/*
 * Timer task for the WeChat bind-password screen that runs on the Timer's background thread. Mode
 * zero opens the soft keyboard on the code field. Any other mode decrements the activity's
 * countdown and then posts follow-up work to the UI thread. Only that posted work runs on the UI
 * thread; the decrement itself does not.
 */
package app.login.listener;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPasswordBinding;

import java.util.TimerTask;

/**
 * 微信绑定密码页面的 {@link java.util.TimerTask}：
 * <ul>
 *   <li>mode 0：在验证码输入框 {@code etCode} 上弹出软键盘</li>
 *   <li>其他：倒计时减一，并在主线程执行后续处理</li>
 * </ul>
 */
public final class WxBindPasswordTask extends TimerTask {

    public final WxBindPasswordActivity activity;
    /** 0 = 弹出软键盘，其他 = 倒计时 */
    public final int mode;

    public WxBindPasswordTask(WxBindPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                InputMethodManager imm =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The cast assumes the activity's binding is an AcLoginPasswordBinding; any other
                // binding type throws ClassCastException.
                imm.showSoftInput(activity.mViewBinding.etCode, 0);
                break;
            default:
                // countdownSeconds is a plain field shared with the activity and is reduced on the
                // timer thread before the post, so the new value is already stored when the posted
                // work runs.
                activity.countdownSeconds--;
                activity.runOnUiThread(new androidx.camera.core.impl.d(this, 24));
                break;
        }
    }
}
