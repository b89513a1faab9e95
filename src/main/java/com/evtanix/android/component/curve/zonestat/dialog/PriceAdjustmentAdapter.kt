/*
 * Lists the options handed over by PriceAdjustmentDialog and marks the row at selectedIndex with a
 * red title and a visible icon. A tap shows a refusal toast when stockName is non-empty and the
 * row is not the first. Otherwise the tap records the row, converts it to a numeric type in
 * applyAdjustmentType, stores and announces it, posts a quick-setting event and dismisses the
 * dialog. selectedIndex, stockInfo and stockName are written by the dialog's refreshItems before
 * binding.
 */
package com.evtanix.android.component.curve.zonestat.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.busannocore.BusAnno
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ToastUtils
import com.evtanix.plat.android.R

class PriceAdjustmentAdapter(
    val context: Context,
    private val items: MutableList<QuanStatItem>,
    private val dialog: PriceAdjustmentDialog
) : RecyclerView.Adapter<QuanStatViewHolder>() {

    companion object {
        private const val TAG = "QuanStatAdapter"
    }

    /**
     * This is a row index, not the stored type: rows 0, 1 and any other map to types 10, 1 and 0
     * in applyAdjustmentType.
     */
    var selectedIndex = 0

    var stockInfo: EQBasicStockInfo? = null



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuanStatViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quan_stat_dialog_item, parent, false)
        return QuanStatViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: QuanStatViewHolder,
        position: Int
    ) {
        //文字颜色
        val selected = selectedIndex == position
        val item = items[position]
        holder.titleView.text = item.title
        holder.subTitleView.text = item.subTitle

        //设置主题

        holder.subTitleView.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.more_item_text_color
            )
        )
        // Both branches set the title color and icon visibility because holders are recycled.
        if (selected) {
            holder.titleView.setTextColor(
                ThemeManager.getColor(
                    context,
                    R.color.color_red_FF2436
                )
            )
            holder.selectedIcon.visibility = View.VISIBLE

        } else {
            holder.titleView.setTextColor(
                ThemeManager.getColor(
                    context,
                    R.color.color_d6000000_d6ffffff
                )
            )
            holder.selectedIcon.visibility = View.GONE
        }
        // stockName is an empty string when no overlap is loaded, so then every row is selectable,
        // while with a name only position 0 passes.
        holder.itemView.setOnClickListener { view ->


            if (!TextUtils.isEmpty(stockName) && position != 0) {

                showOverlapToast()
            } else {

                // notifyDataSetChanged redraws every row so the previous selection loses its
                // highlight.
                selectedIndex = holder.adapterPosition
                notifyDataSetChanged()
                applyAdjustmentType(selectedIndex)
                postKlineTechSetting()
                dialog.dismiss()
            }
        }
    }

    /**
     * 弹出提示，不可以切换
     */
    fun showOverlapToast() {
        val toast = HXToast.makeText(
            context,
            context.resources.getString(R.string.overlap_toggle_cfq),
            2000
        )
        toast.show()
    }

    fun applyAdjustmentType(pos: Int) {
        // With no runtime manager nothing is updated, saved or toasted, yet the click handler
        // still posts the event and dismisses.
        if (CurveDataHelper.getRuntimeManager() != null) {
            // For example, tapping the second row gives pos 1, so type 1 goes to updateStatQ,
            // saveCfqSetting and showSwitchToast.
            val priceAdjType = when (pos) {
                0 -> {
                    10
                }
                1 -> {
                    1
                }
                else -> {
                    0
                }
            }
            CurveDataHelper.getRuntimeManager().getDataStruct().updateStatQ(priceAdjType)
            SettingConfig.saveCfqSetting(priceAdjType)
            showSwitchToast(priceAdjType)
        }

    }

    /**
     * 弹出提示
     */
    fun showSwitchToast(priceAdjType: Int) {

        val switchtoast = when (priceAdjType) {
            10 -> {
                "已切换为前复权"
            }
            1 -> {
                "已切换为后复权"
            }
            else -> {
                "已切换为除权"
            }
        }
        // The toast is posted through GlobalHandler rather than shown directly.
        GlobalHandler.post(Runnable { ToastUtils.showToast(switchtoast) })
    }


    /**
     * 发送快捷设置变更事件
     */
    fun postKlineTechSetting() {

        Logger.debug("postKlineTechSetting")
        // The event carries true and is published through a proxy created for
        // EventsDefineAsQuickSettingEvent.
        val busEvent = BusAnno.instance
        val publish =
            busEvent.createProxy(EventsDefineAsQuickSettingEvent::class.java)
        publish.quickSettingChanged().post(true)
    }

    var stockName: String? = null
}
