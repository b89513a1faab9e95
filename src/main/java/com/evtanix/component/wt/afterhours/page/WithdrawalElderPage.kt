/*
 * Because shouldSkipTitle returns true, the parent's onCreate adds no icons, so this onCreate adds
 * after-hours icons that call reload().
 */
package com.evtanix.component.wt.afterhours.page

import javax.inject.Inject

class WithdrawalElderPage @Inject constructor() : WithdrawalPage() {

    override fun onCreate() {
        super.onCreate()
        addAfterHoursTitleIcons { reload() }
    }

    override fun shouldSkipTitle(): Boolean {
        return true
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
