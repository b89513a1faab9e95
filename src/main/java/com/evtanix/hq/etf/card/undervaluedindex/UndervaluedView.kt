/*
 * Shows three selectable labels for low, medium and high evaluation and highlights the one that
 * matches a level code. The two shorter constructors delegate to the three-argument one, which
 * inflates the layout once. setEvaluationLevel then only toggles the selected state of the bound
 * labels.
 */
package com.evtanix.hq.etf.card.undervaluedindex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.ui.controller.etf.databinding.HxHqEtfEvaluationViewBinding

class UndervaluedView : HXUILinearLayout {
    private lateinit var binding: HxHqEtfEvaluationViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates with this view as parent, so the binding is ready before any setter runs.
        binding = HxHqEtfEvaluationViewBinding.inflate(LayoutInflater.from(context), this)

    }

    /**
     * At most one label ends up selected: a level of 1 selects only tvMedium, while null or any
     * value outside 0 to 2 clears all three.
     */
    fun setEvaluationLevel(evaluationLevel: Int?, percent: Double?) {
        binding.tvLow.isSelected = evaluationLevel != null && evaluationLevel == EVALUATION_LEVEL_LOW
        binding.tvMedium.isSelected =
            evaluationLevel != null && evaluationLevel == EVALUATION_LEVEL_MEDIUM
        binding.tvHigh.isSelected = evaluationLevel != null && evaluationLevel == EVALUATION_LEVEL_HIGH

    }

    companion object {
        const val EVALUATION_LEVEL_LOW = 0
        const val EVALUATION_LEVEL_MEDIUM = 1
        const val EVALUATION_LEVEL_HIGH = 2

    }
}
