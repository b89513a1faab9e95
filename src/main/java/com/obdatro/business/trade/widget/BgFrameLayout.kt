/*
 * Wraps a FrameLayout so its background comes from a BgBuilder rather than a drawable resource.
 * Construction with attributes configures the builder and applies the drawable at once. Otherwise
 * the view is configured through chainable setters, each forwarding one value to the builder, and
 * the result is applied by buildSingleBg.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 支持drawable的 frameLayout
 */
class BgFrameLayout : FrameLayout, ISingleBgBuild {

    /**
     * One builder per view; the NONE lazy mode gives no thread safety, which suits views created
     * and changed on the UI thread.
     */
    private val bgBuilder by lazy(LazyThreadSafetyMode.NONE) { BgBuilder() }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttr(context, attr)
    }

    /**
     * defStyleAttr reaches only the superclass; the builder is given just the context and the raw
     * attribute set.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initAttr(context, attr)
    }


    private fun initAttr(context: Context, attr: AttributeSet?) {
        if (attr != null) {
            bgBuilder.obtainBgAttr(context,  attr)
            buildBg()
        }
    }

    /**
     * Called only from initAttr and buildSingleBg, so every background change goes through a full
     * rebuild of the drawable.
     */
    private fun buildBg() {
        background = bgBuilder.buildDrawable()
    }

    override fun setBgGradientDirection(direction: Int) : ISingleBgBuild{
        bgBuilder.setBgGradientDirection(direction)
        return this
    }

    override fun setBgCorner(corner: Float) : ISingleBgBuild{
        bgBuilder.setBgCorner(corner)
        return this
    }

    override fun setBgCorner(ltCorner: Float, rtCorner: Float, rbCorner: Float, lbCorner: Float): ISingleBgBuild {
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

    /**
     * The String and Int overloads differ only in the type of the second argument, so any Int
     * passed there resolves to this one.
     */
    override fun setBgStroke(width: Int, colorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgStroke(width,colorResId)
        return this
    }

    override fun buildSingleBg() {
        bgBuilder.setBgType(0).let {
            buildBg()
        }
    }
}
