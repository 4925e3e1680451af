package com.garnevik.weiju.shi.jie.util.bus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base of the events sent on [Bus]. Subtypes live here and in util.bus.event.
 */
open class BusEvent {
    /** Ask for the ad-platform risk limits again (once the device id is known). */
    class EventRisk : BusEvent()

    /** The device hit a risk rule: level and the rule's tag. */
    class RiskHitEvent(val hitLevel: Int, val hitTag: String) : BusEvent()

    /** The main page should reload its configuration. */
    class UpdateMain : BusEvent()

    companion object {
        internal val observable = MutableLiveData<BusEvent>()

        /** The latest event sent on [Bus]. */
        @JvmStatic
        fun getObservable(): LiveData<BusEvent> = observable
    }
}
