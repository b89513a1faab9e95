/*
 * Gives a checkbox a background produced by its own BgBuilder, set up either from layout
 * attributes when inflated or from chained calls in code. With an attribute set, construction
 * passes the attributes to the builder and assigns the built drawable at once. The setters only
 * record values in the builder and return this, so the background changes only when buildSingleBg
 * runs.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * 支持drawable的CheckBox
 */
class BgCheckBox : AppCompatCheckBox, ISingleBgBuild {


    /**
     * Created on first use with no locking, so it must only be touched from one thread, normally
     * the UI thread.
     */
    private val bgBuilder by lazy(LazyThreadSafetyMode.NONE) { BgBuilder() }

    /**
     * Built from code: no attributes are read and no background is assigned here.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttr(context, attr)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr){
        initAttr(context, attr)
    }

    /**
     * A null attribute set leaves both the builder and the background untouched.
     */
    private fun initAttr(context: Context, attr: AttributeSet?) {
        if (attr != null) {
            bgBuilder.obtainBgAttr(context, attr)
            buildBg()
        }
    }

    private fun buildBg() {
        background = bgBuilder.buildDrawable()
    }

    override fun setBgGradientDirection(direction: Int): ISingleBgBuild {
        bgBuilder.setBgGradientDirection(direction)
        return this
    }

    override fun setBgCorner(corner: Float): ISingleBgBuild {
        bgBuilder.setBgCorner(corner)
        return this
    }

    override fun setBgCorner(ltCorner: Float, rtCorner: Float, rbCorner: Float, lbCorner: Float) : ISingleBgBuild{
        bgBuilder.setBgCorner(ltCorner, rtCorner, rbCorner, lbCorner)
        return this
    }

    override fun setBgColor(colorStr: String) : ISingleBgBuild{
        bgBuilder.setBgColor(colorStr)
        return this
    }

    override fun setBgColor(colorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgColor(colorResId)
        return this
    }

    override fun setBgColor(startColorStr: String, endColorStr: String) : ISingleBgBuild{
        bgBuilder.setBgColor(startColorStr,endColorStr)
        return this
    }

    override fun setBgColor(startColorResId: Int, endColorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgColor(startColorResId,endColorResId)
        return this
    }

    override fun setBgColor(colorStrList: List<String>) : ISingleBgBuild{
        bgBuilder.setBgColor(colorStrList)
        return this
    }

    override fun setBgColor(colorResIdArray: IntArray) : ISingleBgBuild{
        bgBuilder.setBgColor(colorResIdArray)
        return this
    }

    override fun setBgStroke(width: Int, colorStr: String) : ISingleBgBuild{
        bgBuilder.setBgStroke(width,colorStr)
        return this
    }

    override fun setBgStroke(width: Int, colorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgStroke(width,colorResId)
        return this
    }

    /**
     * setBgType(0) is applied before the drawable is built, so buildDrawable sees the type set
     * here; the let receiver is unused.
     */
    override fun buildSingleBg() {
        bgBuilder.setBgType(0).let {
            buildBg()
        }
    }
}
