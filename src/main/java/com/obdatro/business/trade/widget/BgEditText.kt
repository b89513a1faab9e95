/*
 * Backs an edit text with a drawable from a BgBuilder, so a text field can be styled from XML
 * attributes or from code. XML inflation reads the attributes into the builder and applies the
 * drawable inside the constructor. Configuration from code goes through setters that return this
 * for chaining and ends with buildSingleBg, the only public call that applies the drawable.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 支持drawable的editText
 */
class BgEditText : AppCompatEditText, ISingleBgBuild {

    /**
     * Stays uncreated until a setter, initAttr or buildSingleBg first reads it; no locking is
     * done.
     */
    private val bgBuilder by lazy(LazyThreadSafetyMode.NONE) { BgBuilder() }

    /**
     * Leaves the background as the superclass sets it until buildSingleBg is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttr(context, attr)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr){
        initAttr(context, attr)
    }

    /**
     * Runs from the two- and three-argument constructors after super has finished, so the assigned
     * background replaces any set by the superclass or a style.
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

    /**
     * 线性渐变方向 orientation
     */
    override fun setBgGradientDirection(direction: Int): ISingleBgBuild {
        bgBuilder.setBgGradientDirection(direction)
        // Like every setter here, this only stores the value; the text field looks the same until
        // buildSingleBg runs.
        return this
    }

    /**
     * 统一圆角 radius
     */
    override fun setBgCorner(corner: Float): ISingleBgBuild {
        bgBuilder.setBgCorner(corner)
        return this
    }

    /**
     * 各角圆角 radius
     */
    override fun setBgCorner(ltCorner: Float, rtCorner: Float, rbCorner: Float, lbCorner: Float) : ISingleBgBuild {
        bgBuilder.setBgCorner(ltCorner, rtCorner, rbCorner, lbCorner)
        return this
    }

    /**
     * 渐变 or 单一颜色 color
     */
    override fun setBgColor(colorStr: String) : ISingleBgBuild{
        bgBuilder.setBgColor(colorStr)
        return this
    }

    override fun setBgColor(colorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgColor(colorResId)
        return this
    }

    /**
     * 单渐变颜色 startColor , endColor
     */
    override fun setBgColor(startColorStr: String, endColorStr: String) : ISingleBgBuild{
        bgBuilder.setBgColor(startColorStr, endColorStr)
        return this
    }

    override fun setBgColor(startColorResId: Int, endColorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgColor(startColorResId, endColorResId)
        return this
    }

    /**
     * 多渐变颜色 colors
     */
    override fun setBgColor(colorStrList: List<String>) : ISingleBgBuild{
        bgBuilder.setBgColor(colorStrList)
        return this
    }

    override fun setBgColor(colorResIdArray: IntArray) : ISingleBgBuild{
        bgBuilder.setBgColor(colorResIdArray)
        return this
    }

    /**
     * 边线 and 颜色 stroke
     */
    override fun setBgStroke(width: Int, colorStr: String) : ISingleBgBuild{
        bgBuilder.setBgStroke(width,colorStr)
        return this
    }

    override fun setBgStroke(width: Int, colorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgStroke(width, colorResId)
        return this
    }

    /**
     * 创建drawable
     */
    override fun buildSingleBg() {
        // The let block ignores its receiver; it only orders buildBg after setBgType(0).
        bgBuilder.setBgType(0).let {
            buildBg()
        }
    }
}
