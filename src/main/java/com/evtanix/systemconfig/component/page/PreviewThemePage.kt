/*
 * Lets the user pick a day or night theme by tapping one of two images. Each tap stores the mode
 * and applies it at once through ThemeManager.
 */
package com.evtanix.systemconfig.component.page

import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.lib.utils.SPUtils
import com.evtanix.systemconfig.databinding.SystemconfigPagePreviewThemeBinding

@HXPageEntryPoint
class PreviewThemePage : Hilt_PreviewThemePage(){

    override val viewBinding: SystemconfigPagePreviewThemeBinding by ViewBindingLazy(SystemconfigPagePreviewThemeBinding::class, this, null)

    private fun initView(){
        viewBinding.apply {
            ivNightTheme.setOnClickListener {
                setThemeMode(1)
            }

            ivDayTheme.setOnClickListener {
                setThemeMode(0)
            }
        }
    }

    /**
     * Mode 0 is day and 1 is night, matching the click handlers. The value is written to the
     * "_sp_system_theme" store before ThemeManager.changeMode runs.
     */
    fun setThemeMode(mode: Int) {
        SPUtils.getInstance("_sp_system_theme").putInt("system_theme", mode)
        ThemeManager.changeMode(mode)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }
}
