package com.solrato.base.mode

/**
 * Unit of JPConfigs; no value is used in this app.
 */
enum class UnitType
