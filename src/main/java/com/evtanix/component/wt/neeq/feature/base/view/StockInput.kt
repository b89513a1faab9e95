/*
 * Provides a compound view made of a security input field and a clear icon, with the layout
 * inflated and attached directly to this view. Construction first inflates and binds the layout,
 * then reads the hint from the styled attributes. Callers reach the field through getInput and
 * decide what the clear icon does through setOnClearClick.
 */
package com.evtanix.component.wt.neeq.feature.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqComponentMergeStockInputBinding
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.plat.android.R

/**
 * 通用证券输入（简单版）
 */
class StockInput(
    context: Context, attributeSet: AttributeSet
) : HXUIConstraintLayout(context, attributeSet) {

    lateinit var binding: HxWtNeeqComponentMergeStockInputBinding

    init {
        // The order matters: applyAttributes writes into binding, which only initView assigns, so
        // swapping these two calls would throw on the uninitialized lateinit property.
        initView()
        applyAttributes(context, attributeSet)
    }

    private fun applyAttributes(context: Context, attributeSet: AttributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.StockInput)
        // A hint attribute that is absent becomes an empty hint rather than null.
        binding.autoTvContent.hint = ta.getString(R.styleable.StockInput_hx_wt_neeq_stock_input_hint) ?: ""
        ta.recycle()
    }

    private fun initView() {
        binding = HxWtNeeqComponentMergeStockInputBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.hx_wt_neeq_component_merge_stock_input, this, true)
        )
    }

    fun getInput(): EditText {
        return binding.autoTvContent
    }

    fun setOnClearClick(l: View.OnClickListener) {
        binding.ivClear.setOnClickListener(l)
    }
}
