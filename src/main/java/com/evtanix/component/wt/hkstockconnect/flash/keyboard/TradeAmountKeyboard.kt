package com.evtanix.component.wt.hkstockconnect.flash.keyboard

/**
 * 数量无效时的快捷计算器返回值
 */
internal const val INVALID_AMOUNT = -1L
