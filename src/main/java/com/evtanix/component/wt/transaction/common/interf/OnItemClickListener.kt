/*
 * Functional interface, so a lambda can be used; it receives the clicked position and its data.
 */
package com.evtanix.component.wt.transaction.common.interf

fun interface OnItemClickListener<Data> {

    fun onItemClick(position: Int, data: Data)

}
