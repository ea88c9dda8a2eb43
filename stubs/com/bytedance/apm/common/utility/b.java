// Stand-in for the ByteDance APM SDK's network state holder (shrunk name b): the last known network
// type (a_4), none until the SDK has seen a network.
package com.bytedance.apm.common.utility;

public final class b {
    public static a a_4 = a.NONE;

    private b() {
    }
}
