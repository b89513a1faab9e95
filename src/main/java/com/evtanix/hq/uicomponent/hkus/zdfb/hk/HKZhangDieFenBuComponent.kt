/*
 * Polls a configured URL for a rise/fall distribution and shows the result in a graph and a
 * summary counter layout, with a button that folds the graph away. A main-looper Handler drives
 * everything: a request message starts a network call and re-posts itself after 30 seconds, and
 * the network callback posts a receive message carrying a ZhangDieFenBuBean so the views are
 * updated on the main looper. onForeground starts the loop through sendRequest and onBackground
 * clears the queue. initView, run from onPageFinishInflate, creates the handler, so no request can
 * start before inflation finishes.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.hk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuBean
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuGraph
import com.evtanix.hquiwidget.zhangdie.ZhangDieParentLayout
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.PhoneUtils
import com.evtanix.plat.android.R
import com.landevex.utils.HttpCoreUtil

import org.json.JSONObject

class HKZhangDieFenBuComponent(context: Context, attributeSet: AttributeSet? = null) : AbsHkComponent(context, attributeSet) {
    /**
     * These lazy lookups resolve their views on first access, so they must not be read before the
     * layout is inflated.
     */
    private val webTitleView by lazy { findViewById<TextView>(R.id.web_layout_title) }
    private val mGraph: ZhangDieFenBuGraph by lazy { findViewById(R.id.zdfb_graph) }
    private val mZhangDieParentLayout: ZhangDieParentLayout by lazy { findViewById(R.id.market_state_zd_view) }
    private val unfoldTextView: TextView? by lazy { findViewById(R.id.web_unfold_button) }
    private val ivTip: ImageView? by lazy { findViewById(R.id.iv_tip) }
    /**
     * True while the graph is hidden. It starts false, so the graph is shown and the button shows
     * the fold text.
     */
    private var isFold: Boolean = false

    companion object {
        private const val WHAT_REQUEST_DATA = 0
        private const val WHAT_RECEIVE_DATA = 1
        /**
         * 30 * 1000 = 30000 ms, so the poll repeats every 30 seconds.
         */
        private const val REQUEST_DELAY = (30 * 1000).toLong()
    }

    /**
     * The label names what the next click will do: the expand text while folded and the fold text
     * while shown.
     */
    private fun changeUnfoldTextByStatus() {
        unfoldTextView?.let {
            it.text = if (isFold) context.getText(R.string.hx_hangqing_zdfb_expand)
                    else context.getText(R.string.hx_hangqing_zdfb_fold)
        }
    }

    /**
     * Passing null removes every pending message, so this cancels the next scheduled poll and any
     * received result not yet applied.
     */
    private fun stopRequest() {
        timerHandler?.removeCallbacksAndMessages(null)
    }

    fun initTheme() {
        mGraph.setTheme()
    }

    fun initView() {
        mGraph.visibility = View.VISIBLE
        webTitleView.text = context.getString(R.string.hx_hangqing_zdfb_hk_hangqing_statistical_chart_title)
        findViewById<View>(R.id.web_unfold_button)?.apply {
            setOnClickListener {
                // The check runs before the flip, so a click is tracked only when the graph goes
                // from shown to folded.
                if (!isFold) {
                    HqCollectUtils.trackClick("hq_4_2_1_5")
                }
                isFold = !isFold
                changeUnfoldTextByStatus()
                mGraph.visibility = if (isFold) View.GONE else View.VISIBLE
            }

        }
        ivTip?.setOnClickListener {
            HXDialogHelper.getSimpleDialogBuilder()
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.hx_hangqing_zdfb_hk_tip))
                    .setContent(context.getString(R.string.hx_hangqing_zdfb_hk_tip_content))
                    .create(Utils.currentUiManager().getActivity())
                    .show()
        }

        val mainLooper = Looper.getMainLooper()
        // Both polling and result delivery run on this main-looper handler. sendRequest does
        // nothing while it is still null.
        timerHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_REQUEST_DATA -> {
                        makeRequest()
                        // Re-posts the request message (what 0) after the delay, so one
                        // sendRequest keeps polling until stopRequest clears the queue.
                        timerHandler?.sendEmptyMessageDelayed(0, REQUEST_DELAY)
                    }
                    WHAT_RECEIVE_DATA -> {
                        val data = msg.obj
                        // Messages whose obj is not a ZhangDieFenBuBean are ignored.
                        if (data is ZhangDieFenBuBean) {
                            processData(data)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    fun makeRequest() {
        if (PhoneUtils.isNetworkAvailable()) {
            requestData()
        }
    }

    override fun onBackground() {
        super.onBackground()
        stopRequest()
    }

    override fun onForeground() {
        super.onForeground()
        // Each return to the foreground fetches at once and restarts the 30-second loop.
        sendRequest()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initView()
        // The arrow icon of the summary layout is hidden for this component.
        mZhangDieParentLayout.setArrowIconShow(false)
        initTheme()
    }

    private var timerHandler: Handler? = null


    fun processData(zhangDieFenBuBean: ZhangDieFenBuBean) {
        // The graph gets the whole bean, and the summary layout gets the gained, drop and draw
        // counts in that order.
        mGraph.showDistributionData(zhangDieFenBuBean)
        mZhangDieParentLayout.updateZhangDie(zhangDieFenBuBean.gainedDropCount.gainedCount,
                zhangDieFenBuBean.gainedDropCount.dropCount, zhangDieFenBuBean.gainedDropCount.drawCount)

    }

    fun requestData() {
        var url: String
        // The endpoint comes from a string resource.
        context.resources.getString(R.string.hx_hangqing_hk_zdfb_url).apply {
            url = this
        }
        HttpCoreUtil.getString(url, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // Null, failed or empty responses post nothing, so the views keep the last shown
                // data until a later poll succeeds.
                if (response != null && response.isSuccessful && response.body().isNotEmpty()) {
                    try {
                        response.body()?.takeIf { it.isNotEmpty() }?.also {
                            val ds = JSONObject(it)
                            // Only the "data" field of the JSON object is mapped into the model.
                            val dsData = ds.optString("data")
                            val model = GsonUtils.fromJsonToClass(dsData, GangGuZhangDieFenBuModel::class.java)
                            val result = ZhangDieFenBuBean()
                            val gainedDropBean = ZhangDieFenBuBean.GainedDropCountBean()
                            // A message is posted only when Gson yields a model. A null model
                            // leaves the views unchanged.
                            model?.also { data ->
                                gainedDropBean.list = data.getList()
                                gainedDropBean.gainedCount = data.getZhangCount()
                                gainedDropBean.dropCount = data.getDieCount()
                                gainedDropBean.drawCount = data.getCount2Int()
                                result.gainedDropCount = gainedDropBean
                                // The result goes through timerHandler, so the views are updated
                                // on the main looper whichever thread runs this callback.
                                val obtain = Message.obtain()
                                obtain.what = WHAT_RECEIVE_DATA
                                obtain.obj = result
                                timerHandler?.sendMessage(obtain)
                            }
                        }
                    } catch (e: Exception) {
                        // Parse errors are only logged. Polling continues because the rescheduling
                        // happens in the handler, not here.
                        Logger.e(e)
                    }
                }
            }
        })
    }

    /**
     * 发送新的请求
     */
    fun sendRequest() {
        // Handled at once by the handler, which fetches and schedules the next poll.
        timerHandler?.sendEmptyMessage(WHAT_REQUEST_DATA)
    }

    override fun getItemView(context: Context): View {
        // The component serves as its own item view.
        return this
    }
}
