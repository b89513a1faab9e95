/*
 * Builds a list menu from one of two string-array resources, chosen by whether the intent
 * parameter's valueType equals 46. Tapping an entry reads a page id and a menu index from that
 * entry. It then navigates to that page, with the index as the EQParam value and the is_elder flag
 * carried forward.
 */
package com.evtanix.component.wt.ipo.query

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.databinding.PageWtIpoMenuBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

/**
 * 查询菜单页
 */
class QueryMenuPage : BasePage<PageWtIpoMenuBinding>() {
    override fun onCreate() {
        super.onCreate()
        Utils.setupElderTitleBar(context, titleBar)

        val isXyType =  intent.param?.valueType == 46

        val isElder = intent.param?.getBoolean("is_elder") ?: false
        val menuArray =  if (isXyType){
            R.array.hx_wt_ipo_query_menu_xy
        } else {
            R.array.hx_wt_ipo_query_menu
        }
        val simpleList = context.resources.getStringArray(menuArray).toList()
        val adapter = SimpleMenuAdapter(simpleList)
        adapter.listener = object : SimpleMenuAdapter.OnMenuItemClickListener { override fun onMenuItemClick(index: Int, simpleData: com.evtanix.component.base.view.Menu) {
            // Fields 1 and 2 fall back to -1 when missing, and the value is passed on unchanged.
            val pageId = simpleData.getInt(1, -1)
            val menuIndex = simpleData.getInt(2, -1)
            val param = EQParam(menuIndex).apply {
                put("is_elder", isElder)
            }
            navigate(HXIntent(pageId).setParam(param))
        } }
        viewBinding.root.adapter = adapter
        viewBinding.root.layoutManager = LinearLayoutManager(context)
    }
}
