package com.evtanix.android.component.hq.selfstock.ui.self

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemInformationItemBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.setDebouncedClickListener

class InformationItemHolder(
    context: Context,
    viewBinding: HxHqSelfstockItemInformationItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    private var item: InformationItem? = null

    private val binding = viewBinding

    init {
        itemView.setDebouncedClickListener {
            item?.also {
                if (it.targetFrameAlias.isEmpty()) {
                    return@setDebouncedClickListener
                }
                HXRouterHelper.newFrameRequest(context)
                    .setPathNode(it.targetFrameAlias)
                    .apply {
                        if (it.targetSubFrameAlias.isNotEmpty()) {
                            setFragmentNode(it.targetSubFrameAlias)
                        }
                        it.extraParam.forEach { entry ->
                            putParam(entry.key, entry.value)
                        }
                    }
                    .navigation()
            }
        }
    }

    fun bind(item: InformationItem) {
        this.item = item

        binding.tvInformationName.text = item.displayName
        binding.ivInformation.setImageResource(
            if (ThemeManager.getCurrentTheme() == 0) {
                item.displayIconRes
            } else {
                item.displayIconNightRes
            }
        )
    }
}
