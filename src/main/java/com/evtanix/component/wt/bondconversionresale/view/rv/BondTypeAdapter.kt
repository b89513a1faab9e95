/*
 * Shows bond types as a list of rows and marks one selected row with a visible icon and a
 * different text color. updateBondTypes replaces the data and redraws every row. Tapping a row's
 * text stores its position in selectedPosition, redraws all rows so only that row looks selected,
 * and then reports the index and bond type to onMenuItemClickListener. updateBondTypes does not
 * reset selectedPosition, so an earlier index stays selected against the new list.
 */
package com.evtanix.component.wt.bondconversionresale.view.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.bondconversionresale.model.BondInfoModel
import com.evtanix.plat.android.R

class BondTypeAdapter : RecyclerView.Adapter<BondTypeAdapter.BondTypeViewHolder>() {

    var bondTypes: MutableList<BondInfoModel.BondType> = mutableListOf()

    fun updateBondTypes(bondTypeArr: MutableList<BondInfoModel.BondType>) {
        // A fresh list means the adapter never holds the caller's list object, though the elements
        // themselves are shared.
        bondTypes = mutableListOf()
        bondTypeArr.forEach {
            bondTypes.add(it)
        }
        // There is no per-item diff, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * -1 matches no position, so no row is selected until a tap or a direct assignment.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return bondTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BondTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.page_wt_bondconversionresale_bonds_type, parent, false)
        return BondTypeViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: BondTypeViewHolder, position: Int) {
        holder.bind(
            bondTypes,
            position
        )
    }

    inner class BondTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val typeText: TextView = itemView.findViewById(R.id.tv_type_text)
        private val selectIcon: ImageView = itemView.findViewById(R.id.iv_select)
        private val stockTypeContainer: View = itemView.findViewById(R.id.cl_stock_type)

        fun bind(bondsTypeArr: MutableList<BondInfoModel.BondType>, position: Int) {
            typeText.text = bondsTypeArr[position].name
            typeText.setOnClickListener {
                // The position captured here is the one bound in this bind call.
                selectedPosition = position
                // Redrawing everything is what turns the previously selected row back to its
                // unselected look.
                notifyDataSetChanged()
                onMenuItemClickListener?.onItemClick(position, bondsTypeArr[position])
            }
            // Both branches set the icon and the color because recycled views keep their old
            // state; with selectedPosition 2, only row 2 shows the icon and hxui_color_4.
            if (selectedPosition == position) {
                selectIcon.visibility = View.VISIBLE
                typeText.setTextColor(
                    ThemeManager.getColor(
                        itemView.context,
                        R.color.hxui_color_4
                    )
                )
            } else {
                selectIcon.visibility = View.GONE
                typeText.setTextColor(
                    ThemeManager.getColor(
                        itemView.context,
                        R.color.hxui_color_17
                    )
                )
            }
            stockTypeContainer.setBackgroundColor(
                ThemeManager.getColor(
                    itemView.context,
                    R.color.hxui_common_color_bg_global
                )
            )
        }
    }

    /**
     * If this is null, taps still change the selection but nothing is notified.
     */
    var onMenuItemClickListener: OnMenuItemClickListener? = null

    interface OnMenuItemClickListener {
        fun onItemClick(index: Int, bondType: BondInfoModel.BondType)
    }
}
