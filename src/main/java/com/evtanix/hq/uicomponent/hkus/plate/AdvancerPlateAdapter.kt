/*
 * Shows leading-stock plate rows, each with a plate name and rate plus its leading stock's name,
 * price and rate, coloured from the theme. onBindViewHolder fills each row and then shrinks the
 * price and rate font until both fit on one line. A row click sends a tracking event, stores the
 * whole stock list with the clicked index, and opens a stock page for that row's code and market.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 领涨板块Adapter
 *
 * @property periodLayout 时间段Layout
 */
class AdvancerPlateAdapter @JvmOverloads constructor(context: Context, val periodLayout: HkUsPlateLayout? = null) :
    HkUsPlateAdapter<AdvancerPlateDataModel, AdvancerPlateItemViewHolder>(context) {

    /**
     * 记录文字宽度
     */
    private val paint: Paint = Paint()

    /**
     * 计算领涨股价字体大小，使股价与涨幅能在同一行放下
     */
    private fun calculateAdvancerPriceSize(holder: AdvancerPlateItemViewHolder, item: AdvancerPlateDataModel) {
        // Width left for price and rate is the row width minus 8dp, the same 8dp given to the
        // price's right margin; before layout the width is 0, so the method returns without
        // resizing.
        val leftWidth = holder.itemView.width -
            HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_8)
        // The shared paint is reset to the 12dp starting size on every call, so a shrink done for
        // one row never carries over to the next.
        paint.textSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_12)
        val advancerPriceSize = paint.textSize
        val advancerPrice = item.advancerPrice
        val advancerRate = item.advancerRate
        if (advancerPrice.isNullOrEmpty() || advancerRate.isNullOrEmpty() || leftWidth <= 0) {
            return
        }
        var index = advancerPriceSize
        // Lowers the size by 0.5px per pass until the two measured widths together are narrower
        // than leftWidth; e.g. starting at 36px, if the pair first fits at 34px the loop runs four
        // times.
        while (paint.measureText(advancerPrice) + paint.measureText(advancerRate) >= leftWidth) {
            index -= 0.5f
            paint.textSize = index
        }
        holder.advancerPrice?.setTextSize(TypedValue.COMPLEX_UNIT_PX, index)
        holder.advancerRate?.setTextSize(TypedValue.COMPLEX_UNIT_PX, index)
    }

    /**
     * 按当前页面上报条目点击埋点
     */
    private fun handleItemClickUmsEvent() {
        val curUiManager = HqCoreUtils.getCurUiManager2()
        if (curUiManager != null && curUiManager.currentPage != null) {
            // Only page ids 2397 and 2398 map to a tracking key; any other page, or no current
            // page, sends nothing.
            when (curUiManager.currentPage.id) {
                2397 -> {
                    HqCollectUtils.trackClick("hq_4_2_1_9")
                }
                2398 -> {
                    HqCollectUtils.trackClick("hq_7_1_1_16")
                }

                else -> {
                }
            }
        }
    }

    /**
     * 获取当前时间段。
     */
    private fun postPeriodParam() {
        if (periodLayout != null) {
            val currentTimeSpan: PlatePeriodBean? = periodLayout.getCurrentPeriod()
            if (currentTimeSpan != null) {
                val id = currentTimeSpan.id
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Tracking runs before the data checks, so it is sent even for a row without code or
        // market.
        handleItemClickUmsEvent()
        val data = dataList[position]
        data?.let {
            val stockCode = it.stockCode
            val marketID = it.marketID
            // Navigation needs both a code and a market id; the stock list is saved before the
            // jump action fires.
            if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(marketID)) {
                saveTitleLabelListStruct(position)
                val eqAction = EQGotoUnknownFrameAction.createForMarket(2281, it.marketID)
                val stock = EQBasicStockInfo(it.stockName, it.stockCode, it.marketID)
                postPeriodParam()
                // The param is dispatched before it is attached to the action, which also carries
                // the row's market id.
                EQGotoParam(1, stock).apply {
                    dispatchToAll()
                }.let { param ->
                    eqAction.setParam(param)
                }
                HqCoreUtils.gotoAction(eqAction)
            }
        }
    }

    override fun onBindViewHolder(holder: AdvancerPlateItemViewHolder, position: Int) {
        val data = dataList[position]
        data?.let {
            val plateTitle = holder.plateTitle
            val plateRate = holder.plateRate
            val advancerTitle = holder.advancerTitle
            val advancerPrice = holder.advancerPrice
            val advancerRate = holder.advancerRate

            plateTitle?.text = it.plateName
            plateRate?.text = it.plateRate
            plateRate?.setTextColor(HqCoreUtils.getThemeColor(it.plateRateColor, context))

            advancerTitle?.text = it.advancerName
            advancerPrice?.text = it.advancerPrice
            advancerPrice?.setTextColor(HqCoreUtils.getThemeColor(it.advancerPriceColor, context))
            // The 8dp right margin is applied on every bind; layout params that are not
            // ConstraintLayout ones are left unchanged.
            val layoutParams = advancerPrice?.layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.rightMargin = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_8)
            }
            advancerRate?.text = it.advancerRate
            advancerRate?.setTextColor(HqCoreUtils.getThemeColor(it.advancerRateColor, context))

            calculateAdvancerPriceSize(holder, it)
            // The listener captures the position at bind time and reads dataList at that index
            // when clicked.
            holder.itemView.setOnClickListener { onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvancerPlateItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.hx_hangqing_hkus_advancer_plate_item_layout, parent, false)
        return AdvancerPlateItemViewHolder(itemView)
    }
}
