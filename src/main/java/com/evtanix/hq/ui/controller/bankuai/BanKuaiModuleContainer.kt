/*
 * Hosts the sector modules of the market overview page inside a scroll view. After inflation it
 * reads the stored module settings, builds one component per enabled module plus a fixed commodity
 * footer, and forwards lifecycle calls to those components. On each foreground it reads the
 * settings again and rebuilds the module list only when they differ from the ones last built. Page
 * open and close events are tracked on foreground and background, and each module that has a title
 * gets a scroll-stop listener that tracks whether it is on screen. onPageFinishInflate must run
 * first, since it sets the lateinit views and the elder-layout flag that the other methods rely
 * on.
 */
package com.evtanix.hq.ui.controller.bankuai

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.android.ui.Component
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.ui.controller.bankuai.setting.BanKuaiSettingConfig
import com.evtanix.hq.uicomponent.bankuai.AbsBanKuaiComponent
import com.evtanix.hq.uicomponent.bankuai.Setting
import com.evtanix.hq.uicomponent.bankuai.goods.GoodsComponent
import com.evtanix.hq.uicomponent.view.HXUICustomObservableScrollView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.inflateLayout
import java.util.HashMap

class BanKuaiModuleContainer(context: Context, attrs: AttributeSet) : HXUILinearLayout(context, attrs), Component {
    private lateinit var containerLayout: LinearLayout
    private lateinit var scrollViewLayout: HXUICustomObservableScrollView
    private lateinit var hxuiController: HXUIController
    /**
     * Components in the order their views were added to containerLayout; lifecycle calls are
     * forwarded in this same order.
     */
    private val components: ArrayList<AbsBanKuaiComponent> = ArrayList()

    /**
     * 每次页面前台，都会判断是否有新的变更
     */
    private var settings: List<Setting> = emptyList()

    override fun parseRuntimeParam(param: EQParam?) {
        // do nothing
    }

    override fun OnNotifyProcess(url: String?): Int {
        return 0
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    private fun updateSettings() {
        try {
            val newSettings = BanKuaiSettingConfig.getSettings()
            // List equality compares element by element, so a change in order or enabled state
            // triggers a full rebuild, while identical settings keep the existing views and
            // components.
            if (settings != newSettings) {
                containerLayout.removeAllViews()
                components.clear()
                // 模块设置发生了变更 更新模块视图
                updateModules(newSettings)
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, so a rebuild that throws part way leaves only
            // the views added before the failure.
            e.printStackTrace()
        }
    }

    override fun onActivity() {
        for (component in components) {
            component.onActivity()
        }
    }

    override fun onBackground() {
        HqCollectUtils.trackPageWithName(
                "page_close", "hangqing_dapan_bankuai", "行情-大盘-板块")
        for (component in components) {
            component.onBackground()
        }
    }

    override fun onForeground() {
        HqCollectUtils.trackPageWithName(
                "page_open", "hangqing_dapan_bankuai", "行情-大盘-板块")
        // 检查模块设置变更
        updateSettings()
        // updateSettings runs before this loop, so components created by a rebuild also receive
        // onForeground.
        for (component in components) {
            component.onForeground()
        }
    }

    override fun onRemove() {
        settings = emptyList()
        for (component in components) {
            component.onRemove()
        }
        // Views are cleared only after the components have had onRemove. Because settings are
        // emptied, the next updateSettings rebuilds from scratch unless the loaded settings are
        // also empty.
        containerLayout.removeAllViews()
        components.clear()
    }

    /**
     * Tracking titles per module, filled in init. Only modules listed here get a visibility
     * listener in updateModules.
     */
    private val moduleTitles: HashMap<Module, String> = HashMap()

    private fun updateModules(settings: List<Setting>) {
        this.settings = settings
        scrollViewLayout.onScrollChangeListener = object :
                HXUICustomObservableScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
            ) {
            }
        }
        // 创建模块
        for (module in BanKuaiSettingConfig.getEnabledModules(settings)) {
            // A module with a zero layout id in either variant gets no view and is skipped.
            // Otherwise inflateLayout picks the normal or elder layout by elderVersion, and the
            // result is cast to AbsBanKuaiComponent.
            val view = if (module.layoutId == 0 || module.layoutIdElder == 0) null
            else {
                inflateLayout(
                        context, module.layoutId, module.layoutIdElder,
                        null, false, elderVersion
                ) as AbsBanKuaiComponent
            }
            if (view != null) {
                // The component receives the controller before its item view is added and before
                // it is registered for lifecycle calls.
                view.onPageFinishInflate(hxuiController)
                containerLayout.addView(view.getItemView(context))
                components.add(view)
                if (moduleTitles.containsKey(module)) {
                    addOnScrollChangedListener(
                            scrollViewLayout,
                            view.getItemView(context),
                            moduleTitles[module]
                    )
                }
            }
        }
        // The commodity footer is appended after all module views on every rebuild, whatever the
        // settings. It is not added to components, so it gets no lifecycle calls.
        val goods = inflateLayout(
                context,
                R.layout.hx_hangqing_module_bj,
                R.layout.hx_hangqing_module_bj_elder,
                null, false, elderVersion
        )
        goods.setOnClickListener { HqCoreUtils.gotoAction(EQGotoFrameAction(1, 7101)) }
        containerLayout.addView(goods)
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
        this.hxuiController = hxuiController
        containerLayout = findViewById(R.id.ll_container)
        scrollViewLayout = findViewById(R.id.hxui_scroll_view)
        // 检测适老化版本
        elderVersion = HQRuntime.getHQService(ElderVersionManagerService::class.java).isElderVersion
        updateSettings()
    }

