/*
 * Sale page for BusinessType.BLOCK_TRADE; all behaviour comes from BaseSalePage.
 */
package com.evtanix.component.wt.neeq.feature.divide

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.sale.BaseSalePage

class SalePageBlockTrade : BaseSalePage(BusinessType.BLOCK_TRADE)
