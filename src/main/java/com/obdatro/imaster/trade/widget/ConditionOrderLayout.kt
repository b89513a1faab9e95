/*
 * Builds a reusable row of icon, title and subtitle whose contents come from XML attributes. The
 * layout is inflated into this view, then the ConditionSheetLayout styleable values are read and
 * pushed into the three child views.
 */
package com.obdatro.imaster.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdatro.imaster.R

class ConditionOrderLayout : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        init(context, attr)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        init(context, attr)
    }

    fun init(context: Context, attr: AttributeSet?) {

        // Inflating with this view as root attaches the children here, so the findViewById lookups
        // below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.trade_layout_condition_order, this@ConditionOrderLayout)
        val imgView = findViewById<ImageView>(R.id.icon)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val descView = findViewById<TextView>(R.id.tv_subtitle)

        // Styleable indices for the icon, title and subtitle attributes
        val attrs = context.obtainStyledAttributes(attr, R.styleable.ConditionSheetLayout)
        // Falls back to 0 when the attribute is absent, which sets no drawable on the image view.
        val icon = attrs.getResourceId(R.styleable.ConditionSheetLayout_sheet_icon, 0)
        // getString yields null for a missing attribute, which leaves that text view empty.
        val title = attrs.getString(R.styleable.ConditionSheetLayout_sheet_title)
        val desc = attrs.getString(R.styleable.ConditionSheetLayout_sheet_subtitle)

        imgView.setImageResource(icon)
        titleView.text = title
        descView.text = desc
        // Recycled only after all three reads, because a TypedArray must not be used once it is
        // recycled.
        attrs.recycle()

    }
}
