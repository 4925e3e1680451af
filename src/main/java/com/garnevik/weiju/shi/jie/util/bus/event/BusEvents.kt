package com.garnevik.weiju.shi.jie.util.bus.event

import com.garnevik.weiju.shi.jie.util.bus.BusEvent

/** An ad was shown (counted). */
class AdCountEvent : BusEvent()

/** One tick of the application's ad heartbeat. */
class AdPalyEvent : BusEvent()

/** The content SDK finished starting. */
class DPInitEvent(val isSuccess: Boolean) : BusEvent()

/** The device registered with the in-house SDK: its ids. */
class DeviceRegisterEvent(val fid: String, val iid: String) : BusEvent()
