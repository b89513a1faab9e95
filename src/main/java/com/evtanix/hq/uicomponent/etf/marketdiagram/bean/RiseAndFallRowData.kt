/*
 * Gson target for the combined response. Its two named JSON sections map to the distribution and
 * momentum objects, and either one stays null when absent.
 */
package com.evtanix.hq.uicomponent.etf.marketdiagram.bean

import com.google.gson.annotations.SerializedName

/**
 * 从接口返回的涨跌数据,包含涨跌分布[DistributionStatist]和涨跌动量[RiseFallStatist]
 */
class RiseAndFallRowData {

    /**
     * 涨跌分布
     */
    @SerializedName("zdfb_qjfb")
    var distributionStatist: DistributionStatist? = null
        private set

    /**
     * 涨跌动量
     */
    @SerializedName("zdfb_szxd")
    var riseFallStatist: RiseFallStatist? = null
        private set
}
