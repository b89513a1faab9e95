/*
 * Turns the business type, elder mode and login state, or a list of server-supplied content items,
 * into ordered ViewEntity lists for the home page adapter. It also defines per-business lists of
 * the item providers that render those entities. ProviderManager keeps one shared instance of each
 * fixed entity, and it builds new entities for content items by matching tid values read from
 * resources. Each public build entry point first recomputes the shared isStockBusiness flag and
 * then hands off to a helper, so the flag reflects the latest call. The provider lists at the
 * bottom read HomePagePropertyUtils style flags once, when they are first initialised.
 */
package com.evtanix.component.wt.homepage

import com.evtanix.component.wt.homepage.adapter.entitiy.AccountAnalysisEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.AdOperatingCarouselEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.AnnouncementEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.BusinessList103001Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.BusinessList117001Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.Capital2Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.CapitalEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.CapitalThirdEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.CustomerHotLineEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.ExitEventEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.FingerLoginEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedIn2Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedInEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedInWHEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedOutElderEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedOutEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.MarginChiCangItemBusinessEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OptionGoTradeEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OrdinaryCommonEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OrdinaryHorizontalEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OrdinaryTransaction101003Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.QuickEntry103002Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.DescData
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.Capital2Provider
import com.evtanix.component.wt.homepage.adapter.provider.capital.CapitalConfigurableCDProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.CapitalConfigurableProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.CapitalThirdStyleProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.MarginCapitalConfigurableCDProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.MarginCapitalConfigurableProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.MarginCapitalThirdStyleProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.MarginCapitalWHProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.MarginDynamicCapitalProvider
import com.evtanix.component.wt.homepage.adapter.provider.capital.OptionCapital2Provider
import com.evtanix.component.wt.homepage.adapter.provider.login.ExitEventProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedIn2Provider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedInProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedInWHProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedOutYHProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.MarginLoggedIn2Provider
import com.evtanix.component.wt.homepage.adapter.provider.login.MarginLoggedInProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.OptionGoTradeProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.OptionsLoggedIn2Provider
import com.evtanix.component.wt.homepage.adapter.provider.menu.AdOperatingCarouselProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.AnnouncementProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.BusinessList103001Provider
import com.evtanix.component.wt.homepage.adapter.provider.menu.BusinessList117001Provider
import com.evtanix.component.wt.homepage.adapter.provider.menu.CustomerHotLineProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.FingerprintLoginProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.MarginChiCangItemBusinessProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.OrdinaryCommonProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.OrdinaryHorizontalProvider
import com.evtanix.component.wt.homepage.adapter.provider.menu.OrdinaryTransaction101003Provider
import com.evtanix.component.wt.homepage.adapter.provider.menu.QuickEntry103002Provider
import com.evtanix.component.wt.homepage.adapter.proxy.IProviderProxyService
import com.evtanix.component.wt.homepage.adapter.proxy.ProviderAccountAnalysisProxy
import com.evtanix.component.wt.homepage.adapter.proxy.ProviderCapitalElderProxy
import com.evtanix.component.wt.homepage.adapter.proxy.ProviderLoggedInElderProxy
import com.evtanix.component.wt.homepage.adapter.proxy.ProviderLoggedOutElderProxy
import com.evtanix.component.wt.homepage.adapter.proxy.ProviderLoggedOutProxy
import com.evtanix.component.wt.homepage.adapter.proxy.ProviderQuickEntry103002Proxy
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.BusinessList117001ElderProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.CustomerHotLineElderProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.OptionQuickEntry103002ElderProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.OrdinaryTransaction101003ElderBiggerProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.OrdinaryTransaction101003ElderProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.QuickEntry103002ElderProvider
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.router.Router

/**
 * As a Kotlin object, its fields, including the tid values read through Utils.e().resources, are
 * initialised on first access, so Utils.e() must already supply resources by then. The builders
 * set isStockBusiness and return lists that reuse the same entity instances, so concurrent builds
 * share that state.
 */
internal object ProviderManager {
    /** The object itself, for callers written against a singleton accessor. */
    @get:JvmName("instance")
    val instance: ProviderManager get() = this

