/*
 * Builds the HQ context's service registry: getHQService maps each string key to one object held
 * by this instance, so repeated lookups of a key return the same object. Most services are
 * anonymous objects. Some forward to helpers such as FlashOrderHelper, QsConfigManager,
 * Router-resolved account and mobile auth services, or the SDK interaction from THSSDKManager. The
 * account cache and frame switch manager are built lazily on their first request. QsConfigService
 * reads stock lists from string-array resources, choosing between bz50 and plain arrays by a
 * boolean resource. QsHangQingAuthService adapts listener objects to lambda callbacks and keeps
 * them in maps so the same callbacks can be unregistered later.
 */
package com.evtanix.app.frame.tasks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.evtanix.android.hangqing.service.app.AndroidSystemService
import com.evtanix.android.hangqing.service.app.QsConfigService
import com.evtanix.android.hangqing.service.browser.HxURLIntentService
import com.evtanix.android.hangqing.service.content.HQContext
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.android.hangqing.service.fenshi.FenShiFunctionDialogClickService
import com.evtanix.android.hangqing.service.fenshi.FenShiGGButtonOperationService
import com.evtanix.android.hangqing.service.flashorder.FlashOrderService
import com.evtanix.android.hangqing.service.flashorder.FlashOrderViewDismissListener
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService
import com.evtanix.android.hangqing.service.hqauth.session.AuthProcessListener
import com.evtanix.android.hangqing.service.level2.Level2Service
import com.evtanix.android.hangqing.service.share.HQShareService
import com.evtanix.android.hangqing.service.stocksearch.HQStockSearchService
import com.evtanix.android.hangqing.service.test.TagTextRenderService
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.android.hangqing.service.wtauth.AccountDataService
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData
import com.evtanix.android.router.GotoUnknownFrameSwitchManager
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.android.util.QsConfigManager
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.android.weituo.WTAccountDataCacheManager
import com.evtanix.android.weituo.flashorder.FlashOrderUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.flashorder.FlashOrderHelper
import com.evtanix.lib.utils.StringUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.environment.UserChangeListener
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import com.evtanix.util.HqCoreUtils
import java.util.LinkedHashSet

/**
 * All service objects live in fields of this instance, so two HQContextImpl objects hand out
 * different service objects.
 */
class HQContextImpl : HQContext() {

    /**
     * The lambda reads isElderVersionEnabled when invoked; that property is a getter declared
     * below, so reading it from a lambda built during construction raises no initialization-order
     * issue.
     */
    private val elderVersionService = ElderVersionManagerService { isElderVersionEnabled }
    private val shareService = object : HQShareService {
        override fun handleDpBidShare(view: View?) {
        }

        override fun handlePDF(url: String, title: String?) {
        }

        override fun jumpToFeedBack(context: Context?) {
        }

        override fun screenShot() {
        }
    }

    private val accountDataService = object : AccountDataService {

        // Looked up from Router once, when this object is built. If no IAccountDataService is
        // registered then, getCurFundAccount yields an empty string and getCurWtAccountData yields
        // null for the life of this context.
        val accountDataService: IAccountDataService? = Router.getService(IAccountDataService::class.java)

        override fun getCurFundAccount(accountNature: Int): String {
            return accountDataService?.getCurFundAccount(accountNature) ?: ""
        }

        override fun getCurWtAccountData(): WtAccountData? {
            // Copies only account and accountNature from the router's account object into a new
            // WtAccountData.
            return accountDataService?.getCurWtAccountData()?.let {
                WtAccountData(it.account, it.accountNature)
            }
        }
    }
    private val authService = QsHangQingAuthService()

