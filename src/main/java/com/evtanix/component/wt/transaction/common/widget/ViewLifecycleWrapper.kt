/*
 * Gives one view its own Lifecycle that follows an anchor LifecycleOwner but stays below STARTED
 * while the view is hidden. An observer on the anchor passes on start, resume, pause and stop only
 * while the view is VISIBLE. It passes on all other events every time and detaches itself on
 * destroy. setVisible switches the view between VISIBLE and GONE, then updateVisibility moves the
 * registry up or down and tells the visibility listener.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evtanix.component.wt.transaction.common.interf.OnVisibleChangeListener

class ViewLifecycleWrapper(private val view: View, private val anchorLifecycleOwner: LifecycleOwner) : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var anchorResumed = false
    private var visible = view.visibility == View.VISIBLE
    private var visibilityListener: OnVisibleChangeListener? = null

    init {
        anchorResumed = anchorLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        // Adding the observer replays the anchor's earlier events up to its current state, so the
        // registry catches up at once. With a resumed anchor and a hidden view, it receives only
        // ON_CREATE and stays CREATED.
        anchorLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    anchorResumed = true
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    anchorResumed = false
                }

                when (event) {
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_RESUME,
                    Lifecycle.Event.ON_PAUSE,
                    Lifecycle.Event.ON_STOP -> {
                        // Reads the view's actual visibility, while setVisible and
                        // updateVisibility compare against the cached visible flag, which changes
                        // only through setVisible.
                        if (view.visibility == View.VISIBLE) {
                            lifecycleRegistry.handleLifecycleEvent(event)
                        }
                    }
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

    private fun updateVisibility() {
        val nowVisible = view.visibility == View.VISIBLE
        if (nowVisible == visible) {
            return
        }
        visible = nowVisible
        // While the anchor is not resumed, hiding only brings a started registry down to CREATED.
        // The state then follows the anchor's next events.
        if (anchorResumed) {
            // With the anchor resumed, showing lifts the registry to RESUMED through START and
            // RESUME, and hiding brings it down to CREATED through PAUSE and STOP.
            if (nowVisible) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else if (!nowVisible) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        } else if (!nowVisible && lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }

        // Reached only when the visible flag has actually changed.
        visibilityListener?.onVisibleChanged(nowVisible)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun setVisible(isVisible: Boolean) {
        if (visible == isVisible) {
            return
        }
        // Hiding uses GONE, so the view also gives up its layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateVisibility()
    }

    fun setVisibilityListener(visibilityListener: OnVisibleChangeListener) {
        this.visibilityListener = visibilityListener
    }

    fun isVisible(): Boolean {
        return visible
    }

}
