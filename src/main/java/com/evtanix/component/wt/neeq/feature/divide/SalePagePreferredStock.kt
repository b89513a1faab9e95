/*
 * Sale page for BusinessType.PREFERRED_STOCK; all behaviour is inherited from BaseSalePage.
 */
package com.evtanix.component.wt.neeq.feature.divide

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.sale.BaseSalePage

class SalePagePreferredStock : BaseSalePage(BusinessType.PREFERRED_STOCK)
