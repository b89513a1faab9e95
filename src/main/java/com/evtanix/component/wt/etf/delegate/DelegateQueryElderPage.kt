/*
 * Same history query page, but it keeps the custom title and turns useElderTitle on.
 */
package com.evtanix.component.wt.etf.delegate

class DelegateQueryElderPage : DelegateQueryPage() {

    override fun onCreate() {
        super.onCreate()
    }

    override val customTitle get() = true
    override fun useElderTitle() = true
}
