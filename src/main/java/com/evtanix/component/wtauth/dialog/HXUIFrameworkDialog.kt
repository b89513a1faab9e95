/*
 * Full-screen dialog that hosts its own HXUIManager page stack, starting on uiControllerId and
 * showing each controller's view bottom-aligned in the container. It closes itself when navigation
 * targets a page id outside allowedCodes. The manager is built in onCreate, so param must be set
 * before the dialog is first shown. onStart and onStop forward to the manager as resume and pause,
 * and cancelling destroys it and notifies dismissListener.
 */
package com.evtanix.component.wtauth.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wtauth.Closable
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.IHXUIDisplayer
import com.evtanix.lib.uiframework.StackChangeListener
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXDialog
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * 使用HXUIFramework实现的HXUIFullScreenDialog
 * @param context Context
 * @param uiControllerId Int
 */
class HXUIFrameworkDialog(
    context: Context,
    private val uiControllerId: Int,
    init: HXUIFrameworkDialog.() -> Unit
) : HXUIFullScreenDialog(context, { init(this as HXUIFrameworkDialog) }),
    IHXUIDisplayer, StackChangeListener, Closable {

    var param: EQParam? = null
    private var uiManager: HXUIManager? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    var allowedCodes: Array<Int> = emptyArray()
    private val layoutParams: FrameLayout.LayoutParams

    init {
        // Each controller view spans the width, wraps its height and sits at the bottom, raised by
        // the system bars' bottom inset.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // Requires an Activity context; any other context type throws ClassCastException here.
        val windowInsets =
            ViewCompat.getRootWindowInsets((context as Activity).window.decorView)
        // Insets are null while the decor view is not attached, which gives a margin of 0.
        val navigationBarHeight =
            windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        layoutParams.setMargins(
            0, // left
            0, // top
            0, // right
            navigationBarHeight  // bottom  屏幕高度 减出导航栏的高度
        )
        init(this)
    }

    private fun setupUiManager() {
        var context = context
        // Unwraps theme wrappers until an Activity is reached; the cast below fails if none is
        // found.
        while (context is ContextThemeWrapper) {
            //可能被Theme包着，返回真实的Page
            context = context.getBaseContext()
            if (context is Activity) break
        }
        //设置start intent
        val defaultIntent = param?.let { HXIntent(uiControllerId).apply { param = it } }

        uiManager = HXUIManager.Builder()
            .setHolderActivity(context as Activity)
            .setDisplayer(this)
            .setStackType(0)
            .setDefaultFlags(uiControllerId)
            .setControllerFactory(CommonUIControllerFactory())
            .addStackChangeListener(this)
            .setNavigationInterceptor(this)
            .setDefaultIntent(defaultIntent)
            .build()
        // Only cancel() paths, such as close() and closeWithCode(), reach this listener; it tears
        // down the manager before notifying the caller.
        setOnCancelListener {
            if (uiManager != null) {
                uiManager?.onDestroy()
            }
            dismissListener?.onDismiss(it)
        }
    }

    override fun close() {
        cancel()
    }

    override fun closeWithCode(code: Int) {
        // The code argument is ignored; the dialog is cancelled the same way as close().
        super.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUiManager()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The page stack gets each key first; only keys it does not consume fall through to the
        // dialog.
        return uiManager?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        uiManager?.onResume()
    }

    override fun onStop() {
        super.onStop()
        uiManager?.onPause()
    }

    override fun onStackChanged(
        lastStackIndex: Int,
        targetStackIndex: Int,
        changeType: Int
    ) {
        // nothing
    }

    override fun showUIController(
        showUIController: HXUIController?,
        lastUIController: HXUIController?
    ) {
        showUIController?.let {
            // Only one controller view is shown at a time; a null controller leaves the current
            // view in place.
            container.removeAllViews()
            container.addView(
                it.view,
                layoutParams
            )
        }
    }

    override fun showDialogPage(hxDialog: HXDialog?) {
        // nothing
    }

    override fun shouldInterceptNavigation(hxuiManager: HXUIManager?, intent: HXIntent): Boolean {
        // Example: with allowedCodes {20001, 20003}, pageId 20005 dismisses the dialog and blocks
        // navigation, while 20003 passes. With the default empty array, every navigation is
        // blocked. dismiss() does not run the cancel listener.
        return if (!allowedCodes.contains(intent.pageId)) {
            this@HXUIFrameworkDialog.dismiss()
            true
        } else {
            false
        }
    }
}
