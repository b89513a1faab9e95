/*
 * A tip row view that inflates its own layout into itself when constructed and keeps its image and
 * text children so callers can set each one separately.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.obdatro.business.opening.R

class OpeningWrongTipView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tipImg: ImageView
    private val tipTxt: TextView

    init {
        // Passing this with attachToRoot true makes the inflated layout a child of this view,
        // which lets the two findViewById calls below find their children.
        LayoutInflater.from(context).inflate(R.layout.opening_view_wrong_tip, this, true)
        tipImg = findViewById(R.id.img_left_wrong_tip_logo)
        tipTxt = findViewById(R.id.txt_wrong_tip_info)

    }

    fun setTipImg(@DrawableRes drawableResId: Int){
        tipImg.setImageResource(drawableResId)
    }

    fun setTipTxt(tip: String){
        tipTxt.text = tip
    }
}
