/*
 * Forwards each LiveEventBus log line, after DefaultLogger's own output, to AppLogger under the
 * tag [LiveEventBus]; with a throwable the stack trace follows a newline, and a null e appends the
 * text null.
 */
package com.weltatra.ztdh.app.app

import com.jeremyliao.liveeventbus.logger.DefaultLogger
import com.weltatra.ztdh.app.read.AppLogger
import java.util.logging.Level

class LiveEventBusLogger : DefaultLogger() {
    override fun log(level: Level, msg: String) {
        super.log(level, msg)
        AppLogger.log("[LiveEventBus]", msg)
    }

    override fun log(level: Level, msg: String, e: Throwable?) {
        super.log(level, msg, e)
        AppLogger.log(
            "[LiveEventBus]",
            msg + "\n" +
                    e?.stackTraceToString()
        )
    }
}
