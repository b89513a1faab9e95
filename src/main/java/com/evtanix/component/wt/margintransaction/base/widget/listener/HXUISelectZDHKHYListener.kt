/*
 * Callback interface with one argument-free method, signalling that a selection was made.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

interface HXUISelectZDHKHYListener {

    fun onSelect()


}
