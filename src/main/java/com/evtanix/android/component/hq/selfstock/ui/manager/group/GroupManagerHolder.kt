/*
 * Shows one group row in the manager list and forwards its button events to
 * IGroupBtnEventCallback. Listeners are attached once in init because the holder is reused. Each
 * listener reads the group field when it fires, so it acts on whatever group bind last stored, and
 * before the first bind it does nothing. bind sets which of the display, resort, remove and edit
 * buttons show, based on the group's type and editability.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemGroupManagerBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.IGroupBtnEventCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.IGroupDisplayStateProvider

/**
 * 自选股组列表 [GroupManagerAdapter] 中显示每个条目的 ViewHolder
 */
class GroupManagerHolder(
    /**
     * 处理自选股组按钮事件的对象
     */
    private val eventCallback: IGroupBtnEventCallback,
    /**
     * 提供自选股组展示状态的对象
     */
    private val groupDisplayStateProvider: IGroupDisplayStateProvider,
    private val viewBinding: HxHqSelfstockItemGroupManagerBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * 绑定的自选股组的数据对象
     */
    var group: SelfStockGroup? = null

    init {
        viewBinding.ivDisplayRadioBtn.setOnClickListener { view ->
            val g = group ?: return@setOnClickListener
            // The callback receives the state before the tap. When it returns true, the state is
            // read back from the provider instead of flipped, so the icon matches the provider's
            // result.
            if (eventCallback.onGroupToggle(view, view.isSelected, bindingAdapterPosition, g)) {
                view.isSelected = groupDisplayStateProvider.isGroupDisplayed(g)
            }
        }

        viewBinding.ivResortBtn.setOnTouchListener { view, motionEvent ->
            val g = group ?: return@setOnTouchListener false
            // The callback's return value decides whether the touch is consumed; with no group
            // bound it is not.
            eventCallback.onGroupTouch(view, motionEvent, this, g)
        }

        viewBinding.ivRemoveBtn.setOnClickListener { view ->
            val g = group ?: return@setOnClickListener
            eventCallback.onGroupLongClick(view, bindingAdapterPosition, g)
        }
        viewBinding.ivEditBtn.setOnClickListener { view ->
            val g = group ?: return@setOnClickListener
            eventCallback.onGroupClick(view, bindingAdapterPosition, g)
        }
    }

    /**
     * 绑定自选股组数据
     */
    fun bind(group: SelfStockGroup) {
        this.group = group
        if (group.isType0Group()) {
            viewBinding.ivDisplayRadioBtn.visibility = View.GONE
        } else {
            viewBinding.ivDisplayRadioBtn.visibility = View.VISIBLE
            viewBinding.ivDisplayRadioBtn.isSelected = groupDisplayStateProvider.isGroupDisplayed(group)
        }

        // Editability is checked first, so an editable type-1 group still shows the handle; other
        // type-1 groups keep its space with INVISIBLE, and the rest drop it with GONE.
        if (SelfStockUtil.isEditableGroup(group)) {
            viewBinding.ivResortBtn.visibility = View.VISIBLE
        } else if (group.isType1Group()) {
            viewBinding.ivResortBtn.visibility = View.INVISIBLE
        } else {
            viewBinding.ivResortBtn.visibility = View.GONE
        }
        viewBinding.ivRemoveBtn.visibility = if (group.isType2Group()) View.VISIBLE else View.GONE
        viewBinding.ivEditBtn.visibility = if (group.isType2Group()) View.VISIBLE else View.GONE
        viewBinding.tvGroupName.text = group.label
    }
}
