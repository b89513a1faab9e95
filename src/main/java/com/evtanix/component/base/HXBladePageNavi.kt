/*
 * Builds a blade navigation container whose root is a vertical LinearLayout: a fixed-height title
 * bar container on top and the subclass's view binding root filling the rest. onCreateView
 * inflates the container and a default title bar, titles the bar with the page node's name and
 * places it in the container. Each later displaySubView swaps in the title bar of the sub page
 * being shown, unless shouldSkipSubTitleBar returns true. titleBar and titleBarContainer are
 * lateinit and set only in onCreateView, so the getter and the two set...Enabled methods must not
 * be called before it. The back key is consumed and turned into a router back request.
 */
package com.evtanix.component.base

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.BaseBladePageNavi
import com.evtanix.component.base.elder.ElderConfig
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * Blade navigation container built from a view binding: a title bar area on top, which shows the
 * title bar of the sub page being displayed, and the binding's root below.
 */
open class HXBladePageNavi : BaseBladePageNavi() {

    /**
     * The bar built in onCreateView; it stays in this field even after a sub page's bar replaces
     * it in the container.
     */
    lateinit var titleBar: HXUITitleBar
    private lateinit var titleBarContainer: FrameLayout

    /** The container's view binding; its root holds the sub pages. */
    open val viewBinding: ViewBinding
        get() = throw IllegalStateException("${javaClass.simpleName} provides no view binding")

    /**
     * Subclasses must override viewBinding, because the default getter throws
     * IllegalStateException and is read when the root is built.
     */
    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        // Inflated without a parent, so the layout's root params are dropped; addView below gives
        // the container full width and the theme's title bar height.
        titleBarContainer =
            layoutInflater.inflate(R.layout.hx_base_view_titlebar_container, null, false) as FrameLayout
        titleBar = layoutInflater.inflate(R.layout.hx_base_view_titlebar, null, false) as HXUITitleBar
        titleBar.setTitle(pageNode.name)
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.MARQUEE)
        // Both fields are set by now, which showSubTitleBar and setDisplayHomeAsUpEnabled need.
        showSubTitleBar(titleBar)
        setDisplayHomeAsUpEnabled(true)
        return LinearLayout(context).apply {
            id = R.id.hx_page_root
            orientation = LinearLayout.VERTICAL
            addView(
                titleBarContainer,
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(
                    HXUIResHelper.getResourceId(context, R.attr.hxui_titlebar_height)
                )
            )
            addView(viewBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** True keeps this container's own title bar instead of the sub pages' bars. */
    open fun shouldSkipSubTitleBar(): Boolean = false

    /**
     * The sub page's bar is placed before the base class displays the sub view; a sub page that is
     * neither HXBladePage nor BasePage leaves the current bar in place.
     */
    override fun displaySubView(index: Int, subView: View?) {
        if (!shouldSkipSubTitleBar()) {
            getSubTitleBar(getSubUIControllerByIndex(index))?.let { showSubTitleBar(it) }
        }
        super.displaySubView(index, subView)
    }

    open fun getSubTitleBar(subPage: HXUIController?): HXUITitleBar? {
        return when (subPage) {
            is HXBladePage -> subPage.titleBar
            is BasePage<*> -> subPage.titleBar
            else -> null
        }
    }

    /**
     * Returning true marks the back key handled, so only the router's back request acts on it; all
     * other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            HXRouterHelper.newBackRequest(context).navigation()
            true
        } else {
            false
        }
    }

    fun getTitleBarContainer() = titleBarContainer

    /**
     * Acts on the bar built in onCreateView, even when a sub page's bar is the one in the
     * container.
     */
    fun setDisplayHomeAsUpEnabled(enable: Boolean) {
        if (enable) {
            initTitle(titleBar, useElderTitle())
        } else {
            titleBar.removeLeftViews()
        }
    }

    fun setDisplayTitleBarEnabled(enable: Boolean) {
        titleBarContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    open fun useElderTitle(): Boolean = ElderConfig.isElder

    private fun showSubTitleBar(newTitleBar: HXUITitleBar) {
        // A view has one parent: detach the bar from wherever it is before adding it here.
        (newTitleBar.parent as? ViewGroup)?.removeView(newTitleBar)
        // Clearing first keeps at most one bar in the container.
        titleBarContainer.removeAllViews()
        titleBarContainer.addView(newTitleBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}
