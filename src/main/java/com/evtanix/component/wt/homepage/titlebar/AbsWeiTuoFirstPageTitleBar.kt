/*
 * Custom title bar for the trade home page that shows three tabs for trade modes 3, 4 and 5 and
 * routes taps on them. setLabel records the current mode and restyles the tabs through
 * updateTabStyles, which subclasses may override. onFinishInflate wires every tab to onClick,
 * which sends each tap to that tab's handler. Each handler records the business on
 * HomeLoginManager and stops if its tab is already current. Otherwise it asks repository to log in
 * for that business, navigates, and notifies the listener set through setOnTitleBarClickListener
 * only when login succeeds.
 */
package com.evtanix.component.wt.homepage.titlebar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 交易首页的自定义标题栏
 */
open class AbsWeiTuoFirstPageTitleBar : HXUILinearLayout, View.OnClickListener {

    /**
     * Called with this title bar after a tab's login succeeds; nothing is called while it is null.
     */
    private var titleBarClickListener: OnClickListener? = null

    /**
     * Pixel size for the current tab's text, taken from the style attribute with 20dp as the
     * default; it stays 0 when the one-argument constructor is used.
     */
    @Dimension
    var selectTextSize = 0

    /**
     * Pixel size for the text of the other tabs, 16dp by default; it also stays 0 with the
     * one-argument constructor.
     */
    @Dimension
    var unSelectTextSize = 0

    //期权是否做了路由别名的处理
    private val aliasRoutingEnabled: Boolean =
        HomePagePropertyUtils.getInstance().isEnableOptionHomeRoutingAlias

    //期权交易的路由别名
    private val homeAlias: String =
        Utils.getApp().getString(R.string.homepage_options_home_alias_config)


    /**
     * The tabs are looked up lazily on first access, so they should not be read before the
     * layout's children are inflated; onFinishInflate is the earliest place they are used here.
     */
    val vTabNormal: HXUITextView by lazy { findViewById(R.id.tv_tab_normal) }

    val vTabRzrq: HXUITextView by lazy { findViewById(R.id.tv_tab_rzrq) }
    val vTabOption: HXUITextView by lazy { findViewById(R.id.tv_tab_option) }

    /**
     * Trade mode last passed to setLabel. It starts at -1, which matches no tab, so the first tap
     * on any tab always goes on to the login request.
     */
    private var currentTradeMode = -1

