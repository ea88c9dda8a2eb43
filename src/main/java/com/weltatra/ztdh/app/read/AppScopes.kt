package com.weltatra.ztdh.app.read

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The job that the reader's app-wide work runs under; TaskRunner kind 18 restarts the app only while it is active. */
class AppScopes {
    val job: Job = SupervisorJob()
}
