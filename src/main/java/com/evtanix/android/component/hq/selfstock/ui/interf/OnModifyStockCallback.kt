package com.evtanix.android.component.hq.selfstock.ui.interf

/**
 * This is a fun interface, so a lambda can be passed. It must return a Boolean.
 */
fun interface OnModifyStockCallback {

    /**
     * 修改结果
     * @param isSuccess 是否成功
     */
    fun onCallback(isSuccess: Boolean): Boolean
}
