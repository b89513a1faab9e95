/*
 * Fills a list inside a BottomListDialog with indicator ids, one row per id, plus a trailing
 * footer row only when kline is true. Each cell shows the name from getTechName and is drawn red
 * and bold when its position equals curIndex. A tap on a cell passes its id to
 * curveUnit.changeTechById and dismisses the dialog. The footer instead triggers
 * HqCoreUtils.gotoAction and then dismisses the same dialog, so every tap in the list closes it.
 */
package com.evtanix.android.component.curve.view.stockindex

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.curve.view.CurveUnit
import com.evtanix.android.component.curve.view.CurveUtil
import com.evtanix.android.service.MyTechDataManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.HangQingBaseUtils
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * curIndex is a position in stockIndexList, not an indicator id, because it is compared against
 * adapter positions to pick the highlighted row.
 */
class StockIndexAdapter(
    private val context: Context,
    private val stockIndexList: MutableList<Int>,
    private val curIndex: Int,
    private val curveUnit: CurveUnit,
    private val dialog: BottomListDialog,
    stockInfo: EQBasicStockInfo,
    kline: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_FOOT = 0
        const val TYPE_CELL = 1
    }

    private val kline: Boolean

    private val stockInfo: EQBasicStockInfo

    init {
        this.kline = kline
        this.stockInfo = stockInfo
    }

    /**
     * The footer sits one past the last id. With three ids, positions 0 to 2 are cells and
     * position 3 is the footer. When kline is false, getItemCount stops at the list size, so that
     * position is never bound.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == stockIndexList.size) TYPE_FOOT else TYPE_CELL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position equal to the list size is allowed because it is the footer slot, while
        // anything below zero or beyond it is ignored.
        if (position < 0 || position > stockIndexList.size) {
            return
        }
        if (holder.itemViewType == TYPE_CELL) {
            bindCellViewHolder(holder, position)
        } else {
            bindFootViewHolder(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == TYPE_CELL) {
            var view: View
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.stock_index_item, parent, false)
            viewHolder = CellViewHolder(view, context)
        } else {
            var view: View
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.setting_tech_item, parent, false)
            viewHolder = FootViewHolder(view, context)
        }
        return viewHolder
    }

    /**
     * kline alone decides whether the extra footer row exists.
     */
    override fun getItemCount(): Int {
        return if (kline) {
            stockIndexList.size + 1
        } else {
            stockIndexList.size
        }
    }

    fun bindFootViewHolder(holder: RecyclerView.ViewHolder) {
        // Any tap on the footer jumps away and then closes the dialog, whatever ids are listed.
        holder.itemView.setOnClickListener { view ->
            HqCoreUtils.gotoAction(
                EQGotoFrameAction(
                    1,
                    1725,
                    false
                )
            )
            dialog.dismiss()

        }
    }

    fun bindCellViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // When kline is true and the id has no TechItem, getTechName returns null and setText
        // receives null.
        if (holder is CellViewHolder) {

            //设置文本
            holder.itemText?.setText(getTechName(stockIndexList.get(position)))

            //设置item子项主题

            if (holder.itemText != null) {
                // Both the highlight style and the normal style are set explicitly because
                // recycled holders keep the previous row's color and typeface.
                if (position == curIndex) {

                    holder.itemText.setTextColor(
                        ThemeManager.getColor(
                            holder.itemText.getContext(),
                            R.color.hx_hangqing_red_E93030
                        )
                    )

                    holder.itemText.setTypeface(null, Typeface.BOLD)

                } else {
                    holder.itemText.setTextColor(
                        ThemeManager.getColor(
                            holder.itemText.getContext(),
                            R.color.gray_323232
                        )
                    )

                    holder.itemText.setTypeface(null, Typeface.NORMAL)
                }
            }
            // Visibility is only touched when the property is on, so otherwise the icon keeps
            // whatever the layout or an earlier bind left.
            if (HqCorePropertyUtils.getProperty().techShowL2VipIcon) {
                holder.vipIcon?.setVisibility(if (HangQingBaseUtils.isTechIndicator(stockIndexList.get(position))) View.VISIBLE else View.GONE)
            }

            holder.itemView.setBackgroundResource(
                ThemeManager.getDrawableRes(context, R.drawable.selector_stock_index_dialog_item)
            )
            holder.itemView.setOnClickListener(View.OnClickListener { view ->

                val pos = holder.adapterPosition
                // adapterPosition is read at click time rather than the bound position, and it can
                // fall outside the list once the row is gone, so the check guards the lookup. The
                // dialog is dismissed even when no change is made.
                if (pos >= 0 && pos < stockIndexList.size) {
                    curveUnit.changeTechById(stockIndexList.get(pos))
                }
                dialog.dismiss()
            })

        }
    }


    /**
     * Both views are looked up as nullable, so a layout lacking either id yields a holder whose
     * field is null.
     */
    class CellViewHolder : RecyclerView.ViewHolder {
        val itemText: TextView?
        val vipIcon: ImageView?
        val context: Context

        constructor(itemView: View, context: Context) : super(itemView) {
            itemText = itemView.findViewById(R.id.stock_index_item_text)
            vipIcon = itemView.findViewById(R.id.iv_l2_vip)
            this.context = context

        }
    }

    class FootViewHolder : RecyclerView.ViewHolder {
        val context: Context

        constructor(itemView: View, context: Context) : super(itemView) {
            this.context = context
        }
    }


    /**
     * With kline true the name comes from MyTechDataManager's id map and stays null for unknown
     * ids, while otherwise CurveUtil supplies it.
     */
    private fun getTechName(techId: Int): String? {
        var name: String? = null
                if (kline) {
                    val techItem: MyTechDataManager.TechItem? =
                        MyTechDataManager.getInstance().getTechItemsById().get(techId)
                    if (techItem != null) {
                        name = techItem.getTechName()
                    }
                } else {
                    name = CurveUtil.getTechName(techId)
                }
        return name
    }
}
