/*
 * Embeds a tab-based UI manager inside a fragment and connects it to a host through an
 * OnHXTabChangeListener. The framework pulls its setup from this container (view handler, default
 * stack index, controller factory), then hands back the created manager in onHXUiManagerCreated,
 * where the bottom-bar presenter, lifecycle interceptor and title-bar height are wired. Tab
 * selections that arrive before the first onResume only record the stack to open; the first
 * onResume then navigates there through an EQGotoFrameAction intent. Stack changes, close and
 * bottom-bar visibility flow back out to the listener, while a drawer in the layout stays locked
 * closed except while it is open.
 */
package com.evtanix.sdksupport.independent.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager
import com.evtanix.android.framework.provider.ui.HXParam
import com.evtanix.android.framework.provider.ui.IHXBottomBarPresenter
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXViewHandler
import com.evtanix.android.framework.provider.ui.IThirdUiContainer
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.ui.HXBottomBarPresenterImp
import com.evtanix.android.framework.ui.HXTitleAndBottomHandler
import com.evtanix.android.framework.ui.HXViewNoBottomHandler
import com.evtanix.android.framework.ui.view.HXPageView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.CompatPage
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.view.HackyDrawerLayout
import com.evtanix.android.view.TabWidget
import com.evtanix.android.view.TitleBar
import com.evtanix.app.GlobalLifecycleInterceptor
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.blade.android.HXUIContainerEntryPoint
import com.evtanix.component.margin.MarginServiceManager
import com.evtanix.component.uiframework.CommonUIControllerFactory
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService
import com.evtanix.component.wt.margintransaction.collateral.interfaces.DynamicCollateralRollService
import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService
import com.evtanix.component.wt.margintransaction.holding.service.IMarginStockAssetService
import com.evtanix.component.wt.margintransaction.holding.service.MarginStockAssetService
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.uicontroller.HXPage
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity
import com.evtanix.sdksupport.independent.interfaces.OnHXTabChangeListener
import javax.inject.Inject

/**
 * The lateinit service fields must be injected before onActivityCreated calls
 * initMarginTransactionService, or reading them throws UninitializedPropertyAccessException.
 */
@HXUIContainerEntryPoint
class HXIndependentFragment : Hilt_HXIndependentFragment(), IThirdUiContainer {

    /**
     * Receives tab-index, home-tab and visibility callbacks; while null, every one of those
     * callbacks is skipped.
     */
    private var mHXTabChangeListener: OnHXTabChangeListener? = null
    /**
     * Stays false until the first onResume; until then onTabSelected only records the default
     * stack index instead of asking the presenter.
     */
    private var mHasInit = false
    /**
     * Stack index to open first, set by setDefaultShowTabIndex or by onTabSelected before init,
     * and compared in the first onResume against the page indexes of 6807, 6809 and 6806.
     */
    private var mDefaultShowStackIndex = 0
    /**
     * Created in getHXViewHandler and returned to the framework as this container's view handler.
     */
    private var mTitleAndBottomHandler: HXTitleAndBottomHandler? = null
    private var mDrawerLayout: HackyDrawerLayout? = null
    /**
     * Holder view into which showViewPage swaps the current page view.
     */
    private var mDrawerChildContent: ViewGroup? = null
    /**
     * Taken from the inflated tab layout in getHXViewHandler; its presenter is attached later in
     * onHXUiManagerCreated.
     */
    private var bottomBar: TabWidget? = null
    private var bottomBarPresenter: IHXBottomBarPresenter? = null
    /**
     * Looked up in onResume only on API 28 or 29 and cleared in onStop; setCurrentUiManager does
     * nothing while it is null.
     */
    private var hxIndependentAct: HXIndependentActivity? = null
    /**
     * Set when the framework reports the created manager; read by key handling, stack-change and
     * first-resume navigation.
     */
    var tabUIManager: IHXUiManager? = null
    /**
     * Last target index from onTabSelected, also pushed to THSSDKManager.
     */
    private var tabIndex = 0
    //是否显示默认行情页
    private var isHqTabDefaultShowMarket = false


    @Inject lateinit var marginStockAssetService: IMarginStockAssetService

