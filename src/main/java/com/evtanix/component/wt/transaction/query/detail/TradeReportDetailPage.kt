/*
 * Adds a transaction header to the key/value list page, showing stock code, stock name and action
 * text, with the action colored by trade direction. The header comes from the intent param
 * "transaction_bean" and is loaded on create and again on every new intent. This class's
 * loadIntentData is private and separate from the parent's, so both run during onCreate.
 */
package com.evtanix.component.wt.transaction.query.detail

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

open class TradeReportDetailPage : KeyValueListPage() {


    private fun loadIntentData(intent: HXIntent?) {
        val param = intent?.param ?: return
        // A missing or non-matching value passes null, which clears the texts and uses the neutral
        // color.
        val bean = param.get("transaction_bean") as? AbsTransactionBean
        showTransaction(bean)
    }

    fun showTransaction(bean: AbsTransactionBean?) {
        viewBinding.apply {
            tvStockCode.text = bean?.stockCode
            tvStockName.text = bean?.stockName
            tvAction.text = bean?.secondaryName
            // BUY maps to red, SELL to blue, and any other direction or null to the neutral text
            // color.
            tvAction.setTextColorResource(
                when (bean?.direction) {
                    TransactionDirection.BUY -> R.color.hxui_common_color_transform_red
                    TransactionDirection.SELL -> R.color.hxui_common_color_transform_blue
                    else -> R.color.hxui_common_color_text2
                }
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadIntentData(intent)
    }

    override fun onNewIntent(intent: HXIntent?) {
        super.onNewIntent(intent)
        loadIntentData(intent)
    }
}
