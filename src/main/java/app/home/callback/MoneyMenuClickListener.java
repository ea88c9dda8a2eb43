/*
 * Maps each menu entry to an action through the menuType given at construction. Some entries post
 * a string event tagged watch_task on the default EventBus, and others open an activity from the
 * fragment. Every entry except the rules page first requires the network check to pass.
 */
package app.home.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import common.ClickHandler;
import common.NetworkUtils;

import org.simple.eventbus.EventBus;

/**
 * 菜单、工具类一系列点击事件的封装
 */
public final class MoneyMenuClickListener extends ClickHandler {
    public final MoneyFragment fragment;
    /**
     * Values 0 to 9 have their own case; any other value, including 10 or a negative number, opens
     * TXActivity.
     */
    public final int menuType;

    public MoneyMenuClickListener(MoneyFragment moneyFragment, int i) {
        this.menuType = i;
        this.fragment = moneyFragment;
    }

    @Override
    public final void handleClick(View v) {
        switch (menuType) {
            case 0:
                if (NetworkUtils.checkAvailable()) {
                    // Cases 0, 1, 2, 3 and 5 all post the same 短剧 event under the same tag, so
                    // they behave identically.
                    EventBus.getDefault().post("短剧", "watch_task");
                    return;
                }
                return;
            case 1:
                if (NetworkUtils.checkAvailable()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                    return;
                }
                return;
            case 2:
                if (NetworkUtils.checkAvailable()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                    return;
                }
                return;
            case 3:
                if (NetworkUtils.checkAvailable()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                    return;
                }
                return;
            case 4: {
                // The rules page opens without any network check, passing type USER and the title
                // 活动规则 to WebViewActivity as extras.
                Context context = fragment.context;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", "USER");
                intent.putExtra("name", "活动规则");
                fragment.startActivity(intent);
                return;
            }
            case 5:
                if (NetworkUtils.checkAvailable()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                    return;
                }
                return;
            case 6:
                if (NetworkUtils.checkAvailable()) {
                    Context context = fragment.context;
                    fragment.startActivity(new Intent(context, UserInfoActivity.class));
                    return;
                }
                return;
            case 7:
                if (NetworkUtils.checkAvailable()) {
                    // Cases 7 and 8 differ from the drama cases only in the event string, 小说 and
                    // 漫画 respectively.
                    EventBus.getDefault().post("小说", "watch_task");
                    return;
                }
                return;
            case 8:
                if (NetworkUtils.checkAvailable()) {
                    EventBus.getDefault().post("漫画", "watch_task");
                    return;
                }
                return;
            case 9:
                if (NetworkUtils.checkAvailable()) {
                    Context context = fragment.context;
                    fragment.startActivity(new Intent(context, MyIncomeActivity.class));
                    return;
                }
                return;
            default:
                if (NetworkUtils.checkAvailable()) {
                    Context context = fragment.context;
                    fragment.startActivity(new Intent(context, TXActivity.class));
                    return;
                }
                return;
        }
    }
}
