// Stand-in for an APM Insight crash SDK singleton (shrunk name b).
package com.apm.insight;

public final class b {
    public static final b a = new b();

    private b() {
    }
}
