/*
 * Binds one list row by view type: 0 sets a title, 1 hands an edit model to IssueItemView, and 2
 * fills the tip texts; a model whose class does not match its view type leaves the row unbound.
 */
package com.evtanix.component.wt.bseipo.page.issue

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOTipModel
import com.evtanix.component.wt.bseipo.data.IPOTitleModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.view.IssueItemView
import com.evtanix.plat.android.R

class ViewHolder(val viewType: Int, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(model: IPOModel) {
        if (viewType == 0 && model is IPOTitleModel) {
            itemView.findViewById<TextView>(R.id.issue_type).text = model.title
        } else if (viewType == 1 && model is IPOEditModel) {
            (itemView as IssueItemView).updateViewByData(model)
        } else if (viewType == 2 && model is IPOTipModel) {
            val inquiryTip = itemView.findViewById<TextView>(R.id.inquiry_tip)
            val riskTip = itemView.findViewById<TextView>(R.id.zcz_risk_tip)
            val text = model.message
            // An empty or null message leaves the risk tip's current text as it is; the movement
            // method makes links in the text clickable.
            if (!text.isNullOrEmpty()) {
                riskTip.text = model.message
                riskTip.movementMethod = LinkMovementMethod.getInstance()
            }

            // The inquiry tip is visible only on inquiry pages and hidden for every other page
            // type.
            if (model.pageType == IPOType.Inquiry) {
                inquiryTip.visibility = View.VISIBLE
            } else {
                inquiryTip.visibility = View.GONE
            }
        }
    }

}
