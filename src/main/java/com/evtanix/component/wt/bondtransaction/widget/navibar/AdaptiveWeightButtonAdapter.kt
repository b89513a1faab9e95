/*
 * Button-bar adapter that sizes each button by its text length. After the base adapter builds the
 * text view, the view's RelativeLayout parent gets a zero-width, match-parent LinearLayout weight:
 * 2 for trimmed text longer than four characters, otherwise 1.
 */
package com.evtanix.component.wt.bondtransaction.widget.navibar

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.lib.hxui.widget.Attribute
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUINormalButtonAdapter

class AdaptiveWeightButtonAdapter(
    parent: ViewGroup,
    attrs: Attribute,
    buttonList: SparseArray<HXUIMenuNode>
) : HXUINormalButtonAdapter(parent, attrs, buttonList) {

    /**
     * 按钮文字超过4个字符时占用两倍的宽度权重
     */
    override fun createTextView(position: Int, parent: ViewGroup?): TextView {
        val menuNode = getMenuNode(position)
        // Trimming writes back into the menu node itself, so the length test below ignores leading
        // and trailing spaces.
        menuNode.text = getMenuNode(position).text.trim()
        val textView = super.createTextView(position, parent)
        // Assumes the base adapter wraps each text view in a RelativeLayout; any other parent
        // throws ClassCastException here.
        val layoutParams = textView.parent as RelativeLayout
        // Example: a four-character label gets weight 1, while a five-character label gets 2 and
        // spans twice its neighbour's width. Width 0 lets the weights alone divide the row.
        layoutParams.layoutParams = LinearLayout.LayoutParams(0, -1, if (getMenuNode(position).text.length > 4) 2f else 1f)
        return textView
    }
}
