/*
 * Adapts a list of OperationPositionData to rows that show each title and an icon used as a drag
 * handle. The list is only read here; its order is changed by whoever holds it. A touch-down on a
 * row's icon passes that row's holder to IItemClickListener, which the owning view uses to start a
 * drag.
 */
package com.evtanix.hq.uicomponent.hushen.applications.edit

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionData
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class OperationPositionEditAdapter(
    private val datas: List<OperationPositionData>,
    private val listener: IItemClickListener
) : RecyclerView.Adapter<OperationPositionEditAdapter.EditViewHolder>() {
    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Each bind replaces the icon's touch listener, so the listener always refers to the holder
     * being bound.
     */
    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        holder.tvTittle.text = datas[position].tittle
        holder.ivIcon.setOnTouchListener { view, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                // The holder is passed rather than the position, so its current position can be
                // read later when the move happens.
                listener.onTouchListener(holder)
            }
            // Returning true consumes every touch on the icon; only touch-down calls the listener.
            true
        }
    }

    interface IItemClickListener {
        fun onTouchListener(viewHolder: EditViewHolder)
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the row to its own parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder {
        return EditViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hx_hangqing_hushen_operation_position_edit_item, parent, false)
        )
    }

    /**
     * Both views are looked up once per holder and reused on every bind.
     */
    class EditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTittle: HXUITextView = itemView.findViewById(R.id.tv_hushen_operation_position_rank_tittle)
        var ivIcon: HXUIImageView = itemView.findViewById(R.id.iv_hushen_operation_position_rank_icon)
    }
}
