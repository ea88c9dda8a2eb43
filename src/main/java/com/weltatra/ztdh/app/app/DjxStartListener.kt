/*
 * Relays the DJX SDK start result to EventBus2: a pooled Message with what 6688 carries a
 * QueueEntry marked pending at queue position 0, whose inQueue holds the started flag; msg is not
 * passed on.
 */
package com.weltatra.ztdh.app.app

import android.os.Message
import app.rennotro.EventBus2
import com.bytedance.sdk.djx.DJXSdk
import app.queue.QueueEntry

class DjxStartListener(private val app: App) : DJXSdk.StartListener {
    override fun onStartComplete(started: Boolean, msg: String?) {
        val eventBus = EventBus2.getInstance()
        val entry = QueueEntry()
        entry.pending = true
        entry.queuePosition = 0L
        entry.inQueue = started
        //通知 SDK 启动结果
        val message = Message.obtain()
        message.what = 6688
        message.obj = entry
        eventBus.bus.sendMessage(message)
    }
}