    /**
     * Returns the same object as the instance property; neither accessor creates anything new.
     */
    fun getInstance(): ProviderManager = this

    /**
     * These fixed entities are created once and added by reference to every list the state-based
     * builders return. Two lists built in different calls therefore hold the very same objects,
     * and anything set on one is visible through the other.
     */
    private val loggedInEntity = LoggedInEntity()
    private val loggedIn2Entity = LoggedIn2Entity()
    private val loggedInWhEntity = LoggedInWHEntity()
    private val marginChiCangItemEntity = MarginChiCangItemBusinessEntity()
    private val loggedOutEntity = LoggedOutEntity()
    private val loggedOutElderEntity = LoggedOutElderEntity()
    private val capitalEntity = CapitalEntity()
    private val capital2Entity = Capital2Entity()
    private val capitalThirdEntity = CapitalThirdEntity()
    private val exitEventEntity = ExitEventEntity()
    private val announcementEntity = AnnouncementEntity()
    private val optionGoTradeEntity = OptionGoTradeEntity()
    private val customerHotLineEntity = CustomerHotLineEntity()
    private val fingerLoginEntity: FingerLoginEntity = FingerLoginEntity()

    /**
     * True only when the latest builder call passed type STOCK and stock fingerprint login is
     * open. The legacy helpers read it to decide whether to add fingerLoginEntity.
     */
    private var isStockBusiness = false

