/*
 * Sell page for BusinessType.ALL; all behaviour is inherited from BaseSalePage.
 */
package com.evtanix.component.wt.neeq.feature.sale

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType

class SalePage : BaseSalePage(BusinessType.ALL)
