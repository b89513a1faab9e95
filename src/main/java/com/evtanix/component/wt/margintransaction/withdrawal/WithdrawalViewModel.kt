/*
 * Backs the margin-trading order withdrawal (cancel) page: it loads the page of orders from
 * DataRepository, turns them into list items and pushes them to the base query model, and it
 * drives cancelling a single order. A query runs on the injected dispatcher, maps the orders on
 * Dispatchers.IO, and ends in setModel with either a flat list or a grouped list. A cancel request
 * asks the repository for confirmation items, then either posts them to confirmCancelOrder for a
 * confirm dialog, reports success through setMessage, or jumps to a follow-up trading page. Failed
 * repository results become MessageInfo messages rather than exceptions.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.feature.extension.ERROR
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The repository, application and dispatcher are injected; the dispatcher runs both cancel
 * requests and queries, so LiveData updates from those coroutines go through postValue.
 */
open class WithdrawalViewModel @Inject constructor(
    internal val repository: DataRepository,
    internal val application: Application,
    private val coroutineDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {

    /**
     * Every call to query passes this same key to launchWithAutoCancel.
     */
    private val queryUniqueKey = "key_query_unique"

    /**
     * Built on first use, and then shared by all query results and the empty model.
     */
    internal val queryModelConvertor by lazy {
        WithdrawalItemModelConvertor()
    }
    /**
     * Written only by cancelOrderBasic when a cancel is not direct; observers get the items and
     * the order needed to show a confirm dialog.
     */
    internal val _confirmCancelOrder = MutableLiveData<ConfirmCancelOrderCacheData>()
    val confirmCancelOrder: LiveData<ConfirmCancelOrderCacheData> = _confirmCancelOrder

    companion object {
        /**
         * This value and RZRQ_MSG_CHEDAN_CONFIRM_SUCCESS_ID are matched against the failed
         * result's code in cancelOrderBasic, which turns those codes into a titled confirm-text
         * message instead of a plain error.
         */
        const val RZRQ_MSG_CHEDAN_SUCCESS_ID = 3008

        const val RZRQ_MSG_CHEDAN_CONFIRM_SUCCESS_ID = 3024

        /**
         * Message ids set by cancelOrderBasic, so the message handler can tell a finished direct
         * cancel from a confirm-text result.
         */
        const val MESSAGE_ID_TRANSACTION_SUCCESS = 100001

        const val MESSAGE_ID_WITHDRAWAL_CONFIRM_TEXT_STRUCT = 100004

        /**
         * Bucket keys used only between orderClassify and the grouping step in query.
         */
        const val KEY_CANCELABLE_ORDER_INFO = "key_cancelable_order_info"
        const val KEY_TRADED_TODAY_ORDER_INFO = "key_traded_today_order_info"
        const val KEY_OTHER_ORDER_INFO = "key_other_order_info"

        /**
         * Key read from a failed result's extendMap to get the confirm dialog title.
         */
        const val KEY_WITHDRAWAL_CONFIRM_TITLE = "key_withdrawal_confirm_title"
    }

    /**
     * Puts each order in exactly one bucket, with "cancelable" taking priority over "traded
     * today". For example, an order that is both cancelable and traded today goes only to
     * KEY_CANCELABLE_ORDER_INFO. All three keys are always present, so an empty input gives three
     * empty lists.
     */
    private fun orderClassify(orderList: List<OrderInfo>): Map<String, List<OrderInfo>> {
        val dataMaps = mutableMapOf<String, MutableList<OrderInfo>>()
        dataMaps[KEY_CANCELABLE_ORDER_INFO] = mutableListOf()
        dataMaps[KEY_TRADED_TODAY_ORDER_INFO] = mutableListOf()
        dataMaps[KEY_OTHER_ORDER_INFO] = mutableListOf()

        orderList.forEach {
            when {
                it.isCancelable -> {
                    dataMaps[KEY_CANCELABLE_ORDER_INFO]?.add(it)
                }
                it.isTradedToday -> {
                    dataMaps[KEY_TRADED_TODAY_ORDER_INFO]?.add(it)
                }
                else -> {
                    dataMaps[KEY_OTHER_ORDER_INFO]?.add(it)
                }
            }
        }
        return dataMaps
    }

    /**
     * Open entry point that always takes the non-dbp path; subclasses can override it to pass
     * isDbp.
     */
    open fun cancelOrder(bean: OrderInfo, direct: Boolean, continueTransaction : Boolean = false) {
        cancelOrderBasic(bean, direct, continueTransaction)
    }


    /**
     * The direct flag decides whether the user still has to confirm. With direct false, the items
     * go to confirmCancelOrder; with direct true, the cancel is treated as done, and either
     * continueTransaction navigates onward or a success message is shown.
     */
    fun cancelOrderBasic(bean: OrderInfo, direct: Boolean, continueTransaction : Boolean = false, isDbp: Boolean = false) {
        viewModelScope.launch(coroutineDispatcher) {
            // isDbp only selects which repository builder supplies the items; the handling of the
            // result below is identical for both.
            val result = if (!isDbp) {
                repository.buildOrderConfirmItems(bean, direct)
            } else {
                repository.buildOrderDialogItems(bean, direct)
            }
            if (result.isSuccess) {
                // A null data becomes an empty list, so the cache object always holds a list.
                val listItems = (result.data ?: arrayListOf<DialogConfirmAdapter.Item>()) as ArrayList<DialogConfirmAdapter.Item>
                val data = ConfirmCancelOrderCacheData(listItems, bean)
                if (!direct) {
                    _confirmCancelOrder.postValue(data)
                } else {
                    if (continueTransaction){
                        withdrawalContinueTransaction(application,bean)
                    }else {
                        // The success message content is the key of the first item, or an empty
                        // string when the repository returned no items.
                        setMessage(
                            MessageInfo.Builder().apply {
                                setType(2)
                                setId(MESSAGE_ID_TRANSACTION_SUCCESS)
                                setContent(if (data.getListItems().size > 0) data.getListItems()[0].key.toString() else "")
                            }.build()
                        )
                    }
                }
            } else {
                // Even though the request failed, codes 3008 and 3024 get message id
                // MESSAGE_ID_WITHDRAWAL_CONFIRM_TEXT_STRUCT and a title. Any other code gives a
                // message with only the repository's text.
                when (result.code) {
                    RZRQ_MSG_CHEDAN_CONFIRM_SUCCESS_ID, RZRQ_MSG_CHEDAN_SUCCESS_ID -> {
                        setMessage(
                            MessageInfo.Builder().apply {
                                setType(2)
                                setId(MESSAGE_ID_WITHDRAWAL_CONFIRM_TEXT_STRUCT)
                                // Prefers the title from extendMap; if extendMap or that entry is
                                // null, it falls back to the string resource.
                                setTitle(
                                    result.extendMap?.getString(KEY_WITHDRAWAL_CONFIRM_TITLE)
                                        ?: application.getString(R.string.hx_wt_margin_transaction_withdrawal_confirm_dialog_title)
                                )
                                setContent(result.message)
                            }.build()
                        )
                    }
                    else -> {
                        setMessage(
                            MessageInfo.Builder().apply {
                                setContent(result.message)
                            }.build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the pair posted to confirmCancelOrder. The getters return the same list and order as
     * the constructor properties.
     */
    data class ConfirmCancelOrderCacheData(val list:ArrayList<DialogConfirmAdapter.Item>,val orderInfo: OrderInfo){
        fun getListItems():ArrayList<DialogConfirmAdapter.Item>{
            return list
        }
        fun getOrderInfoItem():OrderInfo{
            return orderInfo
        }

    }

    /**
     * The first load asks for type QueryType_Undefine with both times "0", starting at row 0, 20
     * rows and no position string.
     */
    override fun loadDefaultData() {
        query(QueryListType.QueryType_Undefine, "0", "0", 0, 20,null)
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {

    }

    fun query(
        queryType: QueryListType,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isDbpcd : Boolean = false
    ) {
        // Repository call, error reporting and list building all run inside this one coroutine, so
        // the model is set after the messages.
        launchWithAutoCancel(queryUniqueKey,coroutineDispatcher){
            val withdrawalItemResult = repository.queryOrderPage(
                queryType,
                startTime,
                endTime,
                startRow,
                rowCount,
                positionString
            )
            if (!withdrawalItemResult.isSuccess) {
                // A failure with code NO_MULLIST_DATA is silent, and every other failure shows its
                // message. In both cases the code continues, so a failed query with no data still
                // ends in an empty model.
                if (withdrawalItemResult.code != ERROR.NO_MULLIST_DATA.code) {
                    setMessage(MessageInfo.Builder().apply {
                        setContent(
                            withdrawalItemResult.message
                        )
                    }.build())
                }
            }
            // Without data, the list is empty. If data exists, the order list is flat only when
            // isDbpcd is true and useHoldingRollMode is off; otherwise it is grouped.
            val resultList = withdrawalItemResult.data?.data ?: emptyList()

            if (resultList.isEmpty()) {
                setEmptyQueryModel()
            }else {
                //判断是否需要按可撤、今日成交、其他分组
                if (isDbpcd && !MarginTransactionPropertyUtils.getInstance().useHoldingRollMode) {
                    //显示所有的记录
                    flowOf(resultList)
                        .map { orders ->
                            orders.map {
                                // In the flat mode, every order becomes an OrderItem in the order
                                // the repository returned it, with no titles or placeholder.
                                WithdrawalItem.OrderItem(it)
                            }
                        }
                        .flowOn(Dispatchers.IO)
                        .collect(object : FlowCollector<List<WithdrawalItem.OrderItem>> {
                            override suspend fun emit(value: List<WithdrawalItem.OrderItem>) {
                                setModel(queryModelConvertor.convert(value, isDbpcd))
                            }
                        })
                } else {
                    // Builds sections in a fixed order: cancelable orders first, then a "traded
                    // today" title with its orders, then an "other" title with the rest. For
                    // example, [A cancelable, B traded, C other] gives [A, Title, B, Title, C].
                    flowOf(resultList)
                        .map { orders -> orderClassify(orders) }
                        .map { orderSet ->
                            val listData = arrayListOf<WithdrawalItem>()
                            val cancelableOrderList = orderSet[KEY_CANCELABLE_ORDER_INFO]
                            val cancelableSize = cancelableOrderList?.size ?: 0
                            val tradedOrderList = orderSet[KEY_TRADED_TODAY_ORDER_INFO]
                            val hasTradedOrder =
                                (tradedOrderList != null) && (tradedOrderList.size != 0)
                            val otherOrderList = orderSet[KEY_OTHER_ORDER_INFO]
                            val hasOtherOrder =
                                (otherOrderList != null) && (otherOrderList.size != 0)
                            // With no cancelable orders, the first section is the placeholder item
                            // that reads "no cancelable orders" instead of being left out.
                            if (cancelableSize == 0) {
                                //没有找到可撤的单子
                                listData.add(
                                    WithdrawalItem.NoCancelableItem("暂无可撤委托单")
                                )
                            } else {
                                //可撤单
                                cancelableOrderList?.forEach {
                                    listData.add(
                                        WithdrawalItem.OrderItem(it)
                                    )
                                }
                            }
                            // The traded and other sections, each with its title, appear only when
                            // the group has at least one order.
                            if (hasTradedOrder) {
                                listData.add(
                                    WithdrawalItem.Title("今日成交单")
                                )
                                tradedOrderList?.forEach {
                                    listData.add(
                                        WithdrawalItem.OrderItem(it)
                                    )
                                }
                            }
                            if (hasOtherOrder) {
                                listData.add(
                                    WithdrawalItem.Title("其他")
                                )
                                otherOrderList?.forEach {
                                    listData.add(
                                        WithdrawalItem.OrderItem(it)
                                    )
                                }
                            }
                            listData
                        }
                        .flowOn(Dispatchers.IO)
                        .collect(object : FlowCollector<ArrayList<WithdrawalItem>> {
                            override suspend fun emit(value: ArrayList<WithdrawalItem>) {
                                if (value.size == 1 && value[0] is WithdrawalItem.NoCancelableItem) {
                                    //暂无可撤委托单显示为空白
                                    setEmptyQueryModel()
                                } else {
                                    setModel(queryModelConvertor.convert(value, isDbpcd))
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Open so a subclass can change what the page shows for no results; query calls it whenever
     * the result list is empty.
     */
    open fun setEmptyQueryModel() {
        setModel(queryModelConvertor.convert(emptyList()))
    }

   /**
    * Picks a target page and a trade code from the order's action name, then opens that page with
    * the order's stock details. For example, "融资买入" contains 买, so pageId is 2843 and the code is
    * rzmr. "卖券还款" has no 买, so pageId is 2844 and the code is mqhk.
    */
   open fun withdrawalContinueTransaction(context : Context, bean : OrderInfo) {
       // 担保品需要先比较买卖再给dbpmr或者dbpmc
       var pageId : Int
       var scanCode : String
       // The page choice only checks whether the name contains 买. Every other name, including one
       // without 买 or 卖, gets 2844.
       pageId = if (bean.actionName.contains("买")) {
           2843
       }else {
           2844
       }
       // Collateral orders are split by direction. A collateral name with neither 买 nor 卖 falls
       // back to dbpmr.
       if (bean.actionName.contains("担保品")){
           if (bean.actionName.contains("买")){//买担保品
               scanCode = "dbpmr"
           }else if (bean.actionName.contains("卖")){
               scanCode = "dbpmc"
           }else {
               scanCode = "dbpmr"
           }
       }else{ //不是担保买卖
           // Other names must match exactly, and any name that matches none of the four falls back
           // to dbpmr.
           if (TextUtils.equals("融资买入",bean.actionName)){
               scanCode = "rzmr"
           }else if (TextUtils.equals("融券卖出",bean.actionName)){
               scanCode = "rqmc"
           }else if (TextUtils.equals("买券还券",bean.actionName)){
               scanCode = "mqhq"
           }else if (TextUtils.equals("卖券还款",bean.actionName)){
               scanCode = "mqhk"
           }else{
               scanCode = "dbpmr"
           }
       }
       // The chosen pageId is sent as the fragment id. The scan code and the stock code, name,
       // market and quantity travel in the EQParam extras.
       HXRouterHelper.newFrameRequest(context)
           .setPathId(8666)
           .setFragmentId(pageId)
           .setEqParam(EQParam(8666, scanCode).apply {
               putExtraKeyValue("stockcode", bean?.symbol)
               putExtraKeyValue("stockname", bean?.symbolName)
               putExtraKeyValue("trademarket", bean?.exchangeId)
               putExtraKeyValue("unrepaidamount", bean.quantity)
           }).navigation()
    }





    /**
     * 可撤单排在最前，其次是今日成交单，同组内按时间倒序
     */
    private val orderInfoComparator: Comparator<OrderInfo>
        get() = Comparator<OrderInfo> { o1, o2 ->
        val isO1Cancelable = o1.isCancelable
        val isO2Cancelable = o2.isCancelable

        if (o1.statusName == o2.statusName || (isO1Cancelable && isO2Cancelable)) {
            o2.insertTime.compareTo(o1.insertTime)
        } else {
            when {
                isO1Cancelable -> {
                    -1
                }
                isO2Cancelable -> {
                    1
                }
                else -> {
                    val isO1TradedToday = o1.isTradedToday
                    val isO2TradedToday = o2.isTradedToday

                    when {
                        isO1TradedToday && isO2TradedToday -> {
                            o2.insertTime.compareTo(o1.insertTime)
                        }
                        isO1TradedToday -> {
                            -1
                        }
                        isO2TradedToday -> {
                            1
                        }
                        else -> {
                            o2.insertTime.compareTo(o1.insertTime)
                        }
                    }
                }
            }
        }
    }
}
