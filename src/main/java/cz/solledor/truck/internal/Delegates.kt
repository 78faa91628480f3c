/*
 * Wraps a block in a coroutine that is created on first access and starts only when awaited or
 * started, so it runs at most once.
 */
package cz.solledor.truck.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun <T> lazyDeferred(block: suspend CoroutineScope.() -> T): Lazy<Deferred<T>> =
    lazy { GlobalScope.async(start = CoroutineStart.LAZY) { block() } }
