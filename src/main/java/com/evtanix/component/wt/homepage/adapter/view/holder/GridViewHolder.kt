/*
 * Binds one grid menu entry (title, icon, optional background image and sub text) to an item view
 * and routes its click. At construction it reads a resource string array of "alias:iconResName"
 * entries into subIconInfos. Each entry is marked shown unless the alias is empty, the sub icon
 * feature is off, or an encrypted preference says otherwise. bindItem matches the item's jumpUrl
 * against those aliases to show a corner badge. Clicking hides that badge and either navigates
 * directly or waits for repository's checkCollateralRoll2 callback. Set primaryTag, secondaryTag
 * and badgeText before bindItem so that applyTagText can use them.
 */
package com.evtanix.component.wt.homepage.adapter.view.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.gznhgAliasConfig
import com.evtanix.component.wt.homepage.marginYjdxAliasConfig
import com.evtanix.component.wt.homepage.normalYjdxAliasConfig
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.tjdAliasConfig
import com.evtanix.component.wt.homepage.isInBusinessGroup
import com.evtanix.component.wt.homepage.loadNodeImage
import com.evtanix.component.wt.homepage.navigateByView
import com.evtanix.component.wt.homepage.setTextOrGone
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomeImageLoaderService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig

class GridViewHolder(private val context: Context, val itemView: View, val itemType: Int = -1, val isElder: Boolean = false) {
    /**
     * Each view is looked up with findViewById only on first access and then reused for every
     * later bind.
     */
    private val menuText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_menu_text)
    }
    private val menuSubText: TextView by  lazy {
        itemView.findViewById<TextView>(R.id.tv_menu_sub_text)
    }
    private val menuIcon: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.iv_menu_icon)
    }
    /**
     * Always used through safe calls, so a layout without this view simply gets no badge.
     */
    private val subIconTip by lazy {
        itemView.findViewById<ImageView>(R.id.iv_sub_icon_tip)
    }

    private val gridMenuBg by lazy {
        itemView.findViewById<ImageView>(R.id.iv_grid_menu_bg)
    }

    private val subIconInfos = ArrayList<SubIconAliasInfo>()
    /**
     * Read once when the holder is built, so a later change to the property does not reach an
     * existing holder.
     */
    private val subIconEnabled = HomePagePropertyUtils.getInstance().menuSubIconEnabled
    var primaryTag: CharSequence = ""
    var secondaryTag: CharSequence = ""
    var badgeText: CharSequence = ""

    init {
        subIconInfos.clear()
        subIconInfos.addAll(loadSubIconInfos())
    }

    private fun loadSubIconInfos():List<SubIconAliasInfo> {
        val stringArray = Utils.getApp().resources.getStringArray(R.array.homepage_four_grid_menu_sub_icon_alias_config)
        // Every entry must contain ":", or it[1] throws. For example, "abc:ic_new" gives alias
        // "abc" with icon "ic_new", and "abc:-1" gives alias "abc" with no icon name.
        return stringArray.map { it.split(":")}.map {
            SubIconAliasInfo(
                it[0],
                if(it[1] == "-1") "" else it[1],
                when {
                    // An empty alias stays shown without reading preferences, and because any
                    // string contains "", it matches every jumpUrl in findSubIconInfo.
                    TextUtils.isEmpty(it[0])-> true
                    //通过sp路径和key读取 当前tab item是否显示了过
                    !subIconEnabled -> true
                    else -> SPConfig.getEncryptedBoolean(Utils.getApp(), "sp_menu_sub_icon", "sp_menu_sub_icon_hide_or_show_" + it[0], true)
                }
            )
        }.toMutableList()
    }

    fun bindItem(itemData: NodeItemData, isNeedInterceptorClick: Boolean) {
        // 子角标相关逻辑
        val subIconAliasInfo: SubIconAliasInfo? = findSubIconInfo(itemData.jumpUrl)
        itemData.bgImageUrl?.takeIf { it.isNotEmpty() }?.let { bgUrl ->
            menuText.setTextColor(
                ThemeManager.getColor(
                    context,
                    R.color.hx_wt_view_nine_grid_layout_grid_view_item_with_background_color
                )
            )
            val imageLoaderService = IHomeImageLoaderService.service
            // The injected loader gets the first chance; when it returns true it has taken over
            // loading, and Glide is used only when it declines or is absent.
            if (imageLoaderService != null && imageLoaderService.onBitmapLoad(bgUrl, gridMenuBg)) {

            } else {
                Glide.with(context)
                    .load(bgUrl)
                    .into(gridMenuBg)
            }
        }

        menuText.text = itemData.title
        menuIcon.loadNodeImage(itemData)
        // Sub text and tags are applied only on the intercepted path; otherwise menuSubText keeps
        // its current state.
        if (isNeedInterceptorClick) {
            applyTagText(itemData)
        }
        // The badge entry is captured at bind time, so the click hides the same entry that this
        // bind showed.
        itemView.setOnClickListener {
            handleSubIconClick(itemData, subIconAliasInfo, isNeedInterceptorClick)
        }
        //获取子角标view，默认隐藏
        subIconTip?.visibility = View.GONE
        subIconAliasInfo?.let { subIconAliasInfo ->
            //获取子角标view，显示角标
            subIconTip?.visibility = View.VISIBLE
            var resourceIdentifier = 0
            if (!TextUtils.isEmpty(subIconAliasInfo.iconResName)) {
                val application = application
                resourceIdentifier = application.resources.getIdentifier(
                    subIconAliasInfo.iconResName, "drawable",
                    application.packageName
                )
            }
            // getIdentifier returns 0 when no drawable has that name, and an empty name skips the
            // lookup; either way the badge keeps its layout image.
            if (resourceIdentifier != 0) {
                subIconTip?.setImageResource(resourceIdentifier)
            }
        }
    }

    /**
     * The checks run in order, so the last one that matches wins. A URL containing both the gznhg
     * and tjd aliases shows badgeText if it is non-empty, else primaryTag. An empty tag leaves
     * subTitle in place.
     */
    private fun applyTagText(itemData: NodeItemData) {
        menuSubText.setTextOrGone(itemData.subTitle)
        if (itemData.jumpUrl.contains(normalYjdxAliasConfig, true) || itemData.jumpUrl.contains(marginYjdxAliasConfig, true) ) {
            if (!TextUtils.isEmpty(secondaryTag)) {
                menuSubText.setTextOrGone(secondaryTag)
            }
        }
        if (itemData.jumpUrl.contains(gznhgAliasConfig, true)) {
            if (!TextUtils.isEmpty(primaryTag)) {
                menuSubText.setTextOrGone(primaryTag)
            }
        }
        if (itemData.jumpUrl.contains(tjdAliasConfig, true)) {
            if (!TextUtils.isEmpty(badgeText)) {
                menuSubText.setTextOrGone(badgeText)
            }
        }
    }

    private fun handleSubIconClick(itemData: NodeItemData, subIconAliasInfo: SubIconAliasInfo?, isNeedInterceptorClick: Boolean) {
        // Flipping the cached flag stops findSubIconInfo from matching this entry on the next
        // bind, and the stored false makes holders built later load it as hidden.
        if (subIconEnabled && subIconAliasInfo != null) {
            // Stores the hidden flag for later holders and marks this holder's cached entry hidden,
            // so the badge is not shown again on rebind.
            subIconAliasInfo.isIconShow = false
            SPConfig.putEncryptedBoolean(
                context, "sp_menu_sub_icon",
                "sp_menu_sub_icon_hide_or_show_" + subIconAliasInfo.alias,
                false
            )
        }

        // Without interception the click navigates at once; with it, navigation waits for the
        // repository check.
        if (!isNeedInterceptorClick) {
            dispatchClick(itemData)
        } else {
            interceptClick(itemData)
        }

    }

    private fun interceptClick(itemData: NodeItemData) {
        // When repository is null, the click does nothing beyond the badge update.
        repository?.checkCollateralRoll2(context, itemData.jumpUrl) {
            handleItemClick(itemData)
        }
    }

    private fun dispatchClick(itemData: NodeItemData) {
        // The event service may consume the click by returning true, which skips all navigation.
        val eventService = Module.getHomePageEventService()
        if (eventService != null &&
            eventService.onMenuClickInterpolator(repository?.getCurrentBusiness(), itemData)) {
            return
        }

        // Titles in the business group go through navigateByView; all others are routed by
        // jumpUrl.
        if (isInBusinessGroup(itemData.title, isElder)) {
            navigateByView(context, itemData.title, itemData.jumpUrl)
        } else {
            HXRouterHelper.newBaseRequest(context, itemData.jumpUrl).navigation()
        }
    }

    private fun handleItemClick(itemData: NodeItemData) {
        val eventService = Module.getHomePageEventService()
        if (eventService!=null&&eventService.onMenuClickInterpolator(repository?.getCurrentBusiness(), itemData)) {
            return
        }
        // Only on the intercepted path, a jumpUrl containing "-2" triggers onAccountAnalyse
        // instead of navigation.
        if (itemData.jumpUrl.contains("-2")) {
            Module.getHomePageEventService()?.onAccountAnalyse()
            return
        }
        if (isInBusinessGroup(itemData.title, isElder)) {
            navigateByView(context, itemData.title, itemData.jumpUrl)
        } else {
            HXRouterHelper.newBaseRequest(context,itemData.jumpUrl).navigation()
        }
    }

    /**
     * Returns the first entry, in resource order, whose alias is a substring of jumpUrl and whose
     * badge is still shown, or null when none match.
     */
    private fun findSubIconInfo(jumpUrl: String) = subIconInfos.firstOrNull {
        jumpUrl.contains(it.alias) && it.isIconShow
    }

    /**
     * 子图标显示信息类
     */
    data class SubIconAliasInfo(
        var alias: String = "",
        var iconResName: String = "",
        var isIconShow: Boolean = true
    )
}
