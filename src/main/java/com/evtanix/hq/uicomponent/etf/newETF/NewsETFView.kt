/*
 * A clickable header view shows three new-ETF counts, each as a label followed by a number drawn
 * in the theme's red. On page inflation it shows zeros and sets a click that records an event and
 * opens a browser page. Each time the page comes to the foreground it requests the statistics over
 * HTTP, parses the JSON into HqNewEtfBean and posts updateUI to the main thread.
 */
package com.evtanix.hq.uicomponent.etf.newETF

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump
import com.landevex.utils.HttpCoreUtil
import com.landevex.utils.buildHeaders

class NewsETFView : HXUILinearLayout, IComponent {

    /**
     * Looked up on first access, so these must not be read before the child views are inflated.
     */
    private val mTvWillSale: TextView by lazy { findViewById(R.id.tv_will_sale) }
    private val mTvOnSale: TextView by lazy { findViewById(R.id.tv_on_sale) }
    private val mTvWillListed: TextView by lazy { findViewById(R.id.tv_will_listed) }

    /**
     * Labels are read once at construction and become empty text if there is no context.
     */
    private val willSaleDescribeText =
        context?.resources?.getString(R.string.hx_hq_etf_will_sale) ?: ""
    private val onSaleDescribeText =
        context?.resources?.getString(R.string.hx_hq_etf_on_sale) ?: ""
    private val willListedDescribeText =
        context?.resources?.getString(R.string.hx_hq_etf_will_listed) ?: ""

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onActivity() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        // Shows every count as 0 until the first response arrives.
        updateUI(HqNewEtfStatisticsInfo())
        this.setOnClickListener {
            HqCollectUtils.trackClick("hq_8_1_1_2")
            ClientHtmlJump.openBrowserPage(context.getString(R.string.hx_hq_etf_new_etf_url), null, 2804)
        }
    }

    override fun parseRuntimeParam(param: EQParam?) {

    }

    override fun onBackground() {
    }

    override fun onForeground() {
        // A new request is sent on every return to the foreground, and each success overwrites the
        // counts.
        requestStatisticsEtfNum()
    }

    override fun onRemove() {
    }

    private fun requestStatisticsEtfNum() {
        val url =  context.resources.getString(R.string.hx_hq_etf_get_new_etf_statistics_url)
        HttpCoreUtil.getStringWithHeaders(url, buildHeaders("NewEtf"), object : StringCallback() {
            // A failed request leaves the previously shown counts on screen.
            override fun onError(response: Response<String?>?) {
                super.onError(response)
            }

            override fun onSuccess(response: Response<String?>) {
                response.body()?.let {
                    // An empty body is ignored, and a parse failure is caught and printed, so the
                    // old counts stay.
                    if(it.isNotEmpty()) {
                        try {
                            GsonUtils.fromJsonToClass(it, HqNewEtfBean::class.java)?.let { etfBean ->
                                // 回到主线程刷新界面
                                GlobalHandler.runOnMainThread { updateUI(etfBean.data) }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * The unsubscribe count goes to the will-sale label, subscribing to on-sale, and listing to
     * will-listed.
     */
    fun updateUI(data: HqNewEtfStatisticsInfo) {
        setTextData(willSaleDescribeText, data.unsubscribe.toString(), mTvWillSale)
        setTextData(onSaleDescribeText, data.subscribing.toString(), mTvOnSale)
        setTextData(willListedDescribeText, data.listing.toString(), mTvWillListed)
    }

    private fun setTextData(describeText: String, value: String, textView: TextView) {
        val builder = SpannableStringBuilder()
        // The trailing space separates the label from the number.
        builder.append("$describeText ")
        builder.append(value)
        // The span starts at the label's length, so it colors the space and the number: label
        // length 4 plus value "12" gives length 7, and span 4..7 covers " 12".
        builder.setSpan(
            ForegroundColorSpan(ThemeManager.getColor(context, R.color.hx_hq_etf_text_red_color)),
            describeText.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = builder
    }

}
