/*
 * Builds a navigation page that hosts sub controllers and shows one title bar at a time in a
 * shared FrameLayout container. onCreateView makes the binding, trying the custom one first and
 * then the ViewBinding type argument's static inflate, with no async cache. It then inflates the
 * container and the page's own title bar and returns the container stacked above the binding root.
 * When a sub view is displayed and hasOwnTitleBar is false, displaySubView swaps the container's
 * content for the sub page's bar from getSubTitleBar. titleBarContainer, titleBar and viewBinding
 * are first set in onCreateView.
 */
package com.evtanix.component.base

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.ui.CompatPageNavi
import com.evtanix.component.base.elder.ElderConfig
import com.evtanix.lib.hxui.font.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.ReplaceWith

open class BasePageNavi<VB : ViewBinding> : CompatPageNavi() {

    lateinit var titleBar: HXUITitleBar
    private lateinit var titleBarContainer: FrameLayout
    lateinit var viewBinding: VB

    @Deprecated(
        message = "IHXInputManager is deprecated. Use com.evtanix.input:keyboard instead.",
        replaceWith = ReplaceWith("com.evtanix.input.IHXInputManager")
    )
    /**
     * Fetched from Router on first use, then kept.
     */
    val inputManager: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /**
     * A non-null result is used instead of reflective inflation.
     */
    open fun createCustomBinding(inflater: LayoutInflater): VB? {
        return null
    }

    /**
     * Returns null when no ViewBinding type argument is found or reflection throws; onCreateView
     * then throws unless createCustomBinding supplied a binding.
     */
    private fun createViewBinding(inflater: LayoutInflater): VB? {
        try {
            val clazz = findGenericsClass(ViewBinding::class.java)
            if (clazz == null) {
                return null
            } else {
                // Calls the generated binding's static inflate(LayoutInflater), hence the null
                // receiver.
                val method = clazz.getMethod("inflate", LayoutInflater::class.java)
                return method.invoke(null, inflater) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Climbs genericSuperclass from the runtime class and returns the first concrete type argument
     * assignable to targetClass, skipping type variables. It returns null once the chain runs out.
     */
    fun findGenericsClass(targetClass: Class<*>): Class<*>? {
        try {
            var superclass: Type? = javaClass.genericSuperclass
            while (superclass != null) {
                if (superclass is ParameterizedType) {
                    for (type in superclass.actualTypeArguments) {
                        if (type is Class<*> && targetClass.isAssignableFrom(type)) {
                            return type
                        }
                    }
                    // No match here, so the search resumes at the raw class's superclass.
                    val rawType = superclass.rawType
                    if (rawType is Class<*>) {
                        superclass = rawType.genericSuperclass
                        continue
                    }
                }
                if (superclass is Class<*>) {
                    superclass = superclass.genericSuperclass
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    open fun useElderContext(): Boolean {
        return false
    }

    /**
     * Runs before the superclass displays the sub view. When getSubTitleBar returns null, for
     * example for a controller that is not a BasePage, the container keeps whichever bar it
     * already holds.
     */
    override fun displaySubView(index: Int, subView: View?) {
        if (!hasOwnTitleBar()) {
            val newTitleBar = getSubTitleBar(getSubUIControllerByIndex(index))
            if (newTitleBar != null) {
                showSubTitleBar(newTitleBar)
            }
        }
        super.displaySubView(index, subView)
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        // 此处不做异步加载Binding处理
        val contextWrapper = if (useElderContext()) {
            HXUIIgnoreFontSettingContextWrapper(hxuiManager.holderActivity)
        } else {
            hxuiManager.holderActivity
        }
        val inflater = LayoutInflater.from(contextWrapper)
        viewBinding = createCustomBinding(inflater) ?: createViewBinding(inflater)
                ?: throw RuntimeException("Cannot init the ViewBinding:${pageNode.route}")

        // The container is inflated without a parent; addView below gives it the theme's title bar
        // height.
        titleBarContainer = (inflater.inflate(R.layout.hx_base_view_titlebar_container, null, false) as FrameLayout)
        titleBar = inflater.inflate(
            R.layout.hx_base_view_titlebar,
            null,
            false
        ) as HXUITitleBar
        titleBar.setTitle(pageNode.name)
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.MARQUEE)
        // The page's own bar goes into the container first, and displaySubView may replace it
        // later.
        showSubTitleBar(titleBar)
        // Must follow the titleBar assignment, since initTitle receives it.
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

    /**
     * Override to return true so the current bar stays when sub views switch.
     */
    open fun hasOwnTitleBar() = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is always consumed after sending a router back request; other keys return
                // false.
                HXRouterHelper.newBackRequest(context).navigation()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only BasePage children yield a bar, which is their titleBar field. Their onCreateView must
     * already have run, or reading the lateinit field throws. Override to map other controller
     * types.
     */
    open fun getSubTitleBar(subPage: HXUIController?): HXUITitleBar? {
        return when (subPage) {
            is BasePage<*> -> subPage.titleBar
            else -> {
                null
            }
        }
    }

    /**
     * Replaces the container that later swaps and visibility changes act on.
     */
    fun setTitleBarContainer(fl: FrameLayout) {
        titleBarContainer = fl
    }

    fun getTitleBarContainer() = titleBarContainer

    /**
     * Acts on this page's own titleBar even while the container shows a sub page's bar.
     */
    fun setDisplayHomeAsUpEnabled(enable: Boolean) {
        if (enable) {
            initTitle(titleBar, useElderTitle())
        } else {
            titleBar.removeLeftViews()
        }
    }

    fun setDisplayTitleBarEnabled(enable: Boolean) {
        // Hides the whole container, so whichever bar it currently holds disappears with it.
        titleBarContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    open fun useElderTitle(): Boolean = ElderConfig.isElder


    /**
     * Clears the container first so exactly one bar is shown. The new bar must have no other
     * parent, because Android's addView rejects a child that is already attached.
     */
    private fun showSubTitleBar(newTitleBar: HXUITitleBar) {
        titleBarContainer.removeAllViews()
        titleBarContainer.addView(
            newTitleBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

}
