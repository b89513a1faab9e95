/*
 * Builds a dialog whose window is styled either as a full-screen overlay or as a bottom-anchored
 * sheet, chosen by dialogType when onCreate runs. onCreate styles the window first, and that step
 * also installs rootLayout as the content view. It then takes customView, or asks the overridable
 * createContentView for one, and adds it into rootLayout. Set dialogType, gravity and
 * backgroundColor before the dialog is created, because they are only read during onCreate and its
 * helpers. Display-size and status-bar helpers feed the full-screen sizing.
 * createContentLayoutParams walks the context to the host Activity so the content can clear its
 * bottom system-bar inset.
 */
package com.evtanix.android.framework.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.evtanix.lib.utils.KeyboardUtils
import com.evtanix.lib.utils.RomUtils
import com.evtanix.plat.android.R

open class HXUIFrameworkDialog(context: Context) : Dialog(
    context,
    R.style.hxui_framework_dialog_support_dialog_style
) {

    /**
     * Becomes the window content in both styles; customView is added into it rather than set as
     * content directly.
     */
    val rootLayout: FrameLayout = FrameLayout(context)

    //背景色
    var backgroundColor: Int =
        context.resources.getColor(R.color.hxui_framework_dialog_support_default_dialog_bg)

    // 自定义内容视图
    var customView: View? = null

    //对话框类型
    var dialogType: Type = Type.Bottom

    // 对齐方式
    var gravity: Int = Gravity.BOTTOM

    // 是否可以点击外部
    var notTouchModel: Boolean = false
        set(value) {
            // Toggles FLAG_NOT_TOUCH_MODAL on the live window at once; applyBottomWindow sets the
            // flag again on create, whatever this field holds.
            field = value
            if (value) {
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { applyWindowStyle(it) }

        // A view assigned before showing takes precedence; createContentView may return null,
        // which leaves rootLayout empty.
        if (customView == null) {
            customView = createContentView(rootLayout)
        }

        customView?.let {
            // 没有布局参数时使用默认布局参数
            if (it.layoutParams == null) {
                // Views without layout params get full-width, wrap-height params with the
                // configured gravity and a bottom margin for the host's system-bar inset.
                rootLayout.addView(it, createContentLayoutParams())
            } else {
                rootLayout.addView(it)
            }
        }
    }

    private fun applyWindowStyle(window: Window) {
        when (dialogType) {
            Type.FullScreen -> {
                applyFullScreenWindow(window)
            }

            Type.Bottom -> {
               applyBottomWindow(window)
            }
            else -> {

            }
        }
    }

    private fun applyFullScreenWindow(window: Window) {
        //去掉window背景
        window.setBackgroundDrawable(null)
        //去掉decorView默认padding
        window.getDecorView().setPadding(0, 0, 0, 0)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        //软键盘弹出时调整布局大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //布局延伸到状态栏下方
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        val height = getScreenHeight(getContext())
        // Height is the larger of usable and real display height; for example, 2200 usable and
        // 2400 real gives 2400, so the window spans the whole display.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height.coerceAtLeast(getRealScreenHeight(getContext())))
        val screenHeight: Int = getScreenHeight(getContext())
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight.coerceAtLeast(getRealScreenHeight(getContext())))
        if (shouldOffsetForStatusBar()) {
            // For example, a status bar height of 80 px becomes translationY -80f; this applies
            // only on devices that shouldOffsetForStatusBar selects.
            window.decorView.translationY = (-getStatusBarHeight()).toFloat()
        }
        setWindowFlag(0x0c000000, false)
        window.setStatusBarColor(0)
        val navBarColor = getNavigationBarColor()
        // getNavigationBarColor returns 0 here, so the navigation bar color is left untouched.
        if (navBarColor != 0) {
            window.navigationBarColor = navBarColor
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        rootLayout.setBackgroundColor(backgroundColor)
        setContentView(rootLayout)
        KeyboardUtils.adjustWindow(window)
    }

    private fun applyBottomWindow(window: Window) {
        window.getDecorView().setPadding(0, 0, 0, 0)
        // Anchors the sheet at the bottom, full width, with its height following the content; the
        // flag below passes touches outside the sheet to windows behind.
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(rootLayout)
        //区域外的点击传递给后面的窗口
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

        )
    }

    /**
     * 创建自定义ContentView
     */
    open fun createContentView(rootView: ViewGroup): View? {
        return null;
    }

    private fun createContentLayoutParams(): FrameLayout.LayoutParams {
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // 设置对齐方式
        lp.gravity = gravity

        // ----------- 处理底部 Insets -----------
        // Dialog 的 context 是包装过的，需要找到其中的 Activity
        var activityContext: Context? = context
        // Unwraps ContextWrapper layers until an Activity or a non-wrapper is reached; without an
        // Activity, window is null and the margin falls back to 0.
        while (activityContext is ContextWrapper && activityContext !is Activity) {
            activityContext = activityContext.baseContext
        }
        val window = (activityContext as? Activity)?.window
        val decorView = window?.decorView
        // Root insets are null while the decor view is not attached, which also yields a 0 margin.
        val insets = decorView?.let { ViewCompat.getRootWindowInsets(it) }
        val navBarInset = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0

        // 底部留出系统栏高度的边距
        lp.setMargins(0, 0, 0, navBarInset)

        return lp
    }


    private fun getNavigationBarColor(): Int {
        //底部导航栏颜色
        return 0
    }

    private fun getStatusBarHeight(): Int {
        val resources: Resources = Resources.getSystem()
        // Looks up the platform dimension by name in system resources, so the pixel value follows
        // the device density.
        val resourcesId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourcesId)
    }

    //获取屏幕可用高度
    private fun getScreenHeight(context: Context): Int {
        val w = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getSize reports the usable area, which can exclude system decorations; getRealSize below
        // reports the full display.
        w.defaultDisplay.getSize(point)
        return point.y
    }

    //获取屏幕实际高度
    private fun getRealScreenHeight(context: Context): Int {
        val w = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        w.defaultDisplay.getRealSize(point)
        return point.y
    }

    private fun setWindowFlag(bits: Int, on: Boolean) {
        val window: Window? = window
        // Returns early without a window; otherwise it edits the flags and reassigns attributes so
        // the window applies the change.
        val winParams: WindowManager.LayoutParams = window?.attributes ?: return
        val bits2 = if (on) {
            winParams.flags or bits
        } else {
            // For example, flags 0x0F with bits 0x03 and on set to false gives 0x0C.
            winParams.flags and bits.inv()
        }
        winParams.flags = bits2
        if (window != null) {
            window.attributes = winParams
        }
    }

    enum class Type {
        FullScreen, Bottom;
    }

    /**
     * 特定 ROM、系统版本和机型需要将窗口上移状态栏高度
     */
    private fun shouldOffsetForStatusBar(): Boolean {
        // The offset needs all three conditions: RomUtils.isSpecialRom(), SDK 26 or 27, and a
        // model name containing Y or y; on SDK 28 the result is false.
        val y: Boolean = Build.MODEL.contains("Y", false) || Build.MODEL.contains("y", false)
        return if (RomUtils.isSpecialRom()) {
            val sdk: Int = Build.VERSION.SDK_INT
            (sdk == 26 || sdk == 27) && y
        } else {
            false
        }
    }
}
