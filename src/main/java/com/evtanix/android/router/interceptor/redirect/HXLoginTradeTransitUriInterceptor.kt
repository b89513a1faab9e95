/*
 * Redirects trade_login routes that carry an EQParam to the frame that param describes. The new
 * frame request is tagged with a trade loginType chosen from the type query parameter, and the
 * original request then completes with 200. Requests with no EQParam, another path key, or a param
 * that yields no frame go on to the next interceptor.
 */
package com.evtanix.android.router.interceptor.redirect

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXFrameUriRequest
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.util.Log

class HXLoginTradeTransitUriInterceptor : UriInterceptor {

    companion object{

        /**
         * 交易登陆
         */
        const val TRADE_LOGIN = "trade_login"

        /**
         * 跳转参数
         */
        const val TYPE_PARAM = "type"

        /**
         * 两融登陆
         */
        const val MARGIN_TYPE = "1"

    }

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        // A missing field becomes false, so the is EQParam check below rejects it without a
        // separate null test.
        val field = uriRequest.getField(EQParam::class.java, "com.evtanix.router.frame.eq_param") ?: false
        if (field is EQParam && TRADE_LOGIN == Utils.getUriPathKey(uriRequest.uri)) {
            var request: UriRequest? = null
            val paramValueType = field.valueType
            when (paramValueType) {
                // Value type 53 must carry an EQGotoFrameAction, whose frame id, fragment id and
                // stack flags are copied onto the frame request. Type 5 must carry an Int frame
                // id. Anything else leaves request null.
                53 -> {
                    val param = field.value
                    if (param is EQGotoFrameAction) {
                        request = HXRouterHelper.newFrameRequest(uriRequest.context)
                            .setPathId(param.gotoFrameId)
                            .setFragmentId(param.pageNaviFrameId)
                            .setRecreate(param.isReplaceOld)
                            .setPushToStackDirectly(param.isAddToStackDirectEnabled)
                            .setBackToLastTab(param.isGoback2LastTab)
                            .setFinishWhenBackToLastTab(param.isPushNowPage)
                            .setEqParam(param.param)
                    }
                }
                5 -> {
                    if (field.value is Int) {
                        request = HXRouterHelper.newFrameRequest(uriRequest.context).setPathId(field.value as Int)
                    }
                }
                else -> {
                    //unknown type
                }
            }
            if (request != null) {
                val type = uriRequest.uri.getQueryParameter(TYPE_PARAM)
                // For example, type=1 gives rzrq, while any other value or a missing type gives
                // jiaoyi.
                if (MARGIN_TYPE == type) {
                    request.putField("loginType", "rzrq")
                } else {
                    request.putField("loginType", "jiaoyi")
                }
                (request as HXFrameUriRequest).navigation()
                uriCallBack.onComplete(200)
                Log.info("UriInterceptor", "page router intercept by HXLoginTradeTransitUriInterceptor")
                Log.info("UriInterceptor", "HXLoginTradeTransitUriInterceptor LoginType: $type")
                return
            }
        }
        uriCallBack.onNext()
    }

}
