/*
 * Shows a horizontal row of tappable entries, each with a title and an image, that open a browser
 * page when clicked. After inflation it sets up the list and fills it at once from a JSON string
 * cached in preferences. Each time it comes to the foreground it fetches the same JSON from a URL,
 * saves the raw body back to that cache, and posts the parsed list to the adapter on the global
 * handler. After every data change the whole component is hidden when the list is empty, and after
 * layout it records how many items fit fully on screen.
 */
package com.evtanix.hq.uicomponent.convertiblebond.operation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.imageloader.ImageLoader
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump
import com.landevex.utils.HttpCoreUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CBondOperationPositionComponent(
    context: Context,
    attrs: AttributeSet?
) : AbsConvertibleBondComponent(context, attrs) {

    private lateinit var rvOperationPosition: HqCustomRecyclerView
    /**
     * Only the content entry whose tid equals this resource string is shown; every other entry in
     * the response is ignored.
     */
    private var mTid :String = Utils.getApp().getString(R.string.hx_hangqing_cbond_operation_postiion_tid)

    /**
     * rvOperationPosition is lateinit and set in initView, so request and its callback depend on
     * this having run first.
     */
    override fun onPageFinishInflate(hxuic: HXUIController?) {
        super.onPageFinishInflate(hxuic)
        initView()
    }

    override fun onForeground() {
        super.onForeground()
        request()
    }

    private fun initView() {
        rvOperationPosition = findViewById(R.id.rv_operation_position) as HqCustomRecyclerView
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL

        rvOperationPosition.layoutManager = linearLayoutManager

        val adapter = OperationPositionAdapter()
        rvOperationPosition.adapter = adapter

        // Must come after the adapter is attached, because requestLocal reads the adapter back
        // from the view and casts it.
        requestLocal()

    }

    /**
     * Returns an empty list for a null string, a missing content array or no matching tid. If
     * several entries match, the last one wins. A JSONException is swallowed, so the result is
     * whatever list had been assigned before the error.
     */
    private fun parseData(resultStr: String?): List<ItemData> {
        var list = emptyList<ItemData>()
        if (resultStr != null) {
            try {
                val o = JSONObject(resultStr)
                val contentArray = o.optJSONArray(JSON_KEY_CONTENT)
                if (contentArray != null) {
                    val length = contentArray.length()
                    if (length > 0) {
                        for (i in 0..length-1) {
                            val tid = contentArray.getJSONObject(i).optString(JSON_KEY_TID)
                            //先判断tid是否是这个值
                            if (tid == mTid) {
                                // The data field is itself a string holding a JSON array, so it is
                                // parsed a second time here.
                                val dataStr = contentArray.getJSONObject(i).optString(JSON_KEY_DATA)
                                list = parseJson(JSONArray(dataStr))
                            }
                        }
                    }

                }
            } catch (e: JSONException) {
            }
        }
        return list
    }

    /**
     * Missing keys become empty strings via optString. A non-object element throws JSONException,
     * which the caller catches.
     */
    private fun parseJson(jsonArray: JSONArray): MutableList<ItemData> {
        val mutableList: MutableList<ItemData> = ArrayList()
        val length = jsonArray.length()
        if (length > 0) {
            for (i in 0..length-1) {
                val imageUrl = jsonArray.getJSONObject(i).optString(JSON_KEY_IMGURL)
                val jumpUrl = jsonArray.getJSONObject(i).optString(JSON_KEY_JUMPURL)
                val tittle = jsonArray.getJSONObject(i).optString(JSON_KEY_TITLE)
                val itemData = ItemData(tittle, imageUrl, jumpUrl)
                mutableList.add(itemData)
            }
        }
        return mutableList
    }

    /**
     * 取本地数据
     */
    private fun requestLocal() {
        // Reads what request last saved, so the row appears before the network reply arrives.
        val strData = HQSPConfig.getString(SP_NAME_OPERATION, SP_KEY_OPERATION_LIST_DATA)
        val data = parseData(strData)
        val adapter = rvOperationPosition.adapter
        if (adapter == null) {
            throw NullPointerException("null cannot be cast to non-null type com.evtanix.hq.uicomponent.convertiblebond.operation.CBondOperationPositionComponent.OperationPositionAdapter")
        } else (adapter as OperationPositionAdapter).setData(data)
    }


    /**
     * Called on every return to the foreground, so the list and cache are refreshed each time.
     */
    fun request() {
        //发送请求
        val url =
            Utils.getApp().resources.getString(R.string.hx_hangqing_kzz_config_operation_url)
        HttpCoreUtil.getString(url, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (response != null && response.isSuccessful) {
                    // Parsing runs in the callback, but the raw body is cached even when it parses
                    // to an empty list, and requestLocal parses it again on the next inflation.
                    val list = parseData(response.body())
                    HQSPConfig.saveString(
                        SP_NAME_OPERATION,
                        SP_KEY_OPERATION_LIST_DATA,
                        response.body()
                    )
                    // The adapter change and the visibility update are posted through
                    // GlobalHandler instead of being made directly in the callback.
                    GlobalHandler.post({
                        val adapter = rvOperationPosition.adapter
                        if (adapter == null) {
                            throw NullPointerException("null cannot be cast to non-null type com.evtanix.hq.uicomponent.convertiblebond.operation.CBondOperationPositionComponent.OperationPositionAdapter")
                        } else (adapter as OperationPositionAdapter).setData(list)
                    })
                }
            }
        })
    }

    /**
     * Walks the visible positions from first to last and counts items until one whose decorated
     * right edge passes the width minus right padding. For example, with width 1000, padding 0 and
     * right edges 300, 600, 900 and 1200, the count is 3. A position with no view counts as right
     * edge 0 and is included.
     */
    private fun updateItemCountNotBlock() {
        var itemCount = 0
        rvOperationPosition.let {
            var layoutManager = rvOperationPosition.layoutManager
            if (layoutManager == null) {
                throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")
            }
            layoutManager = layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            for (index in first..last) {
                val view = layoutManager.findViewByPosition(index)
                val right = if ((view == null)) 0 else (layoutManager.getDecoratedRight(view))
                if (right > rvOperationPosition.width - rvOperationPosition.paddingRight) {
                    break
                } else itemCount++
            }
        }
        rvOperationPosition.mItemCountNotBlock = (
            itemCount
        )
    }

    /**
     * The component itself serves as its item view.
     */
    override fun getItemView(context: Context): View {
        return this
    }

    inner class OperationPositionAdapter : RecyclerView.Adapter<ViewHolder>() {

        private var data: List<ItemData> = emptyList()

        /**
         * Compares the tapped title with four resource strings and sends the matching click id;
         * any other title sends nothing.
         */
        private fun handleTabClickUmsEvent(name: String) {
            if (name == resources.getString(R.string.component_kzz_operation_dxz)) {
                HqCollectUtils.trackClick("hq_9_1_1_2")
            } else if (name == resources.getString(R.string.component_kzz_operation_xz)) {
                HqCollectUtils.trackClick("hq_9_1_1_3")
            } else if (name == resources.getString(R.string.component_kzz_operation_pz)) {
                HqCollectUtils.trackClick("hq_9_1_1_4")
            } else if (name == resources.getString(R.string.component_kzz_operation_tl)) {
                HqCollectUtils.trackClick("hq_9_1_1_5")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(
                inflater.inflate(
                    R.layout.hx_hangqing_cbond_operation_position_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Only the first item gets the 16dp leading margin. The else branch resets it to 0
            // because recycled holders would otherwise keep a margin from an earlier first
            // position.
            if (position == 0) {
                // 最左侧边界
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin =
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                holder.itemView.layoutParams = layoutParams
            } else {
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = 0
                holder.itemView.layoutParams = layoutParams
            }
            val data = data[position]
            val itemView = holder.itemView
            itemView.findViewById<HXUITextView>(R.id.tv_operation_tittle).text = data.tittle
            val iv = itemView.findViewById<ImageView>(R.id.iv_operation_image)
            // The image is requested again on every bind, including rebinds after
            // notifyDataSetChanged.
            ImageLoader.create().load(data.iconUrl).into(iv)
            holder.itemView.setOnClickListener(View.OnClickListener {
                handleTabClickUmsEvent(data.tittle)
                // The tracking event is sent before the page opens with the item's jumpUrl.
                ClientHtmlJump.openBrowserPage(data.jumpUrl, null, 2804)
                return@OnClickListener
            })

        }

        override fun getItemCount(): Int = data.size

        /**
         * Replaces the whole list and redraws every item. Because this is an inner class, the
         * visibility set here belongs to the outer component, so an empty list hides the entire
         * row.
         */
        fun setData(data: List<ItemData>) {
            this.data = data
            notifyDataSetChanged()
            visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            // Posted so the count runs after the recycler view has laid out the new items. Run
            // immediately, it would measure the old views.
            rvOperationPosition.post { updateItemCountNotBlock() }
        }

    }

    /**
     * One entry, built from the title, imgurl and jumpurl fields of a data element.
     */
    data class ItemData(
        val tittle: String,
        val iconUrl: String,
        val jumpUrl: String
    )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val JSON_KEY_CONTENT = "content"
        private const val JSON_KEY_DATA = "data"
        private const val JSON_KEY_TID = "tid"
        private const val JSON_KEY_JUMPURL = "jumpurl"
        private const val JSON_KEY_IMGURL = "imgurl"
        private const val JSON_KEY_TITLE = "title"
        /**
         * The preference file and key are shared by requestLocal, which reads the cache, and
         * request, which writes it.
         */
        private const val SP_NAME_OPERATION = "operation"
        private const val SP_KEY_OPERATION_LIST_DATA = "cbond_operation_data"
    }
}
