/*
 * Callback for an add action on the item at a given position.
 */
package com.obdatro.imaster.business.search.adapter

fun interface OnAddClickListener<T> {
    fun onClick(pos: Int, bean: T)
}
