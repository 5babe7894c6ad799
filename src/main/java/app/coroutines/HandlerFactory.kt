package app.coroutines

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    /** An asynchronous handler, so posted coroutines are not held back by sync barriers. */
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
