/*
 * Extension helpers for the margin-trading screens: signed, percentage and masked text with
 * matching colors, input filters and cursor-aware edits on EditText, BigDecimal conversions,
 * stock-search wiring into a BaseTransactionViewModel, and a LiveData setter usable from any
 * thread. They keep no shared state, and the @MainThread ones touch views.
 */
@file:JvmName("ExtendsKt")

package com.evtanix.component.wt.margintransaction

import android.graphics.Paint
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AnyThread
import androidx.annotation.ColorRes
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.android.component.search.LineMode
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.page.DefaultMvvmPageNavi
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.margintransaction.base.Constants
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionViewModel
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode

@MainThread
@Suppress("unused")
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(HXUIResHelper.j(context, colorRes))
}

/**
 * 根据不同的正负/0 数字 设置对应的文本颜色
 */
@MainThread
@Suppress("unused")
fun TextView.setSignedValueText(value: String) {
    if (RegexUtils.l(value).not()) {
        text = value
        setTextColorRes(R.color.hxui_common_color_text2)
    } else if (value.toDouble() > 0) {
        text = "+$value"
        setTextColorRes(R.color.hxui_common_color_rise)
    } else if (value.toDouble() < 0) {
        text = value
        setTextColorRes(R.color.hx_wt_margin_transaction_new_blue)
    } else {
        text = value
        setTextColorRes(R.color.hxui_common_color_text2)
    }
}

/** 为空时替换为 --
 *
 * @return String
 */
fun String.emptyToDash(): String {
    return if (TextUtils.isEmpty(this)) "--" else this
}

@MainThread
@Suppress("unused")
fun EditText.applyAmountFilter() {
    filters = Constants.lengthFilters
}

//设置遮罩文字
@MainThread
@Suppress("unused")
fun TextView.setMaskedText() {
    text = "****"
    setTextColorRes(R.color.hxui_common_color_text2)
}


// 按150%/300%的阈值设置百分比文本颜色
@MainThread
@Suppress("unused")
fun TextView.setPercentText(value: String) {
    // Numeric values get "%" appended. Up to 150, negatives included, they use the rise color,
    // above 300 blue, and in between text2, so "200" shows "200%" in text2.
    if (RegexUtils.l(value).not()) {
        text = value
        setTextColorRes(R.color.hxui_common_color_text2)
    } else if (value.toDouble() <= 150) {
        text = "${value}%"
        setTextColorRes(R.color.hxui_common_color_rise)
    } else if (value.toDouble() > 300) {
        text = "${value}%"
        setTextColorRes(R.color.hx_wt_margin_transaction_new_blue)
    } else {
        text = "${value}%"
        setTextColorRes(R.color.hxui_common_color_text2)
    }
}

@MainThread
fun EditText.applyNumberFilter() {
    filters = Constants.moneyInputFilters
}


/**格式替换正则表达式
 *
 * @return String
 */
fun String?.normalizeDigits(): String {
    if (this != null) {
        val reg = "\"^[0-9]*$\""
        val result = Regex(reg).replace(this, "0")
        return result
    } else {
        return "#"
    }
}

/**截取小数的有效位数
 *
 * @param scale
 * @return
 */
fun Double.formatDouble(scale: Int): String {
    // toString gives BigDecimal the short decimal form, so 2.675.formatDouble(2) rounds HALF_UP to
    // "2.68" instead of rounding the binary value just under 2.675. NaN or infinity makes
    // BigDecimal throw NumberFormatException.
    val value = this.toString()
    val bd = BigDecimal(value)
    return bd.setScale(scale, RoundingMode.HALF_UP).toString()
}

/**提示信息自适应EditText宽度
 *
 */
