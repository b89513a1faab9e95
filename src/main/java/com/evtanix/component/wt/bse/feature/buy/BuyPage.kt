/*
 * Concrete buy page whose data repository comes from ServiceLocator, the same holder HomePage
 * clears on removal.
 */
package com.evtanix.component.wt.bse.feature.buy

import com.evtanix.component.wt.bse.feature.base.ServiceLocator
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository

class BuyPage: BaseBuyPage() {

    override fun createDataRepository(): IDataRepository {
        return ServiceLocator.getRepository()
    }
}
