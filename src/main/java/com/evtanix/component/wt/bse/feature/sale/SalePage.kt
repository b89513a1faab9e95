/*
 * Concrete sell page that takes its data repository from the service locator.
 */
package com.evtanix.component.wt.bse.feature.sale

import com.evtanix.component.wt.bse.feature.base.ServiceLocator
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository

class SalePage : BaseSalePage() {
    override fun createDataRepository(): IDataRepository {
        return ServiceLocator.getRepository()
    }
}
