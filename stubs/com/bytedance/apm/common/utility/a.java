// Stand-in for the ByteDance APM SDK's network type (shrunk name a).
package com.bytedance.apm.common.utility;

public enum a {
    NONE, MOBILE, WIFI
}
