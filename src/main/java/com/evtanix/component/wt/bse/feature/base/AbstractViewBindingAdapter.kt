/*
 * Backs a ViewBinding adapter with an AsyncListDiffer. Callers submit whole lists, and the differ
 * works out the changes against the current list. Item count and binding both read the differ's
 * current list, and each item is handed to bindItem.
 */
package com.evtanix.component.wt.bse.feature.base

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.evtanix.component.base.view.ViewBindingAdapter

/**
 * 封装了DiffUtil的ViewBindingAdapter
 */
abstract class AbstractViewBindingAdapter<DATA, VB : ViewBinding>(itemCallback: DiffUtil.ItemCallback<DATA>) :
    ViewBindingAdapter<VB>() {

    val asyncListDiffer: AsyncListDiffer<DATA> by lazy {
        AsyncListDiffer(this, itemCallback)
    }

    fun getCurrentList2(): List<DATA> {
        return asyncListDiffer.currentList
    }

    override fun getItemCount(): Int {
        return getCurrentList2().size
    }

    /**
     * The differ compares lists on a background thread, so getCurrentList2 keeps returning the old
     * list until the diff has been applied.
     */
    fun submitList2(list: List<DATA>) {
        asyncListDiffer.submitList(list)
    }

    override fun bindView2(viewBinding: VB, position: Int) {
        bindItem(viewBinding, position, getCurrentList2()[position])
    }

    abstract fun bindItem(viewBinding: VB, position: Int, item: DATA)
}
