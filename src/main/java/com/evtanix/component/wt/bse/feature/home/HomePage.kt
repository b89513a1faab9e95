/*
 * Home page that clears the ServiceLocator repository once the base page's removal has run.
 */
package com.evtanix.component.wt.bse.feature.home

import com.evtanix.component.wt.bse.feature.base.ServiceLocator

class HomePage: BaseHomePage() {

    override fun onRemove() {
        super.onRemove()
        ServiceLocator.clearRepository()
    }
}
