/*
 * Shows a keyboard view in a separate dialog created from the activity, and hides it when a given
 * attached view leaves its window. Unlike ActivityWindow, show creates a new KeyboardDialog on
 * each call and keeps only the latest one in a field. hide fades that dialog out and drops it.
 * bindView stores the keyboard view that show needs and registers one attach-state listener,
 * cached as a tag on attachedView.
 */
package com.evtanix.input.keyboard.content

import android.app.Activity
import android.view.View
import android.view.Window
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.util.KeyboardDialog
import com.evtanix.plat.android.R

class DialogWindow : DisplayWindow {

    private val attachedView: View
    private val activity: Activity
    private val secure: Boolean
    private val window: Window?
    private var rootView: View? = null
    private var dialog: KeyboardDialog? = null

    override fun isShowing(): Boolean = dialog?.hasChildViews() ?: false

    /**
     * @param rootView 键盘视图
     */
    constructor(
        activity: Activity,
        attachedView: View,
        isSecure: Boolean,
        rootView: View? = null
    ) {
        this.activity = activity
        this.attachedView = attachedView

        // 是否属于安全键盘
        this.secure = isSecure

        this.rootView = rootView
        this.window = activity.window
    }

    override fun getWindow(): Window? = window

    override fun show() {
        rootView?.let { rootView ->
            dialog = KeyboardDialog.createDialog(activity, secure)?.also {
                it.fadeIn(rootView)
            }
        }
    }

    override fun bindView(rootView: View) {
        this.rootView = rootView

        // 绑定窗体状态变化监听（布局从 window 断开时隐藏键盘）
        attachedView.let { targetView ->
            targetView.getTag(R.id.hx_attached_view_state_change_listener)
                ?.let { it as View.OnAttachStateChangeListener }
                ?: object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = Unit
                    override fun onViewDetachedFromWindow(v: View) {
                        // Detaching attachedView hides with the Default path, so fadeOut gets
                        // false.
                        hide()
                    }
                }.apply {
                    targetView.setTag(R.id.hx_attached_view_state_change_listener, this)// 缓存，防止重复绑定
                }
        }.let { listener ->
            attachedView.apply {
                // Remove before add so repeated bindView calls leave a single registration of the
                // cached listener.
                removeOnAttachStateChangeListener(listener)
                addOnAttachStateChangeListener(listener)
            }
        }
    }

    override fun hide(from: HidePath) {
        dialog?.fadeOut(
            when (from) {
                HidePath.BackKey, HidePath.HideKey, HidePath.HideCurrent -> true
                else -> false
            }
        )
        // Dropping the reference makes isShowing false until show runs again.
        dialog = null
    }

}
