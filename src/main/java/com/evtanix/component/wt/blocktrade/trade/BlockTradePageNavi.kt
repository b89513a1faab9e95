/*
 * Navigation page for block trade declarations; its layout binding is created lazily on first
 * access and handed to the inherited navi through viewBinding.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.wt.blocktrade.databinding.PageNaviWtBlocktradeTradeBinding

/**
 * Intro: 大宗交易申报页面
 */
class BlockTradePageNavi : HXBladePageNavi() {

    private val binding: PageNaviWtBlocktradeTradeBinding by ViewBindingLazy(PageNaviWtBlocktradeTradeBinding::class, this, null)

    override val viewBinding: PageNaviWtBlocktradeTradeBinding get() = binding
}
