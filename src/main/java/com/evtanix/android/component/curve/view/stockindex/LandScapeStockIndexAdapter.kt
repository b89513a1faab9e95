/*
 * Fills the landscape grid of BottomListDialog with one cell per id in stockIndexList, labelled by
 * getTechName. The cell at position curIndex is drawn bold in red on a tinted background, and the
 * others use the normal style. A tap reads the holder's current position, switches the CurveUnit
 * to that id, and then closes the owning dialog.
 */
package com.evtanix.android.component.curve.view.stockindex

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.curve.view.CurveUnit
import com.evtanix.android.component.curve.view.CurveUtil
import com.evtanix.android.service.MyTechDataManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.plat.android.R

/**
 * 股指列表dialog ,item Adapter
 */
class LandScapeStockIndexAdapter(
    private val context: Context,
    private val stockIndexList: List<Int>,
    private val curIndex: Int,
    private val curveUnit: CurveUnit,
    private val dialog: BottomListDialog,
    private val stockInfo: EQBasicStockInfo,
    private val isKline: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * onCreateViewHolder only creates CellViewHolder, so the type check passes for every holder
     * from this adapter. Holders are recycled, so both branches set color, typeface and
     * background; this keeps a highlight from carrying over into a reused cell.
     */
    fun bindCell(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CellViewHolder) {
            val textView = holder.textView
            textView?.text = getTechName(stockIndexList[position])
            textView?.let {
                if (curIndex == position) {
                    it.setTextColor(
                        ThemeManager.getColor(
                            it.context,
                            R.color.hx_hangqing_red_E93030
                        )
                    )
                    it.setTypeface(null, Typeface.BOLD)
                    it.setBackgroundResource(
                        ThemeManager.getDrawableRes(
                            it.context,
                            R.drawable.hx_hangqing_bg_corner_4dp_solid_e93030_10alpha
                        )
                    )
                } else {
                    it.setTextColor(ThemeManager.getColor(it.context, R.color.gray_323232))
                    it.setTypeface(null, Typeface.NORMAL)
                    it.setBackgroundResource(
                        ThemeManager.getDrawableRes(
                            it.context,
                            R.drawable.hx_hangqing_bg_corner_4dp_solid_0a000000_0fffffff
                        )
                    )
                }

            }


            // The position is read when the tap happens, not captured at bind time. NO_POSITION
            // (-1) and out-of-range values skip changeTechById, but the dialog is dismissed in
            // every case.
            holder.itemView.setOnClickListener {
                val pos: Int = holder.adapterPosition
                if (pos >= 0 && pos < stockIndexList.size) {
                    val techId = stockIndexList[pos]
                    curveUnit.changeTechById(techId)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * When isKline is true, the name is looked up in MyTechDataManager's techItemsById and is null
     * for an unknown id. Otherwise CurveUtil.getTechName resolves it.
     */
    fun getTechName(techId: Int): String? {
        return if (isKline) {
            val techItem: MyTechDataManager.TechItem? =
                MyTechDataManager.getInstance().techItemsById.get(techId)
            techItem?.techName

        } else {
            CurveUtil.getTechName(techId)
        }
    }

    override fun getItemCount(): Int {
        return stockIndexList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Negative positions return without binding.
        if (position < 0 || position > stockIndexList.size) {
            return
        }
        bindCell(viewHolder, position)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.stock_index_item_landscape, viewGroup, false)
        return CellViewHolder(itemView, context)

    }

    class CellViewHolder(itemView: View, val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable: if the item layout lacks this id, bindCell leaves text and style alone but
         * still installs the click listener.
         */
        val textView: TextView? =
            itemView.findViewById(R.id.stock_index_item_text) as TextView?

    }
}
