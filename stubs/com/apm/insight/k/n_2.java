// Stand-in for the APM Insight crash SDK's report queue (shrunk name n_2): keeps reports that wait
// to be sent together with what they were raised for.
package com.apm.insight.k;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {

    private static final List<Object[]> PENDING = new ArrayList<>();

    private n_2() {
    }

    public static synchronized void b(Object argument, Object packet) {
        PENDING.add(new Object[]{packet, argument});
    }
}
