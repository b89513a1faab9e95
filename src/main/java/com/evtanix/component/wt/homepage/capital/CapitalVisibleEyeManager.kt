/*
 * Broadcasts capital show/hide changes to registered callbacks through one shared instance.
 */
package com.evtanix.component.wt.homepage.capital

import java.util.concurrent.CopyOnWriteArrayList

class CapitalVisibleEyeManager {

    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    fun removeListener(callback: (Boolean) -> Unit) {
        listeners.remove(callback)
    }

    fun addListener(callback: (Boolean) -> Unit) {
        listeners.add(callback)
    }

    /**
     * The copy-on-write list iterates over a snapshot, so callbacks added or removed during a
     * notify do not affect that pass. Removal needs the same lambda instance that was added.
     */
    fun notifyListeners(isCapitalVisible: Boolean) {
        listeners.map { it.invoke(isCapitalVisible) }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CapitalVisibleEyeManager()
        }

        /** The shared instance, created on first use. */
        fun getInstanceLazy() = instance
    }
}
