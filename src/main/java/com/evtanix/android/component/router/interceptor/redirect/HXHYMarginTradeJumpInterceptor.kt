/*
 * Redirects selected router requests to the SDK common interaction instead of normal page
 * navigation. When that interaction exists, the request key is the node id taken from the uri, or
 * the uri path key when the node id comes back as "-1". Numeric keys are matched against pageIds
 * and other keys against pageNames, and each match fires a fixed doAction code with an empty
 * Bundle and a response handler that ignores its data. Inner activity router hq_login requests go
 * to the login handler on the top activity. Handled requests complete with 200 and return;
 * anything else goes to onNext.
 */
package com.evtanix.android.component.router.interceptor.redirect

import android.os.Bundle
import android.text.TextUtils
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.LandscapeActivity
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.sdksupport.SDKFrameIdMappingHelper
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

class HXHYMarginTradeJumpInterceptor : UriInterceptor {

    //需要用hadaction 方式跳转的pageId
    private val pageIds = listOf(SDKFrameIdMappingHelper.WEB_PAGE_ID_MIN, 26103, SDKFrameIdMappingHelper.WEB_PAGE_ID_NEEQ_QUERY_SX, SDKFrameIdMappingHelper.WEB_PAGE_ID_NEEQ_QUERY_XS, 1597, 1598, 2299, 2621, 2891)

    //需要用hadaction 方式跳转的pageName
    private val pageNames = listOf("jiaoyi_rzrq_chaxun_dbpbdqcx", "zixun_selfstock", "market_stock_search",
            "jiaoyi_yzzz", "jiaoyi_dyh_yzzz", "jiaoyi_rzrq_yzzz")

    /**
     * Each handled branch calls onComplete and returns at once, so a request never gets both
     * onComplete and onNext.
     */
    override fun intercept(request: UriRequest, callBack: UriCallBack) {
        val uri = request.uri
        //判断是否走hadaction跳转
        if (THSSDKManager.getSdkCommonInteraction() != null) {
            // The node id is compared as text, so "-1" is the only value that triggers the path
            // key fallback. Example: a node id of 1597 gives key "1597", which goes to the numeric
            // branch and fires action 9.
            var key = Utils.getNodeIdFromUri(uri).toString()
            //检索不到nodeId 再使用pagename
            if (key == "-1") {
                // Example: a uri whose path key is "zixun_selfstock" is not numeric, so it goes to
                // the pageNames branch and also fires action 9.
                key = Utils.getUriPathKey(uri)
            }
            // Only non-numeric keys are checked against pageNames. A numeric key that is not in
            // pageIds skips every redirect and falls through to the hq_login check below.
            if (RegexUtils.isNumeric(key)) {
                // toIntOrNull turns a digit string too long for Int into -1 instead of throwing.
                val pageId = key.toIntOrNull() ?: -1
                if (pageIds.contains(pageId)) {

                    // Kotlin when takes the first matching branch, so the order of these branches
                    // only matters if two of them compare equal.
                    when (pageId) {
                        SDKFrameIdMappingHelper.WEB_PAGE_ID_MIN -> {
                            // The safe call skips doAction if the interaction has become null
                            // since the check above. The 200 below is still reported either way.
                            THSSDKManager.getSdkCommonInteraction()?.doAction(8, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            // Completion does not wait for onResponse; the response handler is
                            // empty, so 200 is reported as soon as doAction returns.
                            callBack.onComplete(200)
                            return
                        }
                        // 26103 and the page name "jiaoyi_rzrq_chaxun_dbpbdqcx" both lead to
                        // action 28.
                        26103 -> {
                            THSSDKManager.getSdkCommonInteraction()?.doAction(28, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        SDKFrameIdMappingHelper.WEB_PAGE_ID_NEEQ_QUERY_SX -> {
                            THSSDKManager.getSdkCommonInteraction()?.doAction(25, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        SDKFrameIdMappingHelper.WEB_PAGE_ID_NEEQ_QUERY_XS -> {
                            THSSDKManager.getSdkCommonInteraction()?.doAction(24, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        1597 -> {
                            // 跳转自选股页面
                            THSSDKManager.getSdkCommonInteraction()?.doAction(9, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        // 1598 is the only pageId whose action code has no matching page name.
                        1598 -> {
                            THSSDKManager.getSdkCommonInteraction()?.doAction(10, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        2299 -> {
                            // 跳转搜索选股页面
                            THSSDKManager.getSdkCommonInteraction()?.doAction(11, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        // 2621 shares action 26 with the page names "jiaoyi_yzzz" and
                        // "jiaoyi_dyh_yzzz".
                        2621 -> {
                            THSSDKManager.getSdkCommonInteraction()?.doAction(26, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                        // 2891 shares action 27 with the page name "jiaoyi_rzrq_yzzz".
                        2891 -> {
                            THSSDKManager.getSdkCommonInteraction()?.doAction(27, Bundle(), object : ISdkCommonInteractionResponse {
                                override fun onResponse(data: Bundle) {}
                            })
                            callBack.onComplete(200)
                            return
                        }
                    }
                }
            } else if (pageNames.contains(key)) {
                // The cases here match pageNames entry for entry, so every key that passes the
                // contains check is handled and returns.
                when (key) {
                    "jiaoyi_rzrq_chaxun_dbpbdqcx" -> {
                        THSSDKManager.getSdkCommonInteraction()?.doAction(28, Bundle(), object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {}
                        })
                        callBack.onComplete(200)
                        return
                    }
                    "zixun_selfstock" -> {
                        // 跳转自选股页面
                        THSSDKManager.getSdkCommonInteraction()?.doAction(9, Bundle(), object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {}
                        })
                        callBack.onComplete(200)
                        return
                    }
                    "market_stock_search" -> {
                        // 跳转搜索股票页面
                        THSSDKManager.getSdkCommonInteraction()?.doAction(11, Bundle(), object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {}
                        })
                        callBack.onComplete(200)
                        return
                    }
                    "jiaoyi_yzzz" -> {
                        THSSDKManager.getSdkCommonInteraction()?.doAction(26, Bundle(), object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {}
                        })
                        callBack.onComplete(200)
                        return
                    }
                    "jiaoyi_dyh_yzzz" -> {
                        THSSDKManager.getSdkCommonInteraction()?.doAction(26, Bundle(), object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {}
                        })
                        callBack.onComplete(200)
                        return
                    }
                    "jiaoyi_rzrq_yzzz" -> {
                        THSSDKManager.getSdkCommonInteraction()?.doAction(27, Bundle(), object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {}
                        })
                        callBack.onComplete(200)
                        return
                    }
                }
            }
        }

        val topActivity = ActivityUtils.getTopActivity()
        if (!THSSDKManager.visible && !(topActivity is HXIndependentActivity)) { //中间层不可见并且 是否是单独页面
            if (topActivity is LandscapeActivity) {
            }
        }


        // This is reached when the SDK interaction is null or the key matched no redirect above.
        // It needs both the exact scheme and host and a login handler that is set.
        if (TextUtils.equals("client://inner.activity.router", request.schemeHost()) && null != LoginBusiness.getHqLoginInteract()) {
            if (Utils.getUriPathKey(request.uri) == "hq_login") {
                // The second getHqLoginInteract call uses a safe call, so hqLogin is skipped if
                // the handler was cleared after the check above. The request still completes with
                // 200.
                LoginBusiness.getHqLoginInteract()?.hqLogin(ActivityUtils.getTopActivity(), null)
                callBack.onComplete(200)
                return
            }
        }
        // Hands the request on to the next interceptor in the chain, unchanged.
        callBack.onNext()
    }
}
