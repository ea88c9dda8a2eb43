package com.tencent.bugly.proguard;

/** Holds the ANR handler a trace file is handed to. */
public final class N {
    public final ay b;

    public N(ay b) {
        this.b = b;
    }
}
