/*
 * Drives a batch-sale flow for held stock positions: it keeps the chosen price and quantity modes
 * as LiveData backed by a preference store, builds one order parameter per selected position from
 * the latest quotes, submits them through the repository and then confirms them. Quotes come from
 * a StockAssetManager observer registered by registerObserver2StockAssetManager. A request made
 * before the first quote list arrives is held in pendingRequestBatchService and replayed by that
 * observer. Results and errors reach the UI through batchTransactionResult,
 * batchTransactionConfirmResult and setMessage, and the caller passes a BatchTransactionResult
 * back to requestBatchTransactionConfirm.
 */
package com.evtanix.component.wt.transaction.holding

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.capital.model.BSNode
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.holding.batch.BatchService
import com.evtanix.component.wt.transaction.holding.batch.BatchStockParam
import com.evtanix.component.wt.transaction.holding.batch.BatchTransactionConfirmResult
import com.evtanix.component.wt.transaction.holding.batch.PriceModel
import com.evtanix.component.wt.transaction.holding.batch.QuantityModel
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * The repository is the only injected dependency, and every network call below goes through it
 * inside launchWithAutoCancel.
 */
class BatchTransactionViewModel @Inject constructor(
    val transactionRepository: PTTransactionRepository
) : BaseViewModel() {

    /**
     * Both keys are read and written in the store named by SP_NAME_BATCH_SALE: the price mode is
     * stored as an Int id and the quantity mode as a serialized string.
     */
    companion object {
        const val SP_KEY_BATCH_SALE_QUANTITY = "_batch_sale_quantity"
        const val SP_KEY_BATCH_SALE_PRICE = "_batch_sale_price"

        const val SP_NAME_BATCH_SALE = "_batch_sale"
    }

    /**
     * Written only by updateBatchPattern, which drops repeats and does nothing when batch sale is
     * unsupported.
     */
    private val _batchPattern = MutableLiveData<BatchPattern>()

    val batchPattern: LiveData<BatchPattern> = _batchPattern

    /**
     * 从[StockAssetManager]拿到的实时行情列表
     */
    private var hqStockList: List<StockInfo>? = null

    /**
     * 在[StockAssetManager]初始化完成前，请求批出，先将请求缓存
     */
    private var pendingRequestBatchService: BatchService? = null


    /**
     * 保存行情列表，并执行之前缓存的批量请求
     */
    private val stockPositionListObserver = Observer<List<StockInfo>> { stockInfos ->
        this.hqStockList = stockInfos
        // Copying the field to a local lets it be cleared before replaying, so a pending request
        // is replayed at most once even when later quote updates arrive.
        val pendingBatchService = pendingRequestBatchService

        // Only the latest pending service is kept; an earlier one overwritten in
        // requestBatchTransaction is never replayed.
        if (stockInfos != null && pendingBatchService != null) {
            pendingRequestBatchService = null
            requestBatchTransaction(pendingBatchService, stockInfos)
        }
    }

    /**
     * Lazy with NONE mode, so the first access must come from a single thread. The cached mode is
     * posted rather than set, so value stays null until the main thread handles the post, and
     * requestBatchTransaction returns silently in that window.
     */
    private val _priceModel: MutableLiveData<PriceModel> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<PriceModel>().apply {
            postValue(loadCachedPriceModel())
        }
    }

    val priceModel: LiveData<PriceModel> by lazy(LazyThreadSafetyMode.NONE) {
        _priceModel
    }

    private val _batchTransactionResult: MutableLiveData<BatchTransactionResult> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData()
    }

    val batchTransactionResult: LiveData<BatchTransactionResult> by lazy(LazyThreadSafetyMode.NONE) {
        _batchTransactionResult
    }

    private val _batchTransactionConfirmResult: MutableLiveData<BatchTransactionConfirmResult> by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        MutableLiveData()
    }

    val batchTransactionConfirmResult: LiveData<BatchTransactionConfirmResult> by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        _batchTransactionConfirmResult
    }

    /**
     * Posts its cached value in the same way as _priceModel, so value is null until the post is
     * delivered.
     */
    private val _quantityModel: MutableLiveData<QuantityModel> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<QuantityModel>().apply {
            postValue(loadCachedQuantityModel())
        }
    }

    val quantityModel: LiveData<QuantityModel> by lazy(LazyThreadSafetyMode.NONE) {
        _quantityModel
    }

    /**
     * Only the id is persisted, so no other state of the PriceModel is stored.
     */
    private fun cachePriceModel(priceModel: PriceModel) {
        SPUtils.getInstance(SP_NAME_BATCH_SALE).putInt(SP_KEY_BATCH_SALE_PRICE, priceModel.modelId)
    }

    /**
     * Unlike the price mode, the whole quantity mode is serialized, and loadCachedQuantityModel
     * reads it back through the same serializer.
     */
    private fun cacheQuantityModel(quantityModel: QuantityModel) {
        val quantityModelJSONString =
            QuantityModel.getSerializer().serialize(quantityModel)
        SPUtils.getInstance(SP_NAME_BATCH_SALE).putString(SP_KEY_BATCH_SALE_QUANTITY, quantityModelJSONString)
    }

    /**
     * Builds one BatchStockParam per selected position, in selection order, and matches each
     * position to its quote by the label BatchService produces for both. A position with no
     * matching quote still gets a param, with a null price and an empty small-market alias.
     */
    private fun getBatchTransactionParam(
        batchService: BatchService,
        stockInfoList: List<StockInfo>?,
        priceModel: PriceModel,
        quantityModel: QuantityModel,
    ): List<BatchStockParam> {
        val selectedPositions = batchService.getSelectedPositions()
        if (selectedPositions.isEmpty()) {
            return emptyList()
        }

        // Keyed by formatStockLabel so the lookup by getPositionLabel can match; a later quote
        // with the same label replaces an earlier one.
        val stockCode2Info: ArrayMap<String, StockInfo> = ArrayMap()

        stockInfoList?.forEach { stockInfo ->
            val stockKey: String = BatchService.formatStockLabel(stockInfo)
            stockCode2Info[stockKey] = stockInfo
        }

        val batchStockParams: MutableList<BatchStockParam> = ArrayList(selectedPositions.size)

        selectedPositions.forEach { positionInfo ->

            val stockInfo: StockInfo? = stockCode2Info[batchService.getPositionLabel(positionInfo)]

            val market = positionInfo.market.value
            val smallMarketAlias: String = stockInfo?.smallMarket ?: ""
            val batchTransactionPrice: Double? =
                getBatchTransactionPrice(stockInfo, priceModel)
            val batchTransactionQuantity: Long =
                getBatchTransactionQuantity(positionInfo, quantityModel)
            val batchStockParam: BatchStockParam = BatchStockParam(
                market,
                positionInfo.stockCode,
                positionInfo.stockName,
                batchTransactionPrice,
                batchTransactionQuantity,
                smallMarketAlias,
                positionInfo.accountType
            )
            batchStockParams.add(batchStockParam)
        }

        return batchStockParams
    }

    /**
     * Returns null when there is no quote or the mode id is none of the six handled. For example,
     * mode 3003 reads ask[2], so a quote with only two ask levels yields null.
     */
    private fun getBatchTransactionPrice(
        stockInfo: StockInfo?,
        priceModel: PriceModel
    ): Double? {

        if (stockInfo == null) {
            return null
        }

        return when (priceModel.modelId) {
            2001 -> stockInfo.lastPrice
            3001 -> getBuyPriceByIndex(stockInfo, 0)
            3002 -> getBuyPriceByIndex(stockInfo, 1)
            3003 -> getBuyPriceByIndex(stockInfo, 2)
            3004 -> getBuyPriceByIndex(stockInfo, 3)
            3005 -> getBuyPriceByIndex(stockInfo, 4)
            else -> null
        }
    }

    private fun getBatchTransactionQuantity(
        positionInfo: PositionInfo,
        quantityModel: QuantityModel
    ): Long {
        // Each branch passes the position's lossValue converted with toLong() and three fixed
        // arguments. Star-market stocks get 200 and 1, codes matching isLowNibbleThree get 10 and
        // 1, and all others get 100 and 100, with Long.MAX_VALUE always third. The star-market
        // check runs first, so a code matching both checks takes 200.
        return if (StockMarketUtils.isStarMarketStock(positionInfo.stockCode, positionInfo.market)) {
            quantityModel.calculatePositionSize(
                positionInfo.lossValue.toLong(),
                200,
                Long.MAX_VALUE,
                1
            )
        } else if (StockMarketUtils.isLowNibbleThree(positionInfo.stockCode)) {
            quantityModel.calculatePositionSize(
                positionInfo.lossValue.toLong(),
                10,
                Long.MAX_VALUE,
                1
            )
        } else {
            quantityModel.calculatePositionSize(
                positionInfo.lossValue.toLong(),
                100,
                Long.MAX_VALUE,
                100
            )
        }
    }

    /**
     * A negative index, or one at or past the ask list size, gives null instead of throwing.
     */
    private fun getBuyPriceByIndex(stockInfo: StockInfo, index: Int): Double? {
        if (index < 0) {
            return null
        }

        return if (stockInfo.ask.size > index) stockInfo.ask[index].price else null
    }

    /**
     * 缓存的价格模式不生效，始终返回默认价格模式
     */
    private fun loadCachedPriceModel(): PriceModel {
        val modelId = SPUtils.getInstance(SP_NAME_BATCH_SALE).getInt(SP_KEY_BATCH_SALE_PRICE)
        PriceModel.findById(context, modelId)
        return PriceModel.getDefault(context)
    }

    private fun loadCachedQuantityModel(): QuantityModel {
        val jsonStr = SPUtils.getInstance(SP_NAME_BATCH_SALE).getString(SP_KEY_BATCH_SALE_QUANTITY)

        // A stored string that deserializes to null falls back to the default quantity mode.
        return QuantityModel.getSerializer().deserialize(jsonStr!!) ?: QuantityModel.getDefault(context)
    }

    fun isSupportBatchSale(): Boolean {
        return HxPropertyUtils.getTransactionProperty().isSupportBatchSale
    }

    /**
     * This view model is passed as the owner argument. Until the first quote list arrives,
     * requests are deferred.
     */
    fun registerObserver2StockAssetManager(manager: StockAssetManager) {
        manager.observeStockInfo(this, stockPositionListObserver)
    }

    /**
     * Does nothing for BATCH_NO. Before the first quote list arrives, the service is stored for
     * stockPositionListObserver to replay, replacing any earlier pending one.
     */
    fun requestBatchTransaction(batchService: BatchService) {
        if (BatchPattern.BATCH_NO == batchService.pattern) {
            return
        }

        // 如果StockAssetManager的第一次查询都还没完，没法拿到行情数据，要等到行情数据拿到后继续查询
        val stockInfoList = this.hqStockList
        if (stockInfoList == null) {
            pendingRequestBatchService = batchService
            return
        }

        requestBatchTransaction(batchService, stockInfoList)
    }

    /**
     * StockAssetManager之前拿过数据了
     */
    private fun requestBatchTransaction(
        batchService: BatchService,
        stockInfoList: List<StockInfo>
    ) {
        // Both modes must already be delivered; a request made while either is still null is
        // dropped, not deferred.
        val quantityModel = this.quantityModel.value ?: return

        val priceModel = this.priceModel.value ?: return

        // 每次都从持仓中收集卖出参数
        val batchStockParams: List<BatchStockParam> =
            getBatchTransactionParam(
                batchService,
                stockInfoList,
                priceModel,
                quantityModel
            )

        // An empty selection shows a type-0 message instead of submitting.
        if (batchService.getSelectedPositions().isEmpty()) {
            setMessage(
                MessageInfo.build {
                    setType(0)
                    setContent(context.getString(R.string.hx_wt_transaction_view_batch_select_empty))
                }
            )
            return
        }

        launchWithAutoCancel("requestBatchTransaction") {
            val batchResultWrapper: Result<String> =
                transactionRepository.submitBatchTransaction(batchStockParams, batchService.pattern)

            // Success with null data publishes nothing, and failure with a null message shows
            // nothing either.
            if (batchResultWrapper.isSuccess) {
                val resultMessage = batchResultWrapper.data ?: return@launchWithAutoCancel
                // A missing account code becomes an empty string rather than aborting the result.
                val account = transactionRepository.getAccountCode().data ?: ""
                val batchTransactionResult = BatchTransactionResult(
                    resultMessage = resultMessage,
                    batchService = batchService,
                    batchStockParams = batchStockParams,
                    quantityModel = quantityModel,
                    account = account,
                    priceModel = priceModel
                )

                // Carries the exact params and modes used, so the confirm step resends what was
                // submitted even if the modes change in the meantime.
                _batchTransactionResult.postValue(batchTransactionResult)
            } else {
                val message = batchResultWrapper.message ?: return@launchWithAutoCancel
                setMessage(
                    MessageInfo.build {
                        setContent(message)
                    }
                )
            }
        }
    }

    /**
     * Resends the params and pattern stored by requestBatchTransaction. Success is judged by
     * non-null data, not by an isSuccess flag as in the submit step.
     */
    fun requestBatchTransactionConfirm(batchTransactionResult: BatchTransactionResult) {
        launchWithAutoCancel("requestBatchTransactionConfirm") {
            val confirmResultWrapper = transactionRepository.confirmBatchTransaction(
                batchTransactionResult.batchStockParams,
                batchTransactionResult.batchService.pattern
            )

            val batchTransactionConfirmResult = confirmResultWrapper.data
            if (batchTransactionConfirmResult != null) {
                _batchTransactionConfirmResult.postValue(batchTransactionConfirmResult)
            } else {
                val message = confirmResultWrapper.message ?: return@launchWithAutoCancel
                setMessage(
                    MessageInfo.build {
                        setContent(message)
                    }
                )
            }
        }
    }

    fun updateBatchPattern(pattern: BatchPattern) {
        if (!isSupportBatchSale()) {
            return
        }
        // This compares with the current value, which can lag behind an earlier postValue that has
        // not yet been delivered, so two quick posts of the same pattern can both go through.
        if (_batchPattern.value == pattern) {
            return
        }
        _batchPattern.postValue(pattern)
    }

    /**
     * Null is ignored; otherwise the mode is posted and its id persisted.
     */
    fun updateBatchSalePriceModel(priceModel: PriceModel?) {
        if (priceModel != null) {
            _priceModel.postValue(priceModel)
            cachePriceModel(priceModel)
        }
    }

    /**
     * Null is ignored; otherwise the mode is posted and its serialized form persisted for
     * loadCachedQuantityModel.
     */
    fun updateBatchSaleQuantityModel(quantityModel: QuantityModel?) {
        if (quantityModel != null) {
            _quantityModel.postValue(quantityModel)
            cacheQuantityModel(quantityModel)
        }
    }

    /**
     * Snapshot of one successful submission that is passed back to requestBatchTransactionConfirm;
     * resultMessage holds the repository's success data.
     */
    class BatchTransactionResult(
        val resultMessage: String,
        val batchService: BatchService,
        val batchStockParams: List<BatchStockParam>,
        val quantityModel: QuantityModel,
        val priceModel: PriceModel,
        val account: String
    )
}
