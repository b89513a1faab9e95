package com.evtanix.component.wt.bseipo.data

/**
 * Holds the column titles and the rows; each row is a list of QueryDataCol cells.
 */
data class QueryDataModel(val title: List<String>,
                          val data: List<List<QueryDataCol>>)
