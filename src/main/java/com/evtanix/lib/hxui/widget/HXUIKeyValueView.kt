/*
 * A compound view that inflates three text children (key, value and symbol) into this
 * ConstraintLayout subclass and exposes their text, size, color, spacing, alignment and style as
 * properties whose setters push each value onto the matching child. Construction runs init, which
 * inflates the children before reading styled attributes, because nearly every setter touches the
 * lateinit child views. Horizontal arrangement is rebuilt by setLayoutStyle and vertical
 * arrangement by textAlign, each clearing old anchors through the reset helpers first. The value's
 * color and the symbol's visibility hang on shared state: the default value list, the default
 * color and the association flag, which updateValueColor and updateSymbolVisibility re-check when
 * the value text or those settings change.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * Dimension attributes are read through mHXUIIgnoreFontSettingHelper, while colors, strings, ints
 * and booleans come straight from the TypedArray.
 */
class HXUIKeyValueView : HXUIConstraintLayout {

    /**
     * The three child references are set by inflateLayout, and any setter that touches them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var keyTextView: HXUITextView
    /**
     * The value child is an HXUIFontFitTextView2, which supplies the setMaxTextSize,
     * setMinTextSize and setMinTextSizeScale calls used by the font-fit properties.
     */
    private lateinit var valueTextView: HXUIFontFitTextView2
    private lateinit var symbolTextView: HXUITextView

    /**
     * hxui_valueEllipsize 属性的取值
     */
    val ellipsizeNone = -1
    /**
     * setValueEllipsize maps only 1, 2 and 3 to START, MIDDLE and END; any other number leaves the
     * value view's ellipsize as it was.
     */
    val ellipsizeStart = 1
    val ellipsizeMiddle = 2
    val ellipsizeEnd = 3
    val ellipsizeMarquee = 4

    /**
     * fromValue turns any number outside 0..2 into TOP, so fromValue(7) gives TOP.
     */
    enum class Align(val value: Int) {
        TOP(0),
        CENTER(1),
        BOTTOM(2);

        companion object {
            fun fromValue(value: Int) = when (value) {
                0 -> TOP
                1 -> CENTER
                2 -> BOTTOM
                else -> TOP
            }
        }
    }

    /**
     * Unlike the other enums, the fallback here is not the entry numbered 0: fromValue(9) gives
     * LEFT, not CENTER.
     */
    enum class LayoutGravity(val value: Int) {
        CENTER(0),
        LEFT(1),
        RIGHT(2);

        companion object {
            fun fromValue(value: Int) = when (value) {
                0 -> CENTER
                1 -> LEFT
                2 -> RIGHT
                else -> LEFT
            }
        }
    }

    /**
     * fromValue turns any number outside 0..5 into NORMAL, so a bad attribute value gives the same
     * layout as ALIGN_LEFT.
     */
    enum class LayoutStyle(val value: Int) {
        NORMAL(0),
        SPREAD_KEY_VALUE(1),
        SPREAD_VALUE_SYMBOL(2),
        ALIGN_LEFT(3),
        ALIGN_CENTER(4),
        ALIGN_RIGHT(5);

        companion object {
            fun fromValue(value: Int) = when (value) {
                0 -> NORMAL
                1 -> SPREAD_KEY_VALUE
                2 -> SPREAD_VALUE_SYMBOL
                3 -> ALIGN_LEFT
                4 -> ALIGN_CENTER
                5 -> ALIGN_RIGHT
                else -> NORMAL
            }
        }
    }

    /**
     * setKeyTextStyle, setValueTextStyle and setSymbolTextStyle map these entries to
     * Typeface.BOLD, ITALIC and NORMAL; fromValue turns unknown numbers into NORMAL.
     */
    enum class TextStyle(val value: Int) {
        NORMAL(0),
        BOLD(1),
        ITALIC(2);

        companion object {
            fun fromValue(value: Int) = when (value) {
                0 -> NORMAL
                1 -> BOLD
                2 -> ITALIC
                else -> NORMAL
            }
        }
    }

