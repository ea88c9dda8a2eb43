// Stand-in for Firebase Remote Config's ConfigFetchHandler: fetches config from the backend.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigFetchHandler {
    /** The step after a fetch's values are stored: the fetch's response, as a finished task. */
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }

    public static final class FetchResponse {
    }
}
