/*
 * Builds the content of the new-issue reminder dialog. On construction it inflates its layout into
 * itself and writes a header with the stock count. It then inflates one row per StockModel,
 * showing code, name and price, and appends each row to newStockAreaContainer in list order.
 */
package com.evtanix.component.wt.ipo.service.view

import android.content.Context
import android.view.LayoutInflater
import com.evtanix.component.wt.ipo.databinding.HxWtIpoRemindAlarmDialogViewBinding
import com.evtanix.component.wt.ipo.databinding.HxWtIpoRemindAlarmItemViewBinding
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout

/**
 * 打新提醒的对话框
 */
class AlarmRemindDialogView(context: Context, private val stockList: List<StockModel>) :
    HXUIRelativeLayout(context) {
    private var binding = HxWtIpoRemindAlarmDialogViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        binding.apply {
            stockNumTip.text = "今日将发行${stockList.size}只新股:"

            stockList.forEach {
                // Inflated with no parent, so the root's XML layout params are dropped and addView
                // gives it the container's default params.
                val item = HxWtIpoRemindAlarmItemViewBinding.inflate(LayoutInflater.from(context))
                item.stockCodeValue.text = it.stockCode
                item.stockNameValue.text = it.stockName
                item.stockSgjgValue.text = it.price

                newStockAreaContainer.addView(item.root)
            }
        }
    }
}
