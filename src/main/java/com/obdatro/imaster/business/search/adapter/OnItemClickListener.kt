/*
 * Callback for a tapped list item, given its position and bean.
 */
package com.obdatro.imaster.business.search.adapter

fun interface OnItemClickListener<T> {
    fun onItemClick(pos: Int, bean: T)
}
