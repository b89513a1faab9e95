/*
 * A dialog that fills its window with one FrameLayout container, hosts a single content view in
 * it, and pads the container by the soft keyboard height. The optional config lambda runs in the
 * init block, which comes after every property initializer, so it can set customView,
 * backgroundColor or gravity before onCreate reads them. onCreate styles the window and builds the
 * content, onStart registers a keyboard resize listener and an observer on the host activity's
 * lifecycle, and dismissal removes both. Stopping the host activity dismisses the dialog, which
 * runs that cleanup.
 */
package com.evtanix.component.wtauth.dialog

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.evtanix.component.base.property.HxPropertyUtils
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.INavigationInterceptor
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.KeyboardUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

open class HXUIFullScreenDialog(context: Context, config: (HXUIFullScreenDialog.() -> Unit)? = null) :
    Dialog(context, R.style.hx_base_component_dialog_style), INavigationInterceptor {

    val container = FrameLayout(context)
    var customView: View? = null
    var backgroundColor: Int = 0xA1A1A1A1.toInt()

    val inputManager: IHXInputManager by lazy {
        // Resolved on first use; the non-null assertion throws if no IHXInputManager service is
        // registered with the router.
        Router.getService(IHXInputManager::class.java)!!
    }

    private fun getNavigationBarColor(): Int {
        return 0
    }

    open fun createContentView(rootView: ViewGroup): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            if (HxPropertyUtils.functionProperty.isCompatMode) {
                // Only in compat mode is the window marked secure, which keeps its content out of
                // screenshots and non-secure displays.
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            //设置背景色
            window.setBackgroundDrawable(null)
            //设置键盘模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            //设置状态栏和下导航按钮颜色
            window.statusBarColor = Color.TRANSPARENT
            val navigationBarColor = getNavigationBarColor()
            // Zero means no color here, so the window's navigation bar color is left as the theme
            // set it.
            if (navigationBarColor != 0) {
                window.navigationBarColor = navigationBarColor
            }
            //设置下导航蒙层颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The color is drawn by the container, not by the window, because the window
            // background was cleared above; changes to backgroundColor after onCreate are not
            // applied.
            container.setBackgroundColor(backgroundColor)

            setContentView(container)

            KeyboardUtils.setupWindow(window)
            // Content is laid out behind the system bars, so the keyboard is handled only by the
            // padding that contentResizeListener sets.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            val activity = findActivity(context)
            // Dialog keeps a single dismiss listener, so a caller who sets its own after onCreate
            // replaces this cleanup.
            setOnDismissListener {
                inputManager.globalRegisterKeyboardCallbacks.removeContentResizeListener(contentResizeListener)
                activity?.lifecycle?.removeObserver(lifecycleObserver)
            }
        }

        // A view given through config takes precedence; createContentView, which subclasses
        // override, is only asked when none was given.
        if (customView == null) {
            customView = createContentView(container)
        }
        customView?.let { view ->
            if (view.layoutParams == null) {
                container.addView(view, createLayoutParams())
            } else {
                container.addView(view)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When no AppCompatActivity is found in the context chain, no observer is added and the
        // dialog does not close with the activity.
        findActivity(context)?.lifecycle?.addObserver(lifecycleObserver)
        inputManager.globalRegisterKeyboardCallbacks.addContentResizeListener(contentResizeListener)
    }

    override fun shouldInterceptNavigation(manager: HXUIManager?, intent: HXIntent): Boolean {
        return false
    }

    override fun shouldInterceptBack(manager: HXUIManager?): Boolean {
        // Back always proceeds after hiding the keyboard, because this returns false.
        inputManager.hideCurrentKeyboard();
        return false
    }

    var gravity = Gravity.BOTTOM

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.gravity = this@HXUIFullScreenDialog.gravity
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an AppCompatActivity, and returns
     * null if the chain ends without one.
     */
    fun findActivity(context: Context): AppCompatActivity? {
        if (context is AppCompatActivity) {
            return context
        } else if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    private val contentResizeListener = object : IHXBaseKeyboard.OnContentResizeListener {
        override fun onContentResize(rootView: View?, keyboardHeight: Int) {
            Logger.log("keyboardHeight = $keyboardHeight")
            // Bottom padding equals the keyboard height, so a height of 800 lifts bottom-gravity
            // content 800 pixels above the keyboard, and a height of 0 restores the layout.
            ViewCompat.setPaddingRelative(container, 0, 0, 0, keyboardHeight)
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // Dismissing here triggers the dismiss listener, which removes this observer and the
            // resize listener.
            dismiss()
        }
    }

    init {
        config?.invoke(this)
    }
}
