package com.obdatro.imaster.home.bean

/**
 * Immutable date and display-text pair shown in one pop-up list row.
 */
data class MasterTradePopBean(val tradeDate: String, val showInfo: String)
