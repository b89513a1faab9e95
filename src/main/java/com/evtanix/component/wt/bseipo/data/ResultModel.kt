/*
 * Maps one subscription result from JSON through Gson SerializedName keys. Each display label (the
 * *_text keys) is paired with its value, alongside the reply message and result code. originalData
 * and isShowReason carry no annotation, so Gson matches them by their property names. The eight
 * label and value fields are private and read through get...Value methods, while the four var
 * fields can still be changed after parsing.
 */
package com.evtanix.component.wt.bseipo.data

import com.google.gson.annotations.SerializedName

/**
 * 申购结果
 */
data class ResultModel(
    /** 字段key */
    @SerializedName("zqmc_text")
    private val stockNameKey: String,
    /** 字段key */
    @SerializedName("zqdm_text")
    private val stockCodeKey: String,
    /** 字段key */
    @SerializedName("price_text")
    private val priceKey: String,
    /** 字段key */
    @SerializedName("amount_text")
    private val quantityKey: String,
    /** 字段value */
    @SerializedName("zqmc")
    private val stockName: String,
    /** 字段value */
    @SerializedName("zqdm")
    private val stockCode: String,
    /** 字段value */
    @SerializedName("price")
    private val price: String,
    /** 字段value */
    @SerializedName("amount")
    private val quantity: String,
    /** 委托回调信息 */
    @SerializedName("Msg")
    var message: String? = null,
    /**
     * 响应结果
     * 3004 申购成功
     * 3005 委托已受理
     */
    @SerializedName("Tipid")
    var resultCode: String? = null,
    /** 委托之后的信息 */
    var originalData: IPOOriginalDataModel? = null,
    /** 条目申购失败原因是否显示 */
    var isShowReason: Boolean = false,
) {

    /**
     * 申购结果:成功，3004
     *
     * @return true:成功 false:失败
     */
    fun isSuccess(): Boolean {
        // Only an exact "3004" counts as success. A "3005", any other code or a null resultCode
        // gives false, so an accepted order is not reported as a success.
        return resultCode == CODE_SUCCESS
    }

    fun getStockNameKeyValue(): String {
        return stockNameKey
    }

    fun getStockCodeKeyValue(): String {
        return stockCodeKey
    }

    fun getPriceKeyValue(): String {
        return priceKey
    }

    fun getQuantityKeyValue(): String {
        return quantityKey
    }

    fun getStockNameValue(): String {
        return stockName
    }

    fun getStockCodeValue(): String {
        return stockCode
    }

    fun getPriceValue(): String {
        return price
    }

    fun getQuantityValue(): String {
        return quantity
    }

    companion object {
        /** 委托成功 */
        const val CODE_SUCCESS = "3004"
        /** 委托已受理 */
        const val CODE_ACCEPTED = "3005"
    }

}
