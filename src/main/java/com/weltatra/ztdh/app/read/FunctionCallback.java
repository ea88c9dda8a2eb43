package com.weltatra.ztdh.app.read;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What a permission request runs once its permissions are granted. */
public final class FunctionCallback {
    public final Function0<Unit> function;

    public FunctionCallback(Function0<Unit> function) {
        this.function = function;
    }

    public void onPermissionsGranted() {
        function.invoke();
    }
}
