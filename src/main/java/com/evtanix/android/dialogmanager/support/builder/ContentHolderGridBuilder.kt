package com.evtanix.android.dialogmanager.support.builder

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogContentHolderBuilder
import com.evtanix.android.dialogmanager.support.common.OnGridItemListener
import com.evtanix.android.dialogmanager.support.grid.GridItem

/**
 * Only stores settings. Any value never set stays null, so readers of the getters must choose
 * their own default.
 */
class ContentHolderGridBuilder<GT : GridItem> : ISimpleDialogContentHolderBuilder {


    private var items: List<GT>? = null

    private var listener: OnGridItemListener<GT>? = null

    private var columnCount: Int? = null


    override fun getContentType(): ISimpleDialogContentHolderBuilder.TYPE {
        return ISimpleDialogContentHolderBuilder.TYPE.GRID

    }

    /**
     * Sets the number of grid columns.
     *
     * @param count The column count.
     */
    fun setColumnCount(count: Int): ContentHolderGridBuilder<GT> {
        columnCount = count;
        return this
    }


    /**
     * Sets the callback invoked when a grid item is selected.
     */
    fun setOnItemSelected(
            selection: (IDialog.(
                    index: Int, text: GT
            ) -> Unit)?
    ): ContentHolderGridBuilder<GT> {
        // A null selection leaves any earlier listener in place rather than clearing it.
        if (selection != null) {
            // This and setListener write the same field, so whichever is called last wins.
            listener = object : OnGridItemListener<GT> {
                override fun onItemSelected(
                        dialog: IDialog,
                        index: Int,
                        item: GT
                ) {
                    // The lambda is an extension on IDialog, so the dialog becomes its receiver.
                    selection(dialog, index, item)
                }
            }
        }

        return this
    }


    /**
     * Sets the listener used when an item is selected.
     *
     * @param listener The listener.
     */
    fun setListener(listener: OnGridItemListener<GT>): ContentHolderGridBuilder<GT> {
        this.listener = listener
        return this
    }

    /**
     * Sets a list of items displayed in the Dialog.
     *
     * @param items List of items displayed.
     */
    fun setItems(items: List<GT>): ContentHolderGridBuilder<GT> {
        this.items = items
        return this
    }

    fun getItems(): List<GT>? {
        return items
    }

    fun getListener(): OnGridItemListener<GT>? {
        return listener
    }

    fun getColumnCount(): Int? {
        return columnCount
    }


}
