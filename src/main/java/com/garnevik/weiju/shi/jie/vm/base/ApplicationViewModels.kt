package com.garnevik.weiju.shi.jie.vm.base

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.context.GlobalContext

/** View models shared by the whole app: one instance per class for as long as the process lives. */
object AppViewModelStoreOwner : ViewModelStoreOwner {
    private val store = ViewModelStore()
    override fun getViewModelStore(): ViewModelStore = store

    /** Koin builds the view model when it knows the class, else the given factory. */
    fun <VM : ViewModel> get(clazz: Class<VM>, factory: (() -> ViewModelProvider.Factory)?): VM =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                runCatching { GlobalContext.get().get<T>(modelClass.kotlin) }
                    .getOrElse { (factory?.invoke() ?: ViewModelProvider.NewInstanceFactory()).create(modelClass) }
        }).get(clazz)
}

inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy { AppViewModelStoreOwner.get(VM::class.java, factory) }

inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy { AppViewModelStoreOwner.get(VM::class.java, factory) }
