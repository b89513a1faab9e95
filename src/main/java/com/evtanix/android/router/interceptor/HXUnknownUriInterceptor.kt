/*
 * Rewrites frame requests that need a real page id before the chain continues, while other
 * requests pass on untouched. For intercepted requests, FrameSwitchService looks up the real id.
 * Either the immediate result or a later switch callback then rewrites the URI through
 * replaceFrameId and resumes the chain, using the request and callback stored in fields.
 */
package com.evtanix.android.router.interceptor

import android.net.Uri
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXFrameUriRequest
import com.evtanix.android.hangqing.service.app.AndroidSystemService
import com.evtanix.android.hangqing.service.content.HQContext
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.util.Log

/**
 * 将未知页面或旧版行情页面的跳转替换为真实的页面 id
 */
class HXUnknownUriInterceptor : UriInterceptor {

    /**
     * This is the path id read before the lookup, and replaceFrameId swaps its first textual
     * occurrence in the URI.
     */
    private var originalFrameId = 0

    /**
     * This and callBack are kept so the switch callback registered below can rewrite and resume
     * this request later.
     */
    private var frameRequest: HXFrameUriRequest? = null

    private var callBack: UriCallBack? = null

    override fun intercept(request: UriRequest, callBack: UriCallBack) {
        if (request !is HXFrameUriRequest) {
            callBack.onNext()
            return
        }
        val frameId = Utils.getNodeIdFromUri(request.uri)
        val context: HQContext = HQRuntime
        val hqService: FrameSwitchService = context.getHQService(FrameSwitchService::class.java)
        // The portrait legacy redirect applies only when the property is on and the foldable
        // screen is not expanded.
        val isNeedIntercept = if (HqCorePropertyUtils.getProperty().redirectPortraitLegacyQuote && !context.getHQService(AndroidSystemService::class.java).isScreenFoldExpand) {
            // 竖屏旧版行情页改为跳转到 2268
            if (hqService.isPortraitLegacyQuote(frameId)) {
                // After setPath, getPath below returns 2268, so 2268 becomes originalFrameId for a
                // redirected request.
                Utils.replaceUriPart(request, Utils.getUriPathKey(request.uri), "2268")
                request.setPath(2268)
                Utils.replaceQueryParam(request, "rp_flag_recreate","true")
                Utils.replaceQueryParam(request, "rp_flag_push_to_stack_directly","true")
            }
            // The landscape check uses the id read before any redirect.
            if (HXRouterHelper.isUnknownStrategy(request) || hqService.isLandscapeLegacyQuote(frameId)) {
                true
            } else {
                false
            }
        } else {
            if (HXRouterHelper.isUnknownStrategy(request)) {
                true
            } else {
                false
            }
        }
        if (!isNeedIntercept) {
            callBack.onNext()
            return
        }

        Log.info(LOG_TAG, "page router intercept by HXUnknownUriInterceptor")

        frameRequest = request
        this.callBack = callBack

        originalFrameId = request.getPath(Int::class.javaObjectType, 0)
        val paramMarketId: String? = request.getParam(String::class.java, "market_id", "")
        val eqParam = request.getField(EQParam::class.java, "com.evtanix.router.frame.eq_param")
        // 参数中没有市场时，从股票信息中取市场
        val marketId = if (paramMarketId.isNullOrEmpty() && eqParam != null && (eqParam.valueType == 1 || eqParam.valueType == 21)) {
            (eqParam.value as? EQBasicStockInfo)?.mMarket ?: ""
        } else {
            // Otherwise the parameter value is kept even if it is null or empty. For example, an
            // empty market_id with valueType 21 and a stock info value uses its mMarket.
            paramMarketId
        }

        // This is registered before getRealFrameId, so an id delivered through the switch also
        // rewrites the URI and resumes the chain. The !! requires that id to be non-null.
        hqService.setGotoUnknownSwitch {
            replaceFrameId(it!!)
            this@HXUnknownUriInterceptor.callBack?.onNext()
        }

        val realFrameId = hqService.getRealFrameId(eqParam, originalFrameId, marketId)

        // On -1, neither onNext nor onComplete is called here, so the chain continues only if the
        // switch callback runs.
        if (realFrameId == -1) {
            Log.error(LOG_TAG, "realFrameId is -1")
        } else {
            replaceFrameId(realFrameId)
            callBack.onNext()
        }
    }

    /**
     * Does nothing when originalFrameId is 0, the getPath default. Otherwise it replaces only the
     * first match of the old id text; for example, id 1234 with real id 5678 turns ".../1234?x=1"
     * into ".../5678?x=1".
     */
    fun replaceFrameId(realFrameId: Int) {
        frameRequest?.let { request ->
            if (originalFrameId == 0) return@let
            val originalUri = request.uri?.toString() ?: ""
            val uri = Uri.parse(originalUri.replaceFirst("$originalFrameId", "$realFrameId"))
            frameRequest?.uri = uri
        }
    }

    companion object {

        const val LOG_TAG: String = "UriInterceptor"

    }

}
