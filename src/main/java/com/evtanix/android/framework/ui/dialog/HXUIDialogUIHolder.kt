/*
 * Hosts an HXUIManager page stack inside a dialog: each UI controller the manager shows replaces
 * the dialog's root content, anchored to the bottom. Instances come from create(), which runs the
 * caller's builder and then wires the config's dismiss and action handlers through bindConfig. The
 * manager is built once in onCreate from uiId, param and stackIndex, so these must be set before
 * the dialog is first shown. Dialog callbacks (start, stop, hide, show, dismiss) drive both the
 * manager and the dialog's own LifecycleRegistry, and dismissal ends with the manager destroyed
 * and the lifecycle DESTROYED.
 */
package com.evtanix.android.framework.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.content.ContextWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evtanix.android.framework.ui.dialog.handler.ActionHandler
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.IHXUIDisplayer
import com.evtanix.lib.uiframework.INavigationInterceptor
import com.evtanix.lib.uiframework.StackChangeListener
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXDialog
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * Only reachable through create(); outsideTouchable and outsideAlpha are applied to the window in
 * onCreate.
 */
open class HXUIDialogUIHolder<Config : HXUIDialogUIHolderConfig> private constructor(
    context: Context,
    private val outsideTouchable: Boolean = true,
    private val outsideAlpha: Float = 0f,
) : HXUIFrameworkDialog(context), LifecycleOwner, IHXUIDisplayer,
    StackChangeListener, INavigationInterceptor {
    /**
     * State here is shared by every holder: currentDialog is cleared by any holder's close
     * callback, and on dismiss only when it is that same dialog.
     */
    companion object {
        // 当前唯一存在的Dialog
        private var currentDialog: DialogInterface? = null

        /**
         * 创建实例
         */
        fun <Config : HXUIDialogUIHolderConfig> create(
            context: Context,
            isOutsideTouchable: Boolean = true,
            outsideAlpha: Float = 0f,
            builder: ((HXUIDialogUIHolder<Config>) -> Unit)? = null,
        ): HXUIDialogUIHolder<Config> {
            val holder: HXUIDialogUIHolder<Config> =
                HXUIDialogUIHolder(context, isOutsideTouchable, outsideAlpha)
            // The builder runs before bindConfig so any config it assigns is the one bound; with
            // no builder the config stays null and no dismiss or action handler is attached.
            builder?.invoke(holder)
            bindConfig(holder, holder.config)
            return holder
        }

        /**
         * 绑定配置
         */
        fun <Config : HXUIDialogUIHolderConfig> bindConfig(
            holder: HXUIDialogUIHolder<Config>,
            config: Config?,
        ) {
            // Uses the second listener slot because setOnDismissListener may be called only once
            // and setupManager takes that call; handleDismiss forwards each dismiss here.
            holder.setOnDismissListener2(OnDismissListener2 { onConfigDismiss(config, it) })
            // Clears the shared dialog without checking which dialog it holds.
            holder.setCloseCallback { currentDialog = null }
            // Copies the handler once, so replacing config.actionHandler later does not change
            // what dispatchAction uses.
            holder.setOnActionListener(config?.actionHandler)
        }

        private fun onConfigDismiss(config: HXUIDialogUIHolderConfig?, dialog: DialogInterface) {
            config?.dismissHandler?.onDismiss(dialog)
            if (dialog == currentDialog) {
                currentDialog = null
            }
        }

        /**
         * The outside listener runs while the manager is still alive; only then is the manager
         * destroyed and the lifecycle moved to DESTROYED.
         */
        private fun handleDismiss(holder: HXUIDialogUIHolder<*>, di: DialogInterface) {
            holder.dismissListener?.onDismiss(di)
            holder.manager?.onDestroy()
            holder.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

        /**
         * Gives the node's elderClassName extra only when the config reports the elder version;
         * with no config, no UIVersionHandler or a false flag it returns null.
         */
        private fun resolveElderClassName(
            holder: HXUIDialogUIHolder<*>,
            node: EQPageNode,
            intent: HXIntent,
            manager: HXUIManager,
        ): String? {
            if (holder.config?.isElderVersion != true) {
                return null
            }
            return node.getExtra("elderClassName")
        }
    }

    /**
     * 栈索引
     */
    var stackIndex: Int = 0

    /**
     * 传递给页面的参数
     */
    var param: EQParam? = null

    /**
     * True between hide() and the next show(); it keeps manager.onPause/onResume to one call per
     * transition and lets onStop skip a second pause.
     */
    var paused = false
    /**
     * Null until onCreate; every use is null-safe, so earlier calls to the lifecycle methods reach
     * no manager.
     */
    var manager: HXUIManager? = null
        private set
    private var dismissListener: OnDismissListener2? = null
    /**
     * Set by the first setOnDismissListener call; any later call throws.
     */
    private var dismissListenerSet = false
    private var closeCallback: (() -> Unit)? = null
    var config: Config? = null
    private var activity: Activity? = null
    var actionHandler: ActionHandler? = null
    /**
     * Used as the default intent's page id and as the manager's default flags; -1 until the caller
     * sets it.
     */
    var uiId: Int = -1
    /**
     * Checked on every navigation; left empty, any navigation dismisses the dialog.
     */
    var allowedIds: Array<Int> = arrayOf()

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Controller views span the full width, wrap their height and sit at the bottom of rootLayout.
     */
    private val contentLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply { gravity = Gravity.BOTTOM }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun setOnDismissListener2(listener: OnDismissListener2) {
        dismissListener = listener
    }

    fun setCloseCallback(listener: () -> Unit) {
        closeCallback = listener
    }

    fun setOnActionListener(listener: ActionHandler?) {
        actionHandler = listener
    }

    /**
     * 启动UIManager
     */
    private fun setupManager() {
        // 设置默认ID以及Param
        val intent = HXIntent(uiId).apply {
            // Read only here, so changing param, stackIndex or uiId after onCreate does not reach
            // the manager.
            setParam(param)
            targetPageId = stackIndex
        }
        // The dialog serves as displayer, stack listener and navigation interceptor; findActivity
        // throws when the context chain holds no Activity.
        manager = HXUIManager.Builder()
            .setHolderActivity(findActivity())
            .setDisplayer(this)
            .setStackType(0)
            .setDefaultFlags(uiId)
            .addStackChangeListener(this)
            .setNavigationInterceptor(this)
            .setDefaultIntent(intent)
            .setHolder(DialogUIController(lifecycleRegistry, findActivity()))
            .setControllerFactory(HXUIManager.IUIControllerFactory { node, intent, manager ->
                resolveElderClassName(
                    this,
                    node,
                    intent,
                    manager
                )
            })
            .build()
        // Takes the single allowed setOnDismissListener call; if outside code called it first,
        // this line throws.
        setOnDismissListener { di -> handleDismiss(this, di) }
    }

    /**
     * The close callback runs after the dialog is cancelled.
     */
    override fun close() {
        cancel()
        closeCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // FLAG_DIM_BEHIND is always set, so dimming depends only on outsideAlpha; with the default
        // 0f nothing is dimmed.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (!outsideTouchable) {
            notTouchModel = false
        }
        window?.setDimAmount(outsideAlpha)
        setupManager()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The manager gets the key first; a null manager or a false result falls back to the
        // dialog's default handling.
        if (manager?.onKeyDown(keyCode, event) != true) {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Goes straight to RESUMED, and onStop returns to CREATED, so the lifecycle never rests at
        // STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        manager?.onResume()
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // If hide() already paused the manager, no second onPause is sent.
        if (!paused) {
            manager?.onPause()
        }
    }

    override fun showUIController(showUIController: HXUIController?, lastUIController: HXUIController?) {
        if (showUIController != null) {
            // Holds only one controller view at a time; a null controller leaves the current
            // content in place.
            rootLayout.removeAllViews()
            rootLayout.addView(showUIController.view, contentLayoutParams)
        }
    }

    override fun showDialogPage(hxDialog: HXDialog?) {
        // no-op
    }

    override fun onStackChanged(lastStackIndex: Int, targetStackIndex: Int, changeType: Int) {
        // no-op
    }

    override fun shouldInterceptNavigation(manager: HXUIManager?, intent: HXIntent): Boolean {
        // Example: with allowedIds [3, 5], pageId 5 returns false, while pageId 4 dismisses the
        // dialog and reports the navigation as intercepted.
        if (!allowedIds.contains(intent.pageId)) {
            dismiss()
            return true
        }
        return false
    }

    override fun shouldInterceptBack(manager: HXUIManager?): Boolean {
        return false
    }

    /**
     * 分发Action
     */
    fun dispatchAction(action: Action?) {
        // A null action, or no handler, drops the action silently.
        if (action != null) {
            actionHandler?.handleAction(action)
        }
    }

    /**
     * 关闭弹框并分发Action
     */
    fun submitAction(action: Action?) {
        // The action is dispatched only after the dialog is cancelled and the close callback has
        // run.
        cancel(action)
    }

    fun cancel(action: Action?) {
        super.cancel()
        closeCallback?.invoke()
        dispatchAction(action)
    }

    override fun hide() {
        // Only the first hide pauses the manager; repeated hides just hide the window.
        if (!paused) {
            paused = true
            manager?.onPause()
        }
        super.hide()
    }

    /**
     * 只能设置一次，请使用[setOnDismissListener2]
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Every call after the first throws IllegalAccessException; register callbacks through
        // setOnDismissListener2 instead.
        if (dismissListenerSet) {
            throw IllegalAccessException("Please use setOnDismissListener2()")
        }
        dismissListenerSet = true
        super.setOnDismissListener(listener)
    }

    override fun show() {
        // Resumes the manager only when a prior hide() paused it.
        if (paused) {
            paused = false
            manager?.onResume()
        }
        super.show()
    }

    /**
     * Walks the ContextWrapper chain, keeping the first base context that is an Activity, and
     * caches it for later calls.
     */
    private fun findActivity(): Activity {
        // 获取Activity
        if (activity == null) {
            var context = context
            while (context is ContextWrapper) {
                if (context.baseContext is Activity) {
                    activity = context.baseContext as Activity
                    break
                }
                context = context.baseContext
            }
        }
        // Throws NullPointerException when no base context in the chain is an Activity.
        return activity!!
    }

    /**
     * Receives each dismiss through handleDismiss, before the manager is destroyed.
     */
    fun interface OnDismissListener2 {
        fun onDismiss(dialog: DialogInterface)
    }
}
