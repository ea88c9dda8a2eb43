/*
 * Shows the "mine" page: the current account, VIP state, channel membership and entry rows.
 * initView wires each row to MineClickListener with its code and asks the repository for the
 * switch config twice, with callback codes 0 and 1. On every resume, onResume picks a token: the
 * stored one, else the saved visitor token, else it requests a new visitor account. With a token
 * it sets the API header and loads the user through the repository. It also reloads the membership
 * status each time. showUserInfo fills the header and saves the token when the account is a
 * visitor.
 */
package com.weltatra.ztdh.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.library.net.bean.UserInfoBean;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;

import app.home.callback.MineClickListener;
import app.home.callback.MineSwitchConfigCallback;
import app.home.callback.MineVisitorConsumer;
import account.AccountStore;
import membership.MembershipApi;
import membership.MembershipOverview;
import membership.MembershipPlanInfo;
import membership.ViewFactory;
import common.PageIdResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The "mine" tab: the signed-in user (or the visitor account), the VIP and welfare rows the switch
 * config enables, and the entries MineClickListener opens.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {
    public static final int ID = 0;

    public UserInfoBean userInfo;

    @Override
    public void initHeadView() {
        binding.titleLayout.leftIv.setVisibility(View.GONE);
        // The back icon is hidden and the right icon becomes the settings entry.
        binding.titleLayout.title.setText("我的");
        binding.titleLayout.rightIv.setImageResource(R.drawable.icon_setting);
        binding.titleLayout.rightIv.setOnClickListener(new MineClickListener(this, 4));
    }

    @Override
    public void initView() {
        binding.llKefu.setOnClickListener(new MineClickListener(this, 0));
        binding.llFeedback.setOnClickListener(new MineClickListener(this, 1));
        binding.llCooperate.setOnClickListener(new MineClickListener(this, 2));
        binding.ivClosead.setOnClickListener(new MineClickListener(this, 3));
        // The login row and the edit icon share code 5, so both open the same entry.
        binding.loginLl.setOnClickListener(new MineClickListener(this, 5));
        binding.ivEdit.setOnClickListener(new MineClickListener(this, 5));
        binding.vipLl.setOnClickListener(new MineClickListener(this, 6));
        binding.goToChargeLl.setOnClickListener(new MineClickListener(this, 7));
        binding.llCollect.setOnClickListener(new MineClickListener(this, 9));
        binding.llHistory.setOnClickListener(new MineClickListener(this, 8));
        binding.llDz.setOnClickListener(new MineClickListener(this, 10));
        binding.llShare.setOnClickListener(new MineClickListener(this, 11));
        binding.llInvite.setOnClickListener(new MineClickListener(this, 12));
        // Channel membership opens its own activity directly, not through MineClickListener.
        binding.llChannelMembership.setOnClickListener(view -> startActivity(new Intent(context, ChannelMembershipActivity.class)));

        RepositoryHolder.repository.getSwitchConfig2(new MineSwitchConfigCallback(this, 0), false);
        RepositoryHolder.repository.getSwitchConfig2(new MineSwitchConfigCallback(this, 1), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A signed-in token wins over a saved visitor token; the visitor token is read only when
        // the first one is empty.
        String token = PageIdResolver.getToken(preferences);
        if (TextUtils.isEmpty(token)) {
            token = preferences.getString(PageIdResolver.KEY_VISITOR_TOKEN, "");
        }
        if (TextUtils.isEmpty(token)) {
            // No session at all: a visitor account is made first, and MineVisitorConsumer loads
            // the user once its token is set.
            getApiService().getVisitorInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MineVisitorConsumer(this, 0), new MineVisitorConsumer(this, 1))
                    .isDisposed();
        } else {
            // The header token is set before loadUserData, so the user request carries it.
            ApiFactory.apiHeaderToken = token;
            loadUserData();
        }
        // Membership is loaded on every resume, whichever branch chose the token.
        new MembershipApi(context).loadMembership(AccountStore.getAccountId(preferences), (result, error) -> {
            // The view may be gone by the time the result arrives, and a null result leaves the
            // row as it was.
            if (binding != null && result != null) {
                MembershipPlanInfo status = ((MembershipOverview) result).status;
                // Shows "有效期至 " followed by the formatted expiry time, with the active flag passed
                // along.
                binding.llChannelMembership.setState("有效期至 " + ViewFactory.formatDateTime(status.expiresAt), status.active);
            }
        });
    }

    public final void loadUserData() {
        RepositoryHolder.repository.getUserInfo2(new ResultCallback() {
            @Override
            public void onResult(Object result, boolean fromCache) {
                // The repository result is cast straight to UserInfoBean.
                showUserInfo((UserInfoBean) result);
            }

            @Override
            public void onError(Exception e) {
                // Errors are only printed; the page keeps whatever user it showed before.
                e.printStackTrace();
            }
        }, true);
    }

    public final void showUserInfo(UserInfoBean info) {
        if (binding == null || info == null) {
            return;
        }
        userInfo = info;
        // userType 0 marks a visitor account, whose name slot invites the user to log in.
        if (info.userType == 0) {
            // The visitor account is kept, so the next visit shows the same one.
            PageIdResolver.saveVisitorToken(preferences, ApiFactory.apiHeaderToken);
            binding.tvName.setText("点击登录");
        } else {
            // An empty nickname falls back to the user name.
            binding.tvName.setText(!TextUtils.isEmpty(info.nickName) ? info.nickName : info.userName);
        }
        binding.tvId.setText("ID: " + info.id);
        // Only isVip equal to 1 counts as VIP; any other value shows the offer to join.
        binding.vip.setText(info.isVip == 1 ? "VIP会员" : "开通VIP");
        // The same head icon serves as placeholder and error image, and the avatar is cropped to a
        // circle.
        Glide.with(this)
                .load(info.avatar)
                .transform(new CircleCrop())
                .placeholder(R.drawable.icon_new_head)
                .error(R.drawable.icon_new_head)
                .into(binding.ivHead);
    }
}
