/*
 * Styles ChartsFragment's period TabLayout and maps the current tab to a quick-setting dialog
 * type. It reads the fragment's TabLayout, inflater and context on every call, so when the tab
 * layout is null each styling call returns without effect. Styled tabs get a TextView from
 * quote_period_item as their custom view, zeroed TabView margins and padding, and pixel sizes
 * taken from dimens. The selected tab is bold in gray_323232 and the others are normal in
 * gray_666666.
 */
package com.evtanix.quotes.core.templatemodule.curve

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout
import com.evtanix.android.component.fenshitab.quicksetting.QuickSettingDialog
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.quotes.core.setting.QuoteConfigure
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel

/**
 * Description:ChartsFragment辅助类
 */
internal class ChartsFragmentHelper(chartsFragment: ChartsFragment) {

    var fragment: ChartsFragment = chartsFragment

    private val tag = "ChartsFragmentUtil"

    private val strategyIdObserver = Observer<String> { strategyId ->
        if (fragment.isKlineAiSignalEnabled()) {
            Logger.tag(tag).info("mStrategyIdChangeListener notifyKlineAiSignalRequest strategyId:{}", strategyId)
            ToolbarViewModel.sharedOf(fragment).notifyKlineAiSignalRequest(true)
            ToolbarViewModel.sharedOf(fragment).notifyKlineAiSignalRequest(false)

        }
    }

    /**
     * Only the three chart tab types map directly; any other tab throws and is caught below, so it
     * gets DAY_5_LINE_CHART.
     */
    fun resolveDialogType(): QuickSettingDialog.DialogType {
        val type: QuickSettingDialog.DialogType = try {
            var currentTab = fragment.getCurrentTab()
            // Under the new API a "more period" tab stands for its selected sub-period. For
            // example, if that selection is a candle chart tab, the result is CANDLE_STICK_CHART.
            if (QuoteConfigure.getInstance().supportsNewApi()) {
                if (currentTab is AbstractTab.MorePeriodChartTab) {
                    currentTab = fragment.getSelectedMorePeriodTab()
                }
            }

            when (currentTab) {
                is AbstractTab.CandleStickChartTab -> QuickSettingDialog.DialogType.CANDLE_STICK_CHART
                is AbstractTab.PriceLineChartTabDay1 -> QuickSettingDialog.DialogType.DAY_1_LINE_CHART
                is AbstractTab.PriceLineChartTabDay5 -> QuickSettingDialog.DialogType.DAY_5_LINE_CHART
                else -> throw IllegalStateException("Unknown tab:$currentTab")
            }
        } catch (e: RuntimeException) {
            Logger.tag(tag).error("Fail to parse tab type", e)
            QuickSettingDialog.DialogType.DAY_5_LINE_CHART
        }
        return type
    }

    fun updateTabsForMarket(selectTabPos: Int) {
        isUsMarket(fragment.getStockInfo5()?.mMarket)
    }

