/*
 * Shows a horizontal, scrollable row of operation entries (icon, title, optional bubble) that open
 * a page when tapped. init stores the URL, storage key and tid, then initView wires the
 * RecyclerView to the sliding indicator and immediately renders any cached JSON. request fetches
 * fresh JSON, and notifyDataArrive parses it, caches it and pushes it through updateUI. updateUI
 * refreshes the adapter, toggles the indicator and this view, and forwards the list to the
 * listener.
 */
package com.evtanix.hq.uicomponent.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.imageloader.ImageLoader
import com.evtanix.android.theme.ThemeManager
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump
import com.landevex.utils.HttpCoreUtil
import org.json.JSONException
import org.json.JSONObject

class LandscapeOperation : HXUILinearLayout {

    companion object {

        private const val SP_NAME_OPERATION = "operation"
        private const val JSON_KEY_TID = "tid"
        private const val JSON_KEY_CONTENT = "content"
        private const val JSON_KEY_DATA = "data"

        /** 默认最大列数 */
        private const val DEFAULT_MAX_COLUMN = 5
    }

    var requestUrl = ""

    var storageKey = ""

    var tid = ""

    /**
     * Set this before init, because initView passes it to the indicator once. It also caps how
     * many items share the view's width.
     */
    var maxColumn = DEFAULT_MAX_COLUMN

    private lateinit var rvOperationPosition: HqCustomRecyclerView

    private lateinit var mSlidingIndicatorContainer: SlidingIndicatorLayout

