/*
 * Gives a view its own lifecycle that follows an anchor owner but only reaches STARTED and RESUMED
 * while the view is visible. The anchor observer forwards start, stop, resume and pause only for a
 * visible view, always forwards create and destroy, and tracks whether the anchor is resumed.
 * setViewVisible and refreshVisibility move the registry up or down when visibility changes. Call
 * refreshVisibility after changing visibility anywhere else, because the cached flag decides
 * whether anything happens.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ViewLifecycleWrapper(
    private val view: View,
    private val anchorLifecycleOwner: LifecycleOwner,
) : LifecycleOwner {

    /**
     * Tracks the anchor's RESUMED state, so refreshVisibility knows whether showing the view may
     * resume it.
     */
    private var isResumed: Boolean
    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private var isViewVisible: Boolean
    private val registry: LifecycleRegistry

    init {
        isViewVisible = view.visibility == View.VISIBLE
        registry = LifecycleRegistry(this)
        isResumed = anchorLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        // addObserver replays the anchor's earlier events, so a wrapper created on a resumed
        // anchor starts out resumed if its view is visible.
        anchorLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        isResumed = true
                        if (view.visibility == View.VISIBLE) {
                            registry.handleLifecycleEvent(event)
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        isResumed = false
                        if (view.visibility == View.VISIBLE) {
                            registry.handleLifecycleEvent(event)
                        }
                    }
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_STOP -> {
                        if (view.visibility == View.VISIBLE) {
                            registry.handleLifecycleEvent(event)
                        }
                    }
                    // Destroy is forwarded regardless of visibility, and this inside the anonymous
                    // object is the observer, so it unregisters itself.
                    Lifecycle.Event.ON_DESTROY -> {
                        registry.handleLifecycleEvent(event)
                        anchorLifecycleOwner.lifecycle.removeObserver(this)
                    }
                    else -> registry.handleLifecycleEvent(event)
                }
            }
        })
    }

    /**
     * Compares against the cached flag rather than the view's current visibility, and hides with
     * GONE.
     */
    fun setViewVisible(isVisible: Boolean) {
        if (isViewVisible == isVisible) {
            return
        }

        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        refreshVisibility()
    }

    fun refreshVisibility() {
        val value = view.visibility == View.VISIBLE
        if (value == isViewVisible) {
            return
        }
        isViewVisible = value
        // While the anchor is not resumed, hiding only brings a started registry down to CREATED.
        // A later ON_RESUME is forwarded only if the view is visible.
        if (!isResumed) {
            if (!value && registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
            return
        }

        // With the anchor resumed, showing brings the registry to RESUMED and hiding drops it to
        // CREATED.
        if (value) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else if (!value) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override fun getLifecycle(): Lifecycle = registry
}
