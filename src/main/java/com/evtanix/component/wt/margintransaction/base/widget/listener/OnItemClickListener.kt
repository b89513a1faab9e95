/*
 * Callback that reports a clicked item's position together with its View, which may be null.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

import android.view.View

interface OnItemClickListener {

    fun onItemClick(view: View?, position: Int)
}
