/*
 * Supplies the coroutine library's main dispatcher by wrapping Android's main looper in a
 * MainLooperDispatcher backed by HandlerFactory.
 */
package app.coroutines

import android.os.Looper
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

class MainLooperDispatcherFactory : MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        (Looper.getMainLooper() ?: throw IllegalStateException("The main looper is not available")).run {
            MainLooperDispatcher(HandlerFactory.create(this))
        }

    /**
     * Among the factories found, the one with the highest priority is chosen.
     */
    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2

    override fun hintOnError(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"
}
