/*
 * Sends a fund subscription request and routes the one reply back into the SubscriptionViewModel.
 * submitSubscription checks the fund code and builds parameters from the fund info, amount and
 * price. It then sends them through viewModel.request, whose callback hands the reply to
 * handleResponse. handleResponse posts disclosure text, a confirmation object or a general message
 * to the view model, and resource replies are first decoded by decodeResource. The disclosure
 * condition from REITsFundPropertyUtils is checked both when the request is built and when the
 * reply is read, so the two checks must stay the same.
 */
package com.evtanix.component.wt.reitsfund.oem.subscription

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.fund.fundinfo.FundInfoUtil
import com.evtanix.component.wt.reitsfund.base.property.REITsFundPropertyUtils
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.subscription.ISubscriptionHandler
import com.evtanix.component.wt.reitsfund.subscription.SubscriptionViewModel
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import javax.inject.Inject

class OEMSubscriptionHandler @Inject constructor() : ISubscriptionHandler {
    override fun submitSubscription(
        viewModel: SubscriptionViewModel,
        context: Context,
        amount: String,
        price: String,
    ) {
        val fundInfo = viewModel.getFundInfo()
        // An empty fund code clears the view model's data, and no request is sent.
        if (fundInfo.fundCode.isEmpty()) {
            viewModel.clearData()
            return
        }
        val requestParam = ConnectionHelper.newRequestParam()
            .addParam(2102, fundInfo.fundCode)
            .addParam(36615, amount)

        // The extra flag is sent only when disclosure is enabled and the fund is either not a
        // REITs fund or szReitsFund is set. handleResponse uses the same condition for text id
        // 3016.
        if (REITsFundPropertyUtils.instance.isDisclosureEnabled
                && (!fundInfo.isREITsFund
                        || REITsFundPropertyUtils.instance.szReitsFund)
        ) {
            requestParam.addParam(2200, 1)
        }
        // The price is sent only for SZ REITs funds with a non-empty price. The raw price string
        // still reaches handleResponse and the confirmation object either way.
        if (price.isNotEmpty() && fundInfo.isSZREITsFund) {
            requestParam.addParam(2127, price)
        }
        // No callback id is set on the emitter here. Delivering the reply is left to
        // viewModel.request, which passes it to the lambda below.
        viewModel.request(
            ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(viewModel.frameId)
                .setCodeH(20604)
                .setUrl(requestParam.serialize())
        ) { response ->
            handleResponse(
                viewModel, context, amount, price,
                response
            )
        }
    }


    private fun handleResponse(
        viewModel: SubscriptionViewModel,
        context: Context, amount: String, price: String,
        response: StuffBaseStruct,
    ) {
        // Fund info is read again when the reply arrives, so it reflects the view model's state at
        // that time, not at submission.
        val fundInfo = viewModel.getFundInfo()
        if (response is StuffResourceStruct) {
            // A resource that canLoad rejects is dropped, and nothing is posted.
            if (FundInfoUtil.getInstance().canLoad(response)) {
                viewModel._disclosureInfo.postValue(
                    FundInfoUtil.getInstance().parseText(
                        context,
                        decodeResource(response)
                    )
                )
            }
        } else if (response is StuffTextStruct) {
            if (REITsFundPropertyUtils.instance.isDisclosureEnabled) {
                // When the request-side disclosure condition holds, text id 3016 carries
                // disclosure content. The method returns early, so no confirmation is posted.
                if ((response).id == 3016) {
                    if (!viewModel.getFundInfo().isREITsFund
                        || REITsFundPropertyUtils.instance.szReitsFund
                    ) {
                        viewModel._disclosureInfo.postValue(
                            FundInfoUtil.getInstance().parseContentText(
                                context,
                                response.getCaption(), response.getContent(),
                                fundInfo.fundCode
                            )
                        )
                        return
                    }
                }
            }
            // Otherwise, id 3016 leads to confirmation: a ConfirmMessageInfo is built from the
            // fund info plus the amount and price as entered.
            if (response.id == 3016) {

                viewModel._confirmContent.postValue(
                    ConfirmMessageInfo(
                        fundInfo.fundCode,
                        fundInfo.fundName,
                        fundInfo.isSZREITsFund,
                        price,
                        fundInfo.amountName,
                        amount,
                    )
                )
            } else {
                // Any other text id becomes a message passed to setMessage with its id, caption
                // and content.
                val messageInfo = MessageInfo.Builder()
                messageInfo.setId(response.getId())
                messageInfo.setTitle(response.getCaption())
                messageInfo.setContent(response.getContent())
                viewModel.setMessage(messageInfo.build())
            }
        }
    }


    /**
     * @param resourceStruct 资源数据
     * @return 根据资源不同类型转化为文本
     */
    private fun decodeResource(resourceStruct: StuffResourceStruct): String? {
        var res: String? = null
        // Only resource type 5 is decoded, as GBK text. Any other type returns null, and that null
        // is passed on to parseText.
        when (resourceStruct.getType()) {
            5 -> {
                val asmBytes = resourceStruct.getBuffer()
                try {
                    res = String(asmBytes, Charset.forName("GBK"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        return res
    }
}
