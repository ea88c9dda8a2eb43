// Stand-in for Firebase Remote Config's FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public final class FirebaseRemoteConfig {
    /** The step after fetch-then-activate: whether both the fetch and the activation succeeded. */
    public static Boolean d(Task<?> fetchTask, Task<?> activateTask) {
        return fetchTask.isSuccessful() && activateTask.isSuccessful();
    }
}
