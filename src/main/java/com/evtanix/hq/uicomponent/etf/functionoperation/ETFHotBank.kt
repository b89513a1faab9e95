/*
 * Shows up to three ranked rows in a RecyclerView. request() gets an instance id for client and
 * sends two requests with the same frame, pack and request string. Each response reaches client,
 * which turns StuffTableStruct columns into ItemData. A non-empty result is then posted through
 * GlobalHandler into the adapter. The adapter is created with the view, so rows can be stored
 * before onFinishInflate attaches it to rv_list.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class ETFHotBank @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsItemView(context, attrs) {

    /**
     * Overrides the base default of -1 with 2.
     */
    override val index: Int = 2

    private val mAdapter: ListAdapter = ListAdapter()

    /**
     * The "--" and black defaults apply only when a field is not given; parseStruct always passes
     * all three.
     */
    data class ItemData(
        val stockName: String = "--",
        var zhangFu: String = "--",
        var color: Int = Color.BLACK
    )

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stockName: HXUITextView = itemView.findViewById(R.id.tv_hotlist_stockname)
        var zhangFu: HXUITextView = itemView.findViewById(R.id.tv_hotlist_zhangfu)
    }

    /**
     * updateUI replaces the whole data list at once rather than editing it, and the item count
     * follows that list's size.
     */
    class ListAdapter : RecyclerView.Adapter<ItemHolder>() {

        var data: List<ItemData> = emptyList()

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Name, change text and colour all come from the same position, and the colour is applied
         * only to the change text.
         */
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.apply {
                stockName.text = data[position].stockName
                zhangFu.apply {
                    text = data[position].zhangFu
                    data[position].color.also { setTextColor(it) }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.hx_hangqing_etf_function_operation_hotlist_item, parent, false)
            )
        }

    }

    /**
     * Responses that are not StuffTableStruct are ignored. An empty parse result also changes
     * nothing, so earlier rows stay on screen.
     */
    private val client: ITCPClient = ITCPClient {
        if (it is StuffTableStruct) {
            val parseStruct = parseStruct(it)
            if (parseStruct.isNotEmpty()) {
                updateUI(parseStruct)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.rv_list).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    override fun request() {
        // The same instance id obtained for client is passed to both sendRequest calls; the second
        // call differs only by its trailing true argument.
        ConnectionHelper.requireConnectionService().queueManagement.getInstanceId(client).also {
            HqCoreUtils.sendRequest(FRAME_ID, PACK_ID, it, REQUEST_STRING_ZF)
            HqCoreUtils.sendRequest(FRAME_ID, PACK_ID, it, REQUEST_STRING_ZF, true)
        }
    }

    /**
     * Reads columns 4, 55 and 0x8802 and the colours of 0x8802, building one item per row only
     * when all four lists have the same length. Column 4 is used only for that length check. For
     * example, 3 codes, 3 names, 3 values and 3 colours give three items, while 3 names against 2
     * values give an empty list. Any exception also yields an empty list.
     */
    private fun parseStruct(tableStruct: StuffTableStruct): List<ItemData> {
        try {
            val id4List = tableStruct.getData(4)
            val name = tableStruct.getData(55)
            val zf = tableStruct.getData(0x8802)
            val color = tableStruct.getDataColor(0x8802)

            if (id4List.size == name.size && id4List.size == zf.size && id4List.size == color.size) {
                val result = mutableListOf<ItemData>()
                for (i in id4List.indices) {
                    result.add(ItemData(name[i], zf[i], HqCoreUtils.getThemeColor(color[i], context)))
                }
                return result
            }
        } catch (e: Throwable) {
            // malformed data falls through to an empty list
        }
        return emptyList()
    }

    /**
     * childCount here is this view's own children, not the adapter's rows. With a single child the
     * data passes, but 0 or more than 3 children drop it. A null list is skipped as well.
     */
    private fun updateUI(data: List<ItemData>?) {
        val childCount = childCount
        data.takeIf { 1 <= childCount && childCount <= 3 }?.also { rows ->
            // The data swap and the refresh are both posted to GlobalHandler rather than run
            // on the callback's thread.
            GlobalHandler.post {
                // Assigning the list and notifying happen inside one runnable, so the adapter's
                // count and its refresh stay in step.
                mAdapter.data = rows
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val FRAME_ID = 2205
        private const val PACK_ID = 4087
        /**
         * Asks for three rows starting at row 0 in market 1100, sorted on sortid 34818. That is
         * 0x8802, the same column parseStruct reads for the change value and colour.
         */
        private const val REQUEST_STRING_ZF = "rowcount=3\nstartrow=0\nsortorder=0\nsortid=34818\nmarketid=1100"
    }
}
