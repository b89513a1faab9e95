/*
 * Backs a margin-trading holding screen. loadDefaultData chooses a query by the integer in
 * _positionType and hands the resulting HXQueryModel to the table through setModel, while capital
 * info and the raw item list go out as LiveData. For the ordinary position view, a BaseTask
 * delivers position lists. Each list is stored as the original list and passed to sort, which
 * posts an ordered copy; an observer registered in init turns that copy into the table through
 * dispatchPositionList. The sort setting is read from and written to Utils.holdingSortCondition,
 * so it outlives this instance. Coroutines are launched under the string keys in the companion
 * object, and lifecycle stops cancel the position task.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.forceCancelCoroutineJobForMargin
import androidx.lifecycle.launchWithAutoCancel
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortDirection
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfoTableConvertorFactory
import com.evtanix.component.wt.margintransaction.holding.task.BaseTask
import com.evtanix.component.wt.margintransaction.holding.task.HoldingTaskFactory
import com.evtanix.component.wt.margintransaction.splitHeaderLines
import com.evtanix.component.wt.margintransaction.postOrSetValue
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.comparisons.compareValues

/**
 * Takes the Application so that context and resources are available for the sort-column array and
 * the task factory, and takes the repository that every query in this class goes through.
 */
open class BaseTransactionHoldingViewModel(
    private val application: Application,
    private val dataRepository: IDataRepository,
) : HXBladeQueryViewModel() {
    /**
     * Each key names one kind of coroutine job. forceCancelCoroutineJob cancels nine of them, but
     * not the position or load-more keys, which loadDefaultData and loadMoreData launch under.
     */
    companion object {
        //查询行情
        const val queryHqMarketUniqueCancelKey = "query_hq_market_unique_cancel_key"

        //查询股东
        const val queryStockHoldersUniqueCancelKey =
            "query_stock_holders_unique_cancel_key"

        //计算价格百分比
        const val calculatePricePercentUniqueCancelKey =
            "calculate_price_percent_unique_cancel_key"

        //清除价格百分比
        const val clearPricePercentUniqueCancelKey =
            "clear_price_percent_unique_cancel_key"

        //计算可开数量
        const val calculateExpectedMoneyUniqueCancelKey =
            "calculate_expected_money_unique_cancel_key"

        //清除可开数量
        const val clearExpectedMoneyUniqueCancelKey =
            "clear_expected_money_unique_cancel_key"

        //查询可买卖上下限
        const val queryPriceLimitUniqueCancelKey =
            "query_price_limit_unique_cancel_key"

        //查询可借卖
        const val queryAvailableAmountUniqueCancelKey =
            "query_available_amount_unique_cancel_key"

        //查询可报价类型
        const val queryPriceTypesUniqueCancelKey =
            "query_price_types_unique_cancel_key"

        //查询持仓
        const val queryPositionUniqueCancelKey =
            "query_position_unique_cancel_key"

        //查询更多融券券种
        const val loadMoreShortSecurityUniqueCancelKey =
            "load_more_short_security_unique_cancel_key"
    }

    /**
     * 获取app上下文
     */
    val context: Application
        get() = this.application

    /**
     * Selects the data shown, using the codes that appear in loadDefaultData: 1 is the ordinary
     * position table, 3 is the transfer-entry compacts, 4 is the short securities and 5 is closing
     * positions. While it is null, dispatchPositionList and isSupportSort do nothing, and
     * loadDefaultData falls into its position-and-capital branch.
     */
    internal val _positionType = MutableLiveData<Int>()

    /**
     * 持仓类型
     */
    val positionType: LiveData<Int> get() = _positionType

    /**
     * A failed capital query posts null here, and a successful one with no data posts an empty
     * CapitalInfo.
     */
    private val _capitalModel = MutableLiveData<CapitalInfo?>()

    /**资金信息*/
    val capitalModel: LiveData<CapitalInfo?>
        get() = _capitalModel

    /**
     * Holds the most recent load coroutine. Both loadDefaultData and loadMoreData cancel it before
     * launching, so a load-more also stops a still-running default load.
     */
    private var job: Job? = null

    /**
     * Holds the unsorted items from the last load, and loadMoreData extends it page by page for
     * type 4.
     */
    private val _originalPositionList = MutableLiveData<List<AbstractInformation>>()

    /**
     * Switches to the multi-line table layout: newline-separated headers and splitHeaderLines in
     * dispatchPositionList. It is also passed to the holding task factory.
     */
    open val isElder: Boolean = false

    /**
     * 获取转仓持仓key
     * 格式：证券代码-证券名称
     */
    fun getKey(stockCode: String, stockName: String): String = "$stockCode-$stockName"

    /**
     * Adds each compact's currentCompactAmount to unRepaidNumMap under its code-name key, so
     * duplicates accumulate. For example, two compacts for code A1 and name N with 100 and 200
     * leave "A1-N" at 300.0. The map is only cleared in loadDefaultData, so repeated calls without
     * a reload keep adding.
     */
    open fun packUnRepaidNum(list: List<CompactInfo>) {
        list.forEach { compactInfo ->
            getKey(compactInfo.stockCode, compactInfo.stockName).let { key ->
                val num = unRepaidNumMap[key] ?: 0.0
                unRepaidNumMap[key] = num + compactInfo.currentCompactAmount
            }
        }
    }

    /**
     * Receives the ordered copy produced by sort. The observer set up in init forwards each value
     * to dispatchPositionList.
     */
    private val _sortPositionList: MutableLiveData<List<AbstractInformation?>> = MutableLiveData()
    val sortPositionList: LiveData<List<AbstractInformation?>> = _sortPositionList
    /**
     * Passing a condition stores it globally and persists it; passing null reuses the stored one.
     * DESC and ASC post a sorted copy that reaches the table through the observer. Any other
     * direction dispatches the list unchanged. Every element must be a non-null PositionInfo, or
     * the cast in the comparator throws.
     */
    fun sort(listData: List<AbstractInformation?>, sortCondition: SortCondition<Int>? = null) {
        if (sortCondition != null) {
            // The assignment makes the new condition visible through the sortCondition getter, and
            // saveHoldingSort persists it.
            Utils.holdingSortCondition = sortCondition
            Utils.saveHoldingSort(sortCondition)
        }

        // This is read after the optional update, so a call without an argument sorts by whatever
        // the last call or saved state left.
        val nowSortCondition = Utils.holdingSortCondition
        when (nowSortCondition.sortDirection) {
            //price从高到低
            SortDirection.DESC -> {
                // The arguments are swapped (o2 before o1) to get descending order. Values 5.0,
                // 3.0 and 8.0 come out as 8.0, 5.0, 3.0.
                _sortPositionList.postValue(listData.sortedWith(Comparator { o1, o2 ->
                    compareValues(
                        setSortValue(nowSortCondition, o2 as PositionInfo),
                        setSortValue(nowSortCondition, o1 as PositionInfo)
                    )
                }))
            }
            //price从低到高
            SortDirection.ASC -> {
                // postValue is used because sort is reached from the background position task
                // callbacks.
                _sortPositionList.postValue(listData.sortedWith(Comparator { o1, o2 ->
                    compareValues(
                        setSortValue(nowSortCondition, o1 as PositionInfo),
                        setSortValue(nowSortCondition, o2 as PositionInfo)
                    )
                }))
            }
            //正常持仓
            else -> {
                // This path calls dispatchPositionList directly rather than going through the
                // LiveData, so it runs on the caller's thread.
                dispatchPositionList(listData)
            }

        }
    }

    /**
     * Maps the sort key to a numeric field: 0 is market value, 1 is floating profit, 2 is current
     * quantity and 3 is cost price. Any other key falls back to market value, so key 7 sorts like
     * key 0.
     */
    private fun setSortValue(sortCondition: SortCondition<Int>, info: PositionInfo): Double {
        val type = sortCondition.sortKey
        return when (type) {
            //市值
            0 -> info.marketCapitalisation
            //盈亏
            1 -> info.floatProfit
            //持仓
            2 -> info.quantityCurrent
            //成本现价
            3 -> info.costPrice
            else -> {
                info.marketCapitalisation
            }
        }
    }

    /**
     * Builds the table only when the position type is 1. Each item is wrapped in
     * WrapperPositionInfo and converted by positionConvertorFactory, which stores each source item
     * under "row_data". The elder layout gets split header lines. For every other type, including
     * null, the list is ignored.
     */
    open fun dispatchPositionList(list: List<AbstractInformation?>) {
        _positionType.value?.let {
            when (it) {
                1 -> {
                    val wrapperPositionInfos = list.map {
                        // The cast requires every element to be a non-null PositionInfo.
                        WrapperPositionInfo((it as PositionInfo))
                    }
                    val queryModel =
                        positionConvertorFactory.toQueryModel(
                            wrapperPositionInfos,
                            "row_data"
                        )
                    setModel(if (isElder) queryModel.splitHeaderLines() else queryModel)
                }

            }
        }
    }

    /**
     * Cancels the nine quote, holder, percent, quantity, limit, availability and price-type jobs
     * by key. The position and load-more jobs are left running.
     */
    open fun forceCancelCoroutineJob() {
        forceCancelCoroutineJobForMargin(queryHqMarketUniqueCancelKey)
        forceCancelCoroutineJobForMargin(queryStockHoldersUniqueCancelKey)
        forceCancelCoroutineJobForMargin(calculatePricePercentUniqueCancelKey)
        forceCancelCoroutineJobForMargin(clearPricePercentUniqueCancelKey)
        forceCancelCoroutineJobForMargin(calculateExpectedMoneyUniqueCancelKey)
        forceCancelCoroutineJobForMargin(clearExpectedMoneyUniqueCancelKey)
        forceCancelCoroutineJobForMargin(queryPriceLimitUniqueCancelKey)
        forceCancelCoroutineJobForMargin(queryAvailableAmountUniqueCancelKey)
        forceCancelCoroutineJobForMargin(queryPriceTypesUniqueCancelKey)
    }

    /**是否支持站排*/
    fun isSupportSort(column: Int): Boolean {
        // Returns true only when all three conditions hold: the global supportSort switch is on,
        // the type is 1, and the column index is listed in the resource array. The array entries
        // are strings, so column 2 matches the entry "2".
        if (MarginTransactionPropertyUtils.getInstance().supportSort) {
            _positionType.value?.let {
                if (it == 1
                    && supportSortColumn.contains(column.toString())
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * postOrSetValue is used because this may be called off the main thread.
     */
    fun updatePositionType(type: Int) {
        _positionType.postOrSetValue(type)
    }

    /**
     * This initializer runs before the init block because properties and init blocks initialize in
     * the order they are written.
     */
    private val supportSortColumn =
        context.resources.getStringArray(R.array.hx_wt_margin_transaction_holding_table_support_sort)
    /**
     * Keyed by getKey, so the format is code-name. Filled by packUnRepaidNum and cleared at the
     * start of loadDefaultData.
     */
    val unRepaidNumMap = HashMap<String, Double>(2)

    /**
     * Created lazily, on the first position-table dispatch.
     */
    internal val positionConvertorFactory by lazy { WrapperPositionInfoTableConvertorFactory() }

    /**标题栏*/
    open val header: List<String> by lazy {
        // The elder layout splits each two-line header with a newline and the normal layout uses a
        // slash. The result is fixed on first access, so a later isElder value is not picked up.
        if (isElder) {
            listOf(
                "名称\n市值",
                "盈亏\n盈亏比",
                "持仓\n可用",
                "成本\n现价"
            )
        } else {
            listOf(
                "名称/市值",
                "盈亏/盈亏比",
                "持仓/可用",
                "成本/现价"
            )
        }
    }

    /**
     * Clears the table and the un-repaid totals, then loads on the IO dispatcher according to
     * _positionType. Type 3 loads compacts and optionally capital, type 5 loads closing compacts,
     * type 4 loads the first page of short securities, and anything else, null included, loads
     * capital and starts the position task.
     */
    override fun loadDefaultData() {
        setModel(HXQueryModel.emptyQueryModel())
        unRepaidNumMap.clear()
        // Cancelling first keeps a slower earlier load from overwriting the new model when it
        // finishes.
        job?.cancel()
        job = launchWithAutoCancel(queryPositionUniqueCancelKey, Dispatchers.IO) {
            // Stops any running position task so it cannot push a stale list while a different
            // type loads.
            mCapitalTask.cancel()
            when (_positionType.value) {
                //从转仓入口进入，查询转仓持仓
                3 -> {
                    //特性控制查询方式
                    val queryCompactModel =
                        if (Utils.isCompactModelQuery) {
                            // Utils.isCompactModelQuery decides whether the repository returns a
                            // ready table model or the compact query is used, which also fills
                            // unRepaidNumMap.
                            queryCompactModel(3)
                        } else {
                            queryMQHQCompact()
                        }
                    setModel(queryCompactModel)
                    if (!MarginTransactionPropertyUtils.getInstance().queryCapitalWithCompact){
                        // When queryCapitalWithCompact is off, the coroutine ends here, so
                        // capitalModel keeps its previous value for type 3.
                        return@launchWithAutoCancel
                    }
                    _capitalModel.postValue(queryCapital())
                }
                //平仓持仓类型
                5 ->
                    setModel(queryMQHQCompact())
                // Only the first page is loaded here (row 0, 20 rows). Later pages come through
                // loadMoreData.
                4 -> {
                    val queryShortSecurity = queryShortSecurity()
                    setModel(queryShortSecurity)
                    queryShortSecurity.rows?.let { list ->
                        _originalPositionList.postValue(list.mapNotNull {
                            // Rows whose "row_data" is missing are dropped by mapNotNull, so the
                            // posted list can be shorter than the table.
                            it.get<AbstractInformation>(
                                "row_data"
                            )
                        })
                    }
                }
                //从持仓进入展示持仓类型
                else -> {
                    _capitalModel.postValue(queryCapital())
                    // Starts a new position task, which replaces mCapitalTask. From then on,
                    // results arrive through the listener and not from this coroutine.
                    queryPosition()
                }
            }
        }
    }

    /**
     * Despite its name, it always holds the position task made by initPositionTask. It is assigned
     * in init, so it is never uninitialized, and it is cancelled on stop, on destroy and at each
     * default load.
     */
    private var mCapitalTask: BaseTask

    //仓位
    private fun initPositionTask(): BaseTask {
        // Type 1 asks the factory for the position task. mergeTrade is copied from the global
        // properties each time a task is created.
        val positionTask =
            HoldingTaskFactory.create(dataRepository, 1, isElder)
                .apply {
                    enabled = true
                    mergeTrade = MarginTransactionPropertyUtils.getInstance().mergeTrade
                }
        return positionTask
    }

    //原始持仓数据
    val originalPositionList: LiveData<List<AbstractInformation>?> = _originalPositionList

    /**
     * Creates a task at construction so mCapitalTask is assigned. The observer is posted to the
     * main executor, so it is registered shortly after construction and not synchronously.
     */
    init {
        mCapitalTask = initPositionTask()
        // LiveData 只能在主线程注册观察
        GlobalExecutor.mainExecutor.execute {
            // Uses the view model itself as the lifecycle owner, so delivery follows its
            // lifecycle. Values posted by sort are non-null lists, which the !! relies on.
            sortPositionList.observe(this) { dispatchPositionList(it!!) }
        }
    }

    /**
     * Both the refresh and load callbacks store the raw list and sort it, so each new list is
     * re-ordered with the stored condition. The model and capital callbacks are left empty.
     */
    private fun queryPosition() {
        // A fresh task is built on each call, so its settings reflect the current properties.
        mCapitalTask = initPositionTask()
        mCapitalTask.request(viewModelScope, object : BaseTask.OnDataRefreshListener {
            override fun onPositionModelRefreshed(positionModel: HXQueryModel) {

            }

            override fun onPositionListRefreshed(positionList: List<AbstractInformation>) {
                _originalPositionList.postValue(positionList)
                sort(positionList)
            }

            override fun onPositionListLoaded(positionList: List<AbstractInformation>) {
                _originalPositionList.postValue(positionList)
                sort(positionList)
            }

            override fun onCapitalInfoLoaded(capitalInfo: CapitalInfo) {

            }

            override fun onCapitalInfoRefreshed(capitalInfo: CapitalInfo) {

            }

        })
    }

    //资金
    private suspend fun queryCapital(): CapitalInfo? {
        // Success with no data yields an empty CapitalInfo, so the UI can tell "no data" from
        // failure, which returns null.
        val capitalResult = dataRepository.queryCapitalInfo()
        if (capitalResult.isSuccess) {
            return capitalResult.data ?: CapitalInfo()
        }
        return null
    }

    /**
     * 持仓
     */
    private suspend fun queryCompactEx(compactType: Int): HXQueryModel {
        val positionResult = dataRepository.queryCompactPage(compactType)
        if (positionResult.isSuccess) {
            val dataList = positionResult.data?.data ?: emptyList()
            val queryModel = transferQueryModel(PageModel(dataList, ""))
                ?: HXQueryModel.emptyQueryModel()
            return queryModel
        }
        return HXQueryModel.emptyQueryModel()
    }

    /**
     * 转仓持仓
     */
    private suspend fun queryCompactModel(compactType: Int): HXQueryModel {
        // On success the repository's model is returned, or an empty model if it carries none.
        // Failure also gives an empty model, so the table is cleared instead of keeping old rows.
        val queryModelResult = dataRepository.queryPageByType(compactType)
        if (queryModelResult.isSuccess) {
            return queryModelResult.data
                ?: HXQueryModel.emptyQueryModel()
        }
        return HXQueryModel.emptyQueryModel()
    }

    /**
     * Builds a table model from the page's items, with headers chosen by positionType: 3 gives
     * compact columns, 4 gives short-security columns, and any other value gives the shared
     * header. A null page or null data yields null. The title is taken from the page's position
     * string.
     */
    private fun transferQueryModel(pageModel: PageModel<AbstractInformation>?): HXQueryModel? {
        return pageModel?.data
            ?.let { positionInfos ->
                HXQueryModel.create(object : HXQueryModelCreator {
                    override fun createHeaders(): List<String> {
                        return when (positionType.value) {
                            3 -> {
                                listOf(
                                    "名称/代码",
                                    "开仓日/到期日",
                                    "未还数量/利息",
                                    "已还数量/利息",
                                    "合约数量/金额",
                                    "合约编号",
                                )
                            }
                            4 -> {
                                // Utils.isPropertyFlagO swaps the fourth short-security column
                                // between usage rate and margin ratio, and createCell follows the
                                // same flag.
                                if (Utils.isPropertyFlagO) {
                                    listOf(
                                        "证券代码",
                                        "证券名称",
                                        "可融数量",
                                        "使用费率"
                                    )
                                } else {
                                    listOf(
                                        "证券代码",
                                        "证券名称",
                                        "可融数量",
                                        "融券保证金比例"
                                    )
                                }
                            }
                            else -> {
                                header
                            }
                        }
                    }

                    override fun createCell(
                        rowIndex: Int,
                        columnIndex: Int,
                        row: Row,
                        header: String
                    ): Cell {
                        // The index runs over the list that createRows maps one to one, so
                        // rowIndex always has an item.
                        val positionInfo = positionInfos[rowIndex]
                        val cell = Cell()
                        when (positionType.value) {
                            3 -> {
                                // An item of the wrong class for the current type leaves the cell
                                // empty instead of throwing.
                                if (positionInfo is CompactInfo) {
                                    when (columnIndex) {
                                        0 -> {
                                            cell.set("cellData1", positionInfo.stockName)
                                            cell.set("cellData2", positionInfo.stockCode)
                                        }
                                        1 -> {
                                            cell.set("cellData1", positionInfo.tradeDate)
                                            cell.set("cellData2", positionInfo.repaidEndDate)
                                        }
                                        2 -> {
                                            cell.set(
                                                "cellData1",
                                                QuantityFormatHelper.formatQuantity(
                                                    positionInfo.currentCompactAmount
                                                )
                                            )
                                            cell.set(
                                                "cellData2",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.currentCompactInterest
                                                )
                                            )
                                        }
                                        3 -> {
                                            cell.set(
                                                "cellData1",
                                                QuantityFormatHelper.formatQuantity(
                                                    positionInfo.repaidAmount
                                                )
                                            )
                                            cell.set(
                                                "cellData2",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.repaidInterest
                                                )
                                            )
                                        }
                                        4 -> {
                                            cell.set(
                                                "cellData1",
                                                QuantityFormatHelper.formatQuantity(
                                                    positionInfo.tradeAmount
                                                )
                                            )
                                            cell.set(
                                                "cellData2",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.tradeBalance
                                                )
                                            )
                                        }
                                        5 -> {
                                            // The contract-number column fills only cellData1.
                                            cell.set("cellData1", positionInfo.compactNo)
                                        }
                                    }
                                }
                            }
                            4 -> {
                                if (positionInfo is ShortSecurityInfo) {
                                    when (columnIndex) {
                                        0 -> cell.set("cellData1", positionInfo.stockCode)
                                        1 -> cell.set("cellData1", positionInfo.stockName)
                                        2 -> cell.set(
                                            "cellData1",
                                            QuantityFormatHelper.formatQuantity(
                                                positionInfo.quantityAvailable
                                            )
                                        )
                                        3 -> {
                                            if (Utils.isPropertyFlagO) {
                                                cell.set(
                                                    "cellData1",
                                                    PriceFormatHelper.formatPrice(
                                                        positionInfo.marginLimit
                                                    )
                                                )
                                            } else {
                                                cell.set(
                                                    "cellData1",
                                                    PriceFormatHelper.formatPrice(
                                                        positionInfo.marginAmount
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // For the ordinary type, columns 0 to 3 follow the header order:
                                // name/market value, profit/ratio, held/available, cost/last
                                // price.
                                if (positionInfo is PositionInfo) {
                                    if (positionInfo.floatProfit > 0.0) {
                                        val color = HXUIResHelper.getAttrColor(
                                            AppLikeMarginTransaction.application,
                                            R.attr.hxui_color_transform_red
                                        )
                                        Cell().setInt("cellTextColor", color)
                                        Cell().setInt("cellTextColor2", color)
                                    } else if (positionInfo.floatProfit < 0.0) {
                                        val color = HXUIResHelper.getAttrColor(
                                            AppLikeMarginTransaction.application,
                                            R.attr.hxui_color_transform_blue
                                        )
                                        Cell().setInt("cellTextColor", color)
                                        Cell().setInt("cellTextColor2", color)
                                    }
                                    when (columnIndex) {
                                        0 -> {
                                            //名称 / 市值
                                            cell.set("cellData1", positionInfo.stockName)
                                            cell.set(
                                                "cellData2",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.marketCapitalisation
                                                )
                                            )
                                        }
                                        1 -> {
                                            //盈亏 / 盈亏比
                                            cell.set(
                                                "cellData1",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.floatProfit
                                                )
                                            )
                                            // A NaN ratio, such as one derived from a zero cost,
                                            // shows as "--". A ratio of 3.2 shows as the formatted
                                            // 3.2 followed by "%".
                                            val ratioProfit = positionInfo.ratioProfit
                                            cell.set(
                                                "cellData2",
                                                if (ratioProfit.isNaN()) {
                                                    "--"
                                                } else {
                                                    "${PriceFormatHelper.formatPrice(ratioProfit)}%"
                                                }
                                            )
                                        }
                                        2 -> {
                                            //持仓 / 可用
                                            cell.set(
                                                "cellData1",
                                                QuantityFormatHelper.formatQuantity(
                                                    positionInfo.quantityCurrent
                                                )
                                            )
                                            cell.set(
                                                "cellData2",
                                                QuantityFormatHelper.formatQuantity(
                                                    positionInfo.quantityAvailable
                                                )
                                            )
                                        }
                                        3 -> {
                                            //成本 / 现价
                                            cell.set(
                                                "cellData1",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.costPrice
                                                )
                                            )
                                            cell.set(
                                                "cellData2",
                                                PriceFormatHelper.formatPrice(
                                                    positionInfo.lastPrice
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        return cell
                    }

                    //createRows是用于表明行数量用的，并可以给独立的某行设置颜色
                    override fun createRows(): List<Row> {
                        // Creates one row per item so the row count matches the data. Each item is
                        // stored under "row_data", the key other code reads back.
                        return positionInfos.map {
                            Row().apply {
                                // Profit above zero colours the row red and below zero blue.
                                // Exactly 0.0 sets no row colour. Items that are not PositionInfo
                                // get the dark text colour.
                                if (it is PositionInfo) {
                                    if (it.floatProfit > 0.0) {
                                        //红
                                        set("rowTextColor", R.color.hxui_common_color_transform_red)
                                    } else if (it.floatProfit < 0.0) {
                                        //蓝
                                        set(
                                            "rowTextColor",
                                            R.color.hxui_common_color_transform_blue
                                        )
                                    }
                                } else {
                                    set("rowTextColor", R.color.hx_base_text_dark_color)
                                }

                                set("row_data", it)
                            }
                        }
                    }
                }).apply {
                    title = pageModel.positionString
                }
            }
    }

    //融券国股券种
    private suspend fun queryShortSecurity(
        positionStr: String? = null,
        startRow: Int = 0,
        rowCount: Int = 20
    ): HXQueryModel {
        // Pages through the short-security list. positionStr and startRow are passed through from
        // loadMoreData, and the defaults give the first 20 rows.
        val result = dataRepository.queryListBySymbol(
            QueryListType.QueryType_Short_Security,
            startRow,
            rowCount,
            positionStr,
            null
        )
        if (result.isSuccess) {
            return result.data ?: HXQueryModel.emptyQueryModel()
        }
        return HXQueryModel.emptyQueryModel()
    }

    //平仓
    open suspend fun queryMQHQCompact(stockCode: String? = null): HXQueryModel {
        val result = dataRepository.queryCompact(
            QueryListType.QueryType_SloUnRepaid_MQHQ,
            0,
            0,
            "0",
            "0",
            null
        )
        if (result.isSuccess) {
            result.data?.let {
                // A row without "row_data" falls back to a default CompactInfo, so the amount list
                // has one entry per row.
                val compactInfoList = it.rows?.map { row ->
                    row.get("row_data", CompactInfo()) ?: CompactInfo()
                }

                if (compactInfoList != null) {
                    packUnRepaidNum(compactInfoList)
                }
            }
            return result.data ?: HXQueryModel.emptyQueryModel()
        }
        return HXQueryModel.emptyQueryModel()
    }

    /**
     * Only type 4 pages. For any other type, the call still cancels the current job and then does
     * nothing.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        job?.cancel()
        job = launchWithAutoCancel(loadMoreShortSecurityUniqueCancelKey, Dispatchers.IO) {
            when (positionType.value) {
                4 -> {
                    val queryShortSecurity = queryShortSecurity(positionString, startRow, rowCount)
                    // The appended rows and the grown original list come from the same page, so
                    // they stay in step.
                    appendModel(queryShortSecurity)
                    queryShortSecurity.rows?.let { rowList ->
                        val positionInfoList = rowList.map { row ->
                            (row.get<AbstractInformation>("row_data"))
                        }.filterNotNull()
                        if (positionInfoList.isNotEmpty()) {
                            // A copy of the current list is extended and posted, so observers
                            // receive a new list instance instead of a mutated old one.
                            val sourceList = _originalPositionList.value?.toMutableList() ?: mutableListOf()
                            sourceList.addAll(positionInfoList)
                            _originalPositionList.postValue(sourceList as List<AbstractInformation>?)
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides stopping the task, resets the shared sort to key 0 with direction NO unless
     * keepSortCondition is set. A new screen then starts unsorted.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mCapitalTask.cancel()
        if (!MarginTransactionPropertyUtils.getInstance().keepSortCondition) {
            Utils.holdingSortCondition = SortCondition(0, SortDirection.NO)
        }
    }
    /**
     * Only the task is stopped here. The sort condition survives, and a later loadDefaultData
     * starts a new task.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mCapitalTask.cancel()
    }

    /**
     * Reads the shared condition on every access, so it reflects changes made by any instance
     * through sort or onDestroy.
     */
    val sortCondition: SortCondition<Int>
        get() {
            return Utils.holdingSortCondition
        }
}
