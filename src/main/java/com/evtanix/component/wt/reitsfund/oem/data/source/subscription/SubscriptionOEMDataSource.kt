/*
 * Drives the fund subscription flow: a fund lookup, a submission and an amount read-back, each as
 * a future backed by a callback request. Every public method wraps a companion helper in
 * CallbackToFutureAdapter. The helper registers a reply handler with getQueueManagement3, emits a
 * request under frame 2633 with the returned code as instance id, and adds a cancellation listener
 * that removes that registration. Replies arrive as control or text structures. The fund lookup
 * hands control replies to the instance's parseFundInfo, which is why `this` is passed into the
 * companion.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.subscription

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.reitsfund.data.bean.FundInfo
import com.evtanix.component.wt.reitsfund.data.source.subscription.ISubscriptionDataSource
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject

class SubscriptionOEMDataSource @Inject constructor(): ISubscriptionDataSource {

    override fun queryFundInfo(fundInfo: FundInfo): Future<Result<FundInfo>> {
        return CallbackToFutureAdapter.getFuture<Any> {
            queryFundInfo(fundInfo,this, it)
        } as Future<Result<FundInfo>>
    }

    override fun submitSubscription(context: Context, info: FundInfo, amount: String, price: String): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture<Any> {
            submitSubscription(it)
        } as Future<Result<String>>
    }

    /**
     * Resolves to the two-decimal amount read by queryFundQuota and handleAmountResult, not to a
     * submission status.
     */
    override fun fetchSubscriptionResult(): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture<Any> {
            queryFundQuota(it)
        } as Future<Result<String>>
    }


    private companion object{
        //基金信息查询
        fun queryFundInfo(
            fundInfo: FundInfo,
            dataSource: SubscriptionOEMDataSource,
            completer: CallbackToFutureAdapter.Completer<Any>
        ) {
            val request = ConnectionHelper.newRequestParam()
            // The market is sent through ConvertUtils.toHexString. The unconverted
            // fundInfo.fundMarket is what the handler later passes to parseFundInfo.
            val param = request.addParam(2102, fundInfo.fundCode)
                .addParam(2167, ConvertUtils.toHexString(fundInfo.fundMarket))
                .addParam(20230, "V1.0")
                .serialize()

            val requestCode: kotlin.Int = ConnectionHelper.getQueueManagement3().register { structBase: StuffBaseStruct ->
                handleSubscribeResult(
                    completer,
                    dataSource,
                    fundInfo,
                    structBase
                )
            }
            //网络请求
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(2633)
                .setPageId(20601)
                .setUrl(param)
                .setInstanceId(requestCode)
                .setFlagE(true)
                .request()
            //取消时移除请求
            completer.addCancellationListener({ cancelFundRequest(requestCode) }, DirectExecutor.INSTANCE)
        }



        /**
         * A control reply succeeds with code 1 and the parsed fund, using the market string from
         * the request rather than the reply. A text reply becomes error -1, and any other type
         * leaves the future pending.
         */
        private fun handleSubscribeResult(
            completer: CallbackToFutureAdapter.Completer<Any>,
            dataSource: SubscriptionOEMDataSource,
            fundInfo: FundInfo,
            structBase: StuffBaseStruct?
        ) {
            if (structBase is StuffCtrlStruct) {
                completer.set(
                    Result.success(
                        1,
                        "",
                        data = dataSource.parseFundInfo(structBase, fundInfo.fundMarket),
                    )
                )
            } else if (structBase is StuffTextStruct) {
                completer.set(Result.error<Any>(-1, errorMessage = structBase.content))
            }
        }

        private fun cancelFundRequest(requestCode: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestCode)
        }

        //基金信息提交
        fun submitSubscription(completer: CallbackToFutureAdapter.Completer<Any>) {
            // The request type constant is the only thing serialized; no body fields are added.
            val param = ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.TYPE, 262144)
                .serialize()
            val requestCode: kotlin.Int = ConnectionHelper.getQueueManagement3().register { structBase: StuffBaseStruct ->
                //处理网络返回的逻辑
                handleSubscriptionResult(completer, structBase)
            }
            //网络请求
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(2633)
                .setPageId(20605)
                .setUrl(param)
                .setInstanceId(requestCode)
                .setFlagE(true)
                .request()
            //取消时移除请求
            completer.addCancellationListener({ cancelRequest(requestCode) }, DirectExecutor.INSTANCE)

        }


        private fun handleSubscriptionResult(
            completer: CallbackToFutureAdapter.Completer<Any>,
            structBase: StuffBaseStruct?
        ) {
            // The defaults mean failure. Only a text reply with id 3004 becomes success with code
            // 1; other text replies fail with -1 but keep their content as the message, and a
            // non-text reply fails with -1 and a null message. Unlike the other handlers, this one
            // always completes the future.
            var isSuccess = false
            var code = -1
            var message: kotlin.String? = null
            if (structBase is StuffTextStruct) {
                if (structBase.id == 3004) {
                    isSuccess = true
                    code = 1
                }
                message = structBase.content
            }
            completer.set(
                Result<String>(
                    isSuccess = isSuccess,
                    code,
                    message,
                    null
                )
            )
        }

        private fun cancelRequest(requestCode: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestCode) //取消唯一标识的请求
        }

        private fun handleAmountResult(
            completer: CallbackToFutureAdapter.Completer<Any>,
            structBase: StuffBaseStruct?
        ) {
            if (structBase is StuffCtrlStruct) {
                // Field 2116 is trimmed and parsed. Missing or non-numeric content is formatted
                // from 0.0 with #0.00, and the string becomes the success payload.
                val formatAmountValue: String =
                    DecimalFormat("#0.00").format(structBase.getCtrlContent(2116)?.trim()?.toDoubleOrNull() ?: 0.0)
                completer.set(
                    Result.success(
                        1,
                        null,
                        data = formatAmountValue,
                    )
                )
            }
            if (structBase is StuffTextStruct) {
                completer.set(Result.error<Any>(-1, errorMessage = structBase.content))
            }
        }

        private fun queryFundQuota(completer: CallbackToFutureAdapter.Completer<Any>) {
            // The quota request carries no parameters; frame 2633 and page 20610 are all that
            // identify it.
            val requestCode: kotlin.Int = ConnectionHelper.getQueueManagement3().register { structBase: StuffBaseStruct ->
                //处理网络返回的逻辑
                handleAmountResult(completer, structBase)
            }
            //网络请求
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(2633)
                .setPageId(20610)
                .setUrl("")
                .setInstanceId(requestCode)
                .setFlagE(true)
                .request()
            //取消时移除请求
            completer.addCancellationListener({ cancelRequest(requestCode) }, DirectExecutor.INSTANCE)
        }

    }



    /**
     * Builds a fresh FundInfo from a control reply. Only the fields assigned below are set, so
     * everything else keeps FundInfo's defaults.
     */
    private fun parseFundInfo(stuffCtrlStruct: StuffCtrlStruct, market: String) :FundInfo {
        val info = FundInfo()
        info.fundCode = (stuffCtrlStruct.getCtrlContent(2102)?:"").trim().orEmpty()
        info.fundName = (stuffCtrlStruct.getCtrlContent(2103)?:"").trim().orEmpty()
        info.fundMarket = market
        //是否是REITs基金
        info.isREITsFund = "1" == stuffCtrlStruct.getCtrlContent(3031)?.trim()
        info.isSZREITsFund = StockMarketUtils.isSzMarket(market)&&info.isREITsFund
        //基金净值
        val priceValue: kotlin.String? =stuffCtrlStruct.getCtrlContent(3030)?.trim()
        // The price is set only when RegexUtils.isNumber accepts the trimmed 3030 value, which is
        // then formatted with #0.000; otherwise info.price keeps its default.
        if (RegexUtils.isNumber(priceValue)) {
            val formatPriceValue: kotlin.String =
                DecimalFormat("#0.000").format(priceValue?.toDoubleOrNull() ?: 0.0)
            info.price = formatPriceValue
        }
        //认购输入项名称
        val subscription = (stuffCtrlStruct.getCtrlContent(
            3034
        ) ?: "").trim()
        // A blank 3034 value falls back to a label chosen by the SZ REITs flag: the share label
        // for SZ REITs funds and the amount label otherwise.
        if (subscription.isNullOrEmpty()) {
            info.amountName = if(info.isSZREITsFund){
                "认购份额"
            }else{
                "认购金额"
            }
        } else {
            info.amountName  = subscription
        }
        //错误提示
        val error = (stuffCtrlStruct.getCtrlContent(
            3032
        ) ?: "").trim()
        // The 3032 tip is copied only for non-REITs funds with a non-empty message, so a REITs
        // fund gets no tip from this parse.
        if (! info.isREITsFund && error.isNotEmpty()) {
            info.isNotREITsFundTips = error
        }
        return info
    }



}
