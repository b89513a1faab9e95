/*
 * Gives a view its own lifecycle that follows an anchor owner's lifecycle, but only reaches
 * STARTED and RESUMED while the view is visible. An observer added in the init block forwards the
 * anchor's events into a private registry: start, resume, pause and stop are passed on only while
 * the view is VISIBLE, and destroy is always passed on. The `resumed` flag tracks the anchor's
 * events, and `visible` caches the last visibility acted on. `setVisible`, or a direct call to
 * `updateLifecycleState` after changing the view's visibility elsewhere, replays the missing
 * start/resume or pause/stop events.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * [android.view.View] 类型的生命周期包装类，其为[androidx.lifecycle.LifecycleOwner]的子类，对外提供生命周期事件传递。
 *
 * @param view 被观察的[android.view.View]对象
 * @param anchorLifecycleOwner 被监听的[androidx.lifecycle.LifecycleOwner]对象
 */
class ViewLifecycleWrapper(private val view: View, private val anchorLifecycleOwner: LifecycleOwner) : LifecycleOwner {

    /**
     * Observers of this wrapper see only the states this registry is driven to, never the anchor's
     * states directly.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Seeded from the anchor at construction. The catch-up events that addObserver delivers set it
     * again.
     */
    private var resumed: Boolean = anchorLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED

    /**
     * Last visibility this wrapper acted on. `updateLifecycleState` compares against it so that
     * repeated calls with no change send no events.
     */
    private var visible: Boolean = view.visibility == View.VISIBLE

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // 记录被监听对象当前是否处于resumed状态
                when (event) {
                    Lifecycle.Event.ON_RESUME -> resumed = true
                    Lifecycle.Event.ON_PAUSE -> resumed = false
                    else -> {}
                }
                // Any value other than VISIBLE counts as hidden, so INVISIBLE blocks events just
                // like GONE. ON_CREATE falls to the else branch and is always forwarded. For
                // example, if the view is GONE when the anchor resumes, the registry stays at
                // CREATED and `resumed` becomes true; showing the view later sends START then
                // RESUME.
                when (event) {
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_RESUME,
                    Lifecycle.Event.ON_PAUSE,
                    Lifecycle.Event.ON_STOP -> {
                        if (view.visibility == View.VISIBLE) {
                            lifecycleRegistry.handleLifecycleEvent(event)
                        }
                    }
                    // Destroy is forwarded even when the view is hidden, so this owner's observers
                    // are also torn down. The observer then removes itself from the anchor.
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycleRegistry.handleLifecycleEvent(event)
                        anchorLifecycleOwner.lifecycle.removeObserver(this)
                    }
                    else -> lifecycleRegistry.handleLifecycleEvent(event)
                }
            }
        }
        // Properties run in declaration order, so the registry and both flags already exist when
        // addObserver delivers the anchor's current state as catch-up events.
        anchorLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * The early return compares against the cached flag, not the view itself. Hiding sets GONE
     * rather than INVISIBLE.
     */
    fun setVisible(isVisible: Boolean) {
        if (visible == isVisible) {
            return
        }
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateLifecycleState()
    }

    fun updateLifecycleState() {
        // Reads the live view visibility, so this also picks up changes made directly on the view.
        val tabVisible = view.visibility == View.VISIBLE
        if (tabVisible == visible) {
            return
        }
        visible = tabVisible
        // While the anchor is not resumed, hiding only brings a started registry down to CREATED;
        // the anchor's own events bring this owner up later. Events go in pairs because the registry moves one state at a time.
        if (resumed) {
            if (tabVisible) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        } else if (!tabVisible && lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

}
