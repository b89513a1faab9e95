package com.evtanix.android.dialogmanager.support.builder

import android.graphics.drawable.Drawable
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogContentHolderBuilder
import com.evtanix.android.dialogmanager.support.common.OnMultiChoiceListener

class ContentHolderListMultiChoiceBuilder : ISimpleDialogContentHolderBuilder {


    private var items: List<CharSequence>? = null

    /**
     * An empty array is the default, meaning no indices were given; it is never null.
     */
    private var initialSelection: IntArray = intArrayOf()

    private var allowEmptySelection: Boolean = false

    /**
     * -1 marks unset. This field is not nullable, so readers test for -1 rather than null.
     */
    private var colorRes: Int = -1

    private var divider: Drawable? = null

    private var listener: OnMultiChoiceListener? = null

    private var titleRes: Int? = null


    override fun getContentType(): ISimpleDialogContentHolderBuilder.TYPE {
        return ISimpleDialogContentHolderBuilder.TYPE.LIST_MULTI_CHOICE
    }


    /**
     * Sets the resource id for the title.
     *
     * @param resource Title string resource.
     */
    fun setTitleRes(resource: Int): ContentHolderListMultiChoiceBuilder {
        titleRes = resource
        return this
    }

    /**
     * Sets the callback invoked when items are checked.
     */
    fun setOnItemSelected(
            selection: (IDialog.(
                    indices: IntArray, text: List<CharSequence>
            ) -> Unit)?
    ): ContentHolderListMultiChoiceBuilder {
        // A null selection leaves any earlier listener in place rather than clearing it.
        if (selection != null) {
            // This and setListener write the same field, so whichever is called last wins.
            listener = object : OnMultiChoiceListener {
                override fun onItemsChecked(
                        dialog: IDialog,
                        indices: IntArray,
                        text: List<CharSequence>
                ) {
                    // The lambda is an extension on IDialog, so the dialog becomes its receiver.
                    selection(dialog, indices, text)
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
    fun setDivider(divider: Drawable): ContentHolderListMultiChoiceBuilder {
        this.divider = divider
        return this
    }

    /**
     * Sets the listener used when items are checked.
     *
     * @param listener The listener.
     */
    fun setListener(listener: OnMultiChoiceListener): ContentHolderListMultiChoiceBuilder {
        this.listener = listener
        return this
    }

    /**
     * Sets a list of items displayed in the Dialog.
     *
     * @param items List of items displayed.
     */
    fun setItems(items: List<CharSequence>): ContentHolderListMultiChoiceBuilder {
        this.items = items
        return this
    }

    /**
     * Sets whether the Dialog allows selection of nothing.
     *
     * @param allowEmptySelection Allows empty selections
     */
    fun setAllowEmptySelection(allowEmptySelection: Boolean): ContentHolderListMultiChoiceBuilder {
        this.allowEmptySelection = allowEmptySelection
        return this
    }

    /**
     * Sets the indices of the initially selected items.
     *
     * @param indices Indices of the selected items.
     */
    fun setInitialSelection(
            indices: IntArray
    ): ContentHolderListMultiChoiceBuilder {
        // The array is kept by reference. Later writes to it by the caller show through
        // getInitialSelection, which returns the same array.
        this.initialSelection = indices
        return this
    }

    /**
     * Sets the color resource.
     *
     * @param colorRes Color resource id.
     */
    fun setColorRes(colorRes: Int): ContentHolderListMultiChoiceBuilder {
        this.colorRes = colorRes
        return this
    }

    fun getAllowEmptySelection(): Boolean {
        return allowEmptySelection
    }

    fun getTitleRes(): Int? {
        return titleRes
    }

    fun getColorRes(): Int {
        return colorRes
    }


    fun getInitialSelection(): IntArray {
        return initialSelection
    }

    fun getItems(): List<CharSequence>? {
        return items
    }

    fun getDivider(): Drawable? {
        return divider;
    }

    fun getListener(): OnMultiChoiceListener? {
        return listener;
    }


}
