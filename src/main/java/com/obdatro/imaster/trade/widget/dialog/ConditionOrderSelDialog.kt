/*
 * Bottom-sheet dialog that lets the user pick a condition-order type, then opens the matching web
 * page through the browser service. initView binds the option rows and shows the normal/credit tab
 * row only when the account has a credit fund id. In init, the starting tab is chosen from the
 * login state. onClick stores path, bid and mod for the chosen option, and goConditionOrderWeb
 * turns those fields plus tradeData into a URL. setStockData must be called before an option is
 * tapped, or nothing opens.
 */
package com.obdatro.imaster.trade.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdatro.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.R
import com.obdatro.imaster.am.Constants
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.trade.TradeBean
import com.obdatro.imaster.trade.widget.ConditionOrderLayout
import com.obdatro.imaster.utils.AccountInfoUtil

class ConditionOrderSelDialog(context: Context) : SimpleBottomDialog(context), View.OnClickListener {

        /**
         * Set by onClick and passed into the URL by goConditionOrderWeb; a null value is written
         * as an empty string.
         */
        var bid :Int? = null
        var mod: Int? = null
        var tradeData : TradeBean? = null
        private lateinit var clPricing: ConditionOrderLayout
        private lateinit var clTakeProfit: ConditionOrderLayout
        private lateinit var clCorrection: ConditionOrderLayout
        private lateinit var btnMore: Button
        private lateinit var llItem: LinearLayout
        private lateinit var clNormal: ConstraintLayout
        private lateinit var tvNormal: TextView
        private lateinit var vNormal: View
        private lateinit var clCredit: ConstraintLayout
        private lateinit var tvCredit: TextView
        private lateinit var vCredit: View

        /**
         * True selects the normal tab; false makes goConditionOrderWeb append the credit
         * trade-type flag to the URL.
         */
        private var isNormal :Boolean = true

        var type :Int = TYPE_SELL
        var path :String = ""
        var stockCode :String = ""
        var stockType :String = ""
        var stockName :String = ""

        // The type argument is accepted but not used.
        constructor(context: Context, type: Int) : this(context)

        init{
            window?.let {
                val param = it.attributes
                param.width = ViewGroup.LayoutParams.MATCH_PARENT
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.setGravity(Gravity.BOTTOM)
                it.attributes = param
            }
            // The credit fund id counts as present only if it is non-empty and not the literal
            // text "null". The credit tab starts active only when the capital account is not
            // logged in and the credit account is.
            if ( !TextUtils.isEmpty(AccountInfoUtil.getCreditFundId(context)) && "null" != AccountInfoUtil.getCreditFundId(context)){
                isNormal = if (!AccountInfoUtil.isCapitalLogin(context) && AccountInfoUtil.isCreditFundlLogin(context)) false else  true
                selectItem()
                Log.d("SelectItem","init isNormal set to " + isNormal)
            }
        }
        companion object {
            val BID_FIXED_PRICE_BUY = 0
            val TYPE_SELL = 1
            val TYPE_ALL = 2

            val PATH_FIXED_PRICE_BUY = "fixed-price-buy"      //定价买入
            val PATH_FIXED_PRICE_SELL = "fixed-price-sell"    //定价卖出

            val BID_FIXED_PRICE_SELL = 1

            val PATH_REBOUND_BUY = "rebound-buy"      //锁盈锁亏
            val BID_REBOUND_BUY = 2
            val BID_REBOUND_SELL = 3

            val PATH_END_PROFIT_LOSS = "end-profit-loss"  //尾盘定价
            val BID_END_PROFIT_LOSS = 4

            val PATH_ORDER_GRID = "order-grid"    //网格交易
            val BID_ORDER_GRID = 5

            val PATH_DAILY_RISE_FALL = "daily-rise-fall"  //每日止盈止损
            val BID_DAILY_RISE_FALL = 6

            val PATH_ETF_FIXED_INVEST = "etf-fixed-invest"    //etf定投
            val BID_ETF_FIXED_INVEST = 9

            val PATH_TIME_CONDITION_SHEET = "time-condition-sheet"    //定时下单
            val BID_TIME_CONDITION_SHEET = 16

            val PATH_MY_NDRR = "my-ndrr"    //我的(网格、每日、定时）

            /**
             * Maps TradeBean.exchangeType to the two-character code used as the last URL argument,
             * e.g. "S" gives "03" and "2" gives "10". A key that is not listed yields null, which
             * the URL builder turns into an empty string.
             */
            val stockTypeMap : Map<String, String> = mutableMapOf(
                    "0" to "00","1" to "01", "S" to "03",
                    "2" to "10", "3" to "11", "G" to "13",
                    "6" to "30", "10" to "10", "00" to "00"
            )
        }

        override fun getLayoutId(): Int {
            return R.layout.trade_dialog_condition_order_sel
        }

