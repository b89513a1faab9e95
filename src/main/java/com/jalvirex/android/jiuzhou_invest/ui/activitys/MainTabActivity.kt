/*
 * Hosts a five-position bottom bar and connects the THSSDKManager trading SDK to the app.
 * Positions 1 and 2 share one SDK fragment, and the other positions each hold their own fragment.
 * onCreate installs SDK hooks for login requests, a numbered doAction dispatcher, and user and
 * logout listeners. The dispatcher either replies through a Bundle callback or opens a page. Tab
 * changes go from the bar's listener into refreshTab, which hides every added fragment and shows
 * the chosen one; the SDK fragment reports its own tab moves back so the bar and currentTabIndex
 * stay aligned. EventBus events drive cross-page jumps and logouts, and they complete the stored
 * wtLogin callback. Registration happens in onCreate and release in onDestroy.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.avoscloud.leanchatlib.event.ChangeTabEvent
import com.avoscloud.leanchatlib.event.ChangeToMarginEvent
import com.avoscloud.leanchatlib.event.JumpToCustomerEvent
import com.avoscloud.leanchatlib.event.KickOutEvent
import com.avoscloud.leanchatlib.event.ReLoginCapitalEvent
import com.avoscloud.leanchatlib.event.TokenExpiredEvent
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import unnamed.StatusBarUtils
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.IHqLoginInteract
import com.evtanix.sdksupport.bussiness.ISdkWtLoginCallBack
import com.evtanix.sdksupport.bussiness.SdkLoginType
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.constant.THSAccountType
import com.evtanix.sdksupport.independent.controller.HXHostActivityController
import com.evtanix.sdksupport.independent.fragment.HXIndependentFragment
import com.evtanix.sdksupport.independent.interfaces.OnHXTabChangeListener
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteraction
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import com.obdatro.business.fund.ui.FundTabFragmentV2
import com.obdatro.business.upgrade.common.BetaCheckManager
import com.obdatro.imaster.R
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.bond.NationalBondActivity
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.business.option_interface.IOption
import com.obdatro.imaster.business.search.utils.MarketUtils
import com.obdatro.imaster.business.web_interface.IWebPage
import com.obdatro.imaster.event.CapitalLoginSuccess
import com.obdatro.imaster.event.CapitalLogoutEvent
import com.obdatro.imaster.event.CreditLoginSuccess
import com.obdatro.imaster.event.CreditLogoutEvent
import com.obdatro.imaster.event.JumpCrossPageEvent
import com.obdatro.imaster.event.OpenLoginActivityEvent
import com.obdatro.imaster.event.StartBrotherEvent
import com.obdatro.imaster.event.TabSelectedEvent
import com.obdatro.imaster.home.HomeMainFragment
import com.obdatro.imaster.home.HomeMineFragment
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.optional.Constants
import com.obdatro.imaster.optional.OptionalViewModel
import com.obdatro.imaster.optional.bean.OptionalStockBean
import com.obdatro.imaster.otc.OtcHoldingActivity
import com.obdatro.imaster.portfolio.CreatePortfolioActivity
import com.obdatro.imaster.portfolio.PortfolioDetailActivity
import com.obdatro.imaster.portfolio.SearchPortfolioActivity
import com.obdatro.imaster.portfolio.beans.Portfolio
import com.obdatro.imaster.push.Push2BrokerHelper
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity
import com.obdatro.imaster.quotation.utils.JumpUtils
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager
import com.obdatro.imaster.quotation.utils.STStockFlagUtil
import com.obdatro.imaster.quotation.utils.TMDataFactory
import com.obdatro.imaster.trade.TradeActivity
import com.obdatro.imaster.trade.TradeBean
import com.obdatro.imaster.trade.convertibleBond.CnvBondApplyActivity
import com.obdatro.imaster.trade.newStock.NewStockHomeActivity
import com.obdatro.imaster.trade.newStock.NewStockKeepCapitalActivity
import com.obdatro.imaster.trade.widget.dialog.ConditionOrderSelDialog
import com.obdatro.imaster.utils.AccountInfoUtil
import com.obdatro.imaster.utils.PreferencesUtils
import com.obdatro.imaster.utils.ProblemDeviceList
import com.torvotra.capp.util.NetUtil
import com.torvotra.net.listener.BaseRequestListener
import com.torvotra.ui.common.WebViewActivity
import com.torvotra.ui.mine.LoginCapitalActivity
import com.torvotra.ui.mine.LoginMarginTradeActivity
import com.torvotra.utils.AccountUtils
import com.netease.cloudmusic.datareport.eventtracing.DataReporter
import com.jalvirex.adf.core.CoreApplication
import com.jalvirex.android.jiuzhou_invest.ui.views.BottomBar
import com.jalvirex.android.jiuzhou_invest.ui.views.BottomBarTab
import com.jalvirex.android.jiuzhou_invest.utils.TradeUrlManager
import com.jalvirex.android.quotation.activities.EditOptionalActivity
import com.jalvirex.android.quotation_bz.QuotationApplication
import com.jalvirex.aqf.info.utils.ToastUtils
import com.jalvirex.aqf.services.SidiOptionalServiceImpl
import com.jalvirex.aqf.services.XSBListServiceImpl

import dagger.hilt.android.AndroidEntryPoint

import de.greenrobot.event.EventBus

import java.lang.reflect.Type

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.yokeyword.fragmentation.utils.StatusBarUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Main activity hosting the home, quotation, trade, fund and mine tabs.
 */
@AndroidEntryPoint
class MainTabActivity : BaseActivity() {

    /**
     * Created on first use, which is the HXHostActivityController construction in onCreate. The
     * same instance fills positions 1 and 2 of fragments, so both bar positions show this one
     * fragment, and it switches its inner content through onTabSelected.
     */
    private val mHXIndependentFragment: HXIndependentFragment by lazy { HXIndependentFragment() }
    /**
     * Position 0 of fragments. It is the first fragment shown by setDefaultFragment, and
     * onBackToHomeTab shows it again.
     */
    private val mHomeMainFragment: HomeMainFragment by lazy { HomeMainFragment() }
    /**
     * Position 3 of fragments. The tab listener and the JumpCrossPageEvent handler cast
     * fragments[3] to this type to read or set its selected sub-position.
     */
    private val mFundTabFragmentV2: FundTabFragmentV2 by lazy { FundTabFragmentV2() }
    /**
     * Position 4 of fragments, the last bar item added in setBottomNavigationBar.
     */
    private val mHomeMineFragment: HomeMineFragment by lazy { HomeMineFragment() }
    /**
     * Looked up on first access, so it must not be read before setContentView. The !! throws a
     * NullPointerException if the inflated layout has no R.id.bottomBar view.
     */
    private val mBottomNavigationBar: BottomBar by lazy { findViewById<BottomBar>(R.id.bottomBar)!! }

    /**
     * Flips to true on the first tab switch. setDefaultShowTabIndex on the SDK fragment therefore
     * runs once per activity instance, with the first position the user switches to. For example,
     * a first tap on position 2 passes 2.
     */
    private var hasInitIndex: Boolean = false

    /**
     * Set by the SDK's wtLogin and invoked with true after CapitalLoginSuccess or
     * CreditLoginSuccess. It is cleared when invoked, so each stored callback runs at most once.
     */
    private var wtLoginCallBack: ((Boolean) -> Unit)? = null

    /**
     * Holds the controller built from the SDK fragment and index 0 in onCreate.
     */
    private var mController: HXHostActivityController? = null

    // marks whether the home page is entered for the first time
    private var isFirst = true


