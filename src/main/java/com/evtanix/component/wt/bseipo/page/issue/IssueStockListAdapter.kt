/*
 * Feeds a RecyclerView with issue stock rows. setData replaces the whole list and, when the data
 * is not empty, appends one risk tip row whose text comes from riskTipCreator for the given type.
 * Each model is mapped to a view type by its class, onCreateViewHolder inflates a layout or builds
 * an IssueItemView for that type, and binding is handed to ViewHolder.bind.
 */
package com.evtanix.component.wt.bseipo.page.issue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.inputmanager.IHXBaseKeyboard
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOTipModel
import com.evtanix.component.wt.bseipo.data.IPOTitleModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.view.IssueItemView
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class IssueStockListAdapter(
    private val isXY: Boolean,
    private val uiController: HXUIController,
    private val onCheckStatusChange: () -> Unit,
    private val onEditChange: () -> Unit,
    private val keyboardRegister: (EditText, Class<out IHXBaseKeyboard>) -> Unit,
    private val riskTipCreator: (type: IPOType) -> CharSequence
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_TIP = 2
    }

    private val items = mutableListOf<IPOModel>()

    /**
     * Always a full refresh. Empty data adds no tip, so the list stays empty. Three models give
     * four rows, with the tip last.
     */
    fun setData(data: List<IPOModel>, type: IPOType) {
        items.clear()
        items.addAll(data)
        if(data.isNotEmpty()){
            items.add(IPOTipModel(type, riskTipCreator(type)))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Title and tip models are matched first, and any other IPOModel falls through to
     * VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is IPOTitleModel -> VIEW_TYPE_TITLE
            is IPOTipModel -> VIEW_TYPE_TIP
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val content: View = when (viewType) {
            VIEW_TYPE_TITLE -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.hx_wt_bseipo_issue_item_title_view,
                    parent,
                    false
                )
            }
            VIEW_TYPE_TIP -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.hx_wt_bseipo_issue_item_risk_view,
                    parent,
                    false
                )
            }
            else -> {
                // Item rows are built in code rather than inflated. They receive isXY, the
                // controller, both change callbacks and the keyboard registrar, so check and edit
                // events come back through this adapter's constructor lambdas.
                IssueItemView(parent.context, isXY, uiController, onCheckStatusChange, onEditChange, keyboardRegister)
            }
        }
        // The view type is passed along with the view, so the holder knows which of the three
        // kinds it wraps.
        return ViewHolder(viewType, content)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