    /**
     * Trade mode codes shared by setLabel, updateTabStyles and the click handlers.
     */
    companion object {
        const val PT_TRADE = 3
        const val XY_TRADE = 4
        const val OPTIONS_TRADE = 5
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null) {
            readStyleAttributes(context, attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null) {
            readStyleAttributes(context, attrs)
        }
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        // Both sizes are read from the HomePageTitleBar styleable, and the typed array is recycled
        // once they are read.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.HomePageTitleBar)
        selectTextSize = attr.getDimensionPixelSize(
            R.styleable.HomePageTitleBar_hx_wt_homepage_title_text_select_size,
            HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_20)
        )
        unSelectTextSize = attr.getDimensionPixelSize(
            R.styleable.HomePageTitleBar_hx_wt_homepage_title_text_unselect_size,
            HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_16)
        )
        attr.recycle()
    }


    /**
     * Sets only the bottom compound drawable at its intrinsic bounds, which clears any start, top
     * or end drawable the text view had.
     */
    fun TextView.setBottomDrawable(@DrawableRes id: Int) {
        val drawable = HXUIResHelper.getDrawable(context, id)
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
    }

    /**
     * 展示选中的tab
     */
    open fun updateTabStyles(tradeType: Int) {
        // When the type is 3, 4 or 5, exactly one tab gets the selected size and a bold face; any
        // other value styles all three as unselected. For example, 4 enlarges and bolds the margin
        // tab and shrinks the other two.
        val isNormal = tradeType == PT_TRADE
        val isRzrq = tradeType == XY_TRADE
        val isOption = tradeType == OPTIONS_TRADE
        vTabNormal.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (if (isNormal) selectTextSize else unSelectTextSize).toFloat()
        )
        vTabNormal.typeface = if (isNormal) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        vTabRzrq.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (if (isRzrq) selectTextSize else unSelectTextSize).toFloat()
        )
        vTabRzrq.typeface = if (isRzrq) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        vTabOption.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (if (isOption) selectTextSize else unSelectTextSize).toFloat()
        )
        vTabOption.typeface = if (isOption) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * 设置是否展示期权交易的tab
     */
    fun setOptionTabVisible(isVisible: Boolean) {
        vTabOption.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * 设置是否展示融资融券交易的tab
     */
    fun setXyTabVisible(isVisible: Boolean) {
        vTabRzrq.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * 普通tab的点击事件
     */
    private fun clickNormalTab() {
        // The business is recorded before the early return, so tapping the tab that is already
        // current still updates it. When repository is null, nothing after this line has any
        // effect.
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.STOCK
        if (currentTradeMode == PT_TRADE) return
        vTabNormal.isSelected = false
        // Frame 2602 is opened whether login succeeds or fails; only a successful login notifies
        // the title bar listener.
        repository?.requestLogin(HomeBusiness.STOCK) { result ->
            if (result.isSuccess) {
                HXRouterHelper.newFrameRequest(context).withFrameId(2602)
                    .navigation()
                titleBarClickListener?.onClick(this)
            } else {
                HXRouterHelper.newFrameRequest(context).withFrameId(2602)
                    .navigation()
            }
        }
    }

    /**
     * 融资融券tab的点击事件
     */
    private fun clickRzrqTab() {
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.MARGIN
        if (currentTradeMode == XY_TRADE) return
        vTabRzrq.isSelected = false
        // As with the normal tab, frame 2647 opens on either outcome, and the listener is told
        // only of success.
        repository?.requestLogin(HomeBusiness.MARGIN) { result ->
            if (result.isSuccess) {
                HXRouterHelper.newFrameRequest(context).withFrameId(2647)
                    .navigation()
                titleBarClickListener?.onClick(this)
            } else {
                HXRouterHelper.newFrameRequest(context).withFrameId(2647)
                    .navigation()
            }
        }
    }

    /**
     * 期权tab的点击事件
     */
    private fun clickOptionTab() {
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.OPTIONS
        if (currentTradeMode == OPTIONS_TRADE) return
        vTabOption.isSelected = false
        // Navigation happens before the result is checked. It goes to the configured alias path
        // when alias routing was enabled at construction, and to frame 3601 otherwise.
        repository?.requestLogin(HomeBusiness.OPTIONS) { result ->
            if (aliasRoutingEnabled) {
                HXRouterHelper.newFrameRequest(context).setPathNode(homeAlias)
                    .navigation()
            } else {
                HXRouterHelper.newFrameRequest(context).withFrameId(3601)
                    .navigation()
            }
            if (result.isSuccess) {
                titleBarClickListener?.onClick(this)
            }
        }
    }

    override fun onClick(v: View) {
        // The view is compared with the three tabs; clicks from any other view are ignored.
        when (v) {
            vTabNormal -> clickNormalTab()
            vTabRzrq -> clickRzrqTab()
            vTabOption -> clickOptionTab()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The option tab's visibility starts from the HomePagePropertyUtils flag and can be
        // changed later with setOptionTabVisible.
        vTabOption.visibility =
            if (HomePagePropertyUtils.getInstance().isShowOptionTab) VISIBLE else GONE
        vTabNormal.setOnClickListener(this)
        vTabRzrq.setOnClickListener(this)
        vTabOption.setOnClickListener(this)
    }

    /**
     * 设置tab栏标题选中状态
     */
    fun setLabel(tradeMode: Int) {
        // The mode is stored even when it is unknown, in which case no tab is restyled or marked
        // selected. The stored value controls the early returns in the click handlers.
        currentTradeMode = tradeMode
        when (tradeMode) {
            PT_TRADE -> {
                updateTabStyles(PT_TRADE)
                vTabNormal.isSelected = true
            }
            XY_TRADE -> {
                updateTabStyles(XY_TRADE)
                vTabRzrq.isSelected = true
            }
            OPTIONS_TRADE -> {
                updateTabStyles(OPTIONS_TRADE)
                vTabOption.isSelected = true
            }
        }
    }

    /**
     * 点击tab栏的监听事件
     */
    fun setOnTitleBarClickListener(clickListener: OnClickListener) {
        this.titleBarClickListener = clickListener
    }


}
