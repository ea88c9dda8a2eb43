// Stand-in for the Aliyun fusion-auth SDK's AlicomFusionAuthUICallBack: lets the app restyle the
// SDK's pages before they show.
package com.alicom.fusion.auth;

import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView;
import com.alicom.fusion.auth.upsms.AlicomFusionUpSMSView;

public interface AlicomFusionAuthUICallBack {
    void onPhoneNumberVerifyUICustomView(String templateId, String nodeName, FusionNumberAuthModel model);

    void onSMSCodeVerifyUICustomView(String templateId, String nodeName, boolean isAutoInput, AlicomFusionVerifyCodeView view);

    void onSMSSendVerifyUICustomView(String templateId, String nodeName, AlicomFusionUpSMSView view, String receivePhoneNumber, String verifyCode);
}
