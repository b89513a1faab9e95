/*
 * Builds a one-row stock label: an optional icon on the left, then a name and a code, plus a hint
 * that appears only while both name and code are empty. The constructors first create the four
 * children in a fixed order, then read styled attributes and push them through the public setters.
 * Name and code are written through the stockNameView and stockCodeView references, not through
 * fixed children. The reverse flag swaps which physical child each reference points at, so every
 * setter acts on whichever child currently plays that role.
 */
package com.evtanix.lib.hxui.widget.business

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * 股票名称、代码、图标、Hint
 *
 */
class HXUIStockNameView : HXUILinearLayout {

    /**
     * Hidden (GONE) when the icon resource is 0, so it takes no room in the row.
     */
    private lateinit var stockIconView: HXUIImageView
    /**
     * 原始的名称 View
     */
    private lateinit var originalStockNameView: HXUIFontFitTextView2
    /**
     * 原始的代码 View
     */
    private lateinit var originalStockCodeView: HXUIFontFitTextView2

    /**
     * Points at originalStockNameView normally and at originalStockCodeView when reverse is true.
     * The child order never changes, so reversing moves the name into the second slot.
     */
    private lateinit var stockNameView: HXUIFontFitTextView2
    private lateinit var stockCodeView: HXUIFontFitTextView2
    private lateinit var stockHintView: HXUITextView

