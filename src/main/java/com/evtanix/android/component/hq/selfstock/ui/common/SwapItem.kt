package com.evtanix.android.component.hq.selfstock.ui.common

/**
 * 交换操作的起止数据记录
 */
data class SwapItem<Data>(val from: Data, val to: Data)
