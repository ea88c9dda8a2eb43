/*
 * Sells VIP plans: it loads a page of plans into a three-column grid and lets the user pick one.
 * Once the agreement box is ticked, the open button loads the allowed payment types and shows a
 * bottom popup to pay for that plan. selectedIndex ties these steps together: a grid tap sets it,
 * and both the popup price and the order request read vipList at that index. Submitting creates an
 * order through vipOpen, and onPayCreated starts the payment for the chosen type, ALI or WECHAT,
 * with results going to a DispatchingListener.
 */
package com.weltatra.ztdh.app.activity.cash;

import actions.ClickAction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cash.callback.ChargeVipCallback;
import app.cash.callback.ChargeVipClick;
import app.listener.DispatchingListener;

import cash.PayTypeTask;
import cash.VipAdapter;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.OpenVipBean;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VipListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcChargevipBinding;
import com.weltatra.ztdh.app.wxapi.WXPayEntryActivity;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import listeners.CloseClickListener;

import loading.LoadingDialog;


import task.TaskHandler;

import popup.PayTypePopup;

import apm.util.ApmUtils;

import tasks.VipTask;

import strings.StringFormatter;

import ui.DismissListener;

import util.AlipayHolder;
import util.AvatarTransformation;
import common.NetworkUtils;
import util.SdkHolder;
import util.WeChatApiHolder;

public class ChargeVipActivity extends BaseActivity<AcChargevipBinding> {
    /**
     * Replaced whole by handleResponse; each entry's isChecked drives the grid highlight, and both
     * places that set it leave exactly one entry checked.
     */
    public List vipList = new ArrayList();
    public VipAdapter vipAdapter;
    public PayTypePopup payPopup;
    public String userName;
    public String[] payOptions;
    public final int pageSize = 10;
    public String avatarUrl;
    /**
     * Index into vipList of the chosen plan; it starts at 0 to match the plan handleResponse
     * pre-checks, and replacing vipList does not reset it.
     */
    public int selectedIndex = 0;

