package com.evtanix.component.wt.bse.feature.base.component

import com.evtanix.component.base.page.DefaultMvvmViewModel
import com.evtanix.component.wt.bse.base.databinding.HxWtBsePageNaviBinding

/**
 * 描述：默认的页面导航
 */
class DefaultShareStockMvvmPageNavi :
    ShareStockMvvmPageNavi<HxWtBsePageNaviBinding, DefaultMvvmViewModel>()
