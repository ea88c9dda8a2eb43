/*
 * Applies a SwitchConfig result to the visibility of rows in MineFragment. The branch fixed at
 * construction picks which row: branch 0 shows or hides goToChargeLl from welfareEnabled, and any
 * other branch shows or hides vipLl from vipEnabled. onResult forwards every result to
 * applySwitchConfig, and onError does nothing, so a failed fetch leaves the rows as they were.
 */
package app.home.callback;

import android.view.View;
import com.library.net.bean.SwitchConfig;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;
import com.weltatra.ztdh.app.fragment.MineFragment;

public final class MineSwitchConfigCallback implements ResultCallback {
    public final MineFragment fragment;
    public final int branch;

    public MineSwitchConfigCallback(MineFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    /**
     * A hidden row collapses its space. The fragment is held as BaseFragment, and binding is cast
     * to FragmentMineBinding.
     */
    public final void applySwitchConfig(SwitchConfig switchConfig) {
        int i = this.branch;
        BaseFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                if (switchConfig.welfareEnabled) {
                    ((FragmentMineBinding) fragment.binding).goToChargeLl.setVisibility(View.VISIBLE);
                    return;
                }
                ((FragmentMineBinding) fragment.binding).goToChargeLl.setVisibility(View.GONE);
                return;
            }
            default: {
                if (switchConfig.vipEnabled) {
                    ((FragmentMineBinding) fragment.binding).vipLl.setVisibility(View.VISIBLE);
                    return;
                }
                ((FragmentMineBinding) fragment.binding).vipLl.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Errors are ignored, and the current visibility stays as it is.
     */
    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onResult(final Object obj, boolean z) {
        // Both cases make the same call, because the branch is checked again inside
        // applySwitchConfig. The boolean argument is not used.
        switch (this.branch) {
            case 0:
                applySwitchConfig((SwitchConfig) obj);
                return;
            default:
                applySwitchConfig((SwitchConfig) obj);
                return;
        }
    }
}
