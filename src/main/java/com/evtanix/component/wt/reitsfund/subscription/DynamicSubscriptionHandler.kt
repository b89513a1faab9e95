/*
 * Forwards each subscription submission to one of two injected handlers, chosen by a qualifier.
 * The choice is made again on every call from Environment.isRpc(), so a change of environment
 * applies to the next submission.
 */
package com.evtanix.component.wt.reitsfund.subscription

import android.content.Context
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import javax.inject.Inject

/**
 * Description:委托行为动态代理
 */
class DynamicSubscriptionHandler @Inject constructor(
    @OEMChannel private val oemSubscriptionHandler: ISubscriptionHandler,
    @RPCChannel private val rpcSubscriptionHandler: ISubscriptionHandler
): ISubscriptionHandler {
    /**
     * 按运行环境转交认购处理。
     * @param viewModel 申购界面
     * @param amount 申购份额
     * @param price 申购价格
     */
    override fun submitSubscription(viewModel: SubscriptionViewModel, context: Context, amount: String, price: String) {
        if (Environment.isRpc()) {
            rpcSubscriptionHandler.submitSubscription(viewModel, context, amount, price)
        } else {
            oemSubscriptionHandler.submitSubscription(viewModel, context, amount, price)
        }
    }
}
