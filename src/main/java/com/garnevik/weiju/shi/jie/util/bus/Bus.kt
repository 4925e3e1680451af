package com.garnevik.weiju.shi.jie.util.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In-process event bus. Every event goes, on the main thread, to the listeners added here and to
 * [BusEvent.getObservable].
 */
class Bus private constructor() {
    private val listeners = CopyOnWriteArrayList<(BusEvent) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: (BusEvent) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (BusEvent) -> Unit) {
        listeners.remove(listener)
    }

    fun sendEvent(event: BusEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event)
        } else {
            mainHandler.post { dispatch(event) }
        }
    }

    private fun dispatch(event: BusEvent) {
        BusEvent.observable.value = event
        listeners.forEach { it(event) }
    }

    companion object {
        private val INSTANCE by lazy { Bus() }

        @JvmStatic
        fun getInstance(): Bus = INSTANCE
    }
}
