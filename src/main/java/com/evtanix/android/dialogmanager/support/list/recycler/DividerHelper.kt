/*
 * Builds a vertical DividerItemDecoration for dialog lists and uses the caller's drawable when one
 * is given.
 */
package com.evtanix.android.dialogmanager.support.list.recycler

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

object DividerHelper {

    fun createDivider(context: Context, divider: Drawable?): RecyclerView.ItemDecoration {
        val itemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        if (divider != null) {
            itemDecoration.setDrawable(divider)
        } else {
            // With no drawable given, a ColorDrawable is made from what HXUIResHelper.d returns
            // for the dialog divider theme attribute.
            itemDecoration.setDrawable(
                ColorDrawable(
                    HXUIResHelper.d(
                        context, R.attr.hx_style_dialog_divider_color_items
                    )
                )
            )
        }
        return itemDecoration
    }

}
