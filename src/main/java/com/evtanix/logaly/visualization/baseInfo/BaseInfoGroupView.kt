/*
 * Renders one group of info entries under an uppercase letter heading, with the entries laid out
 * as wrapping chips by a FlexboxLayoutManager. setData fills the heading and hands the entries to
 * the inner adapter, which copies them and rebinds every row. Tapping a chip reports that entry to
 * baseInfoItemClickListener, which the owner sets; with no listener set, taps do nothing. The
 * child views are found lazily, so setData should only run after inflation has finished.
 */
package com.evtanix.logaly.visualization.baseInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.evtanix.plat.android.R

class BaseInfoGroupView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val tvFirstLetter: TextView by lazy {
        findViewById(R.id.tv_first_letter)
    }

    private val rvInfoList: RecyclerView by lazy {
        findViewById(R.id.rv_info_list)
    }

    private val adapter: BaseInfoListAdapter = BaseInfoListAdapter()

    var baseInfoItemClickListener: OnBaseInfoItemClickListener? = null

    /**
     * The layout manager, spacing and adapter are attached here because the child views only exist
     * once inflation is done.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rvInfoList.layoutManager = FlexboxLayoutManager(context)
        rvInfoList.addItemDecoration(
            SpaceItemDecoration(
                context.resources.getDimensionPixelSize(
                    R.dimen.hxui_dp_5
                )
            )
        )
        rvInfoList.adapter = adapter
    }

    fun setData(infoGroup: BaseInfoGroup) {
        tvFirstLetter.text = infoGroup.firstLetter.uppercase()
        adapter.setData(infoGroup.baseInfoList)
    }


    /**
     * Inner so that row clicks read the outer view's current baseInfoItemClickListener and
     * context.
     */
    inner class BaseInfoListAdapter : RecyclerView.Adapter<ViewHolder>() {

        private val infoList: MutableList<BaseInfoModel> = mutableListOf()

        override fun getItemCount(): Int {
            return infoList.size
        }

        /**
         * Copies the entries rather than keeping the caller's list, so later changes to that list
         * are not shown until the next call.
         */
        fun setData(list: List<BaseInfoModel>) {
            infoList.clear()
            infoList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val info = infoList[position]
            holder.tvValue.text = info.subject
            holder.tvValue.setOnClickListener {
                baseInfoItemClickListener?.onItemClick(infoList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.logaly_view_base_info_item, parent, false)
            return ViewHolder(itemView)
        }

    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvValue by lazy { itemView.findViewById<TextView>(R.id.tv_value) }
    }
}
