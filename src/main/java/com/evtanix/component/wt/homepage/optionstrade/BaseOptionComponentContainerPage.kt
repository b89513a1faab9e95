/*
 * Hosts an options-trading home component inside a page. On create it builds the title bar, asks
 * IHomeOptionComponentService for a UI controller, adds that controller's view to the binding root
 * and ties the controller to the page lifecycle. On each foreground, subclasses first set the
 * shared repository, and only then is the refresh button's visibility computed from it. Theme
 * changes rebuild the whole title bar. The theme listener registered in onCreate is removed in
 * onRemove.
 */
package com.evtanix.component.wt.homepage.optionstrade

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.homepage.databinding.HxWtOptionComponentContainerHomePageBinding
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.isElderTitleBarUseDefault
import com.evtanix.component.wt.homepage.isNeedShowRefresh
import com.evtanix.component.wt.homepage.useWanHeStyle
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.component.wt.homepage.useThirdStyle
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomeGMService
import com.evtanix.component.wt.homepage.service.IHomeOptionComponentService
import com.evtanix.component.wt.homepage.titlebar.AbsWeiTuoFirstPageTitleBar
import com.evtanix.component.wt.homepage.onHomePageBackgroundChanged
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

/**
 * 组件页面的容器
 */
open class BaseOptionComponentContainerPage : HXBladePage(), OnThemeChangeListener {

    override val viewBinding: HxWtOptionComponentContainerHomePageBinding by ViewBindingLazy(
        HxWtOptionComponentContainerHomePageBinding::class, this, null
    )
    override val viewModel by viewModels<BaseOptionComponentContainerViewModel>()
    /**
     * Set once in onCreate and never null after that; because it is lateinit, reading it before
     * onCreate throws.
     */
    lateinit var componentView: View
    /**
     * Replaced by a freshly inflated view on every initTitle call, including rebuilds triggered by
     * theme changes.
     */
    private var titleRightView: View? = null
    private val homeOptionService = IHomeOptionComponentService.service
    /**
     * Points at the refresh icon inside the latest titleRightView; it stays null if that layout
     * has no iv_refresh, and then the visibility setters do nothing.
     */
    var refreshView: View? = null

    /**
     * Rebuilds the title bar from scratch: it inflates the layout from getTitleViewId, rebuilds
     * the right view, calls resetTitleBar before any add call, then places the title view centered
     * (default style, or a custom style when isElderTitleBarUseDefault is set) or on the left with
     * the themed background.
     */
    private fun initTitle() {
        val titleBar = titleBar
        // The bar is passed only to supply layout params; the view is attached later by
        // addCenterView or addLeftView.
        val titleView = LayoutInflater.from(titleBar.context)
            .inflate(getTitleViewId(), titleBar, false)

        titleBar.apply {
            // The inflated root must be an AbsWeiTuoFirstPageTitleBar, so every layout returned by
            // getTitleViewId needs that root type or this cast throws ClassCastException.
            val view = titleView as AbsWeiTuoFirstPageTitleBar
            initTitleRightView()
            resetTitleBar()
            titleBar.setTitleBarStyle(HXUITitleBarStyle(titleBar.context, R.style.qsTitleBar))
            addRightView(titleRightView)
            if (useWanHeStyle || useSecondStyle || useThirdStyle) {  //定制样式的标题栏
                if (isElderTitleBarUseDefault) { //适老条件使用默认样式
                    centerContainer.gravity = Gravity.BOTTOM
                    centerContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
                    addCenterView(view)
                } else { //定制样式独有的标题栏
                    addLeftView(view)
                    setCustomBackgroundResId(
                        ThemeManager.getDrawableRes(
                            titleBar.context,
                            R.drawable.hx_wt_homepage_titlebar_bg
                        )
                    )
                }
            } else {    //默认样式的标题栏
                centerContainer.gravity = Gravity.BOTTOM
                centerContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
                addCenterView(view)
            }

            view.setLabel(5)
        }
    }