    /**
     * Setup order matters here. The controller is built first, which forces the SDK fragment into
     * existence. EventBus is registered before the layout is set. initUI must follow
     * setContentView, because the bar and the R.id.tb container come from act_main. After that
     * come push binding, delayed network loads and the SDK hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isFirst is an instance field that starts true, so configItem runs once for each new
        // activity instance, including one recreated by the system.
        if (isFirst) {
            MainTabJumpUtils.configItem(this)
            isFirst = false
        }

        // The EventBus registration that follows subscribes every public onEvent and
        // onEventMainThread method in this class. onDestroy unregisters them.
        mController = HXHostActivityController(this, mHXIndependentFragment, 0)
        // register event bus
        EventBus.getDefault().register(this)
        // set layout
        val root = layoutInflater.inflate(R.layout.act_main, null)
        // The inflated view has no parent, and setContentView attaches it. initUI below depends on
        // this layout being in place.
        setContentView(root)

        // These three calls run in sequence, and the golden color from the third one is what
        // remains. After that, the tab listener recolors the status bar on every tab selection.
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.color_golden_fef1d4))
        window.statusBarColor = Color.BLUE
        // A tab selection replaces this color, for example white on positions 1 and 2.
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.color_golden_fef1d4))
        // init UI
        initUI()

        // set status bar style
        StatusBarUtils.setStatusBar(this,false,false)
        // bind push when already logged in
        if (AccountInfoUtil.isMasterlLogin(this)) {
            // Bound only when a master login already exists. onDestroy calls unBind
            // unconditionally.
            Push2BrokerHelper.getInstance().bind()
        }

        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate. The three loads therefore start on the main thread one second after onCreate,
        // not during the first layout pass.
        Handler().postDelayed({
            // load problem device list
            ProblemDeviceList.getInstance().getProblemDeviceData()
            // fetch expanded flagged stock list
            STStockFlagUtil.getInstance().getExpandStock()
            // fetch ST data
            STStockFlagUtil.getInstance().getDataFromNet()
        }, 1000)
        // Started with this activity. onDestroy stops it with the same activity.
        QuotationAlarmManager.getInstance().start(this)
        // check beta update
        BetaCheckManager.checkBeta(this)
        // Same call and arguments as the one after initUI.
        StatusBarUtils.setStatusBar(this, false, false)
        // THSSDKManager calls these hooks when its pages need a quote login (hqLogin) or a trading
        // login (wtLogin).
        THSSDKManager.setHqLoginInteract(object : IHqLoginInteract {
            override fun hqLogin(context: Context, callBack: ((Boolean) -> Unit)?) {
                // Opens the master login with a null callback. The SDK's callBack is not stored or
                // invoked, so the SDK gets no result through it.
                AccountUtils.loginMaster(this@MainTabActivity, null)
            }

            // Keeps the SDK callback so the CapitalLoginSuccess or CreditLoginSuccess handler can
            // call it with true. A new wtLogin replaces any callback still waiting. If the login
            // never succeeds, the stored callback is not invoked and stays until it is replaced.
            override fun wtLogin(context: Context, type: Int, callBack: ((Boolean) -> Unit)?) {
                wtLoginCallBack = callBack
                // Type 1 opens the capital login and type 2 opens the credit login. Any other type
                // only reaches the log line, yet the callback stays stored.
                when (type) {
                    1 -> AccountUtils.loginCapital(this@MainTabActivity, null)
                    2 -> AccountUtils.loginCredit(this@MainTabActivity, null)
                }
                Log.d("TAG", "wtLogin type: $type")
            }

            // Empty body, so callBack is never invoked for an account switch.
            override fun switchAccount(context: Context, type: Int, callBack: ((Boolean) -> Unit)?) {
            }
        })


        // The SDK passes a numeric actionType, optional params in param, and a response object.
        // Each value from 0 to 40 has its own independent if block, so only the block for that
        // number does anything, and other numbers do nothing. Data actions reply with a Bundle
        // that carries isSuccess and the payload. Most navigation actions open a page or a login
        // screen and do not reply.
        THSSDKManager.setSdkCommonInteraction(object : ISdkCommonInteraction {
            override fun doAction(
                actionType: Int, param: Bundle,
                callBack: ISdkCommonInteractionResponse
            ) {
                // Everything runs on the main looper whatever thread the SDK calls from.
                // LiveData.observe, ViewModelProvider and starting activities need the main
                // thread.
                Handler(Looper.getMainLooper()).post {
                    if (actionType == 0) {
                        // Action 0 requests the user's portfolio lists. The request JSON carries
                        // the token added by NetUtils plus client_id from preferences, with an
                        // empty-string default.
                        val requestParams = JSONObject()
                        NetUtils.addToken(requestParams, this@MainTabActivity)
                        try {
                            // put throws JSONException only for invalid keys or values. In that
                            // case the error is printed and the request is still sent without
                            // client_id.
                            requestParams.put(
                                "client_id",
                                PreferencesUtils.getString(this@MainTabActivity, "leancloud_chat_id", "")
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // NetUtils fills the PortfolioListParser instance passed last and hands it
                        // to onOk or onFail.
                        NetUtils.doVolleyRequest(
                            NetUtils.getPortfolioUrl() + "portfolio/listallv310",
                            requestParams, object : INetCallback<PortfolioListParser> {
                                override fun onOk(result: PortfolioListParser?) {
                                    val bundle = Bundle()
                                    // Code 0 counts as success. Each list goes into the Bundle as
                                    // a Gson JSON string so the SDK side can parse it back. A null
                                    // list becomes the text null, because Gson.toJson(null)
                                    // returns that string.
                                    if (result != null && result.getCode() == 0) {
                                        bundle.putString(
                                            "allDataList",
                                            Gson().toJson(result.getDataList())
                                        )
                                        bundle.putString(
                                            "favourite",
                                            Gson().toJson(result.getFavouritList())
                                        )
                                        bundle.putString(
                                            "mine", Gson()
                                                .toJson(result.getMyList())
                                        )
                                        bundle.putBoolean("isSuccess", true)
                                    } else {
                                        bundle.putBoolean("isSuccess", false)
                                    }
                                    // Exactly one reply per onOk call: true with three list
                                    // strings, or false alone when the result is null or its code
                                    // is not 0.
                                    callBack.onResponse(bundle)
                                }

                                // Network failures reply with isSuccess false and no list keys.
                                override fun onFail(result: PortfolioListParser?) {
                                    val bundle = Bundle()
                                    bundle.putBoolean("isSuccess", false)
                                    callBack.onResponse(bundle)
                                }
                            }, PortfolioListParser()
                        )
                    }

                    // get the watchlist
                    if (actionType == 1) {
                        // logged in
                        if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {

                            // Action 1 with a master login. The ViewModel is scoped to this
                            // activity, so repeated action 1 calls share one OptionalViewModel and
                            // one optionalStocks LiveData.
                            val viewModel = ViewModelProvider(
                                this@MainTabActivity
                            )[OptionalViewModel::class.java]
                            val cuserId = AccountInfoUtil.getCuserId(this@MainTabActivity)
                            // Captured before the refresh request. The observer below uses
                            // reference identity against this list to tell the old value from the
                            // newly loaded one.
                            val staleStocks = viewModel.optionalStocks.value
                            // Group "-2" is the same group the logged-out branch reads from the
                            // local cache. The request runs asynchronously and its result arrives
                            // through optionalStocks.
                            viewModel.getStockList(cuserId, "-2", true)

                            // Observers from earlier action 1 calls are removed first, so only
                            // this callBack replies. LiveData hands a new observer its last value
                            // right away; that previous list is skipped until getStockList emits.
                            viewModel.optionalStocks.removeObservers(this@MainTabActivity)
                            // The observer stays attached after replying. Every later emission of
                            // optionalStocks replies again on this same callBack, until the next
                            // action 1 removes it or the activity is destroyed. Each reply also
                            // carries the fund percent-nav URL built from the Java API base.
                            viewModel.optionalStocks.observe(this@MainTabActivity) { myStocks ->
                                if (staleStocks != null && myStocks === staleStocks) return@observe
                                val resultBundle = Bundle()
                                resultBundle.putString("response", Gson().toJson(myStocks))
                                resultBundle.putString(
                                    "fundUrl",
                                    EnvironmentConfig.getJavaApiUrl() + "fund/api/fund/percent-nav"
                                )
                                resultBundle.putBoolean("isSuccess", true)
                                callBack.onResponse(resultBundle)
                            }
                        } else {
                            // Without a master login, the locally cached favourites of group "-2"
                            // are read synchronously. The reply goes out immediately with the same
                            // keys as the logged-in branch.
                            val myStocks = SidiOptionalServiceImpl.getFavouriteStockList("-2")
                            val resultBundle = Bundle()
                            resultBundle.putString("response", Gson().toJson(myStocks))
                            resultBundle.putString(
                                "fundUrl",
                                EnvironmentConfig.getJavaApiUrl() + "fund/api/fund/percent-nav"
                            )
                            resultBundle.putBoolean("isSuccess", true)
                            callBack.onResponse(resultBundle)
                        }
                    }

                    // jump to fund detail, params: fundId
                    if (actionType == 2) {
                        // Action 2 opens a fund detail web page. A missing or empty fundId, or no
                        // IBrowserPage implementation, means nothing opens and no reply is sent.
                        val fundId = param.getString("fundId", "")
                        if (!fundId.isNullOrEmpty()) {
                            val pageService =
                                AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
                            if (pageService != null) {
                                // FUND_WEB_DETAIL_URL is formatted with the fund id first and a
                                // fixed page title second.
                                pageService.start(
                                    this@MainTabActivity, String.format(
                                        Constants.FUND_WEB_DETAIL_URL, fundId, "\u57fa\u91d1\u8be6\u60c5"
                                    )
                                )
                            }
                        }
                    }

                    // remove from watchlist
                    try {
                        // Action 3 removes a stock from the watchlist. The whole block is inside
                        // the try, so any exception, such as fastjson failing on
                        // optionalStockBean, ends the action silently with no reply to the SDK.
                        if (actionType == 3) {
                            val viewModel = ViewModelProvider(
                                this@MainTabActivity
                            )[OptionalViewModel::class.java]
                            val jsonString = param.getString("optionalStockBean")
                            val groupId = param.getString("mGroupId")
                            val bean = com.alibaba.fastjson.JSONObject.parseObject(
                                jsonString, OptionalStockBean::class.java
                            )
                            // Logged out: setting removeFromFav to an empty string notifies its
                            // observers without a server call. Logged in: a one-element JSON array
                            // from the bean and mGroupId is converted to a Gson JsonElement and
                            // sent through removeFromFav.
                            if (!AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                                viewModel.removeFromFav.value = ""

                            } else {
                                val array = JSONArray()
                                array.put(OptionalStockBean.getJsonObject(bean, groupId))
                                val cuserId = AccountInfoUtil.getCuserId(this@MainTabActivity)
                                viewModel.removeFromFav(
                                    cuserId,
                                    JsonParser.parseString(array.toString())
                                )
                            }
                            // The local cache is updated on both branches. Success is reported at
                            // once, without waiting for the server removal started above.
                            SidiOptionalServiceImpl.removeFromFavCache(bean)

                            val resultBundle = Bundle()
                            resultBundle.putBoolean("isSuccess", true)
                            callBack.onResponse(resultBundle)


                        }
                    } catch (ignored: Exception) {

                    }
                    // pin a watchlist stock to the top
                    try {
                        // Action 4 pins a stock to the top. Logged-in users also send sortStock
                        // with an empty third argument, and the cache is reordered in either case.
                        // Any exception skips the reply.
                        if (actionType == 4) {
                            val viewModel = ViewModelProvider(
                                this@MainTabActivity
                            )[OptionalViewModel::class.java]

                            val bean = com.alibaba.fastjson.JSONObject.parseObject(
                                param.getString("optionalStockBean"),
                                OptionalStockBean::class.java
                            )
                            if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                                val cuserId = AccountInfoUtil.getCuserId(this@MainTabActivity)
                                // Passes the empty string as the last argument, where action 5
                                // passes lastBeanId.
                                viewModel.sortStock(cuserId, bean.getId(), "")
                            }
                            SidiOptionalServiceImpl.topStockInCache(bean)
                            val resultBundle = Bundle()
                            resultBundle.putBoolean("isSuccess", true)
                            callBack.onResponse(resultBundle)

                        }
                    } catch (ignored: Exception) {

                    }
                    // move a watchlist stock after another one
                    try {
                        // Action 5 moves a stock after the one with id lastBeanId on the server
                        // when logged in. The local cache gets the same topStockInCache call as
                        // action 4. Any exception skips the reply.
                        if (actionType == 5) {
                            val viewModel = ViewModelProvider(
                                this@MainTabActivity
                            )[OptionalViewModel::class.java]
                            val lastBeanId = param.getString("lastBeanId")
                            val bean = com.alibaba.fastjson.JSONObject.parseObject(
                                param.getString("optionalStockBean"),
                                OptionalStockBean::class.java
                            )

                            if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                                val cuserId = AccountInfoUtil.getCuserId(this@MainTabActivity)
                                viewModel.sortStock(cuserId, bean.getId(), lastBeanId)
                            }
                            SidiOptionalServiceImpl.topStockInCache(bean)
                            val resultBundle = Bundle()
                            resultBundle.putBoolean("isSuccess", true)
                            callBack.onResponse(resultBundle)
                        }
                    } catch (ignored: Exception) {

                    }

                    // Action 6 opens the watchlist editor with the parsed optionalList and
                    // groupId. If optionalList is absent, or Gson cannot parse it, nothing opens
                    // and no reply is sent.
                    if (actionType == 6) {
                        // open the watchlist edit page
                        val groupId = param.getString("groupId")
                        val optionalStockList = param.getString("optionalList")
                        if (optionalStockList != null) {
                            try {
                                // The TypeToken subclass keeps the generic
                                // ArrayList<OptionalStockBean> type at runtime. Without it, Gson
                                // would build a list of maps that putParcelableArrayList could not
                                // take.
                                val type: Type =
                                    object : TypeToken<ArrayList<OptionalStockBean>>() {}.type
                                val data =
                                    Gson().fromJson<ArrayList<OptionalStockBean>>(optionalStockList, type)
                                val b = Bundle()
                                b.putParcelableArrayList(
                                    "key_optional_stock_list",
                                    data
                                )
                                b.putString("key_group_id", groupId)
                                EditOptionalActivity.show(this@MainTabActivity, b)
                            } catch (e: Exception) {

                            }

                        }
                    }
                    // Action 7: with a SdkStockInfo under stockInfo, it opens the condition-order
                    // dialog for that stock; without it, it opens the condition list. Both target
                    // the top activity, since an SDK page may sit above this one.
                    if (actionType == 7) {
                        // open the condition order dialog or list
                        if (param.getSerializable("stockInfo") != null) {
                            val stockInfo =
                                param.getSerializable("stockInfo") as SdkStockInfo
                            val stockCode = stockInfo.stockCode
                            val market = stockInfo.mMarket
                            val tradeBean = TradeBean()
                            tradeBean.setStockCode(stockCode)
                            tradeBean.setExchangeType(MarketUtils.transferJZMarket(market))
                            // The SDK market value is converted by MarketUtils.transferJZMarket
                            // before being stored as the TradeBean's exchange type.
                            val dialog = ConditionOrderSelDialog(ActivityUtils.getTopActivity())
                            dialog.setStockData(tradeBean)
                            dialog.show()
                        } else {
                            MainTabJumpUtils.jumpConditionList(ActivityUtils.getTopActivity())

                        }
                    }
                    // Action 8 opens the condition stock screening web page on the top activity,
                    // with no login check.
                    if (actionType == 8) {
                        // condition stock screening page
                        WebViewActivity.start(
                            ActivityUtils.getTopActivity(),
                            "${NetUtils.getBaseUrl()}/m/secondaryentries/consearchlist.html"
                        )
                    }
                    // Action 9 opens the IOption implementation when AutoServiceUtil finds one.
                    // Otherwise nothing happens.
                    if (actionType == 9) {
                        val impl = AutoServiceUtil.getServiceImpl(IOption::class.java)
                        impl?.open(this@MainTabActivity)
                    }

                    // Action 10 needs a master login. Without one, the IAccount service opens the
                    // master login, if an implementation exists.
                    if (actionType == 10) {
                        if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                            val stockname = param.getString("stockname")
                            val marketcode = param.getString("marketcode")
                            val stockcode = param.getString("stockcode")
                            // An empty or missing stockcode opens the reminder list and resets the
                            // sp_key_stk_warn_unread count to 0. A stock code opens the
                            // StockWarnFragment for that stock with name, market and code as
                            // extras.
                            if (TextUtils.isEmpty(stockcode)) {
                                SecuritiesMarketInfoActivity.openRemind(this@MainTabActivity)
                                PreferencesUtils.putInt(
                                    this@MainTabActivity,
                                    "sp_key_stk_warn_unread",
                                    0
                                )
                            } else {
                                val intent =
                                    Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                                intent.putExtra(
                                    "targetFragment",
                                    "StockWarnFragment"
                                )
                                intent.putExtra("stockname", stockname)
                                intent.putExtra("stockMarket", marketcode)
                                intent.putExtra("stockcode", stockcode)
                                startActivity(intent)
                            }
                        } else {
                            // go to login
                            val loginService =
                                AutoServiceUtil.getServiceImpl(IAccount::class.java)
                            if (loginService != null) {
                                loginService.loginMaster(this@MainTabActivity, null)
                            }
                        }
                    }

                    // Action 11 opens search with no login check. Action 12 opens the same search
                    // only after a master login.
                    if (actionType == 11) {
                        // open the search page
                        JumpUtils.jumpSearch(this@MainTabActivity)
                    }

                    // Without a master login, action 12 opens the master login instead. The search
                    // is not opened after that login.
                    if (actionType == 12) {
                        if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                            JumpUtils.jumpSearch(this@MainTabActivity)
                        } else {
                            AccountUtils.loginMaster(this@MainTabActivity, null)
                        }
                    }

                    // create portfolio
                    if (actionType == 13) {
                        // Action 13 opens portfolio creation on the top activity, or the master
                        // login when not logged in.
                        if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                            CreatePortfolioActivity.startMe(ActivityUtils.getTopActivity())
                        } else {
                            AccountUtils.loginMaster(ActivityUtils.getTopActivity(), null)
                        }
                    }
                    // Action 14 is the same gate as action 13, but it checks the login state
                    // against the top activity.
                    if (actionType == 14) {
                        if (AccountInfoUtil.isMasterlLogin(ActivityUtils.getTopActivity())) {
                            // portfolio search page
                            SearchPortfolioActivity.startMe(ActivityUtils.getTopActivity())
                        } else {
                            AccountUtils.loginMaster(ActivityUtils.getTopActivity(), null)
                        }
                    }

                    // Action 15 needs a capital login. The holdings activity is started from this
                    // activity, with the top activity as the Intent's context.
                    if (actionType == 15) {
                        if (AccountInfoUtil.isCapitalLogin(ActivityUtils.getTopActivity())) {
                            startActivity(Intent(ActivityUtils.getTopActivity(), OtcHoldingActivity::class.java))
                        } else {
                            AccountUtils.loginCapital(
                                ActivityUtils.getTopActivity(),
                                null
                            )
                        }
                    }

                    // treasury bonds
                    if (actionType == 16) {
                        // open the treasury reverse repo page
                        startActivity(
                            Intent(
                                ActivityUtils.getTopActivity(),
                                NationalBondActivity::class.java
                            )
                        )
                    }
                    /**
                     * fund holdings
                     */
                    if (actionType == 17) {
                        // Action 17 opens the fund position page under the web base URL when
                        // capital is logged in. If no IBrowserPage implementation is found,
                        // nothing opens.
                        if (AccountInfoUtil.isCapitalLogin(ActivityUtils.getTopActivity())) {
                            val pageService =
                                AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
                            if (pageService != null) {
                                pageService.start(
                                    ActivityUtils.getTopActivity(),
                                    EnvironmentConfig.getWebUrl()
                                            + "fund-position/fund-position.html#"
                                )
                            }
                        } else {
                            AccountUtils.loginCapital(ActivityUtils.getTopActivity(), null)
                        }
                    }

