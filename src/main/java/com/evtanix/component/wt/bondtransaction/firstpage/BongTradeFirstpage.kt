/*
 * Builds the bond trading first page. It has a fixed block of five trade buttons and a list of
 * extra menus read from string resource arrays. onCreate runs initMenus before initView, so the
 * three parallel lists are filled before the adapter reads them. Button taps and list taps both
 * end in navigateRoute, which turns a path and an optional fragment into a router URI, sends it
 * with an optional parameter, and then reports the path and fragment as an event.
 */
package com.evtanix.component.wt.bondtransaction.firstpage

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.common.BondTradingAccountHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingFirstpageBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class BongTradeFirstpage : HXBladePage() {

    /**
     * menusStr, menusPageAlias and menusContentEx are parallel: index i of each describes the same
     * row. Row count comes from menusStr.size, so the other two arrays need at least that many
     * entries, or binding or tapping a row throws IndexOutOfBoundsException.
     */
    private lateinit var menusStr : List<String>
    private lateinit var menusPageAlias : List<String>
    private lateinit var menuTitlesAlt : List<String>
    private lateinit var menusContentEx : List<String>

    /**
     * Inflates the page binding on first use; the viewBinding getter below returns its value.
     */
    private val viewBindingLazy = ViewBindingLazy(
        PageWtBondTradingFirstpageBinding::class, this, null
    )

    /**
     * Built on first access with the themed divider drawable, so it must not be read before the
     * page has a context.
     */
    val defaultItemDecoration by lazy {
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                ThemeManager.getDrawable(
                    context,
                    R.drawable.hx_wt_bond_trading_declare_divider
                )
            )
        }
    }

    /**
     * Holder for each extra-menu row, caching the title and the description text views.
     */
    class CommonVieHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView = itemView.findViewById(R.id.tv_title)
        val contentView : TextView = itemView.findViewById(R.id.tv_content)
    }

    /**
     * Caches the title and the five action layouts found by these ids in the given item view.
     */
    class PpcjVieHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView = itemView.findViewById(R.id.tv_title)
        val buyLayout : LinearLayout = itemView.findViewById(R.id.ll_buy)
        val saleLayout : LinearLayout = itemView.findViewById(R.id.ll_sale)
        val cancelLayout : LinearLayout = itemView.findViewById(R.id.ll_cancel)
        val queryLayout : LinearLayout = itemView.findViewById(R.id.ll_query)
        val positionLayout : LinearLayout = itemView.findViewById(R.id.ll_position)
    }

    /**
     * The elder-style title follows the shared custom font flag.
     */
    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * initMenus must run first, because the adapter set up in initView reads the lateinit lists.
     */
    override fun onCreate() {
        super.onCreate()
        initMenus()
        initView()
    }

    override val viewBinding: PageWtBondTradingFirstpageBinding get() {
        return viewBindingLazy.value
    }

    /**
     * Each array is chosen by its own check of isSecondAccountType, picking the margin set or the
     * ordinary set. All three come from the same set as long as the flag does not change during
     * this call.
     */
    fun initMenus() {
        menusStr = context.resources.getStringArray(
            if(BondTradingAccountHelper.isSecondAccountType)
                R.array.hx_wt_bond_trading_margin_firstpage_query_menu
            else
                R.array.hx_wt_bond_trading_firstpage_query_menu
        ).toList()
        menusPageAlias = context.resources.getStringArray(
            if(BondTradingAccountHelper.isSecondAccountType)
                R.array.hx_wt_bond_trading_margin_firstpage_query_menu_page_alias
            else
                R.array.hx_wt_bond_trading_firstpage_query_menu_page_alias
        ).toList()
        menusContentEx = context.resources.getStringArray(
            if(BondTradingAccountHelper.isSecondAccountType)
                R.array.hx_wt_bond_trading_margin_firstpage_query_menu_content_ex
            else
                R.array.hx_wt_bond_trading_firstpage_query_menu_content_ex
        ).toList()
        // A title array with zero entries hides both the header text and the list, so no empty
        // section shows.
        if(menusStr.isNotEmpty()){
            viewBinding.tvOther.isVisible = true
            viewBinding.rvList.isVisible = true
        }
        else{
            viewBinding.tvOther.isVisible = false
            viewBinding.rvList.isVisible = false
        }

    }

    /**
     * Wires the fixed buttons to their routes, then installs a vertical list adapter over the menu
     * arrays.
     */
    private fun initView() {
        with(viewBinding.ppcj) {
            llBuy.setOnClickListener(::onBuyClick)
            llSale.setOnClickListener(::onSaleClick)
            llPosition.setOnClickListener(::onPositionClick)
            llCancel.setOnClickListener(::onCancelClick)
            llQuery.setOnClickListener(::onQueryClick)
        }
        with(viewBinding.rvList){
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return CommonVieHolder(
                        LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.item_bond_trade_firstpage_comon, parent, false)
                    )
                }
                override fun onBindViewHolder(
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ) {
                    if(holder is CommonVieHolder){
                        holder.titleView.text = menusStr[position]
                        holder.contentView.text = menusContentEx[position]
                        // The lambda captures the position at bind time and uses it to index the
                        // alias list when tapped.
                        holder.itemView.setOnClickListener {
                            onMenuItemClick(position, it)
                        }
                    }
                }

                override fun getItemViewType(position: Int): Int {
                    return position
                }
                override fun getItemCount(): Int {
                    return menusStr.size
                }
            }
        }
    }

    /**
     * The alias at index picks the target. For example, an alias of "jiaoyi_zq_bjs_ppcj" opens the
     * jiaoyi_zq_ppcj route with an extra parameter instead of a route of its own name.
     */
    private fun onMenuItemClick(index: Int, view: View) {
        if(TextUtils.equals(menusPageAlias[index], "jiaoyi_zq_bjs_ppcj")){
            navigateRoute("jiaoyi_zq_ppcj", param = EQParam(71, "isBjs"))
        }
        else if(TextUtils.equals(menusPageAlias[index], "jiaoyi_zq_bjs_xscj")){
            // This alias skips the router and navigates by page ids through an HXIntent.
            navigate(HXIntent(28110).apply { setTargetPageId(28111) })
        }
        else{
            // Any other alias is used directly as the route path, with no fragment and no
            // parameter.
            menusPageAlias[index].run { navigateRoute(this) }
        }
    }

    /**
     * All five buttons share the jiaoyi_zq_ppcj path and differ only in the fragment, which names
     * the tab to open.
     */
    private fun onBuyClick(view: View) {
        navigateRoute("jiaoyi_zq_ppcj", "jiaoyi_zq_ppcj_mairu")
    }

    private fun onSaleClick(view: View) {
        navigateRoute("jiaoyi_zq_ppcj", "jiaoyi_zq_ppcj_maichu")
    }

    private fun onPositionClick(view: View) {
        navigateRoute("jiaoyi_zq_ppcj", "jiaoyi_zq_ppcj_chicang")
    }

    private fun onCancelClick(view: View) {
        navigateRoute("jiaoyi_zq_ppcj", "jiaoyi_zq_ppcj_chedan")
    }

    private fun onQueryClick(view: View) {
        navigateRoute("jiaoyi_zq_ppcj", "jiaoyi_zq_ppcj_chaxun")
    }

    fun navigateRoute(path: String, fragment: String? = null, param: EQParam?=null) {
        val builder = Uri.Builder().scheme("client").authority("hxsecurity.frame.router").appendPath(path)
        if (fragment != null && fragment.isNotEmpty()) {
            builder.fragment(fragment)
        }
        val uri = builder.build()
        HXRouterHelper.newBaseRequest(context, uri.toString())
            .withParam(param)
            .navigation()
        // Runs after the navigation call and gets the raw fragment, which may be null.
        BondTradingEventCollectHelper.reportFragmentEvent(path, fragment)
    }
}