fun EditText.autoAdapterHint() {
    // lateinit lets the listener remove itself. On the first layout pass with a width and a
    // non-empty hint, the hint size drops 1px at a time until it fits the width minus horizontal
    // padding, then is applied as an AbsoluteSizeSpan. The listener is removed even when the width
    // was 0, so this runs at most once.
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
    layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (width > 0 && hint.isNotEmpty()) {
            val paint = Paint()
            paint.set(this.paint)
            paint.textSize = paint.textSize
            var hintTextSize: Float = textSize
            val resetWidth = width - paddingLeft - paddingRight
            var hintWidth = paint.measureText(hint.toString())
            while (hintWidth > resetWidth) {
                paint.textSize = --hintTextSize
                hintWidth = paint.measureText(hint.toString())
            }
            val ss = SpannableString(hint.toString())
            ss.setSpan(
                AbsoluteSizeSpan(hintTextSize.toInt()),
                0,
                ss.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hint = ss
        }
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
}

// 初始化查询控件
fun WTStockSearch.init(
    hxuiController: HXUIController,
    viewModel: BaseTransactionViewModel,
    isElder: Boolean? = false,
) {
    val context = viewModel.context
    val hMargin = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_margin_transaction_component_padding_horizontal)
    // The top inset is the vertical padding plus the theme's title bar height when the controller
    // is DefaultMvvmPageNavi; isElder must be exactly true to get single-line mode.
    val tMargin = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_margin_transaction_component_padding_vertical) + if(hxuiController is DefaultMvvmPageNavi){
        HXUIResHelper.a(context, R.attr.hxui_titlebar_height)
    }else{
        0
    }
    this.setInputMargins(
        context.resources.getDimensionPixelOffset(R.dimen.hx_wt_margin_transaction_item_height),
        hMargin,
        tMargin,
        hMargin,
        0
    )
    this.setCloseFillInput(true)
    if (isElder == true) {
        this.setLineMode(LineMode.SINGLE)
    }
    this.setOnItemClickListener { info, isBackFromSearch ->
        onStockSelected(this, viewModel,info, isBackFromSearch)
    }
}

/**
 * Always dismisses the search first. A stock with a code and a non-empty name clears the model and
 * loads it, and a null market is passed as an empty string. A return from search is saved to
 * HXStorageService even when the code or name is missing. Any other item, null included, only
 * clears the data.
 */
private fun onStockSelected(
    stockSearch: WTStockSearch,
    model: BaseTransactionViewModel,
    info: Any?,
    isBackFromSearch: Boolean
) {
    stockSearch.dismissSearch()
    if (info is EQBasicStockInfo) {
        if (info.mStockCode != null && !info.mStockName.isNullOrEmpty()) {
            model.clearData()
            val market = info.mMarket ?: ""
            model.updateStockCode(
                info.mStockName,
                info.mStockCode,
                market,
                StockMarketConverter.toMarketType(market)
            )
        }
        if (isBackFromSearch) {
            HXStorageService.saveStockInfo(info)
            HXStorageService.updateStockInfo(info)
        }
    } else {
        model.clearData()
    }
}

// 多行表头的处理
fun HXQueryModel.splitHeaderLines(): HXQueryModel = apply {
    // Each "/" becomes a line break, so "名称/市值" shows on two lines; null headers stay null and the
    // same model is returned.
    this.headers = this.headers?.map {
        it.replace("/", "\n")
    }
}


fun String.maskMiddle(): String {
    // Strings over 4 characters keep two at each end ("12345678" gives "12****78"); 4 or fewer
    // characters are fully masked.
    return if (this.length > 4) {
        val prefix = this.substring(0, 2)
        val suffix = this.substring(this.length - 2, this.length)
        prefix + "****" + suffix
    } else {
        "****"
    }
}


fun BottomSheetDialog.makeBottomSheetTransparent() {
    val frameLayout = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)

    frameLayout?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
}

/**
 * 将 Double? 转换为 BigDecimal?，支持非空安全
 */
fun Double?.toBigDecimal(): BigDecimal? {
    // NaN maps to null, and toString keeps the short decimal form. Infinite values still reach
    // BigDecimal, which throws NumberFormatException.
    return this?.takeIf { !it.isNaN() }?.let { BigDecimal(it.toString()) }
}

@AnyThread
inline fun <T> MutableLiveData<T>.postOrSetValue(newValue: T?) {
    // On the main thread the value is set at once. Elsewhere postValue delivers it on the main
    // thread later, and when several posts land before delivery only the last is seen.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = newValue
    } else {
        postValue(newValue)
    }
}
@MainThread
fun EditText.setTextWithoutWatcher(text: String?, textWatcher: TextWatcher? = null) {
    // Detaching the watcher keeps it from reacting to this change, while other watchers still
    // fire; the cursor then moves to the end.
    removeTextChangedListener(textWatcher)
    setText(text)
    setSelection(text?.length ?: 0)
    textWatcher?.let { addTextChangedListener(it) }
}

fun EditText.insertText(text: String) {
    val currentText = this.text.toString()
    val start = this.selectionStart
    val end = this.selectionEnd

    // Replaces the selection with text: "1234" with 1..3 selected plus "9" gives "194", cursor at
    // 2. It expects a cursor, since a selectionStart of -1 makes subSequence throw. The final
    // position is clamped because input filters may shorten the new text.
    val part1 = currentText.subSequence(0, start)
    val part2 = currentText.subSequence(end, currentText.length)

    setText("$part1$text$part2")

    val newCursorPos = start + text.length
    setSelection(minOf(newCursorPos, this.text.toString().length))
}
