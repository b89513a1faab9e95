/*
 * Settings page that lists the stored module settings for toggling, with cancel and confirm views
 * in the title bar. onCreate fills the adapter from HuShenSettingConfig. Confirm first reports
 * each toggle that differs from the stored state, then saves the adapter's list only if it
 * changed, then navigates back; cancel just leaves without saving.
 */
package com.evtanix.hq.ui.controller.hushenjing.setting

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.hq.uicomponent.databinding.PageHxHangqingHushenSettingsBinding
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.view.SpecifiedItemDecoration
import com.evtanix.plat.android.R
import java.util.HashMap
import unnamed.SettingsAdapter

class PageHuShenSetting : BasePage<PageHxHangqingHushenSettingsBinding>() {
    /**
     * Assigned in onCreate; the click handlers rely on that having run.
     */
    lateinit var mAdapterHuShen: SettingsAdapter

    private fun onCancelClick(view: View) {
        navigateBack()
    }

    private fun onConfirmClick(view: View) {
        // Reporting must come before saving: once saved, getSettings returns the edited values and
        // no differences would be found.
        reportChangedSettings()
        saveConfig()
        navigateBack()
    }

    private fun reportChangedSettings() {
        val originSettings = HuShenSettingConfig.getSettings()
        mAdapterHuShen.settings.let {
            // Compares by position and only when both lists have the same length. Example: stored
            // [A on, B on] against edited [A on, B off] sends one event for B with status false.
            if (originSettings.size == it.size) {
                originSettings.indices.forEach { index ->
                    if (originSettings[index]?.isEnabled() != it[index]?.isEnabled()) {
                        reportSettingChanged(it[index])
                    }
                }
            }
        }
    }

    fun reportSettingChanged(changed: Setting) {
        val params = HashMap<String, Any>().apply {
            put("button_name", changed.name)
            put("button_status", changed.isEnabled())
        }
        HqCollectUtils.trackParams("hq_3_1_1_68", params)
    }

    private fun createDividerDecoration(): DividerItemDecoration {
        val decoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, R.drawable.hx_hangqing_list_divider)!!
        decoration.setDrawable(drawable)
        return decoration
    }

    private fun createFooterDecoration(recyclerView: RecyclerView): SpecifiedItemDecoration {
        val drawable = ContextCompat.getDrawable(context, R.drawable.hx_hangqing_shape_setting_footer)!!
        // Draws the footer drawable below the last item of the given list.
        return SpecifiedItemDecoration.builder()
            .positionLastOf(recyclerView)
            .orientation(SpecifiedItemDecoration.Orientation.BOTTOM)
            .drawable(drawable)
            .build()
    }

    private fun saveConfig() {
        val settings = mAdapterHuShen.settings
        // List equality compares element by element, so an unchanged list causes no file write.
        if (settings != HuShenSettingConfig.getSettings()) {
            HuShenSettingConfig.saveSettings(settings)
        }
    }

    private fun initTitle() {
        val rightTvTitle = TitleBarUtils.createRightTextView(context, "取消").apply {
            setOnClickListener { onCancelClick(it) }
        }

        val rightIvTitle = LayoutInflater.from(context).inflate(R.layout.hx_hangqing_setting_titleright, null).apply {
            setOnClickListener { onConfirmClick(it) }
        }

        // The default left views are replaced by the cancel text, and the inflated confirm layout
        // goes on the right.
        titleBar.removeLeftViews()
        titleBar.addLeftView(rightTvTitle)
        titleBar.addRightView(rightIvTitle)
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createDividerDecoration())
            addItemDecoration(createFooterDecoration(this))
            mAdapterHuShen = SettingsAdapter()
            adapter = mAdapterHuShen
            mAdapterHuShen.setItems(HuShenSettingConfig.getSettings())
        }
        initTitle()
    }
}
