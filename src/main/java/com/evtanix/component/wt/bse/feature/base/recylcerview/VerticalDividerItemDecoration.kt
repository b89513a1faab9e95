/*
 * Draws a divider drawable under each RecyclerView child except the last. getItemOffsets reserves
 * the divider's intrinsic height below every item, and onDraw paints the divider into that gap
 * between horizontal insets; DEFAULT builds one shared instance from app resources.
 */
package com.evtanix.component.wt.bse.feature.base.recylcerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

import kotlin.math.roundToInt

class VerticalDividerItemDecoration(
    val divider: Drawable,
    val dividerPaddingStart: Int = 0,
    val dividerPaddingEnd: Int = 0
) : RecyclerView.ItemDecoration() {
    @Suppress("DEPRECATION")
    companion object {
        /**
         * Created on first access and then shared by every list that uses DEFAULT.
         */
        val DEFAULT: VerticalDividerItemDecoration by lazy {
            VerticalDividerItemDecoration(
                divider = HXUIResHelper.l(
                    Utils.e(),
                    R.drawable.hxui_drawable_divider_horizontal
                ),
                dividerPaddingStart = Utils.e().resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
            )
        }
    }

    /**
     * Scratch rect reused for each child's decorated bounds while drawing.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (parent.layoutManager == null) return
        drawDividers(c, parent)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding the divider spans the content width between the paddings and drawing
        // is clipped to the padded area; otherwise it spans the full width minus the insets.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + dividerPaddingStart
            right = parent.width - parent.paddingRight - dividerPaddingEnd
            canvas.clipRect(
                left,
                parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = dividerPaddingStart
            right = parent.width - dividerPaddingEnd
        }

        // No divider is drawn below the last child
        val childCount = parent.childCount - 1
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider with its child while the child is moved by
                // an animation; the top sits one divider height above that bottom edge.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        // Matches the save above so the clip does not carry into later drawing on the canvas.
        canvas.restore()
    }
}
