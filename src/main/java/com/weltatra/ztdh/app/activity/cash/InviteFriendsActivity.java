/*
 * Shows the signed-in user's invite code and the coin reward per invited friend, and places
 * InviteListFragment in R.id.container to show the list itself. The two values come from two
 * separate repository requests started together in bodyMethod, so either may arrive first, and
 * each callback writes only its own text view.
 */
package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;

import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WithdrawalConfig;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.databinding.AcInvitefriendsBinding;
import com.weltatra.ztdh.app.fragment.InviteListFragment;

import apm.util.ApmUtils;

/** The user's invite code, the reward an invitation brings, and the paged list of invited users. */
public class InviteFriendsActivity extends BaseActivity<AcInvitefriendsBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
        mViewBinding.titleLayout.title.setText("邀请好友");
    }

    @Override
    public final void initView() {
        // replace, not add, so the container ends up holding just this one fragment even if
        // something was already placed there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new InviteListFragment()).commit();
    }

    @Override
    public final void bodyMethod() {
        // Errors are ignored, so tvCode keeps whatever text the layout gives it.
        RepositoryHolder.repository.getUserInfo2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                mViewBinding.tvCode.setText("我的邀请码：" + ((UserInfoBean) result).id);
            }
        }, false);
        RepositoryHolder.repository.getWithdrawalConfig2(new ResultCallback() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onResult(Object result, boolean fromCache) {
                WithdrawalConfig config = (WithdrawalConfig) result;
                // For example, an inviteCoinSubsidy of 500 shows as the fixed reward text with 500
                // between its two parts.
                mViewBinding.tvReward.setText("每邀请1位好友，得" + config.inviteCoinSubsidy + "金币");
            }
        }, false);
    }
}
