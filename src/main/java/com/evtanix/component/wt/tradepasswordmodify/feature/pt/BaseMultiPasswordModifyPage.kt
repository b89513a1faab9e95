/*
 * Hilt-enabled page that runs the trade password change through TradePasswordModifyViewModel and,
 * unlike BaseTradePasswordModifyPage, shows the top container once it is created.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel

@HXPageEntryPoint
open class BaseMultiPasswordModifyPage : Hilt_BaseMultiPasswordModifyPage() {

    override val viewModel: TradePasswordModifyViewModel by viewModels()


    override fun onCreate() {
        // The container is made visible only after the base setup in super.onCreate() has run.
        super.onCreate()
        // 多密码修改页面显示顶部容器
        viewBinding.vTopContainer.visibility = View.VISIBLE
    }
}
