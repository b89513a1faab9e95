/*
 * Loads pages of bond negotiation reply rows through the repository and submits replies for a
 * chosen row. loadDefaultData and loadMoreData both call queryMarketList with the filter values
 * held in this view model. The private lastModel decides whether a result is handed to
 * handleQueryResult as a load-more page. confirmSubmitReply and submitConfirmDeclaration both read
 * the current queryModel, send a ParamNegotiateReply and pass the returned MessageInfo to
 * setMessage. Every repository call runs in viewModelScope on Dispatchers.IO.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateQueryReplyMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateReply
import com.evtanix.component.wt.bondtransaction.getConventionalNumber
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getQuantity
import com.evtanix.component.wt.bondtransaction.getRpcSegment0
import com.evtanix.component.wt.bondtransaction.getRpcSegment1
import com.evtanix.component.wt.bondtransaction.getRpcSegment2
import com.evtanix.component.wt.bondtransaction.getRpcSegment3
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getCellValue2106
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.base.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description 成交回报，债券双边报价成交回报-意向确认
 */
class DealReplyViewModel @Inject constructor(
    private val repository: BondTransactionRepository,
) : HXBondTradingBaseQueryViewModel() {


    /**
     * -1 means unset: both load methods send 0 in its place, so -1 becomes 0 while 3 stays 3.
     */
    var ourInfoIndex: Int = -1
    var dealCode: String = ""
    var isCurrentSelectBuy: Boolean = true
    var filterCode: String = ""
    var dealerCode: String = ""
    var traderCode: String = ""
    /**
     * This is non-null only after loadMoreData stores the model it is given. loadDefaultData
     * clears it, so it alone separates a first page from a later page.
     */
    private var lastModel: HXQueryModel? = null

    fun queryMarketList(
        ourInfoIndex: Int,
        isBuy: Boolean,
        dealerCode: String,
        traderCode: String,
        dealCode: String? = null,
        filterCode: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String? = "",
    ) {
        // The flag is read before the coroutine starts, so it reflects the state at call time even
        // if lastModel changes while the IO work runs.
        val isLoadMore = lastModel != null
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryNegotiationReply(
                ParamNegotiateQueryReplyMarket(
                    isBuy,
                    ourInfoIndex,
                    dealerCode,
                    traderCode,
                    dealCode,
                    filterCode,
                    startRow,
                    rowCount,
                    positionString
                )
            )
            // The qualified receiver targets the view model rather than the coroutine scope.
            // isLoadMore tells handleQueryResult whether this page follows an earlier one.
            this@DealReplyViewModel.handleQueryResult(
                result,
                isLoadMore
            )
        }
    }

    /**
     * Sends only the index, the row text and isConfirm = true. The loaded rows are never read, yet
     * nothing is sent while queryModel holds no value.
     */
    fun confirmSubmitReply(index: Int, tableModelValues: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = queryModel.value
            data ?: return@launch
            val result = repository.replyNegotiation(
                ParamNegotiateReply(
                    ourInfoIndex = index,
                    rowInfo = tableModelValues,
                    isConfirm = true
                )
            )
            // The cast throws if result.data is not a MessageInfo, including when it is null. The
            // exception is raised inside the launched coroutine.
            setMessage(result.data as MessageInfo)
        }
    }

    /**
     * 确认意向/提交成交回报
     */
    fun submitConfirmDeclaration(
        row: Int,
        isBuy: Boolean,
        isAccept: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = queryModel.value
            // With no loaded data the call does nothing and no message is set.
            data?.let {
                // Every field is read from the given row of the loaded model. The four segment
                // getters all read the prop_trader_info column with indexes 0 to 3.
                val result = repository.replyNegotiation(
                    ParamNegotiateReply(
                        isBuy,
                        data.getSymbol(row),
                        data.getSymbolName(row),
                        data.getExchangeId(row),
                        data.getPrice(row),
                        data.getQuantity(row),
                        data.getOrderNo(row),
                        data.getRpcSegment0(row, "prop_trader_info"),
                        data.getRpcSegment1(row, "prop_trader_info"),
                        data.getRpcSegment2(row, "prop_trader_info"),
                        data.getRpcSegment3(row, "prop_trader_info"),
                        isAccept,
                        data.getCellValue2106(row),
                        data.getConventionalNumber(row)
                    )
                )
                // The same cast rule as in confirmSubmitReply applies here: a result that is not a
                // MessageInfo throws inside the coroutine.
                val data1 = result.data as MessageInfo
                setMessage(data1)
            }
        }
    }

    override fun loadDefaultData() {
        // Clearing this first makes queryMarketList treat the request as a first page.
        lastModel = null
        // This always starts at row 0, asks for 20 rows and leaves positionString at its default.
        queryMarketList(
            if (ourInfoIndex == -1) {
                0
            } else {
                ourInfoIndex
            },
            isCurrentSelectBuy,
            dealerCode,
            traderCode,
            dealCode,
            filterCode,
            0,
            20
        )
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
        // Storing the caller's model before querying makes the request count as a load-more page.
        // A null argument would make it count as a first page instead.
        this.lastModel = lastModel
        // Uses the same stored filters as loadDefaultData, but takes startRow, rowCount and
        // positionString from the caller.
        queryMarketList(
            if (ourInfoIndex == -1) {
                0
            } else {
                ourInfoIndex
            },
            isCurrentSelectBuy,
            dealerCode,
            traderCode,
            dealCode,
            filterCode,
            startRow,
            rowCount,
            positionString
        )
    }
}
