package com.evtanix.input.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A LifecycleOwner whose state is moved by hand, for keyboards bound to views that live outside
 * an activity or fragment lifecycle (dialogs and the like).
 */
class ManualLifecycleOwner private constructor() : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry

    fun onCreate() = move(Lifecycle.Event.ON_CREATE)

    fun onStart() = move(Lifecycle.Event.ON_START)

    /** Resuming from a state before started first passes through start. */
    fun onResume() {
        if (!registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            onStart()
        }
        move(Lifecycle.Event.ON_RESUME)
    }

    fun onPause() = move(Lifecycle.Event.ON_PAUSE)

    fun onStop() = move(Lifecycle.Event.ON_STOP)

    fun onDestroy() = move(Lifecycle.Event.ON_DESTROY)

    private fun move(event: Lifecycle.Event) {
        // Once destroyed the owner stays destroyed; events that do not apply to the current state
        // are ignored.
        if (registry.currentState == Lifecycle.State.DESTROYED) return
        val target = event.targetState
        when (event) {
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                if (registry.currentState.isAtLeast(target) || event == Lifecycle.Event.ON_DESTROY) {
                    registry.handleLifecycleEvent(event)
                }
            }
            else -> if (!registry.currentState.isAtLeast(target)) registry.handleLifecycleEvent(event)
        }
    }

    companion object {
        @JvmStatic
        fun create(): ManualLifecycleOwner = ManualLifecycleOwner()
    }
}
