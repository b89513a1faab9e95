/*
 * Presenter for a stock ranking list that connects a StockSortListComponent view to a lazily built
 * StockSortDataModel and to a map of limit-up analysis records. The tab index chosen in
 * onTabChanged sets selectType, and selectType decides several things: the sort that is requested,
 * the sort title, whether the analysis area is shown, the market sort id written before opening
 * the "more" frame, and the analytics keys. Model replies and analysis results refresh the list
 * only while displayMode differs from NORMAL_ITEM_COUNT. Analysis JSON is fetched on a thread
 * pool, parsed into ZTAnalysisModel records and stored keyed by stock code. Tapping a row saves
 * the whole list for the detail page and then opens that stock.
 */
package com.evtanix.android.component.hangqing.hushen

import android.text.TextUtils
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.OnTabChangeListener
import com.evtanix.android.component.hq.kcb.KCBStockSortListComponent
import com.evtanix.android.hangqing.service.app.AndroidSystemService
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.base.HexinUtils
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.ZTAnalysisModel
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ScreenFoldUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HexinThreadPool
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 沪深个股排行列表Presenter
 */
open class StockSortListPresenter(
    private val view: StockSortListComponent
) : OnTabChangeListener, StockSortDataModel.OnDataReceiveListener {

    /**
     * The delegated private property gets a generated getter, which would clash on the JVM with
     * the explicit getDataModel() function below, so the getter is renamed.
     */
    @get:JvmName("getDataModelLazy")
    private val dataModel: StockSortDataModel by lazy {
        // Built on first access, so it uses whatever page id an override of getPageId() returns,
        // and this presenter is registered as the listener exactly once.
        StockSortDataModel(getPageId()).apply {
            setListener(this@StockSortListPresenter)
        }
    }
    private var selectType: StockSortDataModel.SelectType = StockSortDataModel.SelectType.PRICE_RISE
    /**
     * Compared against NORMAL_ITEM_COUNT (8): when it equals 8, onReceive and updateZtAnalysisMap
     * leave the list untouched.
     */
    private var displayMode: Int = 0  // 与NORMAL_ITEM_COUNT比较
    /**
     * Keyed by stock code, with an empty string used for a null code; it is filled only by
     * updateZtAnalysisMap.
     */
    private val ztAnalysisMap = HashMap<String, ZTAnalysisModel>()

    companion object {
        const val TAG = "StockSortListPresenter"

        val NORMAL_ITEM_COUNT = 8

        // showItemCount below returns this 20 only when the service reports the fold expanded and
        // the ScreenFoldUtils check also holds; otherwise it returns NORMAL_ITEM_COUNT, 8.
        private val FOLD_ITEM_COUNT = 20

        /**
         * 根据折叠屏状态返回显示条数
         */
        val showItemCount: Int
            get() = if (HQRuntime.getHQService(AndroidSystemService::class.java).isScreenFoldExpand()
                && ScreenFoldUtils.b()
            ) FOLD_ITEM_COUNT else NORMAL_ITEM_COUNT
    }

    /**
     * 数据请求结果回调
     */
    override fun onReceive(data: List<StockSortDataModel.SingleStockInfo>) {
        GlobalHandler.a {
            // An empty reply changes nothing, so the no-data view is shown only through a direct
            // updateListView() call.
            if (data.isNotEmpty() && displayMode != NORMAL_ITEM_COUNT) {
                updateListView()
            }
        }
    }

    /**
     * Tab状态切换
     */
    override fun onTabChanged(select: Int) {
        // Indexes 0 to 7 map to the eight sort types; any other index keeps the previous
        // selectType, but the steps below still run and request that sort again.
        when (select) {
            0 -> selectType = StockSortDataModel.SelectType.PRICE_RISE
            1 -> selectType = StockSortDataModel.SelectType.PRICE_FALL
            2 -> selectType = StockSortDataModel.SelectType.RISE_SPEED
            3 -> selectType = StockSortDataModel.SelectType.TRANSACTION
            4 -> selectType = StockSortDataModel.SelectType.NET_VOLUME
            5 -> selectType = StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO
            6 -> selectType = StockSortDataModel.SelectType.TURNOVER_RATE
            7 -> selectType = StockSortDataModel.SelectType.NET_INFLOW
            else -> {}
        }
        view.setAnalysisVisible(selectType == StockSortDataModel.SelectType.PRICE_RISE)
        view.updateSortTitle(selectType)
        // The request is issued before the tab click is reported, and both use the updated
        // selectType.
        dataModel.requestSort(selectType)
        reportTabClick(selectType)
    }

    /**
     * 获取列表数据
     */
    fun getStockList(): List<StockSortDataModel.SingleStockInfo> {
        // Returns the model's list itself, so it reflects whatever the model holds at the time of
        // the call.
        return dataModel.stocks
    }

    /**
     * 获取数据模型
     */
    fun getDataModel(): StockSortDataModel {
        return dataModel
    }

    open fun buildFrameAction(): EQGotoFrameAction {
        // Every branch builds the same frame action and parameter. They differ only in the
        // hushenMarketSortId stored in shared runtime data, which uses the same numbers as
        // getSortTypeIndex, e.g. TURNOVER_RATE stores 4 and NET_INFLOW stores 8.
        val eqGotoFrameAction = when (selectType) {
            StockSortDataModel.SelectType.PRICE_RISE -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 1
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.PRICE_FALL -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 2
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.RISE_SPEED -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 3
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.TRANSACTION -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 6
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.NET_VOLUME -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 7
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.NET_INFLOW -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 8
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 5 //EQSortType.LIANGBI
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
            StockSortDataModel.SelectType.TURNOVER_RATE -> {
                HQRuntimeData.getInstance().hushenMarketSortId = 4 //EQSortType.HUANSHOULV
                EQGotoFrameAction(1, 2214).apply {
                    val action = EQGotoParam(40, 4059)
                    action.dispatchToAll()
                    setParam(action)
                }
            }
        }
        return eqGotoFrameAction
    }

    /**
     * openMoreFrame tracks its click directly with the localized "more" text, so overriding these
     * two methods does not change what openMoreFrame reports.
     */
    open fun reportMoreClickMarket() {
        HqCollectUtils.trackButtonClick("hq_3_1_1_31", "更多")
    }

    open fun reportMoreClickNews() {
        HqCollectUtils.trackButtonClick("hq_3_1_1_14", "更多")
    }

    fun openMoreFrame() {
        // Building the action first stores the sort id in runtime data before the navigation
        // happens.
        val moreFrameAction = buildFrameAction()
        val moreTxt = view.context.resources.getString(R.string.more_txt)
        HqCollectUtils.trackButtonClick("hq_3_1_1_14", moreTxt)
        HqCoreUtils.gotoAction(moreFrameAction)
    }

    /**
     * Only reads selectType and writes nothing. PRICE_RISE falls to the else branch and gives 1,
     * matching the id buildFrameAction stores for it.
     */
    fun getSortTypeIndex(): Int {
        return when (selectType) {
            StockSortDataModel.SelectType.PRICE_FALL -> 2 //跌幅
            StockSortDataModel.SelectType.RISE_SPEED -> 3 //涨速
            StockSortDataModel.SelectType.TRANSACTION -> 6 //成交额
            StockSortDataModel.SelectType.NET_VOLUME -> 7 //大单净量
            StockSortDataModel.SelectType.NET_INFLOW -> 8 // 主力净流入
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> 5 //量比
            StockSortDataModel.SelectType.TURNOVER_RATE -> 4 //换手率
            else -> 1 // 涨幅
        }
    }

    /**
     * 刷新列表
     */
    fun updateListView() {
        // Shows the no-data message when the model holds no stocks; otherwise it redraws the rows.
        if (dataModel.stocks.isEmpty()) {
            view.showEmptyView(view.context.getString(R.string.list_nodata_info))
        } else {
            view.refreshRecyclerView()
        }
    }

    fun requestData() {
        // The model is taken off the queue before it asks again, so a reply to an earlier request
        // is dropped and the new request is answered under a fresh id.
        clearDataModel()
        dataModel.requestData()
    }

    /**
     * 异步请求涨停分析数据
     */
    open fun loadZtAnalysisAsync() {
        // The URL body is fetched inside the pool task, not on the calling thread.
        HexinThreadPool.b().execute { fetchZtAnalysis() }
    }

    private fun fetchZtAnalysis() {
        val url = Utils.e().getString(R.string.first_page_zhangting_url)
        val list = parseZtAnalysisList(HexinUtils.fetchUrlBody(url))
        // The parsed list, possibly null, is handed to updateZtAnalysisMap through
        // GlobalHandler.a, and only there is ztAnalysisMap changed.
        GlobalHandler.a { updateZtAnalysisMap(list) }
    }

    /**
     * A null or empty list keeps the previous map. A non-empty list replaces the whole map, and
     * when two records share a code the later one wins.
     */
    private fun updateZtAnalysisMap(list: List<ZTAnalysisModel>?) {
        list?.apply {
            if (list.isNotEmpty()) {
                ztAnalysisMap.clear()
                list.forEach {
                    ztAnalysisMap[it.stockCode.orEmpty()] = it
                }
                if (displayMode != NORMAL_ITEM_COUNT) {
                    view.refreshRecyclerView()
                }
            }
        }
    }

    /**
     * An empty or null body gives null. A JSONException at this level, such as a body that is not
     * an array or an element that is not an object, discards the whole list. Records that fail in
     * parseZtAnalysisModel or fail isValid() are skipped one by one.
     */
    private fun parseZtAnalysisList(data: String?): List<ZTAnalysisModel>? {
        if (TextUtils.isEmpty(data)) {
            return null
        }
        val zTAnalysisList = ArrayList<ZTAnalysisModel>()
        try {
            val jSONArray = JSONArray(data)
            val count = jSONArray.length()
            for (i in 0 until count) {
                val model = parseZtAnalysisModel(jSONArray.getJSONObject(i))
                if (model != null && model.isValid()) {
                    zTAnalysisList.add(model)
                }
            }
        } catch (e: JSONException) {
            Logger.e(e)
            Logger.b(TAG).e("parse error")
            return null
        }
        return zTAnalysisList
    }

    private fun parseZtAnalysisModel(jsonObject: JSONObject): ZTAnalysisModel? {
        try {
            // "data" is optional: without it conceptLabels stays null. With it, at most the first
            // three names are kept, e.g. five entries give three labels and two entries give two.
            val dataArray = jsonObject.optJSONArray("data")
            var conceptLabels: ArrayList<String>? = null
            dataArray?.apply {
                conceptLabels = ArrayList()
                val conceptCount = 3
                val labelCount = min(conceptCount, this.length())
                for (index in 0 until labelCount) {
                    // A label object without "name" throws, and that drops the whole record, not
                    // only the label.
                    val label = this.getJSONObject(index).getString("name")
                    conceptLabels?.add(label)
                }
            }
            // "news" with a "summ" string is required. Its newlines are removed before it is
            // stored.
            val aiRiseJustifyJson =
                jsonObject.getJSONObject("news").getString("summ")
            // "code" and "name" are required as well. Any missing key ends in the catch below and
            // returns null.
            return ZTAnalysisModel(
                jsonObject.getString("code"),
                jsonObject.getString("name"),
                aiRiseJustifyJson?.replace("\n", ""),
                conceptLabels
            )
        } catch (e: JSONException) {
            Logger.e(e)
            Logger.b(TAG).e("parse error")
        }

        return null
    }

    /**
     * 清除dataModel数据
     */
    fun clearDataModel() {
        QueueManagement.c().c(dataModel)
    }

    /**
     * 刷新当前类型的数据
     */
    fun refreshSortData() {
        // Re-requests the current sort type with false as the second argument, while onTabChanged
        // uses the one-argument form.
        dataModel.requestSort(selectType, false)
    }

    /**
     * 打开个股详情
     */
    fun openStockDetail(chosenIndex: Int) {
        // This is reported before the bounds check, but reportStockClick ignores out-of-range
        // positions itself, so a bad index neither reports nor navigates.
        reportStockClick(chosenIndex)

        if (chosenIndex < 0 || chosenIndex > dataModel.stocks.size - 1) {
            return
        }

        val chosenStock = dataModel.stocks[chosenIndex]

        //加入左右滑动列表
        gotoStockDetailList(dataModel.stocks, chosenIndex)

        // The frame depends on the stock's market, and the parameter carries its name, code and
        // market.
        val gotoFrameAction =
            EQGotoUnknownFrameAction.createForMarket(2205, chosenStock.mMarket)
        val gotoParam = EQGotoParam(
            1,
            EQBasicStockInfo(chosenStock.getName(), chosenStock.getCode(), chosenStock.mMarket)
        )
        gotoParam.dispatchToAll()
        gotoFrameAction.setParam(gotoParam)
        HqCoreUtils.gotoAction(gotoFrameAction)
    }

    fun gotoStockDetailList(stockList: List<EQBasicStockInfo>, currentIndex: Int) {
        val struct = TitleLabelListStruct()
        val nameList = com.evtanix.lib.utils.data.List()
        val codeList = com.evtanix.lib.utils.data.List()
        val marketIdList = com.evtanix.lib.utils.data.List()
        // The name, code and market lists are filled in the same order, so entry i of each
        // describes the same stock. An empty input runs zero times and saves empty lists.
        for (i in 0..stockList.size - 1) {
            nameList.add(stockList[i].getName())
            codeList.add(stockList[i].getCode())
            marketIdList.add(stockList[i].mMarket)
        }
        // The index is stored unchecked here; openStockDetail has already limited it to the list's
        // range.
        struct.stockListIndex = currentIndex
        struct.stockNameList = nameList
        struct.stockCodeList = codeList
        struct.stockMarketIdList = marketIdList
        // The same-market flag comes from comparing adjacent market ids across the whole list.
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(marketIdList))
        HqCoreUtils.saveTitleLabelList(struct)
    }

    open fun reportTabClick(selectType: StockSortDataModel.SelectType) {
        var key: String? = null
        var name: String? = null
        when (selectType) {
            StockSortDataModel.SelectType.PRICE_RISE -> {
                key = "hq_3_1_1_15"
                name = "涨幅榜tab"
            }

            StockSortDataModel.SelectType.PRICE_FALL -> {
                key = "hq_3_1_1_16"
                name = "跌幅榜tab"
            }

            StockSortDataModel.SelectType.RISE_SPEED -> {
                key = "hq_3_1_1_17"
                name = "快速涨幅tab"
            }

            StockSortDataModel.SelectType.TRANSACTION -> {
                key = "hq_3_1_1_18"
                name = "成交额tab"
            }

            StockSortDataModel.SelectType.NET_VOLUME -> {
                key = "hq_3_1_1_19"
                name = "大单净量tab"
            }

            StockSortDataModel.SelectType.NET_INFLOW -> {
                key = "hq_3_1_1_22"
                name = "主力净流入"
            }

            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> {
                key = "hq_3_1_1_20"
                name = "量比榜tab"
            }

            StockSortDataModel.SelectType.TURNOVER_RATE -> {
                key = "hq_3_1_1_21"
                name = "换手率tab"
            }

            else -> {}
        }
        // The key and name are passed as empty strings if no branch assigned them.
        HqCollectUtils.trackButtonClick(key.orEmpty(), name.orEmpty())
    }

    open fun reportStockClick(position: Int) {

        // Positions outside the list report nothing.
        val item = dataModel.stocks.getOrNull(position) ?: return

        val key = when (getSelectType()) {
            StockSortDataModel.SelectType.PRICE_RISE -> "hq_3_1_1_23"
            StockSortDataModel.SelectType.PRICE_FALL -> "hq_3_1_1_24"
            StockSortDataModel.SelectType.RISE_SPEED -> "hq_3_1_1_25"
            StockSortDataModel.SelectType.TRANSACTION -> "hq_3_1_1_26"
            StockSortDataModel.SelectType.NET_VOLUME -> "hq_3_1_1_27"
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> "hq_3_1_1_28"
            StockSortDataModel.SelectType.NET_INFLOW -> "hq_3_1_1_30"
            StockSortDataModel.SelectType.TURNOVER_RATE -> "hq_3_1_1_29"
        }

        // KCBStockSortListComponent views report under their own hq_3_3_1 ids; any other view uses
        // the hq_3_1_1 key chosen above, with the stock name as the label.
        val pageId = if (view is KCBStockSortListComponent) {
            when (getSelectType()) {
                StockSortDataModel.SelectType.PRICE_RISE -> "hq_3_3_1_10"
                StockSortDataModel.SelectType.PRICE_FALL -> "hq_3_3_1_11"
                StockSortDataModel.SelectType.RISE_SPEED -> "hq_3_3_1_12"
                StockSortDataModel.SelectType.TRANSACTION -> "hq_3_3_1_13"
                StockSortDataModel.SelectType.NET_VOLUME -> "hq_3_3_1_14"
                StockSortDataModel.SelectType.NET_INFLOW -> "hq_3_3_1_17"
                StockSortDataModel.SelectType.TURNOVER_RATE -> "hq_3_3_1_16"
                StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> "hq_3_3_1_15"
            }
        } else {
            key
        }

        HqCollectUtils.trackButtonClick(pageId, item.getName())
    }


    /**
     * Read once, when dataModel is first built; subclasses override it to give their model a
     * different page id.
     */
    open fun getPageId(): Int {
        return 91
    }


    fun setSelectType(type: StockSortDataModel.SelectType) {
        selectType = type
    }

    /**
     * Passing NORMAL_ITEM_COUNT (8) stops data replies and analysis updates from refreshing the
     * list.
     */
    fun setDisplayMode(type: Int) {
        displayMode = type
    }

    fun getSelectType(): StockSortDataModel.SelectType {
        return selectType
    }

    fun getDisplayMode(): Int {
        return displayMode
    }

    /**
     * Returns the live map, which updateZtAnalysisMap clears and refills.
     */
    fun getZtAnalysisMap(): HashMap<String, ZTAnalysisModel> {
        return ztAnalysisMap
    }

}
