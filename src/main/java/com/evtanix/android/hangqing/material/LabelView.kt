/*
 * A relative layout whose setters fill a label text, show a label image and attach a click
 * listener to the text.
 */
package com.evtanix.android.hangqing.material

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

open class LabelView : HXUIRelativeLayout {
    /**
     * Looked up lazily on first use, so the children must be attached by then; the first result is
     * cached.
     */
    private val labelText by lazy { findViewById<TextView>(R.id.label_text) }
    private val labelImg by lazy { findViewById<ImageView>(R.id.label_img) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setLabelImageResource(resId: Int){
        labelImg.visibility=View.VISIBLE
        labelImg.setImageResource(resId)
    }

    fun setLabelText(text: String){
        labelText.text=text
    }

    fun setLabelTextClickListener(listener: View.OnClickListener){
        labelText.setOnClickListener(listener)
    }

}
