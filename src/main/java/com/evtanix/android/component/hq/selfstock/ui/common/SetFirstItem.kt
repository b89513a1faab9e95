package com.evtanix.android.component.hq.selfstock.ui.common

/**
 * 设置自选股列表的第 n 项为第一项
 */
data class SetFirstItem(val fromPosition: Int)
