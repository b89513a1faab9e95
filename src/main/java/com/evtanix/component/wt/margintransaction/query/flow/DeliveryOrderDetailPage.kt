/*
 * Shows the details of one delivery order that is passed in through the page intent. onCreate
 * stores the order from the intent's "rowData" parameter. Each time the page comes to the
 * foreground, an IO coroutine does the rest: a service fee query enriches the order, the order's
 * fields are written into the items that parseItemList builds from defaultArr, and renderItems
 * draws those items into llContent. The companion keys choose which order field each item shows,
 * and an unknown key shows "--". If the fee query fails, the page still renders and then posts the
 * query's message.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import androidx.lifecycle.viewModelScope
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionDeliveryOrderDetailBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder
import com.evtanix.component.wt.margintransaction.query.integrated.util.ItemStruct
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList
import com.evtanix.component.wt.margintransaction.query.integrated.util.renderItems
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 融资融券-交收流水详情页面
 */
@HXPageEntryPoint
class DeliveryOrderDetailPage : Hilt_DeliveryOrderDetailPage() {

    /**
     * loadData matches the key held in each ItemStruct's dataValue against these strings. An item
     * key that matches none of them is shown as "--".
     */
    companion object {
        const val TRADE_DATE_KEY = "trade_date"
        const val TRADE_TIME_KEY = "trade_time"
        const val BUSINESS_NAME_KEY = "business_name"
        const val TRADE_PRICE_KEY = "trade_price"
        const val TRADE_NUM_KEY = "trade_num"
        const val TRADE_AMOUNT_KEY = "trade_amount"
        const val OCCUR_NUM_KEY = "occur_num"
        const val OCCUR_AMOUNT_KEY = "occur_amount"
        const val TRANSFER_FEE_KEY = "transfer_fee"
        const val STAMP_DUTY_KEY = "stamp_duty"
        const val SHARE_HOLDER_ACCOUNT_KEY = "share_holder_account"
        const val OTHER_FEE_KEY = "other_fee"
        const val FEE_KEY = "fee"

        //交收业务类型
        const val TRADE_TYPE_KEY = "trade_type"

        const val STOCK_CODE_KEY = "stock_code"
        const val STOCK_NAME_KEY = "stock_name"
        const val SERVICE_FEE_KEY = "service_fee"
        const val STOCK_TYPE_KEY = "stock_type"
        const val LIQUIDATE_AMOUNT_KEY = "liquidate_amount"
        const val POST_FUNDING_AMOUNT_KEY = "post_funding_amount"
        const val STOCK_BALANCE_KEY = "stock_balance"
        const val RISK_FEE_KEY = "risk_fee"
        const val CONTRACT_NUM_KEY = "contract_num"
        const val INSERT_DATE_KEY = "insert_date"
    }

    /**
     * Only loadOrderFromIntent sets this. While it is null, loadData returns without querying or
     * rendering anything.
     */
    private var deliveryOrder: DeliveryOrder? = null

    private val binding: PageWtMarginTransactionDeliveryOrderDetailBinding by ViewBindingLazy(
        PageWtMarginTransactionDeliveryOrderDetailBinding::class,
        this,
        null
    )

    private val detailViewModel: DeliveryOrderDetailViewModel by viewModels()

    /**
     * This is resolved once, on first access, and holds the item definitions that parseItemList
     * turns into rows.
     */
    val defaultArr: Array<String> by lazy {
        context.resources.getStringArray(R.array.rzrq_delivery_order_detail_zj)
    }

    override fun onCreate() {
        super.onCreate()
        loadOrderFromIntent(intent)
    }

    override fun onForeground() {
        super.onForeground()
        // The list is parsed again on every foreground because loadData replaces each item's
        // dataValue key with the order's value, so the items must start out holding keys.
        loadData(parseItemList(defaultArr))
    }

