/*
 * Builds the subscription confirmation for the RPC channel once the appropriateness check
 * succeeds. It takes the fund from the view model and describes it as a limit-price LOF subscribe
 * trade. It hands that trade to the routed appropriateness service and keeps the returned job. The
 * success callback writes the sign order number back onto the fund info. It then posts either
 * disclosure text or confirm content into the view model's LiveData for the screen to observe.
 */
package com.evtanix.component.wt.reitsfund.rpc.subscription

import android.content.Context
import com.evtanix.component.base.fund.fundinfo.FundInfoUtil
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.rpc.toActionType
import com.evtanix.component.wt.appropriate.rpc.toBusinessType
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import com.evtanix.component.wt.appropriate.rpc.toPriceType
import com.evtanix.component.wt.reitsfund.base.property.REITsFundPropertyUtils
import com.evtanix.component.wt.reitsfund.base.util.DialogHelper
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.rpc.base.util.StockMarketConverter
import com.evtanix.component.wt.reitsfund.subscription.ISubscriptionHandler
import com.evtanix.component.wt.reitsfund.subscription.SubscriptionViewModel
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import javax.inject.Inject
import stock.tag.StockEnum

class RPCSubscriptionHandler @Inject constructor(): ISubscriptionHandler{

    /**
     * Job returned by the latest evaluateAppropriate call; it is replaced on every submission, so
     * only one job is held at a time.
     */
    private var pendingJob: Job? = null

    /**
     * 适当性检查后生成认购确认内容。
     * @param viewModel 申购界面
     * @param amount 申购份额
     * @param price 申购价格
     */
    override fun submitSubscription(viewModel: SubscriptionViewModel, context: Context, amount: String, price: String) {
        val fundInfo = viewModel.getFundInfo()
        // With no fund code there is nothing to evaluate, so the screen's fund, confirm and
        // disclosure state are reset instead.
        if (fundInfo.fundCode.isEmpty()) {
            viewModel.clearData()
            return
        }

        // 尽量每次都先关闭查询，但保证只有最后一次的执行结果才有效
        pendingJob?.close()

        // 判断是否需要做适当性检查。
        val service = Router.getService(IAppropriateService::class.java)
        // The market type is converted from the quote-side market code through
        // StockMarketConverter before mapping to the service's enum; the business, action and
        // price types are fixed for every subscription.
        val tradeInfo = TradeInfo.build {
            // 股票/基金代码
            symbol = fundInfo.fundCode
            // 股票/基金名称
            symbolName = fundInfo.fundName
            // 市场类型
            marketType = StockMarketConverter.fromHqMarket(fundInfo.fundMarket).toMarketType()
            // 交易品种
            businessType = StockEnum.BusinessType.BusinessType_LOF.toBusinessType()
            // 交易类型
            action = StockEnum.ActionType.ActionType_SUBSCRIBE.toActionType()
            // 价格类型
            priceType = StockEnum.PriceType.PriceType_LIMIT.toPriceType()
        }
        // The result arrives only through onSuccess; no failure callback is passed here.
        pendingJob = service!!.evaluateAppropriate(
                context = context,
                tradeInfo = tradeInfo,
                onSuccess = { result ->
                    // 记录适当性签署结果返回的编号
                    fundInfo.appropriateOrderNo = result.riskProtocolSignResult?.orderNoValue ?: ""
                    val confirmMessageInfo = ConfirmMessageInfo(
                            fundCode = fundInfo.fundCode,
                            fundName = fundInfo.fundName,
                            isSzREITsFund = fundInfo.isSZREITsFund,
                            price = price,
                            amountLabel = fundInfo.amountName,
                            amount = amount,
                            isPriceLayoutVisible = fundInfo.isSZREITsFund
                    )
                    // 申购信息是否需要弹出披露
                    if (REITsFundPropertyUtils.instance.isDisclosureEnabled &&
                            (!fundInfo.isREITsFund || REITsFundPropertyUtils.instance.szReitsFund)){
                        // Disclosure path: enabled by property and either the fund is not a REITs
                        // fund or the szReitsFund property is set. For example, with disclosure
                        // enabled, isREITsFund true and szReitsFund false, the else branch posts
                        // confirm content instead.
                        val title = context.getString(R.string.hx_wt_reitsfund_confirm_dialog_title_subscription)
                        // The confirm layout is rendered to a view only to read its text, which
                        // then becomes the disclosure body.
                        val info = DialogHelper.getContentView(context, confirmMessageInfo).text.toString()
                        val contentText = FundInfoUtil.getInstance().parseContentText(context, title, info, fundInfo.fundCode)
                        // postValue is used because the callback may not run on the main thread.
                        viewModel._disclosureInfo.postValue(contentText)
                    }else{
                        // Price and amount are shown as passed in; the price row is visible only
                        // for SZ REITs funds.
                        viewModel._confirmContent.postValue(confirmMessageInfo)
                    }
                })
    }


}
