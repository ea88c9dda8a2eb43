// Stand-in for the Aliyun fusion-auth SDK's FusionNumberAuthModel: the one-key login page's look
// (set through its builder) and the app's extra views registered on that page.
package com.alicom.fusion.auth.numberauth;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FusionNumberAuthModel {

    private final Builder builder = new Builder();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private final Map<String, Object> xmlConfigs = new LinkedHashMap<>();

    public Builder getBuilder() {
        return builder;
    }

    public void addAuthRegistViewConfig(String key, AuthRegisterViewConfig config) {
        viewConfigs.put(key, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public static final class Builder {

        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder setStatusBarColor(int value) {
            settings.put("StatusBarColor", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            settings.put("LightColor", value);
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            settings.put("StatusBarHidden", value);
            return this;
        }

        public Builder setStatusBarUIFlag(int value) {
            settings.put("StatusBarUIFlag", value);
            return this;
        }

        public Builder setNavColor(int value) {
            settings.put("NavColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            settings.put("NavText", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            settings.put("NavTextColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            settings.put("NavReturnImgPath", value);
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            settings.put("NavReturnHidden", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            settings.put("NavHidden", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            settings.put("LogoHidden", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            settings.put("NumberColor", value);
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            settings.put("NumberSizeDp", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            settings.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setNumberLayoutGravity(int value) {
            settings.put("NumberLayoutGravity", value);
            return this;
        }

        public Builder setNumberFieldOffsetX(int value) {
            settings.put("NumberFieldOffsetX", value);
            return this;
        }

        public Builder setSloganText(String value) {
            settings.put("SloganText", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            settings.put("SloganOffsetY", value);
            return this;
        }

        public Builder setSloganTextSizeDp(int value) {
            settings.put("SloganTextSizeDp", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            settings.put("SloganTextColor", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            settings.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            settings.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int value) {
            settings.put("LogBtnTextSizeDp", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            settings.put("LogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            settings.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            settings.put("LogBtnMarginLeftAndRight", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            settings.put("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            settings.put("SwitchAccTextColor", value);
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int value) {
            settings.put("SwitchAccTextSizeDp", value);
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            settings.put("SwitchOffsetY", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            settings.put("SwitchAccHidden", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            settings.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            settings.put("CheckedImgPath", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            settings.put("PrivacyState", value);
            return this;
        }

        public Builder setAppPrivacyOne(String first, String second) {
            settings.put("AppPrivacyOne", new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            settings.put("AppPrivacyTwo", new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyColor(int first, int second) {
            settings.put("AppPrivacyColor", new Object[]{first, second});
            return this;
        }

        public Builder setPrivacyOperatorColor(int value) {
            settings.put("PrivacyOperatorColor", value);
            return this;
        }

        public Builder setProtocolAction(String value) {
            settings.put("ProtocolAction", value);
            return this;
        }

        public Builder setPackageName(String value) {
            settings.put("PackageName", value);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            settings.put("PrivacyOffsetY_B", value);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            settings.put("PrivacyAlertIsNeedShow", value);
            return this;
        }

        public Builder setPageBackgroundPath(String value) {
            settings.put("PageBackgroundPath", value);
            return this;
        }
    }
}
