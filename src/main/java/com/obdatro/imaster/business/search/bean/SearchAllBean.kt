/*
 * Groups a combined search result into six categories, each a count with a list; only stock can be
 * reassigned.
 */
package com.obdatro.imaster.business.search.bean

data class SearchAllBean(
    var stock: SearchAllStockBean,
    val fund: SearchAllFundBean,
    val fundManager: SearchAllFundManagerBean,
    val master: SearchAllMasterBean,
    val topic: SearchAllTopicBean,
    val portfolio: SearchAllPortfolioBean
)
