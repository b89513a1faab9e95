/*
 * Holds a log TAG and a Java-static show entry that takes an optional FragmentManager and a
 * Context.
 */
package com.evtanix.quotes.core.templatemodule.curve

import android.content.Context

import androidx.fragment.app.FragmentManager

object PeriodSwipeGuide {

    const val TAG = "PeriodSwipeGuide"

    @JvmStatic
    fun show(fm: FragmentManager?, context: Context) {
    }
}
