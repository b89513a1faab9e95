/*
 * Routes outside navigation requests to pages hosted by HXIndependentActivity.
 * jumpToTradePageByMappingId picks a path by which range the outside page id falls in (normal
 * trade, margin trade or quote) and converts the id with transformOutsidePageId. Trade paths first
 * pass through checkHQLogin, then the matching trade-account login, and only then call
 * directJumpToPage. directJumpToPage builds an HXIndependentActionParam from the frame id and the
 * bundle's "pageId", then hands it to startActivityWithParam. The stock detail entry points skip
 * login and build their own param through jumpToGGPage.
 */
package com.evtanix.sdksupport.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.sdksupport.SDKFrameIdMappingHelper
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.constant.THSAccountType
import com.evtanix.sdksupport.independent.HXIndependentActionParam
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity
import com.evtanix.util.Log

object HXSdkJumpUtils {

    private const val TAG = "HexinSDKJumpUtil"

    /**
     * 跳转到行情页面
     */
    private fun jumpToHqPage(activity: Activity?, frameId: Int, param: Bundle? = null) {
        // The safe call makes a null activity a no-op; the return below is a non-local return that
        // exits jumpToHqPage from inside the inline run block.
        activity?.run {
            if (isFinishing) {
                Log.debug(TAG, "jumpToPTTradePage activity is isFinishing")
                return
            }
            // Quote pages take their stack index from the helper for each frame id, unlike trade
            // pages, which always use stack 2.
            directJumpToPage(
                activity = activity,
                frameId = frameId,
                stackIndex = SDKFrameIdMappingHelper.getStack(frameId),
                param = param
            )
        }
    }

    /**
     * 跳转到普通交易页面
     */
    private fun jumpToPTTradePage(activity: Activity?, frameId: Int, param: Bundle? = null) {
        activity?.run {
            if (isFinishing) {
                Log.debug(TAG, "jumpToPTTradePage activity is isFinishing")
                return
            }
            // The trade-login check runs only inside the callback, so it waits until quote login
            // is done.
            checkHQLogin(activity) {
                // If the normal trade account is already logged in, the jump happens at once on
                // stack 2.
                if (THSSDKManager.checkLoginStatus(THSAccountType.NORMAL)) {
                    directJumpToPage(
                        activity = activity,
                        frameId = frameId,
                        stackIndex = 2,
                        param = param
                    )
                } else {
                    // With an interactor, wtLogin with kind 1 is shown on the current top activity
                    // and the jump runs only on success, so a failed login drops the request.
                    // Without one, only the login dialog is shown and nothing jumps afterwards
                    // from here.
                    if (LoginBusiness.getHqLoginInteract() != null) {
                        // 普通交易账号登录
                        LoginBusiness.getHqLoginInteract()?.wtLogin(ActivityUtils.getTopActivity(), 1) { success ->
                            if (success) {
                                // Jumps from the activity passed in, not from the top activity the
                                // login was shown on.
                                directJumpToPage(
                                    activity = activity,
                                    frameId = frameId,
                                    stackIndex = 2,
                                    param = param
                                )
                            }
                        }
                    } else {
                        WtLoginWindowController.showLoginDialog(
                            ActivityUtils.getTopActivity()
                        )
                    }
                }
            }
        }
    }

    /**
     * 跳转到融资融券交易页面
     */
    private fun jumpToRZRQTradePage(activity: Activity?, frameId: Int, param: Bundle? = null) {
        activity?.run {
            if (activity.isFinishing) {
                Log.debug(TAG, "jumpToPTTradePage activity is isFinishing")
                return
            }
            checkHQLogin(activity) {
                // Same flow as the normal trade path, but it checks MARGIN status and uses kind 2
                // for both wtLogin and the dialog.
                if (THSSDKManager.checkLoginStatus(THSAccountType.MARGIN)) {
                    directJumpToPage(
                        activity = activity,
                        frameId = frameId,
                        stackIndex = 2,
                        param = param
                    )
                } else {
                    if (LoginBusiness.getHqLoginInteract() != null) {
                        // 融资融券账号登录
                        LoginBusiness.getHqLoginInteract()?.wtLogin(ActivityUtils.getTopActivity(), 2) { success ->
                            if (success) {
                                directJumpToPage(
                                    activity = activity,
                                    frameId = frameId,
                                    stackIndex = 2,
                                    param = param
                                )
                            }
                        }
                    } else {
                        WtLoginWindowController.showLoginDialog(
                            ActivityUtils.getTopActivity(),
                            2
                        )
                    }
                }
            }
        }
    }

