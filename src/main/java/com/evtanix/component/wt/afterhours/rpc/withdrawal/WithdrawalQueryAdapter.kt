/*
 * Renders a withdrawal query list in which each row's "stock_info" WithDrawlInfo carries a
 * WithdrawalItem that decides how the row looks and behaves. getRowViewType maps the item kind to
 * a title, order or non-cancelable type, and getRowView inflates or reuses the matching binding.
 * Order rows open the withdrawal dialog through WithdrawalHelper, passing the lifecycle owner,
 * context and view model given to the constructor.
 */
package com.evtanix.component.wt.afterhours.rpc.withdrawal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlInfo
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalHelper
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel
import com.evtanix.component.wt.afterhours.databinding.HxBaseViewGrpcHoldingRowBinding
import com.evtanix.component.wt.afterhours.databinding.HxBaseViewGrpcHoldingRowNoDataBinding
import com.evtanix.component.wt.afterhours.databinding.HxBaseViewGrpcHoldingRowTitleBinding

class WithdrawalQueryAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: WithdrawalViewModel
) : HXCommonQueryAdapter(context) {

    /**
     * Payload kinds stored in WithDrawlInfo.item; each subclass maps to one of the type constants
     * in getRowViewType.
     */
    sealed class WithdrawalItem {
        data class OrderItem(val data: Any) : WithdrawalItem()

        data class Title(val title: CharSequence) : WithdrawalItem()

        data class NoCancelableItem(val content: CharSequence) : WithdrawalItem()
    }

    companion object {
        const val TYPE_TITLE = 1 //标题栏
        const val TYPE_ORDER = 2 //可撤单数据
        const val TYPE_NO_CANCELABLE = 3 //不可撤单数据
    }

    override fun getRowViewTypeCount(): Int {
        return 3
    }

    override fun getRowView(row: Int, rowView: View?, parent: ViewGroup?): View {
        val queryModel = queryModel
        val entity = queryModel?.getRow(row)
        // A missing row or a row without "stock_info" yields a fresh WithDrawlInfo, so the code
        // below never handles null, and the row's type still comes from its item.
        val data = entity?.get<WithDrawlInfo>("stock_info", WithDrawlInfo()) ?: WithDrawlInfo()
        val type = getRowViewType(row)
        return if (type == TYPE_TITLE) {
            // A new binding is kept in the root view's tag so a recycled rowView hands it back
            // without inflating again; the cast assumes the list recycles a view of the same type.
            val binding = if (rowView == null) {
                HxBaseViewGrpcHoldingRowTitleBinding.inflate(LayoutInflater.from(context), parent, false).also {
                    it.root.tag = it
                }
            } else {
                rowView.tag as HxBaseViewGrpcHoldingRowTitleBinding
            }
            val rawItemData = data.item
            if (rawItemData is WithdrawalItem.Title) {
                binding.tvTitle.text = rawItemData.title
            }
            binding.root
        } else if (type == TYPE_ORDER) {
            val binding = if (rowView == null) {
                HxBaseViewGrpcHoldingRowBinding.inflate(LayoutInflater.from(context), parent, false).also {
                    it.root.tag = it
                }
            } else {
                rowView.tag as HxBaseViewGrpcHoldingRowBinding
            }
            // The listener is replaced on every bind so a recycled view acts on this row's data
            // rather than the row it showed before. Rows that land here through the fallback type
            // get it too, but only an OrderItem opens the dialog.
            binding.root.setDebouncedClickListener {
                when (data.item) {
                    is WithdrawalItem.OrderItem -> {
                        //显示撤单弹框
                        WithdrawalHelper.showWithdrawalDialog(lifecycleOwner, context, data, viewModel)
                    }
                    else -> {
                        //点击从了不可撤单。。什么事也不发生
                    }
                }
            }
            binding.root
        } else if (type == TYPE_NO_CANCELABLE) {
            // Same inflate-or-reuse pattern as the title row, for rows that cannot be withdrawn.
            val binding = if (rowView == null) {
                HxBaseViewGrpcHoldingRowNoDataBinding.inflate(LayoutInflater.from(context), parent, false).also {
                    it.root.tag = it
                }
            } else {
                rowView.tag as HxBaseViewGrpcHoldingRowNoDataBinding
            }
            val rawItemData = data.item
            if (rawItemData is WithdrawalItem.NoCancelableItem) {
                binding.tvNoDataInternal.text = rawItemData.content
            }
            binding.root
        } else {
            super.getRowView(row, rowView, parent)
        }
    }


    /**
     * Uses the same lookup as getRowView, so both agree on the kind; for example, a Title item
     * gives 1 and a NoCancelableItem gives 3.
     */
    override fun getRowViewType(row: Int): Int {
        val queryModel = queryModel
        val entity = queryModel?.getRow(row)
        val data = entity?.get<WithDrawlInfo>("stock_info", WithDrawlInfo()) ?: WithDrawlInfo()
        return when (data.item) {
            is WithdrawalItem.Title -> {
                TYPE_TITLE
            }

            is WithdrawalItem.OrderItem -> {
                TYPE_ORDER
            }

            is WithdrawalItem.NoCancelableItem -> {
                TYPE_NO_CANCELABLE
            }

            else -> {
                TYPE_ORDER
            }
        }
    }
}
