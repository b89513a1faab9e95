/*
 * Builds clickable protocol-agreement text. buildProtocolText wraps each name in 《》, joins the
 * wrapped names after a fixed prefix, and passes them to applyClickableSpans. applyClickableSpans
 * puts a ClickableSpan on the first occurrence of each wrapped name. Its callback reports the
 * wrapped name, so buildProtocolText replaces it with the unwrapped name at the same index.
 */
package com.evtanix.component.wt.appropriate.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 这是一个SpannableString工具类，用于创建SpannableString
 */
object SpanUtil {

    /**
     * 构造适当性弹窗需要的 富文本：协议名加上书名号后拼接在“已阅读并同意”之后，点击时回调协议下标和原协议名。
     */
    fun buildProtocolText(
        context: Context,
        protocolList: List<String>?,
        onClickListener: ((Int, String) -> Unit)? = null
    ): CharSequence? {
        // A null or empty list gives null rather than a bare prefix.
        if (protocolList.isNullOrEmpty()) return null

        val contentSB = StringBuffer("已阅读并同意")
        // Keeps the wrapped names in the input order, so each span index matches the same index in
        // protocolList.
        val tempList = ArrayList<String>(protocolList.size)
        protocolList.forEach {
            val temp = "《$it》"
            tempList.add(temp)
            contentSB.append(temp)
        }

        val contentStr = contentSB.toString()
        // For the list [A, B], the text is 已阅读并同意《A》《B》, and a tap on 《B》 reports index 1 and B.
        return applyClickableSpans(context, contentStr, tempList) { index, _ ->
            onClickListener?.invoke(index, protocolList[index])
        }
    }

    /**
     * 为 content 中每个 protocolList 元素首次出现的位置设置无下划线的链接色点击样式。
     */
    fun applyClickableSpans(
        context: Context?,
        content: String?,
        protocolList: List<String>?,
        onClickListener: ((Int, String) -> Unit)? = null
    ): CharSequence? {
        // Returns null when either the content or the list is null or empty.
        if (content.isNullOrEmpty() || protocolList.isNullOrEmpty()) return null
        return SpannableString(content).apply {
            protocolList.forEachIndexed { index, str ->
                val sLen = indexOf(str)
                // Each span captures its own index and string, so a click reports the entry it was
                // built for.
                val temClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickListener?.invoke(index, str)
                    }

                    // The color is looked up each time the span is drawn, and the link is shown
                    // without an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = HXUIResHelper.getColor(context, R.color.hxui_common_color_text_link)
                    }
                }
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable
                // range.
                setSpan(temClickableSpan, sLen, sLen + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
