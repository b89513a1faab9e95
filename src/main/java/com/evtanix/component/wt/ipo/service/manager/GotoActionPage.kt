/*
 * Action run by the positive button of a reminder dialog.
 */
package com.evtanix.component.wt.ipo.service.manager

interface GotoActionPage {
    fun execute()
}
