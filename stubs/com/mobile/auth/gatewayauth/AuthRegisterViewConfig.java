// Stand-in for the Aliyun number-auth SDK's AuthRegisterViewConfig: an app view placed on the
// login page, with its click action.
package com.mobile.auth.gatewayauth;

import android.view.View;

/**
 * An immutable value made by its Builder; this stub keeps the view, root view id and click
 * callback but exposes none of them.
 */
public final class AuthRegisterViewConfig {

    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        this.view = builder.view;
        this.rootViewId = builder.rootViewId;
        this.customInterface = builder.customInterface;
    }

    public static final class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
