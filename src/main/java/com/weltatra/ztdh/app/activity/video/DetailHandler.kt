package com.weltatra.ztdh.app.activity.video

import android.os.Handler
import android.os.Looper

/** The series player's main-thread handler; its messages are removed when the screen closes. */
class DetailHandler(val activity: VideoDetailActivity) : Handler(Looper.getMainLooper())
