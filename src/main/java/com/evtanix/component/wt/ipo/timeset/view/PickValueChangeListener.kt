package com.evtanix.component.wt.ipo.timeset.view

/**
 * 时间选择数值变化
 */
interface PickValueChangeListener {

    /**
     * 数值变化
     * @param index 中间选中项所处index
     * @param value 中间选中项文案
     */
    fun onValueChanged(index: Int, value: String)
}
