/*
 * Validation and formatting helpers for a tender-offer entry form: checks on price, amount and
 * code strings, and edits applied directly to an EditText. The numeric checks parse inside
 * runCatching, so unparsable text yields false instead of throwing. formatDecimalInput takes the
 * text before and after an edit, strips a leading zero or dot, and restores the earlier text when
 * a second decimal point appears.
 */
package com.evtanix.component.wt.tenderoffer.base

import android.text.TextUtils
import android.widget.EditText

object TenderOfferConstant {
    const val REQUEST_CODE = 3004
    /**
     * Appends "00" only when the text ends in a dot, so "12." becomes "12.00"; any other text is
     * left unchanged.
     */
    fun fillTrailingZeros(et: EditText) {
        val inputText = et.text.toString()
        if(inputText.endsWith(".")) {
            et.setText(inputText + "00")
        }
    }
    /**
     * Empty text is rejected before parsing; "0" or "-3" give false, while "0.5" gives true.
     */
    fun isPositiveNumber(number : String): Boolean =
        if(number.isEmpty()) false else runCatching {
            val doubleValue = number.toDouble()
            !(doubleValue <= 0.0)
        }.getOrElse { false }
    /**
     * Parses as Int, so "5" passes but "5.0", "" or a value beyond Int range gives false.
     */
    fun isNonNegativeInteger(amount : String): Boolean =
        runCatching {
            val doubleValue = amount.toInt()
            doubleValue >= 0
        }.getOrElse { false }
    /**
     * Only the length is checked, not the content: "ABC123" passes and "12345" fails.
     */
    fun isCodeLengthValid(code : String): Boolean =
        if(code.isEmpty()){
            false
        }else {
            code.length >= 6
        }
    fun isZeroInteger(number : String): Boolean =
        runCatching {
            val intValue = number.toInt()
            intValue == 0
        }.getOrElse { false }
    const val EMPTY_STRING = ""
    fun isEmpty(number: String): Boolean {
        return TextUtils.isEmpty(number)
    }
   /**
    * Steps run in order on the local copy: "05" becomes "5", ".5" becomes "5", and a lone "."
    * clears the field.
    */
   fun formatDecimalInput(before:String , first : CharSequence? , et: EditText) {
        if (first == null) return
        var inputText = first

        // 如果长度大于1，且第一个字符是0，第二个字符不是.
        if (inputText.length > 1 && inputText[0] == '0' && inputText[1] != '.') {
            inputText = inputText.subSequence(1, inputText.length)
            et.setText(inputText)
        }


        // 如果第一个字符是.
        if (inputText.isNotEmpty() && inputText[0] == '.') {
            if (inputText.length == 1) {
                et.setText("")
            } else {
                inputText = inputText.subSequence(1, inputText.length)
                et.setText(inputText)
            }

        }

        // 如果总长度大于2
        if (inputText.length > 2) {
            // 创建一个计数器
            var countDot = 0
            // Dots are counted only above two characters; "1.2.3" has two, so the field reverts to
            // before with the cursor at its end.
            val content = inputText.indices
            //遍历输入框中的每个字符，如果当前字符是小数点，则计数器加1
            for (i in content) {
                // 如果当前字符是小数点
                if (inputText[i] == '.') {
                    // 计数器加1
                    countDot++
                }
            }
            // 如果小数点的数量大于1
            if (countDot > 1) {
                // 恢复为修改前的内容
                et.setText(before)
                // 设置光标位置
                et.setSelection(before.length)
            }

        }
    }
}
