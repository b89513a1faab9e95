/*
 * Applies a Cell's style to the View that shows it and relays bind and unbind events to views that
 * implement IContainerCellLifecycle. bind runs margins, then background, then postBindView. unbind
 * only relays postUnbindView and leaves the applied style in place.
 */
package com.evtanix.component.container

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle

/**
 * container与view的接口帮助类
 */
class CVHelper {


    fun bind(cell: Cell, view: View) {
        applyStyle(cell, view)
        postBindView2(cell, view)
    }

    fun postBindView2(cell: Cell, view: View) {
        if (view is IContainerCellLifecycle) {
            view.postBindView(cell)
        }
    }

    fun postUnbindView2(cell: Cell, view: View) {
        if (view is IContainerCellLifecycle) {
            view.postUnbindView(cell)
        }
    }


    fun applyBackground(cell: Cell, view: View) {
        val style = cell.style ?: return
        // A background resource takes precedence over a color; with neither set, the view's
        // current background is left unchanged.
        if (style?.backgroundColorRes != null) {
            val backgroundColorRes = style.backgroundColorRes ?: return
            view.setBackgroundResource(backgroundColorRes)
        } else {
            val backgroundColor = style.backgroundColor
            if (backgroundColor != null) {
                view.setBackgroundColor(backgroundColor)
            }
        }
    }

    fun applyMargins(cell: Cell, view: View) {
        var params = view.layoutParams
        // Params that are not RecyclerView.LayoutParams are replaced by RecyclerView.LayoutParams
        // that keep their width and height; missing params default to full width and wrapped
        // height.
        if (params == null || params !is RecyclerView.LayoutParams) {
            params = if (params == null) {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                RecyclerView.LayoutParams(params.width, params.height)
            }
            view.layoutParams = params
        }

        if (params is ViewGroup.MarginLayoutParams) {
            // A side missing from the style, or a missing style, sets that margin to 0, which
            // clears any earlier margin on the view.
            params.leftMargin = cell.style?.left ?: 0
            params.topMargin = cell.style?.top ?: 0
            params.rightMargin = cell.style?.right ?: 0
            params.bottomMargin = cell.style?.bottom ?: 0
        }
    }

    fun applyStyle(cell: Cell, view: View) {
        applyMargins(cell, view)
        applyBackground(cell, view)
    }

    fun unbind(cell: Cell, view: View) {
        postUnbindView2(cell, view)
    }

}
