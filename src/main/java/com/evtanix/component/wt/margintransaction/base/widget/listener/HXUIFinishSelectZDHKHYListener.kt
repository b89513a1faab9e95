/*
 * Callback interface that receives the set of selected row indices once a selection is finished.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

interface HXUIFinishSelectZDHKHYListener {

    fun onFinishSelect(selectRows : Set<Int>)

}
