/*
 * Shows the help centre as grouped, expandable questions and offers a button that leads to
 * feedback. bodyMethod shows a loading indicator, requests helpCenter on an IO thread, and creates
 * and attaches helpAdapter. The HelpResponseCallback built with 0 is the success consumer and the
 * one built with 1 is the error consumer; both hide the indicator. On success the list of groups
 * is stored in helpList and passed to helpAdapter. Each group row builds its own nested list of
 * questions, and each question row shows or hides its answer according to its status.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.listener.DispatchingListener;
import settings.HelpClickListener;
import settings.HelpResponseCallback;

import apm.util.ApmUtils;

import com.bumptech.glide.AppHelpers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.HelpBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcHelpfeedbackBinding;
import com.weltatra.ztdh.app.databinding.ItemHelpfeedbackQuestionBinding;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialog;

import api.ApiResponseUtil;

/**
 * 反馈与帮助
 */
public class HelpFeedBackActivity extends BaseActivity<AcHelpfeedbackBinding> {

    /**
     * Replaced wholesale by each successful response, not merged.
     */
    public List<HelpBack> helpList;
    public HelpFeedbackAdapter helpAdapter;

    public HelpFeedBackActivity() {
        new ArrayList<>();
    }

    /**
     * 帮助中心数据返回
     */
    public static void onHelpCenterSuccess(HelpFeedBackActivity activity, BaseResponse response) {
        // A response must pass ApiResponseUtil.isSuccess and also carry exactly code 200. A
        // success with any other code passes its message to AppHelpers.toast instead.
        if (ApiResponseUtil.isSuccess(response)) {
            if (response.getCode() == 200) {
                // This is an unchecked cast, so the response data must really be a list of
                // HelpBack.
                activity.helpList = (List<HelpBack>) response.getData();
                activity.helpAdapter.setList(activity.helpList);
            } else {
                AppHelpers.toast(activity.mContext, response.getMsg());
            }
        } else {
            ApiResponseUtil.handleError(response);
        }
        // The indicator is hidden on every path of this callback, including the error paths.
        LoadingDialog.dismiss();
    }

    /**
     * 帮助中心请求错误
     */
    public static void onHelpCenterError(HelpFeedBackActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    @Override
    public void initView() {
        mViewBinding.refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 15));
        mViewBinding.refreshLayout.setOnLoadMoreListener(new DispatchingListener(this, 19));
    }

    @Override
    public void bodyMethod() {
        LoadingDialog.show(mContext);
        getApiService().helpCenter()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HelpResponseCallback(this, 0), new HelpResponseCallback(this, 1));

        // Results are observed on the main thread, so when bodyMethod itself runs there, this
        // adapter is in place before the success callback can use it.
        helpAdapter = new HelpFeedbackAdapter();
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(helpAdapter);
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new HelpClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("帮助反馈");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("我要反馈");
        mViewBinding.titleLayout.rightTv.setOnClickListener(new HelpClickListener(this, 1));
    }

    public static final int defaultCode = 0;

    public static AcHelpfeedbackBinding refreshBinding(HelpFeedBackActivity activity) {
        return activity.mViewBinding;
    }

    public static AcHelpfeedbackBinding loadMoreBinding(HelpFeedBackActivity activity) {
        return activity.mViewBinding;
    }

    public static AcHelpfeedbackBinding listenerRefreshBinding(HelpFeedBackActivity activity) {
        return activity.mViewBinding;
    }

    public static AcHelpfeedbackBinding listenerLoadMoreBinding(HelpFeedBackActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * It is an inner class so that its bind code can use the activity's mContext.
     */
    public class HelpFeedbackAdapter extends BaseQuickAdapter<HelpBack, BaseViewHolder> {

        public HelpFeedbackAdapter() {
            super(R.layout.item_helpfeedback, null);
        }

        @Override
        public void convert(BaseViewHolder helper, HelpBack data) {
            // Each bind creates a fresh layout manager and a fresh ItemAdapter for the row's
            // nested list, so recycled rows never keep another group's questions.
            helper.setText(R.id.tv_title, data.name);
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ItemAdapter adapter = new ItemAdapter(R.layout.item_helpfeedback_question, null);
            recyclerView.setAdapter(adapter);
            adapter.setList(data.helpList);
        }

    }

    public class ItemAdapter extends BaseQuickAdapter<HelpBack.HelpListDTO, BaseViewHolder> {

        public ItemAdapter(int layoutResId, List<HelpBack.HelpListDTO> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, HelpBack.HelpListDTO item) {
            ItemHelpfeedbackQuestionBinding binding = ItemHelpfeedbackQuestionBinding.bind(helper.itemView);
            binding.tvTitle.setText(item.name);
            binding.tvAnwser.setText(item.content);
            RelativeLayout rl_title = binding.rl;
            ImageView iv_row = binding.ivRow;
            RelativeLayout rl_hide = binding.rlHide;
            // Status 0 means collapsed: the answer container is hidden and a down arrow is shown.
            // Any other value shows the answer with an up arrow.
            if (item.status == 0) {
                rl_hide.setVisibility(View.GONE);
                iv_row.setImageResource(R.drawable.icon_down_gray);
            } else {
                rl_hide.setVisibility(View.VISIBLE);
                iv_row.setImageResource(R.drawable.icon_up_gray);
            }
            // The click listener receives this adapter, the bound item, the answer container and
            // the arrow view.
            rl_title.setOnClickListener(new CookieInfo(this, item, rl_hide, iv_row));

        }
    }
}
