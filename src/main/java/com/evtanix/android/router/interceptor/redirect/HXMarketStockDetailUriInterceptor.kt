/*
 * Turns stock detail routes for nodes 2205 and 2215 into a fresh request built from stock query
 * parameters, then completes the original request with 200. intercept first checks the redirect
 * flag and the request type. navigateToStockDetail then reads the stock code, name, market, tech
 * and rp_flag navigation flags from the uri. The rebuilt request carries the redirect flag set to
 * false, so when it passes through this interceptor it is handed on instead of being rebuilt
 * again.
 */
package com.evtanix.android.router.interceptor.redirect

import android.content.Context
import android.net.Uri
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXUnknownUriRequest
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQLookedStockInfo
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.util.HexinUtils
import com.evtanix.util.Log

/**
 * 行情个股通用跳转
 */
class HXMarketStockDetailUriInterceptor : UriInterceptor {
    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        // The flag defaults to true, so only requests that set it false, such as the one built in
        // navigateToStockDetail, skip the redirect.
        val flag = uriRequest.getBooleanField(KEY_NEED_REDIRECT_MARKET_STOCK_DETAILS, true)
        if (!flag || uriRequest is HXUnknownUriRequest) {
            uriCallBack.onNext()
            return
        }
        val field = uriRequest.getField(EQParam::class.java, "com.evtanix.router.frame.eq_param")
        // A request that already carries an EQParam is passed on unchanged; only bare uri routes
        // are rebuilt here.
        if (field == null) {
            val uri = uriRequest.uri
            val nodeId = Utils.getNodeIdFromUri(uri)
            if (2205 == nodeId || 2215 == nodeId) {
                val context = uriRequest.context
                val navigateSuccess : Boolean = navigateToStockDetail(context, uri, nodeId)
                if (navigateSuccess) {
                    uriCallBack.onComplete(200)
                    Log.info("UriInterceptor", "page router intercept by HXMarketStockDetailUriInterceptor")
                    return
                }
            }
        }
        uriCallBack.onNext()
    }

    /**
     * @param targetFrameId   跳转页面Id
     * @return 是否已跳转
     */
    fun navigateToStockDetail(context: Context, uri: Uri, targetFrameId : Int): Boolean {
        val techQuery = uri.getQueryParameter(TECH)
        // A tech value that is missing or not an integer falls back to 7136. For example, tech=abc
        // gives 7136 while tech=12 gives 12.
        val tech = if (RegexUtils.isInteger(techQuery)) techQuery!!.toInt() else 7136
        val stockCode = uri.getQueryParameter(STOCK_CODE)
        val stockName = uri.getQueryParameter(STOCK_NAME)
        val stockMarket = uri.getQueryParameter(STOCK_MARKET)
        val pushToStackDirectly = uri.getBooleanQueryParameter("rp_flag_push_to_stack_directly", false)
        val recreate: Boolean = uri.getBooleanQueryParameter("rp_flag_recreate", false)
        val backToLastTab: Boolean = uri.getBooleanQueryParameter("rp_flag_back_to_last_tab", false)
        val finishWhenBackToLastTab: Boolean = uri.getBooleanQueryParameter("rp_flag_finish_when_back_to_last_tab", false)
        val forceUseCurrentStack: Boolean = uri.getBooleanQueryParameter("rp_flag_force_use_current_stack", false)
        val finishSelf: Boolean = uri.getBooleanQueryParameter("rp_flag_finish_self", false)
        // A null or empty stockcode returns false without navigating, which makes intercept fall
        // through to onNext.
        if (stockCode?.isNotEmpty() == true) {
            val lookedStockInfo = EQLookedStockInfo(stockCode, stockName, stockMarket, 1)
            val stockInfo = HexinUtils.createTechStockInfo(lookedStockInfo, tech)
            // Node 2215 gets an EQGotoParam of type 1 and node 2205 gets type 21, both wrapping
            // the tech stock info.
            val param = if (targetFrameId == 2215) {
                EQGotoParam(1, stockInfo)
            } else {
                EQGotoParam(21, stockInfo)
            }
            HXRouterHelper.newUnknownRequest(context)
                .setSwitchType(1)
                .setMarketId(lookedStockInfo.market)
                .setRecreate(recreate)
                .setPushToStackDirectly(pushToStackDirectly)
                .setBackToLastTab(backToLastTab)
                .setFinishWhenBackToLastTab(finishWhenBackToLastTab)
                .setForceUseCurrentStack(forceUseCurrentStack)
                .setFinishSelf(finishSelf)
                .setPathId(targetFrameId)
                .setEqParam(param)
                .putField(KEY_NEED_REDIRECT_MARKET_STOCK_DETAILS, false)
                .navigation()
            // true only means a new navigation was started here, not that the target page opened.
            return true
        }
        return false
    }

    companion object {
        const val STOCK_CODE = "stockcode"

        const val STOCK_NAME = "stockname"

        const val STOCK_MARKET = "stockmarket"

        /**
         * Id，个股详情页打开之后选中的Id
         */
        const val TECH = "tech"

        /**
         * 用于避免重复循环跳转。为true时，需要经过自定义的跳转流程，为false时跳过。
         */
        const val KEY_NEED_REDIRECT_MARKET_STOCK_DETAILS = "key_need_redirect_market_stock_details"
    }
}
