/*
 * Base for bottom dialogs built from a JSON message: construction sets the subclass's content
 * layout and takes the title from the message's "title" field.
 */
package com.obdatro.imaster.value.widget

import android.content.Context
import android.webkit.WebView
import com.obdatro.basics.uikit.widget.SimpleBottomDialog
import org.json.JSONObject

internal abstract class BaseValueBottomDialog(context: Context?, webView: WebView, msg: String) : SimpleBottomDialog(context) {
    init {
        setCustomContentView(getContentLayout())
        setCustomTitle(JSONObject(msg).optString("title"))
    }

    /**
     * Called from the base init before subclass properties are initialized, so implementations
     * must not read them.
     */
    abstract fun getContentLayout(): Int
}
