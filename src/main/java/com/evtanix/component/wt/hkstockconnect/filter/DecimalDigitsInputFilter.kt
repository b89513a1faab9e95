/*
 * Restricts text input to a decimal number with at most digitsBeforeZero integer digits and
 * digitsAfterZero fractional digits. filter applies each pending edit to a copy of the current
 * text and keeps the edit only when the whole result still matches the compiled regex.
 */
package com.evtanix.component.wt.hkstockconnect.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(private val digitsBeforeZero: Int, private val digitsAfterZero: Int) :
    InputFilter {
    private val pattern: Pattern by lazy {
        Pattern.compile(
            String.format(
                "[0-9]{0,%d}+(\\.[0-9]{0,%d})?",
                digitsBeforeZero,
                digitsAfterZero
            )
        )
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A dot typed into an empty field becomes "0."
        if ("." == source && "" == dest.toString()) {
            return "0."
        }
        // The edit is applied to a copy so the entire resulting value is checked, not just the
        // typed characters.
        val sb = StringBuilder(dest ?: "")
        if ("" == source) {
            sb.replace(dstart, dend, "")
        }
        else {
            sb.replace(dstart, dend, source.toString())
        }
        // Returning "" drops the edit and null accepts it; with 5 and 2, "12.3" plus "4" gives
        // "12.34" (kept), while "12.34" plus "5" gives "12.345" (dropped).
        return if (!pattern.matcher(sb.toString()).matches()) {
            ""
        }
        else null
    }
}
