/*
 * Compound input with a stock-code edit field and a name label at its right. Each constructor
 * inflates the layout before reading the hint from styled attributes, so both child views exist
 * before any setter runs. Assigning a new stockName updates the label and calls
 * refreshNameVisibility. While the name is non-empty, the edit text is right-aligned and its right
 * padding becomes the label width plus stockInfoPadding; otherwise the text is centred and the
 * padding captured on the first refresh is restored.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUIEditText
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class HXUIBondTradingCodeInput : HXUIConstraintLayout {

    private lateinit var tvStockName: HXUITextView
    private lateinit var etStockCode: HXUIEditText

    /**
     * Resolved in pixels on first use, after the view has a context.
     */
    private val stockInfoPadding: Float by lazy {
        context.resources.getDimension(R.dimen.hxui_dp_10)
    }

    var stockName = ""
        set(value) {
            if (TextUtils.equals(field, value)) return
            field = value
            tvStockName.text = value
            refreshNameVisibility()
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
        inflateLayout(context)
        applyStyledHint(context, attrs, defStyle)
    }

    private fun applyStyledHint(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.HXUIBondTradingCodeInput
        )
        // A missing attribute gives an empty hint rather than null.
        etStockCode.hint = a.getString(R.styleable.HXUIBondTradingCodeInput_hxui_hint) ?: ""
        a.recycle()
    }

    fun clearStockName() {
        stockName = ""
    }

    fun getEditText() = etStockCode

    /**
     * -1 means not captured yet; setNameVisible sets nameWidthPadding, so the capture block runs
     * at most once.
     */
    private var defaultPaddingRight = -1
    private var nameWidthPadding = -1

    fun refreshNameVisibility() {
        if (defaultPaddingRight == -1 && nameWidthPadding == -1) {
            defaultPaddingRight = etStockCode.paddingRight
            // An unlaid-out label has width 0, so the padding would equal just the gap; running
            // again after layout uses the measured width.
            if (tvStockName.width == 0) {
                tvStockName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        tvStockName.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setNameVisible(tvStockName.text.isNotEmpty())
                    }
                })
            }
        }
        // Applied immediately as well, then corrected by the layout callback if needed.
        setNameVisible(tvStockName.text.isNotEmpty())
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.hxui_bond_trading_code_input, this)
        tvStockName = findViewById(R.id.tv_stock_name)
        etStockCode = findViewById(R.id.et_stock_code)
    }

    fun setNameVisible(isShow: Boolean) {
        // Example: label width 120px plus a 30px gap gives a right padding of 150; toInt truncates
        // any fraction.
        nameWidthPadding = (tvStockName.width + stockInfoPadding).toInt()
        // INVISIBLE keeps the label's space in the layout, so its width stays measurable.
        tvStockName.visibility = if (isShow) VISIBLE else INVISIBLE
        etStockCode.gravity = if (isShow) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.CENTER
        setEditPaddingRight(if (isShow) nameWidthPadding else defaultPaddingRight)
    }

    fun setEditPaddingRight(right: Int) {
        etStockCode.setPadding(
            etStockCode.paddingLeft, etStockCode.paddingTop, right, etStockCode.paddingBottom
        )
    }
}
