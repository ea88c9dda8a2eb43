/*
 * Handles single clicks on MineFragment's menu items, with the branch given at construction
 * deciding the action. Most branches start an activity using the fragment's context. Those that
 * need an account first check that fragment.userInfo exists with a non-zero userType, and
 * otherwise open LoginCenterActivity. Two branches open their screen only while NetworkUtils
 * reports a network. Branches 8 to 10 post an Integer on the default EventBus under the
 * "goto_collect" tag instead of navigating.
 */
package app.home.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.setting.CooperateActivity;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import org.simple.eventbus.EventBus;

import common.ClickHandler;
import common.NetworkUtils;
import app.callback.CallbackDispatcher;

public final class MineClickListener extends ClickHandler {
    public final MineFragment fragment;
    /**
     * Each clickable view gets its own instance with a fixed branch, and any value from 12 upward
     * falls to the default case.
     */
    public final int branch;

    public MineClickListener(MineFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void handleClick(View view) {
        int i = this.branch;
        MineFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                // The repository is fetched with a CallbackDispatcher holding this listener and
                // 24, and false as the second argument.
                RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(this, 24), false);
                break;
            }
            case 1: {
                fragment.startActivity(new Intent(fragment.context, HelpFeedBackActivity.class));
                break;
            }
            case 2: {
                fragment.startActivity(new Intent(fragment.context, CooperateActivity.class));
                break;
            }
            case 3: {
                fragment.binding.content.removeAllViews();
                fragment.binding.rlBanner.setVisibility(View.GONE);
                break;
            }
            case 4: {
                UserInfoBean userInfoBean = fragment.userInfo;
                // A null userInfo or a userType of 0 counts as not logged in, so the user is sent
                // to the login screen.
                if (userInfoBean != null && userInfoBean.userType != 0) {
                    Intent intent = new Intent(fragment.context, SettingActivity.class);
                    // The settings screen receives the userType under the "type" extra.
                    intent.putExtra("type", fragment.userInfo.userType);
                    fragment.startActivity(intent);
                    break;
                } else {
                    fragment.startActivity(new Intent(fragment.context, LoginCenterActivity.class));
                    break;
                }
            }
            case 5: {
                UserInfoBean userInfoBean = fragment.userInfo;
                if (userInfoBean != null && userInfoBean.userType != 0) {
                    fragment.startActivity(new Intent(fragment.context, UserInfoActivity.class));
                    break;
                } else {
                    fragment.startActivity(new Intent(fragment.context, LoginCenterActivity.class));
                    break;
                }
            }
            case 6: {
                UserInfoBean userInfoBean = fragment.userInfo;
                if (userInfoBean != null && userInfoBean.userType != 0) {
                    Intent intent = new Intent(fragment.context, ChargeVipActivity.class);
                    // When nickName is empty or null, userName is used for the "name" extra.
                    intent.putExtra("name", !TextUtils.isEmpty(fragment.userInfo.nickName) ? fragment.userInfo.nickName : fragment.userInfo.userName);
                    intent.putExtra("head", fragment.userInfo.avatar);
                    fragment.startActivity(intent);
                    break;
                }
                // For a guest, AppHelpers.toast is called with a fixed message before the login screen opens.
                com.bumptech.glide.AppHelpers.toast(fragment.context, "当前为游客,请先登录");
                fragment.startActivity(new Intent(fragment.context, LoginCenterActivity.class));
                break;
            }
            case 7:
                // With no network this branch does nothing at all.
                if (NetworkUtils.isConnected()) {
                    fragment.startActivity(new Intent(fragment.context, MyIncomeActivity.class));
                    break;
                }
                break;
            case 8:
                // Branches 8, 9 and 10 post 1, 0 and 2 respectively under the same tag. Receivers
                // tell them apart by the value.
                EventBus.getDefault().post(Integer.valueOf(1), "goto_collect");
                break;
            case 9:
                EventBus.getDefault().post(Integer.valueOf(0), "goto_collect");
                break;
            case 10:
                EventBus.getDefault().post(Integer.valueOf(2), "goto_collect");
                break;
            case 11:
                // Like branch 7, the team screen opens only when a network is available.
                if (NetworkUtils.isConnected()) {
                    fragment.startActivity(new Intent(fragment.context, MyTeamActivity.class));
                    break;
                }
                break;
            default: {
                fragment.startActivity(new Intent(fragment.context, InviteFriendsActivity.class));
                break;
            }
        }
    }
}
