package com.evtanix.component.wt.homepage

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
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.router.Router

/**
 * This service is looked up from Router once, when the file's top-level properties are
 * initialized, not on each use.
 */
internal val proxyService = Router.getService(IProviderProxyService::class.java)
/**
 * This is a shared, mutable top-level holder. It stays null until something assigns it, so readers
 * must handle null.
 */
internal var repository: HomePageRepository? = null

/**
 * 股票全功能版的provider
 */
internal val stockProviders =
    mutableListOf<BaseHomePageItemProvider>().apply {
        // The style flags are read once, when this top-level list is first initialized, so later
        // changes to HomePagePropertyUtils do not rebuild it. Only the first true flag counts, in
        // this order: capital2Style, whStyle, cdStyle, thirdStyle. The margin list uses the same
        // order, so the two pages stay in the same style.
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
            // The cdStyle branch adds a logged-out proxy but no separate logged-in provider.
            addAll(
                listOf(
                    CapitalConfigurableCDProvider(),
                    ProviderLoggedOutProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD)
                )
            )
        } else if (HomePagePropertyUtils.getInstance().thirdStyle) {
            // The thirdStyle branch registers only a capital provider, with no logged-in or
            // logged-out provider for the stock page. The margin thirdStyle branch is the same.
            addAll(
                listOf(
                    CapitalThirdStyleProvider()
                )
            )
        } else {
            // The default branch lists the logged-in and logged-out providers before the capital
            // provider. In capital2Style the capital provider comes first.
            addAll(
                listOf(
                    LoggedInProvider(),
                    ProviderLoggedOutProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD),
                    CapitalConfigurableProvider()
                )
            )
        }
        // The providers from here on are added after whichever style branch ran, so every style
        // shares the same tail in the same order.
        add(AnnouncementProvider(HomeBusiness.STOCK))    // 系统消息
        add(OrdinaryTransaction101003Provider(HomeBusiness.STOCK))
        add(ProviderAccountAnalysisProxy(HomeBusiness.STOCK, HomeUIModel.STANDARD))   // 股票的账户资产分析
        add(BusinessList103001Provider())   // 业务列表
        add(QuickEntry103002Provider())     // 业务快捷入口
        add(AdOperatingCarouselProvider())  // 轮播
        add(OrdinaryCommonProvider())
        add(OrdinaryHorizontalProvider())
        add(BusinessList117001Provider())
        // FingerprintLoginProvider appears only in the two stock lists. The margin and options
        // lists do not include it.
        add(FingerprintLoginProvider(HomeUIModel.STANDARD))     // 生物认证
        // ExitEventProvider is in the standard stock, margin and options lists but in none of the
        // elder lists.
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
            // Spreading a one-element array lets an if-expression choose one entry inside listOf.
            // elderBiggerStyle is also read only once, at initialization.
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
            // This follows the same flag order as the stock list. Unlike stockProviders, which is
            // a MutableList, this result is a read-only List.
            arrayOf(
                MarginLoggedIn2Provider(),
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginDynamicCapitalProvider()
            )
        } else if (HomePagePropertyUtils.getInstance().whStyle) {
            // Only the whStyle branch adds MarginChiCangItemBusinessProvider.
            arrayOf(
                LoggedInWHProvider(HomeBusiness.MARGIN),
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginCapitalWHProvider(),
                MarginChiCangItemBusinessProvider()
            )
        } else if (HomePagePropertyUtils.getInstance().cdStyle) {
            // The cdStyle branch has no separate logged-in provider, and the logged-out proxy
            // comes before the capital provider. The stock cdStyle branch uses the reverse order.
            arrayOf(
                ProviderLoggedOutProxy(HomeBusiness.MARGIN, HomeUIModel.STANDARD),
                MarginCapitalConfigurableCDProvider()
            )
        } else if (HomePagePropertyUtils.getInstance().thirdStyle) {
            // As on the stock page, thirdStyle brings only the capital provider and no login-state
            // providers.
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
