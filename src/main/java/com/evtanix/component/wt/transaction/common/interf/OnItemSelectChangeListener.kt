/*
 * Functional interface that reports an item's new selection state, its position and its bean.
 */
package com.evtanix.component.wt.transaction.common.interf

fun interface OnItemSelectChangeListener<Bean> {

    fun onItemSelectChanged(isSelected: Boolean, position: Int, bean: Bean)

}
