/*
 * Gives a View its own lifecycle that follows an anchor owner but is held back while the view is
 * not VISIBLE. Anchor start, resume, pause and stop events pass through only while the view is
 * visible. Visibility changes move the registry up or down themselves, depending on whether the
 * anchor is resumed. Code that sets view.visibility directly must call dispatchVisibilityChange
 * afterwards, while setVisible does both steps.
 */
package com.evtanix.android.component.hq.selfstock.ui.widget

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 一个简化的LifecycleWrapper实现
 */
class ViewLifecycleWrapper(
    val view: View,
    val anchorLifecycleOwner: LifecycleOwner
) : LifecycleOwner {

    /**
     * View 是否可见
     */
    private var visible: Boolean = view.visibility == View.VISIBLE

    /**
     * 当前View生命周期管理
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * anchorLifecycleOwner 是否处于RESUME
     */
    private var anchorResumed: Boolean = anchorLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED

    /**
     * This block must stay below lifecycleRegistry and anchorResumed because addObserver replays
     * the anchor's past events immediately. With a resumed anchor and a visible view, the registry
     * therefore receives ON_CREATE, ON_START and ON_RESUME during construction.
     */
    init {
        anchorLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    anchorResumed = true
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    anchorResumed = false
                }
                // 相对 anchor 的特殊事件, 做过滤
                when (event) {
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_RESUME,
                    Lifecycle.Event.ON_PAUSE,
                    Lifecycle.Event.ON_STOP -> {
                        if (view.visibility == View.VISIBLE) {
                            lifecycleRegistry.handleLifecycleEvent(event)
                        }
                    }

                    // Destroy is forwarded whatever the visibility, and the observer removes
                    // itself so the anchor stops holding this wrapper.
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycleRegistry.handleLifecycleEvent(event)
                        anchorLifecycleOwner.lifecycle.removeObserver(this)
                    }

                    else -> {
                        lifecycleRegistry.handleLifecycleEvent(event)
                    }
                }
            }
        })
    }

    /**
     * 分发可见性变化给自身
     */
    fun dispatchVisibilityChange() {
        // INVISIBLE counts the same as GONE here.
        val _visible = view.visibility == View.VISIBLE
        if (_visible == visible) {
            return
        }
        visible = _visible
        // While the anchor is not resumed, hiding only brings a started registry down to CREATED.
        // Later anchor events bring the state in line.
        if (!anchorResumed) {
            if (!_visible && lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
            return
        }
        // With the anchor resumed, showing drives the registry from CREATED to RESUMED and hiding
        // drives it back to CREATED.
        if (_visible) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else if (!_visible) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Compares against the cached flag rather than view.visibility, and hiding uses GONE.
     */
    fun setVisible(isVisible: Boolean) {
        if (visible == isVisible) {
            return
        }
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        dispatchVisibilityChange()
    }

    fun isVisible(): Boolean {
        return visible
    }
}
