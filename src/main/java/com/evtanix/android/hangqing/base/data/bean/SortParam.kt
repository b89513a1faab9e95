package com.evtanix.android.hangqing.base.data.bean

/**
 * 排序类
 */
data class SortParam(var sort: Element?, var sortOrder: SortOrder)
