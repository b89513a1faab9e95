/*
 * Drives a tender-offer screen: it remembers the stock being worked on, checks dialog input for
 * the Shanghai and Shenzhen forms, and turns repository replies into table models or one-off UI
 * events. Order entry takes two steps. A show...ConfirmDialog method validates input, builds an
 * OfferOrder and emits a confirm event that carries that order; the UI then passes the order back
 * to confirmOrder to submit it. The table index chooses the purchaser list (0) or the position
 * list (any other value), and loading re-reads it before showing results. The remembered stock is
 * set by queryOfferBuyAmount and read by the purchaser queries and all four dialog methods.
 */
package com.evtanix.component.wt.tenderoffer

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.base.RequestResult
import com.evtanix.component.wt.tenderoffer.base.TenderOfferConstant
import com.evtanix.component.wt.tenderoffer.base.TradeResult
import com.evtanix.component.wt.tenderoffer.data.OfferOrder
import com.evtanix.component.wt.tenderoffer.data.StockInfo
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPosition
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaser
import com.evtanix.component.wt.tenderoffer.data.source.IDataRepository
import com.evtanix.component.wt.tenderoffer.uistate.TenderOfferEventState
import com.evtanix.plat.android.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * actionType is sent both to the order-amount query and to final submission. exchangeId is used
 * for purchaser queries and for rows clicked in the purchaser list.
 */