    /**
     * True only when marketId exactly equals an entry of ChartsFragment.MARKET_IDS; null, empty
     * and "--" give false.
     */
    private fun isUsMarket(marketId: String?): Boolean {
        if (!TextUtils.isEmpty(marketId) && "--" != marketId) {
            for (marketSuffix in ChartsFragment.MARKET_IDS) {
                if (TextUtils.equals(marketSuffix, marketId)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Restyles indices 0 to tabCount-1 against the selected position; a null tab layout counts as
     * zero tabs.
     */
    fun styleAllTabs(selectTabPos: Int) {
        val count = fragment.getTabLayout()?.tabCount ?: 0
        for (i in 0 until count) {
            styleTab(selectTabPos, i)
        }
    }

    @SuppressLint("RestrictedApi")
    fun styleTab(selectTabPos: Int, i: Int) {
        val tab: TabLayout.Tab = fragment.getTabLayout()?.getTabAt(i) ?: return

        // Only a tab without a custom view gets a view inflated and sized here. An existing custom
        // view keeps its sizing and changes only colour and weight.
        val tabTextView: TextView? = if (tab.customView == null) {
            (fragment.layoutInflater.inflate(
                R.layout.quote_period_item,
                tab.view,
                false
            ) as TextView?).also { baseTabView ->
                baseTabView?.text = tab.text
                // With the TabView's own margins and padding at zero, the 12dp padding on the text
                // is the only horizontal spacing.
                val tabView:TabLayout.TabView = tab.view
                val tabParams = tabView.layoutParams as LinearLayout.LayoutParams
                tabParams.leftMargin = 0
                tabParams.rightMargin = 0
                tabView.setPadding(0, 0, 0, 0)
                tabView.layoutParams = tabParams
                baseTabView?.setPadding(
                    HXUISystemDimensHelper.getDimensionPixelSize(
                        Utils.getApp(), R.dimen.hxui_dp_12),
                    0, HXUISystemDimensHelper.getDimensionPixelSize(
                        Utils.getApp(), R.dimen.hxui_dp_12), 0)
                // The unit is raw pixels because getDimensionPixelSize has already converted the
                // dimen to px.
                baseTabView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    HXUISystemDimensHelper.getDimensionPixelSize(
                        Utils.getApp(), R.dimen.hxui_dp_14).toFloat())
                tab.customView = baseTabView
            }
        } else {
            tab.customView as TextView?
        }
        // For example, with selectTabPos 2 only index 2 is dark and bold.
        tabTextView?.setTextColor(
            if (selectTabPos == i) {
                ThemeManager.getColor(fragment.context, R.color.gray_323232)
            } else {
                ThemeManager.getColor(fragment.context, R.color.gray_666666)
            })
        tabTextView?.typeface =
            if (i == selectTabPos) Typeface.defaultFromStyle(Typeface.BOLD)
            else Typeface.defaultFromStyle(Typeface.NORMAL)
    }


    fun resetTabStyle(position: Int) {
        val tabLayout = fragment.getTabLayout() ?: return
        val tabCount = tabLayout.tabCount
        // Out-of-range positions are ignored; with 4 tabs only 0 to 3 pass.
        if (tabCount == 0 || position < 0 || position > tabCount - 1) {
            return
        }
        val tab = tabLayout.getTabAt(position) ?: return
        val tabView = tab.view ?: return
        val tabTextView = getTabTextView(tab, tabView) ?: return
        fragment.initTabTextView(tabTextView)
        tabTextView.setTextColor(ThemeManager.getColor(fragment.context, R.color.gray_666666))
        tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // An identity check: only a freshly inflated view needs the tab text copied and to be
        // installed.
        if (tab.customView !== tabTextView) {
            tabTextView.text = tab.text
            tab.customView = tabTextView
        }
    }

    @SuppressLint("RestrictedApi")
    fun setLastTabTitle(tab: AbstractTab, adapter: ChartsAdapter) {
        val tabLayout = fragment.getTabLayout() ?: return
        // An empty adapter gives index -1, for which getTabAt returns null, so the method returns.
        val tab1 = tabLayout.getTabAt(adapter.count - 1) ?: return
        val tabView = tab1.view ?: return
        val tabTextView = getTabTextView(tab1, tabView) ?: return
        fragment.initTabTextView(tabTextView)
        // The tab is shown with selected styling and 13dp padding, where styleTab uses 12dp.
        tabTextView.text = tab.getTitle()
        tabTextView.setTextColor(ThemeManager.getColor(fragment.context, R.color.gray_323232))
        tabTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val tabParams = tabView.layoutParams as LinearLayout.LayoutParams
        tabParams.leftMargin = 0
        tabParams.rightMargin = 0
        tabView.setPadding(0, 0, 0, 0)
        tabView.layoutParams = tabParams
        tabTextView.setPadding(
            HXUISystemDimensHelper.getDimensionPixelSize(
                Utils.getApp(), R.dimen.hxui_dp_13),
            0, HXUISystemDimensHelper.getDimensionPixelSize(
                Utils.getApp(), R.dimen.hxui_dp_13), 0)
        tabTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(
                Utils.getApp(), R.dimen.hxui_dp_14).toFloat())
        tabLayout.getTabAt(adapter.count - 1)?.customView = tabTextView
    }

    /**
     * Reuses the custom view only when it is a TextView; otherwise it inflates a new, unattached
     * one.
     */
    private fun getTabTextView(tab: TabLayout.Tab, tabView: ViewGroup): TextView? {
        return if (tab.customView !is TextView) {
            fragment.layoutInflater.inflate(R.layout.quote_period_item, tabView, false) as TextView?
        } else {
            tab.customView as TextView?
        }
    }

    fun onShow() {
    }



    fun onHide() {
    }


}
