/*
 * A text view that, by a type read from XML attributes, draws a sort arrow or a fixed icon just
 * past its text, or flips its checked state on click. loadAttributes reads the icons, icon size
 * and type once at construction, and applyType widens the end padding to make room for the icon.
 * onMeasure places the icon and onDraw paints it over the text; both click paths change state
 * before the listener runs.
 */
package com.evtanix.android.hangqing.material

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUICheckedTextView
import com.evtanix.plat.android.R

class ClickTextView : HXUICheckedTextView {

    enum class ClickTextViewType {
        NORMAL,
        SORT_ICON,
        MULTISELECT,
        ICON
    }

    private var upIcon: Drawable? = null
    private var downIcon: Drawable? = null
    private var icon: Drawable? = null
    private var type: ClickTextViewType = ClickTextViewType.NORMAL
    /**
     * Sort direction for SORT_ICON: true paints downIcon, false paints upIcon.
     */
    private var down = true

    private var iconLeft = 0
    private var iconTop = 0
    /**
     * Icon size in pixels; stays -1 when the view is built without attributes, until setIconHeight
     * or setIconWeight assign it.
     */
    private var iconWidth = -1
    private var iconHeight = -1

    constructor(context: Context) : this(context, null)
    /**
     * Without attributes loadAttributes is skipped, so the type stays NORMAL and no icon is drawn,
     * since applyType is reached only from there.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let { loadAttributes(it) }

    }

    private fun loadAttributes(attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attrs,
                R.styleable.HXHQMaterialClickTextView, 0, 0)

        upIcon = array.getDrawable(R.styleable.HXHQMaterialClickTextView_hq_material_clicktextview_icon_up)
        downIcon = array.getDrawable(R.styleable.HXHQMaterialClickTextView_hq_material_clicktextview_icon_down)
        icon = array.getDrawable(R.styleable.HXHQMaterialClickTextView_hq_material_clicktextview_icon)

        // Both sizes default to the text size in pixels; the width must be read before applyType,
        // which adds it to the end padding.
        iconHeight = array.getDimensionPixelOffset(R.styleable.HXHQMaterialClickTextView_hq_material_clicktextview_icon_height, textSize.toInt())
        iconWidth = array.getDimensionPixelOffset(R.styleable.HXHQMaterialClickTextView_hq_material_clicktextview_icon_width, textSize.toInt())

        // NORMAL or unknown ordinals match no branch in applyType, leaving the type NORMAL.
        val typeValue = array.getInt(R.styleable.HXHQMaterialClickTextView_hq_material_clicktextview_type, ClickTextViewType.NORMAL.ordinal)
        applyType(typeValue)

    }

    /**
     * Only SORT_ICON and MULTISELECT change state; NORMAL and ICON clicks go straight to super.
     */
    private fun toggleState() {
        when (type) {
            ClickTextViewType.SORT_ICON -> {
                setDown(!isDown())
            }
            ClickTextViewType.MULTISELECT -> {
                setChecked(!isChecked)
            }
            else -> {
            }
        }
    }

    /**
     * Toggles before calling super, so a click listener already sees the new direction or checked
     * state.
     */
    override fun callOnClick(): Boolean {
        toggleState()
        return super.callOnClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val drawable: Drawable? = when (type) {
            ClickTextViewType.NORMAL -> null
            ClickTextViewType.SORT_ICON -> {
                if (down) downIcon else upIcon
            }
            ClickTextViewType.ICON -> icon
            ClickTextViewType.MULTISELECT -> null
        }

        if (drawable != null) {
            drawable.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight)
            drawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The icon sits right after the text, vertically centred within the padding
        iconLeft = (paddingStart
                + paint.measureText(text.toString())
                + compoundDrawablePadding).toInt()
        // For example measuredHeight 40, paddingTop 6, paddingBottom 2 and iconHeight 16 give (40
        // + 6 - 2 - 16) / 2 = 14.
        iconTop = (measuredHeight + paddingTop - paddingBottom - iconHeight) / 2
    }

    override fun performClick(): Boolean {
        toggleState()
        return super.performClick()
    }


    fun setDownIcon(id: Int) {
        downIcon = HXUIResHelper.l(context, id)
        invalidate()
    }

    fun setIcon(id: Int) {
        icon = HXUIResHelper.l(context, id)
        invalidate()
    }

    /**
     * Takes a dimension resource id, not pixels; it only invalidates, so iconTop keeps the old
     * height until the next measure.
     */
    fun setIconHeight(id: Int) {
        iconHeight = context.resources.getDimensionPixelSize(id)
        invalidate()
    }

    /**
     * The end padding reserved in applyType keeps the old width.
     */
    fun setIconWeight(id: Int) {
        iconWidth = context.resources.getDimensionPixelSize(id)
        invalidate()
    }

    fun setUpIcon(id: Int) {
        upIcon = HXUIResHelper.l(context, id)
        invalidate()
    }

    fun isDown(): Boolean {
        return down
    }


    fun setDown(down: Boolean) {
        this.down = down
        invalidate()
    }

    private fun applyType(value: Int) {
        // Types that draw an icon reserve room for it in the end padding
        when {
            value == ClickTextViewType.SORT_ICON.ordinal -> {
                this.type = ClickTextViewType.SORT_ICON
                // For example end padding 8, compoundDrawablePadding 4 and iconWidth 24 give an
                // end padding of 36.
                setPadding(paddingStart, paddingTop, paddingEnd + compoundDrawablePadding + iconWidth, paddingBottom)
                isClickable = true
            }
            value == ClickTextViewType.MULTISELECT.ordinal -> {
                this.type = ClickTextViewType.MULTISELECT
                // No padding is added, as onDraw paints no icon for this type.
                isClickable = true
            }
            value == ClickTextViewType.ICON.ordinal -> {
                this.type = ClickTextViewType.ICON
                setPadding(paddingStart, paddingTop, paddingEnd + compoundDrawablePadding + iconWidth, paddingBottom)
            }
        }

    }

}