    /**
     * Notified with every list shown, including an empty list when no data arrives.
     */
    var landscapeOperation: LandScapeOperationListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun initView() {
        rvOperationPosition = findViewById<HqCustomRecyclerView>(R.id.rv_operation_position).apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = OperationPositionAdapter()
        }
        mSlidingIndicatorContainer = findViewById<SlidingIndicatorLayout>(R.id.sliding_indicator).apply {
            // Tells the indicator how many items fit on one screen so it can track the
            // RecyclerView's scroll position.
            setShowCountPerScreen(maxColumn)
            initTheme()
            bindView(rvOperationPosition)
        }
        // Renders the cached copy right away, so the row has content before request() returns.
        requestLocal()
    }

    /**
     * 数据到达，刷新ui
     *
     * @param dataStr
     * @param isSave 是否保存数据
     */
    fun notifyDataArrive(dataStr: String?, isSave: Boolean = true) {
        // A null or empty payload hides the whole view and reports an empty list. Nothing is
        // parsed or saved in that case.
        if (TextUtils.isEmpty(dataStr)) {
            GlobalHandler.post {
                visibility = GONE
                landscapeOperation?.updateUI(emptyList())
            }
            return
        }
        val itemList = parseData(dataStr)
        // Only fresh network data is written back. requestLocal passes false so it does not
        // rewrite the value it just read.
        if (isSave) {
            HQSPConfig.saveString(Utils.e(), SP_NAME_OPERATION, storageKey, dataStr)
        }
        // request() delivers its result through a network callback, so the UI update is moved to
        // the main thread.
        GlobalHandler.runOnUiThread {
            updateUI(itemList)
        }
    }

    /**
     * 正常请求
     */
    fun request() {
        HttpCoreUtil.getString(requestUrl, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // Failed or unsuccessful responses are ignored, so the view keeps showing whatever
                // it last rendered.
                if (response?.isSuccessful == true) {
                    val result = response.body()
                    result?.apply { notifyDataArrive(result) }
                }
            }
        })
    }

    /**
     * 更新操作位数据ui
     *
     */
    fun updateUI(data: List<ItemData>) {
        (rvOperationPosition.adapter as OperationPositionAdapter).setData(data)
        // The indicator only appears when items overflow one screen. With maxColumn 5, seven items
        // show it, while five items hide it.
        mSlidingIndicatorContainer.visibility =
            if (data.size <= maxColumn) {
                GONE
            } else {
                View.VISIBLE
            }
        // The whole strip collapses when the list is empty, for example when no entry matches tid.
        visibility =
            if (data.isEmpty()) {
                GONE
            } else {
                View.VISIBLE
            }
        landscapeOperation?.updateUI(data)
    }

    /**
     * 根据tid解析数据
     */
    private fun parseData(resultStr: String?): List<ItemData> {
        // Stays empty if "content" is missing, has no items, or has no entry whose tid matches.
        var data = emptyList<ItemData>()
        try {
            resultStr?.apply {
                val jsonObject = JSONObject(resultStr)
                val jsonArray = jsonObject.optJSONArray(JSON_KEY_CONTENT)
                jsonArray?.apply {
                    val size = length()
                    if (size > 0) {
                        for (index in 0 until size) {
                            val jsonObject = jsonArray.getJSONObject(index)
                            // Only the first matching entry is used. Its "data" value is a string
                            // that itself holds a JSON array. For example, with tid "b", the
                            // content [{tid:"a",…},{tid:"b",data:"[…]"}] yields the items inside
                            // the second entry's data.
                            if (jsonObject.optString(JSON_KEY_TID) == tid) {
                                data = GsonUtils.fromJson(jsonArray.getJSONObject(index).optString(JSON_KEY_DATA),
                                    object : TypeToken<List<ItemData>>() {}.type)
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON becomes an empty list, which updateUI turns into a hidden view.
            return emptyList()
        }
        return data
    }

    /**
     * 从本地取数据更新UI
     */
    private fun requestLocal() {
        // Reads the string that notifyDataArrive saved under the same preference name and
        // storageKey.
        val local = HQSPConfig.getString(SP_NAME_OPERATION, storageKey)
        notifyDataArrive(local, false)
    }

    /**
     * 初始化操作
     */
    fun init(requestUrl: String, storageKey: String, tid: String) {
        // All three fields must be set before initView, because initView at once parses cached
        // data using storageKey and tid.
        this.requestUrl = requestUrl
        this.storageKey = storageKey
        this.tid = tid
        initView()
    }

    /**
     * 供外部实现样式刷新
     */
    interface LandScapeOperationListener {

        fun updateUI(data: List<ItemData>)
    }

    /**
     * Inner class, so it can read the outer view's width, padding, tid and maxColumn.
     */
    inner class OperationPositionAdapter : RecyclerView.Adapter<ViewHolder>() {

        private var data: List<ItemData> = emptyList()

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemBean = data[position]
            holder.tvTitle.text = itemBean.tittle
            setBubbleText(holder, itemBean)
            ImageLoader.getInstance().load(itemBean.iconUrl).into(holder.ivIcon)
            holder.itemView.setOnClickListener {
                // The analytics event depends on which tid string resource this instance was set
                // up with. Other tids are tracked by no event, but the page still opens.
                if (context.getString(R.string.hx_hangqing_etf_landscape_operation_tid) == tid) {
                    HqCollectUtils.trackButtonClick("hq_8_1_1_5", itemBean.tittle)
                }
                else if (context.getString(R.string.hx_hangqing_hk_operation_postiion_tid) == tid) {
                    HqCollectUtils.trackButtonClick("hq_4_2_1_6", itemBean.tittle)
                }
                ClientHtmlJump.openBrowserPage(itemBean.jumpUrl, null, 2804)
            }
            // Width is recomputed on every bind, so items resize after the data or the outer width
            // changes.
            resetItemWidth(holder.itemView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.hx_hangqing_hkus_operation_item, parent, false)
            return ViewHolder(inflate)
        }

        fun setData(data: List<ItemData>) {
            this.data = data
            notifyDataSetChanged()
        }

        private fun getGridColumn(): Int {
            // onBindViewHolder is only reached when itemCount is at least 1, so this is never zero
            // there.
            return Math.min(itemCount, maxColumn)
        }

        private fun getSingleWidth(): Int {
            // Splits the padded inner width evenly. A width of 1000 with 20+20 padding gives 320
            // per item for 3 items, and 192 per item for 8 items (capped at 5 columns).
            return (this@LandscapeOperation.width - paddingStart - paddingEnd) / getGridColumn()
        }

        private fun resetItemWidth(itemView: View) {
            val layoutParams = itemView.layoutParams
            layoutParams.width = getSingleWidth()
            itemView.layoutParams = layoutParams
        }

        private fun setBubbleText(holder: ViewHolder, itemBean2: ItemData) {
            holder.tvBubble.apply {
                // Bubbles longer than four characters are hidden. INVISIBLE rather than GONE keeps
                // the item's layout space unchanged.
                if (itemBean2.bubble.isNullOrBlank() || itemBean2.bubble.length > 4) {
                    visibility = View.INVISIBLE
                }
                else {
                    visibility = View.VISIBLE
                    text = itemBean2.bubble
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.hxui_dp_8))
                    // Resolves the drawable through ThemeManager so the bubble background follows
                    // the current theme.
                    setBackgroundResource(ThemeManager.getDrawableRes(holder.itemView.context, R.drawable.hx_hangqing_bg_hk_bubble_shape))
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_4),
                        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_2),
                        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_4),
                        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_2)
                    )
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)

        val tvBubble: TextView = itemView.findViewById(R.id.tv_bubble)
    }

    data class ItemData(
        @SerializedName("title")
        val tittle: String,
        @SerializedName("imgurl")
        val iconUrl: String,
        @SerializedName("jumpurl")
        val jumpUrl: String) {

        val bubble = ""
    }
}
