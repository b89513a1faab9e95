package com.evtanix.android.component.hq.selfstock.ui.internal.editor

/**
 * Observer of self-stock owner changes.
 */
interface OnSelfStockOwnerChangeListener {
    /**
     * Receives the whole new owner, including account type and temp flag.
     */
    fun onOwnerChanged(selfStockOwner: SelfStockOwner)
}
