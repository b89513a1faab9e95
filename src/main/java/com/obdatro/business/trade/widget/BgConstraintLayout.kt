/*
 * Lets a ConstraintLayout carry a background assembled by a private BgBuilder instead of a fixed
 * drawable. Inflation from XML feeds the attribute set to the builder and applies the result
 * straight away. Code calls the chained setters, which only store values, and then buildSingleBg
 * to set the background. Setter calls made after buildSingleBg have no visible effect until it is
 * called again.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 支持drawable的 constraintLayout
 */
class BgConstraintLayout : ConstraintLayout, ISingleBgBuild {

    /**
     * The lazy delegate makes the builder on first access; LazyThreadSafetyMode.NONE skips
     * synchronization, so access must stay on a single thread.
     */
    private val bgBuilder by lazy(LazyThreadSafetyMode.NONE) { BgBuilder() }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttr(context, attr)
    }

    /**
     * Takes the same path as the two-argument constructor; defStyleAttr goes only to the
     * superclass, not to the builder.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        initAttr(context, attr)
    }

    private fun initAttr(context: Context, attr: AttributeSet?) {
        if (attr != null) {
            bgBuilder.obtainBgAttr(context,  attr)
            buildBg()
        }
    }

    /**
     * Overwrites the whole background with a freshly built drawable, replacing any background
     * assigned before.
     */
    private fun buildBg() {
        background = bgBuilder.buildDrawable()
    }

    /**
     * 渐变方向
     */
    override fun setBgGradientDirection(direction: Int) : ISingleBgBuild {
        bgBuilder.setBgGradientDirection(direction)
        // Returning this as ISingleBgBuild lets calls chain, but only the interface methods are
        // reachable on that chain.
        return this
    }

    /**
     * 统一圆角
     */
    override fun setBgCorner(corner: Float) : ISingleBgBuild {
        bgBuilder.setBgCorner(corner)
        return this
    }

    /**
     * 各角圆角
     */
    override fun setBgCorner(ltCorner: Float, rtCorner: Float, rbCorner: Float, lbCorner: Float) : ISingleBgBuild{
        bgBuilder.setBgCorner(ltCorner, rtCorner, rbCorner, lbCorner)
        return this
    }

    /**
     * 渐变 or 单一颜色
     */
    override fun setBgColor(colorStr: String) : ISingleBgBuild{
        bgBuilder.setBgColor(colorStr)
        return this
    }

    /**
     *  渐变 or 单一颜色
     */
    override fun setBgColor(colorResId: Int) : ISingleBgBuild{
        bgBuilder.setBgColor(colorResId)
        return this
    }

    /**
     * 单渐变颜色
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
     * 多渐变颜色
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
     * 边线 and 颜色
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
        // Uses the same builder instance as inflation, so the drawable is built from whatever
        // state obtainBgAttr and the setters left in it.
        bgBuilder.setBgType(0).let {
            buildBg()
        }

    }
}
