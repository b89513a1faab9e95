/*
 * Immutable title and value pair for one capital display item, with a flag telling whether the
 * title's icon is visible.
 */
package com.evtanix.component.wt.homepage.capital

data class CapitalDisplayModel(
    private val title: String,
    private val value: String,
    private val titleTextIconVisibility: Boolean = false //主要用于记录是否可见
) {

    fun getTitleText(): String = title

    fun isTitleIconVisible(): Boolean = titleTextIconVisibility

    fun getValueText(): String = value
}
