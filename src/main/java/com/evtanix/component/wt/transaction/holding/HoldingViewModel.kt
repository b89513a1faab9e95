/*
 * Backs a holdings screen by resolving the account id, keeping one StockAssetManager per account,
 * and turning that manager's capital and position-list updates into per-currency display LiveData
 * and a table query model. Position lists are wrapped in WrapperPositionInfo, converted by the
 * convertor factory, given the configured header delimiter, and re-sorted by the saved sort
 * condition. HK and US capital can also be fetched straight from HoldingRepository. Capital
 * visibility and the time-sharing chart switch are kept in SPUtils preferences, and the sort state
 * goes through the repository.
 */
package com.evtanix.component.wt.transaction.holding

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.launchWithAutoCancel
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.datasource.HQRepository
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfoTableConvertorFactory
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.common.market.toTransactionMarket
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import com.evtanix.component.wt.transaction.holding.fenshi.IHoldingStockTimeSharingChartService
import com.evtanix.component.wt.transaction.holding.fenshi.ITimeSharingChartController
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.tableconvertor.compact.sort.SortDirection
import com.evtanix.tableconvertor.compact.sort.sortQueryModel
import com.evtanix.tableconvertor.compact.toQueryModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


/**
 * The injected BatchTransactionViewModel is attached alongside this one and observes the same
 * StockAssetManager. The injected dispatcher is used only for the market query in
 * requestDetailedHqMarket.
 */
