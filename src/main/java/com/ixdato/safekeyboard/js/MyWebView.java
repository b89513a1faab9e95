/*
 * A WebView that, whenever an input connection is created, sets the editor's inputType to
 * TYPE_NULL and imeOptions to IME_NULL after the superclass has filled them in, while keeping the
 * superclass's connection.
 */
package com.ixdato.safekeyboard.js;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

/**
 * MyWebView
 * <p>
 * 创建输入连接时将 inputType 与 imeOptions 置空
 */
public class MyWebView extends WebView {
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // This must come after the super call, because that call is what fills outAttrs.
        outAttrs.inputType = InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_NULL;
        CharSequence hintText = outAttrs.hintText;

        return ic;
    }

    /**
     * Passes a null Context to the WebView constructor.
     */
    protected MyWebView() {
        super(null);
    }

    public MyWebView(Context context) {
        super(context);
    }
}