    private val flashOrderService = object : FlashOrderService {
        override fun callFlashOrder(
            viewGroup: View?,
            baseAccount: String?,
            stockInfo: EQBasicStockInfo?,
            orderType: Int,
            supportType: Int,
            currentPriceValue: String?,
            listener: FlashOrderViewDismissListener?
        ) {
            // A null view or null stock ends the call with nothing shown and no call made to
            // FlashOrderHelper.
            if (viewGroup == null || stockInfo == null) {
                return
            }

            FlashOrderHelper.showFlashOrder(
                viewGroup,
                baseAccount,
                stockInfo,
                orderType,
                supportType,
                currentPriceValue,
                listener
            )
        }

        override fun closeFlashOrder() {
            FlashOrderHelper.closeFlashOrder()
        }

        // Reports true exactly while FlashOrderHelper says the flash order view is showing.
        override fun isCanClickItemView(): Boolean {
            return FlashOrderHelper.isFlashOrderShowing()
        }

        override fun notifySelectPrice(
            price: String?,
            isFromWdmm: Boolean
        ) {
            // Only the price is forwarded; isFromWdmm is not read, so prices from either source
            // update the flash order the same way.
            FlashOrderHelper.notifyPriceChange(price)
        }

        override fun handleKeyDownEvent(keyCode: Int, event: KeyEvent?): Boolean {
            return false
        }

        override fun notifyUpperLowerPrice(stockCode: String?, marketId: String?) {

        }
    }
    /**
     * Built on the first read of wtAccountDataCacheManager; SYNCHRONIZED mode means concurrent
     * first reads still produce one shared instance.
     */
    private val wtDataLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WTAccountDataCacheManager() }
    private val androidSystemService = object : AndroidSystemService {
        override fun isScreenFoldExpand(): Boolean {
            return false
        }

        override fun getCurrentActivity(): Activity? {
            // May be null when HqCoreUtils has no current activity, so callers must check.
            return HqCoreUtils.getCurActivity()
        }
    }
    private val qsConfigService = object : QsConfigService {
        override fun isHQSupportGGTFlag(): Boolean {
            return false
        }

        // Each getter with a bz50 variant checks the boolean resource on every call, so the choice
        // follows the current resource value rather than one cached at construction.
        override fun getGGButtonDPHS(): List<EQBasicStockInfo> {
            return if (isSupportHqBz50()) {
                loadStockInfoList(R.array.ggbutton_danpan_hs_items_bz50)
            } else {
                loadStockInfoList(R.array.ggbutton_danpan_hs_items)
            }
        }

        override fun getGGButtonDPHK(): List<EQBasicStockInfo> {
            return loadStockInfoList(R.array.ggbutton_danpan_hk_items)
        }

        override fun getGGButtonDPUS(): List<EQBasicStockInfo> {
            return loadStockInfoList(R.array.ggbutton_danpan_us_items)
        }

        override fun getGZ(): List<EQBasicStockInfo> {
            return if (isSupportHqBz50()) {
                loadStockInfoList(R.array.default_guzhi_bz50)
            } else {
                loadStockInfoList(R.array.default_guzhi)
            }
        }

        override fun getXSBStaticZhuShuStockInfoSet(): Set<String> {
            return LinkedHashSet()
        }

        override fun getHSGZHeads(): List<EQBasicStockInfo> {
            return if (isSupportHqBz50()) {
                loadStockInfoList(R.array.hushen_guzhi_head_items_bz50)
            } else {
                loadStockInfoList(R.array.hushen_guzhi_head_items)
            }
        }

        override fun getSelfCodeDPOverlay(): List<EQBasicStockInfo> {
            return if (isSupportHqBz50()) {
                loadStockInfoList(R.array.selfcode_dp_overlay_items_bz50)
            } else {
                loadStockInfoList(R.array.selfcode_dp_overlay_items)
            }
        }

        override fun isSupportHqBz50(): Boolean {
            return Utils.getApp().resources.getBoolean(R.bool.hq_is_support_bz50)
        }

        // The stock type arrays come straight from the QsConfigManager singleton; no copy is made
        // here.
        override fun getStockTypeHlt(): Array<String> {
            return QsConfigManager.getInstance().hltTzms
        }

        override fun getStockTypeCyb(): Array<String> {
            return QsConfigManager.getInstance().cybTzms

        }

        override fun getStockTypeKcb(): Array<String> {
            return QsConfigManager.getInstance().kcbTzms

        }

        override fun getStockTypeKcbXg(): Array<String> {
            return QsConfigManager.getInstance().kcbXgTzms
        }

        override fun getBjsMarketIDs(): Array<String> {
            return QsConfigManager.getInstance().marketIds
        }

        override fun getStockTypeGaiNian(): Array<String> {
            // Unlike its neighbours, the concept list is read from a string-array resource, not
            // from QsConfigManager.
            return Utils.getApp().resources.getStringArray(R.array.gg_gainian_tzm)
        }

        override fun getStockTypeOldSanBan(): Array<String> {
            return QsConfigManager.getInstance().oldSanbanTzms
        }

        override fun getOpenPriceReplaceClosePriceMarketIds(): Array<String> {
            return emptyArray()
        }

        // A stock qualifies when its market is in the hangqing_support_tjd resource list or its
        // code is a convertible bond, and it is not a 651 stock. Example: market "33" with code
        // "651001" is rejected even if "33" is in the list, and a null stock is rejected outright.
        override fun isSupportTjd(stockInfo: EQBasicStockInfo?): Boolean {
            if (stockInfo == null) {
                return false
            }
            val market = stockInfo.mMarket
            val supportTjdList = Utils.getApp().resources.getStringArray(R.array.hangqing_support_tjd)
            return ((containsMarket(market, supportTjdList) || StockMarketUtils.isConvertibleBond(stockInfo.mStockCode))
                    && !isCode651Stock(stockInfo))
        }

        fun containsMarket(
            market: String?,
            list: Array<String>
        ): Boolean {
            // Null, empty or "--" markets never match; otherwise the match is exact,
            // case-sensitive equality against each entry.
            if (market != null && market.isNotEmpty() && "--" != market) {
                list.forEach {
                    if (market == it) {
                        return true
                    }
                }
            }
            return false
        }

        fun isCode651Stock(stockInfo: EQBasicStockInfo?): Boolean {
            if (stockInfo == null) {
                return false
            }
            val market = stockInfo.mMarket
            val code = stockInfo.mStockCode
            // Only this market id combined with a code starting with "651" counts; the same prefix
            // under any other market returns false.
            val bjsMarketId = "33"
            if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(code) && TextUtils.equals(market, bjsMarketId)) {
                return code.startsWith("651")
            }
            return false
        }

        // Each resource entry must split on ":" into exactly three parts, which are passed in
        // order to the EQBasicStockInfo constructor. Example: "a:b:c" adds one stock, while "a:b"
        // or "a:b:c:d" is skipped without error, so a bad entry shortens the list instead of
        // failing. Output order follows resource order.
        fun loadStockInfoList(valueArrayId: Int): List<EQBasicStockInfo> {
            val array = Utils.getApp().resources.getStringArray(valueArrayId)
            val size = array.size
            // Capacity is the entry count, the most the list can hold since each entry yields at
            // most one stock.
            val result = ArrayList<EQBasicStockInfo>(size)

            for (item in array) {
                val strs = StringUtils.split(item, ":")
                strs?.let {
                    if (it.size == 3) {
                        result.add(EQBasicStockInfo(it[0], it[1], it[2]))
                    }
                }
            }
            return result
        }

        override fun getTradeMarketMatch(): Array<Array<String>> {
            return arrayOf()
        }
    }
    /**
     * Built on the first read of frameSwitchManager, with the same single-instance guarantee as
     * wtDataLazy.
     */
    private val frameSwitchLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GotoUnknownFrameSwitchManager() }
    /**
     * Answers false for every market and feature query and null for the SDK session query, so
     * Level-2 checks see nothing as enabled.
     */
    private val level2Service = object : Level2Service {
        override fun isShanghaiMarket(marketId: String?): Boolean {
            return false
        }

        override fun isShenzhenMarket(marketId: String?): Boolean {
            return false
        }

        override fun isHXServerSessionByMarket(marketId: String?): Boolean {
            return false
        }

        override fun isSdkSessionByMarket(marketId: String?): Nothing? {
            return null
        }

        override fun isSessionOn(marketId: String?): Boolean {
            return false
        }

        override fun isHsEnabled(): Boolean {
            return false
        }

        override fun isTradeDetailFastMode(): Boolean {
            return false
        }

        override fun hasHKPermission(): Boolean {
            return false
        }

        override fun isTechLevel2Show(tech: String?): Boolean {
            return false
        }

        override fun requestPremium(tech: Int, stockInfo: EQBasicStockInfo?): Boolean {
            return false
        }

        override fun isHsL2PlusEnabled(): Boolean {
            return false
        }
    }
    private val fenShiFunctionDialogClickService = object : FenShiFunctionDialogClickService {
        override fun functionItemClick(context: Context?, item: Int, view: View?, stockInfo: EQBasicStockInfo?) {
            when (item) {
                // Items 2 and 14 share one branch: the stock's code, name and market code go under
                // separate string keys and action 10 is sent. A null stockInfo still sends the
                // action, with null under all three keys.
                2, 14 -> {
                    val bundle = Bundle()
                    bundle.putString("stockcode", stockInfo?.code)
                    bundle.putString("stockname", stockInfo?.name)
                    bundle.putString("marketcode", stockInfo?.marketCode)
                    // If THSSDKManager returns no interaction object, the action is skipped and
                    // the click has no effect.
                    val sdk = THSSDKManager.getSdkCommonInteraction()
                    sdk?.doAction(
                        10,
                        bundle,
                        object : ISdkCommonInteractionResponse {
                            override fun onResponse(data: Bundle) {

                            }
                        })
                }
                // The stock goes in as one serialized SdkStockInfo under "stockInfo", not as
                // separate keys. Any item other than 2, 14 or 9 is ignored.
                9 -> {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "stockInfo",
                        SdkStockInfo(stockInfo?.code, stockInfo?.name, stockInfo?.marketCode)
                    )
                    val sdk = THSSDKManager.getSdkCommonInteraction()
                    // The same skip applies when no SDK interaction exists; the response handler
                    // is empty, so nothing from action 7 is used here.
                    sdk?.doAction(7, bundle, object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    })
                }
            }
        }
    }
    private val functionDialogClickService = object : FenShiFunctionDialogClickService {
        override fun functionItemClick(context: Context?, item: Int, view: View?, stockInfo: EQBasicStockInfo?) {

        }
    }

    private val tagTextRenderService = object : TagTextRenderService {
        override fun buildTagTextView(context: Context, textView: TextView, flag: String, market: String) {
            // The flag and market are first turned into a tag type by TagTextViewHelper, which is
            // then applied to the given TextView.
            TagTextViewHelper.setTagByFlag(context, textView, TagTextViewHelper.parseFlagToTagType(flag, market))
        }
    }

    private val hqFirstPageTitleBarService = object : HqFirstPageTitleBarService {
        override fun getTitleStruct(): TitleBarStruct? {
            return null
        }

        override fun onForeground() {

        }

        override fun onBackground() {

        }
    }

    private val fenShiGGButtonOperationService = object : FenShiGGButtonOperationService {
        override fun onAppropriateButtonClick(stockInfo: EQBasicStockInfo?) {
            stockInfo?.let { FlashOrderUtils.getSupportType(it) }
        }

        override fun onGzXiaDanButtonClick(ggButton: View, xiaDanButton: View, stockInfo: EQBasicStockInfo?) {
            // This goes through HQRuntime's registered FlashOrderService rather than the
            // flashOrderService field. It passes the current account, order type 1, the support
            // type computed for the stock, no preset price and no dismiss listener.
            HQRuntime.getHQService(FlashOrderService::class.java)
                .callFlashOrder(
                    xiaDanButton,
                    HqCoreUtils.getCurAccount(),
                    stockInfo,
                    1,
                    FlashOrderUtils.getSupportType(stockInfo),
                    null,
                    null
                )
        }

        override fun onXiaDanButtonClick(
            ggButton: View,
            xiaDanButton: View,
            stockInfo: EQBasicStockInfo?,
            event: FenShiGGButtonOperationService.XiaDanButtonEvent
        ) {
            // Same call as onGzXiaDanButtonClick, except that a dismiss listener is passed; both
            // of its callbacks have empty bodies, so a dismissal triggers no extra work here.
            HQRuntime.getHQService(FlashOrderService::class.java)
                .callFlashOrder(
                    xiaDanButton,
                    HqCoreUtils.getCurAccount(),
                    stockInfo,
                    1,
                    FlashOrderUtils.getSupportType(stockInfo),
                    null,
                    object : FlashOrderViewDismissListener {
                        override fun onFirstViewDismiss() {

                        }

                        override fun onTradeViewDismiss() {

                        }
                    }
                )
        }

        override fun removeAppropriate(ggButton: View) {}
    }

    private val hqUrlIntentService = object : HxURLIntentService {
        override fun isNeedHandleCustomAction(url: String?): Boolean {
            return false
        }

        override fun handleCustomAction(url: String?) {

        }
    }

    private val hqStockSearchService = object : HQStockSearchService {
        override fun handleZhiYingZhiSun(stockInfo: EQBasicStockInfo?) {

        }
    }

    /**
     * A computed getter with no backing field, so it holds no state and returns false on every
     * read.
     */
    private val isElderVersionEnabled: Boolean
        get() = false

    val frameSwitchManager: GotoUnknownFrameSwitchManager
        get() = frameSwitchLazy.value

    val wtAccountDataCacheManager: WTAccountDataCacheManager
        get() = wtDataLazy.value

    /**
     * Keys are exact, case-sensitive strings. Each returns the object held by this instance, and
     * "wt_data" and "frame_switch" create theirs on first request. An unknown key throws
     * NullPointerException instead of returning null, so callers may only ask for the keys listed
     * here.
     */
    override fun getHQService(name: String): Any {
        return when (name) {
            "elder_version" -> elderVersionService
            "share" -> shareService
            "wt_account" -> accountDataService
            "hq_auth" -> authService
            "flash_order" -> flashOrderService
            "wt_data" -> wtAccountDataCacheManager
            "frame_switch" -> frameSwitchManager
            "function_dialog_click" -> fenShiFunctionDialogClickService
            "qs_config" -> qsConfigService
            "android_system" -> androidSystemService
            "level2" -> level2Service
            "hq_firstpage_titlebar_service" -> hqFirstPageTitleBarService
            "fen_shi_gg_button_operation" -> fenShiGGButtonOperationService
            "hq_urlintent_service" -> hqUrlIntentService
            "hq_stocksearch_service" -> hqStockSearchService
            "tag_text_render" -> tagTextRenderService
            else -> throw NullPointerException("service is null")
        }
    }

    /**
     * Bridges HangQingAuthService onto the Router's IMobileAuthService by wrapping each listener
     * object in a lambda.
     */
    class QsHangQingAuthService : HangQingAuthService {

        /**
         * Resolved once at construction. When it is null, registration is skipped, getSid returns
         * null, getUserid returns an empty string and isTemporary returns false.
         */
        private val mobileAuthService: IMobileAuthService? = Router.getService(IMobileAuthService::class.java)
        /**
         * Each add builds a fresh lambda, and removal must hand back the exact lambda that was
         * registered, so the map keeps it per listener.
         */
        private val authCallbacks = mutableMapOf<AuthProcessListener, (AuthResult) -> Unit>()
        private val userChangeCallbacks = mutableMapOf<UserChangeListener, (String?, String) -> Unit>()

        override fun addAuthProcessListener(listener: AuthProcessListener?) {
            listener?.let {
                // The AuthResult is not inspected: every login callback reports success with true
                // to the listener.
                val loginCallback: (AuthResult) -> Unit = {
                    listener.onAuthSuccess(true)
                }
                mobileAuthService?.registerLoginCallback(loginCallback)
                // The listener is stored even when mobileAuthService is null, so a later remove
                // still finds it and drops it.
                authCallbacks[listener] = loginCallback
            }
        }

        override fun removeAuthProcessListener(listener: AuthProcessListener?) {
            listener?.let {
                // remove returns null for a listener that was never added or was already removed,
                // and then nothing is unregistered.
                authCallbacks.remove(listener)?.let { loginCallback ->
                    mobileAuthService?.unregisterLoginCallback(loginCallback)
                }
            }
        }

        override fun addUserChangeListener(listener: UserChangeListener?) {
            listener?.let {
                // Passes the old and new account through unchanged; the old one may be null, the
                // new one may not.
                val userChangeCallback: (String?, String) -> Unit = { oldAccount, newAccount ->
                    listener.onNameChanged(oldAccount, newAccount)
                }
                mobileAuthService?.registerUserChangeCallback(userChangeCallback)
                userChangeCallbacks[listener] = userChangeCallback
            }
        }

        override fun removeUserChangeListener(listener: UserChangeListener?) {
            listener?.let {
                userChangeCallbacks.remove(listener)?.let {
                    mobileAuthService?.unregisterUserChangeCallback(it)
                }
            }
        }

        override fun getSid(): String? {
            // Reads fresh auth info on each call, so the sid follows later logins without
            // rebuilding this service.
            return mobileAuthService?.getMobileAuthInfo()?.sid
        }

        override fun getUserid(): String {
            return mobileAuthService?.getMobileAuthInfo()?.account ?: ""
        }

        override fun isTemporary(): Boolean {
            return mobileAuthService?.isTemporary() ?: false
        }

        /**
         * Built from the application context on each call and not cached.
         */
        override fun getUA(): String {
            return HexinUtils.buildUserAgent(Utils.getApp())
        }

        override fun hasPermission(sidIndex: Int): Boolean {
            // Uses the sid current at the moment of the call, so permission answers change with
            // the logged-in session.
            return com.evtanix.base.HexinUtils.isSidFlagSet(getSid(), sidIndex)
        }

        override fun getAppletVersion(): String {
            return "G037.08.55.1.32"
        }
    }

}
