/*
 * Elder-mode page for the guarantee-eligible securities query: it switches on the elder title,
 * disables the custom title, and in onCreate adds a right-side refresh button.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 可担保证券查询elder
 */
@HXPageEntryPoint
class MarginSecurityQueryElderPage : Hilt_MarginSecurityQueryElderPage() {

    override fun useElderTitle(): Boolean = true

    override val customTitle: Boolean get() = false

    override fun onCreate() {
        super.onCreate()
        // 配置关爱样式标题栏右侧刷新按钮
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }


}
