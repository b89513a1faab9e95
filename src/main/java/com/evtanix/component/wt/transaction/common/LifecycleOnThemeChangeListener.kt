package com.evtanix.component.wt.transaction.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager

/**
 * 订阅了这个类，可以在Activity/Fragment中方便接收到主题切换的action.
 */
open class LifecycleOnThemeChangeListener(
    lifecycleOwner: LifecycleOwner,
    private val action: () -> Unit,
) : OnThemeChangeListener {
    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ThemeManager.removeThemeChangeListener(this@LifecycleOnThemeChangeListener)
                }
            }
        })
    }

    override fun notifyThemeChanged() {
        action()
    }

}
