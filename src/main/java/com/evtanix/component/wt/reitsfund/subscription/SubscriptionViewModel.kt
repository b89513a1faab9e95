/*
 * Holds the subscription screen's state as LiveData: fund info, available balance, confirm content
 * and disclosure info. Confirmation is delegated to the injected handler. That handler reads
 * getFundInfo, may call clearData and posts into _confirmContent or _disclosureInfo. insertOrder,
 * requestAvailableBalance and requestFundInfo each run repository calls on the injected dispatcher
 * under their own cancel key. They publish results with postValue or report errors through
 * setMessage. A successful order clears the screen state and then refreshes the balance.
 */
package com.evtanix.component.wt.reitsfund.subscription

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.fund.fundinfo.FundInfoDialogBean
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.FundInfo
import com.evtanix.component.wt.reitsfund.data.source.subscription.SubscriptionRepository
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.middleware.data.StuffBaseStruct
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SubscriptionViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher, // 自定义的协程线程
    private val repository: SubscriptionRepository, // 数据管理
    private val subscriptionHandler: ISubscriptionHandler // 认购行为
) : HXBladeViewModel() {

    companion object {
        const val FUND_INFO_ADD_NEW_REQUEST_PARAM_KEY = 2200
        const val FUND_INFO_ADD_NEW_REQUEST_PARAM_VALUE = 1

        // ----------2127转换-----------价格转换
        const val PRICE_REQUEST_PARAM_KEY = 2127

        const val MESSAGE_ID_TRANSACTION_CONFIRM = 3016
    }

    val frameId:Int = 2633

    internal val _fundInfo = MutableLiveData<FundInfo>()
    val fundInfo : LiveData<FundInfo> = _fundInfo

    // ----------可用金额----------
    val _availableBalance = MutableLiveData<String>()
    val availableBalance: LiveData<String> = _availableBalance

    // 产品确认暂存
    val _confirmContent = MutableLiveData<ConfirmMessageInfo>()
    val confirmContent: LiveData<ConfirmMessageInfo> = _confirmContent

    // 披露信息暂存
    val _disclosureInfo = MutableLiveData<FundInfoDialogBean>()
    val disclosureInfo: LiveData<FundInfoDialogBean> = _disclosureInfo

    /**
     * Never returns null; callers get a fresh FundInfo when nothing has been loaded yet.
     */
    fun getFundInfo(): FundInfo = _fundInfo.value ?: FundInfo()

    /**
     * Sends the built request with a handler for its reply: the handler is queued first and its
     * queue index goes out as the request's instance id, so the reply is routed back to it.
     */
    fun request(requestBuilder: IRequestBuilder, handler: (StuffBaseStruct) -> Unit) {
        val instanceId = ConnectionHelper.getQueueManagement3().add { struct -> handler(struct) }
        requestBuilder.setInstanceId(instanceId).request()
    }

    fun clearData() {
        // Uses setValue, which LiveData only allows on the main thread; insertOrder wraps this
        // call in runOnMainThread for that reason.
        _fundInfo.value = FundInfo()
        _confirmContent.value = ConfirmMessageInfo()
        _disclosureInfo.value = FundInfoDialogBean()
    }

    fun confirmContentReq(amount: String, price: String){
        // Passes this view model and the application context, so the handler's results land in
        // this instance's LiveData.
        subscriptionHandler.submitSubscription(this, context, amount, price)
    }

    /**
     * 委托用「可用资金」适配-所需资金
     */
    fun getTheFundsRequired(price: String, amount: String): String {
        // Note the order is price then amount, the reverse of confirmContentReq. Example: price
        // "1.5" and amount "1000" give "1500.00". A blank or non-numeric input returns "--".
        val priceCount = price.toDoubleOrNull() ?: return "--"
        val volumeCount = amount.toDoubleOrNull() ?: return "--"
        return DecimalFormat("#0.00").format(priceCount * volumeCount)
    }

    /**
     * 提交认购订单
     */
    fun insertOrder(
        context: Context,
        amount: String = "",
        price: String = "",
    ){
        // The order is built from the currently held fund info, so it reflects whatever
        // requestFundInfo last posted.
        launchWithAutoCancel(
            uniqueCancelKey = "insert_order_request",
            context = coroutineDispatcher
        ) {
            // 提交认购订单
            val insertRequest = repository.submitSubscription(context, getFundInfo(), amount, price)
            // Only a successful submission clears the form and refreshes the balance; on failure
            // the entered state stays.
            if (insertRequest.isSuccess){//提交订单成功，进行下步查询
                runOnMainThread {
                    clearData()
                    requestAvailableBalance()
                }
            }
            // The repository message is shown whether the submission succeeded or failed.
            setMessage(MessageInfo.build { content = insertRequest.message })
        }
    }

    fun requestAvailableBalance(){
        launchWithAutoCancel(
            uniqueCancelKey = "request_available_balance",
            context = coroutineDispatcher
        ) {
            // 获取新的可用金额
            val result = repository.fetchSubscriptionResult()
            if (result.isSuccess) {
                // A success with null data leaves the previous balance in place and shows no
                // message.
                result.data?.let { _availableBalance.postValue(it) }
            }else{
                setMessage(MessageInfo.build { content = result.message })
            }
        }
    }

    fun requestFundInfo(fundInfo: FundInfo){
        launchWithAutoCancel(
            uniqueCancelKey = "request_fund_info",
            context = coroutineDispatcher
        ) {
            // The passed fund info is the query input; the screen's fund updates only from the
            // returned data, and a null result on success changes nothing.
            val result = repository.queryFundInfo(fundInfo)
            if (result.isSuccess) {
                result.data?.let { _fundInfo.postValue(it) }
            } else {
                setMessage(MessageInfo.build { content = result.message })
            }
        }
    }
}