class TenderOfferViewModel(
    val actionType: ActionType,
    private val dataRepository: IDataRepository,
    private val exchangeId: TradeMarketType
) : HXBaseQueryViewModel() {

    // 记录当前输入的股票信息
    private var _stockInfo: StockInfo? = null

    /**
     * It is built with default parameters, so there is no replay and no buffer. emit suspends
     * until the current collectors take the event, and an event emitted while nothing collects is
     * dropped rather than kept for a later collector.
     */
    private val _eventState = MutableSharedFlow<TenderOfferEventState>()

    internal val eventState: SharedFlow<TenderOfferEventState> = _eventState.asSharedFlow()

    /**
     * It starts at 1, so the position table is the one loaded first; 0 switches to the purchaser
     * table. Only setCurrentQueryTableViewIndex writes it.
     */
    private val _currentQueryTableView = MutableLiveData(1)

    val currentQueryTableView: LiveData<Int>
        get() = _currentQueryTableView

    // 校验输入，不合法时提示对应信息并返回 false，全部合法时返回 true
    private fun invalidAdvanceSH(stockCode: String, price: String, amount: String) =
        if (TenderOfferConstant.isEmpty(stockCode)) {
            // Checks run in a fixed order: code, then price, then amount. Only the first failing
            // check shows its tip, so a form with both an empty code and an empty price reports
            // just the code.
            showMessageResource(R.string.hx_wt_tender_offer_dialog_offer_code_empty_tip)
            false
        } else if (!TenderOfferConstant.isCodeLengthValid(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_offer_code_incorrect_tip
            )
            false
        } else if (TenderOfferConstant.isEmpty(price)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_price_empty_tip)
            false
        } else if (!TenderOfferConstant.isPositiveNumber(price)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_price_tip)
            false
        } else if (TextUtils.isEmpty(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_advance_amount_empty_tip
            )
            false
        } else if (!TenderOfferConstant.isNonNegativeInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_advance_amount_incorrect_tip2
            )
            false
        } else if (TenderOfferConstant.isZeroInteger(amount)) {
            // An amount that passes the non-negative integer check but equals zero still fails
            // here, so only a positive whole number gets through.
            showMessageResource(R.string.hx_wt_tender_offer_dialog_advance_amount_incorrect_tip
            )
            false
        } else {
            true
        }

    /**
     * Same order as the Shanghai check, with the buyer code in place of the price. The code tips
     * are the stock-code strings rather than the offer-code ones.
     */
    private fun invalidAdvanceSZ(stockCode: String, buyerCode: String, amount: String): Boolean {
        return if (TenderOfferConstant.isEmpty(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_stock_code_empty_tip
            )
            false
        } else if (!TenderOfferConstant.isCodeLengthValid(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_stock_code_incorrect_tip
            )
            false
        } else if (TextUtils.isEmpty(buyerCode)) {
            // The buyer code is only tested for emptiness; no format or length check applies to
            // it.
            showMessageResource(R.string.hx_wt_tender_offer_dialog_buyer_tip)
            false
        } else if (TextUtils.isEmpty(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_advance_amount_empty_tip
            )
            false
        } else if (!TenderOfferConstant.isNonNegativeInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_advance_amount_incorrect_tip2
            )
            false
        } else if (TenderOfferConstant.isZeroInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_advance_amount_incorrect_tip
            )
            false
        } else {
            true
        }
    }

    /**
     * Same checks and order as invalidAdvanceSH; only the amount tips differ, using the rescission
     * strings.
     */
    private fun invalidRescissionSH(stockCode: String, price: String, amount: String): Boolean =
        if (TenderOfferConstant.isEmpty(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_offer_code_empty_tip)
            false
        } else if (!TenderOfferConstant.isCodeLengthValid(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_offer_code_incorrect_tip
            )
            false
        } else if (TenderOfferConstant.isEmpty(price)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_price_empty_tip)
            false
        } else if (!TenderOfferConstant.isPositiveNumber(price)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_price_tip)
            false
        } else if (TextUtils.isEmpty(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_rescission_amount_tip
            )
            false
        } else if (!TenderOfferConstant.isNonNegativeInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_rescission_amount_incorrect_tip2
            )
            false
        } else if (TenderOfferConstant.isZeroInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_rescission_amount_incorrect_tip
            )
            false
        } else {
            true
        }

    /**
     * Shenzhen rescission mirrors invalidAdvanceSZ, with the rescission amount tips.
     */
    private fun invalidRescissionSZ(stockCode: String, buyerCode: String, amount: String) =
        if (TenderOfferConstant.isEmpty(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_stock_code_empty_tip
            )
            false
        } else if (!TenderOfferConstant.isCodeLengthValid(stockCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_stock_code_incorrect_tip
            )
            false
        } else if (TextUtils.isEmpty(buyerCode)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_buyer_tip)
            false
        } else if (TextUtils.isEmpty(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_rescission_amount_tip
            )
            false
        } else if (!TenderOfferConstant.isNonNegativeInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_rescission_amount_incorrect_tip2
            )
            false
        } else if (TenderOfferConstant.isZeroInteger(amount)) {
            showMessageResource(R.string.hx_wt_tender_offer_dialog_rescission_amount_incorrect_tip
            )
            false
        } else {
            true
        }

    /**
     * This is the second step, run after the user accepts a confirm dialog. A null order returns
     * before any coroutine is launched.
     */
    fun confirmOrder(offerOrder: OfferOrder?) {
        if (offerOrder == null) return
        viewModelScope.launch {
            val submitResult = dataRepository.submitOrderWithAction(offerOrder, actionType)
            if (submitResult is RequestResult.Success) {
                // Only TradeResult.Success reaches the UI. Any other trade result inside a
                // successful reply emits nothing.
                when (val tradeResult = submitResult.data) {
                    is TradeResult.Success -> {
                        // The tip carries the reply text and the fixed id 3004, which differs from
                        // the 3024 that the confirm dialogs use.
                        _eventState.emit(
                            TenderOfferEventState(
                                isTipMessageInfo = true,
                                messageInfo = MessageInfo.Builder()
                                    .setContent(tradeResult.msg)
                                    .setId(3004)
                                    .build()
                            )
                        )
                    }
                    else -> {}
                }
            }
            // Unlike the other request methods, this error goes out through the event flow instead
            // of setMessage. It reaches the UI only if something is collecting eventState at that
            // moment.
            if (submitResult is RequestResult.Error) {
                val errorCode = submitResult.code
                val errorMessage = submitResult.msg
                _eventState.emit(
                    TenderOfferEventState(
                        isTipMessageInfo = true,
                        messageInfo = MessageInfo.Builder()
                            .setContent(errorMessage).build()
                    )
                )
            }
        }
    }

    // >>>>>> 查询买受人的逻辑处理
    override fun loadDefaultData() {
        // The purchaser query is scoped to the remembered symbol, or to an empty string when no
        // stock is remembered.
        viewModelScope.launch {
            if (currentQueryTableView.value == 0) {
                val purchaserResult =
                    dataRepository.queryOfferPurchaser(
                        _stockInfo?.symbol ?: "",
                        exchangeId
                    )
                if (purchaserResult is RequestResult.Success) {
                    val requestPurchaserResult = purchaserResult.data
                    // The index is read again after the suspending query. If the user switched
                    // tabs while the request ran, the purchaser result is dropped instead of
                    // overwriting the position table.
                    if (_currentQueryTableView.value == 0 && requestPurchaserResult != null) {
                        val queryModel = requestPurchaserResult.buildPurchaserQueryModel()
                        queryModel?.let {
                            setModel(it)
                        }
                    }
                }
                if (purchaserResult is RequestResult.Error) {
                    val errorCode = purchaserResult.code
                    val errorMessage = purchaserResult.msg
                    setMessage(MessageInfo.Builder().setContent(errorMessage).build())
                }
            } else {
                // The position query takes no stock argument, so it is not tied to the remembered
                // stock.
                val positionResult = dataRepository.queryOfferPosition()
                if (positionResult is RequestResult.Success) {
                    val requestPositionResult = positionResult.data
                    // The guard is == 1, so an index other than 0 or 1 still fetches positions but
                    // never shows them.
                    if (_currentQueryTableView.value == 1 && requestPositionResult != null) {
                        val queryModel = requestPositionResult.buildPositionQueryModel()
                        queryModel?.let {
                            setModel(it)
                            // After the snapshot is shown, this starts collecting live position
                            // updates.
                            modifyPositionProfitAndLossRatio()
                        }
                    }
                }
                if (positionResult is RequestResult.Error) {
                    val errorCode = positionResult.code
                    val errorMessage = positionResult.msg
                    setMessage(MessageInfo.Builder().setContent(errorMessage).build())
                }
            }
        }
    }

    /**
     * Paging applies only to the purchaser table; for any other index the coroutine returns
     * without a request.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            if (currentQueryTableView.value != 0) {
                return@launch
            }
            // startRow, rowCount and positionString are passed to the repository unchanged, and
            // the resulting rows are appended through appendModel rather than replacing the model.
            val purchaserResult =
                dataRepository.queryOfferPurchaser(
                    _stockInfo?.symbol ?: "",
                    exchangeId,
                    startRow,
                    rowCount,
                    positionString
                )
            if (purchaserResult is RequestResult.Success) {
                val requestPurchaserResult = purchaserResult.data
                if (requestPurchaserResult != null) {
                    val queryModel = requestPurchaserResult.buildPurchaserQueryModel()
                    queryModel?.let {
                        appendModel(queryModel)
                    }
                }
            }
            if (purchaserResult is RequestResult.Error) {
                val errorCode = purchaserResult.code
                val errorMessage = purchaserResult.msg
                setMessage(MessageInfo.Builder().setContent(errorMessage).build())
            }
        }
    }

    /**
     * collect suspends for the life of the repository flow, so this coroutine keeps running until
     * that flow ends or viewModelScope is cancelled.
     */
    fun modifyPositionProfitAndLossRatio() {
        viewModelScope.launch {
            if (_currentQueryTableView.value != 1) {
                return@launch
            }
            dataRepository.observeOfferPosition().collect {
                if (it is RequestResult.Success) {
                    // The index is checked on every emission. While the purchaser tab is shown,
                    // updates are ignored, but collection goes on.
                    val isSameStock = _currentQueryTableView.value == 1
                    if (isSameStock) {
                        val data = it.data
                        // Each successful update replaces the whole model instead of patching
                        // single rows.
                        setModel(data.buildPositionQueryModel())
                    }
                }
            }
        }
    }

    /**
     * row indexes into the current model, whose rows store their bean under the key "ITEM". A
     * missing model, row or item ends the coroutine with no event.
     */
    fun queryOfferDetailFromItemClick(row: Int) {
        viewModelScope.launch {
            val pair = if (currentQueryTableView.value == 0) {
                val item = getModel()?.getRow(row)?.get<QueryPurchaser>("ITEM") ?: return@launch
                // From a purchaser row: the symbol comes from the row, the name is left empty, the
                // market is this view model's exchangeId, and purchaseId becomes the buyer code.
                Pair(
                    StockInfo(
                        symbol = item.symbol,
                        symbolName = "",
                        exchangeId = exchangeId
                    ),
                    item.purchaseId
                )
            } else {
                val item = getModel()?.getRow(row)?.get<QueryPosition>("ITEM") ?: return@launch
                // From a position row: symbol, name and market all come from the row, and the
                // buyer code is empty.
                Pair(
                    StockInfo(
                        symbol = item.symbol,
                        symbolName = item.symbolName,
                        exchangeId = item.exchangeId
                    ),
                    ""
                )
            }
            // queryOfferBuyAmount stores the stock at once and launches its own coroutine. The
            // detail event below is emitted without waiting for the amount reply.
            queryOfferBuyAmount(pair.first)
            _eventState.emit(
                TenderOfferEventState(
                    isOfferDetail = true,
                    buyerCode = pair.second,
                    stockInfo = pair.first
                )
            )
        }
    }

    /**
     * The caller's object is changed in place when its exchangeId is null, then it becomes the
     * current stock. Unlike a row click, this emits no detail event.
     */
    fun queryOfferDetailFromUserInput(stockInfo: StockInfo) {
        if (stockInfo.exchangeId == null) {
            stockInfo.exchangeId = StockMarketConverter.toMarketType(stockInfo.market)
        }
        queryOfferBuyAmount(stockInfo)
    }

    /**
     * This does not reload by itself; loadDefaultData and the update collector read the new value
     * the next time they run or receive data.
     */
    fun setCurrentQueryTableViewIndex(index: Int) {
        _currentQueryTableView.value = index
    }

    /**
     * 在sh上海市场的要约预受dialog的listener
     */
    fun showAdvanceSHConfirmDialog(
        applyPrice: String,
        amount: String
    ) {
        // Input is validated against the remembered stock's symbol, not against a code passed in.
        viewModelScope.launch {
            if (!invalidAdvanceSH(_stockInfo?.symbol ?: "", applyPrice, amount)) {
                return@launch
            }
            // A Shanghai order carries the user's price and no buyer code.
            val offerOrder = OfferOrder(
                _stockInfo!!, applyPrice, amount
            )
            // The reply is treated as a preview. Only a TradeResult.Confirm opens the dialog, and
            // nothing is submitted until confirmOrder runs.
            val result = dataRepository.modifyOrder(offerOrder)
            if (result is RequestResult.Success) {
                val requestSubmitOrderResult = result.data
                if (requestSubmitOrderResult is TradeResult.Confirm) {
                    // The order is attached to the event so confirmOrder later receives the same
                    // object the user confirmed. All four dialog methods share the fixed id 3024
                    // and type 2.
                    _eventState.emit(
                        TenderOfferEventState(
                            isTextConfirm = true,
                            messageInfo = MessageInfo.Builder()
                                .setId(3024)
                                .setType(2)
                                .setContent(requestSubmitOrderResult.msg)
                                .setTitle("要约预受确认")
                                .build(),
                            offerOrder = offerOrder
                        )
                    )
                }
            }
            // A failed preview goes through the base class message channel and opens no dialog.
            if (result is RequestResult.Error) {
                val errorCode = result.code
                val errorMessage = result.msg
                setMessage(
                    MessageInfo.Builder().setContent(errorMessage).build()
                )
            }
        }
    }

    /**
     * 在sz深圳市场的要约预受dialog的listener
     */
    fun showAdvanceSZConfirmDialog(
        buyerCode: String,
        amount: String
    ) {
        // The Shenzhen form has no price field, so the order uses the price "0" together with the
        // buyer code.
        viewModelScope.launch {
            if (!invalidAdvanceSZ(_stockInfo?.symbol ?: "", buyerCode, amount)) {
                return@launch
            }

            val offerOrder = OfferOrder(
                _stockInfo!!, "0", amount, buyerCode
            )
            val result = dataRepository.withdrawOrder(offerOrder)
            if (result is RequestResult.Success) {
                val requestSubmitOrderResult = result.data
                // As in the Shanghai form, any reply other than TradeResult.Confirm emits nothing.
                if (requestSubmitOrderResult is TradeResult.Confirm) {
                    _eventState.emit(
                        TenderOfferEventState(
                            isTextConfirm = true,
                            messageInfo = MessageInfo.Builder()
                                .setId(3024)
                                .setType(2)
                                .setContent(requestSubmitOrderResult.msg)
                                .setTitle("要约预受确认")
                                .build(),
                            offerOrder = offerOrder
                        )
                    )
                }
            }
            if (result is RequestResult.Error) {
                val errorCode = result.code
                val errorMessage = result.msg
                setMessage(
                    MessageInfo.Builder().setContent(errorMessage).build()
                )
            }
        }
    }

    /**
     * 在sh上海市场的要约解除dialog的listener
     */
    fun showRescissionSHConfirmDialog(
        applyPrice: String,
        amount: String
    ) {
        // Built like the Shanghai pre-acceptance order (price plus amount) but titled as a
        // rescission confirmation.
        viewModelScope.launch {
            if (!invalidRescissionSH(_stockInfo?.symbol ?: "", applyPrice, amount)) {
                return@launch
            }

            val offerOrder = OfferOrder(
                _stockInfo!!, applyPrice, amount
            )
            val result = dataRepository.cancelOrder(offerOrder)
            if (result is RequestResult.Success) {
                val requestSubmitOrderResult = result.data
                if (requestSubmitOrderResult is TradeResult.Confirm) {
                    _eventState.emit(
                        TenderOfferEventState(
                            isTextConfirm = true,
                            messageInfo = MessageInfo.Builder()
                                .setId(3024)
                                .setType(2)
                                .setContent(requestSubmitOrderResult.msg)
                                .setTitle("要约解除确认")
                                .build(),
                            offerOrder = offerOrder
                        )
                    )
                }
            }
            if (result is RequestResult.Error) {
                val errorCode = result.code
                val errorMessage = result.msg
                setMessage(
                    MessageInfo.Builder().setContent(errorMessage).build()
                )
            }
        }
    }

    /**
     * 在sz深圳市场的要约解除dialog的listener
     */
    fun showRescissionSZConfirmDialog(
        buyerCode: String,
        amount: String
    ) {
        // Built like the Shenzhen pre-acceptance order (price "0" plus buyer code) but titled as a
        // rescission confirmation.
        viewModelScope.launch {
            if (!invalidRescissionSZ(_stockInfo?.symbol ?: "", buyerCode, amount)) {
                return@launch
            }

            val offerOrder = OfferOrder(
                _stockInfo!!, "0", amount, buyerCode
            )
            val result = dataRepository.submitOrder(offerOrder)
            if (result is RequestResult.Success) {
                val requestSubmitOrderResult = result.data
                if (requestSubmitOrderResult is TradeResult.Confirm) {
                    _eventState.emit(
                        TenderOfferEventState(
                            isTextConfirm = true,
                            messageInfo = MessageInfo.Builder()
                                .setId(3024)
                                .setType(2)
                                .setContent(requestSubmitOrderResult.msg)
                                .setTitle("要约解除确认")
                                .build(),
                            offerOrder = offerOrder
                        )
                    )
                }
            }
            if (result is RequestResult.Error) {
                val errorCode = result.code
                val errorMessage = result.msg
                setMessage(
                    MessageInfo.Builder().setContent(errorMessage).build()
                )
            }
        }
    }

    /**
     * Loads the order amount for a stock and makes that stock current. The dialog methods and
     * purchaser queries depend on this.
     */
    private fun queryOfferBuyAmount(stockInfo: StockInfo) {
        // The stock is stored before the request, so dialogs and queries use it at once, even if
        // the request later fails.
        _stockInfo = stockInfo
        viewModelScope.launch {
            val result =
                dataRepository.queryInsertOrderAmount(
                    symbol = stockInfo.symbol,
                    exchangeId = stockInfo.exchangeId ?: TradeMarketType.UNDEFINE,
                    actionType = actionType
                )
            if (result is RequestResult.Success) {
                val data = result.data
                // Only the name is replaced by the one from the reply; symbol and market stay as
                // given.
                val changedStockInfo = stockInfo.copy(
                    symbolName = data.symbolName
                )
                // The comparison is against the current _stockInfo, which another call may have
                // replaced in the meantime. For example, a stock entered with name "" and a reply
                // naming it differ, so the named copy is stored and the table reloads. A position
                // row whose name already matches causes no reload.
                if (changedStockInfo != _stockInfo) {
                    _stockInfo = changedStockInfo
                    loadDefaultData()
                }
                // The amount event is emitted on every successful reply, whether or not a reload
                // happened.
                _eventState.emit(
                    TenderOfferEventState(
                        isQueryInsertOrderAmount = true,
                        orderAmount = data
                    )
                )
            }
            if (result is RequestResult.Error) {
                val errorCode = result.code
                val errorMessage = result.msg
                setMessage(
                    MessageInfo.Builder().setContent(errorMessage).build()
                )
            }
        }
    }

    /**
     * Re-runs the amount query for the remembered stock when the screen returns; it does nothing
     * when no stock is remembered.
     */
    fun queryOfferDetailFromOnForeground() {
        _stockInfo?.let { queryOfferBuyAmount(it) }
    }

    /**
     * Afterwards, the dialog methods validate an empty code string, and purchaser queries send ""
     * as the symbol until a new stock is chosen.
     */
    fun clearStockInfo() {
        _stockInfo = null
    }
}
