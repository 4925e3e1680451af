/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.elnoto.luck.cache

object AdInterstitialFaction
