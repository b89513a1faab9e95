/*
 * Lets the user pick an app font grade on a slider, previews it with an image, and applies it when
 * the page is left with Back. The slider callback stores the chosen grade in fontSize and swaps
 * the preview; Back then compares it with the current grade and applies it with a toast. fontSize
 * stays 0 until the user moves the slider, and that 0 means nothing chosen throughout. On the
 * first visit a preference flag is written and, if the application grade differs from 2, the
 * slider is later asked to animate to a recommended position in onForeground.
 */
package com.evtanix.component.setting.fontsetting

import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewGroup
import com.evtanix.HXConfiguration
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.BasePage
import com.evtanix.component.setting.fontsetting.databinding.PageAppFontSettingBinding
import com.evtanix.lib.hxui.font.HXUIFontSettingConstants
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class FontSettingPage :
    BasePage<PageAppFontSettingBinding>() {

    /**
     * Keyed by grade value; a grade missing from this map leaves the preview image unchanged.
     */
    private val fontPreviewDrawables = mapOf(
        1 to R.drawable.hx_font_preview_smaller,
        2 to R.drawable.hx_font_preview_mormal,
        4 to R.drawable.hx_font_preview_large_level1,
        8 to R.drawable.hx_font_preview_large_level2,
        16 to R.drawable.hx_font_preview_large_level3
    )
    private var fontSize = 0
    private var shouldRecommendFont = false

    override fun onCreate() {
        super.onCreate()
        initView()
        viewBinding.fontSetBar.setOnFontChangeListener { pos ->
            onFontChange(pos)
        }
        // The slider position is one-based: a grade at index 1 of GRADE_LIST gives position 2, and
        // a grade not in the list falls back to position 2.
        val firstIndex = HXUIFontSettingConstants.GRADE_LIST.indexOf(HXUIFontSettingHelper.currentGrade)
        viewBinding.fontSetBar.setSliderGrade(if (firstIndex < 0) 2 else firstIndex + 1)
        // Only the preview is set here; fontSize stays 0, so pressing Back without touching the
        // slider applies nothing.
        applyPreviewImage(HXUIFontSettingHelper.currentGrade)
        val userKnowPagePreference = SPUtils.getInstance(SP_NAME_FONT_SETTING)
        // Marks the first visit at once, so the recommendation is set up only the first time this
        // page is created.
        if (!userKnowPagePreference.getBoolean(KEY_USER_KNOW_PAGE, false)) {
            userKnowPagePreference.putBoolean(KEY_USER_KNOW_PAGE, true)
            // 如果当前字体大小不是推荐大小，需要在弹柱从0位置到推荐位置进行动画运行，所以后续需要在onForeground()中进行适配。
            shouldRecommendFont =
                HXUIFontSettingHelper.getGradeForApplication(Utils.getApp()) != 2
        }
    }

    override fun onForeground() {
        super.onForeground()
        // The flag is not cleared in this class, so the recommendation is sent again on every
        // foreground of this page instance.
        if (shouldRecommendFont) {
            viewBinding.fontSetBar.setRecommendGrade(
                when (HXUIFontSettingHelper.getGradeForApplication(Utils.getApp())) {
                    1 -> 1
                    2 -> 2
                    4 -> 3
                    8 -> 4
                    16 -> 5
                    else -> 2
                }
            )
        }
        // The 200 ms delay postpones taking focus until after the foreground work is posted.
        GlobalHandler.postDelayed({
            requestRootFocus()
        }, 200)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The base handling runs first, then this page applies any change, and true is
            // returned so Back is always consumed here.
            super.onKeyDown(keyCode, event)
            if (isFontChanged()) {
                if (isSetDenied()) {
                    HXToast.makeText(
                        context,
                        context.getString(R.string.hx_font_setting_set_deny),
                        HXToast.DURATION_MEDIUM
                    ).show()
                } else {
                    applyFontSetting()
                    HXToast.makeText(
                        context,
                        context.getString(R.string.hx_font_setting_set_succ),
                        HXToast.DURATION_LONGEST
                    ).show()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onFontChange(pos: Int) {
        // Positions outside GRADE_LIST are logged and leave fontSize as it was.
        if (pos >= 0 && pos < HXUIFontSettingConstants.GRADE_LIST.size) {
            val oldFontSize = fontSize
            val newFontSize = HXUIFontSettingConstants.GRADE_LIST[pos]
            fontSize = newFontSize
            // Redrawing is skipped when the slider reports the grade already stored.
            if (newFontSize != oldFontSize) {
                applyPreviewImage(newFontSize)
            } else {
                Logger.e(LOG_TAG, "FontSettingPage_OnFontChange(): font no change -> $newFontSize ")
            }
            return
        }
        Logger.e(LOG_TAG, "FontSettingPage_OnFontChange(): error font grade with -> $pos ")
    }

    private fun initView() {
        viewBinding.fontTopTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            HXUISystemDimensHelper.getDimensionFromRes(
                context,
                R.dimen.hxui_dp_28
            )
        )

        val topMargin = HXUISystemDimensHelper.getDimensionPixelSize(
            context,
            R.dimen.hxui_dp_40
        )
        // The top and bottom margins both get the same dimension; they are only set when the
        // view's params support margins.
        if (viewBinding.fontTopTextView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams =
                viewBinding.fontTopTextView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin
            layoutParams.bottomMargin = topMargin
        }

        // This mutates the image's existing layout params in place; the variable is then reused
        // for the slider's params.
        var layoutParams = viewBinding.fontSettingContentImg.layoutParams
        layoutParams.height = (HXUISystemDimensHelper.getDimensionPixelSize(
            context,
            R.dimen.hxui_dp_250
        ))

        if (viewBinding.fontSetBar.layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = HXUISystemDimensHelper.getDimensionPixelSize(
                context,
                R.dimen.hxui_dp_15
            )
            layoutParams = viewBinding.fontSetBar.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
        }
    }

    fun applyPreviewImage(fontSize: Int) {
        when {
            // Zero is the no-selection marker, so nothing is loaded for it.
            fontSize == 0 -> {
                Logger.e(LOG_TAG, "FontSettingPage_notifyAdapter(): font no change.")
                return
            }
            else -> {
                Logger.info(LOG_TAG, "FontSettingPage_notifyAdapter(): font change to $fontSize")
                // ThemeManager resolves the themed variant of the drawable before it is shown.
                fontPreviewDrawables.get(fontSize)?.apply {
                    viewBinding.fontSettingContentImg.setImageResource(
                        ThemeManager.getDrawableRes(
                            context, this
                        )
                    )
                }
            }
        }
    }

    /**
     * True only when a grade was picked and it differs from the current one: with current grade 2,
     * picking 4 gives true, picking 2 gives false.
     */
    fun isFontChanged() = (fontSize != 0 && fontSize != HXUIFontSettingHelper.currentGrade)

    fun isSetDenied(): Boolean {
        return false
    }

    fun applyFontSetting() {
        //  原始字号   =>  设置字号  => ...
        Logger.e(
            LOG_TAG,
            "FontSettingPage_sourceFontSetting(): original font is -> " + HXUIFontSettingHelper.currentGrade + " , set font -> $fontSize "
        )
        // Checked again so a direct call with no pending change does nothing.
        if (isFontChanged()) {
            // The callback refreshes the status bar height across the controller stacks and then
            // pushes a new configuration to the current UI manager, skipped if the service or its
            // manager is null.
            HXUIFontSettingHelper.applyFontGrade(Utils.getApp(), fontSize) {
                BarUtils.refreshStatusBarHeight(uiManager.controllerStacks, false)
                Router.getService(IHXUiManagerService::class.java)
                    ?.curUiManager
                    ?.applyConfiguration(HXConfiguration().setUiMode(1))
            }
        }
    }

    private fun requestRootFocus() {
        // Focusable in touch mode is needed for requestFocus to succeed while the device is in
        // touch mode.
        viewBinding.root.isFocusableInTouchMode = true
        viewBinding.root.requestFocus()
    }

    companion object {
        const val LOG_TAG = "AM_FONT"
        /**
         * Preference file and key that hold the first-visit flag read in onCreate.
         */
        const val SP_NAME_FONT_SETTING = "sp_name_font_setting"
        const val KEY_USER_KNOW_PAGE = "sp_key_font_user_know_page"
        const val KEY_APP_FONT_SIZE = "app_font_size"
    }
}
