/*
 * Once the appropriateness task chain yields a result, passes the captured order fields to the
 * page's block-trade model for commit.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain

/**
 * 适当性校验完成后提交委托。
 */
internal class CommitResultHandler(
    private val page: BlockTradeBasePage,
    private val stockCode: String,
    private val stockName: String,
    private val stockPrice: String,
    private val stockVolume: String,
    private val moreOne: String,
    private val moreTwo: String,
    private val moreThree: String,
): (AppropriateTaskChain.Result) -> Unit {
    override fun invoke(it: AppropriateTaskChain.Result) {
        page.getBlockTradeModel().requestCommit(
            stockCode, stockName, stockPrice, stockVolume, moreOne, moreTwo, moreThree,
            if (it.riskProtocolSignResult?.orderNoValue == null) ""
            else it.riskProtocolSignResult?.orderNoValue ?: ""
        )
    }
}
