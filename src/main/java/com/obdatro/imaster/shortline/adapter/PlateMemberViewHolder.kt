/*
 * Binds one theme member stock row into name, code, plate, change-percent and price views, and
 * opens the security's market info screen on tap. initView must run first to fill the lateinit
 * views. The data list is read by position: 0 is the change percent, 1 the price and 2 the plate
 * text.
 */
package com.obdatro.imaster.shortline.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity
import com.obdatro.imaster.quotation.utils.StockTextViewFormat
import com.jalvirex.android.quotation.R
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.utils.NumberUtils

class PlateMemberViewHolder(viewGroup: ViewGroup, private var fields: IntArray) : BaseViewHolder<MultiTypeListBean>(R.layout.item_fm_shortline_themedetail_stock, viewGroup, false) {
    private lateinit var tvName: TextView
    private lateinit var tvCode: TextView
    private lateinit var tvPlate: TextView
    private lateinit var tvUpper: TextView
    private lateinit var tvNow: TextView

    override fun initView() {
        tvName = itemView.findViewById(R.id.tv_name)
        tvCode = itemView.findViewById(R.id.tv_code)
        tvPlate = itemView.findViewById(R.id.tv_plate)
        tvUpper = itemView.findViewById(R.id.tv_up_per)
        tvNow = itemView.findViewById(R.id.tv_now)
    }

    override fun bindViewHolder(pos: Int, bean: MultiTypeListBean) {
        tvName.text = bean.name
        tvCode.text = bean.code
        val data = bean.data
        val increasePercent = data[0].toString()
        // An empty or "--" percent parses to 0.0, and that value goes to both formatters. Unlike
        // the other stock holders here, neither the percent nor the price is checked for "--"
        // before formatting.
        val increaseVal = if (TextUtils.isEmpty(increasePercent) || "--" == increasePercent) 0.0 else NumberUtils.getDoubleValue(increasePercent)
        StockTextViewFormat.stockPriceFormatTv(tvNow, data[1].toString(), increaseVal, bean.type)
        // fields[0] is passed where the other holders pass a literal 1, so fields must hold at
        // least one entry.
        StockTextViewFormat.stockFormatTvByType(tvUpper, data[0].toString(), increaseVal, fields[0], bean.type)
        // An empty plate string is replaced by "--", so the view is never left blank.
        if (TextUtils.isEmpty(data[2].toString())) {
            tvPlate.text = "--"
        } else {
            tvPlate.text = data[2].toString()
        }
        itemView.setOnClickListener {
            SecuritiesMarketInfoActivity.open(itemView.context, bean.name, bean.market, bean.code, bean.type.toString(), bean.cha4SubType)

        }
    }
}
