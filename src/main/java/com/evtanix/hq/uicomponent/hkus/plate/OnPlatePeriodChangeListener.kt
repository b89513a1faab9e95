package com.evtanix.hq.uicomponent.hkus.plate

/**
 * description ：板块周期变化回调
 */
interface OnPlatePeriodChangeListener {
    /**
     * @param plateName 板块名称
     * @param from 原参数
     * @param to 目标参数
     */
    fun onPlatePeriodChange(plateName:String? ,from: Int, to: Int)
}
