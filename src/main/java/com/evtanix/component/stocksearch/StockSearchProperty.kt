/*
 * Open settings holder whose single flag is a Java field that defaults to false.
 */
package com.evtanix.component.stocksearch

open class StockSearchProperty {
    @JvmField var enableClearHistory: Boolean = false
}
