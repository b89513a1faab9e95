/*
 * Keeps one LiveData-backed channel per string key in a process-wide singleton. Each caller's
 * observer is wrapped in a filter that compares the channel's post counter with its value at
 * registration, which hides the value LiveData replays to a new observer unless a sticky form was
 * used. Posting, registration and removal all run on the main thread, where the counter changes.
 */
package com.evtanix.liveeventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * In-process event bus over LiveData: one channel per key. Observers registered with
 * observe/observeForever hear only events posted after they registered; the sticky forms
 * also get the last event. Posts from any thread are delivered on the main thread.
 */
class LiveEventBus private constructor() {

    private val channels = ConcurrentHashMap<String, Channel<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getObservable(key: String): Observable<T> =
        channels.getOrPut(key) { Channel(key) } as Observable<T>

    fun <T> with(key: String, type: Class<T>): Observable<T> = getObservable(key)

    fun with(key: String): Observable<Any?> = getObservable(key)

    /** One event channel. */
    interface Observable<T> {
        fun post(value: T)

        fun postDelay(value: T, delayMillis: Long)

        fun observe(owner: LifecycleOwner, observer: Observer<T>)

        /** Observes without a lifecycle (like observeForever). */
        fun observe(observer: Observer<T>)

        fun observeSticky(owner: LifecycleOwner, observer: Observer<T>)

        fun observeForever(observer: Observer<T>)

        fun observeStickyForever(observer: Observer<T>)

        fun removeObserver(observer: Observer<T>)
    }

    private class Channel<T>(val key: String) : Observable<T> {
        private val liveData = MutableLiveData<T>()
        private val wrappers = ConcurrentHashMap<Observer<T>, Observer<T>>()
        @Volatile
        private var version = 0

        private fun onMain(action: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) action() else MAIN.post(action)
        }

        override fun post(value: T) = onMain {
            // The counter rises before the value is set, so wrappers registered before this post
            // see version > since and pass the value on.
            version++
            liveData.value = value
        }

        override fun postDelay(value: T, delayMillis: Long) {
            // The delayed task calls post on the main thread, so the value is set when the delay
            // ends, not when postDelay is called.
            MAIN.postDelayed({ post(value) }, delayMillis)
        }

        private fun wrap(observer: Observer<T>, sticky: Boolean): Observer<T> {
            // Non-sticky: an observer registered at version 3 ignores the replayed third value and
            // gets the fourth. Sticky: -1 lets any delivered value through, the current one
            // included.
            val since = if (sticky) -1 else version
            val wrapper = Observer<T> { v -> if (version > since) observer.onChanged(v) }
            // Registering the same observer again detaches its earlier wrapper, so it never hears
            // one event twice.
            wrappers[observer]?.let { liveData.removeObserver(it) }
            wrappers[observer] = wrapper
            return wrapper
        }

        private fun bind(owner: LifecycleOwner, observer: Observer<T>, wrapper: Observer<T>): Observer<T> {
            // An owner that is already destroyed gets its entry dropped at once. Otherwise the
            // ON_DESTROY handler below drops it. The two-argument remove only drops the entry if
            // it still maps to this wrapper, so a later re-registration is kept.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) wrappers.remove(observer, wrapper)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) wrappers.remove(observer, wrapper)
            })
            return wrapper
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<T>) = onMain {
            liveData.observe(owner, bind(owner, observer, wrap(observer, false)))
        }

        override fun observe(observer: Observer<T>) = observeForever(observer)

        override fun observeSticky(owner: LifecycleOwner, observer: Observer<T>) = onMain {
            liveData.observe(owner, bind(owner, observer, wrap(observer, true)))
        }

        override fun observeForever(observer: Observer<T>) = onMain {
            liveData.observeForever(wrap(observer, false))
        }

        override fun observeStickyForever(observer: Observer<T>) = onMain {
            liveData.observeForever(wrap(observer, true))
        }

        override fun removeObserver(observer: Observer<T>) = onMain {
            wrappers.remove(observer)?.let { liveData.removeObserver(it) }
        }
    }

    companion object {
        private val MAIN = Handler(Looper.getMainLooper())
        private val INSTANCE by lazy { LiveEventBus() }

        @JvmStatic
        fun get(): LiveEventBus = INSTANCE
    }
}
