package com.evtanix.component.wt.reitsfund.base.util

import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * 以 DSL 方式为 TextView 构建富文本
 *<pre>
 * textView.buildSpannableString {
 *        addText("我们使用Cookies或类似的技术达到以下目的：")
 *        addText("\n1、记住您的信息，") {
 *           setColor("#FF0000")
 *        }
 *        addText("以便您不需要重复输入;") {
 *           setColor("#000000")
 *       }
 *       addText("《用户使用协议》") {
 *           onClick {
 *            Toast.makeText(this, "用户使用协议", Toast.LENGTH_SHORT).show()
 *        }
 *      }
 *  }
 *</pre>
 * @param init 在 DslSpannableStringBuider 作用域内添加文本及样式
 */
fun TextView.buildSpannableString(init: DslSpannableStringBuider.() -> Unit) {
    val impl = DslSpannableStringBuilderImpl().apply(init)
    // LinkMovementMethod is needed for ClickableSpan taps to fire; it is set even when no span is
    // clickable.
    movementMethod = LinkMovementMethod.getInstance()
    // Replaces any previous text; each call builds a new builder.
    text = impl.builder
}
