package com.garnevik.weiju.shi.jie.ui

internal class MainActivityStartObserve124RedBag2DialogWm1(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // Each invocation passes straight through to the activity's showAdert.
        activity.showAdert()
    }
}
