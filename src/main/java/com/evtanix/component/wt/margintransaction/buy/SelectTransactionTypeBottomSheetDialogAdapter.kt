/*
 * Binds a list of trade types into rows showing a name and an alias, both chosen by whether the
 * direction is BUY. It remembers one selected type and shows the select icon on the matching row.
 * Tapping a row selects it, rebinds every row and passes the tapped position, with a null view, to
 * the listener.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton.TRADE_DIRECTION
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton.TRADE_TYPE
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnItemClickListener
import com.evtanix.plat.android.R

class SelectTransactionTypeBottomSheetDialogAdapter(
    private val context: Context,
    private val tradeDirection: TRADE_DIRECTION
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list yields zero rows.
     */
    private var items: List<TRADE_TYPE>? = null

    private var itemClickListener: OnItemClickListener? = null

    var selectedType: TRADE_TYPE? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as SelectTransactionTypeBottomSheetDialogHolder

        itemHolder.typeNameView.text =  TRADE_TYPE.getTypeName(items?.get(position),tradeDirection == TRADE_DIRECTION.BUY)
        itemHolder.aliasView.text =  TRADE_TYPE.getTypeAlias(items?.get(position),tradeDirection == TRADE_DIRECTION.BUY)
        // The select icon is only touched once a type has been selected
        val selected = selectedType
        if(selected != null){
            if(items?.get(position) == selected){
                itemHolder.selectIcon.visibility = View.VISIBLE
            }else{
                itemHolder.selectIcon.visibility = View.GONE
            }
        }
        // Each bind captures the position it was bound at. Every change calls
        // notifyDataSetChanged, so the captured positions stay current. Example: tapping row 2
        // sets selectedType to items[2] and rebinds all rows, leaving only row 2's icon visible,
        // then sends (null, 2).
        itemHolder.itemView.setDebouncedClickListener {
            selectedType = items?.get(position)
            notifyDataSetChanged()
            itemClickListener?.onItemClick(null, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(
                R.layout.hx_wt_margin_selet_transaction_type_bottom_sheet_dialog_holder_layout,
                parent,
                false
            )
        return SelectTransactionTypeBottomSheetDialogHolder(v)
    }

    /**
     * Unlike a tap, this changes the selection without calling the listener.
     */
    fun selectItem(item: TRADE_TYPE?){
        selectedType = item
        notifyDataSetChanged()
    }

    fun setItems(items: List<TRADE_TYPE>?){
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener){
        this.itemClickListener = itemClickListener
    }

}
