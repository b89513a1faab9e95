package com.evtanix.android.dialogmanager.support.builder

import android.graphics.drawable.Drawable
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogContentHolderBuilder
import com.evtanix.android.dialogmanager.support.common.OnItemListener

class ContentHolderListBuilder : ISimpleDialogContentHolderBuilder {


    private var items: List<CharSequence>? = null

    /**
     * -1 is kept when setInitialSelection is never called, and it is never a valid list index.
     */
    private var initialSelection: Int = -1

    private var allowEmptySelection: Boolean = false

    /**
     * -1 marks unset. Unlike titleRes and itemLayoutRes this field is not nullable, so readers
     * test for -1 rather than null.
     */
    private var colorRes: Int = -1

    private var divider: Drawable? = null

    private var listener: OnItemListener? = null

    private var titleRes: Int? = null


    override fun getContentType(): ISimpleDialogContentHolderBuilder.TYPE {
        return ISimpleDialogContentHolderBuilder.TYPE.LIST

    }

    private var itemLayoutRes: Int? = null

    /**
     * Sets the layout resource used for items.
     *
     * @param i Item layout resource id.
     */
    fun setItemLayoutRes(i: Int): ContentHolderListBuilder {
        itemLayoutRes = i
        return this
    }

    /** The item text gravity: the dialog reads it from the same slot as the item layout. */
    fun setItemGravity(gravity: Int): ContentHolderListBuilder = setItemLayoutRes(gravity)

    /**
     * Sets the resource id for the title.
     *
     * @param resource Title string resource.
     */
    fun setTitleRes(resource: Int): ContentHolderListBuilder {
        titleRes = resource
        return this
    }


    /**
     * Sets the callback invoked when an item is selected.
     */
    fun setOnItemSelected(
            selection: (IDialog.(
                    index: Int, text: CharSequence?
            ) -> Unit)?
    ): ContentHolderListBuilder {
        // A null selection leaves any earlier listener in place rather than clearing it.
        if (selection != null) {
            // This and setListener write the same field, so whichever is called last wins.
            listener = object : OnItemListener {
                override fun onItemSelected(
                        dialog: IDialog,
                        index: Int,
                        text: CharSequence
                ) {
                    // OnItemListener hands over non-null text, which the nullable lambda parameter
                    // accepts; the dialog becomes the lambda's receiver.
                    selection(dialog, index, text)
                }
            }
        }

        return this
    }


    /**
     * Sets a custom divider drawable for the list.
     *
     * @param divider The divider drawable
     */
    fun setDivider(divider: Drawable): ContentHolderListBuilder {
        this.divider = divider
        return this
    }

    /**
     * Sets the listener used when an item is selected.
     *
     * @param listener The listener.
     */
    fun setListener(listener: OnItemListener): ContentHolderListBuilder {
        this.listener = listener
        return this
    }

    /**
     * Sets a list of items displayed in the Dialog.
     *
     * @param items List of items displayed.
     */
    fun setItems(items: List<CharSequence>): ContentHolderListBuilder {
        // The list is kept by reference, so later changes to a mutable list passed here show
        // through getItems.
        this.items = items
        return this
    }

    /**
     * Sets whether the Dialog allows selection of nothing.
     *
     * @param allowEmptySelection Allows empty selections
     */
    fun setAllowEmptySelection(allowEmptySelection: Boolean): ContentHolderListBuilder {
        this.allowEmptySelection = allowEmptySelection
        return this
    }

    /**
     * Sets the index of the initially selected item.
     *
     * @param index Index of the selected item.
     */
    fun setInitialSelection(
            index: Int
    ): ContentHolderListBuilder {
        // No range check: an index past the end of the items, or below -1, is stored as given.
        this.initialSelection = index
        return this
    }


    /**
     * Sets the color resource.
     *
     * @param colorRes Color resource id.
     */
    fun setColorRes(colorRes: Int): ContentHolderListBuilder {
        this.colorRes = colorRes
        return this
    }


    fun getAllowEmptySelection(): Boolean {
        return allowEmptySelection;
    }

    fun getTitleRes(): Int? {
        return titleRes
    }

    fun getColorRes(): Int {
        return colorRes;
    }

    fun getItemLayoutRes(): Int? {
        return itemLayoutRes
    }

    fun getInitialSelection(): Int {
        return initialSelection
    }

    fun getItems(): List<CharSequence>? {
        return items
    }

    fun getDivider(): Drawable? {
        return divider;
    }

    fun getListener(): OnItemListener? {
        return listener;
    }


}
