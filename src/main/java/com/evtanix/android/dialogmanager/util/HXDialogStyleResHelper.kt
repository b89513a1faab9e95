/*
 * Resolves a theme attribute from the caller's context first. When HXUIResHelper.c gives 0 there,
 * it resolves again from a ContextThemeWrapper over a fallback theme. resolveAttr supplies the
 * theme held by HXDialogHelper.
 */
package com.evtanix.android.dialogmanager.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.evtanix.lib.hxui.utils.HXUIResHelper

/**
 * @type com.evtanix.android.dialogmanager.util.HXDialogStyleResHelper
 */
object HXDialogStyleResHelper {


    @SuppressLint("RestrictedApi")
    fun resolveAttr(context: Context, attrRes: Int): Int {
        return resolveAttrWithTheme(
            context,
            attrRes,
            HXDialogHelper.getDialogThemeHolder().getThemeRes()
        )
    }


    @SuppressLint("RestrictedApi")
    fun resolveAttrWithTheme(
        context: Context,
        attrRes: Int,
        defThemeResId: Int
    ): Int {
        var result = HXUIResHelper.c(context, attrRes)
        // Zero counts as unresolved, so an attribute that really resolves to 0 also goes through
        // the fallback theme.
        if (result == 0) {
            result = HXUIResHelper.c(
                ContextThemeWrapper(
                    context,
                    defThemeResId
                ), attrRes
            )
        }
        return result
    }
}
