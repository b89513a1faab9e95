/*
 * Builds a page whose content comes from a ViewBinding, with a title bar above it. onCreateView
 * picks an inflater, which wraps the holder activity in HXUIIgnoreFontSettingContextWrapper when
 * useElderContext is true. It asks createCustomBinding first and falls back to createViewBinding,
 * which finds the page's ViewBinding type argument by reflection. That binding either binds a view
 * already inflated by AsyncInflaterManager or calls the binding's static inflate. viewBinding and
 * titleBar are lateinit and set only in onCreateView, so the title bar setters must not run before
 * it.
 */
package com.evtanix.component.base

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.ui.CompatPage
import com.evtanix.asyninflater.AsyncInflaterManager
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
import java.util.regex.Pattern
import kotlin.ReplaceWith

open class BasePage<VB : ViewBinding> : CompatPage() {

    lateinit var titleBar: HXUITitleBar
    lateinit var viewBinding: VB

    @Deprecated(
        message = "IHXInputManager is deprecated. Use com.evtanix.input:keyboard instead.",
        replaceWith = ReplaceWith("com.evtanix.input.IHXInputManager")
    )
    /**
     * Resolved from Router on first access, then reused for the life of the page.
     */
    val inputManager: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /**
     * Override to build the binding yourself; a non-null result is used instead of the reflective
     * createViewBinding in onCreateView.
     */
    open fun createCustomBinding(inflater: LayoutInflater): VB? {
        return null
    }

    /**
     * Returns null when no ViewBinding type argument is found or any reflective call throws, and
     * onCreateView then throws unless createCustomBinding gave a binding.
     */
    fun createViewBinding(inflater: LayoutInflater): VB? {
        try {
            val clazz = findGenericsClass(ViewBinding::class.java)
            if (clazz == null) {
                return null
            } else {
                // 查找布局异步解析的Node
                val node = AsyncInflaterManager.findNode(getId().toString())
                // 判断结果
                val layoutName = node?.layoutName
                // The cached view is used only if the async node's layout name maps to this
                // binding class; for example, layoutName page_main gives PageMainBinding, which
                // must equal clazz.simpleName.
                val find = layoutName != null && layoutName.toPascalCase() + "Binding" == clazz.simpleName
                // 尝试获取缓存的布局view
                val cacheView = if (find) AsyncInflaterManager.takeInflatedView(getId().toString()) else null
                // 如果没有缓存的布局view为null，走xml inflate创建binding逻辑
                return cacheView?.let {
                    // Generated binding classes expose static bind(View) and
                    // inflate(LayoutInflater), so invoke gets null as its receiver.
                    clazz.getMethod("bind", View::class.java)
                        .invoke(null, it) as VB
                } ?: clazz.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // 下划线命名转为大驼峰，如 page_main -> PageMain
    fun String.toPascalCase(): String {
        // The input is lowercased first, and each underscore followed by a letter becomes that
        // letter in uppercase; for example, page_main matches _m, giving pageMain.
        val pattern = Pattern.compile("_[a-z]")
        val matcher = pattern.matcher(this.lowercase())
        val sb = StringBuffer()
        while (matcher.find()) {
            matcher.appendReplacement(sb, matcher.group(0).uppercase().replace("_", ""))
        }
        matcher.appendTail(sb)
        // The pattern only covers inner underscores, so the first character is uppercased
        // separately, turning pageMain into PageMain.
        sb.replace(0, 1, sb.first().uppercaseChar().toString())
        return sb.toString()
    }

    /**
     * Climbs the generic superclass chain from the runtime class and returns the first type
     * argument that is a concrete Class assignable to targetClass; for HomePage :
     * BasePage<PageHomeBinding>() that is PageHomeBinding. Type variables are skipped, so the
     * lookup continues up to the level where a concrete class is passed.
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
                    // Nothing matched at this level, so the search resumes from the raw class's
                    // own superclass.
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
            // Reached once the chain runs out, when genericSuperclass returns null.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    open fun useElderContext(): Boolean {
        return false
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        val contextWrapper = if (useElderContext()) {
            HXUIIgnoreFontSettingContextWrapper(hxuiManager.holderActivity)
        } else {
            hxuiManager.holderActivity
        }
        val inflater = LayoutInflater.from(contextWrapper)
        // If both creators return null the page cannot be built; the exception message carries the
        // page route.
        viewBinding = createCustomBinding(inflater) ?: createViewBinding(inflater)
                ?: throw RuntimeException("Cannot init the ViewBinding:${pageNode.route}")
        // init
        titleBar = inflater.inflate(R.layout.hx_base_view_titlebar, null, false) as HXUITitleBar
        titleBar.setTitle(pageNode.name)
        titleBar.setTitleEllipsize(TextUtils.TruncateAt.MARQUEE)
        // Must come after titleBar is assigned, because initTitle receives it together with
        // useElderTitle.
        setDisplayHomeAsUpEnabled(true)
        // Under a parent controller only the binding root is returned, and titleBar stays
        // unattached; BasePageNavi's getSubTitleBar can then show it in its own container.
        return if (parent != null) {
            viewBinding.root
        } else {
            LinearLayout(context).apply {
                id = R.id.hx_page_root
                orientation = LinearLayout.VERTICAL
                // The title bar's height comes from the theme attribute hxui_titlebar_height, and
                // the binding root fills the rest of the vertical layout.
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed by sending a router back request; every other key returns false
        // so it is handled elsewhere.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            HXRouterHelper.newBackRequest(context).navigation()
            true
        } else {
            false
        }
    }

    /**
     * Disabling removes the left views from the title bar; enabling hands it back to initTitle.
     */
    fun setDisplayHomeAsUpEnabled(enable: Boolean) {
        if (enable) {
            initTitle(titleBar, useElderTitle())
        } else {
            titleBar.removeLeftViews()
        }
    }

    fun setDisplayTitleBarEnabled(enable: Boolean) {
        // GONE also frees the title bar's height in the root layout.
        titleBar.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Defaults to the global ElderConfig flag; override it per page.
     */
    open fun useElderTitle(): Boolean = ElderConfig.isElder

}
