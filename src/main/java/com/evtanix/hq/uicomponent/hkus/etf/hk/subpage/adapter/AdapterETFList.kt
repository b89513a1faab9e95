/*
 * Binds a list of SpecificETFDataBean into rows showing name, change, code and label, with "--"
 * style fallbacks from getStringItselfOrBottomLineData. Each row is tagged with its bean so the
 * single shared click listener can tell rows apart. updateEtfList only swaps the list, so the
 * caller must notify the adapter afterwards.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.SpecificETFDataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.util.getStringItselfOrBottomLineData
import com.evtanix.plat.android.R
import java.util.regex.Pattern

class AdapterETFList(
    val context: Context,
    private val onClickListener: View.OnClickListener,
    private var etfList: List<SpecificETFDataBean>?
) : RecyclerView.Adapter<AdapterETFList.BaseAccountViewHolder>() {

    /**
     * This matches any text that holds a hyphen anywhere, such as "-1.25%".
     */
    private val pattern = Pattern.compile(".*-.*")

    /**
     * The same listener is attached once per holder at creation; the row's data reaches it only
     * through itemView.tag, which is set in onBindViewHolder.
     */
    inner class BaseAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stockName: TextView = itemView.findViewById(R.id.stock_name)
        val zhangfu: TextView = itemView.findViewById(R.id.etf_zhangfu)
        val stockCode: TextView = itemView.findViewById(R.id.stock_code)
        val stockLable: TextView = itemView.findViewById(R.id.stock_label)
        val divideLine: View = itemView.findViewById(R.id.divide_line)

        init {
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return etfList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {
        // A position past the list end skips binding and leaves the holder's previous content.
        if (position < (etfList?.size ?: 0)) {
            val customStock = etfList?.get(position)
            holder.itemView.tag = customStock
            holder.stockName.text = getStringItselfOrBottomLineData(customStock?.stockName)
            holder.zhangfu.text = getStringItselfOrBottomLineData(customStock?.zhangFu)
            // This must run after the change text is set, because the colour is chosen from the
            // displayed text.
            setZhangfuTextColor(holder.zhangfu)
            holder.stockCode.text = getStringItselfOrBottomLineData(customStock?.stockCode)
            holder.stockLable.text = getStringItselfOrBottomLineData(customStock?.stockLabel)
            // The divider is hidden only on the last row; with 3 items, rows 0 and 1 show it and
            // row 2 hides it.
            holder.divideLine.isVisible = position != (etfList?.size ?: 0) - 1
        }
    }

    /**
     * "--" is tested first because it also matches the hyphen pattern; anything else without a
     * hyphen, including an empty string, gets the else colour.
     */
    private fun setZhangfuTextColor(zhangfu: TextView) {
        when {
            "--" == zhangfu.text -> {
                zhangfu.setTextColor(
                    ThemeManager.getColor(
                        context, R.color.hx_hangqing_hk_etf_stock_name
                    )
                )
            }

            pattern.matcher(zhangfu.text).matches() -> {
                zhangfu.setTextColor(
                    ThemeManager.getColor(
                        context, R.color.hx_hangqing_hk_etf_stock_fall_color
                    )
                )
            }

            else -> {
                zhangfu.setTextColor(
                    ThemeManager.getColor(
                        context, R.color.hx_hangqing_hk_etf_select_label_text_color
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hx_hangqing_item_hk_popular_etf_specific_stock, parent, false)
        return BaseAccountViewHolder(view)
    }

    /**
     * This does not call notifyDataSetChanged or any other notify method.
     */
    fun updateEtfList(etfList: List<SpecificETFDataBean>?) {
        this.etfList = etfList
    }
}
