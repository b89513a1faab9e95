/*
 * Binds one homepage menu node to a list row, showing either an empty spacer or a row with a
 * title, an optional icon and a subtitle. The subtitle may encode a highlighted range as
 * "text:start:end". After that, applyTags may replace it with one of the three label fields or a
 * fingerprint login account number, chosen by substrings of the jump URL. Labels must be set
 * before bind, because they are read only then. Clicks go first to an event service that may
 * consume them, then to navigation gated by the repository.
 */
package com.evtanix.component.wt.homepage.adapter.view.holder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.fingerprintLoginAliasConfig
import com.evtanix.component.wt.homepage.gznhgAliasConfig
import com.evtanix.component.wt.homepage.isInBusinessGroup
import com.evtanix.component.wt.homepage.loadNodeImage
import com.evtanix.component.wt.homepage.marginYjdxAliasConfig
import com.evtanix.component.wt.homepage.navigateByView
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.normalYjdxAliasConfig
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.component.wt.homepage.setTextOrGone
import com.evtanix.component.wt.homepage.tjdAliasConfig
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

class ListViewHolder(
    val context: Context,
    val itemView: View,
    val isElder: Boolean = false
) {

    private val menuTitleView: TextView by lazy {
        itemView.findViewById(R.id.tv_menu_text)
    }

    private val menuCommentView: TextView by lazy {
        itemView.findViewById(R.id.tv_menu_comment)
    }

    private val menuIconView: ImageView by lazy {
        itemView.findViewById(R.id.iv_menu_icon)
    }

    private val listSpaceView: View by lazy {
        itemView.findViewById(R.id.v_homepage_list_space)
    }

    private val menuContainerView: View by lazy {
        itemView.findViewById(R.id.cl_list_menu_container)
    }

    val dividerView: View by lazy {
        itemView.findViewById(R.id.v_homepage_divider)
    }

    /**
     * Replaces the subtitle when the jump URL contains gznhgAliasConfig, ignoring case; an empty
     * label keeps the subtitle built in bind.
     */
    var firstLabel: CharSequence = ""
    /**
     * Used the same way for the normal or margin Yjdx alias configs.
     */
    var secondLabel: CharSequence = ""
    /**
     * Used the same way for tjdAliasConfig.
     */
    var thirdLabel: CharSequence = ""


    fun bind(itemData: NodeItemData) {
        // A title of "-1" or an empty title marks a separator, so only the spacer shows and the
        // whole menu container is hidden.
        if (itemData.title == "-1" || TextUtils.isEmpty(itemData.title)) {
            listSpaceView.visibility = View.VISIBLE
            menuContainerView.visibility = View.GONE
        } else {
            listSpaceView.visibility = View.GONE
            menuContainerView.visibility = View.VISIBLE
            menuTitleView.text = itemData.title

            menuIconView.apply {
                // The icon is hidden only when both imageUrl and icon are empty; either one is
                // enough for loadNodeImage.
                if (TextUtils.isEmpty(itemData.imageUrl) && TextUtils.isEmpty(itemData.icon)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    loadNodeImage(itemData)
                }
            }

            menuCommentView.setTextOrGone(buildColoredTitle(itemData.subTitle.orEmpty()))

            itemView.setOnClickListener {
                handleMenuClick(itemData)
            }

            // Runs after the subtitle is set, so a matching label overrides it.
            applyTags(itemData.jumpUrl)
        }
    }


    /**
     * The checks are not exclusive: if the URL matches several aliases, the last non-empty match
     * wins, so a fingerprint account number overrides any label.
     */
    private fun applyTags(jumpUrl: String) {

        if (jumpUrl.contains(normalYjdxAliasConfig, true) || jumpUrl.contains(marginYjdxAliasConfig, true)) {
            if (!TextUtils.isEmpty(secondLabel)) {
                menuCommentView.setTextOrGone(secondLabel)
            }
        }
        if (jumpUrl.contains(gznhgAliasConfig, true)) {
            if (!TextUtils.isEmpty(firstLabel)) {
                menuCommentView.setTextOrGone(firstLabel)
            }
        }
        if (jumpUrl.contains(tjdAliasConfig, true)) {
            if (!TextUtils.isEmpty(thirdLabel)) {
                menuCommentView.setTextOrGone(thirdLabel)
            }
        }
        if (jumpUrl.contains(fingerprintLoginAliasConfig, true)) {
            // A missing service or a null result becomes "", which leaves the subtitle unchanged.
            val fingerLoginAccountNum = IHomePageEventService.service?.getFingerLoginAccountNum() ?: ""
            if (!TextUtils.isEmpty(fingerLoginAccountNum)) {
                menuCommentView.setTextOrGone(fingerLoginAccountNum)
            }
        }
    }

    private fun handleMenuClick(itemData: NodeItemData) {
        // If the service's interceptor returns true, the click is consumed and no navigation
        // happens.
        Module.getHomePageEventService()?.let {
            if (it.onMenuClickInterpolator(repository?.getCurrentBusiness(),itemData)) {
                return
            }
        }
        val jumpUrl = itemData.jumpUrl
        val title = itemData.title

        // Navigation runs only inside the callback given to checkCollateralRoll2; with no
        // repository, the click does nothing.
        repository?.checkCollateralRoll2(context, jumpUrl) {
            // Titles in the business group for the current isElder mode go through navigateByView;
            // others are routed directly by URL.
            if (isInBusinessGroup(title, isElder)) {
                navigateByView(context, title, jumpUrl)
            } else {
                HXRouterHelper.newBaseRequest(context, jumpUrl).navigation()
            }
        }
    }

    /**
     * Caps the span end at the text length; for example, end 10 on a 3-character title gives 3.
     */
    private fun clampLength(endLength: Int, titleLength: Int): Int {
        return if (endLength > titleLength) titleLength else endLength
    }

    private fun buildColoredTitle(secondTitle: String): CharSequence {
        if (TextUtils.isEmpty(secondTitle)) {
            return secondTitle
        }
        // Example: "Fee 0.1%:4:8" gives the text "Fee 0.1%" with characters 4 to 8 ("0.1%") in the
        // highlight color; any parts after the third are ignored.
        val strings = secondTitle.split(":".toRegex()).toTypedArray()
        if (strings.size >= 3) {
            val originalTitle = strings[0]
            val startLength = this.parseIndex(strings[1])
            val endLength = this.parseIndex(strings[2])
            // If either index cannot be parsed, the raw string is returned with its colons.
            if (startLength != -1 && endLength != -1) {
                val endLen = this.clampLength(endLength, originalTitle.length)
                // When start is not below the clamped end, the text is shown without color but
                // with the indices stripped.
                return if (startLength < endLen) {
                    val lightGrayColor = ThemeManager.getColor(
                        context,
                        R.color.hx_wt_homepage_menu_sub_title_height_light_color
                    )
                    val span = SpannableStringBuilder(originalTitle)
                    span.setSpan(
                        ForegroundColorSpan(lightGrayColor),
                        startLength,
                        endLen,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span
                } else {
                    originalTitle
                }
            } else {
                return secondTitle
            }
        } else {
            return secondTitle
        }
    }

    /**
     *  解析String为Int
     */
    private fun parseIndex(str: String): Int {
        // -1 is the failure value that buildColoredTitle checks for.
        return if (RegexUtils.l(str)) str.toInt() else -1
    }
}
