/*
 * Buy page for BusinessType.NORMAL; all behaviour comes from BaseBuyPage.
 */
package com.evtanix.component.wt.neeq.feature.divide

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.buy.BaseBuyPage

class BuyPageNormal : BaseBuyPage(BusinessType.NORMAL)
