/*
 * Confirms that fingerprint login was enabled, with a title bar whose left views are removed and a
 * right-side "完成" text button. Tapping that button calls navigateBack.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

import android.view.View
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogFingerprintOpenSuccessBinding
import com.evtanix.plat.android.R

/**
 * 指纹登录开启成功页面
 */
class FingerprintOpenSuccessPage : BasePage<HxWtLoginDialogFingerprintOpenSuccessBinding>() {
    /**
     * 创建时触发
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
    }

    private fun initTitle() {
        val view = TitleBarUtils.createRightTextView(context, "完成")
        view.setOnClickListener {
            onCompleteClick(it)
        }
        (view as TextView).setTextColor(ThemeManager.getColor(context, R.color.hxui_text_color_primary))
        titleBar.addRightView(view)
        // Removing the left views leaves the right button as the title bar's only way out.
        titleBar.removeLeftViews()
    }

    private fun onCompleteClick(view: View?) {
        navigateBack()
    }
}
