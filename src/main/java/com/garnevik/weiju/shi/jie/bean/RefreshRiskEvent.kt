package com.garnevik.weiju.shi.jie.bean

/** Asks for the device risk level to be reported. */
class RefreshRiskEvent(val riskLevel: Int)
