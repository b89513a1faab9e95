/*
 * Keeps one bond matching-deal order as an immutable BondTransactionInfo and replaces it by copy
 * on every edit. Changes reach the view through two LiveData streams. Choosing a code, either
 * directly or from a holding row, starts a stock-info query on an IO coroutine, and its merged
 * result is posted as ViewUpdate.BondInfo. Price and quantity edits recompute the expected amount
 * instead. Submitting validates with checkInput and sends a trade request; a later confirmed trade
 * that succeeds reloads the holdings and resets the form.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.util.StockMarketUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.EventParamTradeOperate
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionStockPriceViewModel
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamMatchDealTrade
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getCellValue2117
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.CheckResult
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.ViewUpdate
import com.evtanix.component.wt.bondtransaction.matchingdeal.holding.HoldingViewModel
import com.evtanix.component.wt.bondtransaction.service.IBondTransactionService
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.router.Router
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply tradeDirectioin, which is sent with every stock query and trade. queryModel is
 * the holding view model's own LiveData, so the rows read on a click are the ones that model
 * loaded.
 */
abstract class BaseTransactionViewModel(
    private val holdingViewModel: HoldingViewModel,
    private val repository: BondTransactionRepository,
    val stockPriceViewModel: BondTransactionStockPriceViewModel
) : HXBladeViewModel(), IHolding, IBondTransaction {

    /**
     * Selects the query type string in queryBondInfo and is passed with each trade;
     * queryHoldingList copies it to the holding view model before each load.
     */
    var isBjs = false
    /**
     * Read only through safe calls, so a missing service just skips the market-35 price override.
     */
    private val bondTransactionService = Router.getService(IBondTransactionService::class.java)
    val queryModel = holdingViewModel.queryModel

    private val _viewUpdate by lazy {
        MutableLiveData<ViewUpdate>()
    }
    val viewUpdate: LiveData<ViewUpdate> = _viewUpdate

    private val _msgInfo = MutableLiveData<MessageInfo?>()
    val msgInfo: LiveData<MessageInfo?> = _msgInfo

    /**
     * Volatile because it is replaced both on the main thread and inside IO coroutines (query
     * results and trade results).
     */
    @Volatile
    var bondTransactionInfo = BondTransactionInfo()

    /**
     * Keeps the market already held and ignores the result's market. On failure it shows the error
     * and empties the form. It posts BondInfo in every case, including success with null data,
     * where the unchanged info is posted again.
     */
    private fun handleQueryStockInfo(result: Result<BondTransactionInfo?>) {
        if (result.isSuccess) {
            val it = result.data
            if (it != null) {
                bondTransactionInfo = it.copy(market = bondTransactionInfo.market)

                // market type 35 gets a price of -1.0 when the config enables it
                if (bondTransactionService?.config?.isEnabled() == true
                    && bondTransactionInfo.market.toIntOrNull() == 35) {
                    bondTransactionInfo = bondTransactionInfo.copy(price = BigDecimal("-1.0"))
                }
                // settlementMethod survives only when the code's market passes
                // StockMarketUtils.isInCybMarketIds.
                if (!StockMarketUtils.isInCybMarketIds(bondTransactionInfo.toEQBasicStockInfo())) {
                    bondTransactionInfo = bondTransactionInfo.copy(settlementMethod = "")
                }
            }
        } else {
            setMsg(result.toMessageInfo())
            bondTransactionInfo = BondTransactionInfo()
        }

        postViewValue(ViewUpdate.BondInfo(bondTransactionInfo))
    }

    /**
     * setMsg drops a null message. Only a successful request with isConfirmValue set reloads the
     * first 20 holding rows and clears the form.
     */
    private fun submit(paramMatchDealTrade: ParamMatchDealTrade) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.executeMatchDeal(paramMatchDealTrade)
            setMsg(result.data)

            if (result.isSuccess && paramMatchDealTrade.isConfirmValue) {
                holdingViewModel.queryHoldingList(true, 0, 20)
                bondTransactionInfo = BondTransactionInfo()
                postViewValue(ViewUpdate.BondInfo(bondTransactionInfo))
            }
        }
    }

    /**
     * The product is rounded half-up to the price's scale. For example, price 100.50 (scale 2),
     * num 3 and unit "手" gives 100.50 × 3 × 10 = 3015.00; any other unit uses a multiplier of 1. A
     * negative price or num yields an empty string.
     */
    private fun updateExpectedMoney() {
        val value =
            if (bondTransactionInfo.price >= BigDecimal.ZERO && bondTransactionInfo.num >= BigDecimal.ZERO) {
                val unit = if (TextUtils.equals("手", bondTransactionInfo.unit)) 10 else 1
                (bondTransactionInfo.price * bondTransactionInfo.num * (unit.toBigDecimal())).setScale(
                    bondTransactionInfo.price.scale(), RoundingMode.HALF_UP
                ).toString()
            } else ""

        postViewValue(ViewUpdate.ExpectedMoney(value))
    }

    /**
     * Open so subclasses can replace the order validation used by requestOnSubmit.
     */
    open fun checkInput(): CheckResult = bondTransactionInfo.validateOrder()

    /**
     * Does nothing when queryModel holds no value. The market code comes from the lookup, else
     * from the converted exchange id, else is empty. Quantity is taken from cell 2117 only if it
     * parses as an Int: "1500" sets num to 1500, while "1500.00" leaves num unchanged.
     */
    override fun handleClickHoldingItemInfo(row: Int) {
        viewModelScope.launch {
            queryModel.value?.let { queryModel ->
                val stockCode = queryModel.getSymbol(row)
                val stockName = queryModel.getSymbolName(row)
                val marketType = queryModel.getExchangeId(row)
                val num = queryModel.getCellValue2117(row)

                holdingViewModel.mStockSearchClient.queryMarketCallback(
                    EQBasicStockInfo(stockName, stockCode).apply {
                        mTradeMarket = marketType
                    }) {
                    val marketCode = it?.marketCode ?: marketType.convertMarketType() ?: ""
                    num.toIntOrNull()?.let { temp ->
                        bondTransactionInfo =
                            bondTransactionInfo.copy(num = BigDecimal(temp.toString()))
                    }
                    updateBondInfo(stockCode, stockName, marketCode)
                }
            }
        }
    }

    /**
     * LiveData.value may only be set on the main thread; postValue hands the value to the main
     * thread from any other thread.
     */
    fun postViewValue(value: ViewUpdate) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            _viewUpdate.value = value
        } else {
            _viewUpdate.postValue(value)
        }
    }

    /**
     * Skips the query when no code is set. The handler runs on the IO thread, and callers may
     * replace the default merge with their own.
     */
    fun queryBondInfo(
        price: BigDecimal? = null,
        handler: (Result<BondTransactionInfo?>) -> Unit = ::handleQueryStockInfo
    ) {
        val stockCode = bondTransactionInfo.code
        if (stockCode.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // The market is read inside the coroutine, so it is the value current when the query
            // actually runs.
            val marketType = ConvertUtils.toHexString(bondTransactionInfo.market)
            val param = ParamQueryStockInfo(
                stockCode,
                marketType,
                tradeDirectioin(),
                if (isBjs) "zqbjs_ppcj" else "zq_ppcj",
                price?.toString(),
                bondTransactionInfo.name
            )
            val result = repository.queryStockInfo(param)
            handler(result)
        }
    }

    /**
     * Sets isBjs first so the holding query uses the same market flag as this form.
     */
    override fun queryHoldingList(
        force: Boolean,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        lastModel: HXQueryModel?
    ) {
        holdingViewModel.setIsBjs(isBjs)
        holdingViewModel.queryHoldingList(
            force,
            startRow,
            rowCount,
            positionString,
            lastModel
        )
    }

    /**
     * A valid order goes to requestTransactionConfirm; otherwise the validation tip is shown as
     * the message.
     */
    override fun requestOnSubmit() {
        val validResult = checkInput()
        validResult.takeIf { it.isValid() }?.let {
            requestTransactionConfirm()
        } ?: setMsg(MessageInfo.Builder().setContent(validResult.tip).build())
    }

    /**
     * A null message is ignored, so callers may pass optional results directly.
     */
    fun setMsg(messageInfo: MessageInfo?) {
        messageInfo ?: return
        if (Looper.getMainLooper() == Looper.myLooper())
            _msgInfo.value = messageInfo
        else
            _msgInfo.postValue(messageInfo)
    }

    fun subscribeStockPrice(info: StockInfo) {
        stockPriceViewModel.getCurrentModel().subscribeSecurity(info)
    }

    /**
     * Unsubscribes first, then clears the model's cached quote data.
     */
    fun unSubscribeStockPrice() {
        stockPriceViewModel.getCurrentModel().unsubscribeSecurity()
        stockPriceViewModel.getCurrentModel().clearData()
    }

    /**
     * An empty code resets the whole form and skips the query. Otherwise price, num and the other
     * fields are kept, and only code, name and market are replaced.
     */
    override fun updateBondInfo(
        code: String,
        name: String,
        market: String,
        isNeedQuery: Boolean
    ) {
        if (code.isEmpty()) {
            bondTransactionInfo = BondTransactionInfo()
            postViewValue(ViewUpdate.BondInfo(bondTransactionInfo))
            return
        }

        bondTransactionInfo = bondTransactionInfo.copy(code = code, name = name, market = market)
        if (isNeedQuery) {
            queryBondInfo()
        }
    }

    /**
     * Each quantity edit recomputes the expected amount right away.
     */
    override fun updateNum(num: BigDecimal) {
        bondTransactionInfo = bondTransactionInfo.copy(num = num)
        updateExpectedMoney()
    }

    /**
     * Each price edit recomputes the expected amount right away.
     */
    override fun updatePrice(price: BigDecimal) {
        bondTransactionInfo = bondTransactionInfo.copy(price = price)
        updateExpectedMoney()
    }

    fun setIsBjs(isBjs: Boolean) {
        this.isBjs = isBjs
    }

    /**
     * The returned string is sent with queries and trades; "B" is reported as a buy in the operate
     * event.
     */
    abstract fun tradeDirectioin(): String


    /**
     * The snapshot makes the trade and the event carry the same values even if the field is
     * replaced meanwhile. This request has no confirm flag, so its success neither resets the form
     * nor reloads holdings. The event is reported as soon as submit launches, not after the
     * result.
     */
    private fun requestTransactionConfirm() {
        val bondTransactionInfo = this.bondTransactionInfo
        submit(
            ParamMatchDealTrade(
                bondTransactionInfo.code,
                bondTransactionInfo.name,
                bondTransactionInfo.market,
                bondTransactionInfo.price.toString(),
                bondTransactionInfo.num.toString(),
                tradeDirectioin(), isBjs
            )
        )
        BondTradingEventCollectHelper.reportOperateEvent(
            EventParamTradeOperate(
                bondTransactionInfo.code,
                bondTransactionInfo.name,
                bondTransactionInfo.market,
                bondTransactionInfo.price.toString(),
                bondTransactionInfo.num.toString(),
                tradeDirectioin() == "B"
            )
        )
    }

    /**
     * Same parameters as requestTransactionConfirm, plus the confirm flag set to true, so a
     * successful result reloads holdings and clears the form.
     */
    fun confirmSubmit() {
        val bondTransactionInfo = this.bondTransactionInfo
        submit(
            ParamMatchDealTrade(
                bondTransactionInfo.code,
                bondTransactionInfo.name,
                bondTransactionInfo.market,
                bondTransactionInfo.price.toString(),
                bondTransactionInfo.num.toString(),
                tradeDirectioin(), isBjs, true
            )
        )
    }
}