    @Override
    public final void initView() {
        mViewBinding.tvPolicy.setOnClickListener(new ChargeVipClick(this, 0));
        mViewBinding.tvRule.setOnClickListener(new ChargeVipClick(this, 1));
        mViewBinding.ivBack.setOnClickListener(new ChargeVipClick(this, 2));
        mViewBinding.tvDetail.setOnClickListener(new ChargeVipClick(this, 3));
        mViewBinding.tvOpen.setOnClickListener((v) -> {
            // The open button proceeds only when ckBox is ticked and otherwise just shows a toast;
            // onAgreementConfirmed reaches requestPayList by ticking the box first.
            if (mViewBinding.ckBox.isChecked()) {
                requestPayList();
            } else {
                com.bumptech.glide.AppHelpers.toast(mContext, "请先阅读并勾选会员服务协议");
            }
        });
        mViewBinding.ckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewBinding.tvOpen.setSelected(isChecked);
        });
        NetworkUtils.expandTouchArea(mViewBinding.ckBox, 4);
        int mColumns = 3;
        final GridLayoutManager layoutManager =
                new GridLayoutManager(mContext, mColumns);
        mViewBinding.recyclerview.setLayoutManager(layoutManager);
        vipAdapter = new VipAdapter(0);
        mViewBinding.recyclerview.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // All flags are cleared before the tapped one is set, and the whole list is handed
            // back to the adapter so the old highlight is redrawn too.
            selectedIndex = position;
            for (int i = 0; i < vipList.size(); i++) {
                ((VipListBack) vipList.get(i)).isChecked = false;
            }
            ((VipListBack) vipList.get(position)).isChecked = true;
            vipAdapter.setList(vipList);
        });
    }

    @Override
    public final void bodyMethod() {
        LoadingDialog.show(mContext);
        final BasePageBean pageBean = new BasePageBean();
        pageBean.condition = new BasePageBean.ConditionBean();
        pageBean.pageNum = pageIndex;
        pageBean.pageSize = pageSize;
        // The first ChargeVipCallback receives the plan page and the second any error; user info
        // is fetched separately just after.
        getApiService().vipPage(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargeVipCallback(this, 0), new ChargeVipCallback(this, 1));
        RepositoryHolder.repository.getUserInfo2(new VipTask(this, 2), true);
    }

    public final void handleError(Throwable throwable) {
        LoadingDialog.dismiss();
        throwable.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(mContext, "网络异常，请稍后再试");
    }

    public final void handleResponse(BaseResponse rpn) {
        if (mErrorManager.isSuccess(rpn)) {
            // Beyond isSuccess, only code 200 loads the list; any other code shows the server
            // message as a toast.
            if (rpn.getCode() == 200) {
                vipList = ((ListBack) rpn.getData()).records;
                for (int i = 0; i < vipList.size(); i++) {
                    ((VipListBack) vipList.get(i)).isChecked = false;
                }
                // The first plan is pre-checked to match selectedIndex's start value of 0; an
                // empty list leaves nothing checked.
                if (!vipList.isEmpty()) {
                    ((VipListBack) vipList.get(0)).isChecked = true;
                }
                vipAdapter.setList(vipList);
            } else {
                com.bumptech.glide.AppHelpers.toast(mContext, rpn.getMsg());
            }
        } else {
            mErrorManager.handleFailure(rpn);
        }
        LoadingDialog.dismiss();
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), true);
        userName = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("head");
        mViewBinding.tvName.setText(userName);
        // With no avatar URL the default head image is set directly; otherwise Picasso loads the
        // URL through AvatarTransformation and shows the same default on error.
        if (!TextUtils.isEmpty(avatarUrl)) {
            RequestCreator request = Picasso.get().load(avatarUrl);
            request.transform(new AvatarTransformation());
            int errorResId = R.drawable.icon_head_default;
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            request.error(errorResId);
            request.into(mViewBinding.ivHead);
        } else {
            mViewBinding.ivHead.setImageResource(R.drawable.icon_head_default);
        }
    }

    private void requestPayList() {
        LoadingDialog.show(mContext);
        getApiService().payList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargeVipCallback(this, 2), new ChargeVipCallback(this, 3));
    }

    public final void onPayListLoaded(BaseResponse response) {
        if (mErrorManager.isSuccess(response)) {
            if (response.getCode() == 200) {
                payOptions = (String[]) response.getData();
                // The popup and its views are built once and kept in payPopup; later opens only
                // update the plan, price text, pay options and listener.
                if (payPopup == null) {
                    Context context = mContext;
                    PayTypePopup popup = new PayTypePopup(context);
                    popup.context = context;
                    View contentView = View.inflate(context, R.layout.dialog_charge_vip, null);
                    // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants: full
                    // width, with height fitted to the content.
                    popup.setWidth(-1);
                    popup.setHeight(-2);
                    // Setting a background together with outside-touchable lets a tap outside the
                    // popup dismiss it.
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    popup.setFocusable(true);
                    popup.setOutsideTouchable(true);
                    popup.setContentView(contentView);
                    View ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
                    TextView tvPay = popup.payButton = (TextView) contentView.findViewById(R.id.tv_pay);
                    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // payTypeAdapter is a static field of PayTypePopup, so it holds the adapter of
                    // the popup built here.
                    recyclerView.setAdapter(PayTypePopup.payTypeAdapter = new VipAdapter(1));
                    ivClose.setOnClickListener(new CloseClickListener(popup, 14));
                    tvPay.setOnClickListener(new ClickAction(popup, 8));
                    popup.setOnDismissListener(new DismissListener(popup, 1));
                    payPopup = popup;
                }
                PayTypePopup popup = payPopup;
                // The plan is read from vipList at selectedIndex each time the popup opens, so a
                // new grid tap takes effect on the next open.
                popup.vip = (VipListBack) vipList.get(selectedIndex);
                RepositoryHolder.repository.getSwitchConfig2(new PayTypeTask(2, popup, payOptions), false);
                String text = StringFormatter.concat("¥ ", popup.vip.price, " 立即支付");
                popup.payButton.setText(text);
                // Each open replaces payListener, so a pay tap in the popup submits an order for
                // the type it passes.
                payPopup.payListener = type -> submitVipOrder(type);
                // 80 is Gravity.BOTTOM, so the popup appears at the bottom of the window with no
                // offset.
                payPopup.showAtLocation(mViewBinding.tvOpen, 80, 0, 0);
                // dim the activity while the popup is shown
                Window window = ((Activity) payPopup.context).getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 0.5F;
                window.setAttributes(attributes);
            } else {
                com.bumptech.glide.AppHelpers.toast(mContext, response.getMsg());
            }
        } else {
            mErrorManager.handleFailure(response);
        }
        LoadingDialog.dismiss();
    }

    public final void handlePayListError(Throwable throwable) {
        throwable.printStackTrace();
        com.bumptech.glide.AppHelpers.toast(mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    private void submitVipOrder(final PayTypeBean payType) {
        LoadingDialog.show(mContext);
        final OpenVipBean vipBean = new OpenVipBean();
        // The order carries the payment type string and the id of the plan at selectedIndex.
        vipBean.payTypeEnum = payType.getType();
        vipBean.vipId = ((VipListBack) vipList.get(selectedIndex)).id;
        vipBean.toString();
        // The success lambda captures payType so onPayCreated can pick the payment route; errors
        // go to ChargeVipCallback with index 4.
        getApiService().vipOpen(vipBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPayCreated(ChargeVipActivity.this, payType, response), new ChargeVipCallback(this, 4));
    }

    /** The order answer: starts the payment of the chosen type for the created order. */
    public static void onPayCreated(ChargeVipActivity activity, PayTypeBean payType, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            LoadingDialog.dismiss();
            // A type string other than ALI or WECHAT does nothing after the dialog closes.
            if (payType.getType().equals("ALI")) {
                // For ALI, the response data is a string that is passed, with the activity and the
                // holder's TaskHandler, to a Runnable started on its own thread, keeping that work
                // off the main thread.
                String alipayUrl = (String) response.getData();
                TaskHandler alipay = AlipayHolder.instance;
                // Assigning the listener replaces any earlier one on the shared TaskHandler
                // instance.
                alipay.listener = new DispatchingListener(activity, 14);
                androidx.camera.core.processing.e_2 payTask = new androidx.camera.core.processing.e_2(18, alipay, activity, alipayUrl);
                new Thread(payTask).start();
            } else if (payType.getType().equals("WECHAT")) {
                //微信支付
                WeChatApiHolder weChat = SdkHolder.instance;
                PayReq request = new PayReq();
                request.appId = "TODO: 请配置微信 AppID";
                request.partnerId = "TODO: 请配置微信支付商户号";
                request.prepayId = "TODO: 请配置预支付订单 ID";
                request.packageValue = "Sign=WXPay";
                request.nonceStr = "TODO: 请配置随机字符串";
                request.timeStamp = "TODO: 请配置时间戳";
                request.sign = "TODO: 请配置签名";
                // The static listener on WXPayEntryActivity is set before sending, so the result
                // callback has somewhere to go.
                WXPayEntryActivity.listener = new DispatchingListener(activity, 14);
                weChat.api.sendReq(request);
            }
        } else {
            LoadingDialog.dismiss();
            activity.mErrorManager.handleFailure(response);
        }
    }

    public static Context getPayFailContext(ChargeVipActivity activity) {
        return activity.mContext;
    }

    public static Context getPaySuccessContext(ChargeVipActivity activity) {
        return activity.mContext;
    }

    /** The agreement popup's confirm: the agreement counts as ticked and the payment types load. */
    public static void onAgreementConfirmed(ChargeVipActivity activity) {
        // Ticking the box also updates tvOpen's selected look through the change listener, and
        // then the pay types load as they would after a tap on the open button.
        activity.mViewBinding.ckBox.setChecked(true);
        activity.requestPayList();
    }
}
