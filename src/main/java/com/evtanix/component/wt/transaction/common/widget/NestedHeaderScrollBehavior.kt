/*
 * Attaches to a CoordinatorLayout child but overrides nothing, so every callback keeps the default
 * Behavior handling.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

internal class NestedHeaderScrollBehavior(context: Context?, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs){

}
