/*
 * Shows pre-setting options in a RecyclerView. The row at position initialSelection is coloured
 * red, and an edit icon appears on the row whose item id equals idShowEditIcon. A row click calls
 * onItemSelect and an edit-icon click calls onItemEdit. The adapter itself never changes the
 * highlight or the list.
 */
package com.evtanix.component.wt.transaction.presettings.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPreSettingListItemBinding
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem
import com.evtanix.plat.android.R

class PreSettingsItemAdapter(
    list: List<PreSettingsItem>,
    private val initialSelection: Int = 0,
    private val idShowEditIcon: Int = 0,
    val onItemClickListener: OnItemClickListener? = null
) : RecyclerView.Adapter<ViewBindingAdapter.ViewBindingHolder<HxWtTransactionPreSettingListItemBinding>>() {

    val list: List<PreSettingsItem> = list

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewBindingAdapter.ViewBindingHolder<HxWtTransactionPreSettingListItemBinding> {
        val binding = HxWtTransactionPreSettingListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewBindingAdapter.ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewBindingAdapter.ViewBindingHolder<HxWtTransactionPreSettingListItemBinding>,
        position: Int
    ) {
        val item = list[position]
        holder.binding.tvItemText.text = item.desc
        // Selection is matched by position, while the edit icon below is matched by item id.
        if (position == initialSelection) {
            holder.binding.tvItemText.setTextColorResource(R.color.hxui_common_color_red)
        } else {
            holder.binding.tvItemText.setTextColorResource(R.color.hxui_common_color_text3)
        }
        // The listener is bound again on every bind, so it always captures the item at this
        // position.
        holder.binding.root.setDebouncedClickListener {
            onItemClickListener?.onItemSelect(item)
        }
        // Holders are recycled, so the else branch has to clear the icon, hide it and remove its
        // listener. Otherwise a reused row would keep another item's edit action.
        if (idShowEditIcon == item.id) {
            holder.binding.llRightItemIcon.visibility = View.VISIBLE
            holder.binding.ivRightIcon.setImageResource(R.drawable.hx_wt_transaction_edit)
            holder.binding.llRightItemIcon.setDebouncedClickListener {
                onItemClickListener?.onItemEdit(item)
            }
        } else {
            holder.binding.ivRightIcon.setImageDrawable(null)
            holder.binding.llRightItemIcon.visibility = View.GONE
            holder.binding.llRightItemIcon.setOnClickListener(null)
        }
    }
}
