/*
 * Shows ZqListInfo rows (code, name, price, quantity, amount) in a RecyclerView and lets movable
 * rows be reordered by dragging. Rows whose isMoving flag is set show a drag handle, and a long
 * press on them starts a drag through the adapter's own ItemTouchHelper. The callback's onMove
 * then reorders the backing list through moveItem. Automatic long-press dragging is off, so other
 * rows cannot be dragged, and touchHelper only acts once it is attached to the RecyclerView with
 * attachToRecyclerView.
 */
package com.evtanix.component.wt.ipo.pay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class ZqListAdapter(context: Context) : RecyclerView.Adapter<ZqListAdapter.PayListViewHolder>() {

    /**
     * Holds the row data, which setItems replaces and moveItem reorders in place.
     */
    private var items: MutableList<ZqListInfo> = ArrayList()
    var context: Context = context
    val touchHelper: ItemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback())

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later reorders by moveItem also change
     * the caller's list.
     */
    fun setItems(data: MutableList<ZqListInfo>) {
        this.items = data;
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayListViewHolder {
        // Inflates with the stored context and attachToRoot set to false, because RecyclerView
        // adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.hx_wt_ipo_pay_item, parent, false)
        return PayListViewHolder(view)
    }

    override fun onBindViewHolder(holder: PayListViewHolder, position: Int) {
        holder.stockCode.text = items[position].getStockCode()
        holder.stockName.text = items[position].getStockName()
        holder.price.text = items[position].getPrice()
        holder.num.text = items[position].getNum()
        holder.money.text = items[position].getMoney()

        // only movable items show the drag handle and start a drag on long press
        if (!items[position].isMovingFlag()) {
            holder.moveIcon.visibility = View.GONE
            // Holders are recycled, so the listener must be cleared here. Otherwise a holder last
            // bound to a movable row would keep starting drags.
            holder.itemView.setOnLongClickListener(null)
        } else {
            holder.moveIcon.visibility = View.VISIBLE
            holder.itemView.setOnLongClickListener { view ->
                this.touchHelper.startDrag(holder)
                return@setOnLongClickListener false
            }
        }
    }


    class PayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stockName: TextView = itemView.findViewById(R.id.tv_stock_name)
        val stockCode: TextView = itemView.findViewById(R.id.tv_stock_code)
        val price: TextView = itemView.findViewById(R.id.tv_zq_price)
        val num: TextView = itemView.findViewById(R.id.tv_zq_num)
        val money: TextView = itemView.findViewById(R.id.tv_zq_money)
        val moveIcon: ImageView = itemView.findViewById(R.id.tv_move)
    }

    /**
     * Removes the item and reinserts it at the target index. For example, [A,B,C] moved from 0 to
     * 2 becomes [B,C] and then [B,C,A]. Any position outside 0..size-1, including -1, is ignored.
     */
    fun moveItem(fromPos: Int, toPos: Int) {
        if (fromPos == toPos) return;
        val size = this.items.size - 1
        if (fromPos > size || fromPos < 0 || toPos > size || toPos < 0) {
            return;
        }
        val item: ZqListInfo = items.removeAt(fromPos)
        items.add(toPos, item)
        notifyItemMoved(fromPos, toPos)
    }

    class ItemTouchHelperCallback : ItemTouchHelper.Callback() {
        /**
         * Dragging is allowed in all four directions, and swipe flags are 0, so rows cannot be
         * swiped away.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)


        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // This adapter does not override getItemViewType, so for its own rows both types are
            // equal and this check passes.
            if (!areItemTypesSame(viewHolder, target)) {
                return false
            }
            val adapter = recyclerView.adapter
            // Reordering happens only when the attached adapter is a ZqListAdapter.
            if (adapter != null && adapter is ZqListAdapter) {
                adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition())
            }
            return false
        }

        private fun areItemTypesSame(
            startItem: RecyclerView.ViewHolder,
            targetItem: RecyclerView.ViewHolder
        ): Boolean {
            Math.min(startItem.adapterPosition, targetItem.adapterPosition)
            val viewHolder1Type = startItem.itemViewType
            val viewHolder2Type = targetItem.itemViewType
            return viewHolder1Type == viewHolder2Type
        }

        /**
         * Left empty because swiping is disabled in getMovementFlags.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        // Drags are started only through startDrag from movable rows' long-press listeners.
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

    }

}
