/*
 * Shows the bond trading home screen as a list built from a string-array resource, where each
 * entry becomes a section title, a divider line or a clickable menu row. onCreate parses the array
 * into menuList and only then passes it to the adapter, so the parse must run first. Tapping a
 * menu row calls back into the page. The page then routes either through a client URI built from
 * the menu's alias or, when there is no alias, through a page-id intent.
 */
package com.evtanix.component.wt.bondtransaction.firstpage

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingHomePageBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

class BondTradeHomePage : HXBladePage() {

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_LINE = 2
        private const val TYPE_MENU = 3
    }

    override val viewBinding: PageWtBondTradingHomePageBinding by ViewBindingLazy(
        PageWtBondTradingHomePageBinding::class, this, null
    )

    /**
     * This is filled once by loadMenuList; because it is lateinit, reading it before that throws.
     */
    private lateinit var menuList: List<BondTradeHomeMenu>

    override fun onCreate() {
        super.onCreate()
        loadMenuList()
        initView()
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    private fun initView() {
        viewBinding.rvBondList.apply {
            layoutManager = LinearLayoutManager(context)
            // The position argument is ignored, so only the menu decides where a tap leads.
            adapter = BondTradeHomeAdapter(menuList) { position, menu ->
                openMenu(menu)
            }
        }
    }

    private fun loadMenuList() {
        // Each entry: type:title:subTitle:alias:subAlias:frameId:subFrameId
        menuList = StringUtils.getStringArray(R.array.hx_wt_bond_trade_home_page_menu).map {
            // Missing or non-numeric trailing fields fall back to empty strings or -1. For
            // example, "MENU:Buy:Buy bonds" splits into three parts, so alias and subAlias are
            // empty and both frame ids are -1, and tapping that row does nothing.
            val values = it.split(":")
            BondTradeHomeMenu(
                type = values.getOrElse(0) { "" },
                title = values.getOrElse(1) { "" },
                subTitle = values.getOrElse(2) { "" },
                alias = values.getOrElse(3) { "" },
                subAlias = values.getOrElse(4) { "" },
                frameId = values.getOrNull(5)?.toIntOrNull() ?: -1,
                subFrameId = values.getOrNull(6)?.toIntOrNull() ?: -1,
            )
        }
    }

    private fun openMenu(menu: BondTradeHomeMenu) {
        // The alias takes priority. The frame ids are used only when the alias is empty and both
        // ids differ from -1; otherwise the tap has no effect.
        var page = menu.alias
        if (TextUtils.isEmpty(menu.alias).not()) {
            val scheme = "client"
            val hostname = "hxsecurity.frame.router"
            var data = EQParam()
            // This alias is not a route of its own: it opens the jiaoyi_zq_ppcj page with an
            // EQParam carrying isBjs. Every other alias opens the page of the same name with an
            // empty EQParam.
            if (TextUtils.equals(menu.alias, "jiaoyi_zq_bjs_ppcj")) {
                data = EQParam(71, "isBjs")
                page = "jiaoyi_zq_ppcj"
            }
            val builder = Uri.Builder()
                .scheme(scheme)
                .authority(hostname)
                .appendPath(page)
            if (TextUtils.isEmpty(menu.subAlias).not()) {
                builder.fragment(menu.subAlias)
            }
            val uri = builder.build()
            HXRouterHelper.newBaseRequest(
                context, uri.toString()
            ).withParam(data).navigation()
        } else if (menu.frameId != -1 && menu.subFrameId != -1) {
            navigate(HXIntent().apply {
                this.pageId = menu.frameId
                this.targetPageId = menu.subFrameId
            })
        }
    }

    data class BondTradeHomeMenu(
        val type: String,
        val title: String,
        val subTitle: String,
        val alias: String,
        val subAlias: String,
        val frameId: Int,
        val subFrameId: Int,
    )

    private class BondTradeHomeAdapter(
        private val menuList: List<BondTradeHomeMenu>,
        private val onItemClickListener: ((Int, BondTradeHomeMenu) -> Unit)
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // Any type other than ZQ or MENU, including an empty one, is drawn as a divider line.
            return when (menuList[position].type) {
                "ZQ" -> TYPE_TITLE
                "MENU" -> TYPE_MENU
                else -> TYPE_LINE
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // Line holders bind nothing, and only menu rows get a click listener.
            if (holder is TitleViewHolder) {
                holder.title.text = menuList[position].title
            } else if (holder is MenuViewHolder) {
                val menu = menuList[position]
                holder.text.text = menu.title
                holder.subText.text = menu.subTitle
                // The listener captures the position and menu at bind time and is replaced each
                // time the holder is rebound.
                holder.itemView.setOnClickListener {
                    onItemClickListener.invoke(position, menu)
                }
            }
        }

        override fun getItemCount(): Int {
            return menuList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_TITLE -> TitleViewHolder(
                    inflater.inflate(
                        R.layout.item_bond_trade_homepage_title,
                        parent, false
                    )
                )

                TYPE_MENU -> MenuViewHolder(
                    inflater.inflate(
                        R.layout.item_bond_trade_homepage_menu,
                        parent, false
                    )
                )

                else -> LineViewHolder(
                    inflater.inflate(
                        R.layout.item_bond_trade_homepage_line,
                        parent, false
                    )
                )
            }
        }

    }

    private class TitleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
    }

    private class MenuViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tv_menu_text)
        val subText: TextView = itemView.findViewById(R.id.tv_menu_sub_text)
    }

    /**
     * This holder has no fields to bind, since its row shows only the static line layout.
     */
    private class LineViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
