/*
 * Shows a keyboard view inline in an activity's window, using a KeyboardDialog cached as a tag on
 * the keyboard view itself. show reuses that cached dialog or creates one, then fades the view in.
 * hide fades it out and clears the tag, and isShowing reads the same tag. The view must be given
 * to the constructor or to bindView before show does anything, and bindView also registers one
 * lifecycle observer per activity that hides the keyboard on onStop.
 */
package com.evtanix.input.keyboard.content

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.util.KeyboardDialog
import com.evtanix.plat.android.R

class ActivityWindow : DisplayWindow {

    private val activity: Activity
    private val lifecycleOwner: LifecycleOwner
    private val secure: Boolean
    private var rootView: View? = null
    private val window: Window

    /**
     * False when no view is bound, no dialog is cached, the dialog has no child views, or it
     * reports hidden; only a cached dialog with children that is not hidden counts as showing.
     */
    override fun isShowing(): Boolean = rootView?.getTag(R.id.hx_keyboard_dialog)
        ?.let { it as KeyboardDialog }
        ?.takeIf { it.hasChildViews() }
        ?.isHidden() == false

    /**
     * @param rootView 键盘视图
     */
    constructor(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        isSecure: Boolean,
        rootView: View? = null
    ) {
        this.activity = activity
        this.lifecycleOwner = lifecycleOwner

        // 是否属于安全键盘
        this.secure = isSecure

        this.rootView = rootView
        this.window = activity.window
    }

    override fun getWindow(): Window = window

    override fun show() {
        // Without a bound view this does nothing.
        rootView?.let { rootView ->
            ((rootView.getTag(R.id.hx_keyboard_dialog) as? KeyboardDialog) ?: KeyboardDialog.createInline(
                activity,
                secure
            ).also {
                // Caching on the view lets repeated show calls and hide find the same dialog.
                rootView.setTag(R.id.hx_keyboard_dialog, it)
            }).fadeIn(rootView)
        }
    }

    override fun bindView(rootView: View) {
        this.rootView = rootView

        // 绑定窗体状态变化监听（Activity#onStop 时隐藏键盘）
        val activeListener = activity.window.decorView
            .getTag(R.id.hx_activity_state_change_listener)
            ?.let { it as LifecycleObserver }
            ?: object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    hide()
                }
            }.apply {
                // The observer is cached on the decor view, so every later ActivityWindow for the
                // same activity reuses it instead of creating another.
                activity.window.decorView.setTag(R.id.hx_activity_state_change_listener, this)
            }

        lifecycleOwner.lifecycle.apply {
            // Removing first keeps a repeated bindView from registering the same observer twice.
            removeObserver(activeListener)
            addObserver(activeListener)
        }
    }

    override fun hide(from: HidePath) {
        val rootView = rootView ?: return
        val dialog = rootView.getTag(R.id.hx_keyboard_dialog) as? KeyboardDialog ?: return
        dialog.fadeOut(
            when (from) {
                // Back key, hide key and hide-current paths pass true to fadeOut; every other
                // path, including Default, passes false.
                HidePath.BackKey, HidePath.HideKey, HidePath.HideCurrent -> true
                else -> false
            }
        )
        // Clearing the tag makes the next show create a new inline dialog.
        rootView.setTag(R.id.hx_keyboard_dialog, null)
    }
}
