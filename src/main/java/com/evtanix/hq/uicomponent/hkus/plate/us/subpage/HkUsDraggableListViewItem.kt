/*
 * A list row view that reports which column a touch starts in. While the row is attached to a
 * window, it puts a touch listener on the scrollable view from getScrollableView. On each
 * ACTION_DOWN, the listener turns the touch x plus the current horizontal scroll into a 1-based
 * column using the inherited columnWidth. It then passes the view and that column to
 * draggableTouchListener. Detaching the row removes the listener again.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.evtanix.android.component.draggablelist.DraggableListViewItem

class HkUsDraggableListViewItem(context: Context?, attrs: AttributeSet?) : DraggableListViewItem(context, attrs) {

    /**
     * Called only for ACTION_DOWN. While this is null, touches still reach the installed listener,
     * but nothing is reported.
     */
    var draggableTouchListener: OnDraggableTouchRegionListener? = null

    private fun addItemTouchListener() {
        val scrollableView: LinearLayout? = getScrollableView()
        // If getScrollableView returns null, no listener is installed and this row never reports
        // touches.
        scrollableView?.let {
            it.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Map the touch position (including horizontal scroll) to a 1-based column index
                    val touchX = (event.x + it.scrollX).toInt()
                    // Floor division plus one gives a 1-based column. With columnWidth 100, touchX 250
                    // gives 2 + 1 = 3, touchX 200 gives 3, and touchX 0 gives 1.
                    val column = touchX / columnWidth + 1
                    draggableTouchListener?.onDraggableTouch(it, column)
                }
                // Returning false leaves the event unconsumed, so the scrollable view's own touch
                // handling, such as scrolling, still runs.
                false
            }
        }
    }

    private fun removeItemTouchListener() {
        val scrollableView: View? = getScrollableView()
        scrollableView?.setOnTouchListener(null)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addItemTouchListener()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the install in onAttachedToWindow, so a detached row stops reporting touches.
        // Reattaching installs a fresh listener.
        removeItemTouchListener()
    }

    companion object {
        private const val TAG = "HkUsDraggableListViewItem"
    }

    interface OnDraggableTouchRegionListener {
        /**
         * columnIndex is 1-based.
         */
        fun onDraggableTouch(itemView: View, columnIndex: Int)
    }
}
