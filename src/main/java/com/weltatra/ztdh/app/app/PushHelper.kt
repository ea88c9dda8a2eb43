package com.weltatra.ztdh.app.app

/** Owner of the Umeng push registration callback that sdkInit registers. */
object PushHelper
