/*
 * A horizontal row that shows a security's name and code text, an optional leading icon, and a
 * hint that appears only while both values are empty. Each constructor calls initAttributes, which
 * builds the children in initView and then applies the styled attributes through the public
 * setters. setStockName and setStockCode store the value in a field, write it to the matching text
 * view and then recompute hint visibility. setReverse swaps which of the two text children plays
 * the name role and which plays the code role, without changing child order, and restores them
 * through the original references.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

class HXUIMarginStockNameView: HXUILinearLayout {

    private lateinit var stockIcon: HXUIImageView

    private lateinit var stockNameView: HXUIFontFitTextView2

    /**
     * Fixed reference to the first text child, created as the name view; stockNameView or
     * stockCodeView is pointed back at it by setReverse depending on the reversed flag.
     */
    private lateinit var originalStockNameView: HXUIFontFitTextView2

    private lateinit var stockCodeView: HXUIFontFitTextView2

    private lateinit var originalStockCodeView: HXUIFontFitTextView2

    private lateinit var hintView: HXUIFontFitTextView

    /**
     * Shared params for whichever view currently has the code role: wrap content and no weight, so
     * the code keeps its natural width.
     */
    private val codeLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Shared params for the name role: weight 1 makes it take the width left over by the icon and
     * code, so this is the view that ellipsizes when space runs short.
     */
    private val nameLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_VERTICAL
        weight = 1f
    }

    /**
     * Last value given to setStockName, kept apart from the view text so setReverse can re-apply
     * it to the swapped view and updateHintVisibility can test it.
     */
    private var stockName: String? = null

    private var stockCode: String? = null

    private var stockHint: String? = null

    /**
     * Fallback size for name, code and hint when their own size attributes are absent;
     * initAttributes overwrites it from the styled attribute before those sizes are read.
     */
    private var defaultTextSize: Float = 10f

    /**
     * Starts false to match the layout initView builds; because setReverse acts only on a change,
     * applying a false attribute is a no-op.
     */
    private var reverse = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs, defStyleAttr)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Must run before any setter below, since every setter dereferences the lateinit children
        // and would throw if they were not yet assigned.
        initView(context)
        // R.style.HXUIMarginStockNameView supplies values that neither the XML attributes nor the
        // theme attribute provide.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HXUIMarginStockNameView,
            defStyleAttr,
            R.style.HXUIMarginStockNameView
        )

        // 是否反向，默认证券名称在前，证券代码在后
        setReverse(typedArray.getBoolean(R.styleable.HXUIMarginStockNameView_hxui_margin_stockReverse, false))
        // 证券代码、名称、hint默认字号
        defaultTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockDefaultTextSize, 10f)
        // 证券名称字号
        setStockNameTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockNameTextSize, defaultTextSize))
        // 证券名称列不能缩小的比例
        setStockNameMinTextSizeScale(typedArray.getFloat(R.styleable.HXUIMarginStockNameView_hxui_margin_stockNameMinTextSizeScale, 0.7f))
        // 证券名称颜色
        setStockNameTextColor(typedArray.getResourceId(R.styleable.HXUIMarginStockNameView_hxui_margin_stockNameTextColor, 0))
        // 证券代码字号
        setStockCodeTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockCodeTextSize, defaultTextSize))
        // 证券代码颜色
        setStockCodeTextColor(typedArray.getResourceId(R.styleable.HXUIMarginStockNameView_hxui_margin_stockCodeTextColor, 0))
        // 提示字号
        setStockHintTextSize(mHXUIIgnoreFontSettingHelper.getDimensionFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockHintTextSize, defaultTextSize))
        // 提示颜色
        setStockHintTextColor(typedArray.getResourceId(R.styleable.HXUIMarginStockNameView_hxui_margin_stockHintTextColor, 0))
        // 提示文字
        setStockHint(typedArray.getString(R.styleable.HXUIMarginStockNameView_hxui_margin_stockHint))
        // 图标
        setStockIconRes(typedArray.getResourceId(R.styleable.HXUIMarginStockNameView_hxui_margin_stockIconRes, 0))
        // 图标宽
        setStockIconWidth(mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockIconWidth, 10f))
        // 图标高
        setStockIconHeight(mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockIconHeight, 10f))
        // 图标右边距
        setStockIconMarginRight(mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(typedArray, R.styleable.HXUIMarginStockNameView_hxui_margin_stockIconMarginRight, 10f))
        // 提示文字对齐方式
        setStockHintGravity(typedArray.getInt(R.styleable.HXUIMarginStockNameView_hxui_margin_stockHintGravity, 1))
        // 设置背景
        try {
            // A resource id is preferred and goes through setBackgroundResource; otherwise a
            // literal value such as a color is read as a drawable. If reading throws, the empty
            // catch leaves the current background in place.
            val resourceId =
                typedArray.getResourceId(R.styleable.HXUIMarginStockNameView_android_background, 0)
            if (resourceId != 0) {
                setBackgroundResource(resourceId)
            } else {
                background =
                    typedArray.getDrawable(R.styleable.HXUIMarginStockNameView_android_background)
            }
        } catch (e: java.lang.Exception) {
        }

        // Only left and right padding are read here, defaulting to 0; top and bottom keep the
        // view's current values when setPadding runs.
        val paddingLeft = mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(
            typedArray,
            R.styleable.HXUIMarginStockNameView_android_paddingLeft,
            0f
        )

        val paddingRight = mHXUIIgnoreFontSettingHelper.getPixelSizeFromArray(
            typedArray,
            R.styleable.HXUIMarginStockNameView_android_paddingRight,
            0f
        )
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // Recycled only after the last read; the typed array must not be touched after this call.
        typedArray.recycle()
    }

    private fun initView(context: Context) {
        // The first child; its params are created as LinearLayout.LayoutParams, which
        // setStockIconMarginRight relies on when it casts them.
        stockIcon = HXUIImageView(context).apply {
            id = R.id.hxui_stock_name_view_stock_icon
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        addView(stockIcon)

        stockNameView = HXUIFontFitTextView2(context).apply {
            id = R.id.hxui_stock_name_view_stock_name
            layoutParams = nameLayoutParams
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            // Scale 1 keeps the text from shrinking until initAttributes applies the configured
            // minimum scale (0.7 by default) to the view in the name role at that time.
            setMinTextSizeScale(1f)
            gravity = Gravity.CENTER_VERTICAL
        }
        // Recorded before any reversal so setReverse can always map the roles back to the two real
        // children.
        originalStockNameView = stockNameView
        addView(stockNameView)

        stockCodeView = HXUIFontFitTextView2(context).apply {
            layoutParams = codeLayoutParams
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            setMinTextSizeScale(1f)
            gravity = Gravity.CENTER_VERTICAL
        }
        originalStockCodeView = stockCodeView
        addView(stockCodeView)

        // Fills the row and is the last child; it is hidden whenever a name or code is present.
        hintView = HXUIFontFitTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            gravity = Gravity.CENTER
            isSingleLine = true
        }
        addView(hintView)
    }

    /**
     * Propagates a skin change to the three text children; the icon is not refreshed here.
     */
    override fun applySkin() {
        super.applySkin()
        stockNameView.applySkin()
        stockCodeView.applySkin()
        hintView.applySkin()
    }

    /**
     * The hint is shown only when both fields are null or empty, e.g. name "" and code null gives
     * VISIBLE, while name "ABC" and code null gives GONE. The name and code views themselves are
     * never hidden here.
     */
    fun updateHintVisibility() {
        if (stockCode.isNullOrEmpty() && stockName.isNullOrEmpty()) {
            hintView.visibility = VISIBLE
        } else {
            hintView.visibility = GONE
        }
    }

    /**
     * Passing two nulls leaves both fields empty, so the hint becomes visible.
     */
    fun clearValue() {
        setStockValue(null, null)
    }

    fun setStockCodeTextColor(@ColorRes color: Int) {
        stockCodeView.setTextColorResource(color)
    }

    /**
     * Sets both the fit-text maximum and the current size in pixels, so the view starts at the
     * maximum and can only shrink from there.
     */
    fun setStockCodeTextSize(size: Float) {
        stockCodeView.setMaxTextSize(size)
        stockCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setStockHintTextColor(@ColorRes color: Int) {
        hintView.setTextColorResource(color)
    }

    /**
     * Only the fit-text maximum is set here; the hint's current text size is not changed directly.
     */
    fun setStockHintTextSize(size: Float) {
        hintView.setMaxTextSize(size)
    }

    /**
     * Changes the existing params in place without calling requestLayout.
     */
    fun setStockIconHeight(size: Int) {
        stockIcon.layoutParams.height = size
    }

    /**
     * An id of 0 hides the icon; otherwise the drawable is set as the background, so it is drawn
     * to the icon view's width and height.
     */
    fun setStockIconRes(@DrawableRes resId: Int) {
        if (resId == 0) {
            stockIcon.visibility = GONE
        } else {
            stockIcon.visibility = VISIBLE
            stockIcon.setBackgroundResource(resId)
        }
    }

    fun setStockIconWidth(size: Int) {
        stockIcon.layoutParams.width = size
    }

    fun setStockNameTextColor(@ColorRes color: Int) {
        stockNameView.setTextColorResource(color)
    }

    fun setStockNameTextSize(size: Float) {
        stockNameView.setMaxTextSize(size)
        stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Name first, then code; each call recomputes the hint, so it settles on the state after the
     * second call.
     */
    fun setStockValue(stockName: String?, stockCode: String?) {
        setStockName(stockName)
        setStockCode(stockCode)
    }

    fun setStockCode(stockCode: String?) {
        this.stockCode = stockCode
        stockCodeView.text = stockCode
        updateHintVisibility()
    }

    fun setStockHint(hint: String?) {
        this.stockHint = hint
        hintView.text = hint
    }

    fun setStockName(stockName: String?) {
        this.stockName = stockName
        stockNameView.text = stockName
        updateHintVisibility()
    }

    fun getStockCode(): String? {
        return stockCode
    }

    fun getStockHint(): String? {
        return stockHint
    }

    fun getStockName(): String? {
        return stockName
    }

    // 0：靠左，2：靠右，其他：居中
    private fun setStockHintGravity(gravity: Int) {
        // Value 2 uses Gravity.RIGHT with no vertical part, so that case is not vertically
        // centered; the attribute default 1 falls into the centered branch.
        when (gravity) {
            0 -> hintView.gravity = Gravity.CENTER_VERTICAL
            2 -> hintView.gravity = Gravity.RIGHT
            else -> hintView.gravity = Gravity.CENTER
        }
    }

    private fun setStockIconMarginRight(marginRight: Int) {
        // The cast holds because initView assigned LinearLayout.LayoutParams to the icon.
        val params = stockIcon.layoutParams as LinearLayout.LayoutParams
        params.rightMargin = marginRight
    }

    /**
     * Applies to whichever view holds the name role when called, so the result depends on calling
     * order relative to setReverse.
     */
    private fun setStockNameMinTextSizeScale(scale: Float) {
        stockNameView.setMinTextSizeScale(scale)
    }

    /**
     * When reversed, the first text child takes the code role with wrap-content params and the
     * second child takes the name role with weight 1 and right-aligned text, so the code shows
     * first. The stored name and code are then re-applied so each text moves to its new role's
     * view. Sizes and colors stay with the views, not the roles, which is why initAttributes calls
     * this before setting them.
     */
    fun setReverse(reverse: Boolean) {
        if (this.reverse != reverse) {
            this.reverse = reverse
            if (this.reverse) {
                stockNameView = originalStockCodeView
                stockNameView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                stockCodeView = originalStockNameView
            } else {
                stockNameView = originalStockNameView
                stockNameView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                stockCodeView = originalStockCodeView
            }
            stockNameView.layoutParams = nameLayoutParams
            stockCodeView.layoutParams = codeLayoutParams
            setStockName(stockName)
            setStockCode(stockCode)
        }
    }

    /**
     * Only updates the stored fallback; views already sized keep their current size.
     */
    private fun setDefaultTextSize(size: Float) {
        defaultTextSize = size
    }
}
