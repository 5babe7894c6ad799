/*
 * Builds a plain Handler that posts to the given looper.
 */
package app.coroutines

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    fun create(looper: Looper): Handler = Handler(looper)
}
