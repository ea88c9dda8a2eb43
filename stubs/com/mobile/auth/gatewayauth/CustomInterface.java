// Stand-in for the Aliyun number-auth SDK's CustomInterface: click action of an app view placed on
// the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
