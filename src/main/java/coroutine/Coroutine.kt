package coroutine

import com.weltatra.ztdh.app.read.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Process-wide scope for background work started by the app. Jobs run on the IO dispatcher; a
 * failing job is logged and ends alone, without cancelling the others or reaching the thread's
 * uncaught-exception handler (the crash reporter's, which ends the process).
 */
object Coroutine {

    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        AppLogger.log("Coroutine", "background job failed: " + throwable.stackTraceToString())
        throwable.printStackTrace()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + errorHandler)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
