/*
 * On tap, picks the first task in welfare.taskList that passes a filter. If one exists, it shows a
 * loading dialog and loads an ad whose callback is a RepairSignEatTask for that task.
 * RepairSignEatTask reads this listener's fragment for its toasts.
 */
package app.home.callback;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.ads2.AdManagerHolder;
import common.ClickHandler;
import common.NetworkUtils;
import strings.StringFormatter;
import loading.LoadingDialog;

/**
 * 补签吃饭任务，观看广告的点击事件
 */
public final class TaskAdClickListener extends ClickHandler {
    public final MoneyFragment fragment;
    public final WelfareBean welfare;

    public TaskAdClickListener(MoneyFragment moneyFragment, WelfareBean welfareBean) {
        this.fragment = moneyFragment;
        this.welfare = welfareBean;
    }

    @Override
    public final void handleClick(View v) {
        if (NetworkUtils.isClickBlocked()) {
            return;
        }
        if (!NetworkUtils.checkAvailable()) {
            return;
        }
        // taskList must be non-null, and findFirst keeps only the earliest match in list order.
        WelfareBean.TaskBean repairTask = welfare.taskList.stream()
                .filter(new cn.hutool.core.annotation.g_2(this.welfare, 3)).findFirst().orElse(null);
        // With no matching task the tap does nothing: no dialog appears and no ad loads.
        if (repairTask != null) {
            LoadingDialog.show(fragment.getContext(), false);
            AdManagerHolder.manager.load(2, fragment.getActivity(), StringFormatter.concat(new StringBuilder(), welfare.taskNum, ""), 0, 0, null, new RepairSignEatTask(this, repairTask));
        }
    }
}
