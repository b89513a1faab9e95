/*
 * Shows a horizontal strip of ranking tabs plus a "more" button, and keeps one tab selected. Each
 * call to onForeground reloads the tab names, either from the user's saved list in shared
 * preferences or from a default string array. If the current selection is no longer in that list,
 * it is reset to the first tab and the listener is told. SortTabAdapter is an inner class that
 * reads currentTabStr and selectedTabStr directly, so a rebind after either one changes is enough
 * to refresh the check marks. Before the first onForeground the list is empty and the strip shows
 * no tabs.
 */
package com.evtanix.hq.uicomponent.hushen.ranking

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.hq.uicomponent.hushen.ranking.edit.RankingEditAdapter
import com.evtanix.hq.uicomponent.view.HorizontalItemDecoration
import com.evtanix.hq.uicomponent.view.SmoothScrollLinearLayoutManager
import com.evtanix.lib.hxui.widget.basic.HXUICheckedTextView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * isElder is read from the HXUIElder styleable in init, before onFinishInflate runs, so the
 * adapter and decoration created there already see its final value.
 */
class RankingSortTabContainer(
    context: Context, attrs: AttributeSet?
) : HXUIRelativeLayout(context, attrs) {

    /**
     * Both views are looked up on first use. That first use is in onFinishInflate, after the child
     * views exist.
     */
    private val sortTabRecyclerView by lazy<RecyclerView> { findViewById(R.id.rv_ranking_tab) }
    private val rankingTabMore by lazy<View> { findViewById(R.id.ranking_tab_more) }

    /**
     * Stays empty until initTabStr runs, so getItemCount returns 0 before onForeground.
     */
    private var currentTabStr: List<String> = ArrayList()
    /**
     * An empty value means nothing is selected yet. It is public, so a caller can preset it, and
     * initTabStr keeps the preset only if that name is in the loaded list.
     */
    var selectedTabStr = ""
    var tabChangeListener : RankingTabChangeListener? = null
    /**
     * Chooses the item layout and is passed to HorizontalItemDecoration. Only the init block sets
     * it.
     */
    var isElder = false
        private set

    /**
     * pageType chooses the tracking ids in handleItemClickUmsEvent: 0 uses the hq_3_1_1 set and
     * any other value uses the hq_3_5_2 set.
     */
    interface RankingTabChangeListener{
        val pageType : Int
        fun onTabChanged(selectedTabStr : String)
    }

    init {
        // The TypedArray is recycled right after the one boolean is read, as Android requires.
        context.obtainStyledAttributes(attrs, R.styleable.HXUIElder).apply {
            isElder = getBoolean(R.styleable.HXUIElder_isElder, false)
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        sortTabRecyclerView.run {
            // The adapter gets isElder explicitly even though, as an inner class, it could read
            // the outer field.
            adapter = SortTabAdapter(this.context, isElder)
            layoutManager = SmoothScrollLinearLayoutManager(this.context,
                RecyclerView.HORIZONTAL, false)
            addItemDecoration(HorizontalItemDecoration(this.context.resources, isElder))
        }

        // Sends the click event before opening the frame, so the event is logged even if the
        // navigation fails.
        rankingTabMore.setOnClickListener {
            HqCollectUtils.trackClick("hq_3_5_2_12")
            HqCoreUtils.gotoAction(EQGotoFrameAction(0, 2300))
        }

    }

    /**
     * Reloads the tabs each time the host comes to the foreground, so edits saved while the view
     * was hidden show up on return.
     */
    fun onForeground() {
        initTabStr()
    }

    private fun initTabStr(){
        //从本地sp中获取customTab，是否要有编辑过的Tab，否则展示默认tab
        val userRankTabStr = SPUtils.getInstance("hq_sp_hushen_ranking")
            .getString("hq_sp_hushen_ranking_myrank", "")

        // A saved value such as "A|B|C" is split on "|" into [A, B, C] and then passed through
        // RankingEditAdapter.convertToList. An empty saved value falls back to the resource array.
        currentTabStr = if(userRankTabStr.isNotEmpty()){
            RankingEditAdapter.convertToList(userRankTabStr.split("|").toMutableList())
        }else{
            val defaultRankStr = context.resources.getStringArray(R.array.hx_hangqing_ranking_default_tab)
            defaultRankStr.toMutableList()
        }

        // Example: the selection is "X" and the reloaded list is [A, B], so the selection becomes
        // A and onTabChanged("A") fires. If "X" were still in the list, no callback would fire.
        if(TextUtils.isEmpty(selectedTabStr) || !currentTabStr.contains(selectedTabStr)){
            //如果selectedTabStr为空或者自定义的Tab中不存在默认选中Tab时，选中Tab设为自定义Tab的第一个
            selectedTabStr = currentTabStr[0]
            tabChangeListener?.onTabChanged(selectedTabStr)
        }

        //为了刷新选中状态
        sortTabRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * An inner class, so it works directly on the container's tab list and selection. There is no
     * separate copy to keep in sync.
     */
    inner class SortTabAdapter(val context: Context, val isElder: Boolean, val inflater: LayoutInflater = LayoutInflater.from(context)) :
        RecyclerView.Adapter<SortTabViewHolder>() {

        override fun getItemCount(): Int = currentTabStr.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SortTabViewHolder {
            val layout = if(isElder){
                R.layout.hx_hangqing_hushen_ranking_sorttab_item_elder
            }else{
                R.layout.hx_hangqing_hushen_ranking_sorttab_item
            }
            return SortTabViewHolder(inflater.inflate(
                layout, parent, false
            ))
        }

        override fun onBindViewHolder(holder: SortTabViewHolder, position: Int) {
            val item = currentTabStr[position]
            with(holder.nameView){
                text = item
                // The check state is recomputed from selectedTabStr on every bind, so recycled
                // views do not keep a stale mark.
                isChecked = TextUtils.equals(item, selectedTabStr)
                setOnClickListener {
                    selectedTabStr = item
                    (it as CheckedTextView).isChecked = true
                    // The listener runs first. notifyDataSetChanged then rebinds every row so the
                    // previous tab loses its mark, and the tracking event is sent last.
                    tabChangeListener?.onTabChanged(selectedTabStr)
                    notifyDataSetChanged()
                    handleItemClickUmsEvent(selectedTabStr)
                }
            }
        }
    }

    /**
     * A null listener is treated like a nonzero pageType. The tab text is compared with localized
     * strings, so a tab matching none of the eight strings sends no event. Example: pageType 0
     * with the zhangfubang text sends hq_3_1_1_15.
     */
    private fun handleItemClickUmsEvent(selectedTabStr: String) {
        if(tabChangeListener == null || tabChangeListener!!.pageType != 0){
            if (selectedTabStr == context.getString(R.string.hx_hangqing_zhangfubang)) {
                HqCollectUtils.trackClick("hq_3_5_2_1")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_diefubang)) {
                HqCollectUtils.trackClick("hq_3_5_2_2")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_kuaisuzhangfu)) {
                HqCollectUtils.trackClick("hq_3_5_2_3")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_chengjiaoe)) {
                HqCollectUtils.trackClick("hq_3_5_2_4")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_dadanjinliang)) {
                HqCollectUtils.trackClick("hq_3_5_2_7")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_liangbibang)) {
                HqCollectUtils.trackClick("hq_3_5_2_6")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_huanshoulv)) {
                HqCollectUtils.trackClick("hq_3_5_2_9")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_zljlr)) {
                HqCollectUtils.trackClick("hq_3_5_2_5")
            }
        }else{
            if (selectedTabStr == context.getString(R.string.hx_hangqing_zhangfubang)) {
                HqCollectUtils.trackClick("hq_3_1_1_15")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_diefubang)) {
                HqCollectUtils.trackClick("hq_3_1_1_16")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_kuaisuzhangfu)) {
                HqCollectUtils.trackClick("hq_3_1_1_17")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_chengjiaoe)) {
                HqCollectUtils.trackClick("hq_3_1_1_18")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_dadanjinliang)) {
                HqCollectUtils.trackClick("hq_3_1_1_19")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_liangbibang)) {
                HqCollectUtils.trackClick("hq_3_1_1_20")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_huanshoulv)) {
                HqCollectUtils.trackClick("hq_3_1_1_21")
            }else if (selectedTabStr == context.getString(R.string.hx_hangqing_zljlr)) {
                HqCollectUtils.trackClick("hq_3_1_1_22")
            }
        }
    }

    /**
     * nameView defaults to the tv_tab_name view inside the inflated item, and both item layouts
     * are expected to contain it.
     */
    inner class SortTabViewHolder(itemView: View, val nameView: HXUICheckedTextView = itemView.findViewById(R.id.tv_tab_name)) : RecyclerView.ViewHolder(itemView)
}
