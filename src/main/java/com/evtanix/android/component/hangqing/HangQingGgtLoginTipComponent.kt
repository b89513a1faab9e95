/*
 * A host component that decides, each time it comes to the foreground, whether to show the
 * embedded HangQingGgtLoginTip. parseRuntimeParam keeps the stock passed in, and
 * onPageFinishInflate looks up the tip view. onForeground checks the stock's market before running
 * the show-or-hide logic. onPageFinishInflate must run before onForeground, because the tip field
 * is lateinit. Closing the tip saves the current time, so isClickCloseToday keeps it hidden for
 * the rest of that day.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.evtanix.android.ui.Component
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import java.util.Date

class HangQingGgtLoginTipComponent (context: Context, attrs: AttributeSet) : RelativeLayout(context,
    attrs), Component {
    lateinit var viewHangQingGgtLoginTip : HangQingGgtLoginTip
    var stockInfo : EQBasicStockInfo? = null
    override fun onPageFinishInflate(hxuiController: HXUIController) {
        viewHangQingGgtLoginTip = findViewById(R.id.view_hangqing_ggt_login_tip)
    }

    /**
     * A null param or a value that is not an EQBasicStockInfo is ignored, and the earlier
     * stockInfo stays in place.
     */
    override fun parseRuntimeParam(param: EQParam?) {
        if(param != null){
            val value = param.value
            if(value is EQBasicStockInfo){
                stockInfo = value
            }
        }
    }

    override fun unlock() {
    }

    /**
     * With no stock, no market, or a market that fails both checks, visibility is left as it was.
     */
    override fun onForeground() {
        stockInfo?.let {
            it.mMarket?.let { mk ->
                if(StockMarketUtils.isMarket73(mk) || StockMarketUtils.isMarket153OrT0(mk)){
                    handleGgtLoginTip()
                }
            }
        }
    }

    private fun handleGgtLoginTip() {
        if (viewHangQingGgtLoginTip.isNeedShowTip() ) { //显示条件：1、未登录 ；2、没有level2权限 ； 3、A股用户
            if (!viewHangQingGgtLoginTip.isClickCloseToday) { //今天没有点击过X
                visibility = View.VISIBLE
                // The close listener is installed only on the path that shows the tip; every other
                // path falls through to GONE.
                viewHangQingGgtLoginTip.closeListener = object : CloseClickListener {
                    override fun onCloseClick() {
                        HQSPConfig.saveLong(
                            context,
                            "_sp_login_record_state",
                            "show_ggt_login_tip",
                            Date().time
                        )
                        visibility = View.GONE
                    }
                }
                return
            }
        }
        visibility = View.GONE
    }

    override fun lock() {
    }


    override fun onActivity() {
    }

    override fun onBackground() {
    }

    override fun onRemove() {
    }

    override fun OnNotifyProcess(url: String?): Int {
        return 0
    }
}
