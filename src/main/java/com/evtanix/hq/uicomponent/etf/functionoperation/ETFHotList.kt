/*
 * Shows up to three rows, inflated by hand into a linear layout. request() fetches a JSON list
 * over HTTP and collects the code and name of up to three entries as pipe-joined strings. It hands
 * these to a lazily built HQData1264NetWorkClient, whose listener parses the returned
 * StuffTableStruct. updateUI then rebuilds one row per item. A tap anywhere on the view records a
 * click and opens a browser page. mHotList is assigned in onFinishInflate, so that must run before
 * any data arrives.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.hq.uicomponent.commonrule.HQData1264NetWorkClient
import com.evtanix.hq.uicomponent.commonrule.HQData1264RequestModel
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.business.ClientHtmlJump
import com.landevex.utils.buildHeaders
import com.landevex.utils.HttpCoreUtil

import org.json.JSONObject

import kotlin.math.min

class ETFHotList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsItemView(context, attrs) {

    /**
     * Overrides the base default of -1 with 0.
     */
    override val index: Int = 0

    /**
     * Reading this before onFinishInflate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mHotList: HXUILinearLayout

    /**
     * Built on the first successful HTTP response. Its listener skips null structs and empty parse
     * results, which leaves the current rows in place.
     */
    private val mZFRequestClient: HQData1264NetWorkClient by lazy {
        HQData1264NetWorkClient(FRAME_ID).apply {
            setListener {
                if (it != null) {
                    val parseStruct = parseStruct(it)
                    if (parseStruct.isNotEmpty()) {
                        updateUI(parseStruct)
                    }
                }
            }
        }
    }

    data class ItemData(
        val stockName: String = "--",
        var zhangFu: String = "--",
        var color: Int = Color.BLACK
    )

    /**
     * The click is tracked before the page opens; the page title comes from a string resource.
     */
    init {
        setOnClickListener {
            HqCollectUtils.trackClick("hq_8_1_1_3")
            ClientHtmlJump.openBrowserPage(context.getString(R.string.hx_hangqing_etf_hot), null, 2804)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mHotList = findViewById(R.id.ll_etf_hot_list)
    }

    override fun request() {
        val url = context.resources.getString(R.string.hx_hangqing_etf_hot_list)
        HttpCoreUtil.getStringWithHeaders(
            url, buildHeaders("ETFHot"), object : StringCallback() {

                // Does nothing beyond the base handling, so a failed fetch leaves existing rows
                // unchanged.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                }

                override fun onSuccess(response: Response<String>) {
                    // A null body skips everything below, including the quote request.
                    response.body()?.also {
                        var count = 0
                        val stockList = StringBuilder()
                        val marketList = StringBuilder()
                        try {
                            val jo = JSONObject(it)
                            val jsonArray = jo.optJSONArray("data")
                            if (jsonArray != null) {
                                // Caps the loop at three entries; for example, five entries give
                                // three pairs. A null entry is skipped without incrementing count,
                                // so [a, null, c] gives count 2 and stockList "a|c|".
                                val length = min(jsonArray.length(), 3)
                                for (i in 0 until length) {
                                    val itemJson = jsonArray.optJSONObject(i)
                                    if (itemJson != null) {
                                        stockList.append(itemJson.optString("code")).append("|")
                                        marketList.append(itemJson.optString("name")).append("|")
                                        count++
                                    }
                                }
                            }
                            // The client is cleared, given a fresh model and then asked to
                            // request, in that order. This also runs when "data" is missing,
                            // sending empty lists with count 0.
                            mZFRequestClient.removeRequest()
                            mZFRequestClient.setHQDataModel(HQData1264RequestModel().apply {
                                this.stockList = stockList.toString()
                                this.marketList = marketList.toString()
                                this.requestCount = count
                            })
                            mZFRequestClient.request()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * Builds items only when columns 4, 55 and 0x8802 and the 0x8802 colours share one length;
     * otherwise it returns an empty list. Unlike in ETFHotBank, nothing here catches exceptions.
     */
    private fun parseStruct(tableStruct: StuffTableStruct): List<ItemData> {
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
        return emptyList()
    }

    /**
     * The guard counts this view's direct children, not the rows already in mHotList. When it
     * passes, every old row is removed before new ones are added, so two items leave exactly two
     * rows.
     */
    private fun updateUI(data: List<ItemData>?) {
        data.takeIf { childCount <= 3 }?.also {
            mHotList.removeAllViews()
            it.forEach { itemData ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.hx_hangqing_etf_function_operation_hotlist_item, mHotList, false)
                view.apply {
                    findViewById<HXUITextView>(R.id.tv_hotlist_stockname).text = itemData.stockName
                    findViewById<HXUITextView>(R.id.tv_hotlist_zhangfu).apply {
                        text = itemData.zhangFu
                        // Only the change text is coloured; the name keeps its layout colour.
                        itemData.color.also { setTextColor(it) }
                    }
                }.also {
                    mHotList.addView(it)
                }
            }
        }
    }

    companion object {
        private const val FRAME_ID = 2205
    }
}
