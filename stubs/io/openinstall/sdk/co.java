// Stand-in for an OpenInstall SDK internal (shrunk name) whose nested a is the SDK's error: code i,
// message j and detail l.
package io.openinstall.sdk;

public final class co {

    private co() {
    }

    public static final class a {
        public int i;
        public String j;
        public String l;
    }
}
