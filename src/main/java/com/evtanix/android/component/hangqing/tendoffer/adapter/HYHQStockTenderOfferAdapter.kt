/*
 * Feeds the tender offer table with one row per bean, followed by one extra bottom row. Row types
 * are decided by position, and the last position is always the bottom row. Content rows fill six
 * text fields from a bean. The bottom row is hidden when the list is empty, and a tap on it sends
 * an SDK action whose response is ignored. The list is replaced whole through updateContentList,
 * which redraws every row.
 */
package com.evtanix.android.component.hangqing.tendoffer.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hangqing.tendoffer.bean.TenderOfferContentBean
import com.evtanix.plat.android.R
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

class HYHQStockTenderOfferAdapter : RecyclerView.Adapter<HYHQStockTenderOfferAdapter.BaseViewHolder>() {

    /**
     * Starts empty, so before any update the adapter reports only the bottom row.
     */
    private var tenderOfferList: MutableList<TenderOfferContentBean> = mutableListOf()

    companion object {
        // TYPE_CONTENT equals the default 0 returned by RecyclerView.Adapter.getItemViewType,
        // which getItemViewType relies on for content rows.
        private const val TYPE_CONTENT = 0
        private const val TYPE_BOTTOM = 1
    }

    /**
     * The passed list is kept by reference, not copied. Later changes the caller makes to it show
     * up in the adapter after the next redraw.
     */
    fun updateContentList(contentList: MutableList<TenderOfferContentBean>) {
        tenderOfferList = contentList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Unknown view types fall back to the content layout, so only TYPE_BOTTOM produces the
        // bottom row.
        return when (viewType) {
            TYPE_BOTTOM -> EmptyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.hx_hq_hy_tender_offer_bottom_item, parent, false)
            )

            TYPE_CONTENT -> ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.hx_hq_hy_tender_offer_content_item, parent, false)
            )

            else -> ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.hx_hq_hy_tender_offer_content_item, parent, false)
            )
        }
    }

    // One extra row for the bottom item
    override fun getItemCount(): Int {
        return tenderOfferList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 beans, itemCount is 4: positions 0 to 2 get the default type 0 (content), and
        // position 3 gets TYPE_BOTTOM.
        return if (position != itemCount - 1) super.getItemViewType(position) else TYPE_BOTTOM
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Position is within the list here, since content view types are only given to
            // positions below tenderOfferList.size.
            val item = tenderOfferList[position]
            holder.stockName.text = item.purchaseName
            holder.stockCode.text = item.purchaseCode
            holder.purchaseName.text = item.stockName
            holder.purchaseCode.text = item.stockCode
            holder.offerPrice.text = item.offeringPrice
            holder.beginDate.text = item.beginDate
        } else if (holder is EmptyViewHolder) {
            // Hide the bottom item when there is no content
            if (position == 0) {
                // The bottom row sits at position 0 only when the list is empty and itemCount is
                // 1.
                holder.itemView.visibility = View.GONE
            } else {
                holder.itemView.visibility = View.VISIBLE
            }
            // A new click listener is set each time the row is bound, replacing the previous one.
            holder.itemView.setOnClickListener {
                THSSDKManager.getSdkCommonInteraction()?.doAction(31, Bundle.EMPTY, object : ISdkCommonInteractionResponse {
                    override fun onResponse(data: Bundle) {
                    }
                })
            }
        }
    }

    /**
     * A shared base type lets onCreateViewHolder return either holder, while onBindViewHolder
     * tells them apart by subclass.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each TextView is found on first use and cached in the holder, so recycled holders skip
         * repeated lookups.
         */
        val stockName by lazy { itemView.findViewById<TextView>(R.id.stock_name) }
        val stockCode by lazy { itemView.findViewById<TextView>(R.id.stock_code) }
        val purchaseName by lazy { itemView.findViewById<TextView>(R.id.purchase_name) }
        val purchaseCode by lazy { itemView.findViewById<TextView>(R.id.purchase_code) }
        val offerPrice by lazy { itemView.findViewById<TextView>(R.id.offer_price) }
        val beginDate by lazy { itemView.findViewById<TextView>(R.id.begin_date) }
    }

    /**
     * Holds no view references; the bottom row is only shown, hidden and clicked.
     */
    class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)
}
