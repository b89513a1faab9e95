/*
 * Supplies the IWtLegacyService by looking it up through Router.getService each time it is
 * invoked.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.router.Router

internal object LoginServiceProvider : () -> IWtLegacyService {
    override fun invoke(): IWtLegacyService {
        return Router.getService(IWtLegacyService::class.java)
    }
}
