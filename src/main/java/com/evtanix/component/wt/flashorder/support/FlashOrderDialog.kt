/*
 * Hosts an HXUIManager page stack inside a bottom-anchored dialog, acting as the manager's
 * displayer, lifecycle owner and navigation interceptor. pageId, param, intentFlags and config are
 * read once in onCreate when the manager is built, so they must be set through create's builder or
 * before the dialog is first shown. Dialog lifecycle callbacks are forwarded to the manager, and
 * the paused flag keeps pause and resume paired across hide, show and onStop. Dismissal destroys
 * the manager and moves the lifecycle to DESTROYED.
 */
package com.evtanix.component.wt.flashorder.support

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.content.ContextWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evtanix.android.framework.provider.ui.HXParam
import com.evtanix.android.framework.provider.ui.IHXUiContainer
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXViewHandler
import com.evtanix.android.framework.ui.HXTitleAndBottomHandler
import com.evtanix.android.framework.ui.HXViewHandler
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXUIContainerEntryPoint
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.IHXUIDisplayer
import com.evtanix.lib.uiframework.INavigationInterceptor
import com.evtanix.lib.uiframework.StackChangeListener
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXDialog
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import android.widget.FrameLayout

/**
 * 闪电下单对话框
 */
class FlashOrderDialog private constructor(context: Context) : FlashOrderFullScreenDialog(context),
    LifecycleOwner, IHXUIDisplayer, StackChangeListener, INavigationInterceptor {

    companion object {
        /**
         * 创建一个闪电下单弹框
         *
         * @param context Activity
         * @param builder 配置回调
         * @return FlashOrderDialog
         */
        fun create(context: Context, builder: (FlashOrderDialog.() -> Unit)? = null): FlashOrderDialog {
            // The builder runs on the new instance before it is returned, so it can set the fields
            // that onCreate reads later.
            return FlashOrderDialog(context).apply {
                builder?.invoke(this)
            }
        }
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Shared by every page view placed in rootLayout: full width, natural height, pinned to the
     * bottom.
     */
    private val contentParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.BOTTOM
    }

    /**
     * Stays null until onCreate, so key, start and stop forwarding before creation do nothing.
     */
    var uiManager: HXUIManager? = null
        private set

    var pageId = -1

    var param: EQParam? = null

    var intentFlags: Int = 0

    private var activity: Activity? = null

    var paused = false

    private var closeCallback: (() -> Unit)? = null

    private var dismissListener: OnDismissListener2? = null

    private var dismissListenerSet = false

    private var actionListener: OnActionListener? = null

    var config: FlashOrderConfig? = null

    /**
     * Page ids the stack may navigate to; any other target dismisses the dialog, so with the
     * default empty array every navigation checked by shouldInterceptNavigation closes it.
     */
    var allowedIds: Array<Int> = arrayOf()

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun setOnDismissListener2(listener: OnDismissListener2) {
        dismissListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeCallback = listener
    }

    fun setOnActionListener(listener: OnActionListener?) {
        actionListener = listener
    }

    /**
     * Cancels first and then runs the close callback, the same order dismissWithAction uses.
     */
    override fun close() {
        cancel()
        closeCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        setupUiManager()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The manager gets the key first; only keys it does not consume reach the dialog's default
        // handling.
        if (uiManager?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Every start resumes the manager and moves the lifecycle straight from CREATED to
        // RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        uiManager?.onResume()
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // If hide already paused the manager, stopping does not pause it a second time; show later
        // resumes it and clears the flag.
        if(!paused){
            uiManager?.onPause()
        }
    }

    override fun showUIController(controller: HXUIController?, lastController: HXUIController?) {
        // A null controller leaves the current view in place; otherwise the previous page view is
        // removed so rootLayout holds only one page.
        if (controller != null) {
            rootLayout.removeAllViews()
            rootLayout.addView(controller.view, contentParams)
        }
    }

    override fun showDialogPage(hxDialog: HXDialog?) {}

    private fun setupUiManager() {
        val defaultIntent = HXIntent(pageId).apply {
            setParam(this@FlashOrderDialog.param)
            targetPageId = this@FlashOrderDialog.intentFlags
        }
        // The dialog itself is registered as displayer, stack listener and navigation interceptor,
        // and SimpleUIController is the holder that supplies the activity and lifecycle.
        uiManager = HXUIManager.Builder().apply {
            setHolderActivity(resolveActivity())
            setDisplayer(this@FlashOrderDialog)
            setStackType(0)
            setDefaultFlags(this@FlashOrderDialog.pageId)
            addStackChangeListener(this@FlashOrderDialog)
            setNavigationInterceptor(this@FlashOrderDialog)
            setDefaultIntent(defaultIntent)
            setHolder(SimpleUIController())
            setControllerFactory { node, _, _ ->
                // 适老化模式下使用节点配置的页面类
                if (this@FlashOrderDialog.config?.inputLocked == true) {
                    node.getExtra("elderClassName")
                } else {
                    null
                }
            }
        }.build()
        // Registering here goes through the overridden setter and sets dismissListenerSet, so any
        // later setOnDismissListener call throws; callers use setOnDismissListener2, whose
        // listener runs before the manager is destroyed.
        setOnDismissListener { dialog ->
            dismissListener?.onDismiss(dialog)
            uiManager?.onDestroy()
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    /**
     * Walks the ContextWrapper chain until a base context is an Activity, then caches it. If
     * the chain ends without one, the !! throws.
     */
    private fun resolveActivity() = activity ?: let {
        var ctx = context
        while (ctx is ContextWrapper) {
            val base = ctx.baseContext
            if (base is Activity) {
                activity = base
                break
            }
            ctx = base
        }
        activity!!
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Allows one registration only, which setupUiManager takes.
        if (dismissListenerSet) {
            throw IllegalAccessException("Please use setOnDismissListener2()")
        }
        dismissListenerSet = true
        super.setOnDismissListener(listener)
    }

    override fun onStackChanged(lastStackIndex: Int, currStackIndex: Int, changeType: Int) {

    }

    override fun shouldInterceptNavigation(
        hxuiManager: HXUIManager?,
        intent: HXIntent
    ): Boolean {
        // Example: allowedIds [101, 102] with a target of 103 dismisses the dialog and returns
        // true to stop the navigation, while 102 returns false and the navigation proceeds.
        val prev = allowedIds.contains(intent.pageId)
        if(!prev){
            dismiss()
            return true
        }
        return false
    }

    override fun shouldInterceptBack(stack: HXUIManager?): Boolean {
        return false
    }

    override fun hide() {
        // Guarded by paused so repeated hide calls pause the manager once.
        if(!paused){
            paused = true
            uiManager?.onPause()
        }
        super.hide()
    }

    override fun show() {
        if(paused){
            paused = false
            uiManager?.onResume()
        }
        super.show()
    }

    /**
     * Gives the manager the dialog's resolved activity and the dialog's own lifecycle registry, so
     * pages in the stack see the dialog's lifecycle states.
     */
    @HXUIContainerEntryPoint
    inner class SimpleUIController : Hilt_FlashOrderDialog_SimpleUIController(), IHXUiContainer {
        override fun getHXParam(): HXParam {
            return HXParam(0)
        }

        override fun onHXUiManagerCreated(uiManager: IHXUiManager?) {}

        override fun onHXUiManagerClose() {}

        override fun showViewPage(view: View?) {}

        override fun onContentViewShowed(container: ViewGroup?, id: Int) {}

        override fun getAttachActivity(): Activity {
            return resolveActivity()
        }

        override fun getHXViewHandler(): IHXViewHandler {
            return HXTitleAndBottomHandler(HXViewHandler())
        }

        override fun getLifecycle(): Lifecycle {
            return this@FlashOrderDialog.lifecycleRegistry
        }

        override fun getHXUiManagerType(): Int {
            return 2
        }
    }

    fun notifyAction(action: Action?) {
        // A null action is dropped without calling the listener.
        if(action != null){
            actionListener?.onAction(action)
        }
    }

    fun dismissWithAction(action: Action?) {
        // The action is reported only after the dialog is canceled and the close callback has run.
        super.cancel()
        closeCallback?.invoke()
        notifyAction(action)
    }

    fun interface OnActionListener {
        fun onAction(action: Action)
    }

    /**
     * Kept apart from DialogInterface.OnDismissListener because the platform setter is taken by
     * the dialog's own teardown.
     */
    fun interface OnDismissListener2 {
        fun onDismiss(dialog: DialogInterface)
    }
}
