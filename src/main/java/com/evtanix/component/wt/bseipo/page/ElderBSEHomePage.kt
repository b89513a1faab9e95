/*
 * Elder home page: identical to the base page, except that showNotify starts true.
 */
package com.evtanix.component.wt.bseipo.page

class ElderBSEHomePage : BSEIPOHomePage() {

    private var elderShowNotify = true

    override var showNotify: Boolean
        get() = elderShowNotify
        set(value) {
            elderShowNotify = value
        }

}
