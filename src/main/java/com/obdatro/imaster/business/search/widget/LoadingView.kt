/*
 * A FrameLayout that inflates layout_loading into itself, usable from XML or from code. The
 * attributes handed to init are not read.
 */
package com.obdatro.imaster.business.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obdatro.imaster.business.search.R

class LoadingView:FrameLayout {
    constructor(context: Context):super(context){
        init(context,null)
    }

    constructor(context: Context,attrs: AttributeSet?): super(context,attrs){
        init(context,attrs)
    }

    private fun init(context: Context,attrs: AttributeSet?){
        LayoutInflater.from(context).inflate(R.layout.layout_loading,this)
    }
}