open class HoldingViewModel @Inject constructor(
    private val application: Application,
    private val holdingRepository: HoldingRepository,
    private val hqRepository: HQRepository,
    private val batchTransactionViewModel: BatchTransactionViewModel,
    private val coroutineDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {

    private val positionConvertorFactory = WrapperPositionInfoTableConvertorFactory()

    /**
     * Routes each capital update to the LiveData for its currency; currencies other than CNY, HKD
     * and USD are dropped. It uses setValue, so updates must arrive on the main thread.
     */
    private val capitalInfoObserver = Observer<AbsCapitalInfo> {
        if (it == null) return@Observer
        when (it.currencyType) {
            CurrencyType.CNY -> _capitalInfoCNY.value =
                createDisplayCapitalInfo(it, CurrencyType.CNY)
            CurrencyType.HKD -> _capitalInfoHK.value =
                createDisplayCapitalInfo(it, CurrencyType.HKD)
            CurrencyType.USD -> _capitalInfoUS.value =
                createDisplayCapitalInfo(it, CurrencyType.USD)
            else -> Unit
        }
    }

    /**
     * A null list is treated as empty, so the table is rebuilt with no rows instead of keeping
     * stale ones.
     */
    private val stockPositionListObserver = Observer<List<PositionInfo>> {
        dispatchPositionListWhenIdle(it ?: emptyList())
    }

    /**
     * Starts as the default manager and is replaced in loadData once an account id that it does
     * not match is known. The ON_PAUSE observer reads this var at pause time, so it always reaches
     * the current manager.
     */
    private var stockAssetManager = StockAssetManager.createDefault(application)

    /**
     * The two counters gate dispatchPositionListWhenIdle; both start at -1 and are changed only
     * there.
     */
    private var currPositionListVersion = -1
    private var pendingPositionListVersion = -1

    /**
     * Restored from the repository under TransactionDirection.UNDEFINED, the same direction sort()
     * saves under. It is changed only through sort().
     */
    var sortCondition = holdingRepository.loadSortCondition(TransactionDirection.UNDEFINED,
        positionConvertorFactory::indexOfSortCellId
    )
        private set

    /**
     * Read on each access, so a change in the transaction property takes effect without recreating
     * the view model.
     */
    open val isCapitalOnlyShowCNY: Boolean
        get() = HxPropertyUtils.getTransactionProperty().isCapitalOnlyCny
    open val tableHeadNameDelimiter: String =
        application.resources.getString(R.string.hx_wt_transaction_holding_table_header_name_delimiter)

    /**
     * Passed to StockAssetManager.refresh on every loadData.
     */
    var isAutoRefresh = true

    /**
     * Separate keys let the position load and the HK and US capital queries be launched
     * independently of one another.
     */
    private val uniqueCancelKey = "start_stock_manager"
    private val uniqueQueryHkCapitalKey = "query_hk_capital"
    private val uniqueQueryUsCapitalKey = "query_us_capital"

    //合计信息人民币
    private val _capitalInfoCNY = MutableLiveData<DisplayCapitalInfo>().apply {
        value = DisplayCapitalInfo.createEMPTY(CurrencyType.CNY)
    }
    val capitalInfoCNY: LiveData<DisplayCapitalInfo> = _capitalInfoCNY
    //合计信息港币
    private val _capitalInfoHK by lazy(mode = LazyThreadSafetyMode.NONE) {
        MutableLiveData<DisplayCapitalInfo>().apply {
            value = DisplayCapitalInfo.createEMPTY(CurrencyType.HKD)
        }
    }
    /**
     * Created only on first access, together with its backing LiveData.
     */
    val capitalInfoHK: LiveData<DisplayCapitalInfo> by lazy(mode = LazyThreadSafetyMode.NONE) { _capitalInfoHK }
    //合计信息美国
    private val _capitalInfoUS = MutableLiveData<DisplayCapitalInfo>().apply {
        value = DisplayCapitalInfo.createEMPTY(CurrencyType.USD)
    }
    val capitalInfoUS: LiveData<DisplayCapitalInfo> by lazy(mode = LazyThreadSafetyMode.NONE) { _capitalInfoUS }


    private val _capitalVisible = MutableLiveData<Boolean>()
    val capitalVisible: LiveData<Boolean> = _capitalVisible

    /**
     * Falls back to EMPTY when the feature is switched off in the transaction property or when the
     * Router has no implementation, so callers never handle null.
     */
    val holdingStockTimeSharingChartService: IHoldingStockTimeSharingChartService by lazy(mode = LazyThreadSafetyMode.NONE) {
        if (!HxPropertyUtils.getTransactionProperty().isSupportHoldingStockTimeSharingChart) {
            IHoldingStockTimeSharingChartService.EMPTY
        } else {
            Router.getService(IHoldingStockTimeSharingChartService::class.java)
                ?: IHoldingStockTimeSharingChartService.EMPTY
        }
    }

    val isSupportHoldingTimeSharingChart: Boolean
        get() = holdingStockTimeSharingChartService.isAvailable

    private val _holdingTimeSharingChartSwitchStatus = MutableLiveData<Boolean>()

    //分时图开关状态
    val holdingTimeSharingChartSwitchStatus: LiveData<Boolean> = _holdingTimeSharingChartSwitchStatus


    /**
     * When the chart is unsupported, the switch LiveData is left without a value.
     */
    init {
        if (isSupportHoldingTimeSharingChart){
            _holdingTimeSharingChartSwitchStatus.value = getSavedHoldingTimeSharingChartSatus()
        }
    }

    /**
     * Attaches the batch view model to the same lifecycle owner so both follow one screen
     * lifecycle.
     */
    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        batchTransactionViewModel.attach(lifecycleOwner, application)
    }

    override fun onInit() {
        super.onInit()
        // Seeds an empty table before any data arrives. From the initial -1/-1 counters this call
        // builds the model and leaves both counters at 0.
        dispatchPositionListWhenIdle(emptyList())
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                stockAssetManager.onPause()
            }
        })
        // Visible unless a 0 was stored; the default read is CAPITAL_VISIBLE.
        _capitalVisible.value = SPUtils.getInstance(SP_NAME_VIEW_MODEL).getInt(SP_KEY_CAPITAL_VISIBLE, CAPITAL_VISIBLE) == 1
    }
    private fun getSavedHoldingTimeSharingChartSatus(): Boolean{
        return SPUtils.getInstance(SP_FILE_NAME).getBoolean(KEY_FENSHI_SWITCH_STATUS,false)
    }
    private fun saveHoldingTimeSharingChartSwitchSatus(isOpen:Boolean){
        SPUtils.getInstance(SP_FILE_NAME).putBoolean(KEY_FENSHI_SWITCH_STATUS,isOpen)
    }
    private fun setEmptyModel(){
        setModel(
            positionConvertorFactory.toQueryModel(emptyList())
        )
    }

    /**
     * Unlike an explicit loadData(), the default load keeps the capital cache.
     */
    override fun loadDefaultData() {
        loadData(false)
    }

    /**
     * First checks the account id. A failure shows its message and empties the table and all three
     * capital values. A successful result with null data returns without changing anything.
     */
    fun loadData(clearCapitalCache: Boolean = true) {
        launchWithAutoCancel(uniqueCancelKey, Dispatchers.Main) {
            val result = holdingRepository.accountId
            if (!result.isSuccess) {
                setMessage(
                    MessageInfo
                        .Builder()
                        .setContent(result.message)
                        .setType(1)
                        .build()
                )
                clearData()
                return@launchWithAutoCancel
            }
            val accountId = result.data ?: return@launchWithAutoCancel
            // Switching accounts releases the old manager before a new one is created for the new
            // account id.
            if (!stockAssetManager.isAccount(accountId)) {
                stockAssetManager.release()
                stockAssetManager = StockAssetManager.create(accountId, application)
            }

            // Observers are registered before refresh runs.
            stockAssetManager.apply {
                registerObserver2StockAssetManager(this)
                refresh(isAutoRefresh, clearCapitalCache)
            }
        }
    }

    private fun registerObserver2StockAssetManager(stockAssetManager: StockAssetManager) {
        stockAssetManager.observeCapital(this, capitalInfoObserver)
        stockAssetManager.observePositionList(this, stockPositionListObserver)
        batchTransactionViewModel.registerObserver2StockAssetManager(stockAssetManager)
    }

    /**
     * The table is reset through setModel, while the capital values use postValue.
     */
    fun clearData() {
        setEmptyModel()
        _capitalInfoCNY.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.CNY))
        _capitalInfoHK.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.HKD))
        _capitalInfoUS.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.USD))
    }

    /**
     * A null or empty account id, a failed query and a null result all end with empty HKD capital.
     * postValue lets this run off the main thread.
     */
    fun queryCapitalHK() {
        launchWithAutoCancel(uniqueQueryHkCapitalKey) {
            val accountId = holdingRepository.accountId.data
            if (accountId.isNullOrEmpty()) {
                _capitalInfoHK.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.HKD))
                return@launchWithAutoCancel
            }
            val resultHK = holdingRepository.queryStandardStockAsset(CurrencyType.HKD)
            resultHK.data?.let {
                _capitalInfoHK.postValue(createDisplayCapitalInfo(it, CurrencyType.HKD))
            } ?: _capitalInfoHK.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.HKD))
        }
    }

    /**
     * Mirrors queryCapitalHK for USD, with its own cancel key.
     */
    fun queryCapitalUS() {
        launchWithAutoCancel(uniqueQueryUsCapitalKey) {
            val accountId = holdingRepository.accountId.data
            if (accountId.isNullOrEmpty()) {
                _capitalInfoUS.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.USD))
                return@launchWithAutoCancel
            }
            val resultUS = holdingRepository.queryStandardStockAsset(CurrencyType.USD)
            resultUS.data?.let {
                _capitalInfoUS.postValue(createDisplayCapitalInfo(it, CurrencyType.USD))
            } ?: _capitalInfoUS.postValue(DisplayCapitalInfo.createEMPTY(CurrencyType.USD))
        }
    }


    /**
     * Mutates the given positionInfo. On a successful, non-empty query, the first result's
     * stockCode is written into accountNo.
     */
    fun requestDetailedHqMarket(
        positionInfo: PositionInfo,
        callback: Callback<PositionInfo>
    ) {
        viewModelScope.launch(coroutineDispatcher) {
            hqRepository.queryHqStockInfo(
                positionInfo.stockName,
                positionInfo.stockCode,
                positionInfo.symbolCode,
                positionInfo.market.toTransactionMarket()
            ).let {
                if (it.isSuccess && !it.data.isNullOrEmpty()) {
                    positionInfo.accountNo = it.data!![0].stockCode
                }
            }
            // The callback runs on the main executor. Success depends only on accountNo being
            // non-empty, so an accountNo that was already set also reports success when the query
            // fails.
            GlobalExecutor.mainExecutor.execute {
                callback.onCallback(
                    isSuccess = positionInfo.accountNo.isNotEmpty(),
                    result = positionInfo
                )
            }
        }
    }

    fun toggleCapitalDisplayOrHide() {
        // A null value counts as hidden, so the first toggle without a stored value shows the
        // capital. The new state is stored as CAPITAL_VISIBLE or CAPITAL_INVISIBLE.
        _capitalVisible.value = _capitalVisible.value != true
        SPUtils.getInstance(SP_NAME_VIEW_MODEL).putInt(SP_KEY_CAPITAL_VISIBLE, if(_capitalVisible.value == true) CAPITAL_VISIBLE else CAPITAL_INVISIBLE)
    }


    /**
     * The condition is stored and the current model is re-sorted right away. When the key has no
     * sort cell id, the early return skips only the persisting step.
     */
    fun sort(sortCondition: SortCondition<Int>){
        this.sortCondition = sortCondition
        queryModel.value?.sortQueryModel(sortCondition.direction,sortCondition.key)
        holdingRepository.saveSortState(
            positionConvertorFactory.getSortCellId(sortCondition.key) ?: return,
            sortCondition.direction,
            TransactionDirection.UNDEFINED
        )
    }

    // 按版本号判断是否处理本次持仓列表，再转换为表格模型
    private fun dispatchPositionListWhenIdle(target: List<PositionInfo>) {
        // pendingPositionListVersion is post-incremented, so pendingTask holds the value from
        // before this call. The list is skipped only when the processed counter lags behind that
        // value; in that case the processed counter advances by one. Otherwise both counters are
        // aligned and the list is converted. For example, from 0/0 a call finds 0 < 0 false,
        // leaves both counters at 1, and builds the model.
        val pendingTask = pendingPositionListVersion++
        val doing = currPositionListVersion
        if (doing < pendingTask) {
            currPositionListVersion = doing + 1
            return
        }
        currPositionListVersion = pendingPositionListVersion
        val wpList = ArrayList<WrapperPositionInfo>(target.size).apply {
            target.forEach {
                add(WrapperPositionInfo(it))
            }
        }
        setModel(positionConvertorFactory.toQueryModel(wpList, "rowData")
            .apply {
                // Headers keep "/" when the delimiter resource is "/". Otherwise each "/" is
                // replaced; with "|", for example, "A/B" becomes "A|B".
                if ("/" != tableHeadNameDelimiter) {
                    headers = headers?.map {
                        it.replace("/", tableHeadNameDelimiter)
                    }
                }
                // Every rebuilt model reapplies the active sort, so a fresh position push keeps
                // the user's ordering.
                if (sortCondition.direction != SortDirection.NO) {
                    sortQueryModel(sortCondition.direction, sortCondition.key)
                }
            })
    }

    /**
     * A null info gives the shared EMPTY instance, which carries no currency from this method.
     * Otherwise each amount is formatted through DisplayCapitalInfo.formatValue, and
     * dayProfitLossRate is copied from stockPositionValue without formatting.
     */
    private fun createDisplayCapitalInfo(info: AbsCapitalInfo?,  currencyType:CurrencyType): DisplayCapitalInfo {
        if (info == null) return DisplayCapitalInfo.EMPTY
        return DisplayCapitalInfo().apply {
            this.currencyType =currencyType
            this.capitalisation = DisplayCapitalInfo.formatValue(info.currentTotalAsset)
            this.totalAssets = DisplayCapitalInfo.formatValue(info.currentTotalMarketCapitalisation)
            this.availableBalance = DisplayCapitalInfo.formatValue(info.availableAmount)
            this.withdrawalAmount = DisplayCapitalInfo.formatValue(info.desirableFunds)
            this.profitLoss = DisplayCapitalInfo.formatValue(info.todayProfitLoss)
            this.dayProfitLoss = DisplayCapitalInfo.formatValue(info.totalProfitLoss)
            this.dayProfitLossRate = info.stockPositionValue
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 无需实现
    }

    /**
     * The result comes from the factory's isColumnHidden for that column index.
     */
    fun isSupportSort(column:Int) =
        positionConvertorFactory.isColumnHidden(column)

    fun getBatchTransactionViewModel(): BatchTransactionViewModel {
        return batchTransactionViewModel
    }

    fun updateHoldingTimeSharingChartSwitchStatus(isOpen: Boolean){
        // Writing the same state again is skipped, avoiding a repeat emission and preference
        // write. While the value is unset, any Boolean counts as a change.
        if (isOpen == _holdingTimeSharingChartSwitchStatus.value){
            return
        }
        _holdingTimeSharingChartSwitchStatus.value = isOpen
        saveHoldingTimeSharingChartSwitchSatus(isOpen)
    }

    fun updateUserVisibleStocks(stocks: List<ITimeSharingChartController.StockInfo>){
        // With the EMPTY service, this goes to EMPTY's setVisibleStocks.
        holdingStockTimeSharingChartService.setVisibleStocks(stocks)
    }

    /**
     * KEY_FENSHI_SWITCH_STATUS is stored in SP_FILE_NAME, and SP_KEY_CAPITAL_VISIBLE in
     * SP_NAME_VIEW_MODEL, using the 0/1 values above.
     */
    companion object {
        const val CAPITAL_INVISIBLE = 0
        const val CAPITAL_VISIBLE = 1
        const val KEY_FENSHI_SWITCH_STATUS = "fenshi_status"
        private const val SP_FILE_NAME = "holding_switch_status"
        const val SP_KEY_CAPITAL_VISIBLE = "cpv"
        const val SP_NAME_VIEW_MODEL = "transaction_hvw"
    }
}
