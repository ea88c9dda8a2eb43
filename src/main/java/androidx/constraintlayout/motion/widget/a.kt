package androidx.constraintlayout.motion.widget

import app.listener.DispatchingListener
import com.weltatra.ztdh.app.activity.setting.SettingActivity
import app.cash.callback.LoginSwitchListener as PushSwitchPresenter
import presenter.WithdrawPresenter

/**
 * The app's UI-thread message runnable that the shrinker moved into constraintlayout's package:
 * [kind] picks the screen of [listener]'s target that shows [message].
 */
class a(@JvmField val kind: Int, @JvmField val listener: DispatchingListener, @JvmField val message: String?) : Runnable {
    override fun run() {
        when (kind) {
            // 22: the withdraw request went through; the server's message is shown on the withdraw screen.
            22 -> com.bumptech.glide.AppHelpers.toast((listener.target as WithdrawPresenter).activity, message)
            // 25: turning push off failed; the settings screen shows why.
            else -> com.bumptech.glide.AppHelpers.toast((listener.target as PushSwitchPresenter).activity as SettingActivity, message)
        }
    }
}
