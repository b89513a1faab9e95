/*
 * Maps one raw stock record from JSON and turns it into a StockModel. Each field accepts several
 * key spellings. Flags such as type, isKcb and isCyb are strings compared against FLAG_YES.
 * getMarketType takes the market from debtMarketId when type is "1", and otherwise from the board
 * flags and then from keywords in marketName. toStockModel combines that market with the
 * subscription code, a formatted price and the limit text.
 */
package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName
import com.evtanix.component.wt.ipo.Utils

/**
 *  请求数据实体模型
 */
data class QSResponseStockModel(
    //名字
    @SerializedName(value = "mSTOCKNAME", alternate = ["STOCKNAME", "stockname", "STOCK_NAME"])
    val name: String,
    //代码
    @SerializedName(value = "mCODE", alternate = ["CODE", "code", "STOCKCODE"])
    val code: String,
    //发行价格
    @SerializedName(value = "mFXJG", alternate = ["FXJG", "fxjg"])
    val price: String,
    //所属市场
    @SerializedName(value = "mSSDD", alternate = ["SSDD", "ssdd"])
    val marketName: String,
    //申购代码
    @SerializedName(value = "mSGCODE", alternate = ["SGCODE", "sgcode", "SG_CODE"])
    val sgCode: String,
    //万股上限
    @SerializedName(value = "mYGSGSX", alternate = ["YGSGSX", "ygsgsx"])
    val topLimit: String?,
    //创业板
    @SerializedName(value = "mISCYBZCZ", alternate = ["ISCYBZCZ", "iscybzcz"])
    val isCyb: String?,
    //科创板
    @SerializedName(value = "mISKCB", alternate = ["ISKCB", "iskcb"])
    val isKcb: String?,
    //0 普通新股 1 特殊新股 公司债
    @SerializedName(value = "mTYPE", alternate = ["TYPE", "type"])
    val type: String,
    //MARKETID 13、19：上海  35：深圳
    @SerializedName(value = "mMARKETID", alternate = ["MARKETID", "marketid"])
    val debtMarketId: String?,
    @SerializedName(value = "mDISRATE", alternate = ["DISRATE", "disrate"])
    val disRate: String?,

    @SerializedName(value = "mYGDCODE", alternate = ["YGDCODE", "ygdcode"])
    val ygdCode: String?,
    @SerializedName(value = "mSGDATE", alternate = ["SGDATE", "sgdate"])
    val sgDate: String?

) {
    companion object {
        const val FLAG_YES = "1"
        const val FLAG_NO = "0"

    }

    /**
     * Only the exact string "1" marks a special stock or bond; "0" or any other value means an
     * ordinary new stock.
     */
    fun isTypeOne() = FLAG_YES == type

    /**
     * 获取市场类型
     */
    fun getMarketType(): MarketType {
        // For special stocks and bonds, only debtMarketId decides: "19" gives TypeH, while null or
        // an unlisted id gives TypeDefault.
        return if (isTypeOne()) {
            //特殊新股，公司债
            when (debtMarketId) {
                "13", "19" -> MarketType.TypeH
                "35" -> MarketType.TypeS
                else -> MarketType.TypeDefault
            }
        } else {
            // Order matters here. The KCB flag beats the CYB flag, and both beat the name. "深" is
            // tested before "上", so a name containing both gives TypeS. A name without any keyword
            // gives TypeDefault.
            when {
                FLAG_YES == isKcb -> MarketType.TypeK
                FLAG_YES == isCyb -> MarketType.TypeC
                marketName.contains("深") -> MarketType.TypeS
                marketName.contains("北") || marketName.contains("京") -> MarketType.TypeJ
                marketName.contains("沪") || marketName.contains("上") -> MarketType.TypeH
                else -> MarketType.TypeDefault
            }
        }
    }
  
    /**
     * 转换为StockModel
     */
    fun toStockModel(): StockModel {
        // stockCode is filled from sgCode, not code. A null topLimit becomes "- -万", so the limit
        // text is never null.
        return StockModel(
            stockName = name,
            stockCode = sgCode,
            price = Utils.formatPriceWithDot(price),
            topLimitNum = (topLimit ?: "- -") + "万", //万股上限
            isDebt = isTypeOne(),
            marketType = getMarketType(),
            disRate = disRate,
            pzCode = ygdCode,
            sgDate = sgDate
        )
    }
}