    /**
     * Shared instance handed to whichever child holds the name role. Weight 1 lets that child take
     * the remaining width, while the code child only wraps its content.
     */
    private var nameLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_VERTICAL
        weight = 1f
    }
    private var codeLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Fallback for the three text sizes. initView overwrites it from the style attribute before
     * any size is applied.
     */
    private var defaultTextSize = 10f

    /**
     * 股票名称
     */
    var stockName: String? = null
        set(value) {
            // Store the value before updating the hint, because updateHintVisibility reads the
            // properties, not the views.
            field = value
            stockNameView.text = value
            updateHintVisibility()
        }

    /**
     * 股票代码
     */
    var stockCode: String? = null
        set(value) {
            field = value
            stockCodeView.text = value
            updateHintVisibility()
        }

    /**
     * 默认显示的提示 Text
     */
    var stockHint: String? = null
        set(value) {
            field = value
            stockHintView.text = value
        }

    /**
     * 股票名称更倾向于居右显示
     */
    var reverse = false
        set(value) {
            // Skipping unchanged values means reverse = false from attributes does nothing, since
            // the field already starts false.
            if (value == field) {
                return
            }
            field = value
            if (value) {
                // The second child now shows the name, right-aligned, and takes the weighted
                // width, so the name is pushed to the right edge.
                stockNameView = originalStockCodeView
                stockNameView.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                stockCodeView = originalStockNameView
            } else {
                stockNameView = originalStockNameView
                stockNameView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                stockCodeView = originalStockCodeView
            }
            stockNameView.layoutParams = nameLayoutParams
            stockCodeView.layoutParams = codeLayoutParams
            // Self-assignment re-runs the setters so the current texts move into the swapped
            // views. With name "A" and code "1", after reverse = true originalStockCodeView shows
            // "A" and originalStockNameView shows "1". Text sizes and colours are not swapped;
            // they stay on the physical views.
            stockName = stockName
            stockCode = stockCode
        }

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // The children must exist before reverse or any setter runs, because those dereference the
        // lateinit views.
        initView(context)

        val a = context.obtainStyledAttributes(attrs, R.styleable.HXUIStockNameView, defStyle, R.style.HXUIStockNameView)
        // Read before the text sizes and colours so those settings land on the correct role
        // mapping.
        reverse = a.getBoolean(R.styleable.HXUIStockNameView_hxui_stockReverse, false)

        defaultTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(a, R.styleable.HXUIStockNameView_hxui_stockDefaultTextSize, 10f)

        setStockNameTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromArray(a, R.styleable.HXUIStockNameView_hxui_stockNameTextSize, defaultTextSize))
        setStockNameTextColor(a.getResourceId(R.styleable.HXUIStockNameView_hxui_stockNameTextColor, 0))
        // Only the name child gets a configurable scale. The code child keeps the 1F set in
        // initView.
        setStockNameMinTextSizeScale(a.getFloat(R.styleable.HXUIStockNameView_hxui_stockNameMinTextSizeScale, 0.7f))

        setStockCodeTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromArray(a, R.styleable.HXUIStockNameView_hxui_stockCodeTextSize, defaultTextSize))
        setStockCodeTextColor(a.getResourceId(R.styleable.HXUIStockNameView_hxui_stockCodeTextColor, 0))

        setStockHintTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromArray(a, R.styleable.HXUIStockNameView_hxui_stockHintTextSize, defaultTextSize))
        setStockHintTextColor(a.getResourceId(R.styleable.HXUIStockNameView_hxui_stockHintTextColor, 0))
        // The hint view starts VISIBLE by default, which matches the initial state where name and
        // code are both null.
        stockHint = a.getString(R.styleable.HXUIStockNameView_hxui_stockHint)

        // A missing attribute gives 0, which hides the icon.
        setStockIconRes(a.getResourceId(R.styleable.HXUIStockNameView_hxui_stockIconRes, 0))
        setStockIconWidth(mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(a, R.styleable.HXUIStockNameView_hxui_stockIconWidth, 10f))
        setStockIconHeight(mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(a, R.styleable.HXUIStockNameView_hxui_stockIconHeight, 10f))
        // Margin defaults to 10 as well, even when the icon is hidden.
        setStockIconMarginRight(mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(a, R.styleable.HXUIStockNameView_hxui_stockIconMarginRight, 10f))

        // Any exception while loading the background is swallowed, leaving the background as it
        // was.
        try {
            // 优先按资源 ID 设置背景, 否则读取 Drawable
            val backgroundId = a.getResourceId(R.styleable.HXUIStockNameView_android_background, 0)
            if (backgroundId != 0) {
                setBackgroundResource(backgroundId)
            } else {
                this.background = a.getDrawable(R.styleable.HXUIStockNameView_android_background)
            }
        } catch (e: Exception) {
            // 忽略 Drawable 读取失败的异常
        }

        val paddingLeft = mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(a, R.styleable.HXUIStockNameView_android_paddingLeft, 0F)
        val paddingRight = mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(a, R.styleable.HXUIStockNameView_android_paddingRight, 0F)
        // Top and bottom keep the padding already applied. Left and right are replaced by the
        // attribute values, which become 0 when unset.
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        this.setPadding(paddingLeft.toInt(), paddingTop, paddingRight.toInt(), paddingBottom)

        // Recycled only after every attribute read; the array must not be touched afterwards.
        a.recycle()
    }

    private fun updateHintVisibility(){
        // The hint shows only when both are empty. Name "" and code null show it; name "" and code
        // "1" hide it.
        if(stockCode.isNullOrEmpty() && stockName.isNullOrEmpty()){
            stockHintView.visibility = View.VISIBLE
        }else{
            stockHintView.visibility = View.GONE
        }
    }

    /**
     * Forwards to the name, code and hint children; through the role references this covers both
     * text children in either mapping.
     */
    override fun applySkin() {
        super.applySkin()
        stockNameView.applySkin()
        stockCodeView.applySkin()
        stockHintView.applySkin()
    }

    private fun initView(context: Context) {

        // Order of addView sets the left-to-right order: icon, name, code, hint.
        stockIconView = HXUIImageView(context).apply {
            id = R.id.hxui_stock_name_view_stock_icon
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        addView(stockIconView)

        originalStockNameView = HXUIFontFitTextView2(context).apply {
            id = R.id.hxui_stock_name_view_stock_name
            layoutParams = nameLayoutParams
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            // Scale 1 here for both text children. Only the name role later receives the attribute
            // value, default 0.7.
            setMinTextSizeScale(1F)
            gravity = Gravity.CENTER_VERTICAL
        }

        stockNameView = originalStockNameView
        addView(stockNameView)

        originalStockCodeView = HXUIFontFitTextView2(context).apply {
            layoutParams = codeLayoutParams
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setMinTextSizeScale(1F)
            gravity = Gravity.CENTER_VERTICAL
        }

        stockCodeView = originalStockCodeView
        addView(stockCodeView)

        // Fills the row. It is GONE whenever name or code has text, so it only takes space when
        // both are empty.
        stockHintView = HXUITextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            gravity = Gravity.CENTER
        }
        addView(stockHintView)
    }

    /**
     * 清除数据
     */
    fun clearValue() {
        // Both become null, which makes the hint visible.
        setStockValue(null, null)
    }

    /**
     * 设置名称和代码
     */
    fun setStockValue(name: String?, code: String?) {
        // Each assignment re-evaluates the hint. The state after the second assignment is the one
        // that sticks.
        this.stockName = name
        this.stockCode = code
    }

    /**
     * 设置股票代码颜色
     */
    @Suppress("DEPRECATION")
    fun setStockCodeTextColor(colorResId: Int) {
        stockCodeView.setTextColorResource(colorResId)
    }

    /**
     * 设置股票代码大小
     */
    fun setStockCodeTextSize(textSize: Float) {
        // The same value is set as both the maximum and the current size, and is taken in pixels.
        stockCodeView.run {
            setMaxTextSize(textSize)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * 设置股票名称提示的颜色
     */
    @Suppress("DEPRECATION")
    fun setStockHintTextColor(colorResId: Int) {
        stockHintView.setTextColorResource(colorResId)
    }

    /**
     * 设置股票名称提示的大小
     */
    fun setStockHintTextSize(textSize: Float) {
        stockHintView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * 设置股票 Icon 的高度
     */
    fun setStockIconHeight(height: Int) {
        stockIconView.apply {
            // Mutates the existing params in place; the change takes effect on the next layout
            // pass.
            layoutParams.height = height
        }
    }

    /**
     * 设置显示的股票 Icon 资源
     *
     * 这里的值若为 0 Icon View 不占位
     */
    fun setStockIconRes(stockIconRes: Int) {
        if (stockIconRes == 0) {
            stockIconView.visibility = View.GONE
        } else {
            stockIconView.visibility = View.VISIBLE
            // Applied as a background, so the drawable is stretched to the configured width and
            // height.
            stockIconView.setBackgroundResource(stockIconRes)
        }

    }

    /**
     * 设置股票 Icon 右侧的 Margin
     */
    private fun setStockIconMarginRight(marginRight: Int) {
        // The cast holds because initView created the icon's params as this layout's LayoutParams.
        val layoutParams = stockIconView.layoutParams as LayoutParams
        layoutParams.rightMargin = marginRight
    }

    /**
     * 设置显示的股票 Icon 宽度
     */
    fun setStockIconWidth(iconWidth: Int) {
        stockIconView.apply {
            layoutParams.width = iconWidth
        }
    }

    /**
     * 设置股票名称颜色
     */
    @Suppress("DEPRECATION")
    fun setStockNameTextColor(colorResId: Int) {
        // Acts on the current role mapping, so after a later reverse the colour stays on the
        // physical view, not the name.
        stockNameView.setTextColorResource(colorResId)
    }

    /**
     * 设置股票 缩放时的最小倍率
     */
    private fun setStockNameMinTextSizeScale(textSizeScale: Float) {
        // Called only from initView, after reverse is applied, so it reaches whichever child holds
        // the name role.
        stockNameView.setMinTextSizeScale(textSizeScale)
    }

    /**
     * 设置股票名称大小
     */
    fun setStockNameTextSize(textSize: Float) {
        stockNameView.run {
            setMaxTextSize(textSize)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

}
