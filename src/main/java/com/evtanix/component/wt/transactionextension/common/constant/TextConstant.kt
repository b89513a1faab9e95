/*
 * One shared string constant: a two-dash text for missing values.
 */
package com.evtanix.component.wt.transactionextension.common.constant

object TextConstant {

    /**
     * 数据为空时显示的占位符号
     */
    const val PLACEHOLDER = "--"
}
