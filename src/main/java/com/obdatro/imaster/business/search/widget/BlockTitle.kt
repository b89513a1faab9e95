/*
 * A titled block header. It inflates layout_title_more into this FrameLayout, fills the name text
 * and the More button's visibility from the BlockTitle XML attributes, and forwards More clicks to
 * clickMoreListener. The listener is read at click time, so it can be set or replaced after
 * construction.
 */
package com.obdatro.imaster.business.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.imaster.business.search.R

class BlockTitle :FrameLayout{

    constructor(context: Context):super(context){
        init(context,null)
    }

    constructor(context: Context,attrs: AttributeSet?): super(context,attrs){
        init(context,attrs)
    }

    private fun init(context: Context,attrs: AttributeSet?){
        LayoutInflater.from(context).inflate(R.layout.layout_title_more,this)
        // Only instances inflated from XML read attributes. One built in code keeps the layout's
        // own text and button visibility. A missing showMore defaults to false, which hides the
        // button.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.BlockTitle)
            var name = typeArray.getString(R.styleable.BlockTitle_blockName)
            val showMore = typeArray.getBoolean(R.styleable.BlockTitle_showMore,false)
            findViewById<TextView>(R.id.tvName).text = name
            findViewById<LinearLayout>(R.id.btnMore).visibility = if(showMore) View.VISIBLE else View.GONE
            typeArray.recycle()
        }

        findViewById<LinearLayout>(R.id.btnMore).setOnClickListener {
            clickMoreListener?.onClick(it)
        }
    }

    var clickMoreListener: OnClickListener? = null

    fun showMoreButton(show:Boolean){
        findViewById<LinearLayout>(R.id.btnMore).visibility = if(show) View.VISIBLE else View.GONE
    }
}
