/*
 * Shows one commission's stock code, name and direction on a key-value detail page. The commission
 * is read from the intent's "commission_bean" entry, both when the page is created and on each new
 * intent.
 */
package com.evtanix.component.wt.transaction.query.detail

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

/**
 * 【委托详情】
 */
open class CommissionDetailPage : KeyValueListPage() {

    private fun loadIntentData(intent: HXIntent?) {
        // With no intent or no param, the views keep what they already show; an entry of the wrong
        // type binds as null and shows placeholders.
        val param = intent?.param ?: return
        val commissionBean = param.get("commission_bean") as? AbsCommissionBean
        bindCommission(commissionBean)
    }

    fun bindCommission(bean: AbsCommissionBean?) {
        // A null bean falls back to placeholders rather than blanks.
        viewBinding.tvStockCode.text = bean?.stockCode ?: "--"
        viewBinding.tvStockName.text = bean?.stockName ?: "--"
        viewBinding.tvAction.text = bean?.transactionDirectionDesc() ?: "--"
        // Buy is shown in red and sell in blue; a null bean or any other direction uses the
        // secondary text colour.
        val color = when (bean?.direction) {
            TransactionDirection.BUY -> R.color.hxui_common_color_transform_red
            TransactionDirection.SELL -> R.color.hxui_common_color_transform_blue
            else -> R.color.hxui_common_color_text2
        }
        viewBinding.tvAction.setTextColorResource(color)
    }

    override fun onCreate() {
        super.onCreate()

        loadIntentData(intent)
    }

    override fun onNewIntent(intent: HXIntent?) {
        super.onNewIntent(intent)

        // Reading the intent again lets a page that is already open show the newly passed
        // commission.
        loadIntentData(intent)
    }
}
