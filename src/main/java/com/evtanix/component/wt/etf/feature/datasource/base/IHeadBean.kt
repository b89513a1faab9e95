/*
 * Describes a table header as display titles plus the Int keys used to look up each column's text
 * in a row.
 */
package com.evtanix.component.wt.etf.feature.datasource.base

interface IHeadBean {
    val titles: List<String>?
    val indices: List<Int>


    companion object {
        // Placeholder header whose titles are null while its indices are an empty list.
        val empty: IHeadBean = object : IHeadBean {
            override val titles: List<String>? = null
            override val indices: List<Int> = emptyList()
        }
    }
}
