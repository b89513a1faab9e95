/*
 * Plain result record that pairs a numeric code and message with optional typed parameters, all
 * defaulting to empty.
 */
package com.evtanix.component.wt.flashorder.support

data class Action(val code: Int = 0, val message: String = "", val param: ActionParam? = null)
