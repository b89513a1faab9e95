/*
 * Buy-side model for block trades: it fixes the request to frame 3877 and commit page 22400 with
 * direction "B", and turns short page types into buy business types.
 */
package com.evtanix.component.wt.blocktrade.trade

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class BlockTradeBuyModel @Inject constructor(
    tradeBuySaleRepository: TradeBuySaleRepository,
    ioDispatcher: CoroutineDispatcher
) : BlockTradeBaseModel(tradeBuySaleRepository, ioDispatcher) {

    companion object {
        const val FRAMEID = 3877
        const val REQUEST_COMMIT_PAGEID = 22400
    }

    override var requestData: RequestData = RequestData(FRAMEID, REQUEST_COMMIT_PAGEID, "B")

    override fun isCJQRTrade(pageType: String): Boolean =
        pageType == "cjqrmr" || pageType == "pdcjqrmr"

    override fun setPageType(pageType: String) {
        // Unknown page types leave businessType unchanged; for example "yx" becomes "yxmr", which
        // isCJQRTrade then reports as false.
        when (pageType) {
            "pdcjqr" -> requestData.businessType = "pdcjqrmr"
            "cjqr" -> requestData.businessType = "cjqrmr"
            "yx" -> requestData.businessType = "yxmr"
            "dj" -> requestData.businessType = "djmr"
        }
    }
}
