/*
 * Base type for a main-thread coroutine dispatcher that can also schedule delays.
 */
package app.coroutines

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class MainDispatcher : MainCoroutineDispatcher(), Delay