    private var elderVersion: Boolean = false

    init {
        moduleTitles[Module.INDUSTRY] = "行业板块"
        moduleTitles[Module.CONCEPT] = "概念板块"
        moduleTitles[Module.STYLE] = "风格板块"
        moduleTitles[Module.REGION] = "地域板块"
        moduleTitles[Module.GOODS] = "商品联动"
        moduleTitles[Module.PROSPERITY] = "AI板块景气度"
    }

    private fun addOnScrollChangedListener(
            scrollView: HXUICustomObservableScrollView,
            view: View,
            title: String?
    ) {
        scrollView.addOnScrollChangedListener(object : HXUICustomObservableScrollView.OnScrollStopListener {
            override fun onScrollStop() {
                val scrollBounds = Rect()
                // 获取ScrollView在父容器中的位置信息
                scrollView.getDrawingRect(scrollBounds)
                // getLocalVisibleRect overwrites scrollBounds with the view's own visible area and
                // returns whether any part of the view is visible, so each scroll stop reports
                // either an open or a close event for the module.
                val leftBounds = view.getLocalVisibleRect(scrollBounds)
                if (leftBounds) {
                    if (title != null) {
                        HqCollectUtils.trackModule(
                                "view_open",
                                "hangqing_dapan_bankuai", "行情-大盘-板块", title
                        )
                    }
                    // A GoodsComponent view also reports a separate page event for the
                    // commodity-linkage page, in both the visible and the hidden branch.
                    if (view is GoodsComponent) {
                        HqCollectUtils.trackPageWithName(
                                "page_open", "hangqing_bankuai_shangpinliandong", "行情-板块-商品联动")
                    }
                } else { // view被父容器遮住了
                    if (title != null) {
                        HqCollectUtils.trackModule(
                                "view_close",
                                "hangqing_dapan_bankuai", "行情-大盘-板块", title
                        )
                    }
                    if (view is GoodsComponent) {
                        HqCollectUtils.trackPageWithName(
                                "page_close", "hangqing_bankuai_shangpinliandong", "行情-板块-商品联动")
                    }
                }
            }
        }
        )
    }

}
