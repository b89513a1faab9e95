/*
 * Shows the KCB index page: a sort list, an intraday value bar and a DXJL bar, with view lookups
 * done lazily after inflation. Foreground and background calls send tracking events and start or
 * stop the DXJL request when the is_dxjl_support_kcb resource allows it. Curve data callbacks hide
 * or show the index area and its divider depending on whether the response carries a message.
 */
package com.evtanix.android.component.hq.kcb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.curve.data.CurveDataBean
import com.evtanix.android.component.curve.view.CurveUnit
import com.evtanix.android.component.curve.view.CurveView
import com.evtanix.android.component.hq.BaseSortListComponentPage
import com.evtanix.android.component.hq.DxjlValueBar
import com.evtanix.android.component.hq.curvecard.FenshiValueBar
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.plat.android.R

class KCBPage(context: Context?, attrs: AttributeSet?) : BaseSortListComponentPage(context, attrs), CurveView.OnCurveViewClickListener, CurveUnit.DataListener {

    //代表科创板指数
    override val mStockInfo: EQBasicStockInfo = KCBZStockInfoManager.getInstance().stockInfo

    //分时层管理
    private val fenshiValueBar by lazy {findViewById<FenshiValueBar>(R.id.kcb_fenshi_value_bar)}

    private val dxjlValueBar by lazy {findViewById<DxjlValueBar>(R.id.dxjl_layer)}

    //指数信息+分时层
    private val indexFenShiArea by lazy { findViewById<LinearLayout>(R.id.ll_kcb_index_area) }
    private val divider by lazy { findViewById<View>(R.id.stock_list_divider) }

    // 上次分时layer显示的message
    private var lastMessageText: String? = "null"

    override fun onFinishInflate() {
        super.onFinishInflate()
        initSortListComponent()
    }

    override fun initSortListComponent() {
        sortListComponent = findViewById<KCBStockSortListComponent>(R.id.kcb_stock_list_layout)
    }

    override fun initTheme() {
        setBackgroundColor(ThemeManager.getColor(context, R.color.content_bg))
        sortListComponent.initTheme()
        fenshiValueBar.initTheme()
    }

    override fun onForeground() {
        //A股大盘科创板-打开
        HqCollectUtils.trackPageWithName("page_open", "hangqing_dapan_kechuangban", "行情-大盘-科创板")
        super.onForeground()
        // The same boolean resource gates the stop call in onBackground, so a request is stopped
        // only in a build where it could have been started.
        if (context.resources.getBoolean(R.bool.is_dxjl_support_kcb)) {
            dxjlValueBar.visibility = View.VISIBLE
            dxjlValueBar.reqDxjlData(32)
        } else {
            dxjlValueBar.visibility = View.GONE
        }
    }

    /**
     * Does not call super.onBackground; instead it stops the value bar, the DXJL request and the
     * sort list one by one.
     */
    override fun onBackground() {
        //A股大盘科创板-关闭
        HqCollectUtils.trackPageWithName("page_close", "hangqing_dapan_kechuangban", "行情-大盘-科创板")

        fenshiValueBar.onBackground()

        if (context.resources.getBoolean(R.bool.is_dxjl_support_kcb)) {
            dxjlValueBar.stopDxjlData()
        }
        sortListComponent.onBackground()
    }

    private fun setIndexFenShiAreaVisibility(visibility: Int) {
        // Each view is written only when its current visibility differs, so repeated calls with
        // the same value leave the views untouched.
        if (divider.visibility != visibility) {
            divider.visibility = visibility
        }
        if (indexFenShiArea.visibility != visibility) {
            indexFenShiArea.visibility = visibility
        }
    }

    override fun onReceiveData(curveDataBean: CurveDataBean) {
        val response = curveDataBean.responseMessage

        var responseMsg: String? = null
        response?.let {
            responseMsg = it.responseMsg
        }

        // Cached data never changes the layout, and a message equal to the last one is skipped.
        // For example, responses "A", "A", then null hide the area once on the first "A", ignore
        // the second, and show it again on null.
        if ((lastMessageText != responseMsg) && !curveDataBean.isCacheData) {
            if (responseMsg != null) {
                setIndexFenShiAreaVisibility(GONE)
            } else {
                setIndexFenShiAreaVisibility(VISIBLE)
            }
            lastMessageText = responseMsg
        }
    }
}
