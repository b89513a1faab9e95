/*
 * A history chip built in code from a HisBean. It shows the bean's name as centred 14sp text, with
 * 10dp horizontal padding, a fixed 28dp height and the bg_his_view background.
 */
package com.obdatro.imaster.business.search.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.OnHisItemClickListener
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.utils.DisplayUtils

class HisView: AppCompatTextView {

    constructor(context: Context,bean: HisBean,clickListener: OnHisItemClickListener):super(context){
        init(context,bean,clickListener)
    }

    private fun init(context: Context,bean: HisBean,clickListener: OnHisItemClickListener){
        text = bean.getName()
        textSize = 14f
        setTextColor(resources.getColor(R.color.text_color_333333))
        val ph = DisplayUtils.dip2px(context,10f)
        setPadding(ph,0,ph,0)
        setHeight(DisplayUtils.dip2px(context,28f))
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_his_view)
        // The click passes both this view and its bean, so the listener knows which entry was
        // tapped.
        setOnClickListener {
            clickListener.onItemClick(this,bean)
        }
    }


}
