/*
 * A FrameLayout that inflates layout_no_data into itself and, when created from XML, sets its
 * description text from the desc attribute.
 */
package com.obdatro.imaster.business.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.obdatro.imaster.business.search.R

class NoDataView :FrameLayout{
    constructor(context: Context):super(context){
        init(context,null)
    }

    constructor(context: Context,attrs: AttributeSet?): super(context,attrs){
        init(context,attrs)
    }

    private fun init(context: Context,attrs: AttributeSet?){
        LayoutInflater.from(context).inflate(R.layout.layout_no_data,this)
        // Instances built in code skip this and keep the layout's own text. A missing desc yields
        // null, which the TextView shows as empty text.
        if(attrs!=null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView)
            var desc = typeArray.getString(R.styleable.NoDataView_desc)
            findViewById<TextView>(R.id.tvDesc).text = desc
            typeArray.recycle()
        }
    }


}
