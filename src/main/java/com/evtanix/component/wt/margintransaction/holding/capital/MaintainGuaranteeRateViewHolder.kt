/*
 * Binds the maintenance guarantee rate row. While isMarginCapitalVisible is true it writes the
 * model's display value as a percentage; otherwise it writes the shared mask text. The flag is
 * read only when bind runs.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

import android.view.View
import android.widget.TextView
import com.evtanix.component.wt.margintransaction.setMaskedText
import com.evtanix.component.wt.margintransaction.setPercentText
import com.evtanix.plat.android.R

class MaintainGuaranteeRateViewHolder(view: View) : CapitalViewHolder(view) {

    override fun bind(model: CapitalDisplayModel) {
        super.bind(model)

        getView<TextView>(R.id.value_text).also { maintainTV ->
            if (isMarginCapitalVisible) {
                maintainTV.setPercentText(model.displayValue)
            } else {
                maintainTV.setMaskedText()
            }
        }
    }
}
