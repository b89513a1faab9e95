/*
 * Subclass that makes useElderTitle always return true, so onCreate installs the elder back and
 * refresh buttons.
 */
package com.evtanix.component.wt.margintransaction.base.widget.navibar

class DefaultMvvmPageNaviExElder : DefaultMvvmPageNaviEx() {
    override fun useElderTitle() = true
}
