/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.evtanix.android.hangqing.base.data.utils

object Util
