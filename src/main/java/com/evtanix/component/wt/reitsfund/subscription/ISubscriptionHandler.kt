package com.evtanix.component.wt.reitsfund.subscription

import android.content.Context

/**
 * Description:认购交易行为接口
 */
interface ISubscriptionHandler {

    /**
     * 生成认购确认内容
     */
    fun submitSubscription(viewModel: SubscriptionViewModel, context: Context, amount: String, price: String)
}