        override fun initView() {
            super.initView()
            clPricing = rootView.findViewById(R.id.cl_pricing)
            clTakeProfit = rootView.findViewById(R.id.cl_takeprofit_stoplosses)
            clCorrection = rootView.findViewById(R.id.cl_correction)
            btnMore = rootView.findViewById(R.id.btn_more)
            llItem = rootView.findViewById(R.id.ll_condition_item)
            clNormal = rootView.findViewById(R.id.cl_condition_normal)
            tvNormal = rootView.findViewById(R.id.tv_condition_normal)
            vNormal = rootView.findViewById(R.id.v_condition_normal)
            clCredit = rootView.findViewById(R.id.cl_condition_credit)
            tvCredit = rootView.findViewById(R.id.tv_condition_credit)
            vCredit = rootView.findViewById(R.id.v_condition_credit)
            clPricing.setOnClickListener(this)
            clTakeProfit.setOnClickListener(this)
            clCorrection.setOnClickListener(this)
            btnMore.setOnClickListener(this)
            clNormal.setOnClickListener(this)
            clCredit.setOnClickListener(this)
            // The tab row starts hidden and is shown only under the same credit-fund-id check that
            // init uses.
            llItem.visibility = View.GONE
            if ( !TextUtils.isEmpty(AccountInfoUtil.getCreditFundId(context)) && "null" != AccountInfoUtil.getCreditFundId(context)){
                llItem.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            // Each of the three option rows sets path, bid and mod (mod is always 2). btn_more
            // sets nothing and falls through to open the home page. The two tab rows return early,
            // so the dialog stays open while the user switches tabs.
            when(v?.id){
                R.id.cl_pricing -> {//定价卖出
                    path = PATH_FIXED_PRICE_SELL
                    bid = BID_FIXED_PRICE_SELL
                    mod = 2
                }
                R.id.cl_takeprofit_stoplosses -> {//尾盘定价
                    path = PATH_END_PROFIT_LOSS
                    bid = BID_END_PROFIT_LOSS
                    mod = 2
                }
                R.id.cl_correction -> {//锁盈锁亏
                    path = PATH_REBOUND_BUY
                    bid = BID_REBOUND_SELL
                    mod = 2
                }
                R.id.cl_condition_normal -> {
                    isNormal = true
                    selectItem()
                    return
                }
                R.id.cl_condition_credit -> {
                    isNormal = false
                    selectItem()
                    return
                }
            }
            // The page is picked by whether btn_more was tapped. The dialog is dismissed even when
            // goConditionOrderWeb opens nothing because tradeData is null.
            goConditionOrderWeb(v?.id == R.id.btn_more)
            dismiss()
        }

        /**
         * Colours the active tab's label golden and the other grey, and shows the underline view
         * only under the active tab. INVISIBLE keeps the hidden underline's space, so the layout
         * does not shift.
         */
        private fun selectItem(){
            Log.d("SelectItem","isNormal set to " + isNormal)
            if (isNormal) {
                tvNormal.setTextColor(context.getColor(R.color.color_golden_e8ab79))
                tvCredit.setTextColor(context.getColor(R.color.color_black_8c8c8c))
                vNormal.visibility = View.VISIBLE
                vCredit.visibility = View.INVISIBLE
            } else {
                tvNormal.setTextColor(context.getColor(R.color.color_black_8c8c8c))
                tvCredit.setTextColor(context.getColor(R.color.color_golden_e8ab79))
                vNormal.visibility = View.INVISIBLE
                vCredit.visibility = View.VISIBLE
            }
        }

        private fun goConditionOrderWeb(allMore: Boolean) {
            // Without stock data from setStockData, no page is opened.
            if (tradeData != null){
                var conditionUrl = if(allMore){
                    EnvironmentConfig.getConditionOrderUrl() + "home?ch=hy"
                } else{
                     // Fills Constants.CONDITION_ORDER_URL with path, bid, mod, stock code and
                     // mapped exchange type, in that order. For example, tapping cl_pricing for a
                     // stock whose exchangeType is "1" passes "fixed-price-sell", 1, 2, the code
                     // and "01". A missing code or exchange type is passed as an empty string.
                     String.format(Constants.CONDITION_ORDER_URL, path,
                             bid ?: "", mod ?: "", tradeData?.stockCode
                             ?: "", (if (!TextUtils.isEmpty(tradeData?.exchangeType))  stockTypeMap[tradeData?.exchangeType] else "") ?: "" )
                }

                Log.d("SelectItem","isNormal in goConditionOrderWeb: " + isNormal)
                // The credit flag is added with "&" after whichever URL was built above.
                if (!isNormal){
                    conditionUrl = "$conditionUrl&trdtype=credit"
                }

                // If no IBrowserPage implementation is found, the safe call skips opening the
                // page.
                AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.openHideBarWeb(context, conditionUrl)

            }
        }

        /**
         * Keeps the bean whose stockCode and exchangeType feed the URL.
         */
        fun setStockData(tradeBean : TradeBean) {
            tradeData = tradeBean
        }
}
