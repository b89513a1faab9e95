/*
 * Binds one stock row of a multi-type list into its name, code, extra, type-icon, change-percent
 * and price views, and opens the stock's intraday detail page on tap. initView must run before
 * bindViewHolder, since it fills the lateinit views the binder writes. The data list is read by
 * position: 0 is the extra value, 1 the change percent and 2 the price.
 */
package com.obdatro.imaster.shortline.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evtanix.sdksupport.utils.HXSdkJumpUtils
import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.THSMarketUtils
import com.obdatro.imaster.quotation.utils.StockTextViewFormat
import com.jalvirex.android.quotation.R
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.utils.Arith
import com.jalvirex.aqf.utils.NumberUtils
import com.jalvirex.aqf.utils.StockIconDisplayUtil

class HotStockViewHolder(viewGroup: ViewGroup, private var fields: IntArray) : BaseViewHolder<MultiTypeListBean>(R.layout.item_fm_shortline_succesive_harden_stock, viewGroup, false) {

    private lateinit var tvName: TextView
    private lateinit var tvCode: TextView
    private lateinit var tvExtra: TextView
    private lateinit var iconType: ImageView
    private lateinit var tvUpper: TextView
    private lateinit var tvNow: TextView

    override fun initView() {
        tvName = itemView.findViewById(R.id.tv_name)
        tvCode = itemView.findViewById(R.id.tv_code)
        tvExtra = itemView.findViewById(R.id.tv_extra)
        iconType = itemView.findViewById(R.id.icon_type)
        tvUpper = itemView.findViewById(R.id.tv_up_per)
        tvNow = itemView.findViewById(R.id.tv_now)
    }

    /**
     * Index 1 is parsed once into increaseVal, which both formatters receive. For example, "--" or
     * an empty string gives 0.0, and "--" is also shown as is instead of being formatted.
     */
    override fun bindViewHolder(pos: Int, bean: MultiTypeListBean) {
        tvName.text = bean.name
        tvCode.text = bean.code
        // Index 0 goes through Arith.formatNumZH with 2 as its second argument, where
        // SuccessiveHardenViewHolder shows it raw.
        tvExtra.text = Arith.formatNumZH(bean.data[0].toString(),2)
        StockIconDisplayUtil.show(iconType,bean)
        val increasePercent = bean.data[1].toString()
        val increaseVal = if (TextUtils.isEmpty(increasePercent) || "--" == increasePercent) 0.0 else NumberUtils.getDoubleValue(increasePercent)
        if ("--" == increasePercent) {
            tvUpper.text = increasePercent
        } else {
            StockTextViewFormat.stockFormatTvByType(tvUpper, increasePercent, increaseVal, 1, bean.type)
        }
        val now = bean.data[2]
        if ("--" == now) {
            tvNow.text = now
        } else {
            StockTextViewFormat.stockPriceFormatTv(tvNow, now, increaseVal, bean.type)
        }

        // The listener is replaced on each bind, so a recycled row acts on its latest bean. A
        // price of "--" makes the tap do nothing, and the item's context must be an Activity for
        // the cast to hold.
        itemView.setOnClickListener {
            if ("--" != bean.data[2]) {
               HXSdkJumpUtils.jumpToFenShiDetailPage(itemView.context as Activity, bean.code, bean.name, THSMarketUtils.transferHYMarketFromType(bean.type.toString()))
            }
        }

    }
}
