/*
 * A page entry point that only supplies its layout, PageNaviWtNddrTradeBinding, which
 * ViewBindingLazy creates on first use. All other behavior comes from the Hilt_TradePageNavi base
 * class.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageNaviWtNddrTradeBinding

@HXPageEntryPoint
class TradePageNavi : Hilt_TradePageNavi() {
    override val viewBinding: PageNaviWtNddrTradeBinding by ViewBindingLazy(
        PageNaviWtNddrTradeBinding::class,
        this,
        null
    )
}
