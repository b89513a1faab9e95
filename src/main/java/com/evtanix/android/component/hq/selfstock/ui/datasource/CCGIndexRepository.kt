/*
 * Keeps one process-wide integer index in a SharedPreferences file through SPUtils. It is read
 * once when the object is first used, defaulting to 1. setCcgIndex writes through to storage and
 * passes old and new values to weakly held listeners; setting the current value does nothing.
 * Listeners run synchronously on the caller's thread, in the order they were added.
 */
package com.evtanix.android.component.hq.selfstock.ui.datasource

import com.evtanix.lib.utils.SPUtils
import java.lang.ref.WeakReference

object CCGIndexRepository {

    private const val SP_NAME = "_sp_ccg"
    private const val KEY_INDEX = "index"
    private const val DEFAULT_INDEX = 1

    /**
     * In-memory copy of the stored value; reads never touch storage after init.
     */
    private var ccgIndex: Int
    private val listeners: MutableList<WeakReference<OnCCGGroupIndexChangeListener>> = mutableListOf()

    init {
        ccgIndex = SPUtils.getInstance(SP_NAME).getInt(KEY_INDEX, DEFAULT_INDEX)
    }

    @JvmStatic
    fun getCcgIndex(): Int {
        return ccgIndex
    }

    @JvmStatic
    fun setCcgIndex(ccgIndex: Int) {
        val lastCcgIndex = this.ccgIndex
        // An unchanged value returns before writing or notifying anyone.
        if (lastCcgIndex == ccgIndex) {
            return
        }
        this.ccgIndex = ccgIndex
        SPUtils.getInstance(SP_NAME).putInt(KEY_INDEX, ccgIndex)

        // 通知仍存活的监听者，并丢弃已被回收的引用
        val aliveList = mutableListOf<WeakReference<OnCCGGroupIndexChangeListener>>()
        // A listener must not call addListener from inside its callback, because this list is
        // being iterated.
        listeners.forEach {
            val listener = it.get()
            if (listener != null) {
                listener.onCCGGroupIndexChange(lastCcgIndex, ccgIndex)
                aliveList.add(it)
            }
        }
        listeners.clear()
        listeners.addAll(aliveList)
    }

    fun addListener(listener: OnCCGGroupIndexChangeListener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or it may
        // be collected and silently dropped. Duplicates are not checked: adding the same listener
        // twice calls it twice.
        listeners.add(WeakReference(listener))
    }


    interface OnCCGGroupIndexChangeListener {
        fun onCCGGroupIndexChange(oldIndex: Int, newIndex: Int)
    }
}
