/*
 * Builds the item list for DpFlipperContainer and passes it to initView. request formats a
 * configured URL with a key. When the URL is empty, it uses only a locally built review item.
 * Otherwise it downloads JSON, keeps the first entry of the data array, and puts the review item
 * in front outside trading time. The review item is added only when its string resource is not
 * empty and isTradeTime returns false.
 */
package com.evtanix.hq.uicomponent.hushen.dpflipper

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.landevex.utils.HttpCoreUtil
import com.landevex.utils.buildHeaders

import org.json.JSONObject

class DpFlipperPresenter(private val dpFlipperContainer: DpFlipperContainer) {

    private fun getDpReviewData() = DpFlipperData(
            getString(R.string.hx_hangqing_dp_review_title),
            getString(R.string.hx_hangqing_dp_review_content),
            getString(R.string.hx_hangqing_hushen_dpflipper_review)
    ).apply {
        imageResId = R.drawable.hx_hangqing_dp_review_img
    }

    private fun getString(id: Int) = dpFlipperContainer.context.getString(id)

    /**
     * True only on a trade day and inside the window passed as 9:00 to 15:05. The result decides
     * whether the review item is added.
     */
    private fun isTradeTime(): Boolean {
        return (WeituoDateTimeManager.getInstance().isTradeDay(true)
                && WeituoDateTimeManager.getInstance().isInTradeDay(true, HOUR_OF_OPEN, 0, HOUR_OF_CLOSE, MINUTE_OF_CLOSE, 0, 0))
    }

    /**
     * 网络请求
     */
    fun request() {
        val formatUrl = String.format(Utils.getApp().resources.getString(R.string.hx_hangqing_hushen_dpflipper),
                Utils.getApp().resources.getString(R.string.hx_hangqing_hushen_dplipper_key))

        if (TextUtils.isEmpty(formatUrl)) {
            //处理不配置formatUrl时盘后点评的场景
            val title = Utils.getApp().getString(R.string.hx_hangqing_hushen_dpflipper_review)
            if (!TextUtils.isEmpty(title)) {
                val infoList = mutableListOf<DpFlipperData>()
                if (!isTradeTime()) infoList.add(0, getDpReviewData())
                // During trading time the list stays empty and initView is skipped, so the
                // container keeps its current state.
                if (infoList.isNotEmpty()) dpFlipperContainer.initView(infoList)
            }
        } else {
            HttpCoreUtil.getStringWithHeaders(formatUrl, buildHeaders("MarketComment"), object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // A failed or empty response does nothing, and the container keeps what it
                    // showed before.
                    if (response?.isSuccessful == true && response.body().isNotEmpty() && !response.body().isNullOrEmpty()) {
                        val infoList = mutableListOf<DpFlipperData>()
                        try {
                            val jo = JSONObject(response.body())
                            val tdList: List<DpFlipperData>? = GsonUtils.fromJsonToType(jo.optString(JSON_KEY_DATA),
                                    object : TypeToken<List<DpFlipperData>>() {}.type
                            )
                            tdList?.let {
                                // Only the first parsed entry is shown, and its image is set here
                                // rather than taken from parsing. An empty array throws at this
                                // point and is caught below, which leaves infoList with no server
                                // item.
                                val tdData = tdList.take(1)[0].apply {
                                    imageResId = R.drawable.hx_hanging_hushen_dpflipper
                                }
                                infoList.add(tdData)
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        val title = Utils.getApp().getString(R.string.hx_hangqing_hushen_dpflipper_review)
                        if (!TextUtils.isEmpty(title)) {
                            // Index 0 puts the review item first, so after the close the list is
                            // [review, first server entry].
                            if (!isTradeTime()) infoList.add(0, getDpReviewData())
                        }
                        // initView runs through GlobalHandler rather than directly inside the HTTP
                        // callback. An empty list still reaches initView, which ignores it.
                        GlobalHandler.post {
                            dpFlipperContainer.initView(infoList)
                        }
                    }
                }
            })
        }
    }

    companion object {
        private const val JSON_KEY_DATA = "data"
        private const val HOUR_OF_OPEN = 9
        private const val HOUR_OF_CLOSE = 15
        private const val MINUTE_OF_CLOSE = 5
    }

}
