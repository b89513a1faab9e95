/*
 * Runs the order-withdrawal screen: it loads pending orders, turns them into a table model, and
 * carries out single and batch cancellations through the repository. loadDefaultData calls query,
 * which fetches orders, classifies them into a flow of item lists and hands each list to
 * ItemListCollector, which calls back into setModel or setEmptyQueryModel. A single cancel has two
 * stages: cancelOrder(infoBean) runs prepareCancel and publishes ConfirmCancelOrderCacheData
 * through the confirmCancelOrder LiveData, and the confirmCancelOrder function performs the actual
 * cancel and reports the outcome as a message. Batch cancel first collects cancelable rows from
 * the current queryModel with getPendingBatchCancelOrderList, then passes that list to the list
 * overload of cancelOrder.
 */
package com.evtanix.component.wt.transaction.withdrawal

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.common.ClassifyWithdrawalHelper
import com.evtanix.component.wt.transaction.common.IRequestQuery
import com.evtanix.component.wt.transaction.common.NavigationParamConstant
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalQueryAdapter
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.toEvent
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wt.transaction.withdrawal.datasource.CancelOrderResp
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalAllResult
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository
import com.evtanix.plat.android.R

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

open class WithdrawalViewModel @Inject constructor(
    val application: Application,
    val repository: WithdrawalRepository,
    val dispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel(), IRequestQuery {
    /**
     * This is lazy so tableHeaderName, which reads application resources, is resolved only on
     * first use, and it is open so subclasses can supply another convertor.
     */
    open val queryModelConvertor by lazy {
        WithdrawalQueryAdapter.WithdrawalItemQueryModelConvertor(tableHeaderName)
    }

    /**
     * These are the keys passed to launchWithAutoCancel; both cancelOrder overloads share
     * cancelUniqueKey, while query and confirmation launches each use their own key.
     */
    private val queryUniqueKey = "key_query_unique"
    private val cancelUniqueKey = "key_cancel_unique"
    private val confirmUniqueKey = "key_confirm_unique"

    /** 交易标题信息 */
    open val tableHeaderName: Array<String> by lazy(LazyThreadSafetyMode.NONE) {
        application.resources.getStringArray(R.array.hx_wt_transaction_withdrawal_table_header_name)
    }

    /**
     * This is the private mutable holder behind confirmCancelOrder, and cancelOrder(infoBean)
     * posts here only after a fully successful prepareCancel.
     */
    private val _confirmCancelOrder = MutableLiveData<ConfirmCancelOrderCacheData>()
    val confirmCancelOrder: LiveData<ConfirmCancelOrderCacheData> = _confirmCancelOrder

    /**
     * Pairs the prepare-cancel response with the order it belongs to, so the confirmation step
     * receives both.
     */
    data class ConfirmCancelOrderCacheData(
        val cancelOrderResp: CancelOrderResp,
        val infoBean: AbsOrderInfoBean
    )

    /**
     * Performs the real cancel of one order. If it succeeds and continueTransaction is true, it
     * navigates through withdrawalContinueTransaction and posts no message; every other case posts
     * a type 2 message with MESSAGE_ID_CANCEL_COMPLETED, reusing the returned data object as the
     * message when present or building one from result.message.
     */
    fun confirmCancelOrder(
        context: Context, bean: AbsOrderInfoBean,
        continueTransaction: Boolean = false
    ) {
        launchWithAutoCancel(confirmUniqueKey) {
            val result = repository.cancelOrder(bean)
            // For example, a success with continueTransaction false, or a failure with it true,
            // both fall through to the completion message.
            if (result.isSuccess && continueTransaction) {
                withdrawalContinueTransaction(context, bean)
                return@launchWithAutoCancel
            }
            result.data?.let {
                it.type = 2
                it.id = MESSAGE_ID_CANCEL_COMPLETED
                setMessage(it)
            } ?: setMessage(
                MessageInfo.Builder().apply {
                    type = 2
                    id = MESSAGE_ID_CANCEL_COMPLETED
                    content = result.message
                }.build()
            )
        }
    }

    /**
     * First stage of a single cancel: it posts an event for the order, asks the repository to
     * prepare the cancel, and caches the pair in confirmCancelOrder only when both the Result and
     * its payload report success; any other outcome becomes a plain message built from
     * result.message.
     */
    fun cancelOrder(infoBean: AbsOrderInfoBean) {
        launchWithAutoCancel(cancelUniqueKey) {
            // The event is posted before the request, so it is sent even when preparation fails.
            TransactionEventCenter.post(infoBean.toEvent())
            val result: Result<CancelOrderResp> = repository.prepareCancel(infoBean)
            // The !! below relies on this check, because data?.isSuccess == true implies that data
            // is non-null.
            if (result.isSuccess && result.data?.isSuccess == true) {
                _confirmCancelOrder.postValue(
                    ConfirmCancelOrderCacheData(
                        result.data!!,
                        infoBean
                    )
                )
            } else {
                setMessage(
                    MessageInfo.Builder().apply {
                        content = result.message
                    }.build()
                )
            }
        }
    }

    /**
     * Walks the rows of the current queryModel and keeps beans whose isCancelable is true and,
     * when direction is given, whose direction matches; with no model or no rows it returns an
     * empty list.
     */
    private fun getPendingCancelOrderList(direction: TransactionDirection?): List<AbsOrderInfoBean> {
        val pendingCancelOrderList = mutableListOf<AbsOrderInfoBean>()
        val rows = queryModel.value?.rows
            ?: return emptyList()
        for (row in rows) {
            // Rows whose rowData is not an OrderItem are skipped.
            val data = row.get<Any>("rowData") as? WithdrawalItem.OrderItem<*>
                ?: continue
            // A payload that is not an AbsOrderInfoBean casts to null and fails the cancelable
            // check below.
            val bean = data.getData() as? AbsOrderInfoBean
            // An order counts only when isCancelable holds.
            if (bean?.isCancelable == true) {
                // A null direction accepts orders of every direction.
                if (direction != null) {
                    if (bean.direction != direction) {
                        continue
                    }
                    pendingCancelOrderList.add(bean)
                } else {
                    pendingCancelOrderList.add(bean)
                }
                // The list is capped at WITHDRAWAL_ALL_MAX_COUNT: with 25 cancelable rows it keeps
                // the first 20 and posts a type 0 notice about the limit.
                if (pendingCancelOrderList.size >= WITHDRAWAL_ALL_MAX_COUNT) {
                    setMessage(
                        MessageInfo.Builder().apply {
                            type = 0
                            content =
                                application.resources.getString(R.string.hx_wt_transaction_withdrawal_all_max_count)
                        }.build()
                    )
                    break
                }
            }
        }
        return pendingCancelOrderList
    }

    /**
     * Entry point for batch cancel. Only BUY and SELL narrow the search, and any other value,
     * including null, searches all directions. A non-empty list is returned as is; otherwise it
     * posts a type 0 tip naming the direction and returns null, so callers must treat null as
     * nothing to cancel.
     */
    fun getPendingBatchCancelOrderList(direction: TransactionDirection?): List<AbsOrderInfoBean>? {
        var queryDirection: TransactionDirection? = null
        when (direction) {
            TransactionDirection.BUY -> queryDirection = TransactionDirection.BUY
            TransactionDirection.SELL -> queryDirection = TransactionDirection.SELL
            else -> {
            }
        }
        val list = getPendingCancelOrderList(queryDirection)
        if (list.isNotEmpty()) {
            return list
        }
        // Without BUY or SELL, the direction text placed into the tip is blank.
        val directionStr = when (queryDirection) {
            TransactionDirection.BUY -> application.getString(R.string.hx_wt_transaction_buy_simple)
            TransactionDirection.SELL -> application.getString(R.string.hx_wt_transaction_sale_simple)
            else -> ""
        }
        setMessage(
            MessageInfo.Builder().apply {
                type = 0
                content = application.getString(
                    R.string.hx_wt_transaction_withdrawal_all_cannot_chedan_tip,
                    directionStr
                )
            }.build()
        )
        return null
    }

    /**
     * Batch-cancels a list, usually one from getPendingBatchCancelOrderList. On success with data,
     * it posts a completion message carrying errorStr when that is non-empty, or the success
     * string otherwise; success without data posts nothing, and failure posts result.message only
     * when it has text.
     */
    fun cancelOrder(direction: TransactionDirection?, list: List<AbsOrderInfoBean>) {
        launchWithAutoCancel(cancelUniqueKey) {
            val result: Result<WithdrawalAllResult> =
                repository.withdrawAll(list, direction)
            if (result.isSuccess) {
                val data = result.data ?: return@launchWithAutoCancel
                if (data.errorStr.isNotEmpty()) {
                    setMessage(
                        MessageInfo.Builder().apply {
                            type = 2
                            id = MESSAGE_ID_CANCEL_COMPLETED
                            content = data.errorStr
                        }.build()
                    )
                } else {
                    setMessage(
                        MessageInfo.Builder().apply {
                            type = 2
                            id = MESSAGE_ID_CANCEL_COMPLETED
                            content =
                                application.resources.getString(R.string.hx_wt_transaction_withdrawal_all_success)
                        }.build()
                    )
                }
            } else if (!result.message.isNullOrEmpty()) {
                setMessage(
                    MessageInfo.Builder().apply {
                        content = result.message
                    }.build()
                )
            }
        }
    }

    /**
     * Fetches pending orders and feeds them through classification into the table model.
     */
    private fun query() {
        launchWithAutoCancel(queryUniqueKey) {
            //如果没有待撤订单返回查询的状态码为 NO_MULLIST_DATA，但还是会进行tab展示
            val result = repository.queryOrders();
            // Any other failure is shown, but processing continues in every case, falling back to
            // an empty list when data is null.
            if (!result.isSuccess && result.code != ERROR.NO_MULLIST_DATA.code) {
                setMessage(MessageInfo.Builder().apply { content = result.message }.build())
            }
            val listData = result.data ?: emptyList()
            val itemList = ClassifyWithdrawalHelper.classifyWithdrawalItems(
                application,
                listData,
                dispatcher
            )
            // Each list the flow emits goes to ItemListCollector, which sets the model, and
            // collect returns once the flow completes.
            val collector = ItemListCollector(this@WithdrawalViewModel)
            itemList.collect(collector)
        }
    }

    override fun loadDefaultData() {
        query()
    }

    /**
     * ItemListCollector calls this when the only item is the non-cancelable marker.
     */
    open fun setEmptyQueryModel() {
        setModel(queryModelConvertor.toQueryModel(emptyList()))
    }

    /**
     * This does nothing, so rows come only from query through loadDefaultData.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    /**
     * Opens a trading page for the order's security under the holding-account path, using the
     * stock-account fragment node for BUY orders and the trade-account node otherwise, and passes
     * the code, name and market as parameters.
     */
    open fun withdrawalContinueTransaction(context: Context, bean: AbsOrderInfoBean) {
        val pathNode = NavigationParamConstant.getHoldingAccountParam()
        val fragmentNode = if (bean.direction == TransactionDirection.BUY) {
            NavigationParamConstant.getStockAccountParam()
        } else {
            NavigationParamConstant.getTradeAccountParam()
        }
        HXRouterHelper.newFrameRequest(context).apply {
            setPathNode(pathNode).setFragmentNode(fragmentNode)
            putParam("stockcode", bean.targetCode)
            putParam("stockname", bean.targetName)
            putParam("trademarket", bean.market.tradeMarket)
        }.navigation()
    }

    override fun buildQueryRequestParam(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean
    ): QueryRequestParam {
        // A null positionString becomes an empty string, and the last argument is always false.
        return QueryRequestParam(positionString ?: "", startRow, rowCount, isLoadMore, false)
    }

    companion object {
        /**
         * Marks cancel-completed messages from both single and batch cancels.
         */
        const val MESSAGE_ID_CANCEL_COMPLETED = 101

        /**
         * This is the upper bound on orders gathered for one batch cancel.
         */
        const val WITHDRAWAL_ALL_MAX_COUNT = 20
        const val WITHDRAWAL_SUCCESS_ID = 3008
    }
}
