/*
 * Builds a user-configurable, vertically stacked set of market modules inside a scroll view and
 * forwards page lifecycle calls to them. onPageFinishInflate and every onForeground read the
 * module settings from HuShenSettingConfig, and addModuleViews rebuilds the container only when
 * they differ from the last applied list. Each enabled setting is inflated into an
 * IHuShenComponent and added to both the container and the components list, which the lifecycle
 * methods iterate. Each module also gets its own scroll-stop visibility tracking, and a summary
 * module's update-time view is passed to a later public-disclosure module. An edit button always
 * ends the stack, and onRemove empties the settings so the next refresh rebuilds from scratch.
 */
package com.evtanix.hq.ui.controller.hushenjing

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.ui.Component
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.ui.controller.hushenjing.setting.HuShenSettingConfig
import com.evtanix.hq.uicomponent.hushen.IHuShenComponent
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.hushen.profile.ProfileComponent
import com.evtanix.hq.uicomponent.hushen.publicdisclosure.PublicDisclosureComponent
import com.evtanix.hq.uicomponent.hushen.summary.SummaryComponent
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.view.HXUICustomObservableScrollView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import java.util.ArrayList

class HuShenJingModuleContainer(context: Context, attrs: AttributeSet?) : HXUILinearLayout(context, attrs),
    Component {
    /**
     * These three lateinit fields are set in onPageFinishInflate, which must therefore run before
     * refreshModules, onForeground or onRemove touch them.
     */
    private lateinit var containerLayout: LinearLayout
    private lateinit var scrollViewLayout: HXUICustomObservableScrollView
    private lateinit var hxuiController: HXUIController

    /**
     * The last applied settings list; refreshModules compares new settings against it, and an
     * empty list means nothing was built.
     */
    private var settings: List<Setting> = listOf()

    /**
     * Asked to request again on every onForeground.
     */
    private var tradeStateClient = TradeStateClient()

    // This list is used to manage component's lifecycle.
    private val components = ArrayList<IHuShenComponent>()

    private val inflater: LayoutInflater

    /**
     * Read from the HXUIElder styleable (default false). When it is true, modules that have an
     * elder layout use that layout instead.
     */
    private var isElder = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder)
        isElder = typedArray.getBoolean(R.styleable.HXUIElder_isElder, false)
        typedArray.recycle()

        inflater = LayoutInflater.from(context)
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    /**
     * Forwarded in the order the modules were added to the container.
     */
    override fun onActivity() {
        components.forEach {
            it.onActivity()
        }
    }

    override fun onBackground() {
        HqCollectUtils.trackPageWithName("page_close", "hangqing_dapan_hushenjing", "行情-大盘-沪深京")
        components.forEach {
            it.onBackground()
        }
    }

    /**
     * Modules are refreshed before forwarding, so components built by this refresh also receive
     * onForeground.
     */
    override fun onForeground() {
        HqCollectUtils.trackPageWithName("page_open", "hangqing_dapan_hushenjing", "行情-大盘-沪深京")
        tradeStateClient.request()
        refreshModules()

        components.forEach {
            it.onForeground()
        }
    }

    /**
     * The comparison uses List equality, so whether a rebuild happens depends on how Setting
     * defines equals. Any exception while loading or building is printed and swallowed.
     */
    private fun refreshModules() {
        try {
            val newSettings = HuShenSettingConfig.getSettings()
            if (settings != newSettings) {
                containerLayout.removeAllViews()
                components.clear()
                addModuleViews(newSettings)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resetting settings to empty makes the next refreshModules see a change and rebuild, unless
     * the new settings are also empty.
     */
    override fun onRemove() {
        settings = listOf()

        components.forEach {
            it.onRemove()
        }

        containerLayout.removeAllViews()
        components.clear()
    }

    /**
     * Caches the controller for the modules' own onPageFinishInflate calls and binds the container
     * and scroll view before the first build.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController) {
        this.hxuiController = hxuiController
        containerLayout = findViewById(R.id.ll_container)
        scrollViewLayout = findViewById(R.id.hxui_scroll_view)

        refreshModules()
    }

    /**
     * Always returns 0.
     */
    override fun OnNotifyProcess(url: String?): Int {
        return 0
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    /**
     * The settings are stored first, so a later refresh compares against them even if the loop
     * stops early.
     */
    private fun addModuleViews(settings: List<Setting>) {
        this.settings = settings

        val enabledSettings = HuShenSettingConfig.getEnabledModules(settings)

        // The summary module's update-time view is remembered here. A disclosure module receives
        // it only if a summary module came earlier in the enabled order.
        var publicDisclosureView: View? = null
        // Counts modules already added, so it equals the module's 0-based slot in the container.
        // For example, summary at 0, another module at 1 and disclosure at 2 gives setPosition(2).
        var publicDisclosurePosition: Int = 0
        for (setting in enabledSettings) {
            val component: IHuShenComponent
            val layoutId = setting.elderLayoutId
            // The elder layout is used only in elder mode and only when it is non-zero. Otherwise
            // the normal layout is used, and if that is also 0 the whole method returns, so no
            // later modules and no edit button are added.
            if (isElder && layoutId != 0) {
                component = inflater.inflate(layoutId, null) as IHuShenComponent
            } else {
                val layoutId = setting.layoutId
                if (layoutId != 0) {
                    component = inflater.inflate(layoutId, null) as IHuShenComponent
                } else {
                    return
                }
            }
            // 所有的view都支持onPageFinishInflate回调。
            component.onPageFinishInflate(hxuiController)

            // 添加View
            containerLayout.addView(component.getItemView(context))
            // Registered for lifecycle forwarding only after its view is in the container.
            components.add(component)

            when (component) {
                is SummaryComponent -> {
                    // 大盘概要, 获取时间更新时间TextView。
                    val updateTimeView = component.findViewById<View>(R.id.disclosure_update_text)
                    publicDisclosureView = updateTimeView
                }
                is PublicDisclosureComponent -> {
                    // 把更新时间TextView和位置Position告诉PublicDisclosureComponent。
                    publicDisclosureView?.let {
                        component.setUpdateView(it as TextView)
                    }
                    component.setPosition(publicDisclosurePosition)
                }
            }
            // Incremented for every added module, not only for summary or disclosure modules.
            publicDisclosurePosition += 1

            // 添加HXUICustomObservableScrollView setOnScrollStopListener for tracking.
            addOnScrollChangedListener(scrollViewLayout, component.getItemView(context), component.getModule().name)
        }

        // Appended after all modules. A tap records the button click and then goes to frame 7100.
        val editButton = inflater.inflate(R.layout.hx_hangqing_module_bj, null)
        editButton.setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_48", "模块编辑")
            HqCoreUtils.gotoAction(EQGotoFrameAction(1, 7100))
        }
        containerLayout.addView(editButton)
    }

    /**
     * One listener is added per module, and each scroll stop re-evaluates every module. Each stop
     * therefore sends view_open or view_close for each one, even if its visibility has not
     * changed.
     */
    private fun addOnScrollChangedListener(scrollView: HXUICustomObservableScrollView, view: View, title: String) {
        scrollView.addOnScrollChangedListener(object : HXUICustomObservableScrollView.OnScrollStopListener {
            override fun onScrollStop() {
                val scrollBounds = Rect()
                // getLocalVisibleRect then fills the rect with the part of the view that is
                // visible and returns true when any part of it is showing.
                scrollView.getDrawingRect(scrollBounds)
                // Compare the scrollView and the inner view.
                if (view.getLocalVisibleRect(scrollBounds)) {
                    // Any portion of the view is visible.
                    if (view is ProfileComponent) {
                        // HANDLE WITH SPECIAL CASE: Profile Component
                        val specialCaseTitle = context.resources.getString(R.string.hx_hangqing_hsj_zdt_diff)
                        // Profile modules are reported under a fixed string resource title instead
                        // of the module name.
                        HqCollectUtils.trackModule(
                            "view_open",
                            "hangqing_dapan_hushenjing",
                            "行情-大盘-沪深京",
                            specialCaseTitle
                        )
                    } else {
                        HqCollectUtils.trackModule("view_open", "hangqing_dapan_hushenjing", "行情-大盘-沪深京", title)
                    }

                } else {
                    // The view is fully invisible.
                    if (view is ProfileComponent) {
                        // HANDLE WITH SPECIAL CASE: Profile Component
                        val specialCaseTitle = context.resources.getString(R.string.hx_hangqing_hsj_zdt_diff)
                        // Uses the same fixed title as the view_open case, so the open and close
                        // events for the profile module match.
                        HqCollectUtils.trackModule(
                            "view_close",
                            "hangqing_dapan_hushenjing",
                            "行情-大盘-沪深京",
                            specialCaseTitle
                        )
                    } else {
                        HqCollectUtils.trackModule("view_close", "hangqing_dapan_hushenjing", "行情-大盘-沪深京", title)
                    }
                }
            }
        })
    }

}
