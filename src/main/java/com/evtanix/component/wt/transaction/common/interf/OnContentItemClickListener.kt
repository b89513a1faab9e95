/*
 * Callback that receives the data of a clicked content item, without a position.
 */
package com.evtanix.component.wt.transaction.common.interf

interface OnContentItemClickListener<T> {

    fun onContentItemClick(data: T)
}
