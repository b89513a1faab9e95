/*
 * Switches the volume stepper's adaptive step around a threshold when its plus or minus button is
 * clicked, but only if checkEnabled is set.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.lib.hxui.widget.HXUIStepInputView

/**
 * className:StepButtonClickListener
 * 委托、大宗交易步进按钮点击监听器。
 */
internal class StepButtonClickListener(
    private val checkEnabled: Boolean,
    private val page: BlockTradeBasePage,
    private val threshold: Double,
    private val step: Double
) : HXUIStepInputView.OnButtonClickListener {
    override fun onButtonClick(isPlus: Boolean) {
        if (checkEnabled) {
            if (isPlus) {
                page.sivStockVolume.setAdaptStep(page.sivStockVolume.getValue() < threshold)
            } else {
                // With threshold 100 and step 10, pressing minus at 105 checks 95 <= 100 and so
                // enables the adaptive step.
                page.sivStockVolume.setAdaptStep(page.sivStockVolume.getValue() - step <= threshold)
            }
        }
    }
}
