/*
 * Supplies the view used to show position information for a flash order.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.View

interface IFlashOrderPositionViewProvider {
    val positionView: View
}
