package com.evtanix.component.wt.ipo.service.data

/**
 * Market of a subscribable stock or bond (see StockModel.toStockType): STAR board, ChiNext,
 * Shanghai, Shenzhen, Beijing, or not known.
 */
enum class MarketType {
    TypeK,
    TypeC,
    TypeH,
    TypeS,
    TypeJ,
    TypeDefault
}
