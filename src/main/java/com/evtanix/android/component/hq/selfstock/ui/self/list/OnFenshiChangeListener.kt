package com.evtanix.android.component.hq.selfstock.ui.self.list

/**
 * 自选股分时接口
 */
interface OnFenshiChangeListener {
    /**
     * 分时数据变动时调用
     */
    fun onFenshiChanged()
}
