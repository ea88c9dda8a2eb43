// Stand-in for the Aliyun fusion-auth SDK's AlicomFusionVerifyCodeView: the SMS code page.
package com.alicom.fusion.auth.smsauth;

public class AlicomFusionVerifyCodeView {
}
