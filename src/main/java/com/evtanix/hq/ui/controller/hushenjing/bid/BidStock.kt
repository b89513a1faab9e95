/*
 * Shows up to four recent stock entries from the DXJL data request in fixed rows, with separators
 * between them, a tips text for the empty state and a "more" entry. On foreground the component
 * re-themes its views and calls dxjlRequest, subscribing on the main thread only once; each result
 * goes through handleDxjlResult into showModels, which merges new models ahead of the shown ones
 * and binds them to the BidItem rows. Tapping a row saves the distinct stocks of all rows as a
 * list and opens the tapped stock. Views are found lazily, so they must not be touched before
 * inflation finishes.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.common.BaseRelativeComponent
import com.evtanix.android.component.fenshitab.data.DxjlDataModel
import com.evtanix.android.component.fenshitab.data.DxjlDataResultModel
import com.evtanix.android.component.hq.DXJLRequest
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.ShadowDrawable
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.base.HexinUtils
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class BidStock(context: Context, attrs: AttributeSet?) : BaseRelativeComponent(context, attrs), View.OnClickListener {
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.bid_stock_more_layout).setOnClickListener(this)
        // The shadow background is set only outside elder mode, which comes from the XML attribute
        // read in init.
        if (!this.isElder) {
            val autoShadowView = this.mBidStockContainer
            autoShadowView.background = this.mShadowDrawable
        }

        dxjlRequest.dataType = 16
        // Reading mBidItems here first creates the four rows, which also registers their click
        // listeners; maxMsgNum is therefore 4.
        dxjlRequest.maxMsgNum = mBidItems.size
    }

    override fun initTheme() {
        mMoreTv.setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
        mTipsTv.setTextColor(ThemeManager.getColor(context, R.color.gray_323232))
        mShadowDrawable.setShadowColor(ThemeManager.getColor(context, R.color.shadow))

        for (item in mBidItems) {
            item.applyTheme()
        }

        for (s in mSplits) {
            s.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_EEEEEE))
        }
    }

    override fun onForeground() {
        initTheme()
        subscribeDxjlData()
    }

    override fun onBackground() {
        super.onBackground()
        // Background calls requestData with true, while foreground calls it with false and then
        // may subscribe.
        dxjlRequest.requestData(true)
    }

    fun openMore() {
        val btnLabel = context.resources.getString(R.string.more_txt)
        HqCollectUtils.trackButtonClick("hq_3_1_1_36", btnLabel)
        HqCoreUtils.gotoAction(EQGotoFrameAction(1, 2235))
    }

    override fun onClick(v: View?) {
        when {
            v == null -> {
            }
            v.id == R.id.bid_stock_more_layout -> openMore()
            v.tag is BidItem -> {
                val item = v.tag as BidItem
                // The index is the position of the row's code among the distinct non-null codes of
                // all rows in row order: with codes A, B, A, C, tapping the third row gives 0 and
                // the fourth gives 2. A row without a stock gives -1, but openStock then does
                // nothing.
                openStock(item, mBidItems.mapNotNull { it.stockInfo }.map { it.mStockCode }.distinct().indexOf(item.stockInfo?.mStockCode))
            }
        }
    }

    /**
     * One row bound to one model; it uses the outer component as its click listener and stores
     * itself as the row's tag, which is how onClick recognises a row tap.
     */
    inner class BidItem(container: LinearLayout, position: Int) {
        val position: Int
        private val timeView: TextView
        private val nameView: TextView
        private val stateView: TextView
        private val infoView: TextView
        /**
         * Last data color, kept so applyTheme can map it again for a new theme; clearing the row
         * leaves it unchanged.
         */
        private var color = Color.GRAY

        var stockInfo: EQBasicStockInfo? = null
            private set

        init {
            this.position = position

            timeView = container.findViewById<TextView>(R.id.bid_stock_item_time)
            nameView = container.findViewById<TextView>(R.id.bid_stock_item_stock_name)
            stateView = container.findViewById<TextView>(R.id.bid_stock_item_state)
            infoView = container.findViewById<TextView>(R.id.bid_stock_item_info)

            container.setOnClickListener(this@BidStock)
            container.tag = this
        }

        fun applyTheme() {
            timeView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999))
            nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232))
            stateView.setTextColor(HexinUtils.transformColorForTheme(color, getContext()))
            infoView.setTextColor(HexinUtils.transformColorForTheme(color, getContext()))
        }

        /**
         * A null model blanks all four texts and clears stockInfo, so tapping the row no longer
         * opens a stock.
         */
        fun bind(model: DxjlDataModel?) {
            timeView.text = model?.getFormatTime()
            nameView.text = model?.getStockName()
            stateView.text = model?.getShowTypeName()
            infoView.text = model?.getValue()
            stockInfo = if (model != null) {
                color = model.getDataColor()
                stateView.setTextColor(HexinUtils.transformColorForTheme(color, getContext()))
                infoView.setTextColor(HexinUtils.transformColorForTheme(color, getContext()))
                EQBasicStockInfo(model.getStockName(), model.getStockCode(), model.getMarketId())
            } else {
                null
            }
        }

    }

    /**
     * Four rows and three separators, one between each neighbouring pair; showModels indexes
     * mSplits assuming this count.
     */
    private val itemIds = arrayOf(R.id.bid_stock_item_1, R.id.bid_stock_item_2, R.id.bid_stock_item_3, R.id.bid_stock_item_4)
    private val splitIds = arrayOf(R.id.bid_stock_split_1, R.id.bid_stock_split_2, R.id.bid_stock_split_3)

    /**
     * Each lazy view resolves through findViewById, so first access must come after the layout is
     * inflated.
     */
    private val mBidItems by lazy {
        Array(itemIds.size) {
            BidItem(findViewById(itemIds[it]) as LinearLayout, it)
        }
    }

    private val mSplits by lazy {
        Array(splitIds.size) {
            findViewById<View>(splitIds[it])
        }
    }
    private val mMoreTv by lazy {  findViewById(R.id.hushen_firstpage_more_text) as TextView }
    private val mBidStockContainer by lazy {  findViewById<LinearLayout>(R.id.bid_stock_list_container) }
    private val mTipsTv by lazy {  findViewById<TextView>(R.id.bid_stock_tips) }
    private val mShadowDrawable by lazy { ShadowDrawable(resources.getDimensionPixelOffset(R.dimen.hxui_dp_4), resources.getDimensionPixelOffset(R.dimen.hxui_dp_4)) }
    private val dxjlRequest = DXJLRequest()

    private var needSubscribe = true

    /**
     * Models currently shown, newest first, with at most itemIds.size entries after each
     * showModels call.
     */
    private val displayModels = ArrayList<DxjlDataModel>(4)

    private var elder: Boolean = false
        private set

    init {

        // Reads the elder flag from the XML attributes; it is false when the attribute is absent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder)
        this.elder = array.getBoolean(R.styleable.HXUIElder_isElder, false)
        array.recycle()
    }

    private fun subscribeDxjlData() {
        // requestData runs on every foreground, but its observable is subscribed only on the first
        // call, so later results arrive through that single subscription; errors are only printed.
        val observable = dxjlRequest.requestData(false)
        if (needSubscribe) {
            needSubscribe = false
            observable.observeOn(AndroidSchedulers.mainThread()).subscribe(::handleDxjlResult) { e: Throwable -> e.printStackTrace() }
        }
    }

    private fun handleDxjlResult(model: DxjlDataResultModel?) {
        val models = model?.getDataModels()
        if (models == null || models.isEmpty()) {
            // An empty result keeps rows already shown; the tips text appears only when nothing
            // has been shown yet.
            if (displayModels.isEmpty()) {
                setEmptyState(true)
            }
            Logger.e("AM_HQ_TABLE", "BidStock_reqDxjlData_callback(): data is empty.")
            return
        }

        showModels(models)
    }

    fun showModels(models: List<DxjlDataModel>) {
        setEmptyState(false)

        // 移除之前 models 新得到项
        while (displayModels.isNotEmpty() && displayModels[0] == models[models.count() - 1]) {
            displayModels.removeAt(0)
        }

        displayModels.addAll(0, models)

        // keep at most one model per item
        for (i in displayModels.lastIndex downTo itemIds.size) {
            displayModels.removeAt(i)
        }

        // For a batch of 1 to 3 models, duplicates are removed by equality keeping the first, then
        // entries are sorted by getTime descending; a batch of 4 or more is shown in the order
        // given.
        if (models.count() in 1 until itemIds.size) {
            val set = LinkedHashSet<DxjlDataModel>(displayModels)
            displayModels.clear()
            displayModels.addAll(set)
            displayModels.sortWith(Comparator { a, b ->
                (b.getTime() - a.getTime()).toInt()
            })
        }

        // Rows beyond the list size are bound to null and blanked.
        mBidItems.forEachIndexed { i, bidItem ->
            bidItem.bind(if (i < displayModels.size) displayModels[i] else null)
        }


        // Hides separators after the last filled row: with 2 shown, i runs over 1 and 2, leaving
        // only the first visible; with 4 shown the range is empty. Separators become visible again
        // only through setEmptyState(false).
        for (i in displayModels.size - 1 until mBidItems.size - 1) {
            mSplits[i].visibility = View.INVISIBLE
        }
    }

    /**
     * The empty state hides separators with INVISIBLE, so they keep their space, and shows the
     * tips text; the rows themselves are not changed.
     */
    fun setEmptyState(isShow: Boolean) {
        val visibility = if (isShow) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        mTipsTv.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        for (s in mSplits) {
            s.visibility = visibility
        }
    }

    fun openStock(bidItem: BidItem, position: Int) {
        val info = bidItem.stockInfo
        if(info !=null){
            val label = info.mStockName
            HqCollectUtils.trackButtonClick("hq_3_1_1_34",label)
            // The stock list is saved before the goto action is built and dispatched.
            sendStockList(position)
            val action = EQGotoUnknownFrameAction.createForMarket(2205, info.mMarket)
            val param = EQGotoParam(1, info)
            param.dispatchToAll()
            action.setParam(param)

            HqCoreUtils.gotoAction(action)
        }

    }

    fun sendStockList(position: Int) {

        val struct = TitleLabelListStruct()
        val names = com.evtanix.lib.utils.data.List()
        val codes = com.evtanix.lib.utils.data.List()
        val markets = com.evtanix.lib.utils.data.List()
        for (bidItem in this.mBidItems) {
            val stockInfo = bidItem.stockInfo
            if (stockInfo != null) {
                // A stock is appended to all three lists only when codes.refresh returns false for
                // its code, so names, codes and markets stay equal in length and in row order.
                if (codes.refresh(stockInfo.mStockCode)) {

                } else {
                    names.add(stockInfo.mStockName)
                    codes.add(stockInfo.mStockCode)
                    markets.add(stockInfo.mMarket)
                }
            }
        }

        struct.setStockListIndex(position)
        struct.setStockNameList(names)
        struct.setStockCodeList(codes)
        struct.setStockMarketIdList(markets)
        // The same-market flag is computed by StockUtils.isAllAdjacentEqual over the collected
        // market list.
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(markets))
        HqCoreUtils.saveTitleLabelList(struct)
    }

    /**
     * Read-only view of the elder flag, which is set only in init.
     */
    val isElder: Boolean
        get() = this.elder
}
