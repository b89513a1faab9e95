/*
 * A tab label with a mutable selection flag that StockTabViewHolder reads.
 */
package com.obdatro.imaster.business.search.adapter

data class StockTabBean(val name: String, var isSelect: Boolean)