    /**
     * Wraps the param as a Serializable extra under "param_key_action_param" for
     * HXIndependentActivity to read. Only null is checked here; callers check isFinishing first.
     */
    private fun startActivityWithParam(
        activity: Activity?,
        actionParam: HXIndependentActionParam
    ) {
        activity?.run {
            val intent = Intent(activity, HXIndependentActivity::class.java)
            val bundle = Bundle().apply {
                this.putSerializable(
                    "param_key_action_param",
                    actionParam
                )
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * 跳转到个股页面（分时或K线）
     */
    private fun jumpToGGPage(
        activity: Activity?,
        stockInfo: SdkStockInfo,
        frameId: Int
    ) {
        activity?.run {
            if (isFinishing) {
                Log.debug(TAG, "jumpToFenshiDetailPage activity is null or isfinishing")
                return
            }
            // Code and name must both be non-blank, or the jump is logged and abandoned; market is
            // passed through unchecked.
            if (stockInfo.stockCode.isNullOrBlank()) {
                Log.debug(TAG, "jumpToFenshiDetailPage stockCode is empty")
                return
            }
            if (stockInfo.stockName.isNullOrBlank()) {
                Log.debug(TAG, "jumpToFenshiDetailPage stockName is empty")
                return
            }
            val param = HXIndependentActionParam()
            param.targetFrameId = frameId
            // 参数为股票信息
            param.eqParamType = 1
            param.eqParamValue = stockInfo
            // Detail pages open on stack 1, while trade pages use stack 2.
            param.defaultStackIndex = 1
            param.actionType = 7510

            startActivityWithParam(activity, param)
        }
    }


    /**
     * If quote login is missing and getHqLoginInteract returns null, the safe call skips hqLogin,
     * callBack never runs and the jump is silently lost.
     */
    private fun checkHQLogin(context: Context, callBack: () -> Unit) {
        if (!THSSDKManager.checkLoginStatus(THSAccountType.HANGQING)) {
            LoginBusiness.getHqLoginInteract()?.hqLogin(context) {
                callBack.invoke()
            }
        } else callBack.invoke()

    }


    /**
     * 直接跳转到对应的界面
     */
    fun directJumpToPage(
        activity: Activity?,
        frameId: Int,//内部页面Id
        stackIndex: Int?,//对应内部堆栈Index
        param: Bundle? = null
    ) {
        activity?.run {
            if (activity.isFinishing) {
                Log.debug(TAG, "jumpToFenshiDetailPage activity is null or isfinishing")
                return
            }
            val actionParam = HXIndependentActionParam()
            // For page-navigation ids, the target becomes the navigation container id from the
            // helper and the original id becomes the sub-frame. For example, a navigation id X
            // yields targetFrameId = getPageNaviId(X) and targetSubFrameId = X.
            if (SDKFrameIdMappingHelper.isPageNavi(frameId)) {
                actionParam.targetFrameId =
                    SDKFrameIdMappingHelper.getPageNaviId(frameId)
                actionParam.targetSubFrameId = frameId
            } else {
                actionParam.targetFrameId = frameId
            }
            // "pageId" holds the outside id written by jumpToTradePageByMappingId. A null bundle
            // or a missing key gives 0, which matches no listed id and reaches only the set check
            // below.
            val mappingPageId = param?.getInt("pageId", 0) ?: 0
            // Branches are tried in order and the first match wins. For example, 200015 sets type
            // 46 with value true, while 100018 matches but sets nothing.
            when {
                mappingPageId == 100018 ||
                        mappingPageId == 200015 ||
                        mappingPageId == 200016 ||
                        mappingPageId == 100019 -> {
                    // The IPO pages read value type 46 as the credit account, so only 200015 and
                    // 200016 carry it.
                    if (mappingPageId == 200015 || mappingPageId == 200016) {
                        actionParam.eqParamValue = true
                        actionParam.eqParamType = 46
                    }
                }
                mappingPageId == 100001 ||
                        mappingPageId == 100002 -> {
                    // Missing keys become empty strings, but a null bundle gives nulls.
                    // EQBasicStockInfo takes name, code, market, unlike SdkStockInfo's code, name,
                    // market order.
                    val stockCode = param?.getString("stockCode", "")
                    val stockMarket = param?.getString("stockMarket", "")
                    val stockName = param?.getString("stockName", "")
                    val stockInfo = EQBasicStockInfo(stockName, stockCode, stockMarket)
                    actionParam.eqParamType = 1
                    actionParam.eqParamValue = stockInfo
                }
                mappingPageId == 200001 ||
                        mappingPageId == 200002 -> {
                    // tradeType defaults to "dbpmr". The stock goes into marginStockInfo, and
                    // tradeType becomes the value of type 8666.
                    val tradeType  = param?.getString("tradeType", "dbpmr")
                    val stockCode = param?.getString("stockCode", "")
                    val stockMarket = param?.getString("stockMarket", "")
                    val stockName = param?.getString("stockName", "")
                    val stockInfo = EQBasicStockInfo(stockName, stockCode, stockMarket)
                    actionParam.marginStockInfo = stockInfo
                    actionParam.eqParamValue = tradeType
                    actionParam.eqParamType = 8666
                }
                mappingPageId == 100008 ||
                        mappingPageId == 200006 -> {

                    // The tab index stays a string and falls back to "0" when the key or the
                    // bundle is missing.
                    actionParam.ipoTabIndex = param?.getString("ipoIndex", "0") ?: "0"
                }
                // Only reached by ids not caught above. The value is the mapped internal frameId,
                // not the outside pageId.
                SDKFrameIdMappingHelper.NEED_PARAM_TYPE_FRAME_ID_PAGE.contains(mappingPageId) -> {
                    // 需要把页面id作为参数传入
                    actionParam.eqParamValue = frameId
                    actionParam.eqParamType = 5
                }
            }
            // A null stackIndex leaves the param's own default stack unchanged.
            if (null != stackIndex) actionParam.defaultStackIndex = stackIndex
            startActivityWithParam(activity, actionParam)
        }
    }


    fun jumpToFenShiDetailPage(
        activity: Activity?,
        stockCode: String?,
        stockName: String?,
        stockMarket: String?
    ) {
        // Opens frame 2205 through jumpToGGPage, which handles validation and the fixed stack.
        jumpToGGPage(
            activity,
            SdkStockInfo(stockCode, stockName, stockMarket),
            frameId = 2205
        )

    }

    fun jumpToKLineDetailPage(
        activity: Activity?,
        stockCode: String?,
        stockName: String?,
        stockMarket: String?
    ) {
        // Same as jumpToFenShiDetailPage except for frame 2216.
        jumpToGGPage(
            activity,
            SdkStockInfo(stockCode, stockName, stockMarket),
            frameId = 2216
        )
    }

    fun jumpToTradePageByMappingId(activity: Activity?, pageId: Int) {
        // A fresh bundle means the pageId written later lands in a new bundle, not in one the
        // caller holds.
        jumpToTradePageByMappingId(activity, pageId, Bundle())
    }

    fun jumpToTradePageByMappingId(activity: Activity?, pageId: Int, param: Bundle? = null) {

        // Ids below 10000 are rejected before the activity is even checked.
        if (pageId < 10000) {
            Log.debug(TAG, "jumpToTradePageByMappingId pageId < 100000")
            return
        }
        // Bundle.EMPTY is a shared instance, so it is replaced before the put below. A non-empty
        // caller bundle is modified in place.
        val paramTmp = if (param == null || param == Bundle.EMPTY) Bundle() else param
        // The outside id is stored so directJumpToPage can choose extras by it, while the frame id
        // passed on is the transformed one.
        paramTmp.putInt("pageId", pageId)
        activity?.run {

            if (activity.isFinishing) {
                Log.debug(TAG, "jumpToTradePageByMappingId activity is null or isfinishing")
                return
            }

            // 按页面id所在区间分发到对应的堆栈
            val ptMin = SDKFrameIdMappingHelper.PT_PAGE_ID_MIN
            val ptMax = SDKFrameIdMappingHelper.PT_PAGE_ID_MAX
            val rzrqMin = SDKFrameIdMappingHelper.RZRQ_PAGE_ID_MIN
            val rzrqMax = SDKFrameIdMappingHelper.RZRQ_PAGE_ID_MAX
            val hqMin = SDKFrameIdMappingHelper.HANGQING_PAGE_ID_MIN
            val hqMax = SDKFrameIdMappingHelper.HANGQING_PAGE_ID_MAX
            // Ranges are tried in order (normal trade, then margin, then quote). An id in none of
            // them is dropped without a log.
            when (pageId) {
                in ptMin..ptMax -> {
                    jumpToPTTradePage(
                        activity,
                        SDKFrameIdMappingHelper.transformOutsidePageId(pageId),
                        paramTmp
                    )
                }
                in rzrqMin..rzrqMax -> {
                    jumpToRZRQTradePage(
                        activity,
                        SDKFrameIdMappingHelper.transformOutsidePageId(pageId),
                        paramTmp
                    )
                }
                in hqMin..hqMax -> {
                    jumpToHqPage(
                        activity,
                        SDKFrameIdMappingHelper.transformOutsidePageId(pageId),
                        paramTmp
                    )
                }
            }
        }
    }
}
