/*
 * Backs a RecyclerView adapter with an AsyncListDiffer: submitList hands new lists to the differ,
 * which diffs them with the given item callback and notifies this adapter, and each bound row gets
 * its item from the differ's current list through bindItem.
 */
package com.evtanix.component.wt.neeq.feature.base

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.view.ViewBindingAdapter

abstract class AbstractViewBindingAdapter<DATA, VB : ViewBinding> constructor(
    itemCallback: DiffUtil.ItemCallback<DATA>
) : ViewBindingAdapter<VB>() {

    private val listDiffer: AsyncListDiffer<DATA> by lazy {
        AsyncListDiffer(this, itemCallback)
    }

    private val currentList: List<DATA>
        get() = listDiffer.currentList

    override fun getItemCount(): Int {
        return listDiffer.currentList.size
    }

    fun submitList(list: List<DATA>?) {
        // A null list clears all rows.
        listDiffer.submitList(list)
    }

    abstract fun bindItem(
        viewBinding: VB,
        position: Int,
        item: DATA
    )

    override fun bindView2(
        viewBinding: VB,
        position: Int
    ) {
        bindItem(viewBinding, position, currentList[position])
    }
}
