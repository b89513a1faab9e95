/*
 * RecyclerView adapter in which each row is a list of up to three stock entries. Each row inflates
 * one layout that holds three sector views, and the holder looks them up once. ahDataList is
 * assigned from outside and read on every count and bind. Nothing here notifies the adapter when
 * the list changes. Sector slots that the row's list does not fill are bound with null.
 */
package com.evtanix.hq.uicomponent.hkus.ah

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class AdapterAhStock(private val context: Context) :
    RecyclerView.Adapter<AdapterAhStock.AhViewHolder>() {

    /**
     * The outer list is the rows; each inner list may be null and holds that row's entries in
     * sector order.
     */
    var ahDataList: List<List<GangGuAhBanKuaiModel.AhBanKuaiModel.AhStockInfo>?>? =
        null

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return ahDataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: AhViewHolder, position: Int) {
        ahDataList?.run {
            val itemList = this.get(position)
            // Only sizes 1 to 3 have a branch. Example: a list of size 2 binds entries 0 and 1 to
            // sectors 1 and 2 and passes null to sector 3.
            when (itemList?.size) {
                ONE_ITEM_SIZE -> {
                    holder.ahSector1.bindView(itemList[0])
                    holder.ahSector2.bindView(null)
                    holder.ahSector3.bindView(null)
                }
                TWO_ITEM_SIZE -> {
                    holder.ahSector1.bindView(itemList[0])
                    holder.ahSector2.bindView(itemList[1])
                    holder.ahSector3.bindView(null)
                }
                THREE_ITEM_SIZE -> {
                    holder.ahSector1.bindView(itemList[0])
                    holder.ahSector2.bindView(itemList[1])
                    holder.ahSector3.bindView(itemList[2])
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AhViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_item_gangmeigu_ah_list, parent, false)
        return AhViewHolder(view)
    }

    inner class AhViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ahSector1: GangGuAhSectorLayout = itemView.findViewById(R.id.layout_ah_sector1)
        val ahSector2: GangGuAhSectorLayout = itemView.findViewById(R.id.layout_ah_sector2)
        val ahSector3: GangGuAhSectorLayout = itemView.findViewById(R.id.layout_ah_sector3)
    }

    companion object {
        private const val ONE_ITEM_SIZE = 1
        private const val TWO_ITEM_SIZE = 2
        private const val THREE_ITEM_SIZE = 3
    }
}
