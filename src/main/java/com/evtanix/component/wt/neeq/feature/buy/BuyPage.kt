/*
 * Buy page built on BaseBuyPage with BusinessType.ALL and nothing else.
 */
package com.evtanix.component.wt.neeq.feature.buy

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType

class BuyPage : BaseBuyPage(BusinessType.ALL)
