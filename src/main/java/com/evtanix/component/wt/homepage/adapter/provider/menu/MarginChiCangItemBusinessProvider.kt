/*
 * Renders a single margin-account card row. The row holds a title, an icon and a click route, all
 * read from one colon-separated string resource, plus a total profit-and-loss figure that can be
 * masked. convert binds the views and keeps the holder. bindMarginCapital later fills in the
 * formatted figure and its colour on the handler thread, and invoke reacts to visibility changes.
 * All three end in updateCapitalVisibility, which chooses the real text or the mask from the
 * shared fields capitalText, capitalColor and capitalVisible.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.CapitalVisibleEyeManager
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.loadNodeImage
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.setProfitLossText
import com.evtanix.component.wt.homepage.setTextColorByRes
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

/**
 * 融资融券资金行展示控制器及渲染器：负责资金数据格式化、眼睛状态联动与选项点击路由。
 */
class MarginChiCangItemBusinessProvider : BaseHomePageItemProvider(),
    (Boolean) -> Unit {

    companion object {
        const val profitLabel = "持仓总盈亏 "
        const val maskedText = "******"
    }

    /**
     * Set on each convert. commentView and commentPrefixView look up their views through it, so
     * before the first bind both are null and every update does nothing.
     */
    private var holder: BaseViewHolder? = null
    private var capitalVisible: Boolean = true
    /**
     * Last formatted profit-and-loss text, kept so it can be restored after masking. It stays "--"
     * until bindMarginCapital runs while a view is bound.
     */
    private var capitalText: CharSequence = "--"
    private val commentView: TextView?
        get() = holder?.getView<TextView>(R.id.tv_menu_comment)
    private val commentPrefixView: TextView?
        get() = holder?.getView<TextView>(R.id.tv_menu_comment_prefix)
    /**
     * Holds a colour resource id only until bindMarginCapital replaces it with the resolved colour
     * int read back from the view. applyTextColor then passes that int straight to setTextColor.
     */
    private var capitalColor: Int = R.color.hxui_common_color_text2

    /**
     * 从字符串资源解析菜单项：标题、跳转路由与图标。
     */
    private fun buildMenuItemData(): NodeItemData {
        // The string needs at least three colon-separated fields (title, route, icon), or indexing
        // split throws. A route that itself contains a colon keeps only its first piece.
        val resource = application.resources.getString(R.string.homepage_margin_single_business_menu)
        val split = resource.split(Regex(":")).toTypedArray()
        return NodeItemData(
            title = split[0],
            jumpUrl = "client://hxsecurity.frame.router/" + split[1],
            icon = if (TextUtils.equals("-1", split[2])) "" else application.resources.getIdentifier(
                split[2],
                "drawable",
                application.packageName
            ).toString()
        )
    }

    /**
     * The text follows the argument, but the colour follows the capitalVisible field, so callers
     * set that field before calling this.
     */
    private fun updateCapitalVisibility(isCapitalVisible: Boolean) {
        commentView?.text = if (isCapitalVisible) capitalText else maskedText
        applyTextColor(commentView, capitalColor)
        applyTextColor(commentPrefixView, capitalColor)
    }

    /**
     * 根据资金可见状态设置文本颜色，不可见时使用默认文本颜色
     */
    private fun applyTextColor(textView: TextView?, colorRes: Int = R.color.hxui_common_color_text2) {
        // While hidden, both views use the default text colour whatever colorRes is passed. The
        // default resource is also used until bindMarginCapital saves a colour value.
        if (!capitalVisible || colorRes == R.color.hxui_common_color_text2) {
            textView?.setTextColorByRes(R.color.hxui_common_color_text2)
        } else {
            textView?.setTextColor(colorRes)
        }
    }

    override val itemViewType: Int get() {
        return -10007
    }

    override val layoutId: Int get() {
        return R.layout.hx_wt_single_item_business
    }

    override fun onVisible() {
        CapitalVisibleEyeManager.getInstanceLazy().removeListener(this)
    }

    override fun onInvisible() {
        CapitalVisibleEyeManager.getInstanceLazy().addListener(this)
    }

    override fun invoke(isCapitalVisible: Boolean) {
        capitalVisible = isCapitalVisible
        updateCapitalVisibility(isCapitalVisible)
    }

    /**
     * 绑定标题、资金显示、图标与点击跳转。
     */
    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        val itemView = helper.itemView
        itemView.setCardStyle()

        holder = helper
        val data = buildMenuItemData()
        // Each bind reloads the persisted flag, defaulting to visible, so a value received through
        // invoke is replaced by the stored one on rebind.
        capitalVisible =
            SPUtils.getInstance("sp_is_capital_visible").getBoolean(
                "sp_is_capital_visible_xy_firstpage",
                true
            )
        helper.setText(R.id.tv_menu_text, data.title)
        helper.setText(R.id.tv_menu_comment_prefix, profitLabel)
        updateCapitalVisibility(capitalVisible)

        val iconView = helper.getView<ImageView>(R.id.iv_menu_icon)
        // The icon is hidden only when both the icon string and the image URL are empty. An
        // unresolved drawable gives "0", which still counts as present.
        if (data.icon.isNullOrEmpty() && data.imageUrl.isNullOrEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.loadNodeImage(data)
        }

        helper.itemView.setOnClickListener { view ->
            val handled = Module.getHomePageEventService()?.onMenuClickInterpolator(
                repository?.getCurrentBusiness(), data
            ) ?: false
            if (!handled) {
                HXRouterHelper.newBaseRequest(
                    ActivityUtils.getActivityByView(view) as Context,
                    data.jumpUrl
                ).navigation()
            }
        }
    }

    /**
     * 在主线程更新持仓总盈亏文本，并同步前缀颜色。
     */
    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        GlobalHandler.post {
            commentView?.apply {
                // setProfitLossText formats the value and colours the view. Both the text and the
                // colour are then read back from the view, so the mask can be lifted later without
                // reformatting.
                val content = capitalModel.totalProfitLoss.toString()
                this.setProfitLossText(content)
                capitalText = this.text
                commentPrefixView?.setTextColor(this.currentTextColor)
                capitalColor = this.currentTextColor
            }

            // Re-applies the mask when capital is hidden, because the formatted text has just been
            // written into the view unmasked.
            updateCapitalVisibility(capitalVisible)
        }
    }
}
