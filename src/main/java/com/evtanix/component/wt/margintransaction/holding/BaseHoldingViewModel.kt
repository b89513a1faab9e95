/*
 * This view model drives a margin-account holdings screen by running a BaseTask from
 * HoldingTaskFactory and turning what it reports into LiveData and table query models.
 * requestTable cancels the running task, posts the list type, builds a new task and calls
 * loadDefaultData. The listener in loadDefaultData formats each capital refresh into a
 * CapitalModel of display strings. For list type 1, position lists go through sort; the sorted
 * result is posted to _sortPositionList, and an observer registered in init forwards it to
 * dispatchPositionList. The sort condition lives in Utils.instance, so every user of that
 * singleton sees the same value.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.toBigDecimal
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.CapitalFormatHelper
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortDirection
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfoTableConvertorFactory
import com.evtanix.component.wt.margintransaction.holding.capital.CapitalModel
import com.evtanix.component.wt.margintransaction.holding.task.BaseTask
import com.evtanix.component.wt.margintransaction.holding.task.HoldingTaskFactory
import com.evtanix.component.wt.margintransaction.query.integrated.util.RateFormatHelper
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * 持仓数据的viewModel
 */
open class BaseHoldingViewModel @Inject constructor(
    private val dataRepository: DataRepository,
    private val application: Application,
    private val capitalService: ICapitalService,
) : HXBladeQueryViewModel() {

    // 资金model
    internal val _capitalModel = MutableLiveData<CapitalModel>()
    /**
     * This is a read-only view for the UI; only this module writes through _capitalModel.
     */
    val capitalModel: LiveData<CapitalModel> = _capitalModel

    /**
     * This holds the list exactly as the task delivered it, before any sorting, and is posted on
     * every load and refresh.
     */
    private val _originalPositionList = MutableLiveData<List<AbstractInformation>>()
    val originalPositionList: LiveData<List<AbstractInformation>> = _originalPositionList

    // 排序列表
    private val _sortPositionList = MutableLiveData<List<AbstractInformation>>()
    /**
     * Only the observer set up in init reads this, so a value posted here reaches the table
     * through dispatchPositionList.
     */
    private val sortPositionList: LiveData<List<AbstractInformation>> = _sortPositionList

    // 持仓列表类型
    internal val _positionListType = MutableLiveData<Int>()
    /**
     * A value of 1 selects the sortable position table built here; any other value uses the query
     * model the task builds itself.
     */
    val positionListType: LiveData<Int> = _positionListType

    // 资金格式化
    private val capitalNumberFormat = DecimalFormat("#0.00")

    // 仓位比例格式化
    private val positionsNumberFormat =
        DecimalFormat(application.resources.getString(R.string.hx_wt_margin_positions_number_format))


    /**
     * This starts as a task created without a type and is replaced on each requestTable call.
     */
    open var mCapitalTask: BaseTask =
        HoldingTaskFactory.create(dataRepository)

    // 设置支持排序的列是哪些
    private val supportSortColumn = application.resources
        .getStringArray(R.array.hx_wt_margin_transaction_holding_table_support_sort)

    // 表格Convertor Factory
    internal val positionConvertorFactory: WrapperPositionInfoTableConvertorFactory by lazy {
        // The factory is built on first use, and the same instance is reused for every later table
        // conversion.
        WrapperPositionInfoTableConvertorFactory()
    }

    /**
     * LiveData.observe must be called on the main thread, so registration is posted to the main
     * executor; the view model itself is passed as the lifecycle owner.
     */
    init {
        GlobalExecutor.mainExecutor.execute {
            sortPositionList.observe(this@BaseHoldingViewModel) {
                dispatchPositionList(it)
            }
        }
    }

    /**
     * Each amount is formatted with thousands separators through formatCheckNaN. cashDiff keeps
     * its default value when it is null, while the five fields read through property references
     * are set to null when their source is null.
     */
    private fun createCapitalModel(capitalInfo: CapitalInfo): CapitalModel {
        return CapitalModel().apply {
            availableFunds = CapitalFormatHelper.formatCheckNaN(capitalInfo.availableFunds, ifThousands = true)
            totalAssets = CapitalFormatHelper.formatCheckNaN(capitalInfo.totalAssets, ifThousands = true)
            // The stored fraction is scaled to a percentage before formatting, so 0.125 becomes
            // 12.5.
            frozenFundsRate = RateFormatHelper.format2(capitalInfo.frozenFunds * 100)
            withdrawableFunds = CapitalFormatHelper.formatCheckNaN(capitalInfo.withdrawableFunds, ifThousands = true)
            maintenanceMargin = CapitalFormatHelper.formatCheckNaN(capitalInfo.maintenanceMargin, ifThousands = true)
            withdrawableFunds = CapitalFormatHelper.formatCheckNaN(capitalInfo.withdrawableFunds, ifThousands = true)
            marketValue = CapitalFormatHelper.formatCheckNaN(capitalInfo.marketValue, ifThousands = true)
            financingDebt = CapitalFormatHelper.formatCheckNaN(capitalInfo.financingDebt, ifThousands = true)
            capitalInfo.cashDiff?.let {
                cashDiff = CapitalFormatHelper.formatCheckNaN(it, ifThousands = true)
            }
            maxBuyable = CapitalFormatHelper.formatCheckNaN(capitalInfo.maxBuyable, ifThousands = true)
            netEquity = CapitalFormatHelper.formatCheckNaN(capitalInfo.netEquity, ifThousands = true)
            positionValue = CapitalFormatHelper.formatCheckNaN(capitalInfo.positionValue, ifThousands = true)
            lendingDebt = CapitalFormatHelper.formatCheckNaN(capitalInfo.lendingDebt, ifThousands = true)
            interestPayable = CapitalFormatHelper.formatCheckNaN(capitalInfo.interestPayable, ifThousands = true)
            shortDebt = CapitalFormatHelper.formatCheckNaN(capitalInfo.shortDebt, ifThousands = true)
            marginCallLine = CapitalFormatHelper.formatCheckNaN(capitalInfo.marginCallLine, ifThousands = true)
            loanPending = CapitalFormatHelper.formatCheckNaN(capitalInfo.loanPending, ifThousands = true)
            creditLimit = CapitalFormatHelper.formatCheckNaN(capitalInfo.creditLimit, ifThousands = true)
            usedMargin = CapitalFormatHelper.formatCheckNaN(capitalInfo.usedMargin, ifThousands = true)
            pendingBuy = CapitalFormatHelper.formatCheckNaN(capitalInfo.pendingBuy, ifThousands = true)
            pendingSell = CapitalFormatHelper.formatCheckNaN(capitalInfo.pendingSell, ifThousands = true)
            remainingLimit = CapitalFormatHelper.formatCheckNaN(capitalInfo.remainingLimit, ifThousands = true)
            interestDue = CapitalFormatHelper.formatCheckNaN(capitalInfo.interestDue, ifThousands = true)
            fundsLocked = CapitalFormatHelper.formatCheckNaN(capitalInfo.fundsLocked, ifThousands = true)
            // When the source value is null, let is skipped and the field is set to null.
            maintenanceLimit = (capitalInfo::maintenanceLimit)()?.let {
                CapitalFormatHelper.formatCheckNaN(it, ifThousands = true)
            }
            debitAmount = (capitalInfo::debitAmount)()?.let {
                CapitalFormatHelper.formatCheckNaN(it, ifThousands = true)
            }
            creditAmount = (capitalInfo::creditAmount)()?.let {
                CapitalFormatHelper.formatCheckNaN(it, ifThousands = true)
            }
            unusedCredit = (capitalInfo::unusedCredit)()?.let {
                CapitalFormatHelper.formatCheckNaN(it, ifThousands = true)
            }
            adjustedAssets = (capitalInfo::adjustedAssets)()?.let {
                CapitalFormatHelper.formatCheckNaN(it, ifThousands = true)
            }

            // The position ratio is computed only when available funds are strictly positive
            // (BigDecimal.compareTo returns 1), which avoids dividing by zero or by a negative
            // value.
            val availableFundsBigDecimal = capitalInfo.availableFunds?.toBigDecimal()
            val positionsRate =
                if (availableFundsBigDecimal != null
                    && availableFundsBigDecimal.compareTo(BigDecimal.ZERO) == 1
                ) {
                    // For example, total assets of 200000 and available funds of 50000 give 200000
                    // / 50000 * 100 = 400.0 before positionsNumberFormat is applied.
                    positionsNumberFormat.format(capitalInfo.totalAssets / capitalInfo.availableFunds * 100)
                } else {
                    positionsNumberFormat.format(0.0)
                }

            positionRatio = positionsRate
        }
    }

    /**
     * This returns the value to sort on for the condition's key: 1 is floating profit, 2 is
     * current quantity, 3 is cost price, and any other key, including 0, is market capitalisation.
     */
    private fun setSortValue(sortCondition: SortCondition<Int>, info: PositionInfo): Double {
        return when (sortCondition.getKeyValue()) {
            1 -> info.floatProfit
            2 -> info.quantityCurrent.toDouble()
            3 -> info.costPrice
            else -> info.marketCapitalisation
        }
    }

    /**
     * A null condition keeps the stored one; a non-null condition replaces it in memory and is
     * passed to saveHoldingSort.
     */
    private fun updateSortCondition(sortCondition: SortCondition<Int>?) {
        sortCondition?.let {
            Utils.instance.holdingSortCondition = it
            Utils.instance.saveHoldingSort(it)
        }
    }

    /**
     * 取消Task请求
     */
    fun cancelTask() {
        // Cancelling stops the current task so its callbacks no longer update this view model.
        mCapitalTask.cancel()
    }

    /**
     * Only list type 1 is handled here, and every entry must be a PositionInfo, otherwise the cast
     * throws. Other types leave the model unchanged.
     */
    open fun dispatchPositionList(list: List<AbstractInformation>) {
        when (positionListType.value) {
            1 -> {
                setModel(
                    positionConvertorFactory.toQueryModel(
                        list.map { WrapperPositionInfo(it as PositionInfo) },
                        "row_data"
                    )
                )
            }
        }
    }

    /**
     * 获取排序类型
     */
    fun getSortCondition(): SortCondition<Int> {
        // The condition is read from the shared singleton, so it outlives this view model unless
        // onDestroy resets it.
        return Utils.instance.holdingSortCondition
    }

    /**
     * 当前排序列是否支持
     */
    fun isSupportSort(column: Int): Boolean {
        val property = MarginTransactionPropertyUtils.instance
        // Sorting requires both the global property switch and list type 1. The column index is
        // matched as a string against the configured string array.
        return if (property.supportHoldingSort) {
            when (positionListType.value) {
                1 -> supportSortColumn.contains(column.toString())
                else -> false
            }
        } else {
            false
        }
    }

    override fun loadDefaultData() {
        // The table is cleared first so rows from the previous request do not stay visible while
        // the new task loads.
        setModel(HXQueryModel.emptyQueryModel())
        mCapitalTask.request(viewModelScope, object : BaseTask.OnDataRefreshListener {
            override fun onCapitalInfoRefreshed(capitalInfo: CapitalInfo) {
                // postValue lets the task call back from any thread.
                _capitalModel.postValue(createCapitalModel(capitalInfo))
            }

            // The raw list is published first; type 1 is then sorted with the stored condition,
            // and other types get a model built by the task.
            override fun onPositionListLoaded(positionList: List<AbstractInformation>) {
                _originalPositionList.postValue(positionList)
                when (_positionListType.value) {
                    1 -> {
                        sort(positionList)
                    }
                    else -> setModel(mCapitalTask.createQueryModel(positionList))
                }
            }

            // The task has already built a complete model here, so it is shown as is.
            override fun onPositionModelRefreshed(positionModel: HXQueryModel) {
                setModel(positionModel)
            }

            override fun onPositionListRefreshed(positionList: List<AbstractInformation>) {
                _originalPositionList.postValue(positionList)
                when (_positionListType.value) {
                    1 -> {
                        sort(positionList)
                    }
                    else -> setModel(mCapitalTask.createQueryModel(positionList))
                }
            }

            // Capital is shown only from onCapitalInfoRefreshed, so the initial load event is
            // ignored.
            override fun onCapitalInfoLoaded(capitalInfo: CapitalInfo) {
                //这里不需要处理
            }
        })
    }

    /**
     * Paging is not used, because all rows arrive through the task callbacks.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // If the sort is not to be remembered, it is reset to key 0 with direction NO, so the next
        // load shows rows unsorted.
        if (!MarginTransactionPropertyUtils.instance.rememberHoldingSort) {
            Utils.instance.holdingSortCondition = SortCondition(
                0, SortDirection.NO)
        }
    }

    /**
     * The order matters: the old task is cancelled before being replaced, and the type is posted
     * before loading begins.
     */
    open fun requestTable(type: Int, isBindCapitalRequest: Boolean = true, isSubscribeHQ: Boolean = false) {
        cancelTask()
        //首先修改当前请求类型
        setPositionTypeValue(type)
        //生成请求任务
        mCapitalTask = HoldingTaskFactory.create(dataRepository, type)
            .apply {
                // isBindCapitalRequest sets the task's enabled flag, and isSubscribeHQ sets its
                // mergeTrade flag.
                enabled = isBindCapitalRequest
                mergeTrade = isSubscribeHQ
            }
        //请求默认数据
        loadDefaultData()
    }

    /**
     * This suspends while the repository looks up the market from the position's exchange code,
     * stock name and market type.
     */
    suspend fun searchStockMarket(positionInfo: AbstractInformation): String {
        return dataRepository.searchStockMarket(positionInfo.exchangeCode, positionInfo.stockName,
            positionInfo.marketType)
    }

    internal fun setPositionTypeValue(type: Int) {
        with(_positionListType) {
            // postValue lets this be called off the main thread; observers see the new type only
            // after the main thread handles the post.
            postValue(type)
        }
    }

    /**
     * A condition passed here becomes the stored one before sorting, and later sort calls without
     * a condition reuse it.
     */
    fun sort(listData: List<AbstractInformation>, sortCondition: SortCondition<Int>? = null) {
        updateSortCondition(sortCondition)
        when (Utils.instance.holdingSortCondition.getDirectionValue()) {
            // For descending order, p2 is compared against p1. For example, market values 5.0, 2.0
            // and 8.0 come out as 8.0, 5.0, 2.0.
            SortDirection.DESC -> _sortPositionList.postValue(listData.sortedWith { p1, p2 ->
                return@sortedWith compareValues(setSortValue(Utils.instance.holdingSortCondition,
                    p2 as PositionInfo), setSortValue(Utils.instance.holdingSortCondition, p1 as PositionInfo))
            })
            // For ascending order, the same values come out as 2.0, 5.0, 8.0. For direction NO,
            // the list goes straight to dispatchPositionList, synchronously, without passing
            // through _sortPositionList.
            SortDirection.ASC -> _sortPositionList.postValue(listData.sortedWith { p1, p2 ->
                return@sortedWith compareValues(setSortValue(Utils.instance.holdingSortCondition,
                    p1 as PositionInfo), setSortValue(Utils.instance.holdingSortCondition, p2 as PositionInfo))
            })
            else -> dispatchPositionList(listData)
        }
    }
}
