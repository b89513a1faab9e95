/*
 * Builds the request data for the block-trade sell page. It fixes the frame and page ids and mmlb
 * "S", and turns page codes into sell business types.
 */
package com.evtanix.component.wt.blocktrade.trade

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 大宗交易卖出页面的ViewModel
 * */
class BlockTradeSaleModel @Inject constructor(
    tradeBuySaleRepository: TradeBuySaleRepository,
    ioDispatcher: CoroutineDispatcher
) : BlockTradeBaseModel(tradeBuySaleRepository, ioDispatcher) {

    companion object {
        const val FRAMEID = 3878
        const val REQUEST_COMMIT_PAGEID = 22400
    }

    override var requestData = RequestData(FRAMEID, REQUEST_COMMIT_PAGEID, "S")

    /**
     * Appends "mc" to the four known codes, so "dj" becomes "djmc". Any other code leaves
     * businessType as it was, which is "yxmr" by default.
     */
    override fun setPageType(pageType: String) {
        when (pageType) {
            "pdcjqr" -> {
                requestData.businessType = "pdcjqrmc"
            }
            "dj" -> {
                requestData.businessType = "djmc"
            }
            "yx" -> {
                requestData.businessType = "yxmc"
            }
            "cjqr" -> {
                requestData.businessType = "cjqrmc"
            }
        }

    }

    /**
     * Compares against the mapped codes, so "cjqr" returns false while "cjqrmc" returns true.
     */
    override fun isCJQRTrade(pageType: String): Boolean {
        return pageType == "cjqrmc"
                || pageType == "pdcjqrmc"
    }


}
