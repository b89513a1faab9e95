package com.evtanix.component.wt.etf

import android.content.Context
import android.widget.EditText
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Built from a yyyy-MM-dd pattern with the dashes removed, giving eight digits in yyyyMMdd order
 * for the device's current day. A new formatter is made on each read because SimpleDateFormat is
 * not thread-safe.
 */
val todayCompactDate: String
    get() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(Calendar.getInstance().time)
            .replace("-", "")
    }

/**
 * Replaces the selected range with text, or inserts at the caret when nothing is selected.
 * Example: "abcd" with 1..3 selected and text "X" gives "aXd" with the caret at 2. The selection
 * bounds are ordered first, so a backward selection is handled the same way.
 */
fun insertTextAtCursor(view: EditText, text: String) {
    val etContent = view.text.toString()
    val start = min(view.selectionStart, view.selectionEnd)
    val end = max(view.selectionStart, view.selectionEnd)
    view.setText("${etContent.subSequence(0, start)}$text${etContent.subSequence(end, etContent.length)}")
    val newText = view.text.toString()
    // Clamped because the text actually set may be shorter than built, e.g. after an input filter.
    view.setSelection(min(start + text.length, newText.length))
}

internal fun createStockSearch(context: Context): WTStockSearch = WTStockSearch(context, 1).also {
    it.setInputMargins(
        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_32),
        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_20),
        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_80),
        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_20),
        0
    )
}

fun recordStockSearch(stockInfo: EQBasicStockInfo, isSaveSearchLog: Boolean) {
    // When the flag is false, nothing is recorded.
    if (isSaveSearchLog) {
        HXStorageService.saveStockInfo(stockInfo)
        HXStorageService.updateStockInfo(stockInfo)
    }
}
