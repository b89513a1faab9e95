/*
 * Dialog base that owns a FrameLayout root and, in onCreate, lays the window out either as a
 * bottom-anchored panel or as an edge-to-edge full-screen window according to layoutType. Content
 * comes from customView if set beforehand, otherwise from createContentView, and is added to
 * rootLayout after the window layout is applied. layoutType, gravity and backgroundColor are read
 * during onCreate, so they take effect only if set before the dialog is first shown.
 */
package com.evtanix.component.wt.flashorder.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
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

open class FlashOrderFullScreenDialog(context: Context) : Dialog(context, R.style.hx_wt_flash_order_dialog_style) {

    val rootLayout = FrameLayout(context)

    var customView: View? = null

    open fun createContentView(rootView: ViewGroup): View? {
        return null
    }

    /**
     * The setter updates the window flag at once, but applyBottomLayout adds FLAG_NOT_TOUCH_MODAL
     * in onCreate whatever this value is, so in Bottom layout clearing it only has effect after
     * creation.
     */
    var notTouchModel: Boolean = false
        set(value) {
            field = value
            window?.apply {
                if (value) {
                    addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                }
            }
        }

    /**
     * Used only by the full-screen layout, which paints rootLayout with it.
     */
    var backgroundColor: Int = context.resources.getColor(R.color.hx_wt_flash_order_default_dialog_bg)

    var gravity: Int = Gravity.BOTTOM

    var layoutType = Type.Bottom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            applyLayout(this)
        }

        if(customView == null){
            customView = createContentView(rootLayout)
        }
        customView?.apply {
            // A view without layout params gets createLayoutParams; a view that already has params
            // keeps them.
            if(layoutParams == null){
                rootLayout.addView(this, createLayoutParams())
            }else{
                rootLayout.addView(this)
            }
        }
    }

    fun getNavigationBarColor(): Int {
        return Color.TRANSPARENT
    }

    fun applyLayout(window: Window) {
        when (layoutType) {
            Type.FullScreen -> {
                applyFullScreenLayout(window)
            }
            Type.Bottom -> {
                applyBottomLayout(window)
            }
            else -> {}
        }
    }

    fun applyBottomLayout(window: Window) {
        window.apply {
            decorView.setPadding(0, 0, 0, 0)
            // Full width and wrap height at the bottom; FLAG_NOT_TOUCH_MODAL lets touches outside
            // the window reach the windows behind it.
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setContentView(rootLayout)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    fun applyFullScreenLayout(window: Window) {
        window.run {
            setBackgroundDrawable(null);
            decorView.setPadding(0, 0, 0, 0)
            addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Height is the larger of the usable and the real display height; for example 2240
            // usable and 2400 real give 2400, so the window also covers the system bar area.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, getScreenHeight(context).coerceAtLeast(getRealScreenHeight(context))
            )
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, getScreenHeight(context).coerceAtLeast(getRealScreenHeight(context))
            )

            if (needsTranslationFix()) {
                decorView.translationY = -getStatusBarHeight().toFloat()
            }
            // Translucent bar flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so
            // that the window draws the transparent status bar color set below.
            setWindowFlag(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                false,
            )

            setStatusBarColor(Color.TRANSPARENT)

            var color = this@FlashOrderFullScreenDialog.getNavigationBarColor()
            if(color != Color.TRANSPARENT){
                setNavigationBarColor(color)
            }

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setContentView(rootLayout)
            rootLayout.setBackgroundColor(backgroundColor)

            KeyboardUtils.fixSoftInput(this)
        }
    }

    fun getRealScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getRealSize includes areas taken by system decorations, while getSize below may leave
        // them out.
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }

    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        return point.y
    }

    fun getStatusBarHeight(): Int {
        // Read from the framework's system resources, so this is the platform default dimension,
        // not an inset of this window.
        val resources: Resources = Resources.getSystem()
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    fun needsTranslationFix(): Boolean {
        val lowerModel = Build.MODEL
        // Build.MODEL is not lowercased, so both cases of the letter are checked; all three
        // conditions must hold, and only SDK 26 and 27 qualify.
        val isSpecialSystem = lowerModel.contains("Y") || lowerModel.contains("y")

        return RomUtils.isSpecialRom() && Build.VERSION.SDK_INT in 26..27 && isSpecialSystem
    }

    fun createLayoutParams() = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = this@FlashOrderFullScreenDialog.gravity
        // The cast requires the dialog's context to be an Activity; the bottom margin equals the
        // system bar bottom inset, for example 48 px, and is 0 when the decor view has no insets
        // yet.
        val inset = ViewCompat.getRootWindowInsets((rootLayout.context as Activity).window.decorView)
        val barHeight = inset?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        setMargins(0, 0, 0, barHeight)
    }

    fun setWindowFlag(bits: Int, on: Boolean) {
        // Returns without change when there is no window; otherwise writes the attributes back so
        // the change applies. Example: flags 0b1111 with bits 0b0110 turned off become 0b1001.
        val winParams: WindowManager.LayoutParams = window?.attributes ?: return
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        window?.attributes = winParams
    }

    enum class Type {
        FullScreen,
        Bottom,
    }

}
