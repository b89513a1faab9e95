/*
 * Declares the home page's navigation decoration as a Hilt page entry point, with its view binding
 * created lazily on first access.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageNaviWtNddrHomeBinding

/**
 * 首页导航装饰
 */
@HXPageEntryPoint
class HomePageNavi : Hilt_HomePageNavi() {
    override val viewBinding: PageNaviWtNddrHomeBinding by ViewBindingLazy(PageNaviWtNddrHomeBinding::class, this, null)
}