    /**
     * Each tid is a resource integer that fillEntities compares against ContentItem.tid and the
     * getters at the end expose. If two of these resources held the same number, the earlier
     * branch in fillEntities would take every matching item and the later branch would never run.
     */
    private val tidTradeNineGrid =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_nine_grid)
    private val tidTradeBusinessList =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_business_list)
    private val tidTradeFourGrid =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_four_grid)
    private val tidTradeFourGridWithTitle =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_four_grid_with_title)
    private val tidTradeHorizontalGrid =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_horizontal_grid)
    private val tidTradeOperatingAd =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_operating_ad)
    private val tidTradeBusinessMenuList =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_business_menu_list)
    private val tidAccountAnalysis =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_account_analysis)

      /**
       * Legacy state-based build: with isLogin true it calls addLegacyLoggedInEntities, otherwise
       * addLegacyLoggedOutEntities, and returns the new list. For example, a logged-in, non-elder
       * STOCK call with finger login open and isShowHotLine true yields fingerLoginEntity,
       * exitEventEntity and customerHotLineEntity, in that order.
       */
      fun buildHomeEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        isLogin: Boolean = false
    ) = ArrayList<ViewEntity>().apply {

        // Must be set before the helper runs, because the legacy helpers read this flag rather
        // than the type argument.
        isStockBusiness = HomePagePropertyUtils.getInstance().isStockFingerLoginOpen()
                && type == HomeBusiness.STOCK
        clear()
        if (isLogin) {
            addLegacyLoggedInEntities(type, isElder, this)
        } else {
            addLegacyLoggedOutEntities(type, isElder, this)
        }
    }

    /**
     * Second state-based build: it chooses header, capital and announcement entities through
     * addLoggedInEntities or addLoggedOutEntities, depending on isLogin.
     */
    fun buildHomeEntitiesV2(
        type: HomeBusiness,
        isElder: Boolean = false,
        isLogin: Boolean = false
    ) = ArrayList<ViewEntity>().apply {
        isStockBusiness = HomePagePropertyUtils.getInstance().isStockFingerLoginOpen()
                && type == HomeBusiness.STOCK
        clear()

        if (isLogin) {
            addLoggedInEntities(type, isElder, this)
        } else {
            addLoggedOutEntities(type, isElder, this)
        }
    }

    /**
     * Appends the logged-in header entities. The type only decides the options trade entry, the
     * margin holdings entry and whether the announcement is added.
     */
    private fun addLoggedInEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        // Elder mode ignores the view flags and returns early. OPTIONS gives loggedInEntity,
        // capitalEntity, optionGoTradeEntity; any other type gives loggedInEntity, capitalEntity,
        // announcementEntity.
        if (isElder) {
            list.add(loggedInEntity)
            list.add(capitalEntity)
            if (type == HomeBusiness.OPTIONS) {
                list.add(optionGoTradeEntity)
            }
            if (type != HomeBusiness.OPTIONS) {
                list.add(announcementEntity)
            }
            return
        }
        val homePagePropertyUtils = HomePagePropertyUtils.getInstance()

        // The first true flag wins, in the order shown, so turning on several flags at once gives
        // only the first matching layout. For example, with only isMarginWenHuaViewEnable on and
        // type MARGIN, the list becomes loggedInWhEntity, capital2Entity, marginChiCangItemEntity,
        // then announcementEntity. The fine market and market service branches add no separate
        // logged-in header entity.
        when {
            homePagePropertyUtils.isNewMarginLoggedInViewEnable -> {
                list.add(loggedIn2Entity)
                list.add(capital2Entity)
            }

            homePagePropertyUtils.isMarginWenHuaViewEnable -> {
                list.add(loggedInWhEntity)
                list.add(capital2Entity)
                if (type == HomeBusiness.MARGIN) {
                    list.add(marginChiCangItemEntity)
                }
            }

            homePagePropertyUtils.isMarginFineMarketViewEnable -> {
                list.add(capitalEntity)
            }

            homePagePropertyUtils.isMarketServiceViewEnable -> {
                list.add(capitalThirdEntity)
            }

            else -> {
                list.add(loggedInEntity)
                list.add(capitalEntity)
            }
        }
        // Options pages get no announcement entity in either mode.
        if (type != HomeBusiness.OPTIONS) {
            list.add(announcementEntity)
        }
    }

    /**
     * Appends exactly one logged-out header entity, plus the go-trade entry for elder options
     * pages. For example, elder OPTIONS yields loggedOutElderEntity then optionGoTradeEntity,
     * while non-elder with the market service view on yields only capitalThirdEntity.
     */
    private fun addLoggedOutEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        // Elder mode takes precedence over the market service flag.
        if (isElder) {
            list.add(loggedOutElderEntity)
        } else if (HomePagePropertyUtils.getInstance().isMarketServiceViewEnable) {
            list.add(capitalThirdEntity)
        } else {
            list.add(loggedOutEntity)
        }
        // 适老化期权业务，未登录状态下，显示去交易入口
        if (type == HomeBusiness.OPTIONS && isElder) {
            list.add(optionGoTradeEntity)
        }
    }

    /**
     * Legacy logged-in path that builds the fingerprint login, exit and customer hotline entries.
     * Whether this is a stock page comes from isStockBusiness, which the caller set.
     */
    private fun addLegacyLoggedInEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        // An elder page with the elder hotline flag on gets only the hotline entity, with no exit
        // or fingerprint entries. An elder page with that flag off falls through to the same steps
        // as a standard page.
        if (isElder && isElderShowHotLine) {
            list.add(customerHotLineEntity)
            return
        }

        val business = isStockBusiness
       if (business) {
            list.add(fingerLoginEntity)
        }
        // The exit entity is added on every path that reaches this point, whether or not
        // fingerprint login was added.
        list.add(exitEventEntity)

        if (isShowHotLine) {
            list.add(customerHotLineEntity)
        }
    }

    /**
     * Legacy logged-out path: fingerprint login for stock pages, then at most one hotline entity,
     * so the list holds zero, one or two entities.
     */
    private fun addLegacyLoggedOutEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        if (isStockBusiness) {
            list.add(fingerLoginEntity)
        }

        when {
            // Only the first true branch runs, so an elder page never gets the hotline twice. An
            // elder page with its elder flag off still gets the hotline when isShowHotLine is
            // true.
            isElder && isElderShowHotLine -> list.add(customerHotLineEntity)
            isShowHotLine -> list.add(customerHotLineEntity)
        }
    }


    /**
     * Builds entities from server content items in their given order, one new entity for each item
     * whose tid is recognised and whose nodeItems are not empty. Unknown tids and empty items are
     * skipped, so an empty itemList gives an empty result.
     */
    fun buildEntitiesFromItems(
        itemList: CopyOnWriteArrayList<ContentItem>,
        type: HomeBusiness,
        isElder: Boolean = false
    ) = ArrayList<ViewEntity>().apply {
        isStockBusiness = HomePagePropertyUtils.getInstance().isStockFingerLoginOpen()
                && type == HomeBusiness.STOCK
        clear()
        // fillEntities is called with isLogin true here, so an operating ad item whose desc sets
        // isWtLoginHide to "1" is always left out of this result.
        fillEntities(itemList, this, true)
    }

    /**
     * The entity is built and given its item before this check, but it only reaches the list when
     * the item has at least one node. An item with zero nodeItems is discarded.
     */
    private fun addEntityIfHasContent(
        entityList: ArrayList<ViewEntity>,
        contentItem: ContentItem,
        entity: ViewEntity
    ) {
        if (contentItem.nodeItems.size > 0) {
            entityList.add(entity)
        }
    }

    /**
     * Parses the desc JSON into DescData and reports whether isWtLoginHide equals the string "1".
     * A null or empty desc, a null parse result, any other value such as "0", or a JSONException
     * all give false.
     */
    private fun isDescEnabled(descData: String?): Boolean {
        if (descData.isNullOrEmpty()) {
            return false
        }

        return try {
            var data: DescData?
            data = GsonUtils.fromJsonToClass(descData, DescData::class.java)
            // With ?. a null parse result compares as null against "1" and so gives false rather
            // than throwing.
            data?.isWtLoginHide == "1"
        } catch (e: JSONException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each entity made here is a new instance holding its item, unlike the shared entities of the
     * state-based builders.
     */
    private fun fillEntities(
        itemList: CopyOnWriteArrayList<ContentItem>,
        entityList: ArrayList<ViewEntity>,
        isLogin: Boolean,
    ) {
        itemList.forEach {
            // The tid is converted to Int, and the branches are runtime values tried top to
            // bottom; the first equal one is taken.
            when (it.tid.toInt()) {
                tidTradeNineGrid -> OrdinaryTransaction101003Entity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeBusinessList -> BusinessList103001Entity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeFourGrid -> QuickEntry103002Entity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeOperatingAd -> {
                    // The ad is dropped only when both hold: its desc sets isWtLoginHide to "1"
                    // and isLogin is true. For example, that desc with isLogin false keeps the ad,
                    // and so does a null desc, because isDescEnabled then returns false.
                    if (!isDescEnabled(it.desc) || !isLogin) {
                        AdOperatingCarouselEntity().apply {
                            this.item = it
                            addEntityIfHasContent(entityList, it, this)
                        }
                    }
                    Unit
                }

                tidTradeFourGridWithTitle -> OrdinaryCommonEntity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeHorizontalGrid -> OrdinaryHorizontalEntity().apply {
                    this.item = it

                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeBusinessMenuList -> BusinessList117001Entity().apply {
                    this.item = it

                    addEntityIfHasContent(entityList, it, this)
                }

                tidAccountAnalysis -> AccountAnalysisEntity().apply {
                    this.item = it

                    addEntityIfHasContent(entityList, it, this)
                }

                else -> {}
            }
        }
    }


    /**
     * These getters expose the resource tids, so other code can match ContentItem.tid against the
     * same values fillEntities uses.
     */
    fun getNineGridTid() = tidTradeNineGrid

    fun getBusinessListTid() = tidTradeBusinessList

    fun getFourGridTid() = tidTradeFourGrid

    fun getFourGridWithTitleTid() = tidTradeFourGridWithTitle

    fun getHorizontalGridTid() = tidTradeHorizontalGrid

    fun getOperatingAdTid() = tidTradeOperatingAd

    fun getBusinessMenuListTid() = tidTradeBusinessMenuList

    fun getAccountAnalysisTid() = tidAccountAnalysis

}

/**
 * Looked up through Router once, when this file's top-level properties are first initialised.
 */
internal val proxyService = Router.getService(IProviderProxyService::class.java)
/**
 * Holds no repository until some code assigns one.
 */
internal var repository: HomePageRepository? = null

/**
 * 股票全功能版的provider
 */
internal val stockProviders =
    mutableListOf<BaseHomePageItemProvider>().apply {
        // Style flags are checked in this order, and the first true one decides the header and
        // capital providers. For example, with both whStyle and cdStyle on, the whStyle set of
        // Capital2Provider, LoggedInWHProvider and the logged-out proxy is used. The thirdStyle
        // set contains only CapitalThirdStyleProvider, with no logged-out proxy.
        if (HomePagePropertyUtils.getInstance().capital2Style) {
            addAll(
                listOf(
                    Capital2Provider(),
                    LoggedIn2Provider(),
                    ProviderLoggedOutProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD)
                )
            )
        } else if (HomePagePropertyUtils.getInstance().whStyle) {
            addAll(
                listOf(
                    Capital2Provider(),
                    LoggedInWHProvider(HomeBusiness.STOCK),
                    ProviderLoggedOutProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD)
                )
            )
        } else if (HomePagePropertyUtils.getInstance().cdStyle) {
            addAll(
                listOf(
                    CapitalConfigurableCDProvider(),
                    ProviderLoggedOutProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD)
                )
            )
        } else if (HomePagePropertyUtils.getInstance().thirdStyle) {
            addAll(
                listOf(
                    CapitalThirdStyleProvider()
                )
            )
        } else {
            addAll(
                listOf(
                    LoggedInProvider(),
                    ProviderLoggedOutProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD),
                    CapitalConfigurableProvider()
                )
            )
        }
        // The providers from here on are added for every style, so the full list is the
        // style-specific ones followed by these twelve.
        add(AnnouncementProvider(HomeBusiness.STOCK))    // 系统消息
        add(OrdinaryTransaction101003Provider(HomeBusiness.STOCK))
        add(ProviderAccountAnalysisProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD))   // 股票的账户资产分析
        add(BusinessList103001Provider())   // 业务列表
        add(QuickEntry103002Provider())     // 业务快捷入口
        add(AdOperatingCarouselProvider())  // 轮播
        add(OrdinaryCommonProvider())
        add(OrdinaryHorizontalProvider())
        add(BusinessList117001Provider())
        add(FingerprintLoginProvider(HomeUIModel.STANDARD))     // 生物认证
        add(ExitEventProvider())
        add(CustomerHotLineProvider())      // 客户
    }

