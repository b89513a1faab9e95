/*
 * Shows one row of a query result at a time as a list of key/value items, with previous and next
 * buttons to move between rows. The row model comes from the page's intent parameters under
 * "queryDetail". currentRow indexes into that model, and each click changes the index, refreshes
 * the button states and makes RowAdapter rebind from the model.
 */
package com.evtanix.component.base.page.query.v3.common

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.databinding.HxBaseCommonQueryDetailItemBinding
import com.evtanix.component.base.databinding.PageHxCommonQueryDetailBinding
import com.evtanix.component.base.view.ViewBindingAdapter

class HXCommonQueryDetailPage : HXBladePage() {

    private val viewBindingLazy = lazy { PageHxCommonQueryDetailBinding.inflate(layoutInflater) }
    private var detailModel: QueryDetailModel? = null
    private var currentRow = 0
    private var rowAdapter: RowAdapter? = null

    private fun initView() {
        viewBinding.apply {
            tvNext.setOnClickListener(::onNextClick)
            tvPrevious.setOnClickListener(::onPreviousClick)
            rvItem.apply {
                layoutManager = LinearLayoutManager(context)
                rowAdapter = RowAdapter()
                adapter = rowAdapter
            }
        }
    }

    private fun onNextClick(v: View) {
        currentRow++
        updateButtons()
        rowAdapter?.notifyDataSetChanged()
    }

    private fun onPreviousClick(v: View) {
        currentRow--
        updateButtons()
        rowAdapter?.notifyDataSetChanged()
    }

    fun updateButtons() {
        viewBinding.tvPrevious.isEnabled = currentRow > 0
        // With rowCount 3, next is enabled on rows 0 and 1 and disabled on row 2; with no model
        // the bound is -1, so both buttons stay disabled.
        viewBinding.tvNext.isEnabled = currentRow < (detailModel?.rowCount ?: 0) - 1
    }

    private fun loadQueryDetail() {
        val detailModel = intent.param?.get("queryDetail")
        // Anything other than a QueryDetailModel leaves the model null, so the list shows no
        // items.
        if (detailModel is QueryDetailModel) {
            this.detailModel = detailModel
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The adapter reads detailModel on each bind, so it can be attached before the model is
        // loaded; updateButtons must run after loading so that it sees rowCount.
        initView()
        loadQueryDetail()
        updateButtons()
    }

    override val viewBinding: PageHxCommonQueryDetailBinding get() = viewBindingLazy.value

    /** Shows the key/value pairs of the current row, one item per pair. */
    inner class RowAdapter :
        ViewBindingAdapter<HxBaseCommonQueryDetailItemBinding>() {
        override fun getItemCount(): Int {
            return detailModel?.getRow(currentRow)?.keyValues?.size ?: 0
        }

        override fun bindView2(
            viewBinding: HxBaseCommonQueryDetailItemBinding,
            position: Int
        ) {
            detailModel?.getRow(currentRow)?.keyValues?.getOrNull(position)
                ?.let { keyValue ->
                    viewBinding.root.keyText = keyValue.first
                    viewBinding.root.valueText = keyValue.second
                }
        }
    }
}
