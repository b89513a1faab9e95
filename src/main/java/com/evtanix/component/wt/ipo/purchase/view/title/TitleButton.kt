/*
 * Tab-style title button whose label, text size, indicator width and colors come from XML
 * attributes. The constructor reads the attributes, and onFinishInflate inflates the child layout
 * and applies them. setSelectedStatus switches between selected and normal styling. Colors left at
 * 0 fall back to theme colors when the button is styled.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

class TitleButton(
    context: Context,
    attrs: AttributeSet?
) : HXUIRelativeLayout(context, attrs) {

    /**
     * These lazy lookups only resolve after onFinishInflate has inflated the child layout. Calling
     * setSelectedStatus before inflation fails to find the views.
     */
    private val buttonText: TextView by lazy { findViewById<TextView>(R.id.button_name) }
    private val buttonIndicator by lazy { findViewById<View>(R.id.button_indicator) }
    private var buttonName: String? = null
    private var selected: Boolean = false
    private var indicatorWidth: Float = 0F
    private var textSize: Float = 0F
    @ColorInt
    private var normalColor: Int = 0
    @ColorInt
    private var selectedColor: Int = 0
    @ColorInt
    private var indicatorColor: Int = 0

    init {
        // Without attrs every field keeps its default: a null name, zero sizes and zero colors.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.HxWtIpoTitleButtonElder).let {
                buttonName = it.getString(R.styleable.HxWtIpoTitleButtonElder_HxWtIpoButtonName)
                // Indicator width and text size both read HxWtIpoButtonSize, so a 20px value gives
                // 20px text and a 20px-wide indicator.
                indicatorWidth = it.getDimension(R.styleable.HxWtIpoTitleButtonElder_HxWtIpoButtonSize, 0F)
                textSize = it.getDimension(R.styleable.HxWtIpoTitleButtonElder_HxWtIpoButtonSize, 0F)
                normalColor = it.getColor(R.styleable.HxWtIpoTitleButtonElder_HxWtIpoButtonNormalColor, 0)
                selectedColor = it.getColor(R.styleable.HxWtIpoTitleButtonElder_HxWtIpoButtonSelectColor, 0)
                indicatorColor = it.getColor(R.styleable.HxWtIpoTitleButtonElder_HxWtIpoButtonIndicatorColor, 0)
                it.recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.hx_wt_ipo_purchase_title_button_elder, this)
        buttonText.text = buttonName
        // Zero means unset, so the layout's own size stays. getDimension already returns pixels,
        // hence COMPLEX_UNIT_PX.
        if (textSize > 0F) {
            buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (indicatorWidth > 0) {
            buttonIndicator.layoutParams.width = indicatorWidth.toInt()
        }
        // 0 also means unset, so a fully transparent indicator color cannot be requested, and the
        // layout's background stays.
        if (indicatorColor != 0) {
            buttonIndicator.setBackgroundColor(indicatorColor)
        }
    }

    private fun updateStyle() {
        // Selected shows bold fake text and the indicator. Normal removes both, and GONE makes the
        // indicator take no space.
        if (selected) {
            buttonText.setTextColor(getSelectColorRes())
            buttonText.paint.isFakeBoldText = true
            buttonIndicator.visibility = View.VISIBLE
        } else {
            buttonText.setTextColor(getNormalColorRes())
            buttonText.paint.isFakeBoldText = false
            buttonIndicator.visibility = View.GONE
        }
    }

    fun setSelectedStatus(selected: Boolean) {
        this.selected = selected
        updateStyle()
    }

    @ColorInt
    private fun getNormalColorRes(): Int {
        return if (normalColor == 0) ThemeManager.getColor(
            context,
            R.color.hx_wt_ipo_purchase_elder_title_button_color_normal
        ) else normalColor
    }

    @ColorInt
    private fun getSelectColorRes(): Int {
        return if (selectedColor == 0) ThemeManager.getColor(
            context,
            R.color.hx_wt_ipo_purchase_elder_title_button_color_selected
        ) else selectedColor
    }

}
