/*
 * A list row that carries only a title string.
 */
package com.evtanix.component.wt.bseipo.data

data class IPOTitleModel(val title: CharSequence) : IPOModel()
