/*
 * Holds a key and a value and pushes new values to registered observers until disposed.
 * notifyObservers stores the data, counts the emission and calls onChanged on each observer.
 * registerObserver can replay the last emission to a sticky newcomer. Once disposed, notify,
 * register and unregister return early, while subclasses supply the refresh and teardown hooks.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource

import androidx.collection.ArraySet

import java.util.concurrent.atomic.AtomicBoolean

abstract class Observable<Key, Data> : Disposable {
    var key: Key? = null
    var data: Data? = null
    private val observers = ArraySet<Observer<Key, Data>>()
    private var emitCount: Int = 0
    private val disposed = AtomicBoolean(false)

    abstract fun onRefresh()
    abstract fun onDispose()

    final override fun dispose() {
        // compareAndSet lets only the first dispose call run the teardown.
        if (!disposed.compareAndSet(false, true)) {
            return
        }
        onDispose()
        clearObservers()
        key = null
        emitCount = 0
        data = null
    }

    final override fun isDisposed(): Boolean {
        return disposed.get()
    }

    fun notifyObservers(key: Key?, data: Data?) {
        if (isDisposed()) {
            return
        }
        this.data = data
        emitCount++
        for (observer in observers) {
            observer.onChanged(key, data)
        }
    }

    open fun updateKey(newKey: Key?) {
        if (newKey == key) {
            return
        }
        key = newKey
    }

    fun registerObserver(observer: Observer<Key, Data>, sticky: Boolean = false) {
        if (isDisposed()) {
            return
        }
        if (observers.contains(observer)) {
            return
        }
        // Replays only after at least one notification, and it replays the stored key.
        // notifyObservers leaves that key unchanged; only updateKey and dispose set it.
        if (sticky && emitCount > 0) {
            observer.onChanged(key, data)
        }
        observers.add(observer)
        observer.onAttach()
    }

    fun unregisterObserver(observer: Observer<Key, Data>) {
        if (isDisposed()) {
            return
        }
        if (observers.remove(observer)) {
            observer.onDetach()
        }
    }

    fun clearObservers() {
        observers.forEach {
            it.onDetach()
        }
        observers.clear()
    }
}
