package browser;

import android.view.View;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

import util.ToastUtils;

/**
 * The entertainment title bar and message, by kind: 0 goes back a page (or says there is none),
 * 1 refreshes, 2 (the message) loads again.
 */
public final class SessionUtils implements View.OnClickListener {
    public final EntertainmentFragment fragment;
    public final int kind;

    public SessionUtils(EntertainmentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                if (!fragment.navigateBack()) {
                    ToastUtils.show(v.getContext(), "已经是第一页了");
                }
            }
            default -> {
                if (fragment.enabled) {
                    fragment.refresh();
                }
            }
        }
    }
}
