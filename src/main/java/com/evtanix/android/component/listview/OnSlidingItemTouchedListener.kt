/*
 * Callback reporting whether a view is being touched or released.
 */
package com.evtanix.android.component.listview

import android.view.View

interface OnSlidingItemTouchedListener {
    fun onItemTouched(view: View?, isTouched: Boolean)
}