/**
 * 股票老人版的provider
 */
internal val stockElderProviders =
    listOf<BaseHomePageItemProvider>(
        ProviderCapitalElderProxy(HomeBusiness.STOCK, HomeUIModel.ELDER),
        ProviderLoggedInElderProxy(HomeBusiness.STOCK, HomeUIModel.ELDER),
        ProviderLoggedOutElderProxy(HomeBusiness.STOCK, HomeUIModel.ELDER),
        AnnouncementProvider(HomeBusiness.STOCK),    // 系统消息
        *if (HomePagePropertyUtils.getInstance().elderBiggerStyle) {
            // The spread inserts exactly one transaction provider, the bigger variant when
            // elderBiggerStyle is on, so the list has the same length either way.
            arrayOf(OrdinaryTransaction101003ElderBiggerProvider(HomeBusiness.STOCK))
        } else {
            arrayOf(OrdinaryTransaction101003ElderProvider(HomeBusiness.STOCK))
        },
        ProviderAccountAnalysisProxy(HomeBusiness.STOCK, HomeUIModel.ELDER),   // 股票的账户资产分析
        BusinessList103001Provider(true),   // 业务列表
        ProviderQuickEntry103002Proxy(HomeBusiness.STOCK, HomeUIModel.ELDER),     // 业务快捷入口
        AdOperatingCarouselProvider(),  // 轮播
        OrdinaryCommonProvider(),
        OrdinaryHorizontalProvider(),
        BusinessList117001ElderProvider(),
        FingerprintLoginProvider(HomeUIModel.ELDER),     // 生物认证
        CustomerHotLineElderProvider()      // 客户
    )

