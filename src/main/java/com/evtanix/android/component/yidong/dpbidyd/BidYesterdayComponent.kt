/*
 * Shows a list section of BidYesterdayDataBean rows, switching between the list and an empty-state
 * layout, and opens a stock page when a row is tapped. onFinishInflate binds the title bar and
 * empty-state views and starts in the empty state. stuffData later swaps in rows and fills two
 * lists: dataList, which holds the same bean objects passed to super.setData, and stockList, which
 * backs getStockList. onReceiveStockPrice edits those beans in place and pushes them to the list
 * again.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evtanix.android.component.yidong.YidongStockInfo
import com.evtanix.android.component.yidong.dpbidyd.model.BidYesterdayDataBean
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService
import com.evtanix.android.hangqing.service.share.HQShareService
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class BidYesterdayComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AbsSectionLayout<BidYesterdayDataBean>(context, attrs) {

    private val TAG = "BidYesterdayComponent"

    private lateinit var titleBar: DpBidCommonTitlebar

    private var noStockLayout: LinearLayout? = null

    private var noStockDesc: TextView? = null

    private var noStockDesc2: TextView? = null

    private var noStockImage: ImageView? = null

    /**
     * Stays -1 until initGridView runs; showNoStock sets it again on every call.
     */
    @DrawableRes
    private var noStockImageRes = -1

    private fun getThemeColor(@ColorRes resId: Int) = ThemeManager.getColor(context, resId)

    private fun initGridView() {
        // titleBar must be bound before showNoStock runs below, since showNoStock reads this
        // lateinit field and would throw otherwise.
        titleBar = findViewById(R.id.dp_bid_yesterday_titlebar)
        with(titleBar) {
            setTitleText(resources.getString(R.string.dp_bid_yesterday_title))
            showShareBtn(HqCorePropertyUtils.getProperty().shareEnabled)
            // A null right text hides the right text view, though it keeps its space.
            setRightText(null)
            showDesc(true, resources.getString(R.string.dp_bid_yesterday_desc))
            setOnShareBtnClickListener {
                HQRuntime.getHQService(HQShareService::class.java).handleDpBidShare(this@BidYesterdayComponent)
            }
        }

        // These casts throw if an id resolves to null or to another view type, so the inflated
        // layout must contain all four views.
        noStockLayout = findViewById<View>(R.id.no_ydbk_layout) as LinearLayout
        noStockDesc = findViewById<View>(R.id.no_ydbk_des) as TextView
        noStockDesc2 = findViewById<View>(R.id.no_ydbk_des2) as TextView
        noStockImage = findViewById<View>(R.id.no_ydbk_img) as ImageView
        noStockImageRes = R.drawable.dby_kanduo_nostock
        // The component starts empty until stuffData delivers rows.
        showNoStock()
    }

    private fun showNoStock() {
        showGridList(false)
        // The share button stays hidden while empty, whatever shareEnabled says.
        titleBar.showShareBtn(false)
        noStockImageRes = R.drawable.dby_kanduo_nostock
        noStockLayout?.visibility = View.VISIBLE
        // The drawable is resolved through ThemeManager on each call, so the image follows the
        // current theme.
        noStockImage?.setBackgroundResource(
            ThemeManager.getDrawableRes(Utils.getAppContext(), noStockImageRes)
        )
        val descColor = getThemeColor(R.color.gray_666666)
        noStockDesc?.setTextColor(descColor)
        noStockDesc2?.setTextColor(descColor)
        noStockDesc?.text = resources.getString(R.string.dby_bankuai_no_stock_des)
        noStockDesc2?.text = resources.getString(R.string.dby_bankuai_no_stock_des2)
    }

    fun initTheme() {
        titleBar.initTheme()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initGridView()
    }

    /**
     * A null or empty list clears both lists and shows the empty state; otherwise the rows are
     * shown and copied into dataList.
     */
    fun stuffData(datas: List<BidYesterdayDataBean>?, isHistory: Boolean) {
        Logger.info("AM_DP_BID", "${TAG}_stuffData")
        if (datas.isNullOrEmpty()) {
            showNoStock()
            stockList.clear()
            dataList.clear()
            return
        }
        showGridList(true)
        titleBar.showShareBtn(HqCorePropertyUtils.getProperty().shareEnabled)
        noStockLayout?.visibility = View.GONE
        // The array holds the same bean objects as dataList, so later in-place price edits change
        // those beans too.
        super.setData(datas.toTypedArray())
        dataList.clear()
        dataList.addAll(datas)
        // For history data stockList is left empty, so getStockList returns nothing.
        if (!isHistory) {
            stockList.clear()
            stockList.addAll(datas.map {
                EQBasicStockInfo(it.stockName, it.stockCode, it.market)
            })
        } else {
            stockList.clear()
        }
    }

    var dataList = arrayListOf<BidYesterdayDataBean>()

    override fun handleItemClick(position: Int, item: BidYesterdayDataBean?) {
        if (item == null) {
            Logger.e("AM_DP_BID", "${TAG}_handleItemClick(): data is empty position = $position")
            return
        }
        // The frame id comes from FrameSwitchService, with the item's market passed as both market
        // arguments.
        val frameId: Int = HQRuntime.getHQService(FrameSwitchService::class.java)
            .switchFrame(2205, item.market, item.market)
        val action: EQAction = EQGotoFrameAction(1, frameId)
        val param =
            EQGotoParam(1, EQBasicStockInfo(item.stockName, item.stockCode, item.market))
        action.setParam(param)
        HqCoreUtils.gotoAction(action)
    }

    /**
     * getStockList returns this list itself, so callers see the later clears and refills done by
     * stuffData.
     */
    private val stockList = arrayListOf<EQBasicStockInfo>()

    override fun getStockList(): List<EQBasicStockInfo> {
        return stockList
    }

    fun onReceiveStockPrice(stockInfoMap: Map<String, YidongStockInfo>?) {
        if (stockInfoMap == null) return
        var changed = false
        for (item in dataList) {
            // The key joins code and market with nothing between them, so code "600000" and market
            // "17" give "60000017"; rows with no match are skipped.
            val stockInfo = stockInfoMap[item.stockCode + item.market] ?: continue
            // A null change value is shown as "--".
            item.callAuctionRise = stockInfo.mZDFValue ?: "--"
            changed = true
        }
        // The list is pushed again only when at least one row matched.
        if (changed) {
            super.setData(dataList.toTypedArray())
        }
    }
}