    @SuppressLint("InflateParams")
    private fun initTitleRightView() {
        // Inflated without a parent, so the root's layout params are ignored; initTitle attaches
        // it through addRightView.
        titleRightView = LayoutInflater.from(context).inflate(R.layout.hx_wt_homepage_titlebar_right_view, null)
        // The icon starts VISIBLE and only setRefreshViewVisible narrows it, so after a
        // theme-driven rebuild it stays visible until the next onForeground; a click calls destroy
        // on the service and does nothing when the service is null.
        refreshView = titleRightView?.findViewById<View>(R.id.iv_refresh)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                homeOptionService?.destroy()
            }
        }

        // An empty resource value hides this entry; otherwise a click appends the value to the
        // client router prefix and navigates from the activity that hosts the clicked view.
        val znkfJumpParams = context.resources.getString(R.string.homepage_stock_znkf_jump_page)
        titleRightView?.findViewById<HXUILinearLayout>(R.id.ll_znkf)?.apply {
            visibility = if (TextUtils.isEmpty(znkfJumpParams)) View.GONE else View.VISIBLE
            setOnClickListener {
                HXRouterHelper.newBaseRequest(
                    ActivityUtils.getActivityByView(it) as Context,
                    "client://hxsecurity.frame.router/${znkfJumpParams}"
                )
                    .navigation()
            }
        }
    }

    /**
     * 根据加载方式获取不同的标题栏
     */
    open fun getTitleViewId() = when {
        // Checked in order, so useWanHeStyle wins when several flags are set; for example, WanHe
        // and second both true give the wh layout.
        useWanHeStyle -> {
            R.layout.hx_wt_view_firstpage_wh_title_bar
        }
        useSecondStyle || useThirdStyle -> {   //第二、第三种样式使用带按钮的标题栏
            R.layout.hx_wt_view_firstpage_cd_title_bar
        }
        else -> {
            R.layout.hx_wt_view_firstpage_title_bar
        }
    }

    /**
     * change theme
     */
    override fun notifyThemeChanged() {
        // Reruns the full title build so that theme-dependent resources, such as the custom title
        // bar background, are resolved again.
        initTitle()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        setDisplayBottomEnabled(true)
        // If the service or its controller is absent, an empty View is used instead, so
        // componentView is still initialized and the root still gets a child.
        val uiController = homeOptionService?.createUiController(uiManager)
        uiController?.bindLifecycle(lifecycle)
        componentView = uiController?.view ?: View(context)
        viewBinding.root.addView(componentView)
        // Paired with removeThemeChangeListener in onRemove.
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onBackground() {
        super.onBackground()
        // Reports true here and false in onForeground, both tagged with HomeBusiness.OPTIONS.
        onHomePageBackgroundChanged(true, context, HomeBusiness.OPTIONS)
    }

    /**
     * Forwards this page's lifecycle resume, pause and destroy to the controller's onForeground,
     * onBackground and onRemove, and returns the same controller.
     */
    private fun HXUIController.bindLifecycle(lifecycle: Lifecycle): HXUIController {
        val uiController = this
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                uiController.onForeground()
            }

            override fun onPause(owner: LifecycleOwner) {
                uiController.onBackground()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                uiController.onRemove()
            }
        })
        return uiController
    }

    override fun onForeground() {
        super.onForeground()
        // Must run before setRefreshViewVisible, because that method reads repository, which
        // subclasses assign here.
        loadRepository()
        setRefreshViewVisible()
        onHomePageBackgroundChanged(false, context, HomeBusiness.OPTIONS)
        IHomeGMService.service?.checkGMCertificationExpire(HomeBusiness.OPTIONS, null)
    }

    /**
     * 由子类设置首页数据仓库
     */
    open fun loadRepository() {

    }

    /**
     * 是否显示刷新按钮
     */
    open fun setRefreshViewVisible() {
        // Visible only when isNeedShowRefresh is true and either the repository requires login or
        // useSecondStyle is set; a null repository counts as not requiring login, so a null
        // repository with useSecondStyle false gives GONE.
        refreshView?.visibility = if ((repository?.isLoginRequired() == true || useSecondStyle) && isNeedShowRefresh) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onRemove() {
        super.onRemove()
        ThemeManager.removeThemeChangeListener(this)
    }
}
