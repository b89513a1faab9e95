package com.evtanix.android.hangqing.base.data.bean

/**
 * 排序类
 */
data class SortParam(var element: Element?, var order: SortOrder)
