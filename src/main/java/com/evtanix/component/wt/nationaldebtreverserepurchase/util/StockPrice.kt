/*
 * Holds parallel arrays of display strings and their matching colours for a quote table.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.util

internal class StockPrice(internal val values: Array<Array<String>>, internal val colors: Array<IntArray>)
