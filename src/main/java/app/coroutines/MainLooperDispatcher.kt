/*
 * A coroutine dispatcher that posts every block to one Handler. Delays become postDelayed calls,
 * which are removed if the coroutine is cancelled. An immediate twin skips posting when the caller
 * is already on that looper.
 */
package app.coroutines

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatchers.Main: runs blocks and delayed resumes on the main looper's handler. The immediate
 * form runs a block in place when the caller is already on the main looper.
 */
class MainLooperDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainDispatcher() {

    /**
     * The plain instance builds its immediate twin once, and the twin returns itself, so the chain
     * stops there.
     */
    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else MainLooperDispatcher(handler, true)

    /**
     * The plain form always dispatches; the immediate form dispatches only from a thread off the
     * handler's looper, and otherwise runs the block inline.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Negative delays become 0; capping at half of Long.MAX_VALUE keeps uptime plus delay from
        // overflowing.
        handler.postDelayed(resume, timeMillis.coerceIn(0, Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun toString(): String = if (invokeImmediately) "Main.immediate" else "Main"
}
