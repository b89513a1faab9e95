/*
 * Binds the total profit-and-loss row. While isMarginCapitalVisible is true it writes the model's
 * value as signed text; otherwise it writes the mask. The flag is read only when bind runs.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

import android.view.View
import android.widget.TextView
import com.evtanix.component.wt.margintransaction.setMaskedText
import com.evtanix.component.wt.margintransaction.setSignedValueText
import com.evtanix.plat.android.R

class TotalProfitLossViewHolder(view: View) : CapitalViewHolder(view) {

    override fun bind(model: CapitalDisplayModel) {
        super.bind(model)

        getView<TextView>(R.id.value_text).also { valueTV ->
            if (isMarginCapitalVisible) {
                valueTV.setSignedValueText(model.displayValue)
            } else {
                valueTV.setMaskedText()
            }
        }
    }
}