    fun loadData(resultList: ArrayList<ItemStruct>) {
        //加载网上佣金查询，服务费 股票类型字段
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The order is read when the coroutine runs. If the intent gave no order, nothing is
            // queried or rendered.
            val tempDeliveryOrder = deliveryOrder ?: return@launch
            //查询服务费
            var serviceFeeResult =
                viewModel.dataRepository.queryServiceFee(
                    tempDeliveryOrder.contractNum,
                    tempDeliveryOrder.insertDate,
                    tempDeliveryOrder.symbol
                )
            // When the fee query returns no data, serviceFee and symbolType keep whatever values
            // the order already held, and the items are still rendered.
            if (serviceFeeResult.data != null) {
                tempDeliveryOrder.serviceFee = serviceFeeResult.data!!.serviceFee
                tempDeliveryOrder.symbolType = serviceFeeResult.data!!.symbolType
            }
            // Each item's dataValue enters holding a field key and leaves holding that field's
            // value. For example, an item holding "trade_price" ends up with
            // tempDeliveryOrder.tradePrice.
            resultList.forEach { item ->
                val dataKey = item.dataValue
                val value = when (dataKey) {
                    CONTRACT_NUM_KEY -> tempDeliveryOrder.contractNum
                    INSERT_DATE_KEY -> tempDeliveryOrder.insertDate
                    TRADE_DATE_KEY -> tempDeliveryOrder.tradeDate
                    TRADE_TIME_KEY -> tempDeliveryOrder.tradeTime
                    BUSINESS_NAME_KEY -> tempDeliveryOrder.actionName
                    TRADE_PRICE_KEY -> tempDeliveryOrder.tradePrice
                    TRADE_NUM_KEY -> tempDeliveryOrder.tradeNum
                    TRADE_AMOUNT_KEY -> tempDeliveryOrder.tradeAmount
                    OCCUR_NUM_KEY -> tempDeliveryOrder.occurNum
                    OCCUR_AMOUNT_KEY -> tempDeliveryOrder.occurAmount
                    TRANSFER_FEE_KEY -> tempDeliveryOrder.transferFee
                    STAMP_DUTY_KEY -> tempDeliveryOrder.stampDuty
                    SHARE_HOLDER_ACCOUNT_KEY -> tempDeliveryOrder.stockHolder
                    OTHER_FEE_KEY -> tempDeliveryOrder.otherFee
                    FEE_KEY -> tempDeliveryOrder.fee
                    SERVICE_FEE_KEY -> tempDeliveryOrder.serviceFee
                    TRADE_TYPE_KEY -> tempDeliveryOrder.tradeType
                    STOCK_CODE_KEY -> tempDeliveryOrder.symbol
                    STOCK_NAME_KEY -> tempDeliveryOrder.symbolName
                    STOCK_TYPE_KEY -> tempDeliveryOrder.symbolType
                    LIQUIDATE_AMOUNT_KEY -> tempDeliveryOrder.liquidateAmount
                    POST_FUNDING_AMOUNT_KEY -> tempDeliveryOrder.postFundingAmount
                    STOCK_BALANCE_KEY -> tempDeliveryOrder.stockBalance
                    RISK_FEE_KEY -> tempDeliveryOrder.riskFee
                    else -> "--"
                }
                item.dataValue = value
            }

            // View rendering is handed to GlobalHandler instead of being done on this IO
            // dispatcher thread.
            GlobalHandler.post {
                renderItems(context, resultList, viewBinding.llContent)
            }
            // The error message is set after rendering has been posted, so a failed fee query
            // still shows the order's other fields.
            if (serviceFeeResult.isSuccess.not()) {
                viewModel.setMessage(MessageInfo.Builder().setContent(serviceFeeResult.message).build())
            }
        }
    }

    override val viewBinding: PageWtMarginTransactionDeliveryOrderDetailBinding get() {
        return binding
    }

    override val viewModel: DeliveryOrderDetailViewModel get() {
        return detailViewModel
    }

    private fun loadOrderFromIntent(intent: HXIntent?) {
        // The "rowData" parameter must be a DeliveryOrder. A missing intent, a missing parameter
        // or a value of another type leaves deliveryOrder unchanged.
        val order = intent?.param?.get("rowData") as? DeliveryOrder ?: return
        deliveryOrder = order
    }
}
