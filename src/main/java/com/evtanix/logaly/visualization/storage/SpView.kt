/*
 * Lists stored preference names in a RecyclerView, binding each name to an SpItemView row.
 * onFinishInflate records a Behavior point and attaches the layout manager and adapter. Each
 * onForeground has StorageManager rebuild its name list and then copies that list into the
 * adapter. onHeightChange sets the list's height to the value it is given.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

class SpView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), Component, OnScreenHeightChangeListener {

    private val rvStorageSp: RecyclerView by lazy {
        this.findViewById<RecyclerView>(
            R.id.rvStorageSp
        )
    }

    override fun onHeightChange(height: Int) {
        // Changes the existing params and assigns them back, so the RecyclerView lays out again at
        // the new height.
        val layoutParams = rvStorageSp.layoutParams
        layoutParams.height = height
        rvStorageSp.layoutParams = layoutParams
    }

    private var layoutManager: LinearLayoutManager = LinearLayoutManager(
        context,
        LinearLayoutManager.VERTICAL,
        false
    )

    private var adapter = SimpleAdapter()

    override fun onFinishInflate(): Unit {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_sp)
        rvStorageSp.layoutManager = layoutManager
        // Replaces the adapter built by the field initializer, so the one attached here is the
        // same one onForeground later fills.
        adapter = SimpleAdapter()
        rvStorageSp.adapter = adapter
    }

    override fun onForeground() {
        // 重新将数据添加进来
        StorageManager.initSpName(context)
        // Must follow initSpName, because setData copies StorageManager.spNameList as it stands at
        // this moment.
        adapter.setData()
    }

    override fun onBackground() {
    }

    override fun onRemove() {
        super.onRemove()
    }

    inner class SimpleAdapter :
        RecyclerView.Adapter<ViewHolder>() {

        private val netWorkList = mutableListOf<SpModel>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                R.layout.logaly_layout_sp_view_item,
                parent, false
            )
            // The item layout's root must be an SpItemView; otherwise this cast throws.
            view as SpItemView
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return netWorkList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val networkModel = netWorkList[position]
            val itemView = holder.itemView
            if (itemView is SpItemView) {
                itemView.initSpName(networkModel.name)
            }
        }

        // 设置数据
        fun setData() {
            // Removing the list from itself empties it. The full reload then goes through
            // notifyDataSetChanged, which rebinds every row.
            netWorkList.removeAll(netWorkList)
            netWorkList.addAll(StorageManager.spNameList)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: SpItemView) :
        RecyclerView.ViewHolder(itemView) {

        var spName: TextView = itemView.findViewById(R.id.tvSpViewName)
    }
}
