/*
 * Immutable row data for the capital grid: a label, a preformatted value string, whether the title
 * icon shows, and the CapitalType that picks the row's view type.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

data class CapitalDisplayModel(
    private val title: String,
    private val value: String,
    private val titleTextIconVisibility: Boolean = false,
    private val type: CapitalType
) {
    val displayTitle: String
        get() = title

    val displayValue: String
        get() = value

    val capitalType: CapitalType
        get() = type

    val isTitleTextIconVisible: Boolean
        get() = titleTextIconVisibility
}
