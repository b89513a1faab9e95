/*
 * Supplies search history entries to a list widget, building a fresh HisView for every row with
 * that entry and the shared click listener.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.widget.HisView

class HisAdapter(
    val beans: List<HisBean>,
    val hisItemClickListener: OnHisItemClickListener
) : BaseAdapter() {
    override fun getCount(): Int {
        return beans.size
    }

    override fun getItem(position: Int): HisBean {
        return beans[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * convertView is ignored, so no row view is reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return HisView(parent.context, getItem(position), hisItemClickListener)
    }
}
