package com.evtanix.component.base

import android.app.Activity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.uiframework.uicontroller.BaseBladePage
import com.evtanix.component.base.elder.ElderConfig
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * Blade page built from a view binding and an [HXBladeViewModel]: the binding's root is the page
 * view (under a title bar when the page stands alone), the ViewModel follows the page's lifecycle
 * and the page shows the messages it sends.
 */
open class HXBladePage : BaseBladePage() {

    lateinit var titleBar: HXUITitleBar

    @Deprecated(
        message = "IHXInputManager is deprecated. Use com.evtanix.input:keyboard instead.",
        replaceWith = ReplaceWith("com.evtanix.input.IHXInputManager")
    )
    val inputManager: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /** The page's view binding; its root becomes the page's content. */
    open val viewBinding: ViewBinding
        get() = throw IllegalStateException("${javaClass.simpleName} provides no view binding")

    /** The page's ViewModel, attached to this page when it is created; none by default. */
    open val viewModel: HXBladeViewModel?
        get() = null

    /**
     * A plain [HXBladeViewModel] kept in this page's store, for pages that declare no ViewModel
     * of their own.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HXBladeViewModel> getPageViewModel(): T =
        ViewModelProvider(this, defaultViewModelProviderFactory)[HXBladeViewModel::class.java] as T

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        titleBar = layoutInflater.inflate(R.layout.hx_base_view_titlebar, null, false) as HXUITitleBar
        titleBar.setTitle(pageNode.title ?: pageNode.name)
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.MARQUEE)
        setDisplayHomeAsUpEnabled(true)
        // Under a container only the content is returned; the container shows the title bar.
        return if (parent != null) {
            viewBinding.root
        } else {
            LinearLayout(context).apply {
                id = R.id.hx_page_root
                orientation = LinearLayout.VERTICAL
                addView(
                    titleBar,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(
                        HXUIResHelper.getResourceId(context, R.attr.hxui_titlebar_height)
                    )
                )
                addView(viewBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (isPreventScreenshot()) {
            (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        viewModel?.let { vm ->
            vm.attach(this)
            vm.messageInfo.observe(this) { message -> message?.let { handleMessage(it) } }
        }
    }

    /**
     * Type 0 is a toast, type 1 a dialog with a confirm button; other types go to
     * [showCustomMessage]. A message without content is dropped.
     */
    open fun handleMessage(messageInfo: MessageInfo) {
        val content = messageInfo.content ?: return
        when (messageInfo.type) {
            0 -> HXToast.makeText(context, content, HXToast.DURATION_MEDIUM).show()
            1 -> HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(true)
                .setPositiveButton("确定")
                .setTitle(messageInfo.title)
                .setMessage(content)
                .create(context)
                .show()
            else -> showCustomMessage(messageInfo)
        }
    }

    open fun showCustomMessage(messageInfo: MessageInfo) {
    }

    /** Whether the page's window is kept out of screenshots (FLAG_SECURE while the page is shown). */
    open fun isPreventScreenshot(): Boolean = false

    override fun onRemove() {
        super.onRemove()
        if (isPreventScreenshot()) {
            (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and turned into a router back request.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            HXRouterHelper.newBackRequest(context).navigation()
            true
        } else {
            false
        }
    }

    fun setDisplayHomeAsUpEnabled(enable: Boolean) {
        if (enable) {
            initTitle(titleBar, useElderTitle())
        } else {
            titleBar.removeLeftViews()
        }
    }

    fun setDisplayTitleBarEnabled(enable: Boolean) {
        titleBar.visibility = if (enable) View.VISIBLE else View.GONE
    }

    open fun useElderTitle(): Boolean = ElderConfig.isElder
}
