/*
 * Hosts a draggable circular entry and a fan-shaped close zone, and decides whether the entry
 * shows a rotating list of stocks, one stock, or plain words. onFinishInflate must run first,
 * because it binds the lateinit views and the data client that every other method uses.
 * onForeground reads a stored switch, then lets TimeDetector callbacks control visibility and call
 * entranceDataClient.request(). Results come back through onReceiveData or onEmptyData, which
 * choose between startCarousel, showStock and showWords. carouselIterator and carouselRunnable
 * hold the rotation state; stopCarousel clears both, and startCarousel reuses or rebuilds them.
 */
package com.evtanix.android.component.yidong.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.RelativeLayout

import com.evtanix.android.component.yidong.SelfStockYidongStockInfo
import com.evtanix.android.component.yidong.dpbidyd.common.MyIterator
import com.evtanix.android.component.yidong.dpbidyd.common.SelfStockSettingDialogHelper
import com.evtanix.android.component.yidong.dpbidyd.common.TimeDetector
import com.evtanix.android.component.yidong.dpbidyd.common.TimerHelper
import com.evtanix.android.component.yidong.dpbidyd.model.EntranceDataBean
import com.evtanix.android.component.yidong.dpbidyd.model.SelfStockBidYDItemBean
import com.evtanix.android.component.yidong.dpbidyd.request.EntranceDataClient
import com.evtanix.android.component.yidong.dpbidyd.request.SelfStockAbsDataClient
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 浮动入口，包含圆形入口和扇形关闭区域
 */
class FloatGroupLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs),
        SelfStockAbsDataClient.OnDataReceiveListener<EntranceDataBean>,
        AbsListView.OnScrollListener {

    /**
     * 圆形的浮动入口
     */
    private lateinit var circleView: CircleView

    /**
     * 扇形的关闭区域
     */
    private lateinit var sectorView: SectorView

    /**
     * 入口开关设置的弹框
     */
    private var dialog: IDialog? = null

    /**
     * 接口请求
     */
    private lateinit var entranceDataClient: EntranceDataClient

    /**
     * 轮播Runnable
     */
    private var carouselRunnable: Runnable? = null

    /**
     * 循环数据集迭代器
     */
    private var carouselIterator: MyIterator? = null

    /**
     * These helpers have no instance of their own, so each one that touches views takes the layout
     * as an explicit argument.
     */
    companion object {

        /**
         * Used as the circle's click handler; the clicked view is ignored and the same frame opens
         * on every click.
         */
        private fun openEntranceFrame(v: View) {
            // 跳转到固定的页面Id 2453
            val eqGotoFrameAction = EQGotoFrameAction(1, 2453)
            HqCoreUtils.gotoAction(eqGotoFrameAction)
        }

        /**
         * Run by carouselRunnable: each call moves the cycling iterator forward by one entry and
         * shows it in the circle.
         */
        private fun showCarouselStock(layout: FloatGroupLayout, iterator: MyIterator) {
            layout.circleView.showStock(iterator.next())
        }

        /**
         * Builds [name, change] pairs in stockData order by looking up the price map with
         * stockCode + market joined with no separator, e.g. "600000" + "17" gives "60000017". A
         * missing entry yields two empty strings, and every pair must still pass startCarousel's
         * numeric-or-percent filter.
         */
        private fun buildCarouselItems(size: Int, data: EntranceDataBean,
                                       layout: FloatGroupLayout, map: MutableMap<String, SelfStockYidongStockInfo>) {
            val list = ArrayList<Array<String>>(size)
            // The `!!` relies on the only caller invoking this when size > 0, so stockData is
            // non-null there.
            for (item in data.stockData!!) {
                val info = map[item.stockCode + item.market]
                val values = Array(2) { "" }
                values[0] = info?.mStockName ?: ""
                values[1] = info?.mZDFValue ?: ""
                list.add(values)
            }
            layout.startCarousel(list)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        circleView = findViewById(R.id.circle_view)
        sectorView = findViewById(R.id.sector_zone)

        // The close zone starts hidden and is positioned only by onLayout.
        sectorView.visibility = View.GONE

        sectorView.setOnCloseListener(object : SectorView.OnCloseListener {
            override fun onClose() {
                Logger.c("AM_DP_BID", "FloatGroupLayout_onClose(): close float entrance.")
                sectorView.visibility = View.GONE

                // Records that the settings dialog has been shown, so the helper's flag is set
                // before any dialog is created.
                if (!SelfStockSettingDialogHelper.isDialogShown()) {
                    SelfStockSettingDialogHelper.setDialogShown(true)
                }

                // Prevents a second dialog from stacking on one that is still open.
                if (dialog?.isShowing == true) {
                    Logger.e("AM_DP_BID", "FloatGroupLayout_onClose(): return cause dialog is showing.")
                    return
                }

                dialog = SelfStockSettingDialogHelper.createDialog(context)
                // Dismissing the dialog re-runs onForeground, so a switch turned off in the dialog
                // hides the entry right away.
                dialog?.addDismissListener { onForeground() }
            }
        })

        // The sector view listens to both drag and selection changes of the circle.
        circleView.setOnDragListener(sectorView)
        circleView.setOnSelectChangeListener(sectorView)
        circleView.setOnClickListener(::openEntranceFrame)

        entranceDataClient = EntranceDataClient()
        // The cast only changes the listener's type argument to its nullable form; generics are
        // erased, so nothing is checked at runtime.
        @Suppress("UNCHECKED_CAST")
        entranceDataClient.listener = this as SelfStockAbsDataClient.OnDataReceiveListener<EntranceDataBean?>
    }

    /**
     * 切到后台
     */
    fun onBackground() {
        // The carousel is stopped only if the circle was visible, because a hidden circle has no
        // rotation running.
        if (circleView.visibility == View.VISIBLE) {
            circleView.onBackground()
            stopCarousel()
        }
        // subscribe2 is called only while the whole layout is visible, but real-time updates are
        // stopped in every case.
        if (visibility == View.VISIBLE) {
            entranceDataClient.subscribe2()
        }
        entranceDataClient.stopRealTimeUpdates()
    }

    /**
     * 切到前台
     */
    fun onForeground() {
        // If the switch key was never written it defaults to true, so the entry shows by default.
        if (!SPUtils.getInstance("sp_name_dp_bid").getBoolean("sp_key_dp_bid_entrance_switch", true)) {
            Logger.c("AM_DP_BID", "FloatGroupLayout_onforeground(): switch is close")
            circleView.visibility = GONE
            visibility = GONE
            return
        }

        TimeDetector.detect(object : TimeDetector.OnTriggerListener {
            override fun onChange() {
                Logger.c("AM_DP_BID", "FloatGroupLayout_onforeground_onchange()")
                stopCarousel()
                entranceDataClient.subscribe2()
                entranceDataClient.stopRealTimeUpdates()
                circleView.showWords(false)
            }

            override fun onShow() {
                circleView.visibility = View.VISIBLE
                visibility = View.VISIBLE
                circleView.onForeground()

                val auctionMatchEnd = WeituoDateTimeManager.isAuctionMatchEnd()
                val afterOpenDelay = WeituoDateTimeManager.isAfterOpenDelay()

                // This when has no else branch. Outside the auction window, once the match has
                // ended and before the open delay, nothing is changed and the circle keeps its
                // current content.
                when {
                    TimeDetector.isInAuctionWindow() -> {
                        entranceDataClient.request()
                        Logger.c("AM_DP_BID", "FloatGroupLayout_onforeground_onshow(): in bid")
                    }
                    !auctionMatchEnd || afterOpenDelay -> {
                        circleView.showWords(false)
                        Logger.c("AM_DP_BID", "FloatGroupLayout_onforeground_onshow(): before 916 or after 936")
                    }
                }
            }

            override fun onHide() {
                Logger.c("AM_DP_BID", "FloatGroupLayout_onforeground_hide()")
                circleView.onBackground()
                circleView.visibility = View.GONE
                if (visibility == View.VISIBLE) {
                    entranceDataClient.subscribe2()
                }
                visibility = View.GONE
            }

            override fun onNotify() {
                Logger.c("AM_DP_BID", "FloatGroupLayout_onforeground_notifyReq()")
                entranceDataClient.request()
            }

        })
    }

    /**
     * Replaces RelativeLayout's positioning: only the circle and the sector are laid out, and any
     * other child is skipped.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)

                if (child.visibility == GONE) {
                    continue
                }

                if (child == circleView) {
                    // An empty current rect means the circle has not been placed yet, so it falls
                    // back to its default rect. Otherwise the dragged position survives each
                    // relayout.
                    if (circleView.currentRect().isEmpty) {
                        circleView.customLayout(circleView.defaultRect())
                    } else {
                        circleView.customLayout(circleView.currentRect())
                    }
                }

                if (child == sectorView) {
                    // 居于右下角
                    child.layout(width - child.measuredWidth, height - child.measuredHeight,
                            width, height)
                }
            }
        }
    }

    override fun onEmptyData() {
        Logger.c("AM_DP_BID", "FloatGroupLayout_onEmptyData()")
        stopCarousel()
        val auctionMatchEnd = WeituoDateTimeManager.isAuctionMatchEnd()
        when {
            // Default showWords() is used only between the auction match end and the open delay;
            // every other time uses showWords(false).
            auctionMatchEnd && !WeituoDateTimeManager.isAfterOpenDelay() -> circleView.showWords()
            else -> circleView.showWords(false)
        }
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (circleView.visibility != View.VISIBLE) {
            return
        }
        if (visibility != View.VISIBLE) {
            return
        }
        // Every scroll callback dims the circle, but only while both the circle and this layout
        // are visible.
        circleView.dim()
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

    }

    override fun onReceiveData(data: EntranceDataBean, isAppendData: Boolean) {
        // A null or empty stockData both give size 0.
        val size = if (data.stockData?.isEmpty() == true) 0 else data.stockData?.size ?: 0
        Logger.c("AM_DP_BID",
                "FloatGroupLayout_onReceiveData(): append data -> $isAppendData, size = $size" +
                        ", and isCallAuction = ${data.callAuction}")
        // Stock prices are fetched only when the data is flagged as call auction and the clock is
        // inside the auction window. The carousel is then built asynchronously from the returned
        // price map.
        if (data.callAuction && TimeDetector.isInAuctionWindow()) {
            Logger.c("AM_DP_BID", "FloatGroupLayout_onReceiveData(): inbid")
            if (size > 0) {
                val mutableList = data.stockData!!.toStockInfoList()
                entranceDataClient.requestStockPrice(mutableList) {
                    buildCarouselItems(size, data, this, it)
                }
            } else {
                stopCarousel()
                if (WeituoDateTimeManager.isAuctionMatchEnd()) {
                    circleView.showWords()
                } else {
                    circleView.showWords(false)
                }
            }
        } else {
            // Non-auction data never keeps an older rotation running.
            stopCarousel()

            val afterOpenDelay = WeituoDateTimeManager.isAfterOpenDelay()
            if (afterOpenDelay) {
                Logger.c("AM_DP_BID", "FloatGroupLayout_onReceiveData(): no bid and after 936")
                entranceDataClient.subscribe2()
                entranceDataClient.stopRealTimeUpdates()
                circleView.showWords(false)
            } else {
                Logger.c("AM_DP_BID", "FloatGroupLayout_onReceiveData(): no bid and before 936, size = $size")
                when {
                    // With two or more stocks the raw callAuctionRise strings are rotated, with
                    // "--" in place of null; these values are not run through FormatUtils.
                    size > 1 -> {
                        startCarousel(data.stockData!!.mapTo(ArrayList(size)) {
                            arrayOf(it.stockName ?: "--", it.callAuctionRise ?: "--")
                        })
                    }
                    size > 0 -> {
                        // A single stock is shown once, with its change formatted by FormatUtils,
                        // and no timer is scheduled.
                        circleView.showStock(data.stockData!![0].stockName, FormatUtils.formatNumberOrPercent(data.stockData!![0].callAuctionRise))
                    }
                    else -> circleView.showWords(false)
                }
            }
        }
    }

    /**
     * 停止轮播以及数据准备工作
     */
    private fun stopCarousel() {
        // Clearing the iterator forces the next startCarousel to build a fresh iterator instead of
        // updating this one.
        carouselIterator = null
        carouselRunnable?.let { TimerHelper.cancel(it) }
    }

    /**
     * 轮播个股数据
     * @param iteratorData 个股数据
     */
    private fun startCarousel(iteratorData: ArrayList<Array<String>>) {
        Logger.c("AM_DP_BID", "FloatGroupLayout_startCarousel(): data size = ${iteratorData.size}")
        val list = ArrayList<Array<String>>()
        for (s in iteratorData) {
            Logger.c("AM_DP_BID", "FloatGroupLayout_startCarousel(): index 1 val = ${s[1]}")
            // Keeps only entries whose second value is numeric or ends with "%"; for example
            // "1.25%" passes.
            if (RegexUtils.isNumeric(s[1]) || s[1].endsWith("%")) {
                list.add(s)
            }
        }
        if (list.isEmpty()) {
            Logger.c("AM_DP_BID", "FloatGroupLayout_startCarousel(): return cause list is empty after filter")
            // When every entry is filtered out, the default words are shown instead of a rotation.
            circleView.showWords()
            return
        }
        Logger.c("AM_DP_BID", "FloatGroupLayout_startCarousel(): after filter data size = ${list.size}")

        val currentIterator = carouselIterator
        // When a rotation is already running, only its data is swapped, so the scheduled runnable
        // and its timing are kept.
        if (currentIterator != null) {
            // 已经存在正在轮播数据, 直接更新数据源即可
            currentIterator.updateData(list)
            return
        }

        // Cancels any leftover runnable before a new one is scheduled, so two runnables never
        // drive the circle at once.
        stopCarousel()

        carouselIterator = MyIterator.create(list).apply {
            // CYCLE mode lets next() keep cycling through the list instead of running out.
            model = MyIterator.Model.CYCLE

            carouselRunnable = Runnable {
                showCarouselStock(this@FloatGroupLayout, this)
            }
            // The runnable is passed to TimerHelper with a 10000L argument, and nothing is shown
            // until TimerHelper invokes it.
            TimerHelper.schedule(carouselRunnable!!, 10000L)
        }
    }

    /**
     * 将原始个股数据转换为只包含代码和市场的SelfStockYidongStockInfo列表
     *
     * @return List<SelfStockYidongStockInfo>
     */
    private fun List<SelfStockBidYDItemBean>.toStockInfoList(): MutableList<SelfStockYidongStockInfo> {
        // Copies only the code and market of each item, which is all requestStockPrice needs; the
        // result keeps the source order.
        return mutableListOf<SelfStockYidongStockInfo>().also {
            forEach { each ->
                it.add(SelfStockYidongStockInfo().apply {
                    mStockCode = each.stockCode
                    mMarket = each.market
                })
            }
        }
    }

}