    @Inject lateinit var dynamicCollateralRollService: ICollateralRollService<Any>
    /**
     * Locks the drawer closed and, if a ComponentContainer child exists, installs a listener that
     * keeps the container's foreground state and the lock mode in step with the drawer.
     */
    private fun initControllers(view: View) {
        mDrawerLayout = view.findViewById<View>(R.id.drawer_layout) as HackyDrawerLayout
        val mDrawer = mDrawerLayout ?: return
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val drawerChildCount = mDrawer.childCount
        // -1 marks that no ComponentContainer child was found; in that case no listener is set and
        // the drawer stays locked closed.
        var componentIndex = -1
        for (i in 0 until drawerChildCount) {
            val itemView = mDrawer.getChildAt(i)
            if (itemView is ComponentContainer) {
                componentIndex = i
                break
            }
        }
        if (componentIndex == -1) {
            return
        }
        val componentContainment = mDrawer.getChildAt(componentIndex) as ComponentContainer

        mDrawer.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Unlocking while open lets the user swipe it shut; onDrawerClosed relocks it so
            // gestures cannot open it again.
            override fun onDrawerOpened(drawerView: View) {
                componentContainment.onComponentContainerForeground()
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                componentContainment.onComponentContainerBackground()
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    /**
     * Copies the injected services into MarginServiceManager; the as? casts store null rather than
     * throwing when an injected instance is not the expected concrete class.
     */
    private fun initMarginTransactionService() {
        MarginServiceManager.marginStockAssetService = marginStockAssetService as? MarginStockAssetService
        MarginServiceManager.dynamicCollateralRollService = dynamicCollateralRollService as? DynamicCollateralRollService
        MarginServiceManager.marginTransactionService = Router.getService(IMarginTransactionService::class.java)
    }

    /**
     * Adds a status-bar-sized view to the given group, coloured with the theme's common background
     * colour.
     */
    private fun setFakeStatusBar(viewGroup: ViewGroup) {
        BarUtils.setFakeStatusBarView(viewGroup, R.id.hx_page_view_fake_status_bar_view,
            ThemeManager.getColor(context, R.color.hxui_common_color_bg))
    }

    override fun getAttachActivity(): Activity? {
        return activity
    }

    override fun getAttachFragment(): Fragment? {
        return this
    }

    override fun getHXUiManagerType(): Int {
        return 2
    }

    /**
     * The default stack index comes from an integer resource, so it can vary by resource
     * configuration.
     */
    override fun getHXParam(): HXParam? {
        return HXParam(resources.getInteger(R.integer.default_stack_index))
    }

    /**
     * Builds the title-and-bottom handler with overridden callbacks, inflates the tab frame
     * layout, and binds both to this container before returning it.
     */
    override fun getHXViewHandler(): IHXViewHandler? {
        mTitleAndBottomHandler = HXTitleAndBottomHandler(object : HXViewNoBottomHandler() {
            // After the default close, the listener is sent back to the home tab and told to show
            // its tabs again.
            override fun close() {
                super.close()
                if (mHXTabChangeListener != null) {
                    mHXTabChangeListener!!.onBackToHomeTab()
                }
                if (mHXTabChangeListener != null) {
                    mHXTabChangeListener!!.onTabVisibilityChange(true)
                }
            }

            // Visibility comes from CompatPage.bottomVisible or else from the page's
            // ComponentContainer, and reaches the host only through showOrHideBottomBar; the page
            // view's own bottom bar is then always hidden.
            override fun generateBottomBar(hxPage: HXPage) {
                if (hxPage is CompatPage) {
                    val bottomVisible = hxPage.bottomVisible
                    this@HXIndependentFragment.showOrHideBottomBar(bottomVisible)
                } else {
                    val container = hxPage.componentContainer
                    if (container is ComponentContainer) {
                        this@HXIndependentFragment.showOrHideBottomBar(container.bottomVisiable)
                    }
                }
                // Refers to the handler's own page view property, not the view inflated later in
                // getHXViewHandler.
                val hxPageView = hxPageView
                if (hxPageView != null) {
                    val bottomBar = hxPageView.bottomBar
                    if (bottomBar != null) {
                        bottomBar.showOrHide(false)
                    }
                }
            }

            // Reapplies the status-bar colour and light mode on every stack change, which throws
            // ClassCastException if the context is not an Activity.
            override fun onStackChanged(lastStackIndex: Int,targetStackIndex: Int, changeType: Int) {
                BarUtils.setStatusBarColor(this@HXIndependentFragment.context as Activity,ThemeManager.getColor(this@HXIndependentFragment.context,R.color.hxui_common_color_bg))
                BarUtils.setStatusBarLightMode(this@HXIndependentFragment.context as Activity,true)
                super.onStackChanged(lastStackIndex,targetStackIndex, changeType)
                // A target equal to the page index of 6810 is reported as a return home; any other
                // target is reported with both indexes, e.g. 0 to 2 gives onTabIndexChange(0, 2).
                if (mHXTabChangeListener != null) {
                    if (tabUIManager != null
                        && targetStackIndex == tabUIManager!!.getPageIndex(6810)) {
                        mHXTabChangeListener!!.onBackToHomeTab()
                    } else {
                        mHXTabChangeListener!!.onTabIndexChange(lastStackIndex,targetStackIndex)
                    }
                }
            }
        })
        // Inflated without a parent, so the root has no layout params until it is added somewhere.
        val hxPageView = LayoutInflater.from(context).inflate(R.layout.view_layout_frame_tab, null)
        bottomBar = hxPageView.findViewById(R.id.hx_page_bottom_bar)
        val titleBar = TitleBar(hxPageView.findViewById<HXUITitleBar>(R.id.hx_page_title_bar))

        val newHxPageView = HXPageView(hxPageView, titleBar, bottomBar!!)
        // Passes this fragment as the container the handler reports to.
        mTitleAndBottomHandler!!.initViewHandler(newHxPageView, this)

        return mTitleAndBottomHandler
    }

    override fun getUIControllerFactory(): HXUIManager.IUIControllerFactory? {
        return CommonUIControllerFactory()
    }

    /**
     * Service setup runs here, once the activity exists and the injected fields are populated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initMarginTransactionService()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.hexin_layout_frame_fragment, container, false)
        // Captured before initControllers so showViewPage has a target.
        mDrawerChildContent = view.findViewById(R.id.drawer_content)
        initControllers(view)
        return view
    }

    /**
     * Not an override; the hosting activity must forward key events for this to run.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Search opens frame 2299 on the current activity and consumes the key.
            KeyEvent.KEYCODE_SEARCH -> {
                HXRouterHelper.newFrameRequest(
                    MiddlewareProxy.getCurrentActivity()
                ).withFrameId(2299).navigation()
                return true
            }

            // Back is consumed even when tabUIManager is null, so the caller never gets false for
            // it.
            KeyEvent.KEYCODE_BACK -> {
                if (tabUIManager != null) {
                    tabUIManager!!.removeControllerAt(keyCode)
                }
                return true
            }

        }
        return false
    }

    override fun onContentViewShowed(contentView: ViewGroup, y: Int) {
    }

    override fun onHXUiManagerClose() {
    }

    /**
     * Reasserts this tab's UI manager as the current one before the fragment pauses.
     */
    override fun onPause() {
        setCurrentUiManager()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes only refresh the activity reference; the first resume marks init done and
        // navigates once.
        if (mHasInit) {
            this.getHxIndependentActivity()
        } else {
            mHasInit = true
            if (tabUIManager != null) {
                // For example, if the default index equals getPageIndex(6807), the intent from
                // EQGotoFrameAction(1, 2591) is handled; when no page index matches, no navigation
                // happens.
                if (mDefaultShowStackIndex == tabUIManager!!.getPageIndex(6807)) {
                    tabUIManager!!.handleIntent(
                        EQGotoFrameAction(
                            1,
                            2591
                        ).createIntent()
                    )
                } else if (mDefaultShowStackIndex == tabUIManager!!.getPageIndex(
                        6809
                    )
                ) {
                    tabUIManager!!.handleIntent(
                        EQGotoFrameAction(
                            1,
                            2602
                        ).createIntent()
                    )
                } else if (mDefaultShowStackIndex == tabUIManager!!.getPageIndex(
                        6806
                    )
                ) {
                    tabUIManager!!.handleIntent(
                        EQGotoFrameAction(
                            1,
                            1564
                        ).createIntent()
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStackChanged(lastStackIndex: Int,targetStackIndex: Int) {

    }

    /**
     * Clearing the reference makes the next onResume look the activity up again.
     */
    override fun onStop() {
        super.onStop()
        hxIndependentAct = null
    }

    /**
     * Forwards the requested visibility to the listener; with no listener, the request is dropped.
     */
    override fun showOrHideBottomBar(isShowBottomBar: Boolean) {
        if (mHXTabChangeListener != null) {
            mHXTabChangeListener!!.onTabVisibilityChange(isShowBottomBar)
        }
    }

    /**
     * Sets the activity's tab UI manager as current only when the activity is known and that
     * manager is not already current.
     */
    private fun setCurrentUiManager() {
        if (hxIndependentAct != null) {
            val uiManagerService =
                MiddlewareProxy.getUiManagerService()
            if (uiManagerService != null
                && uiManagerService.getCurUiManager() != hxIndependentAct!!.tabUIManager
            ) {
                uiManagerService.setCurUiManager(hxIndependentAct!!.tabUIManager)
            }
        }
    }

    /**
     * Stores the manager, registers it with THSSDKManager, attaches a bottom-bar presenter,
     * interceptor and curve page mapping, then forces the title bar to the titlebar_height
     * dimension.
     */
    override fun onHXUiManagerCreated(uiManager: IHXUiManager) {
        tabUIManager = uiManager
        THSSDKManager.setHXUIManager(uiManager)
        val presenter = HXBottomBarPresenterImp(uiManager)
        bottomBarPresenter = presenter

        bottomBar?.setBottomBarPresenter(presenter)

        uiManager.addLifecycleInterceptor(GlobalLifecycleInterceptor.INSTANCE)
        CurveScreenSwitchManager.registerPageMapping(uiManager)
        // Any failure here, such as title-bar params that are not RelativeLayout params, is
        // printed and ignored so the setup above still stands.
        try {
            val view = uiManager.viewHandler.hxPageView.titleBar.view
            if (view != null) {
                val params: RelativeLayout.LayoutParams = view.layoutParams as RelativeLayout.LayoutParams
                params.height = view.resources.getDimensionPixelSize(R.dimen.titlebar_height)
                view.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before the first onResume, e.g. selecting tab 3 only stores 3 as the stack to open;
     * afterwards the presenter decides whether the item can be selected.
     */
    fun onTabSelected(lastTabIndex: Int, targetTabIndex: Int) {
        tabIndex = targetTabIndex
        THSSDKManager.setTabIndex(targetTabIndex)
        if (!mHasInit) {
            mDefaultShowStackIndex = targetTabIndex
            return
        }

        bottomBarPresenter?.canSelectItem(
            lastTabIndex,
            targetTabIndex
        )
    }

    /**
     * Replaces any previous hx_page_view in the drawer content with the given view at full size; a
     * null view or a missing content holder changes nothing.
     */
    override fun showViewPage(pageView: View?) {
        if (pageView == null) {
            return
        }
        val lastPageView = mDrawerChildContent?.findViewById<View>(R.id.hx_page_view)
        if(lastPageView != null){
            mDrawerChildContent?.removeView(lastPageView)
        }
        mDrawerChildContent?.addView(
            pageView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Runs only on API 28 or 29 while no activity is stored; it scans the activity list and keeps
     * the last HXIndependentActivity found.
     */
    private fun getHxIndependentActivity() {
        val osVersion = Build.VERSION.SDK_INT
        if ((osVersion == 28 || //9
                osVersion == 29) && hxIndependentAct == null
        ) { //10
            val list = ActivityUtils.getActivityList()
            for (it in list) {
                if (it is HXIndependentActivity) {
                    hxIndependentAct = it
                }
            }
        }
    }

    /**
     * Any tab selected via onTabSelected before the first onResume overwrites this value.
     */
    fun setDefaultShowTabIndex(hqIndex: Int) {
        mDefaultShowStackIndex = hqIndex
    }

    fun setHqTabDefaultShowMarket(isDefaultShowMarket: Boolean) {
        this.isHqTabDefaultShowMarket = isDefaultShowMarket
    }

    /**
     * Passing null stops all tab, home and visibility callbacks.
     */
    fun setStackChangeListener(listenerHX: OnHXTabChangeListener?) {
        this.mHXTabChangeListener = listenerHX
    }
}