                    // mall
                    if (actionType == 18) {
                        // Action 18 appends the stored jiniu_mall_host preference, without URL
                        // encoding, as the url query parameter of the access-token endpoint.
                        WebViewActivity.start(
                            this@MainTabActivity,
                            NetUtils.getBaseUrl() + "third-access/getaccesstoken"
                                    + "?url=" + PreferencesUtils.getString(
                                this@MainTabActivity,
                                "jiniu_mall_host",
                                ""
                            )
                        )
                    }

                    // news viewpoints
                    if (actionType == 19) {
                        // Action 19 opens the news viewpoint page for master-logged-in users, and
                        // the master login otherwise.
                        if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                            WebViewActivity.start(
                                this@MainTabActivity,
                                "${NetUtils.getBaseUrl()}investment/newsviewpoint"
                            )
                        } else {
                            AccountUtils.loginMaster(this@MainTabActivity, null)
                        }
                    }
                    // account overview
                    if (actionType == 20) {
                        // Actions 20 and 21 follow the same pattern: with a capital login, a page
                        // under EnvironmentConfig's web URL opens through IBrowserPage; otherwise
                        // the capital login opens.
                        if (AccountInfoUtil.isCapitalLogin(this@MainTabActivity)) {
                            val pageService = AutoServiceUtil
                                .getServiceImpl(IBrowserPage::class.java)
                            if (pageService != null) {
                                pageService.start(
                                    this@MainTabActivity,
                                    EnvironmentConfig.getWebUrl()
                                            + "asset-position/index.html"
                                )
                            }
                        } else {
                            AccountUtils.loginCapital(this@MainTabActivity, null)
                        }
                    }
                    // stock analysis
                    if (actionType == 21) {
                        // Opens the stock analysis page. As in action 20, nothing opens when no
                        // IBrowserPage implementation is available.
                        if (AccountInfoUtil.isCapitalLogin(this@MainTabActivity)) {
                            val pageService = AutoServiceUtil
                                .getServiceImpl(IBrowserPage::class.java)
                            if (pageService != null) {
                                pageService.start(
                                    this@MainTabActivity,
                                    EnvironmentConfig.getWebUrl()
                                            + "stock-asset/stock-analysis.html"
                                )
                            }
                        } else {
                            AccountUtils.loginCapital(this@MainTabActivity, null)
                        }
                    }
                    // user permission page
                    if (actionType == 22) {
                        // Action 22 uses the IWebPage service rather than IBrowserPage. It opens
                        // the page only when that service exists and USER_PERMISSION_WEB_URL is
                        // non-empty.
                        if (AccountInfoUtil.isCapitalLogin(this@MainTabActivity)) {
                            val pageService = AutoServiceUtil
                                .getServiceImpl(IWebPage::class.java)
                            val permission = com.obdatro.business.fund.Constants.USER_PERMISSION_WEB_URL
                            // Both conditions must hold. If either fails, the action ends silently
                            // even though the user is logged in.
                            if (pageService != null && !TextUtils.isEmpty(permission)) {
                                pageService.start(
                                    this@MainTabActivity,
                                    permission
                                )
                            }
                        } else {
                            AccountUtils.loginCapital(this@MainTabActivity, null)
                        }
                    }
                    // credit trading
                    if (actionType == 23) {
                        // Action 23 checks the credit-fund login. Its login fallback uses the
                        // one-argument loginCredit overload.
                        if (AccountInfoUtil.isCreditFundlLogin(this@MainTabActivity)) {
                            WebViewActivity.start(
                                this@MainTabActivity,
                                NetUtils.getIMUrl() + "webclient/leadstockmain",
                                ""
                            )
                        } else {
                            AccountUtils.loginCredit(this@MainTabActivity)
                        }
                    }
                    // Actions 24 and 25 open MainFragmentActivity with the targetFragment extra
                    // set to a fragment name. Neither checks any login state.
                    if (actionType == 24) {
                        val intent =
                            Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                        intent.putExtra(
                            "targetFragment",
                            "XSGFCXFragment"
                        )
                        startActivity(intent)
                    }
                    // Same as action 24, but with the SXGFCXFragment name.
                    if (actionType == 25) {
                        val intent =
                            Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                        intent.putExtra(
                            "targetFragment",
                            "SXGFCXFragment"
                        )
                        startActivity(intent)
                    }
                    // bank-securities transfer
                    if (actionType == 26) {
                        // Action 26 opens the BankingTransferFragment screen after a capital
                        // login. Actions 27 to 29 open their screens only after a credit-fund
                        // login.
                        if (AccountInfoUtil.isCapitalLogin(this@MainTabActivity)) {
                            val intent =
                                Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                            intent.putExtra(
                                "targetFragment",
                                "BankingTransferFragment"
                            )
                            startActivity(intent)
                        } else {
                            AccountUtils.loginCapital(this@MainTabActivity, null)
                        }
                    }
                    // credit fund transfer
                    if (actionType == 27) {
                        // The credit transfer screen opens only with a credit-fund login.
                        // Otherwise loginCredit opens.
                        if (AccountInfoUtil.isCreditFundlLogin(this@MainTabActivity)) {
                            val intent =
                                Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                            intent.putExtra(
                                "targetFragment",
                                "CBankingTransferFragment"
                            )
                            startActivity(intent)
                        } else {
                            AccountUtils.loginCredit(this@MainTabActivity)
                        }
                    }
                    // collateral securities
                    if (actionType == 28) {
                        // Same credit-fund gate as action 27, opening the collateral securities
                        // screen.
                        if (AccountInfoUtil.isCreditFundlLogin(this@MainTabActivity)) {
                            val intent =
                                Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                            intent.putExtra(
                                "targetFragment",
                                "CollateralSecuritiesFragment"
                            )
                            startActivity(intent)
                        } else {
                            AccountUtils.loginCredit(this@MainTabActivity)
                        }
                    }
                    // Action 29 uses the same credit-fund gate, opening
                    // CommonRepayContractFragment.
                    if (actionType == 29) {
                        if (AccountInfoUtil.isCreditFundlLogin(this@MainTabActivity)) {
                            val intent =
                                Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                            intent.putExtra(
                                "targetFragment",
                                "CommonRepayContractFragment"
                            )
                            startActivity(intent)
                        } else {
                            AccountUtils.loginCredit(this@MainTabActivity)
                        }
                    }
                    // tender list
                    if (actionType == 30) {
                        // Action 30 posts the loan agreement parameters to the tenders endpoint.
                        // It replies with the raw data field as a string under tenderList, or with
                        // isSuccess false.
                        val requestParams = JSONObject()
                        NetUtil.addLoanAgreementParam(requestParams)
                        QuotationApplication.doVolleyRequest(
                            NetUtils.getBaseUrl() + "neeq/tenders",
                            requestParams,
                            object : BaseRequestListener {
                                override fun onRequestSuc(
                                    flag: Int,
                                    message: String,
                                    resultJObj: JSONObject
                                ) {
                                    // Flag 0 means success. optString returns an empty string when
                                    // data is absent, so success can carry an empty tenderList.
                                    if (flag == 0) {
                                        try {
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "tenderList",
                                                resultJObj.optString("data", "")
                                            )
                                            bundle.putBoolean("isSuccess", true)
                                            callBack.onResponse(bundle)
                                        } catch (e: Exception) {
                                            val resultBundle = Bundle()
                                            resultBundle.putBoolean("isSuccess", false)
                                            callBack.onResponse(resultBundle)
                                        }
                                    } else {
                                        val resultBundle = Bundle()
                                        resultBundle.putBoolean("isSuccess", false)
                                        callBack.onResponse(resultBundle)
                                    }
                                }

                                override fun onRequestFail(message: String) {
                                    val resultBundle = Bundle()
                                    resultBundle.putBoolean("isSuccess", false)
                                    callBack.onResponse(resultBundle)
                                }
                            })
                    }

                    if (actionType == 31) {
                        // Action 31 opens a list backed by XSBListServiceImpl and TMDataFactory,
                        // with no sorting, the fixed title string and 20 passed as given.
                        MultiTypeListActivity.openWithNoSort(
                            this@MainTabActivity,
                            XSBListServiceImpl::class.java,
                            TMDataFactory::class.java,
                            "\u8981\u7ea6\u80a1\u7968",
                            20
                        )
                    }
                    // condition order
                    if (actionType == 32) {
                        // Action 32 opens the credit condition-order URL in a web page without a
                        // title bar, through the IBrowserPage implementation.
                        AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
                            .openHideBarWeb(
                                this@MainTabActivity,
                                com.obdatro.imaster.am.Constants.CONDITION_ORDER_CREDIT_URL
                            )
                    }

                    if (actionType == 33) {
                        // Action 33: a loginType of 1 opens the convertible bond application. Any
                        // other value, including a missing one, opens the new-stock home at
                        // INIT_TAB 1.
                        if (param.getInt("loginType", 0) == 1) {
                            startActivity(Intent(this@MainTabActivity, CnvBondApplyActivity::class.java))
                        } else {
                            val intent = Intent(this@MainTabActivity, NewStockHomeActivity::class.java)
                            intent.putExtra(NewStockHomeActivity.INIT_TAB, 1)
                            startActivity(intent)
                        }

                    }

                    if (actionType == 34) {
                        // Action 34 checks capital login when isXy is false or missing. When isXy
                        // is true it checks credit login and passes key_type 17. The capital
                        // branch's fallback is loginJumpPage with true.
                        if (!param.getBoolean("isXy", false)) {
                            if (AccountInfoUtil.isCapitalLogin(this@MainTabActivity)) {
                                startActivity(
                                    Intent(
                                        this@MainTabActivity,
                                        NewStockKeepCapitalActivity::class.java
                                    )
                                )
                            } else {
                                AccountUtils.loginJumpPage(
                                    this@MainTabActivity,
                                    null, true
                                )
                            }
                        } else {
                            // The credit branch opens the same activity as the capital branch,
                            // with the extra key_type set.
                            if (AccountInfoUtil.isCreditFundlLogin(this@MainTabActivity)) {
                                val intent = Intent(this@MainTabActivity, NewStockKeepCapitalActivity::class.java)
                                intent.putExtra("key_type",17)
                                startActivity(intent)
                            } else {
                                AccountUtils.loginCredit(this@MainTabActivity)
                            }
                        }
                    }

                    // portfolio detail
                    if (actionType == 35) {
                        try {
                            // Action 35 parses the data string into a Portfolio with fastjson and
                            // opens its detail. A parse failure is swallowed and nothing opens.
                            val portfolio = com.alibaba.fastjson.JSONObject.parseObject(
                                param.getString("data", ""),
                                Portfolio::class.java
                            )
                            PortfolioDetailActivity.startMe(this@MainTabActivity, portfolio)
                        } catch (ignored: Exception) {
                        }
                    }

                    if (actionType == 36) {
                        // Action 36 is handled by this activity's own JumpCrossPageEvent handler.
                        // That handler shows fragments[3] and, 5 ms later, sets the fund tab's
                        // sub-position to 0.
                        EventBus.getDefault().post(JumpCrossPageEvent(3, 0, 0))
                    }
                    if (actionType == 37) {
                        // Action 37 opens TradeActivity at 0. Action 38 opens MarginTradeFragment
                        // with key_index 0.
                        TradeActivity.open(this@MainTabActivity, 0)
                    }

                    if (actionType == 38) {
                        // Neither action 37 nor action 38 checks login state before starting its
                        // screen.
                        val intent = Intent(this@MainTabActivity, MainFragmentActivity::class.java)
                        intent.putExtra(
                            "targetFragment",
                            "MarginTradeFragment"
                        )
                        intent.putExtra("key_index", 0)
                        startActivity(intent)
                    }

                    // Every path of action 39 replies exactly once with a status string and no
                    // isSuccess key.
                    if (actionType == 39) {
                        // status: "0" not logged in or no credit account without capital login,
                        // "1" capital logged in without credit account, "2" credit account present
                        if (!AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                            val bundle = Bundle()
                            bundle.putString("status", "0")
                            callBack.onResponse(bundle)
                        } else {
                            // Master login but no capital login: the status depends only on the
                            // stored credit fund id. For example, an id of 12345 gives "2", while
                            // an empty id or the literal text null gives "0".
                            if (!AccountInfoUtil.isCapitalLogin(this@MainTabActivity)) {
                                if (TextUtils.isEmpty(
                                        AccountInfoUtil.getCreditFundId(
                                            this@MainTabActivity
                                        )
                                    )
                                ) {
                                    val bundle = Bundle()
                                    bundle.putString("status", "0")
                                    callBack.onResponse(bundle)
                                } else {
                                    // A stored credit fund id of the literal string "null" counts
                                    // as missing, in the same way as an empty one.
                                    if ("null" == AccountInfoUtil.getCreditFundId(this@MainTabActivity)) {
                                        val bundle = Bundle()
                                        bundle.putString("status", "0")
                                        callBack.onResponse(bundle)
                                    } else {
                                        val bundle = Bundle()
                                        bundle.putString("status", "2")
                                        callBack.onResponse(bundle)
                                    }
                                }

                            } else {
                                if (TextUtils.isEmpty(
                                        AccountInfoUtil.getCreditFundId(
                                            this@MainTabActivity
                                        )
                                    )
                                ) {
                                    val bundle = Bundle()
                                    bundle.putString("status", "1")
                                    callBack.onResponse(bundle)
                                } else {
                                    if ("null" == AccountInfoUtil.getCreditFundId(this@MainTabActivity)) {
                                        val bundle = Bundle()
                                        bundle.putString("status", "1")
                                        callBack.onResponse(bundle)
                                    } else {
                                        val bundle = Bundle()
                                        bundle.putString("status", "2")
                                        callBack.onResponse(bundle)
                                    }
                                }
                            }
                        }
                    }

                    // Action 40 opens the asset analysis page after a credit-fund login, and
                    // otherwise opens loginCredit.
                    if (actionType == 40) {
                        if (AccountInfoUtil.isCreditFundlLogin(this@MainTabActivity)) {
                            val pageService = AutoServiceUtil
                                .getServiceImpl(IBrowserPage::class.java)
                            if (pageService != null) {
                                pageService.start(
                                    this@MainTabActivity,
                                    EnvironmentConfig.getWebUrl()
                                            + "stock-asset/asset-analysis.html#/"
                                )
                            }
                        } else {
                            AccountUtils.loginCredit(this@MainTabActivity)
                        }
                    }
                }
            }
        })


        // When the SDK reports an empty new user, any master login is logged out, which ties the
        // app's master session to the SDK's user.
        THSSDKManager.registerUserChangeListener { oldValue, newValue ->
            if (TextUtils.isEmpty(newValue)) {
                if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                    AccountInfoUtil.logoutMaster(this@MainTabActivity)
                }
            }
        }

        // Takes a lambda with the same body as the registered one.
        THSSDKManager.unRegisterUserChangeListener { oldValue, newValue ->
            if (TextUtils.isEmpty(newValue)) {
                if (AccountInfoUtil.isMasterlLogin(this@MainTabActivity)) {
                    AccountInfoUtil.logoutMaster(this@MainTabActivity)
                }
            }
        }


        // The success and failure overrides only call the interface defaults. onLogoutSuccess
        // mirrors SDK logouts into app state.
        THSSDKManager.registerLoginListener(object : ISdkWtLoginCallBack {
            override fun onLoginSuccessful(): Boolean {
                return super.onLoginSuccessful()
            }

            override fun onLoginFail(username: String?) {
                super.onLoginFail(username)
            }

            override fun onLogoutSuccess(sdkLoginType: SdkLoginType?) {
                // NORMAL clears the capital session and posts CapitalLogoutEvent. MARGIN clears
                // the credit fund and posts CreditLogoutEvent. Any other type, null included, logs
                // out the master account.
                if (sdkLoginType == SdkLoginType.NORMAL) {
                    AccountUtils.logoutSecCapital(this@MainTabActivity)
                    AccountInfoUtil.logoutCapital(this@MainTabActivity)
                    EventBus.getDefault().post(CapitalLogoutEvent())
                } else if (sdkLoginType == SdkLoginType.MARGIN) {
                    AccountInfoUtil.logoutCreditFund(this@MainTabActivity, false)
                    EventBus.getDefault()
                        .post(
                            CreditLogoutEvent("", false, false)
                        )
                } else {
                    AccountUtils.logoutSecMaster(this@MainTabActivity)
                    AccountInfoUtil.logoutMaster(this@MainTabActivity)
                }
            }
        })
    }

    /**
     * Calls the SDK's launchRes and connectRe on every resume, including the first one after
     * onCreate.
     */
    override fun onResume() {
        super.onResume()

        THSSDKManager.launchRes()
        THSSDKManager.connectRe()
    }


    /**
     * Releases what onCreate set up: SDK main resources, the EventBus registration, the push
     * binding and the quotation alarm.
     */
    override fun onDestroy() {
        super.onDestroy()
        THSSDKManager.destroyMainRes()
        EventBus.getDefault().unregister(this)
        Push2BrokerHelper.getInstance().unBind()
        QuotationAlarmManager.getInstance().stop(this)
        THSSDKManager.destroyMainRes()
    }

    override fun onRestart() {
        super.onRestart()
    }


    /**
     * The index in fragments equals the bar position. fragments must be assigned before
     * setDefaultFragment, because refreshTab loops over it and it is lateinit.
     */
    private fun initUI() {
        setBottomNavigationBar()
        fragments = arrayOf(
            mHomeMainFragment,
            mHXIndependentFragment,
            mHXIndependentFragment,
            mFundTabFragmentV2,
            mHomeMineFragment
        )
        setDefaultFragment()
    }

    /**
     * Sets up the bottom navigation bar.
     */
    private fun setBottomNavigationBar() {
        // The tab titles are fixed strings. The order of the addItem calls below fixes positions 0
        // to 4, and that order must match the fragments array built in initUI.
        val homeTab = BottomBarTab(
            this,
            R.drawable.tab_home_icom,
            R.color.home_selector_tab_textcolor,
            "\u9996\u9875"
        )
        val quotationTab = BottomBarTab(
            this,
            R.drawable.tab_quotation_icom,
            R.color.home_selector_tab_textcolor,
            "\u884c\u60c5"
        )
        val tradeTab = BottomBarTab(
            this,
            R.drawable.tab_trade_icon,
            R.color.home_selector_tab_textcolor,
            "\u4ea4\u6613"
        )
        val fundTab = BottomBarTab(
            this,
            R.drawable.tab_fund_icon,
            R.color.home_selector_tab_textcolor,
            "\u7406\u8d22"
        )
        val mineTab = BottomBarTab(
            this,
            R.drawable.tab_mine_icon,
            R.color.home_selector_tab_textcolor,
            "\u6211\u7684"
        )

        // Adds the home, quotation, trade, fund and mine items in that order.
        mBottomNavigationBar
            .addItem(homeTab)
            .addItem(quotationTab)
            .addItem(tradeTab)
            .addItem(fundTab)
            .addItem(mineTab)



        // The SDK fragment tells the activity when its own navigation leaves for home, switches
        // between its two tabs, or wants the bottom bar hidden.
        mHXIndependentFragment.setStackChangeListener(object : OnHXTabChangeListener {
            // Moves the bar to 0, shows the home fragment, then sets currentTabIndex to 0 so later
            // selections compare against home.
            override fun onBackToHomeTab() {
                mBottomNavigationBar.setCurrentItem(0)
                refreshTab(mHomeMainFragment)
                this@MainTabActivity.currentTabIndex = 0
            }

            // Only targets 1 and 2 are mirrored onto the bar and currentTabIndex. Any other target
            // index from the SDK is ignored.
            override fun onTabIndexChange(lastTabIndex: Int, targetTabIndex: Int) {
                if (targetTabIndex == 1 || targetTabIndex == 2) {
                    mBottomNavigationBar.setCurrentItem(targetTabIndex)
                    this@MainTabActivity.currentTabIndex = targetTabIndex
                }
            }

            // Visibility requests count only while an SDK tab is current, so the SDK cannot hide
            // the bar over home, fund or mine.
            override fun onTabVisibilityChange(isShow: Boolean) {
                if (currentTabIndex == 1 || currentTabIndex == 2) {
                    mBottomNavigationBar.visibility = if (isShow) View.VISIBLE else View.GONE
                }
            }
        })

        // The bar's listener drives fragment switching, status bar color, analytics and SDK logout
        // checks on every selection.
        mBottomNavigationBar.setOnTabSelectedListener(object :
            BottomBar.OnTabSelectedListener {
            // Reselecting the current position skips the fragment switch. Status bar color, data
            // reporting and the SDK logout check still run for it.
            override fun onTabSelected(position: Int, prePosition: Int) {
                // Restores the bar when leaving the SDK tabs, since the SDK may have hidden it
                // through onTabVisibilityChange.
                if (position != 1 && position != 2) {
                    mBottomNavigationBar.visibility = View.VISIBLE
                }
                // only switch fragments when another tab is selected
                if (position != currentTabIndex) {
                    // Tells the SDK fragment which of its tabs to show first, before its first
                    // onTabSelected call below.
                    if (!hasInitIndex) {
                        hasInitIndex = true
                        mHXIndependentFragment.setDefaultShowTabIndex(position)
                    }

                    // The previous index is needed by the SDK fragment. For example, moving from 0
                    // to 2 calls onTabSelected(0, 2), then refreshTab shows the SDK fragment.
                    var preTabIndex = currentTabIndex
                    currentTabIndex = position
                    // Moving between 1 and 2 also calls onTabSelected, while refreshTab keeps
                    // showing the same fragment instance.
                    if (position == 1 || position == 2) {
                        mHXIndependentFragment.onTabSelected(preTabIndex, position)
                    }
                    refreshTab(fragments[position])
                }

                // Sets the base color per position. The position 3 branch below replaces it with a
                // color that depends on the fund fragment's sub-tab.
                BarUtils.setStatusBarColor(this@MainTabActivity,
                    when (position) {
                        1, 2 -> resources.getColor(R.color.white)
                        3 -> resources.getColor(R.color.bg_color_f1F2932)
                        4 -> resources.getColor(R.color.bg_color_white_f5f6faff)
                        else -> resources.getColor(R.color.color_golden_fef1d4)
                    }
                )


                setDataReporter(position)
                // On the fund tab, sub-position 0 gives bg_color_f1F2932 and any other gives
                // color_ffe1c8. Only position 3 calls setDarkMode; all others call setLightMode.
                if (position == 3) {
                    if (fragments[position] is FundTabFragmentV2) {
                        val fundFragment = fragments[position] as FundTabFragmentV2
                        if (fundFragment.getSelectPosition() == 0) {
                            BarUtils.setStatusBarColor(this@MainTabActivity,
                                resources.getColor(R.color.bg_color_f1F2932)
                            )
                        } else {
                            BarUtils.setStatusBarColor(this@MainTabActivity,
                                resources.getColor(R.color.color_ffe1c8))
                        }
                    } else {
                        BarUtils.setStatusBarColor(this@MainTabActivity,
                            resources.getColor(R.color.color_ffe1c8)
                        )
                    }
                    StatusBarUtil.setDarkMode(this@MainTabActivity)
                } else {
                    StatusBarUtil.setLightMode(this@MainTabActivity)
                }
                // without a master login, log out the SDK trading accounts
                if (!AccountInfoUtil.isMasterlLogin(this@MainTabActivity) && (THSSDKManager.checkLoginStatus(
                        THSAccountType.NORMAL
                    ) || THSSDKManager.checkLoginStatus(THSAccountType.MARGIN))
                ) {
                    // Runs on every selection. If the SDK reports a NORMAL or MARGIN login but the
                    // app has no master login, the SDK is logged out with type 3 as given.
                    val map: MutableMap<String, String> = HashMap()
                    map["type"] = "3"
                    THSSDKManager.logout(map)
                }
            }

            override fun onTabUnselected(position: Int) {

            }

            // Lets subscribers react to a tap on the already selected tab.
            override fun onTabReselected(position: Int) {
                EventBus.getDefault().post(TabSelectedEvent(position))
            }
        })
    }

    /**
     * Makes the bar visible, hides every added fragment, adds the target into R.id.tb on its first
     * use, and shows it, all in one transaction.
     */
    private fun refreshTab(currentFragment: Fragment) {
        mBottomNavigationBar.visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        // The SDK fragment appears twice in fragments, so it can be hidden twice in the same
        // transaction.
        for (fragment in fragments) {
            if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        if (!currentFragment.isAdded) {
            transaction.add(R.id.tb, currentFragment)
        }
        transaction.show(currentFragment)
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may
        // then be missing after state restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Adds into R.id.fm_container and does not hide other fragments. Adding a fragment that is
     * already added throws IllegalStateException.
     */
    private fun startTab(currentFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fm_container, currentFragment)
        transaction.show(currentFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The home fragment is the first one shown, matching currentTabIndex's start value of 0.
     */
    private fun setDefaultFragment() {
        refreshTab(mHomeMainFragment)
    }


    /**
     * launchMode values 2 and 1 are passed through to start. Any other value uses start's
     * one-argument form.
     */
    fun onEvent(event: StartBrotherEvent) {
        if (event.launchMode == 2) {
            this.start(event.targetFragment, 2)
        } else if (event.launchMode == 1) {
            this.start(event.targetFragment, 1)
        } else {
            this.start(event.targetFragment)
        }
    }

    /**
     * Clears the stored login_userID by putting null and removes the session id. It does not
     * navigate.
     */
    fun onEvent(event: KickOutEvent?) {
        Log.i(javaClass.name, "onEvent() kick out!")
        PreferencesUtils.putString(this, "login_userID", null)
        AccountInfoUtil.removeSessionId()
    }

    /**
     * Opens the capital login with a null callback.
     */
    fun onEvent(event: ReLoginCapitalEvent?) {
        AccountUtils.loginCapital(
            this@MainTabActivity,
            null
        )
    }

    /**
     * Sets preference 1100 on the application context and logs out the master account. It then
     * opens the capital login screen flagged as token-expired, with home-page as page_params, and
     * asks for a return to tab 0.
     */
    fun onEvent(event: TokenExpiredEvent?) {
        // token expired: log out and go to login
        PreferencesUtils.putBoolean(QuotationApplication.getApp(), "1100", true)
        AccountInfoUtil.logoutMaster(this@MainTabActivity)
        val intent = Intent(this@MainTabActivity, LoginCapitalActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing LoginCapitalActivity in the task has the
        // activities above it cleared and receives the intent in onNewIntent instead of being
        // recreated.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("page_params", "home-page")
        intent.putExtra("token_expired", true)
        startActivityForResult(intent, 1)
        // Posted after the login screen is started.
        EventBus.getDefault().post(ChangeTabEvent(0))
    }

    /**
     * Forwards the jump as a ChangeTabEvent for position 4.
     */
    fun onEvent(event: JumpToCustomerEvent?) {
        EventBus.getDefault().post(ChangeTabEvent(4))
    }


    /**
     * The first index selects the fragment and bar position. An index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun onEvent(event: JumpCrossPageEvent) {
        val index = event.getFirstIndex()
        refreshTab(fragments[index])
        mBottomNavigationBar.setCurrentItem(index)
        if (index == 3) {
            // The 5 ms delay lets the just-committed transaction run before the fund fragment's
            // sub-position is set. The cast relies on fragments[3] being the FundTabFragmentV2
            // from initUI.
            Handler().postDelayed({
                (fragments[index] as FundTabFragmentV2)
                    .setSelectPosition(event.getSecondIndex())
            }, 5)
        }

    }

    /**
     * Waits 200 ms, then reads and clears wtLoginCallBack before invoking it. A second success
     * event therefore finds null and cannot call the same SDK callback again.
     */
    fun onEvent(event: CapitalLoginSuccess) {
        lifecycleScope.launch {
            delay(200)
            // lifecycleScope is cancelled on destroy, so a callback still waiting in the 200 ms
            // delay is not invoked then.
            val callBack = wtLoginCallBack
            wtLoginCallBack = null
            callBack?.invoke(true)
        }
    }

    /**
     * Same handling as CapitalLoginSuccess, so either login type completes whichever wtLogin
     * request is pending.
     */
    fun onEvent(event: CreditLoginSuccess) {
        lifecycleScope.launch {
            delay(200)
            val callBack = wtLoginCallBack
            wtLoginCallBack = null
            callBack?.invoke(true)
        }
    }

    /**
     * Opens the capital or margin login screen depending on the event's resetpwdtype.
     *
     * @param openLoginActivityEvent event
     */
    fun onEventMainThread(openLoginActivityEvent: OpenLoginActivityEvent) {
        // Delivered on the main thread by EventBus's onEventMainThread naming. It requires both
        // the activity and params. Example: {"resetpwdtype":1} opens LoginMarginTradeActivity,
        // while a missing key reads as 0 through optInt and opens LoginCapitalActivity.
        if (null != openLoginActivityEvent.getActivity() && openLoginActivityEvent.getParams() != null
        ) {
            // Only a value of exactly 0, or no value, selects the capital login.
            val intent = if (openLoginActivityEvent.getParams().optInt("resetpwdtype") == 0
            ) {
                Intent(this, LoginCapitalActivity::class.java)
            } else {
                Intent(this, LoginMarginTradeActivity::class.java)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * Intent extra keys read by onNewIntent.
     */
    companion object {
        var KEY_INIT_TAB: String = "key_init_tab"
        @JvmField
        var KEY_CLEAR_MARGIN_FRAGMENT: String = "key_clear_margin_fragment"
    }

    /**
     * KEY_INIT_TAB wins when both extras are present. Its value is forwarded as a ChangeTabEvent,
     * with 0 used when the extra cannot be read as an int.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (intent.hasExtra(KEY_INIT_TAB)) {
                val tabIndex = intent.getIntExtra(KEY_INIT_TAB, 0)
                EventBus.getDefault().post(ChangeTabEvent(tabIndex))
            } else if (intent.hasExtra(KEY_CLEAR_MARGIN_FRAGMENT)) {
                EventBus.getDefault().post(ChangeToMarginEvent(true))
            }
        }
    }

    /**
     * The bar position currently shown. It is written by the tab and SDK listeners, and read by
     * onKeyDown and onTabVisibilityChange.
     */
    private var currentTabIndex = 0

    /**
     * On positions 1 and 2 the SDK fragment's result is returned as is, and super is not called.
     * Other positions use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (currentTabIndex) {
            1, 2 -> {
                return mHXIndependentFragment.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    private var exitTime: Long = 0

    /**
     * super is not called, so nothing is written into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }


    /**
     * Pops the back stack when it has more than one entry. Otherwise two presses within 2000 ms
     * exit. For example, with exitTime 0 a press at 10000 shows the toast, and a second at 11500
     * (1500 apart) exits.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.Toast(applicationContext, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f")
                exitTime = System.currentTimeMillis()
            } else {
                // finish and the app and TradeUrlManager shutdowns run first. System.exit(0) then
                // ends the whole process, so nothing after it executes.
                finish()
                CoreApplication.getCoreApp().exit()
                TradeUrlManager.getInstance().quit()
                System.exit(0)
            }
        }
    }


    /**
     * Assigned in initUI. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragments: Array<Fragment>


    /**
     * Installs a reporter that tags the event name for the selected position, with MainTabActivity
     * as the page. A position outside 0 to 4 leaves the current reporter unchanged.
     */
    private fun setDataReporter(position: Int) {
        when (position) {
            0 -> DataReporter.setDataReporter { dataMap: DataReporter ->
                dataMap.setParam("eventname", "\u9996\u9875\u9891\u9053tab\u70b9\u51fb")
                    .setParam("page", "MainTabActivity")
            }

            1 -> DataReporter.setDataReporter { dataMap: DataReporter ->
                dataMap.setParam("eventname", "\u884c\u60c5\u9891\u9053tab\u70b9\u51fb")
                    .setParam("page", "MainTabActivity")
            }

            2 -> DataReporter.setDataReporter { dataMap: DataReporter ->
                dataMap.setParam("eventname", "\u4ea4\u6613\u9891\u9053tab\u70b9\u51fb")
                    .setParam("page", "MainTabActivity")
            }

            3 -> DataReporter.setDataReporter { dataMap: DataReporter ->
                dataMap.setParam("eventname", "\u7406\u8d22\u9891\u9053tab\u70b9\u51fb")
                    .setParam("page", "MainTabActivity")
            }
            4 -> DataReporter.setDataReporter { dataMap: DataReporter ->
                dataMap.setParam("eventname", "\u6211\u7684\u9891\u9053tab\u70b9\u51fb")
                    .setParam("page", "MainTabActivity")
            }
        }
    }


}
