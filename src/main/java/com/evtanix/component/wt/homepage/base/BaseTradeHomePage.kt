/*
 * Builds and drives a trade home page that shows a pull-to-refresh list of view entities under
 * either the standard title bar or a custom one that fades in as the user scrolls. The page is
 * configured by one HomeBusiness value, which picks the title label, the ad view type and the
 * business passed to certificate checks. onCreate builds the views and then starts collecting the
 * view model's event and state flows. State updates fill the adapter with top menus, page entities
 * and bottom menus, and refreshes from the title bar or a pull gesture all go through
 * viewModel.refresh. Subclasses override isHomeElder, getTitleViewId, initTitleRightView and
 * setRefreshViewVisible to change behaviour.
 */
package com.evtanix.component.wt.homepage.base

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.view.HomePageAdOperationsView
import com.evtanix.component.wt.homepage.databinding.HxWtDynamicTradeHomePageBinding
import com.evtanix.component.wt.homepage.elder.HomeLoginGuideManager
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomeGMService
import com.evtanix.component.wt.homepage.titlebar.AbsWeiTuoFirstPageTitleBar
import com.evtanix.component.wt.homepage.isNeedShowOptionTab
import com.evtanix.component.wt.homepage.isNeedShowRzrqTab
import com.evtanix.component.wt.homepage.isNeedShowTopAdOperation
import com.evtanix.component.wt.homepage.isElderTitleBarUseDefault
import com.evtanix.component.wt.homepage.isUseCustomTitleBar
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.component.wt.homepage.useThirdStyle
import com.evtanix.component.wt.homepage.useWanHeStyle
import com.evtanix.component.wt.homepage.onHomePageBackgroundChanged
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 交易首页的基类Page
 * 把通用的内容抽离到了基类中
 * 处理基类的唯一参数是 HomeBusiness
 *
 */
