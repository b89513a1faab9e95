/*
 * Builds view background drawables from BgView XML attributes or from setter calls. obtainBgAttr
 * reads bgType first, then fills one of two lazily created drawables: a single GradientDrawable
 * for fill, gradient, corner and stroke settings, or a StateListDrawable with one GradientDrawable
 * per view state. The public setters change only the single drawable, and a later call replaces
 * what an earlier one set. buildDrawable returns the stored drawable that bgType selects, so
 * changes made after it is called still reach a view that already uses it.
 */
package com.obdatro.business.trade.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import com.obdatro.business.trade.R
import kotlin.LazyThreadSafetyMode
import kotlin.text.split

class BgBuilder {

    /**
     * Selects which drawable buildDrawable returns. It starts as single and changes only when the
     * bgType attribute is present or setBgType is called.
     */
    private var bgType: Int = SINGLE_BG_TYPE

    /**
     * Created on first access without locking. It starts with a left-to-right orientation, which
     * stays unless a direction is set.
     */
    private val singleBg by lazy (LazyThreadSafetyMode.NONE){
        GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
    /**
     * Filled only by the group attribute path; none of the public setters touch it.
     */
    private val groupBg  by lazy (LazyThreadSafetyMode.NONE){
        StateListDrawable()
    }

    /**
     * A null attribute set does nothing, so bgType and both drawables stay as they were. A bgType
     * value other than the two known types reads no further attributes. The TypedArray is recycled
     * at the end, so it must not be kept past this call.
     */
    fun obtainBgAttr(context: Context,attr:AttributeSet? ) {
        attr?.let {
            val a  = context.obtainStyledAttributes(it,R.styleable.BgView)
            if (a.hasValue(R.styleable.BgView_bgType)){
                bgType =  a.getInteger(R.styleable.BgView_bgType, SINGLE_BG_TYPE)
            }

            when(bgType){
                SINGLE_BG_TYPE -> obtainSingleAttr(a)
                GROUP_BG_TYPE -> obtainGroupAttr(a)
            }

            a.recycle()

        }
    }

    /**
     * The blocks run in a fixed order, and a later block overrides an earlier one. bgColor, then
     * the start/end pair, then bgColorArray all write the fill, so the last one present wins.
     */
    private fun obtainSingleAttr(a : TypedArray){
        if (a.hasValue(R.styleable.BgView_bgGradientDirection)){
            setBgGradientDirection(a.getInteger(R.styleable.BgView_bgGradientDirection, GRADIENT_DIRECTION_TOP_BOTTOM))
        }
        if (a.hasValue(R.styleable.BgView_bgColor)) {
            setBgColor(a.getColor(R.styleable.BgView_bgColor, Color.TRANSPARENT))
        }
        // Both ends are required; a start or end color given alone is ignored.
        if (a.hasValue(R.styleable.BgView_bgStartColor) && a.hasValue(R.styleable.BgView_bgEndColor)) {
            setBgColor(
                a.getColor(R.styleable.BgView_bgStartColor, Color.TRANSPARENT),
                a.getColor(R.styleable.BgView_bgEndColor, Color.TRANSPARENT)
            )
        }
        if (a.hasValue(R.styleable.BgView_bgColorArray)) {
            // The string is split on commas and each piece is passed to Color.parseColor, so
            // "#FF0000,#0000FF" gives a two-stop gradient. A piece that does not parse throws
            // IllegalArgumentException.
            val colorListStr = a.getString(R.styleable.BgView_bgColorArray)?.split(",")
            if (!colorListStr.isNullOrEmpty()){
                setBgColor(colorListStr)
            }
        }
        if (a.hasValue(R.styleable.BgView_bgCorner)) {
            setBgCorner(
                a.getDimension(
                    R.styleable.BgView_bgCorner, 0F
                )
            )
        }
        // Runs after the uniform corner, so giving any single corner overrides bgCorner, and
        // corners left unset become 0. For example, bgCorner=8 with only bgLTCorner=4 rounds the
        // top-left by 4 and leaves the other three square.
        if (a.hasValue(R.styleable.BgView_bgLTCorner) || a.hasValue(R.styleable.BgView_bgRTCorner)
            || a.hasValue(R.styleable.BgView_bgRBCorner) || a.hasValue(R.styleable.BgView_bgLBCorner)
        ) {
            setBgCorner(
                a.getDimension(
                    R.styleable.BgView_bgLTCorner, 0F
                ),
                a.getDimension(
                    R.styleable.BgView_bgRTCorner, 0F
                ),
                a.getDimension(
                    R.styleable.BgView_bgRBCorner, 0F
                ),
                a.getDimension(
                    R.styleable.BgView_bgLBCorner, 0F
                )
            )
        }
        // Width and color are both required. The width dimension is truncated to whole pixels, so
        // 1.5 becomes 1.
        if (a.hasValue(R.styleable.BgView_bgStrokeWidth) && a.hasValue(R.styleable.BgView_bgStrokeColor)) {
            setBgStroke(
                a.getDimension(
                    R.styleable.BgView_bgStrokeWidth,
                    0F
                ).toInt(),
                a.getColor(R.styleable.BgView_bgStrokeColor, Color.TRANSPARENT)
            )
        }
    }
    /**
     * StateListDrawable uses the first added entry whose states match, so this call order sets the
     * priority: selected, then pressed, checked, focused and disabled. The default entry has an
     * empty state set, which matches any state, so it must be added last or it would hide the
     * others.
     */
    private fun obtainGroupAttr(a: TypedArray){
        addSelectStateDrawable(a)
        addPressedStateDrawable(a)
        addCheckedStateDrawable(a)
        addFocusedStateDrawable(a)
        addUnEnabledStateDrawable(a)
        addDefaultStateDrawable(a)
    }

    /*单背景*/
    fun setBgGradientDirection(direction: Int){
        // Values other than the four direction constants leave the orientation unchanged.
        when(direction){
            GRADIENT_DIRECTION_TOP_BOTTOM -> singleBg.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            GRADIENT_DIRECTION_BOTTOM_TOP -> singleBg.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            GRADIENT_DIRECTION_LEFT_RIGHT -> singleBg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            GRADIENT_DIRECTION_RIGHT_LEFT -> singleBg.orientation = GradientDrawable.Orientation.RIGHT_LEFT
        }
    }
    /*设置圆角*/
    fun setBgCorner(corner: Float){
        singleBg.cornerRadius =corner
    }
    /*设置圆角*/
    fun setBgCorner(ltCorner: Float = 0f, rtCorner: Float = 0f, rbCorner: Float = 0f, lbCorner: Float = 0f ){
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value is written twice. For example, ltCorner=6 with
        // the rest left at their defaults gives [6,6,0,0,0,0,0,0].
        val radii = floatArrayOf(ltCorner, ltCorner, rtCorner, rtCorner, rbCorner, rbCorner, lbCorner, lbCorner)
        singleBg.cornerRadii = radii
    }
    /*设置背景色*/
    fun setBgColor(colorStr: String){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot read.
        singleBg.setColor(Color.parseColor(colorStr))
    }
    /*设置背景色*/
    fun setBgColor(colorResId: Int){
        // The Int is passed straight to setColor and used as a packed ARGB color value.
        singleBg.setColor(colorResId)
    }
    /*设置渐变色*/
    fun setBgColor(startColorStr: String, endColorStr: String){
        // Replaces any solid fill with a two-stop gradient in the current orientation. Either
        // string failing to parse throws before the drawable changes.
        singleBg.colors = intArrayOf(Color.parseColor(startColorStr),Color.parseColor(endColorStr))
    }
    /*设置渐变色*/
    fun setBgColor(startColorResId: Int, endColorResId: Int){
        singleBg.colors = intArrayOf(startColorResId, endColorResId)
    }
    /*设置渐变色*/
    fun setBgColor(colorStrList: List<String>){
        // Each string is parsed in list order into one gradient stop. Because the array is
        // assigned only after the loop, a parse failure leaves the drawable unchanged.
        val colors = IntArray(colorStrList.size)
        colorStrList.forEachIndexed { index, colorStr ->
            colors[index] = Color.parseColor(colorStr)
        }
        singleBg.colors = colors
    }
    /*设置渐变色*/
    fun setBgColor(colorResIdArray: IntArray){
        // Each entry is used as an ARGB color, in array order, as one gradient stop.
        singleBg.colors = colorResIdArray
    }
    /*设置边框*/
    fun setBgStroke(width: Int, colorStr: String) {
        // The width is in pixels. The color string goes through Color.parseColor, which throws on
        // text it cannot read.
        singleBg.setStroke(width, Color.parseColor(colorStr))
    }
    /*设置边框*/
    fun setBgStroke(width: Int, colorResId: Int) {
        singleBg.setStroke(width, colorResId)
    }

    /*多背景*/

    /*添加各种状态的背景*/

    private fun addDefaultStateDrawable(a: TypedArray){
        if (a.hasValue(R.styleable.BgView_bgDefaultColor) || a.hasValue(R.styleable.BgView_bgDefaultCorner)
            || a.hasValue(R.styleable.BgView_bgDefaultStrokeWidth) || a.hasValue(R.styleable.BgView_bgDefaultStrokeColor)
        ){
            val bgD = GradientDrawable()
            bgD.setColor(a.getColor(R.styleable.BgView_bgDefaultColor, Color.TRANSPARENT))
            bgD.cornerRadius = a.getDimension(R.styleable.BgView_bgDefaultCorner,0F)
            bgD.setStroke(a.getDimension(R.styleable.BgView_bgDefaultStrokeWidth, 0F).toInt(), a.getColor(R.styleable.BgView_bgDefaultStrokeColor, Color.TRANSPARENT))
            groupBg.addState(intArrayOf(),bgD)
        }
    }
    private fun addSelectStateDrawable(a: TypedArray){
        if (a.hasValue(R.styleable.BgView_bgSelectColor) || a.hasValue(R.styleable.BgView_bgSelectCorner)
            || a.hasValue(R.styleable.BgView_bgSelectStrokeWidth) || a.hasValue(R.styleable.BgView_bgSelectStrokeColor)
        ){
            val bgD = GradientDrawable()
            bgD.setColor(a.getColor(R.styleable.BgView_bgSelectColor, Color.TRANSPARENT))
            bgD.cornerRadius = a.getDimension(R.styleable.BgView_bgSelectCorner,0F)
            bgD.setStroke(a.getDimension(R.styleable.BgView_bgSelectStrokeWidth, 0F).toInt(), a.getColor(R.styleable.BgView_bgSelectStrokeColor, Color.TRANSPARENT))
            groupBg.addState(intArrayOf(android.R.attr.state_selected),bgD)
        }
    }
    private fun addPressedStateDrawable(a: TypedArray){
        if (a.hasValue(R.styleable.BgView_bgPressedColor) || a.hasValue(R.styleable.BgView_bgPressedCorner)
            || a.hasValue(R.styleable.BgView_bgPressedStrokeWidth) || a.hasValue(R.styleable.BgView_bgPressedStrokeColor)
        ){
            val bgD = GradientDrawable()
            bgD.setColor(a.getColor(R.styleable.BgView_bgPressedColor, Color.TRANSPARENT))
            bgD.cornerRadius = a.getDimension(R.styleable.BgView_bgPressedCorner,0F)
            bgD.setStroke(a.getDimension(R.styleable.BgView_bgPressedStrokeWidth, 0F).toInt(), a.getColor(R.styleable.BgView_bgPressedStrokeColor, Color.TRANSPARENT))
            groupBg.addState(intArrayOf(android.R.attr.state_pressed),bgD)
        }
    }
    private fun addCheckedStateDrawable(a: TypedArray){
        if (a.hasValue(R.styleable.BgView_bgCheckedColor) || a.hasValue(R.styleable.BgView_bgCheckedCorner)
            || a.hasValue(R.styleable.BgView_bgCheckedStrokeWidth) || a.hasValue(R.styleable.BgView_bgCheckedStrokeColor)
        ){
            val bgD = GradientDrawable()
            bgD.setColor(a.getColor(R.styleable.BgView_bgCheckedColor, Color.TRANSPARENT))
            bgD.cornerRadius = a.getDimension(R.styleable.BgView_bgCheckedCorner,0F)
            bgD.setStroke(a.getDimension(R.styleable.BgView_bgCheckedStrokeWidth, 0F).toInt(), a.getColor(R.styleable.BgView_bgCheckedStrokeColor, Color.TRANSPARENT))
            groupBg.addState(intArrayOf(android.R.attr.state_checked),bgD)
        }
    }
    private fun addFocusedStateDrawable(a: TypedArray){
        if (a.hasValue(R.styleable.BgView_bgFocusedColor) || a.hasValue(R.styleable.BgView_bgFocusedCorner)
            || a.hasValue(R.styleable.BgView_bgFocusedStrokeWidth) || a.hasValue(R.styleable.BgView_bgFocusedStrokeColor)
        ){
            val bgD = GradientDrawable()
            bgD.setColor(a.getColor(R.styleable.BgView_bgFocusedColor, Color.TRANSPARENT))
            bgD.cornerRadius = a.getDimension(R.styleable.BgView_bgFocusedCorner,0F)
            bgD.setStroke(a.getDimension(R.styleable.BgView_bgFocusedStrokeWidth, 0F).toInt(), a.getColor(R.styleable.BgView_bgFocusedStrokeColor, Color.TRANSPARENT))
            groupBg.addState(intArrayOf(android.R.attr.state_focused),bgD)
        }
    }
    private fun addUnEnabledStateDrawable(a: TypedArray){
        if (a.hasValue(R.styleable.BgView_bgUnEnabledColor) || a.hasValue(R.styleable.BgView_bgUnEnabledCorner)
            || a.hasValue(R.styleable.BgView_bgUnEnabledStrokeWidth) || a.hasValue(R.styleable.BgView_bgUnEnabledStrokeColor)
        ){
            val bgD = GradientDrawable()
            bgD.setColor(a.getColor(R.styleable.BgView_bgUnEnabledColor, Color.TRANSPARENT))
            bgD.cornerRadius = a.getDimension(R.styleable.BgView_bgUnEnabledCorner,0F)
            bgD.setStroke(a.getDimension(R.styleable.BgView_bgUnEnabledStrokeWidth, 0F).toInt(), a.getColor(R.styleable.BgView_bgUnEnabledStrokeColor, Color.TRANSPARENT))
            // A negative state id matches when the view is not enabled.
            groupBg.addState(intArrayOf(-android.R.attr.state_enabled),bgD)
        }
    }


    /**
     * For either known type this returns the same stored drawable on every call. Any other bgType
     * gets a new DefaultDrawable on each call.
     */
    fun buildDrawable() = when(bgType){
        SINGLE_BG_TYPE -> singleBg
        GROUP_BG_TYPE -> groupBg
        else -> DefaultDrawable()
    }

    /**
     * Changes only which drawable buildDrawable returns; nothing is applied to a view until
     * buildDrawable is called again.
     */
    fun setBgType(type: Int){
        bgType = type
    }

     /**
      * Draws nothing, ignores alpha and color filters, and reports itself as transparent, so a
      * view using it shows no background.
      */
     inner class DefaultDrawable : Drawable(){
        override fun draw(canvas: Canvas) {

        }

        override fun setAlpha(alpha: Int) {

        }

        override fun setColorFilter(colorFilter: ColorFilter?) {

        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSPARENT
        }

    }


}
