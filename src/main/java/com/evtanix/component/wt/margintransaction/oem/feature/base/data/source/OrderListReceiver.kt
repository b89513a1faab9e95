/*
 * Builds one page of delivery orders from a table reply and hands it to a suspended coroutine.
 * receive is the ITCPClient callback: a table struct is read column by column into DeliveryOrder
 * rows, wrapped in a PageModel together with a query model built from the same struct, and resumed
 * as success. A text struct resumes with an error carrying its id, caption and content, and other
 * struct types are not handled. The continuation can be resumed only once, so the first table or
 * text reply decides the result.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import java.util.Hashtable

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * type only selects how the query model is filtered; the row mapping below is the same for every
 * type.
 */
class OrderListReceiver(
    private val type: QueryListType,
    private val continuation: CancellableContinuation<Result<PageModel<DeliveryOrder>>>,
) :
    ITCPClient {
    /**
     * Branches on the runtime type of the reply; only StuffTableStruct and StuffTextStruct resume
     * the continuation.
     */
    override fun receive(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {

                // Built from the whole table struct, independently of the mapped rows, and
                // attached to the page model below.
                val queryModel = struct.buildFilteredQueryModel(type)

                // Filled in row order and wrapped into the page model once the loop ends.
                val list = mutableListOf<DeliveryOrder>()

                // Columns are looked up by key, each value expected to be a String array indexed
                // by row; row gives the count to read.
                val table: Hashtable<*, *> = struct.dataTable
                //条数
                val row: Int = struct.row

                // For row = 0 the loop does nothing and an empty page still resumes as success
                // with its query model.
                for (i in 0 until row) {
                    // Each column follows the same rule: a missing key gives null, so the row
                    // falls back to DEFAULT_VALUE; a present column must be a String array with at
                    // least row entries, or the cast or get(i) throws. Example: row = 2,
                    // KEY_STOCK_CODE holding two codes and no KEY_STOCK_NAME key gives two orders
                    // with their codes and DEFAULT_VALUE as both names.
                    val marketType = (table[MarginOEMConstant.KEY_MARKET_TYPE] as Array<String>?)?.get(i)
                        ?: MarginOEMConstant.DEFAULT_VALUE
                    val contractNo =
                        (table[MarginOEMConstant.KEY_CONTRACT_NO] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val contractDate =
                        (table[MarginOEMConstant.KEY_CONTRACT_DATE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    val code =
                        (table[MarginOEMConstant.KEY_STOCK_CODE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val name =
                        (table[MarginOEMConstant.KEY_STOCK_NAME] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    // Each column is fetched from the table again for every row; the lookups are
                    // independent, so one column can be absent while others are present.
                    val contractType =
                        (table[MarginOEMConstant.KEY_CONTRACT_TYPE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    val status =
                        (table[MarginOEMConstant.KEY_STATUS] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val transactionType =
                        (table[MarginOEMConstant.KEY_TRANSACTION_TYPE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val source =
                        (table[MarginOEMConstant.KEY_SOURCE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    // Deal amount, deal price and money are read as raw strings; no number parsing
                    // happens here, so their format is whatever the reply sends.
                    val dealAmount =
                        (table[MarginOEMConstant.KEY_DEAL_AMOUNT] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val dealPrice =
                        (table[MarginOEMConstant.KEY_DEAL_PRICE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val cancelEntrustCount =
                        (table[MarginOEMConstant.KEY_CANCEL_ENTRUST_COUNT] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val entrustCode =
                        (table[MarginOEMConstant.KEY_ENTRUST_CODE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val money =
                        (table[MarginOEMConstant.KEY_MONEY] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val entrustAmount =
                        (table[MarginOEMConstant.KEY_ENTRUST_AMOUNT] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val entrustPrice =
                        (table[MarginOEMConstant.KEY_ENTRUST_PRICE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE
                    val entrustNo =
                        (table[MarginOEMConstant.KEY_ENTRUST_NO] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    val entrustTime =
                        (table[MarginOEMConstant.KEY_ENTRUST_TIME] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE


                    //支持撤单
                    val revokeCount =
                        (table[MarginOEMConstant.KEY_REVOKE_COUNT] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    //在途数量
                    val onPassage =
                        (table[MarginOEMConstant.KEY_ON_PASSAGE] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    //提前归还数量
                    val advanceNum =
                        (table[MarginOEMConstant.KEY_ADVANCE_NUM] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    //直接归还数量
                    val directReturnNum =
                        (table[MarginOEMConstant.KEY_DIRECT_RETURN_NUM] as Array<String>?)?.get(i)
                            ?: MarginOEMConstant.DEFAULT_VALUE

                    // Several fields are renamed here: code and name become symbol and
                    // symbolName, transactionType becomes actionName, contractNo becomes
                    // contractNum, and the deal price, amount and money become tradePrice,
                    // tradeNum and tradeAmount. The delivery-order columns this reply does not
                    // carry get DEFAULT_VALUE; the page reads its rows from the attached query
                    // model, as the RPC delivery-order callback does.
                    // marketType, contractDate, contractType, source, status, entrustPrice,
                    // entrustAmount, cancelEntrustCount, entrustCode, entrustNo, entrustTime,
                    // revokeCount, onPassage, advanceNum and directReturnNum have no field in
                    // DeliveryOrder.
                    val item = DeliveryOrder(
                        symbol = code,
                        symbolName = name,
                        tradeType = MarginOEMConstant.DEFAULT_VALUE,
                        tradeDate = MarginOEMConstant.DEFAULT_VALUE,
                        tradeTime = MarginOEMConstant.DEFAULT_VALUE,
                        insertDate = MarginOEMConstant.DEFAULT_VALUE,
                        actionName = transactionType,
                        tradePrice = dealPrice,
                        tradeNum = dealAmount,
                        tradeAmount = money,
                        occurNum = MarginOEMConstant.DEFAULT_VALUE,
                        occurAmount = MarginOEMConstant.DEFAULT_VALUE,
                        transferFee = MarginOEMConstant.DEFAULT_VALUE,
                        stampDuty = MarginOEMConstant.DEFAULT_VALUE,
                        otherFee = MarginOEMConstant.DEFAULT_VALUE,
                        fee = MarginOEMConstant.DEFAULT_VALUE,
                        contractNum = contractNo,
                        stockHolder = MarginOEMConstant.DEFAULT_VALUE,
                        liquidateAmount = MarginOEMConstant.DEFAULT_VALUE,
                        postFundingAmount = MarginOEMConstant.DEFAULT_VALUE,
                        stockBalance = MarginOEMConstant.DEFAULT_VALUE,
                        riskFee = MarginOEMConstant.DEFAULT_VALUE,
                    )
                    // Rows are appended in table order, so list index i matches row i of the
                    // reply.
                    list.add(item)
                }
                // The page holds exactly the mapped rows, one per table row; the query model is
                // attached as a property after construction.
                val pageModel = PageModel(list)
                pageModel.queryModel = queryModel

                // Resumes once, after every row has been mapped.
                continuation.resume(Result.success<PageModel<DeliveryOrder>>(data = pageModel))
            }

            is StuffTextStruct -> {
                // The reply's id, caption and content are all passed to the error, unlike the
                // direct repayment receivers, which keep only the content.
                continuation.resume(
                    Result.error<PageModel<DeliveryOrder>>(
                        struct.id,
                        struct.caption,
                        struct.content
                    )
                )
            }

        }
    }
}
