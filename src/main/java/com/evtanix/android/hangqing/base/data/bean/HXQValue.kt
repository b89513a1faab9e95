/*
 * Pairs a field's display text with an optional color; equality compares both.
 */
package com.evtanix.android.hangqing.base.data.bean

data class HXQValue(val value: String, val colorInt: Int?)
