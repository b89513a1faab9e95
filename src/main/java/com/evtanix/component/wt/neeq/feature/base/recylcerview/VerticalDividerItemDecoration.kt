/*
 * Draws a divider below each attached child of a RecyclerView except the last one. getItemOffsets
 * reserves the divider's intrinsic height under every item, and onDraw paints the drawable into
 * that gap with start and end insets. decoratedBounds is reused for each child rather than
 * allocated on every draw.
 */
package com.evtanix.component.wt.neeq.feature.base.recylcerview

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
    private val divider: Drawable,
    private val dividerPaddingStart: Int = 0,
    private val dividerPaddingEnd: Int = 0
) : RecyclerView.ItemDecoration() {
    private val decoratedBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space is reserved below every item, including the last, even though no divider is drawn
        // under the last attached child.
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        // Saving here and restoring at the end keeps the clip below from affecting later drawing
        // on the same canvas.
        canvas.save()
        val left: Int
        val right: Int

        // When the list clips to its padding, dividers are inset by the parent's padding and
        // clipped to the padded area. Otherwise they start at the parent's left edge and run to
        // its right edge, minus the divider insets.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + dividerPaddingStart
            right = parent.width - parent.paddingRight - dividerPaddingEnd
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0 + dividerPaddingStart
            right = parent.width - dividerPaddingEnd
        }

        val childCount = parent.childCount
        // Stops one short of childCount, so the last attached child gets no divider. With zero or
        // one child the loop does not run at all.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, decoratedBounds)

            // Adding translationY makes the divider follow an item that is being animated. The top
            // is derived from the bottom so the divider fills the gap reserved by getItemOffsets.
            val bottom: Int = decoratedBounds.bottom + child.translationY.roundToInt()
            val top: Int = bottom - divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (parent.layoutManager == null) {
            return
        }
        drawDividers(canvas, parent)
    }

    companion object {
        fun createDefault(): VerticalDividerItemDecoration {
            // Builds a divider from a skin-aware drawable, uses the hxui_dp_10 dimension as the
            // start inset, and leaves the end inset at 0.
            val divider = HXUIResHelper.getSkinDrawable(Utils.getContext(), R.drawable.hx_wt_neeq_drawable_divider_horizontal)
            val dividerPaddingStart = Utils.getContext().resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
            return VerticalDividerItemDecoration(divider, dividerPaddingStart)
        }
    }
}
