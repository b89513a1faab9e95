/*
 * Holds the title and subtitle strings shown in one list row.
 */
package com.evtanix.android.component.curve.zonestat.dialog

data class QuanStatItem(val title:String, val subTitle:String)
