/*
 * Navigation page bound to its own layout binding; it adds nothing to BasePageNavi.
 */
package com.evtanix.component.wt.bondconversionresale.common

import com.evtanix.component.base.BasePageNavi
import com.evtanix.component.wt.bondconversionresale.databinding.PageWtConversionresalePageNaviBinding

class ConversionResalePageNavi : BasePageNavi<PageWtConversionresalePageNaviBinding>(){

}
