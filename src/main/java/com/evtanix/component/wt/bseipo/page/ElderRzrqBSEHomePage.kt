/*
 * Rzrq OEM home page variant whose showNotify starts true, so onCreate sets BSEIPOUtils.elderMode
 * to true.
 */
package com.evtanix.component.wt.bseipo.page

class ElderRzrqBSEHomePage : RzrqOEMBSEHomePage() {

    private var elderRzrqShowNotify = true

    override var showNotify: Boolean
        get() = elderRzrqShowNotify
        set(value) {
            elderRzrqShowNotify = value
        }
}
