/*
 * Describes one executed trade row for the query screens: abstract getters supply the data, while
 * the base class derives the row colour, the market icon and the right-hand display text from
 * them. isTodayQuery, fixed at construction, decides whether that text is the time alone or
 * currency plus date. The companion's empty object implements every getter with blanks or zeros
 * and an empty column-title map.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.plat.android.R

abstract class TradeInfo(
    val isTodayQuery: Boolean//是否当日成交
): IDataBean {

    abstract val orderNo: String
    abstract val market: TradeMarketType

    abstract val stockCode: String

    abstract val stockName: String

    /**
     * 买卖方向
     */
    abstract val action: Action

    abstract val price: Double

    /**
     * 成交数量
     */
    abstract val quantity: Double

    /**
     * 成交金额
     */
    abstract val amount: Double

    abstract val currency: String

    /**
     * 委托状态
     */
    abstract val status: String

    /**
     * 当日查询为时间，非当日查询为 币种+日期
     */
    abstract val time: String

    /**
     * 成交日期
     */
    abstract val tradeDate: String

    /**
     * 文字颜色
     */
    open var textColor: Int? = null

    /**
     * An explicit textColor wins; when it is null, the colour comes from the trade's action.
     */
    fun getRowTextColor() = textColor ?: action.getTextColor()


    /**
     * 右上角小图标
     */
    fun getMarketIconRes(): Int {
        // HGT and SGT map to their vertical icons; any other market, including UNDEFINE, returns
        // 0, which Android treats as no resource.
        return when(market){
            TradeMarketType.HGT -> {
                R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical
            }
            TradeMarketType.SGT -> {
                R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical
            }else -> {
                0
            }
        }
    }

    /**
     * 显示名称（币种/时间）
     */
    fun getDisplayName(): String {
        val rightText: String
        if (isTodayQuery) {//当日成交，显示时间
            rightText = time
        } else {//非当日成交，显示币种+日期
            // Avoids doubling the prefix: currency "HKD" with time "X" gives "HKD X", while the
            // empty row, where both are "", gives "" rather than a lone space.
            rightText = if (time != currency) "${currency} ${time}" else time
        }

        return rightText
    }

    companion object {
        /**
         * Built with isTodayQuery false; textColor stays null, so its row colour comes from
         * Action.getEmpty().
         */
        val empty: TradeInfo = object : TradeInfo(false) {
                override val action: Action
                    get() = Action.getEmpty()

                override val stockName: String
                    get() = ""

                override val status: String
                    get() = ""

                override val time: String
                    get() = ""

                override val stockCode: String
                    get() = ""

                override val currency: String
                    get() = ""

                override val quantity: Double
                    get() = 0.0
                override val orderNo: String
                    get() = ""
                override val market: TradeMarketType
                    get() = TradeMarketType.UNDEFINE

                override val tradeDate: String
                    get() = ""

                override val price: Double
                    get() = 0.0

                override val amount: Double
                    get() = 0.0

                override fun getColumnTitles(): Map<Int, String> = emptyMap()
            }
    }
}
