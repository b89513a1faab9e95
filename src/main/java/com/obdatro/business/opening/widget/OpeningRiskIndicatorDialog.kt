/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists all questions in a
 * six-column grid. The view binding is inflated when the object is built, so the init block can
 * wire the views before onCreate attaches the root and sizes the window. Callers fill the grid
 * through getAdapter, and a tap on an item is handed to the constructor's listener.
 */
package com.obdatro.business.opening.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.OpeningRiskIndicatorAdapter
import com.obdatro.business.opening.databinding.OpeningDialogRiskIndicatorBinding

class OpeningRiskIndicatorDialog(
    context: Context,
    val listener: (View) -> Unit
) : Dialog(context, R.style.full_screen_dialog) {

    private val binding: OpeningDialogRiskIndicatorBinding =
        OpeningDialogRiskIndicatorBinding.inflate(LayoutInflater.from(context), null, false)

    private val riskAdapter = OpeningRiskIndicatorAdapter(context)

    init {
        binding.titleContainer.apply {
            tvTitle.text = "全部题目"
            btnClose.setOnClickListener {
                dismiss()
            }
        }
        binding.dialogRiskRv.apply {
            layoutManager = GridLayoutManager(context, 6)
            // The listener runs before dismiss, so it sees the dialog still showing.
            riskAdapter.setOnItemClickListener {
                listener(it)
                dismiss()
            }
            adapter = riskAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initWindow()
    }

    private fun initWindow() {
        window?.apply {
            val layoutParams = attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
            // Writing the attributes back is what applies the new width and height to the window.
            attributes = layoutParams
            setWindowAnimations(R.style.bottom_in_out)
        }
    }

    fun getAdapter() : OpeningRiskIndicatorAdapter {
        return riskAdapter
    }
}
