// Stand-in for Koin 2.2.3's timing functions (org.koin.core.time.MeasureKt). Koin 2.2.3 was built against
// Kotlin 1.4, when kotlin.time.TimeMark was a class; in the Kotlin 1.8 standard library that Room and the
// coroutines need it is an interface, so Koin's own copy fails when the app starts Koin with a logger.
// The same four functions, timed with System.nanoTime; this class comes before Koin's on the class path.
package org.koin.core.time

import org.koin.core.context.GlobalContext

fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    return (System.nanoTime() - start) / 1_000_000.0
}

fun measureDuration(message: String, code: () -> Unit) {
    val duration = measureDuration(code)
    GlobalContext.getOrNull()?.logger?.debug("$message in $duration ms")
}

fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    return Pair(result, (System.nanoTime() - start) / 1_000_000.0)
}

fun <T> measureDurationForResult(message: String, code: () -> T): T {
    val (result, duration) = measureDurationForResult(code)
    GlobalContext.getOrNull()?.logger?.debug("$message in $duration ms")
    return result
}
