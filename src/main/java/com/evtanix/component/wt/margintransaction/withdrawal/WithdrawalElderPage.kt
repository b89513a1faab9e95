/*
 * Elder-mode withdrawal page that attaches the margin-transaction title bar in elder style after
 * the base onCreate has run, and reports useElderTitle as true. Because the class is open,
 * subclasses inherit this setup.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionTitleBarService

/**
 * 撤单页面（老人版本）
 */
@HXPageEntryPoint
open class WithdrawalElderPage : Hilt_WithdrawalElderPage() {

    private fun initTitle() {
        IMarginTransactionTitleBarService.attachTitleBarView(
            context = context,
            pageNode = node,
            titleBar = titleBar,
            isElderPage = true
        )
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
    }

    override fun useElderTitle(): Boolean = true

}
