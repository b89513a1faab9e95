/*
 * Stores a shown or hidden flag per self-stock group in SharedPreferences, keyed by the group code
 * as a string. Groups for which isType0Group is true always count as displayed, and groups never
 * toggled default to shown. toggleDisplayState flips the stored flag and notifies weakly held
 * listeners without arguments, so they must call isDisplayed again to learn the new state.
 */
package com.evtanix.android.component.hq.selfstock.ui.datasource

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.lib.utils.SPUtils
import java.lang.ref.WeakReference

object GroupDisplayStateRepository {

    private const val SP_NAME = "sp_selfstock_group_display_state"
    private const val STATE_HIDDEN = 0
    /**
     * Both the shown marker and the default for a group with no stored value.
     */
    const val STATE_SHOWN = 1

    private val listeners: MutableList<WeakReference<OnGroupDisplayStateChangeListener>>
            = mutableListOf()

    fun addListener(listener: OnGroupDisplayStateChangeListener) {
        listeners.add(WeakReference(listener))
    }

    fun toggleDisplayState(group: SelfStockGroup) {
        // For a group where isType0Group is true, isDisplayed is always true, so this stores
        // hidden, but isDisplayed keeps ignoring the stored value for that group.
        val newState: Int = if (isDisplayed(group)) STATE_HIDDEN else STATE_SHOWN
        // Groups with equal codes share one stored flag.
        SPUtils.getInstance(SP_NAME).putInt(group.code.toString(), newState)

        // 通知仍存活的监听者，并丢弃已被回收的引用
        val aliveList = mutableListOf<WeakReference<OnGroupDisplayStateChangeListener>>()
        listeners.forEach {
            val listener = it.get()
            if (listener != null) {
                listener.onGroupDisplayStateChange()
                aliveList.add(it)
            }
        }
        listeners.clear()
        listeners.addAll(aliveList)
    }

    fun isDisplayed(group: SelfStockGroup): Boolean {
        return if (group.isType0Group()) {
            true
        } else {
            // A missing entry reads as shown, and any stored value other than 1 counts as hidden.
            val state = SPUtils.getInstance(SP_NAME).getInt(group.code.toString(), STATE_SHOWN)
            state == STATE_SHOWN
        }
    }

    interface OnGroupDisplayStateChangeListener {
        fun onGroupDisplayStateChange()
    }
}
