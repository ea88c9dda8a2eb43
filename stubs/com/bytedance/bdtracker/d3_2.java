// Stand-in for the Rangers AppLog SDK's request timeout exception (shrunk name d3_2).
package com.bytedance.bdtracker;

import com.bytedance.applog.network.RangersHttpException;

public class d3_2 extends RangersHttpException {
    public d3_2(String message) {
        super(-1, message);
    }
}
