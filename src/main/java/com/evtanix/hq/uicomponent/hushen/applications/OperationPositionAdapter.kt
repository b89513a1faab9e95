/*
 * Feeds a horizontal list of operation-position entries, each showing a title and a remote icon
 * with a themed placeholder. A click records a tracking event and then opens either a native frame
 * or a browser page. Assigning datas calls the listener before storing the list, and the setter
 * does not notify the RecyclerView itself.
 */
package com.evtanix.hq.uicomponent.hushen.applications

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.imageloader.ImageLoader
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.business.ClientHtmlJump
import com.evtanix.util.inflateLayoutAuto

class OperationPositionAdapter(
    private val context: Context,
    private val isElder: Boolean,
    private val listener: IDataChangeListener
) : RecyclerView.Adapter<OperationPositionAdapter.OperationViewHolder>() {

    /**
     * The listener receives the new list as its argument while datas still returns the old one,
     * because the field is written only after the callback returns.
     */
    var datas: List<OperationPositionData> = emptyList()
        set(value) {
            listener.onDataChangeListener(value)
            field = value
        }

    /**
     * A nonzero frameId opens a native frame through EQGotoFrameAction; only when frameId is 0 is
     * jumpUrl opened as a browser page.
     */
    private fun gotoPage(position: Int) {
        val data = datas[position]
        if (data.frameId != 0) {
            val gotoFrameAction = EQGotoFrameAction(1, data.frameId)
            HqCoreUtils.gotoAction(gotoFrameAction)
        } else {
            ClientHtmlJump.openBrowserPage(data.jumpUrl, null, 2804)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first item gets a left margin, 17dp in elder mode and 15dp otherwise. Other
        // positions are reset to 0 because a recycled holder that once sat at position 0 would
        // keep its margin.
        if (position == 0) {
            layoutParams.leftMargin = holder.itemView.context.resources.getDimensionPixelSize(if (isElder) R.dimen.hxui_dp_17 else R.dimen.hxui_dp_15)
        } else {
            layoutParams.leftMargin = 0
        }
        holder.itemView.layoutParams = layoutParams
        val data = datas[position]
        holder.tvTittle.text = data.tittle
        // The same theme-resolved drawable is used while loading, on error and as the fallback, so
        // an item never shows an empty icon slot.
        val placeholder: Int = ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_hushen_operation_position_config)
        ImageLoader.getInstance().load(data.iconUrl).placeholder(placeholder).error(placeholder).fallback(placeholder).into(holder.ivImage)
        // The listener is set again on every bind, so the click uses the title and position of
        // this bind.
        holder.itemView.setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_51", data.tittle)
            gotoPage(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        // Passes both the regular and the elder item layout to inflateLayoutAuto, which chooses
        // the one to inflate.
        val itemView = inflateLayoutAuto(parent.context, R.layout.hx_hangqing_hushen_operation_position_item, R.layout.hx_hangqing_hushen_operation_position_item_elder, parent, false)
        return OperationViewHolder(itemView)
    }

    /**
     * The title and icon views are found once per holder through the default constructor
     * arguments, not on every bind.
     */
    class OperationViewHolder constructor(
        itemView: View,
        val tvTittle: HXUITextView = itemView.findViewById(R.id.tv_operation_tittle),
        val ivImage: HXUIImageView = itemView.findViewById(R.id.iv_operation_image)
    ) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Called from the datas setter each time a new list is assigned.
     */
    interface IDataChangeListener {
        fun onDataChangeListener(data: List<OperationPositionData>)
    }
}
