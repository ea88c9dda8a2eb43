/*
 * Shows the customer-service contact screen: the WeChat id as text and a QR code built from the
 * platform settings. bodyMethod asks DataRepository for the platform info and passes a
 * SplashRefreshListener tied to this activity. Only when that call returns a non-null value right
 * away does it clear firstLoad and call showCustomerInfo. initHeadView wires the back button, the
 * copy button and a long-press on the code area, then builds a picker configuration. platFormInfo
 * is the shared state: showCustomerInfo reads it and also copies the WeChat id into
 * customerWechat.
 */
package com.weltatra.ztdh.app.activity.setting;

import gesture.CodeLongClickListener;

import util.SdkHolder;

import picker.PickerBuilder;
import picker.PickerConfig;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.listeners.SplashRefreshListener;
import settings.SettingClickListener;

import apm.util.ApmUtils;

import com.library.net.bean.PlatFormBack;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcCustomerserviceBinding;


public class CustomerServiceActivity extends BaseActivity<AcCustomerserviceBinding> {
    
    /**
     * Starts true and is cleared only in bodyMethod, when the repository returns platform info
     * immediately; a null result leaves it true.
     */
    public boolean firstLoad = true;
    public String customerWechat;
    public PlatFormBack platFormInfo;

    @Override
    public void initView() {
    }

    @Override
    public void bodyMethod() {
        // 从仓库获取平台配置信息
        platFormInfo = RepositoryHolder.repository.getPlatform2(new SplashRefreshListener(this, 1), false);
        if (null != platFormInfo){
            firstLoad = false;
            // showCustomerInfo dereferences platFormInfo without a check, so it must only be
            // called after platFormInfo has been set to a non-null value, as here.
            showCustomerInfo();
        }
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new SettingClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("联系客服");
        mViewBinding.tvCopy.setOnClickListener(new SettingClickListener(this, 1));
        mViewBinding.codeLl.setOnLongClickListener(new CodeLongClickListener(this, 1));
        // 初始化图片选择器

        PickerBuilder picker = new PickerBuilder(mContext.getResources());

        PickerConfig defaultConfig = new PickerConfig();
        defaultConfig.enabled = true;

        picker.config = defaultConfig;
    }

    /**
     * 显示客服信息
     */
    public void showCustomerInfo() {
        mViewBinding.tvWechat.setText("客服微信    " + platFormInfo.customer);
        customerWechat = platFormInfo.customer;
        
        // 显示客服二维码
        if (platFormInfo.customerImg != null) {
            // The customerImg string is passed with 250 to SdkHolder.generateQRCode, and the
            // returned bitmap replaces the image. When customerImg is null, the image view keeps
            // whatever it already showed.
            Bitmap qrcodeBitmap = SdkHolder.generateQRCode(250, platFormInfo.customerImg);
            mViewBinding.ivCode.setImageBitmap(qrcodeBitmap);
        }
    }

    public static final int defaultCode = 0;
}
