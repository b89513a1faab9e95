/*
 * Button whose background comes from a BgBuilder configured by BgView XML attributes and by
 * chainable setters. The constructors that take an attribute set read it and assign the background
 * at once; the context-only constructor leaves the button's own default background. Each setter
 * forwards to the builder and returns this button for chaining. buildSingleBg switches the builder
 * to its single gradient drawable and installs it as the background.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import kotlin.LazyThreadSafetyMode

class BgButton : AppCompatButton , ISingleBgBuild {

    /**
     * Created on first access, which happens during the attribute-taking constructors.
     */
    private val bgBuilder by lazy (LazyThreadSafetyMode.NONE){ BgBuilder() }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttr(context, attr)
    }
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int): super(context, attr,defStyleAttr) {
        initAttr(context, attr)
    }

    /**
     * Skipped for a null attribute set, so no background is assigned in that case.
     */
    private fun initAttr(context: Context, attr: AttributeSet?) {
        attr?.let {
            bgBuilder.obtainBgAttr(context,it)
            buildBg()
        }
    }

    private fun buildBg() {
        background = bgBuilder.buildDrawable()
    }

    /**
     * These setters change the builder's single drawable. If that drawable is already the
     * background, GradientDrawable invalidates itself and the change shows at once; otherwise
     * buildSingleBg must be called to install it.
     */
    override fun setBgGradientDirection(direction: Int): ISingleBgBuild  = this.also { bgBuilder.setBgGradientDirection(direction) }
    override fun setBgCorner(corner: Float): ISingleBgBuild  = this.also { bgBuilder.setBgCorner(corner) }
    override fun setBgCorner(ltCorner: Float, rtCorner: Float, rbCorner: Float, lbCorner: Float): ISingleBgBuild = this.also { bgBuilder.setBgCorner(ltCorner,rtCorner,rbCorner,lbCorner) }
    override fun setBgColor(colorStr: String): ISingleBgBuild  = this.also { bgBuilder.setBgColor(colorStr)  }
    override fun setBgColor(colorResId: Int): ISingleBgBuild = this.also {bgBuilder.setBgColor(colorResId) }
    override fun setBgColor(startColorStr: String, endColorStr: String): ISingleBgBuild = this.also { bgBuilder.setBgColor(startColorStr,endColorStr) }
    override fun setBgColor(startColorResId: Int, endColorResId: Int): ISingleBgBuild = this.also { bgBuilder.setBgColor(startColorResId,endColorResId) }
    override fun setBgColor(colorStrList: List<String>): ISingleBgBuild = this.also { bgBuilder.setBgColor(colorStrList) }
    override fun setBgColor(colorResIdArray: IntArray): ISingleBgBuild  = this.also { bgBuilder.setBgColor(colorResIdArray) }

    override fun setBgStroke(width: Int, colorStr: String): ISingleBgBuild = this.also { bgBuilder.setBgStroke(width, colorStr) }
    override fun setBgStroke(width: Int, colorResId: Int): ISingleBgBuild = this.also { bgBuilder.setBgStroke(width,colorResId) }

    /*构建单背景*/
    override fun buildSingleBg(){
        // Forces the single type even if XML chose the group type, then reassigns the background,
        // replacing any state list that was set.
        bgBuilder.setBgType(com.obdatro.business.trade.widget.SINGLE_BG_TYPE)
        buildBg()
    }

}
