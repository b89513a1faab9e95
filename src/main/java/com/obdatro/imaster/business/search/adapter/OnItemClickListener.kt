package com.obdatro.imaster.business.search.adapter

/**
 * Receives the clicked row's bind-time position and its bean.
 */
interface OnItemClickListener<T> {
    fun onItemClick(pos: Int, bean: T)
}
