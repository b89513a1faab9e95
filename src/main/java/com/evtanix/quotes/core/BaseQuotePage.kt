/*
 * Gives a page its own lazily created ViewModelStore, and clears that store when the page's
 * lifecycle reaches ON_DESTROY, so ViewModels kept by this owner are cleared with the page.
 */
package com.evtanix.quotes.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.evtanix.android.ui.CompatPage

/**
 * 持有 ViewModelStore 的页面，页面销毁时清理
 */
open class BaseQuotePage : CompatPage(), ViewModelStoreOwner {
    private var _viewModelStore: ViewModelStore? = null

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                getViewModelStore().clear()
            }
        })
    }

    override fun getViewModelStore(): ViewModelStore {
        if (_viewModelStore == null) {
            _viewModelStore = ViewModelStore()
        }
        // The assertion holds because the field is only ever assigned a new store, never reset to
        // null.
        return _viewModelStore!!
    }
}
