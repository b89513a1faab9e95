/*
 * Shows a vertical list of ETF modules, where each row holds a horizontal tab strip
 * (AdapterTableList) and a vertical ETF list (AdapterETFList) for the selected tab. The
 * moduleSelectMap is shared with the caller and maps each moduleId to its selected tab index, so a
 * selection survives rebinding and row recycling. Each row's view holder is the click listener for
 * both inner adapters: a tab click updates both inner lists and the map, and a stock click opens
 * that stock's page.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.ModuleETFDataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.SpecificETFDataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.util.getStringItselfOrBottomLineData
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class AdapterModuleList(
    val context: Context,
    private var moduleList: MutableList<ModuleETFDataBean>?,
    private var moduleSelectMap: MutableMap<String, Int>?
) : RecyclerView.Adapter<AdapterModuleList.BaseAccountViewHolder>() {

    /**
     * Reads the stored tab index for the module and writes it back clamped. For example, a stored
     * 3 with two tabs becomes 0. With a null map, this returns 0 and stores nothing.
     */
    private fun getModuleSelectTab(module: ModuleETFDataBean): Int {
        // 获取当前 tab 选中下标，下标索引不得越界
        val index = moduleSelectMap?.get(module.moduleId) ?: 0
        // Elvis binds tighter than '<', so a null tab list compares against 0 and the result is 0.
        val selectIndex = if (index < module.tabETFDataBeanList?.size ?: 0) index else 0
        moduleSelectMap?.apply {
            put(module.moduleId, selectIndex)
        }
        return selectIndex
    }

    override fun getItemCount(): Int {
        return moduleList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {
        // Guards against a position beyond the current list after the list reference is replaced
        // without a notify call.
        if (position < moduleList?.size ?: 0) {
            val module = moduleList?.get(position)
            if (module != null) {
                holder.moduleName.text = getStringItselfOrBottomLineData(module.moduleName)
                // table tab list
                holder.adapterTableList.apply {
                    updateTabList(module.tabETFDataBeanList)
                    // The tab adapter also clamps its own index, but passing the clamped value
                    // keeps both inner lists on the same tab.
                    updateCurrentSelectItem(getModuleSelectTab(module))
                    notifyDataSetChanged()
                }
                // etf list
                holder.adapterETFList.apply {
                    // Only an empty or null tab list fails this check, because the index is
                    // already clamped. In that case the ETF list is cleared.
                    if (module.tabETFDataBeanList?.size ?: 0 > getModuleSelectTab(module)) {
                        val currentModuleSelectTabDataBean = module.tabETFDataBeanList?.get(getModuleSelectTab(module))
                        updateEtfList(currentModuleSelectTabDataBean?.etfDataBeanList)
                        notifyDataSetChanged()
                    } else {
                        updateEtfList(null)
                        notifyDataSetChanged()
                    }
                }
            }

            // 最后一项隐藏底部分割线
            holder.divide.visibility = if (position == (moduleList?.size ?: 0) - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_item_hk_popular_etf_module, parent, false)
        return BaseAccountViewHolder(view)
    }

    /**
     * This only swaps the reference. Rows show the new data after the caller notifies this
     * adapter.
     */
    fun updateModuleList(list: MutableList<ModuleETFDataBean>?) {
        moduleList = list
    }

    /**
     * The map is used by reference, so selections made here are visible to whoever owns the map.
     */
    fun updateModuleSelectMap(selectMap: MutableMap<String, Int>?) {
        moduleSelectMap = selectMap
    }

    /**
     * Each holder owns its own pair of inner adapters, created empty. Binding replaces their data,
     * so recycled rows never keep another module's tabs.
     */
    inner class BaseAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val adapterTableList = AdapterTableList(context, this, null, 0)
        val adapterETFList = AdapterETFList(context, this, null)

        val moduleName: TextView = itemView.findViewById(R.id.module_name)
        val rvIndexName: RecyclerView = itemView.findViewById(R.id.rv_index_name)
        val rvSpecificETF: RecyclerView = itemView.findViewById(R.id.rv_specific_etf)
        val divide: View = itemView.findViewById(R.id.divide)

        init {
            rvIndexName.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvIndexName.adapter = adapterTableList
            rvIndexName.isNestedScrollingEnabled = false

            rvSpecificETF.layoutManager = LinearLayoutManager(context)
            rvSpecificETF.adapter = adapterETFList
            rvSpecificETF.isNestedScrollingEnabled = false
        }

        private fun clickETFStock(v: View) {
            (v.tag as? SpecificETFDataBean)?.apply {
                // Builds the stock from the fields of the tagged bean, then sends a
                // market-specific jump action with that stock as its parameter.
                val stuff = EQBasicStockInfo(stockName, stockCode, stockMarketId)
                val request = EQGotoUnknownFrameAction.createForMarket(2205, stuff.mMarket)
                val params = EQGotoParam(1, stuff)
                params.dispatchToAll()
                request.param = params
                HqCoreUtils.gotoAction(request)
            }
        }

        /**
         * 刷新相关的 RecyclerView
         */
        private fun refreshRecyclerView(v: View) {
            // The tab adapter stores each tab's adapter position in its itemView tag. A missing or
            // non-Int tag falls back to tab 0.
            val tabPosition = v.tag as? Int ?: 0
            // layoutPosition is the index of the module row that owns the clicked tab.
            val modulePosition = layoutPosition
            if (modulePosition < moduleList?.size ?: 0) {
                moduleList?.get(modulePosition)?.apply {
                    adapterTableList.apply {
                        updateTabList(tabETFDataBeanList)
                        updateCurrentSelectItem(tabPosition)
                        notifyDataSetChanged()
                    }
                    adapterETFList.apply {
                        updateEtfList(tabETFDataBeanList?.get(tabPosition)?.etfDataBeanList)
                        notifyDataSetChanged()
                    }
                    // Storing the choice lets the next onBindViewHolder for this row restore the
                    // same tab instead of resetting it.
                    moduleSelectMap?.put(moduleId, tabPosition)
                }
            }
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.ll_tab -> refreshRecyclerView(v)
                R.id.etf_stock -> clickETFStock(v)
            }
        }
    }
}
