/*
 * Builds a page whose view is a vertical LinearLayout with a title bar on top and a ViewBinding
 * content view below it. onCreateView finds the binding class from the subclass's generic argument
 * through findGenericsClass and reflection. It then inflates a shared title bar layout and
 * assembles both views. titleBar and viewBinding are lateinit, so they can only be used after
 * onCreateView has run. Subclasses tune the title and inflation context by overriding
 * useElderTitle and useElderContext, and the back key becomes a router back request.
 */
package com.evtanix.component.base

import android.content.ContextWrapper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.ui.CompatPageQueue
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

/**
 * HXPageQueue基类的扩展，支持ViewBinding
 */
open class BasePageQueue<VB : ViewBinding> : CompatPageQueue() {

    lateinit var viewBinding: VB
    lateinit var titleBar: HXUITitleBar

    private fun createViewBinding(inflater: LayoutInflater): VB? = null

    /**
     * Takes the concrete binding class from the generic arguments and calls its static
     * inflate(LayoutInflater), passing null as the receiver because the method is static. Any
     * reflection failure is printed and yields null.
     */
    private fun reflectInflateBinding(inflater: LayoutInflater): VB? {
        try {
            val genericClass = findGenericsClass(ViewBinding::class.java)
            if (genericClass != null) {
                val inflate = genericClass.getMethod("inflate", LayoutInflater::class.java)
                return inflate.invoke(null, inflater) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 沿泛型父类向上查找，返回第一个可赋值给targetClass的类型参数
    fun findGenericsClass(targetClass: Class<*>): Class<*>? {
        try {
            // Starts from this runtime class's direct generic superclass and climbs until it
            // becomes null. For LoginPage : BasePageQueue<PageLoginBinding>(), the first step
            // already sees BasePageQueue<PageLoginBinding> and returns PageLoginBinding.
            var superclass = javaClass.genericSuperclass
            while (superclass != null) {
                if (superclass is ParameterizedType) {
                    val actualTypeArguments = superclass.actualTypeArguments
                    // Only arguments that are plain classes are tested, so type variables and
                    // nested parameterized types are skipped and the search continues upward.
                    actualTypeArguments.forEach { type ->
                        if (type is Class<*> && targetClass.isAssignableFrom(type)) {
                            return type
                        }
                    }
                    // When nothing matches at this level, the search moves on to the generic
                    // superclass of the raw type, which lets it pass through an intermediate
                    // generic base.
                    if (superclass.rawType is Class<*>) {
                        val superClass = (superclass.rawType as Class<*>)
                        superclass = superClass.genericSuperclass
                        continue
                    }
                }
                // A non-parameterized superclass, such as an intermediate concrete base, is
                // stepped over by moving to its own generic superclass.
                if (superclass is Class<*>) {
                    superclass = superclass.genericSuperclass
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?,
    ): View {
        // When useElderContext returns true, the inflater is created on a
        // HXUIIgnoreFontSettingContextWrapper around the holder activity rather than on the
        // activity itself. Both the title bar and the binding are inflated through it.
        val wrapper: ContextWrapper =
            if (useElderContext()) HXUIIgnoreFontSettingContextWrapper(hxuiManager.holderActivity)
            else hxuiManager.holderActivity
        val inflater = LayoutInflater.from(wrapper)
        // Reflection is the fallback after createViewBinding. If neither gives a binding, page
        // creation throws, with the page route in the message.
        viewBinding = createViewBinding(inflater)
            ?: reflectInflateBinding(inflater)
                    ?: throw RuntimeException("Cannot init the ViewBinding:${pageNode.route}")

        // Inflated without a parent, so the layout params given to addView below decide its size.
        // titleBar must be assigned before setDisplayHomeAsUpEnabled, which reads it.
        titleBar = inflater.inflate(
            R.layout.hx_base_view_titlebar, null, false
        ) as HXUITitleBar
        titleBar.setTitle(pageNode.name)
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.MARQUEE)
        setDisplayHomeAsUpEnabled(true)

        // The title bar goes first, at the height resolved from the theme attribute
        // hxui_titlebar_height. The binding root follows and fills the remaining space.
        return LinearLayout(context).apply {
            id = R.id.hx_page_root
            orientation = LinearLayout.VERTICAL
            addView(
                titleBar, LinearLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(
                    HXUIResHelper.getAttrResId(
                        context,
                        R.attr.hxui_titlebar_height
                    )
                )
            )
            addView(
                viewBinding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key press is consumed and turned into a router back request. Other keys
        // return false, so they are left unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HXRouterHelper.newBackRequest(context).navigation()

            return true
        }
        return false
    }

    /**
     * Passed to initTitle when the up button is enabled; by default it follows
     * ElderConfig.isElder.
     */
    open fun useElderTitle(): Boolean = ElderConfig.isElder

    open fun useElderContext(): Boolean = false

    /**
     * Reads the lateinit titleBar, so it may only be called after onCreateView has assigned it.
     * true hands title setup to initTitle, and false calls removeLeftViews on the bar.
     */
    fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
        when (enabled) {
            true -> this@BasePageQueue.initTitle(titleBar, useElderTitle())
            false -> titleBar.removeLeftViews()
        }
    }

    fun setDisplayTitleBarEnabled(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the title bar stops taking height and the content view
        // receives the freed space.
        titleBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    @Deprecated(
        "IHXInputManager is deprecated. Use com.evtanix.input:keyboard instead.",
        ReplaceWith("com.evtanix.input.IHXInputManager")
    )
    /**
     * Resolved through Router.getService on first access and reused afterwards.
     */
    val inputManager: IHXInputManager by lazy { Router.getService(IHXInputManager::class.java) }
}
