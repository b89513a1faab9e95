/*
 * A RelativeLayout that takes its background from a private BgBuilder, filled from XML attributes
 * when inflated or from the chainable ISingleBgBuild setters. Setter calls only change builder
 * state. buildSingleBg, or construction with attributes, turns that state into the drawable
 * assigned as the background, so a chain of setters must end with buildSingleBg to take effect.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class BgRelatedLayout : RelativeLayout, ISingleBgBuild {

    /**
     * No attributes are read here, so until buildSingleBg runs the layout has no builder-made
     * background.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttr(context, attr)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        initAttr(context, attr)
    }

    /**
     * The initializer runs before the secondary constructor bodies, so the delegate exists when
     * initAttr first touches it; the builder itself is created on that first access, without
     * locking.
     */
    private val bgBuilder: BgBuilder by lazy(LazyThreadSafetyMode.NONE) { BgBuilder() }

    private fun initAttr(context: Context, attr: AttributeSet?) {
        // Without attributes, neither the read nor the build happens.
        attr?.let {
            bgBuilder.obtainBgAttr(context, attr)
            buildBg()
        }
    }

    private fun buildBg() {
        // This overwrites any drawable that RelativeLayout set from android:background during
        // super().
        background = bgBuilder.buildDrawable()
    }

    /**
     * All setters below only update the builder and return this; the background stays as it was
     * until buildSingleBg.
     */
    override fun setBgGradientDirection(direction: Int): ISingleBgBuild {
        bgBuilder.setBgGradientDirection(direction)
        return this
    }

    override fun setBgCorner(corner: Float): ISingleBgBuild {
        bgBuilder.setBgCorner(corner)
        return this
    }

    override fun setBgCorner(
        ltCorner: Float,
        rtCorner: Float,
        rbCorner: Float,
        lbCorner: Float
    ): ISingleBgBuild {
        bgBuilder.setBgCorner(ltCorner, rtCorner, rbCorner, lbCorner)
        return this
    }

    override fun setBgColor(colorStr: String): ISingleBgBuild {
        bgBuilder.setBgColor(colorStr)
        return this
    }

    override fun setBgColor(colorResId: Int): ISingleBgBuild {
        bgBuilder.setBgColor(colorResId)
        return this
    }

    override fun setBgColor(startColorStr: String, endColorStr: String): ISingleBgBuild {
        bgBuilder.setBgColor(startColorStr, endColorStr)
        return this
    }

    override fun setBgColor(startColorResId: Int, endColorResId: Int): ISingleBgBuild {
        bgBuilder.setBgColor(startColorResId, endColorResId)
        return this
    }

    override fun setBgColor(colorStrList: List<String>): ISingleBgBuild {
        bgBuilder.setBgColor(colorStrList)
        return this
    }

    override fun setBgColor(colorResIdArray: IntArray): ISingleBgBuild {
        bgBuilder.setBgColor(colorResIdArray)
        return this
    }

    override fun setBgStroke(width: Int, colorStr: String): ISingleBgBuild {
        bgBuilder.setBgStroke(width, colorStr)
        return this
    }

    override fun setBgStroke(width: Int, colorResId: Int): ISingleBgBuild {
        bgBuilder.setBgStroke(width, colorResId)
        return this
    }

    override fun buildSingleBg() {
        // Type 0 is forced before each rebuild, replacing any earlier type in the builder.
        bgBuilder.setBgType(0)
        buildBg()
    }
}
