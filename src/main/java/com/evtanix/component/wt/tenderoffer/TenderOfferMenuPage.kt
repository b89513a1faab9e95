/*
 * Declares the tender offer menu page as a BasePageNavi over its layout, adding no behaviour.
 */
package com.evtanix.component.wt.tenderoffer

import com.evtanix.component.base.BasePageNavi
import com.evtanix.component.wt.tenderoffer.base.databinding.HxPageWtTenderOfferMenuBinding

class TenderOfferMenuPage : BasePageNavi<HxPageWtTenderOfferMenuBinding>()