abstract class BaseTradeHomePage(private val business: HomeBusiness) : HXBladePage(),
    OnRefreshListener, OnThemeChangeListener {

    /**
     * The binding is created lazily on first access of viewBinding, so nothing here touches views
     * before onCreate.
     */
    private val viewBindingDelegate: Lazy<HxWtDynamicTradeHomePageBinding> =
        ViewBindingLazy(HxWtDynamicTradeHomePageBinding::class, this, null)
    /**
     * The page is its own view model store owner; the provider below uses the page's default
     * factory when it has one and otherwise falls back to defaultViewModelProviderFactory, and the
     * model is created on first viewModel access.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModelDelegate: Lazy<BaseTradeHomeViewModel> = createViewModelLazy(
        BaseTradeHomeViewModel::class,
        {
            ownerLazy.value.viewModelStore
        },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        })
    /**
     * Both ad views are bound when top ads are enabled, but only one receives data and foreground
     * calls, chosen by custom title bar mode and elder mode.
     */
    private var topAdOperatorLayout: HomePageAdOperationsView? = null
    private var customTopAdOperatorLayout: HomePageAdOperationsView? = null

    private val homePageAdapter: HomePageMultiAdapter by lazy { HomePageMultiAdapter() }

    override fun onCreate() {
        // Views are built before the flows are collected, because the state collector writes into
        // homePageAdapter and the refresh layout that initView sets up.
        super.onCreate()
        initView()
        initFlowWithLifecycle()
        // Registered here and removed in onRemove; notifyThemeChanged is the callback it enables.
        ThemeManager.addThemeChangeListener(this);
    }

    override fun onForeground() {
        super.onForeground()
        // Uses the same custom-bar-and-not-elder test as the ad data observer, so the view that
        // got the data is the one told about the foreground.
        if (isNeedShowTopAdOperation) {
            //自定义TitleBar 且 不是长辈版
            if (isUseCustomTitleBar && !isHomeElder()) {
                customTopAdOperatorLayout?.onForeground()
            } else {
                topAdOperatorLayout?.onForeground()
            }
        }
        viewModel.onForeground()
        setRefreshViewVisible()
        onHomePageBackgroundChanged(false, context, business)
        IHomeGMService.service?.checkGMCertificationExpire(business, null)
    }


    override fun onBackground() {
        super.onBackground()
        // In elder mode the one-shot layout listener is detached and dropped; it is only created
        // in initView, so the login guide is not scheduled again on the next foreground.
        if (isHomeElder()) {
            viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
                onGlobalLayoutListener
            )
            onGlobalLayoutListener = null
            HomeLoginGuideManager.reset()
        }
        viewModel.onBackground()
        onHomePageBackgroundChanged(true, context, business)
    }

    override fun onRemove() {
        super.onRemove()
        viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
        ThemeManager.removeThemeChangeListener(this);
    }

    override val viewBinding: HxWtDynamicTradeHomePageBinding
        get() = viewBindingDelegate.value

    override val viewModel: BaseTradeHomeViewModel
        get() = viewModelDelegate.value

    private fun initFlowWithLifecycle() {
        //uiEvent
        lifecycleScope.launch {
            viewModel.uiEvent.flowWithLifecycle(
                lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { eventState ->
                if (eventState.isFinishRefresh) {
                    // Ends the pull-to-refresh animation started by onRefresh once the view model
                    // reports the refresh is done.
                    viewBinding.refreshLayout.finishRefresh()
                } else if (eventState.isCheckGMCertificationExpire) {
                    //服务器校验一下证书是否过期
                    IHomeGMService.service?.checkGMCertificationExpire(business, eventState.wtResponse)
                }
            }
        }
        lifecycleScope.launch {
            //uiState
            viewModel.uiState.flowWithLifecycle(
                lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { uiState ->
                if (uiState.isLoading) {
                    // A loading state makes the page ask the view model to load its data, which is
                    // expected to emit a later isRefreshUi state.
                    viewModel.initData()
                } else if (uiState.isRefreshUi) {
                    // The list is rebuilt in a fixed order, top menu items, then page entities,
                    // then bottom menu items, and setList replaces the adapter contents each time.
                    val allData =
                        arrayListOf<ViewEntity>()
                    allData.addAll(viewModel.getTopMenuProvider())
                    allData.addAll(uiState.pageEntity)
                    allData.addAll(viewModel.getBottomMenuProvider())
                    homePageAdapter.setList(allData)
                    setRefreshViewVisible()
                }
            }
        }
    }

    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Does nothing unless top ads are enabled. The observer is tied to this page's lifecycle and
     * uses only the node items of the first ad entry.
     */
    private fun initTopAdOperationView() {
        if (isNeedShowTopAdOperation) {
            topAdOperatorLayout = viewBinding.topFixLayout.clAdTopLayout
            customTopAdOperatorLayout = viewBinding.vCustomTitlebar.topFixLayout.clAdTopLayout
            topAdOperatorLayout?.setCurrentPageType(business)
            customTopAdOperatorLayout?.setCurrentPageType(business)
            viewModel.adDataList.observe(this) {
                if (it.size > 0) {
                    //自定义TitleBar 且 不是长辈版
                    if (isUseCustomTitleBar && !isHomeElder()) {
                        customTopAdOperatorLayout?.setAdData(it[0].nodeItems)
                    } else {
                        topAdOperatorLayout?.setAdData(it[0].nodeItems)
                    }
                } else {
                    // An empty ad list hides both ad views, whichever one is in use.
                    topAdOperatorLayout?.visibility = View.GONE
                    customTopAdOperatorLayout?.visibility = View.GONE
                }
            }
        }
    }

    private fun initView() {
        initTitle()
        setDisplayBottomEnabled(true)
        // Item providers are registered before the adapter is attached, so every entity type the
        // view model emits has a provider when setList runs.
        viewModel.getPageProvider().forEach {
            homePageAdapter.addItemProvider(it)
        }
        viewBinding.rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = homePageAdapter
        }
        viewBinding.refreshLayout.apply {
            setOnRefreshListener(this@BaseTradeHomePage)
            // Load-more and over-scroll are turned off, leaving pull-down refresh as the only
            // gesture.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setEnableOverScrollDrag(false)
            setEnableOverScrollBounce(false)
            // The header is themed here and again from notifyThemeChanged, so its colours follow
            // the current theme.
            findViewById<ClassicsHeader>(R.id.header).apply {
                setEnableLastTime(false)
                decorateTheme(this)
            }
        }

        initTopAdOperationView()

        // One-shot listener: at the first global layout it shows the unlogged guide in elder mode,
        // then removes itself so later layouts do not repeat it.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (isHomeElder()) {
                HomeLoginGuideManager.showUnLoginGuideDialog(
                    context,
                    viewBinding.root,
                    business,
                    viewModel.isLogin()
                )
            }
            viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
                onGlobalLayoutListener
            )
        }
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(
            onGlobalLayoutListener
        )

        //自定义TitleBar 且 不是长辈版
        if (!isHomeElder() && isUseCustomTitleBar) {
            useCustomTitleBar()
            setMarginTopDistance()
        } else {
            viewBinding.vCustomTitlebar.root.visibility = View.GONE
        }
    }

    //设置顶部导航的margin top距离
    private fun setMarginTopDistance() {
        // Header height is the title bar dimension plus the status bar. For example, a 150 px
        // dimension and a 66 px status bar give a 216 px header with 66 px top padding, and the
        // list gets 216 px of top padding so its first item starts below the header.
        val titleBarHeight = HXUISystemDimensHelper.getDimensionPixelSize(
            context, R.dimen.hxui_dp_50
        )
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val totalHeight = titleBarHeight + statusBarHeight
        viewBinding.vCustomTitlebar.root.setPadding(0, statusBarHeight, 0, 0)
        // The existing params are copied into FrameLayout params, which relies on the header's
        // parent being a FrameLayout.
        val layoutParams = FrameLayout.LayoutParams((viewBinding.vCustomTitlebar.root.layoutParams))
        layoutParams.height = totalHeight
        viewBinding.vCustomTitlebar.root.layoutParams = layoutParams
        viewBinding.rvContent.setPadding(0, totalHeight, 0, 0)
    }

    /**
     * 设置标题栏的透明度
     */
    private var mCurrentTitleBarAlpha = -1f
    /**
     * The colour is read from the theme on each call, so a theme change gets the new colour. Alpha
     * 0 and 1 map exactly to 0 and 255, and values in between scale to 255 times alpha, for
     * example 0.5 gives 127.
     */
    private fun setTitleViewAlpha(view: View, alpha: Float, bgResId: Int) {
        view.setBackgroundColor(ThemeManager.getColor(context, bgResId))
        if (alpha == 0f) {
            view.background.alpha = 0
        } else if (alpha == 1f) {
            view.background.alpha = 255
        } else {
            view.background.alpha = (255 * alpha).toInt()
        }
    }

    /**
     * 使用自定义TitleBar
     */
    private fun useCustomTitleBar() {
        val headView = viewBinding.vCustomTitlebar.root
        headView.visibility = View.VISIBLE

        // The light status bar flag is true whenever the current theme id is non-zero; the status
        // bar is made transparent so the header shows through.
        BarUtils.setStatusBarLightMode(
            ActivityUtils.getTopActivity(),
            ThemeManager.getCurrentTheme() != 0
        )
        BarUtils.setStatusBarColor(
            ActivityUtils.getTopActivity(),
            ThemeManager.getColor(context, R.color.transparent)
        )

        //不显示 hxui 默认titlebar
        setDisplayTitleBarEnabled(false)

        val customTitleBar = viewBinding.vCustomTitlebar.vsCustomTitlebar
        customTitleBar.layoutResource = R.layout.hx_wt_homepage_custom_title_bar
        //加载自定义标题栏
        val bar: AbsWeiTuoFirstPageTitleBar = customTitleBar.inflate() as AbsWeiTuoFirstPageTitleBar

        //设置融资融券的显隐
        bar.setXyTabVisible(isNeedShowRzrqTab)
        //设置期权的显隐
        bar.setOptionTabVisible(isNeedShowOptionTab)

        //添加右侧的按钮栏
        initTitleRightView()
        // The right-hand button view built by initTitleRightView replaces whatever the custom
        // bar's right container held.
        titleBarRightView?.let {
            val llHomepageRightView =
                bar.findViewById<HXUILinearLayout>(R.id.ll_homepage_right_view)
            llHomepageRightView?.removeAllViews()
            llHomepageRightView?.addView(it)
        }

        //设置default切换标题点击事件
        changeCustomTitleBarStatus(bar)

        val bgResId = R.color.hx_wt_homepage_custom_title_bar_color
        //设置透明度
        viewBinding.nslRvContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val titleHeight = bar.height
            val zoomHeight = titleHeight * 3
            if (titleHeight > scrollY) {
                mCurrentTitleBarAlpha = 0f
                setTitleViewAlpha(headView, mCurrentTitleBarAlpha, bgResId)
            } else if (titleHeight <= scrollY && scrollY <= zoomHeight) {
                mCurrentTitleBarAlpha = ((scrollY - titleHeight) * 1.0 / (zoomHeight - titleHeight))
                    .toFloat()
                setTitleViewAlpha(headView, mCurrentTitleBarAlpha, bgResId)
            } else {
                mCurrentTitleBarAlpha = 1f
                setTitleViewAlpha(headView, mCurrentTitleBarAlpha, bgResId)
            }
        })

        viewBinding.rvContent.setBackgroundResource(ThemeManager.getDrawableRes(
            context,
            R.drawable.hx_wt_homepage_custom_titlebar_basic_bg_layer
        ))
    }

    /**
     * 样式不一样的时候子类自己override这个方法返回对应的布局ID
     */
    open fun getTitleViewId(): Int {
        // WanHe style takes precedence over the second and third styles; any other configuration
        // uses the default layout.
        return if (useWanHeStyle) {
            R.layout.hx_wt_view_firstpage_wh_title_bar
        } else if (useSecondStyle || useThirdStyle) {
            R.layout.hx_wt_view_firstpage_cd_title_bar
        } else {
            R.layout.hx_wt_view_firstpage_title_bar
        }
    }

    /**
     * 交易首页的TitleBar处理
     */
    open fun initTitle() {
        //当且仅当 使用自定义titleBar 且 不是长辈版
        if (isUseCustomTitleBar && !isHomeElder()) {
            // Custom mode has no standard title bar, since useCustomTitleBar turns it off, so
            // nothing is built here.
            return
        }
        val titleBar = this.titleBar
        val bar = LayoutInflater.from(titleBar.context)
            .inflate(getTitleViewId(), titleBar, false) as AbsWeiTuoFirstPageTitleBar
        //添加右侧按钮栏
        initTitleRightView()

        // initTitle also runs from notifyThemeChanged, so the bar is reset and restyled before the
        // new views are added.
        titleBar.resetTitleBar()
        titleBar.titleBarStyle =
            HXUITitleBarStyle(titleBar.context, R.style.qsTitleBar)

        //titlebar右侧区域添加view
        titleBar.addRightView(titleBarRightView)

        // Alternative styles either centre the bar at the bottom, when the elder default flag is
        // set, or place it on the left with a themed background; the default style always centres
        // it.
        if (useWanHeStyle || useSecondStyle || useThirdStyle) {
            if (isElderTitleBarUseDefault) {
                titleBar.centerContainer.gravity = Gravity.BOTTOM
                titleBar.centerContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
                titleBar.addCenterView(bar)
            } else {
                titleBar.addLeftView(bar)
                titleBar.setCustomBackgroundResId(ThemeManager.getDrawableRes(
                    titleBar.context, R.drawable.hx_wt_homepage_titlebar_bg
                ))
            }
        } else {
            titleBar.centerContainer.gravity = Gravity.BOTTOM
            titleBar.centerContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
            titleBar.addCenterView(bar)
        }

        //设置default切换标题点击事件
        changeCustomTitleBarStatus(bar)
    }

    /**
     * 改变标题栏切换的点击事件
     */
    private fun changeCustomTitleBarStatus(titleBar: AbsWeiTuoFirstPageTitleBar) {
        // Tapping the title bar triggers the same refresh as the refresh button and the pull
        // gesture.
        titleBar.setOnTitleBarClickListener {
            viewModel.refresh()
        }
        // The label passed is 4 for MARGIN, 5 for OPTIONS and 3 for every other business.
        titleBar.setLabel(when (business) {
            HomeBusiness.MARGIN -> {
                4
            }
            HomeBusiness.OPTIONS -> {
                5
            }
            else -> {
                3
            }
        })
    }

    /**
     * Public so subclasses can show or hide the refresh button in setRefreshViewVisible; it is
     * replaced each time initTitleRightView inflates a new right view.
     */
    var refreshView: View? = null
    private var titleBarRightView: View? = null

    open fun initTitleRightView() {
        //添加刷新的按钮
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent so the caller can attach it to either the standard title bar
        // or the custom bar's container; each call replaces the previous view.
        titleBarRightView =
            inflater.inflate(R.layout.hx_wt_homepage_titlebar_right_view, null)
        refreshView = titleBarRightView?.findViewById(R.id.iv_refresh)
        refreshView?.let {
            it.setOnClickListener {
                viewModel.refresh()
            }
        }

        //添加智能客服按钮
        val jumpPageName = if (isHomeElder()) {
            context.resources.getString(R.string.homepage_stock_znkf_jump_page_elder)
        } else {
            context.resources.getString(R.string.homepage_stock_znkf_jump_page)
        }

        titleBarRightView?.let {
            val llZnkfView =
                it.findViewById<HXUILinearLayout>(R.id.ll_znkf)
            llZnkfView?.let { view ->
                view.visibility = if (!TextUtils.isEmpty(jumpPageName)) View.VISIBLE else View.GONE
                view.setOnClickListener {
                    //启动智能客服
                    HXRouterHelper.newBaseRequest(
                        ActivityUtils.getActivityByView(it),
                        "client://hxsecurity.frame.router/" + jumpPageName
                    ).navigation()
                }
            }
        }
    }

    /**
     * Pull-to-refresh only starts the refresh; the spinner stops when the view model emits
     * isFinishRefresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    /**
     * Re-themes the refresh header, rebuilds the standard title bar, and in custom mode reapplies
     * the last scroll alpha with the new colour, plus the list background and transparent status
     * bar.
     */
    override fun notifyThemeChanged() {
        val headerView = viewBinding.refreshLayout.refreshHeader

        if (headerView is ClassicsHeader) {
            decorateTheme(headerView)
        }

        initTitle()

        //使用自定义titleBar 且 不是长辈版
        if (isUseCustomTitleBar && !isHomeElder()) {
            val headView = viewBinding.vCustomTitlebar.root
            setTitleViewAlpha(
                headView, mCurrentTitleBarAlpha,
                R.color.hx_wt_homepage_custom_title_bar_color
            )
            viewBinding.rvContent.setBackgroundResource(
                ThemeManager.getDrawableRes(
                    context,
                    R.drawable.hx_wt_homepage_custom_titlebar_basic_bg_layer
                )
            )
            BarUtils.setStatusBarColor(
                ActivityUtils.getTopActivity(),
                ThemeManager.getColor(context, R.color.transparent)
            )
        }
    }

    /**
     * Accent, primary and background colours are read through ThemeManager so they match the
     * active theme each time this runs.
     */
    private fun decorateTheme(headerView: ClassicsHeader) {
        headerView.setAccentColor(
            ThemeManager.getColor(
                headerView.context,
                R.color.hxui_color_16
            )
        )
        headerView.setPrimaryColor(
            ThemeManager.getColor(
                headerView.context,
                R.color.hxui_background_color_primary
            )
        )
        headerView.setBackgroundColor(
            ThemeManager.getColor(
                headerView.context,
                R.color.hxui_background_color_primary
            )
        )
    }

    /**
     * Subclasses return true for the elder variant, which switches off the custom title bar and
     * enables the login guide and its cleanup.
     */
    open fun isHomeElder(): Boolean {
        return false
    }

    /**
     * 设置刷新信息显隐
     */
    open fun setRefreshViewVisible() {

    }
}
