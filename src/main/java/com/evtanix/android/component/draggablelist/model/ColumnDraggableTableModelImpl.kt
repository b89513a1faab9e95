/*
 * Holds one process-wide listener in a companion object; register replaces any earlier listener,
 * and code that reports model updates reads it from listener.
 */
package com.evtanix.android.component.draggablelist.model

class ColumnDraggableTableModelImpl {

    interface ColumnDraggableTableModelListener {
        fun onModelUpdated(model: AndroidColumnDraggableTableModel)
    }

    companion object {
        var listener: ColumnDraggableTableModelListener? = null
        fun register(mListener: ColumnDraggableTableModelListener) {
            this.listener = mListener
        }
    }
}