/**
 * 信用的provider
 */
internal val marginProviders =
    listOf<BaseHomePageItemProvider>(
        *if (HomePagePropertyUtils.getInstance().capital2Style) {
            // Same first-true order as the stock list: capital2Style, whStyle, cdStyle,
            // thirdStyle, then the default. Only the whStyle set adds
            // MarginChiCangItemBusinessProvider, and the thirdStyle set has no logged-out proxy.
            arrayOf(
                MarginLoggedIn2Provider(),
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginDynamicCapitalProvider()
            )
        } else if (HomePagePropertyUtils.getInstance().whStyle) {
            arrayOf(
                LoggedInWHProvider(HomeBusiness.MARGIN),
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginCapitalWHProvider(),
                MarginChiCangItemBusinessProvider()
            )
        } else if (HomePagePropertyUtils.getInstance().cdStyle) {
            arrayOf(
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginCapitalConfigurableCDProvider()
            )
        } else if (HomePagePropertyUtils.getInstance().thirdStyle) {
            arrayOf(
                MarginCapitalThirdStyleProvider()
            )
        } else {
            arrayOf(
                MarginLoggedInProvider(),
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginCapitalConfigurableProvider()
            )
        },
        AnnouncementProvider(HomeBusiness.MARGIN),   // 系统消息
        OrdinaryTransaction101003Provider(HomeBusiness.MARGIN),
        ProviderAccountAnalysisProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD), // 账户资产分析
        BusinessList103001Provider(),    // 业务列表
        QuickEntry103002Provider(),      // 业务快捷入口
        AdOperatingCarouselProvider(),   // 轮播
        OrdinaryCommonProvider(),
        OrdinaryHorizontalProvider(),
        BusinessList117001Provider(),
        ExitEventProvider(),
        CustomerHotLineProvider()       // 客户
    )

