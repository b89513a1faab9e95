/*
 * Shows the sector module settings in a list for the user to toggle, starting from
 * BanKuaiSettingConfig.getSettings. The cancel button leaves without saving. The confirm button
 * first reports each toggled module to analytics, then saves the adapter's settings if they differ
 * from the stored ones, then goes back.
 */
package com.evtanix.hq.ui.controller.bankuai.setting

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.hq.uicomponent.bankuai.Setting
import com.evtanix.hq.uicomponent.databinding.PageHxHangqingBankuaiSettingsBinding
import com.evtanix.hq.uicomponent.view.SpecifiedItemDecoration
import com.evtanix.plat.android.R
import java.util.HashMap

class PageBankuaiSetting : BasePage<PageHxHangqingBankuaiSettingsBinding>() {
    private lateinit var mAdapter: BanKuaiSettingAdapter
    override fun onCreate() {
        super.onCreate()
        val recyclerView = viewBinding.recyclerView
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(createDivider())
            // The footer drawable is drawn below the last item only.
            addItemDecoration(createFooterDecoration(this))
            mAdapter = BanKuaiSettingAdapter(context)
            adapter = mAdapter
        }
        mAdapter.setSettings(BanKuaiSettingConfig.getSettings())
        initTitle()
    }

    private fun initTitle() {
        // create and set left title view
        val leftTextView: View = TitleBarUtils.createRightTextView(context, "取消")
        leftTextView.setOnClickListener { v: View? ->
            navigateBack()
        }

        // create and set right title view
        val rightImageView: View = LayoutInflater.from(context)
                .inflate(R.layout.hx_hangqing_setting_titleright, null)
        rightImageView.setOnClickListener { v: View? ->
            reportChangedSettings()
            saveConfig()
            navigateBack()
        }

        titleBar.removeLeftViews()
        titleBar.addLeftView(leftTextView)
        titleBar.addRightView(rightImageView)
    }

    private fun saveConfig() {
        val newSettings = mAdapter.getSettings()
        val oldSettings = BanKuaiSettingConfig.getSettings()
        // Equal lists mean nothing changed, so the file is not rewritten.
        if (newSettings == oldSettings) return
        // 页面关闭时保存设置变更
        BanKuaiSettingConfig.saveSettings(newSettings)
    }

    private fun reportChangedSettings() {
        val oldSettings = BanKuaiSettingConfig.getSettings()
        val newSettings = mAdapter.getSettings()
        // Settings are compared by position, so nothing is reported when the counts differ.
        // Example: stored [A on, B on] and edited [A on, B off] report only B, with status false.
        if (oldSettings.size != newSettings.size) return
        for (index in oldSettings.indices) {
            val old = oldSettings[index]?.isEnabled()
            val new = newSettings[index]?.isEnabled()
            if (old != new) {
                reportSettingChange(newSettings[index])
            }
        }
    }

    private fun createDivider(): DividerItemDecoration {
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(
                ContextCompat.getDrawable(context, R.drawable.hx_hangqing_list_divider)!!
        )
        return decoration
    }

    private fun createFooterDecoration(recyclerView: RecyclerView): SpecifiedItemDecoration {
        return SpecifiedItemDecoration.builder()
                .positionLastOf(recyclerView)
                .orientation(SpecifiedItemDecoration.Orientation.BOTTOM)
                .drawable(
                        ContextCompat.getDrawable(
                                context,
                                R.drawable.hx_hangqing_shape_setting_footer
                        )!!
                )
                .build()
    }

    private fun reportSettingChange(changed: Setting) {
        val map = HashMap<String, Any>()
        map["button_name"] = changed.getName()
        map["button_status"] = changed.isEnabled()
        // Each changed module is sent as its name plus its new enabled state.
        HqCollectUtils.trackParams("hq_3_2_5_1", map)
    }

}
