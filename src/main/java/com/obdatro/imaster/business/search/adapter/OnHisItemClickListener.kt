package com.obdatro.imaster.business.search.adapter

import android.view.View

import com.obdatro.imaster.business.search.bean.HisBean

interface OnHisItemClickListener {
    /**
     * Both arguments are nullable, so implementations must check them before use.
     */
    fun onItemClick(view: View?, bean: HisBean?)
}
