/*
 * Shows the latest market-move record as one line of time, sector name, coloured sector change and
 * news, plus a stock name and change, each of which opens a detail page when tapped. Data flows in
 * through two listener interfaces that initYidongManager registers. History or real-time data goes
 * to handleDataModel, which fills the time and news and asks the manager to subscribe the record's
 * stock list, and onZDFDataRecived fills the sector and stock fields. latestRecord merges these
 * partial updates with copy, so each source keeps the fields the other set. removeYidongManager
 * unregisters both listeners.
 */
package com.evtanix.android.component.yidong.view.yidongrecord

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.yidong.IDataReceiveListener
import com.evtanix.android.component.yidong.IZDFDataReceiveListener
import com.evtanix.android.component.yidong.YidongDataManager
import com.evtanix.android.component.yidong.YidongDataModel
import com.evtanix.android.component.yidong.YidongStockInfo
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class YidongLatestChangeRecord(context: Context, attributeSet: AttributeSet?) : HXUIConstraintLayout(context, attributeSet), IDataReceiveListener, IZDFDataReceiveListener {

    private var dataManager: YidongDataManager? = null
    private var stockInfo: EQBasicStockInfo? = null
    private var bkStockInfo: EQBasicStockInfo? = null
    private val industryInfoViewLazy = lazy {
        findViewById<TextView>(R.id.tv_yidong_latest_change_industry_info)
    }

    private val stockNameViewLazy = lazy {
        findViewById<TextView>(R.id.tv_yidong_latest_change_stock_name)
    }

    private val zhangDieViewLazy = lazy {
        findViewById<TextView>(R.id.tv_yidong_latest_change_stock_zhangdie)
    }

    private val tvYidongLatestChangeIndustryInfo: TextView
        get() = industryInfoViewLazy.value

    private val tvStockName: TextView
        get() = stockNameViewLazy.value

    private val tvZhangDie: TextView
        get() = zhangDieViewLazy.value

    /**
     * The fixed pattern and zone keep the shown time independent of the device's time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA).apply {
        timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    }

    private var latestRecord: YiDongRecord = YiDongRecord()

    /**
     * By default the strings are empty and the colour is -1, which showRecord treats as no colour
     * span.
     */
    data class YiDongRecord(
        val time: String = "",
        val industryName: String = "",
        val industryZhangDie: String = "",
        val news: String = "",
        val industryZhangDieColor: Int = -1
    )

    /**
     * Runs from onFinishInflate, once the child views exist. The record line opens bkStockInfo,
     * while the stock name and change both open stockInfo under one tracking id, and both are null
     * until change data arrives.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_yidong_latest_change_industry_info).setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_58", "大盘异动下方板块")
            openStockDetail(bkStockInfo)
        }

        tvStockName.setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_59", "大盘异动下方个股")
            openStockDetail(stockInfo)
        }
        tvZhangDie.setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_59", "大盘异动下方个股")
            openStockDetail(stockInfo)
        }
    }

    fun removeYidongManager() {
        dataManager?.removeDataReceiveListener(this)
        dataManager?.removeZDFDataReceiveListener(this)
        dataManager = null
    }

    /**
     * No callbacks reach this view until it is registered here; removeYidongManager undoes both
     * registrations.
     */
    fun initYidongManager(manager: YidongDataManager) {
        dataManager = manager
        dataManager?.addDataReceiveListener(this)
        dataManager?.addZDFDataReceiveListener(this)
    }

    fun openStockDetail(stockInfo: EQBasicStockInfo?) {
        // The market is read from the given info, so a null info yields a null market and a null
        // parameter.
        val detailAction: EQAction = EQGotoUnknownFrameAction(1, 2205, 1.toByte(), stockInfo?.mMarket).apply {
            setParam(EQGotoParam(1, stockInfo))
        }
        HqCoreUtils.gotoAction(detailAction)
    }

    private fun handleDataModel(yidongDataModel: YidongDataModel) {
        // Only the model's last item is shown.
        val record = yidongDataModel.items[yidongDataModel.items.size - 1]
        GlobalHandler.c {
            // 标题中板块名之后的部分作为异动内容，找不到板块名时取整个标题
            val industryName = record.title.indexOf(record.bkName).takeIf {
                it != -1
            }?.let {
                record.title.substring(it + record.bkName.length)
            }?: record.title
            // record.time is read as seconds and scaled to milliseconds, so 60 becomes 60000.
            showRecord(latestRecord.copy(
                time = timeFormat.format(Date(record.time.toLong() * 1000)),
                news = industryName))
        }
        // Sector and stock names are not taken from this record; onZDFDataRecived fills them.
        dataManager?.subscribeStockInfos(record.stockList)
    }

    private fun showRecord(record: YiDongRecord) {
        latestRecord = record
        SpannableString("${record.time} ${record.industryName}${record.industryZhangDie} ${record.news}").apply {
            // Nothing is coloured until both a change text and a colour other than -1 are set.
            if (record.industryZhangDie.isNotEmpty() && record.industryZhangDieColor != -1) {
                // With time "09:30", name "AB" and change "(1.2%)", the span starts at 5+1+2 = 8
                // and ends at 15, one past the change, so it also covers the following space.
                val startIndex = record.time.length + 1 + record.industryName.length
                val endIndex = startIndex + record.industryZhangDie.length + 1
                setSpan(
                    ForegroundColorSpan(record.industryZhangDieColor),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            tvYidongLatestChangeIndustryInfo.text = this
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * Null or empty lists are ignored and only the first model is used, the same as in
     * onRealDataReceive.
     */
    override fun onHistoryDataReceive(data: ArrayList<YidongDataModel>?) {
        data?.let {
            if (it.isNotEmpty()) {
                handleDataModel(it[0])
            }
        }
    }

    override fun onRealDataReceive(data: ArrayList<YidongDataModel>?) {
        data?.let {
            if (it.isNotEmpty()) {
                handleDataModel(it[0])
            }
        }
    }

    override fun onZDFDataRecived(stockInfos: ArrayList<YidongStockInfo>?) {
        stockInfos?.let {
            // Fewer than two entries are ignored. Entry 0 is taken as the sector and entry 1 as
            // the stock, and both are kept for the click handlers.
            if (it.size >= 2) {
                GlobalHandler.c {
                    val bkStockInfo = it[0]
                    val stockInfo = it[1]
                    this.bkStockInfo = bkStockInfo
                    this.stockInfo = stockInfo
                    val bkName = bkStockInfo.name
                    // A leading plus sign is dropped and the result is wrapped in parentheses:
                    // "+1.20%" shows as "(1.20%)" and "-0.5%" as "(-0.5%)".
                    val bkZhangDie = if (bkStockInfo.mZDFValue.startsWith("+")) {
                        "(${bkStockInfo.mZDFValue.substring(1)})"
                    } else {
                        "(${bkStockInfo.mZDFValue})"
                    }
                    showRecord(latestRecord.copy(
                        industryName = bkName,
                        industryZhangDie = bkZhangDie,
                        industryZhangDieColor = bkStockInfo.mZDFColor))
                    tvStockName.text = stockInfo.name
                    // The stock change drops a leading plus sign the same way but gets no
                    // parentheses.
                    tvZhangDie.text = if (stockInfo.mZDFValue.startsWith("+")) {
                        stockInfo.mZDFValue.substring(1)
                    } else {
                        stockInfo.mZDFValue
                    }
                    tvZhangDie.setTextColor(stockInfo.mZDFColor)
                    // The view becomes visible only here, after change data has arrived.
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