/**
 * 信用老人版的provider
 */
internal val marginElderProviders =
    listOf(
        ProviderCapitalElderProxy(HomeBusiness.MARGIN, HomeUIModel.ELDER),
        ProviderLoggedInElderProxy(HomeBusiness.MARGIN, HomeUIModel.ELDER),
        ProviderLoggedOutElderProxy(HomeBusiness.MARGIN, HomeUIModel.ELDER),
        AnnouncementProvider(HomeBusiness.MARGIN),   // 系统消息
        OrdinaryTransaction101003ElderProvider(HomeBusiness.MARGIN),
        ProviderAccountAnalysisProxy(HomeBusiness.MARGIN, HomeUIModel.ELDER), // 账户资产分析
        BusinessList103001Provider(true),    // 业务列表
        QuickEntry103002ElderProvider(),      // 业务快捷入口
        AdOperatingCarouselProvider(),   // 轮播
        OrdinaryCommonProvider(),
        OrdinaryHorizontalProvider(),
        BusinessList117001ElderProvider(),
        CustomerHotLineElderProvider()       // 客户
    )

/**
 * 期权
 */
internal val optionsProviders =
    listOf(
        OptionsLoggedIn2Provider(),
        LoggedOutYHProvider(HomeBusiness.OPTIONS),
        OptionCapital2Provider(),
        OrdinaryTransaction101003Provider(HomeBusiness.OPTIONS),
        BusinessList103001Provider(),     // 业务列表
        QuickEntry103002Provider(),       // 业务快捷入口
        AdOperatingCarouselProvider(),    // 轮播
        OrdinaryCommonProvider(),
        OrdinaryHorizontalProvider(),
        BusinessList117001Provider(),
        ExitEventProvider(),
    )

/**
 * 期权老人版
 */
internal val optionsElderProviders =
    listOf(
        ProviderCapitalElderProxy(HomeBusiness.OPTIONS, HomeUIModel.ELDER),
        ProviderLoggedInElderProxy(HomeBusiness.OPTIONS, HomeUIModel.ELDER),
        ProviderLoggedOutElderProxy(HomeBusiness.OPTIONS, HomeUIModel.ELDER),
        OptionGoTradeProvider(),
        OptionQuickEntry103002ElderProvider(),
        OrdinaryHorizontalProvider(),
        BusinessList117001ElderProvider(),
        CustomerHotLineElderProvider()
    )