    /**
     * Read first in readAttributes, with a fallback of 10f, so that it can serve as the fallback
     * size for the key, value and symbol text.
     */
    private var defaultTextSize: Float = 0.toFloat()
    /**
     * The initializer writes the backing field without running this setter, so the margin is
     * applied only on a later assignment. If the value view's params are not
     * ConstraintLayout.LayoutParams, the number is stored but no margin changes.
     */
    var keyValueSpace: Int = 0
        set(space) {
            field = space
            val layoutParams = valueTextView.layoutParams

            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.leftMargin = keyValueSpace
            }

            // The margin is edited in place on the existing params, which does not trigger a
            // layout pass by itself, so one is requested here.
            invalidate()
            requestLayout()
        }

    /**
     * Works like keyValueSpace, but sets the symbol's left margin, which is the gap between the
     * value and the symbol.
     */
    var valueSymbolSpace: Int = 0
        set(space) {
            field = space

            val layoutParams = symbolTextView.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.leftMargin = valueSymbolSpace
            }

            invalidate()
            requestLayout()
        }
    var keyTextSize: Float = 0.toFloat()
        set(textSize) {
            field = textSize
            // COMPLEX_UNIT_PX means the number is taken as raw pixels, so callers must pass px and
            // not sp.
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    /**
     * Holds a color resource id, not a color int; the child resolves it.
     */
    var keyTextColorRes: Int = 0
        set(textColorRes) {
            field = textColorRes
            keyTextView.setTextColorResource(textColorRes)
        }
    /**
     * Null or empty text hides the key with GONE, which ConstraintLayout lays out at zero size.
     * The field stores "" for null, so the getter never returns null, while the child receives the
     * raw value.
     */
    var keyText: String? = ""
        set(text) {
            keyTextView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE

            field = text ?: ""
            keyTextView.text = text
        }
    var valueTextSize: Float = 0.toFloat()
        set(textSize) {
            field = textSize
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    var valueTextColorRes: Int = 0
        set(textColorRes) {
            field = textColorRes
            valueTextView.setTextColorResource(textColorRes)
        }
    /**
     * Besides setting the text and visibility, this recolors the value and re-decides the symbol's
     * visibility.
     */
    var valueText: String? = ""
        set(text) {
            valueTextView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE

            field = text ?: ""
            valueTextView.text = text

            // Both update calls read valueTextView.text, so the text must be assigned first.
            // Example: with default list ["--"] and valueText "--", the value takes
            // valueDefaultTextColorRes and, if association is on, the symbol turns GONE.
            updateValueColor()
            updateSymbolVisibility()
        }
    var symbolTextSize: Float = 0.toFloat()
        set(textSize) {
            field = textSize
            symbolTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    var symbolTextColorRes: Int = 0
        set(textColorRes) {
            field = textColorRes
            symbolTextView.setTextColorResource(textColorRes)
        }
    /**
     * This sets visibility only on whether the text is empty. A later updateSymbolVisibility, from
     * the valueText or symbolAssociateWithValue setters, may hide the symbol again when
     * association is on.
     */
    var symbolText: String? = ""
        set(text) {
            symbolTextView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE

            field = text ?: ""
            symbolTextView.text = text
        }
    /**
     * TOP pins the key to the parent top and aligns the tops of value and symbol to the key's top.
     * CENTER centers all three in the parent on their own. BOTTOM pins the key to the parent
     * bottom and aligns the bottoms of the others to the key's bottom.
     */
    var textAlign = Align.TOP
        set(align) {
            field = align
            when (align) {
                Align.TOP -> {
                    var layoutParams = keyTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        // Clearing first stops anchors from an earlier alignment lingering. Going
                        // from CENTER to TOP without it would keep bottomToBottom and leave the
                        // key centered.
                        resetVerticalConstraints(layoutParams)
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                    layoutParams = valueTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.topToTop = R.id.tv_internal_key
                    }

                    layoutParams = symbolTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.topToTop = R.id.tv_internal_key
                    }
                }
                Align.CENTER -> {
                    var layoutParams = keyTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                    layoutParams = valueTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                    layoutParams = symbolTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                Align.BOTTOM -> {
                    var layoutParams = keyTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                    layoutParams = valueTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.bottomToBottom = R.id.tv_internal_key
                    }

                    layoutParams = symbolTextView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        resetVerticalConstraints(layoutParams)
                        layoutParams.bottomToBottom = R.id.tv_internal_key
                    }
                }
            }
        }

    /**
     * 最大字体
     */
    var valueMaxSize: Float = 0f
        set(maxSize) {
            // Forwarded only while valueFontFit is true, otherwise -1f is sent. valueFontFit has
            // no setter, so it must be set before this property, and changing it later does not
            // re-apply the stored size.
            field = maxSize
            if (valueFontFit) {
                valueTextView.setMaxTextSize(maxSize)
            } else {
                valueTextView.setMaxTextSize(-1f)
            }
        }

    /**
     * 最小字体大小
     */
    var valueMinSize: Float = 0f
        set(minSize) {
            // Same rule as valueMaxSize: the stored minimum reaches the child only if valueFontFit
            // was already true when it was assigned.
            field = minSize
            if (valueFontFit) {
                valueTextView.setMinTextSize(minSize)
            } else {
                valueTextView.setMinTextSize(-1f)
            }
        }

    /**
     * 字体自适应
     */
    var valueFontFit: Boolean = false
    /**
     * 最小字体缩放率
     */
    var valueMinTextSizeScale: Float = 0f
        set(scale) {
            // Nothing is sent when font fit is off or the scale is 0 or less, so the child keeps
            // whatever scale it had. readAttributes passes 0.5 by default.
            field = scale
            if (valueFontFit && scale > 0) {
                valueTextView.setMinTextSizeScale(scale)
            }
        }

    /**
     * 当value为下面字符串时，字体颜色为valueDefaultTextColor
     */
    private var valueDefaultTextValues: List<String> = emptyList<String>()

    /**
     * value 默认颜色
     */
    var valueDefaultTextColorRes: Int = 0
        /**
         * Only this class can assign it, which readAttributes does; each assignment recolors the
         * value at once.
         */
        private set(resourceId) {
            field = resourceId
            updateValueColor()
        }

    /**
     * symbol是否与value同样的显示或者隐藏的规则
     */
    var symbolAssociateWithValue: Boolean = false
        /**
         * Only this class can assign it; each assignment re-runs the symbol visibility rule
         * against the current value text.
         */
        private set(isSymbolAssociateWithValue) {
            field = isSymbolAssociateWithValue
            updateSymbolVisibility()
        }

    /**
     * The one- and two-argument constructors pass 0 as defStyle, so the styled attributes fall
     * back to the R.style.HXUIKeyValueView default style.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * 引入子view并读取属性
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // The order is required: readAttributes assigns properties whose setters use the child
        // views made by inflateLayout.
        inflateLayout(context)
        readAttributes(context, attrs, defStyle)
    }

    /**
     * 将子view引入
     */
    private fun inflateLayout(context: Context) {
        // Inflating with this view as root attaches the children directly to it. The layout must
        // supply views with these three ids and of these types.
        LayoutInflater.from(context).inflate(R.layout.hxui_key_value_view, this)
        keyTextView = findViewById(R.id.tv_internal_key)
        valueTextView = findViewById(R.id.tv_internal_value)
        symbolTextView = findViewById(R.id.tv_internal_symbol)
    }

    /**
     * 读取属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // defStyle is passed as defStyleAttr and R.style.HXUIKeyValueView as defStyleRes, so an
        // attribute missing from XML comes from that style before the inline fallbacks below.
        val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.HXUIKeyValueView, defStyle, R.style.HXUIKeyValueView)
        defaultTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_defaultTextSize,
                10f)

        // The 0f fallback means no gap when the attribute is absent.
        keyValueSpace = mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_keyValueSpace,
                0f)
        valueSymbolSpace = mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_valueSymbolSpace,
                0f)

        // getString returns null for an absent attribute, which the keyText setter turns into a
        // hidden key.
        keyText = array.getString(R.styleable.HXUIKeyValueView_hxui_keyText)
        keyTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_keyTextSize,
                defaultTextSize)
        keyTextColorRes = array.getResourceId(R.styleable.HXUIKeyValueView_hxui_keyTextColorRes,
                R.color.hxui_common_color_text1)

        // At this point the default list is still empty and valueTextColorRes is still 0, so the
        // color from this setter is not final.
        valueText = array.getString(R.styleable.HXUIKeyValueView_hxui_valueText)
        valueTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(array, R.styleable.HXUIKeyValueView_hxui_valueTextSize, defaultTextSize)
        valueTextColorRes = array.getResourceId(R.styleable.HXUIKeyValueView_hxui_valueTextColorRes,
                R.color.hxui_common_color_text1)

        symbolText = array.getString(R.styleable.HXUIKeyValueView_hxui_symbolText)
        symbolTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_symbolTextSize,
                defaultTextSize)
        symbolTextColorRes = array.getResourceId(R.styleable.HXUIKeyValueView_hxui_symbolTextColorRes,
                R.color.hxui_common_color_text1)

        textAlign = Align.fromValue(array.getInt(R.styleable.HXUIKeyValueView_hxui_textAlign, Align.TOP.value))

        setLayoutStyle(LayoutStyle.fromValue(array.getInt(R.styleable.HXUIKeyValueView_hxui_layoutStyle, LayoutStyle.NORMAL.value)))
        // Integer.MAX_VALUE as the fallback puts no line limit on the value.
        setValueMaxLines(array.getInt(R.styleable.HXUIKeyValueView_hxui_valueMaxLines, Integer.MAX_VALUE))
        setValueEllipsize(array.getInt(R.styleable.HXUIKeyValueView_hxui_valueEllipsize, ellipsizeNone))
        // Must come before the size bounds and scale below, because their setters forward values
        // only when this flag is already true.
        valueFontFit = array.getBoolean(R.styleable.HXUIKeyValueView_hxui_isValueFontFit, false)
        valueMaxSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_valueMaxSize,
                valueTextView.textSize)
        valueMinSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(array,
                R.styleable.HXUIKeyValueView_hxui_valueMinSize,
                valueTextView.textSize)
        valueMinTextSizeScale = array.getFloat(R.styleable.HXUIKeyValueView_hxui_valueMinTextSizeScale,
                0.5f)

        // This call and the next both re-run updateValueColor, and between them they settle the
        // value's final color once the list and default color are known.
        setValueDefaultTextValues(array.getString(R.styleable.HXUIKeyValueView_hxui_valueDefaultTextValues))
        valueDefaultTextColorRes = array.getResourceId(R.styleable.HXUIKeyValueView_hxui_valueDefaultTextColorRes, R.color.hxui_common_color_text1)

        // Styles are applied last, each on the child's current typeface.
        setKeyTextStyle(TextStyle.fromValue(array.getInt(R.styleable.HXUIKeyValueView_hxui_keyTextStyle, TextStyle.NORMAL.value)))
        setValueTextStyle(TextStyle.fromValue(array.getInt(R.styleable.HXUIKeyValueView_hxui_valueTextStyle, TextStyle.NORMAL.value)))
        setSymbolTextStyle(TextStyle.fromValue(array.getInt(R.styleable.HXUIKeyValueView_hxui_symbolTextStyle, TextStyle.NORMAL.value)))

        // This setter calls updateSymbolVisibility after symbolText was applied, so its result
        // decides the symbol's visibility. The symbol is VISIBLE when symbolText is not empty,
        // unless association is on and the value is in the default list.
        symbolAssociateWithValue = array.getBoolean(R.styleable.HXUIKeyValueView_hxui_isSymbolAssociateWithValue, false)
        // All reads must come before recycle, since the array cannot be used afterward.
        array.recycle()
    }

    /**
     * The chosen style is not stored. Each call clears and rewires the horizontal anchors of all
     * three children, then requests layout.
     */
    fun setLayoutStyle(layoutStyle: LayoutStyle) {
        var layoutParams = keyTextView.layoutParams
        when (layoutStyle) {
            // These four styles build a packed chain key → value → symbol across the parent. The
            // bias on the key places the whole group: 0 for left (NORMAL and ALIGN_LEFT), 0.5 for
            // center, 1 for right.
            LayoutStyle.ALIGN_CENTER, LayoutStyle.ALIGN_RIGHT, LayoutStyle.ALIGN_LEFT, LayoutStyle.NORMAL -> {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToLeft = R.id.tv_internal_value
                    // ConstraintLayout reads chain style and bias from the chain head, the
                    // leftmost view, so only the key's params carry them.
                    layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    if (layoutStyle == LayoutStyle.ALIGN_CENTER) {
                        layoutParams.horizontalBias = 0.5f
                    } else if (layoutStyle == LayoutStyle.ALIGN_RIGHT) {
                        layoutParams.horizontalBias = 1f
                    } else {
                        layoutParams.horizontalBias = 0f
                    }
                }

                layoutParams = valueTextView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.leftToRight = R.id.tv_internal_key
                    layoutParams.rightToLeft = R.id.tv_internal_symbol
                    // WRAP_CONTENT with constrainedWidth lets the value size to its text but never
                    // beyond the room between key and symbol.
                    layoutParams.constrainedWidth = true
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }

                layoutParams = symbolTextView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.leftToRight = R.id.tv_internal_value
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            // The value is MATCH_CONSTRAINT, so it fills the space between key and symbol. Right
            // gravity pushes its text against the symbol, leaving the gap after the key.
            LayoutStyle.SPREAD_KEY_VALUE -> {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToLeft = R.id.tv_internal_value
                }

                layoutParams = valueTextView.layoutParams
                // Gravity is set only in the two spread branches, so after a spread style it stays
                // in place if the style later changes to NORMAL or an ALIGN style.
                valueTextView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.rightToLeft = R.id.tv_internal_symbol
                    layoutParams.leftToRight = R.id.tv_internal_key
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }

                layoutParams = symbolTextView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.leftToRight = R.id.tv_internal_value
                }
            }
            // Same wiring as SPREAD_KEY_VALUE, but left gravity keeps the value's text next to the
            // key, and the symbol stays at the right edge.
            LayoutStyle.SPREAD_VALUE_SYMBOL -> {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToLeft = R.id.tv_internal_value
                }

                layoutParams = valueTextView.layoutParams
                valueTextView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.rightToLeft = R.id.tv_internal_symbol
                    layoutParams.leftToRight = R.id.tv_internal_key
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }

                layoutParams = symbolTextView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    resetHorizontalConstraints(layoutParams)
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.leftToRight = R.id.tv_internal_value
                }
            }
        }

        // Params were changed in place, so a new layout pass is requested.
        invalidate()
        requestLayout()
    }

    private fun setValueEllipsize(ellipsize: Int) {
        if (ellipsize == ellipsizeStart) {
            valueTextView.ellipsize = TextUtils.TruncateAt.START
        } else if (ellipsize == ellipsizeMiddle) {
            valueTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
        } else if (ellipsize == ellipsizeEnd) {
            valueTextView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * The attribute fallback of Integer.MAX_VALUE leaves the value free to wrap over any number of
     * lines.
     */
    private fun setValueMaxLines(maxLines: Int) = valueTextView.setMaxLines(maxLines)

    private fun setKeyTextStyle(style: TextStyle) {
        val keyStyle: Int = when (style) {
            TextStyle.BOLD -> Typeface.BOLD
            TextStyle.ITALIC -> Typeface.ITALIC
            TextStyle.NORMAL -> Typeface.NORMAL
        }

        // Passing the current typeface keeps its family and changes only the style.
        keyTextView.setTypeface(keyTextView.typeface, keyStyle)
    }

    private fun setSymbolTextStyle(style: TextStyle) {
        val symbolStyle: Int = when (style) {
            TextStyle.BOLD -> Typeface.BOLD
            TextStyle.ITALIC -> Typeface.ITALIC
            TextStyle.NORMAL -> Typeface.NORMAL
        }

        symbolTextView.setTypeface(symbolTextView.typeface, symbolStyle)
    }

    private fun setValueTextStyle(style: TextStyle) {
        val valueStyle: Int = when (style) {
            TextStyle.BOLD -> Typeface.BOLD
            TextStyle.ITALIC -> Typeface.ITALIC
            TextStyle.NORMAL -> Typeface.NORMAL
        }

        valueTextView.setTypeface(valueTextView.typeface, valueStyle)
    }

    /**
     * 以"|"分隔的字符串设置value的默认值列表
     */
    fun setValueDefaultTextValues(valuesText: String?) {
        // Kotlin's split with a String treats "|" literally, not as a regex. "--|0.00" gives
        // ["--", "0.00"], and spaces are kept, so "a | b" gives ["a ", " b"]. An empty string
        // gives [""], which then matches an empty value; null gives an empty list.
        valueDefaultTextValues = valuesText?.split("|")?.toList() ?: emptyList()
        updateValueColor()
    }

    /**
     * 横向约束的重置
     */
    fun resetHorizontalConstraints(layoutParams: ConstraintLayout.LayoutParams) {
        // Bias and chain style go back to ConstraintLayout's defaults, 0.5 and SPREAD, and all
        // four horizontal anchors are cleared. Width and constrainedWidth are not touched, so they
        // carry over from an earlier style.
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
        layoutParams.horizontalBias = 0.5f
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
        layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
        layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
    }

    /**
     * 垂直约束的重置
     */
    fun resetVerticalConstraints(layoutParams: ConstraintLayout.LayoutParams) {
        // Clears only the four vertical anchors; the vertical bias and margins stay as they were.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    }

    /**
     * Compares the text on the child, not the valueText field, by exact and case-sensitive match.
     * With list ["--", "0.00"], the value "0.00" gets valueDefaultTextColorRes, and "0.01" gets
     * valueTextColorRes.
     */
    fun updateValueColor() {
        val valueText = valueTextView.text.toString()
        if (valueDefaultTextValues.contains(valueText)) {
            valueTextView.setTextColorResource(valueDefaultTextColorRes)
        } else {
            valueTextView.setTextColorResource(valueTextColorRes)
        }
    }

    /**
     * Association hides the symbol when the value is in the default list. The closing empty check
     * overrides everything: with association on, a value of "12" and a symbol of "%" give VISIBLE,
     * a value of "--" in the list gives GONE, and an empty symbol is always GONE.
     */
    fun updateSymbolVisibility() {
        if (symbolAssociateWithValue) {
            val valueText = valueTextView.text.toString()
            if (valueDefaultTextValues.contains(valueText)) {
                symbolTextView.visibility = View.GONE
            } else {
                symbolTextView.visibility = View.VISIBLE
            }
        } else {
            symbolTextView.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(symbolTextView.text)) {
            symbolTextView.visibility = View.GONE
        }

    }

    /**
     * setOnClickListener makes the child clickable, so taps on it go to this listener and do not
     * reach the parent's own click handling. The same holds for the value and symbol setters
     * below.
     */
    fun setKeyTextClickListener(clickListener: View.OnClickListener) {
        keyTextView.setOnClickListener(clickListener)
    }

    fun setValueTextClickListener(clickListener: View.OnClickListener) {
        valueTextView.setOnClickListener(clickListener)
    }

    fun setSymbolTextClickListener(clickListener: View.OnClickListener) {
        symbolTextView.setOnClickListener(clickListener)
    }
}
