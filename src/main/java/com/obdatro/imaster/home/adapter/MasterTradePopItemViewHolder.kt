/*
 * Binds one MasterTradePopBean to a list row. initView looks up the date and info text views once,
 * and bindViewHolder copies the bean's tradeDate and showInfo into them for each position.
 */
package com.obdatro.imaster.home.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.R
import com.obdatro.imaster.home.bean.MasterTradePopBean

class MasterTradePopItemViewHolder(viewGroup: ViewGroup) :
    BaseViewHolder<MasterTradePopBean>(R.layout.item_master_trade_pop, viewGroup, false) {

    private lateinit var tvDate: TextView// 日期
    private lateinit var tvInfo: TextView// 信息

    /**
     * The lateinit fields are set only here, so bindViewHolder needs this to have run first.
     */
    override fun initView() {
        tvDate = itemView.findViewById(R.id.tvDate)
        tvInfo = itemView.findViewById(R.id.tvInfo)
    }

    override fun bindViewHolder(pos: Int, bean: MasterTradePopBean) {
        tvDate.text = bean.tradeDate
        tvInfo.text = bean.showInfo
    }
}
