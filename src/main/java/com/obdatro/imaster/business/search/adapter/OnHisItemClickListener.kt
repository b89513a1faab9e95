/*
 * Callback for a tapped history entry, given the tapped view and the entry.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View

import com.obdatro.imaster.business.search.bean.HisBean

interface OnHisItemClickListener {
    fun onItemClick(view: View, bean: HisBean)
}
