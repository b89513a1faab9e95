package com.evtanix.component.wt.etf.delegate

/**
 * Uses the same query and view model as DelegateQueryPage; only the title style differs.
 */
class DelegateQueryElderPage : DelegateQueryPage() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun isCustomTitle() = true
    override fun useElderTitle() = true
}
