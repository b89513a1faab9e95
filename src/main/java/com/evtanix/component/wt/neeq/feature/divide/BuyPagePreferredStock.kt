/*
 * Buy page for BusinessType.PREFERRED_STOCK; all behaviour is inherited from BaseBuyPage.
 */
package com.evtanix.component.wt.neeq.feature.divide

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.buy.BaseBuyPage

class BuyPagePreferredStock : BaseBuyPage(BusinessType.PREFERRED_STOCK)
