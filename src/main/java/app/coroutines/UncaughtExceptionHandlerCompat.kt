package app.coroutines

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * On API 26 and 27, passes the exception to the platform's uncaught exception pre-handler,
 * which is looked up by reflection once and cached.
 */
class UncaughtExceptionHandlerCompat : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Holds `this` until the lookup has run, then the found method or null
    @Volatile
    @Suppress("JoinDeclarationAndAssignment")
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            // `this` means the lookup has not run yet, so a lookup that found nothing stays cached
            // as null and is not retried.
            val preHandler = if (preHandler !== this) {
                preHandler as Method?
            } else {
                try {
                    val prehandler = Thread::class.java
                        .getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // The method is invoked with a null receiver below, so only a public static
                    // method is accepted.
                    if (Modifier.isPublic(prehandler.modifiers) &&
                        Modifier.isStatic(prehandler.modifiers)
                    ) {
                        prehandler
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    null
                }.also { preHandler = it }
            }
            // If the method is missing or returns no handler, the exception is not passed on.
            val uncaughtHandler = preHandler
                ?.invoke(null) as? Thread.UncaughtExceptionHandler

            uncaughtHandler?.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }
    }
}
