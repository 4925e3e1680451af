/*
 * Loads a group of sibling fragments into one container and later switches which one is visible,
 * for Fragment hosts (through childFragmentManager) and activities (through
 * supportFragmentManager). The public extensions only pick the manager and forward to two private
 * helpers. Loading leaves one fragment shown and RESUMED and the rest hidden and capped at
 * STARTED; showHideFragment later moves that state to another fragment already in the manager, so
 * a load call must come first.
 */
package com.garnevik.weiju.shi.jie.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

fun Fragment.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    loadFragmentsTransaction(containerViewId, 0, childFragmentManager, rootFragment)
}


/**
 * If showPosition is outside 0 until fragments.size, no index matches and every fragment ends up
 * hidden and capped at STARTED.
 */
fun Fragment.loadFragments(containerViewId: Int, showPosition: Int = 0, vararg fragments: Fragment) {
    loadFragmentsTransaction(containerViewId, showPosition, childFragmentManager, *fragments)
}


fun Fragment.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(childFragmentManager, showFragment)
}

fun FragmentActivity.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    loadFragmentsTransaction(containerViewId, 0, supportFragmentManager, rootFragment)
}


fun FragmentActivity.loadFragments(containerViewId: Int, showPosition: Int = 0, vararg fragments: Fragment) {
    loadFragmentsTransaction(containerViewId, showPosition, supportFragmentManager, *fragments)
}


fun FragmentActivity.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(supportFragmentManager, showFragment)
}


/**
 * show一个Fragment,hide同一FragmentManager内其他Fragment
 */
private fun showHideFragmentTransaction(fragmentManager: FragmentManager, showFragment: Fragment) {
    fragmentManager.beginTransaction().apply {
        show(showFragment)
        setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
        // Every fragment in the manager other than showFragment is hidden, including ones added by
        // other code, not only those from a load call.
        fragmentManager.fragments.forEach {
            if (it != showFragment) {
                hide(it)
                setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }
    }.commit()
}


/**
 * 加载多个同级Fragment
 * @param containerViewId 容器id
 * @param showPosition 初始显示的页面
 * @param fragments 同级Fragment
 */
private fun loadFragmentsTransaction(containerViewId: Int, showPosition: Int, fragmentManager: FragmentManager,
                                     vararg fragments: Fragment) {
    // An empty vararg fails here, before any transaction is begun.
    if (fragments.isEmpty()) {
        throw IllegalStateException("fragments must not empty")
    }
    // commit() schedules the transaction rather than running it at once, so the fragments are not
    // yet attached when this function returns.
    fragmentManager.beginTransaction().apply {
        // For example, loadFragments(id, 1, a, b, c) adds all three, hides a and c at STARTED and
        // shows b at RESUMED; each is tagged with its class name, so two fragments of one class
        // share a tag.
        fragments.forEachIndexed { index, fragment ->
            add(containerViewId, fragment, fragment.javaClass.name)
            if (showPosition == index) {
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                hide(fragment)
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
    }.commit()
}
