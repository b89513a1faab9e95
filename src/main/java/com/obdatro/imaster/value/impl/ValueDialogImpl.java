/*
 * Supplies the post-method dialog behind the IValueDialog interface by constructing a
 * PostMethodDialog from the caller's context, WebView and show type.
 */
package com.obdatro.imaster.value.impl;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.obdatro.imaster.business.quotation_interface.IValueDialog;
import com.obdatro.imaster.value.widget.PostMethodDialog;

public class ValueDialogImpl implements IValueDialog {

    @Override
    public Dialog getPostMethodDialog(Context context, WebView webView, String showType) {
        return new PostMethodDialog(context, webView, showType);
    }
}
