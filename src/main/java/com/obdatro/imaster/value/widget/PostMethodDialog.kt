/*
 * A bottom dialog that only supplies its content layout; the title and JSON parsing come from
 * BaseValueBottomDialog.
 */
package com.obdatro.imaster.value.widget

import android.content.Context
import android.webkit.WebView
import com.jalvirex.android.quotation.R

internal class PostMethodDialog(context: Context?, webView: WebView, msg: String) : BaseValueBottomDialog(context, webView, msg) {

    override fun getContentLayout(): Int {
        return R.layout.value_dialog_post_method
    }
}
