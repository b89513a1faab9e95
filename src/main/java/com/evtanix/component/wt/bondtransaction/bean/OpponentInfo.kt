/*
 * Holds one counterparty's codes for a bond trade and converts them to and from a JSONObject with
 * short keys. The four display names are body vars, so data class equals, hashCode and copy ignore
 * them while still covering isAdd and timestamp.
 */
package com.evtanix.component.wt.bondtransaction.bean

import android.os.SystemClock
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.uiframework.utils.Log4Lib
import org.json.JSONException
import org.json.JSONObject

/**
 * The timestamp default comes from SystemClock.currentThreadTimeMillis, which is the calling
 * thread's running time, not wall-clock time.
 */
data class OpponentInfo(
    /** 没有传空*/
    val dealerCode: String = "",
    /** 没有传空*/
    val traderCode: String = "",
    /** 没有传空*/
    val transactionCode: String = "",
    val transactionType: String = "",
    val isAdd: Boolean = false,
    val timestamp: Long = SystemClock.currentThreadTimeMillis()
) {

    var traderName: String = ""
    var dealerName: String = ""
    var transactionTypeName: String = ""
    var transactionStatusName: String = ""

    /**
     * The five code and status keys are always written, and the three name keys only when
     * isConvertExtInfo is true.
     */
    fun toJson(isConvertExtInfo: Boolean = false): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("dfjysdm", dealerCode)
            jsonObject.put("dfjyy", traderCode)
            jsonObject.put("dfjyztdm", transactionCode)
            jsonObject.put("dfjyztlx", transactionType)
            jsonObject.put("dfjyztmc", transactionStatusName)

            if (isConvertExtInfo) {
                jsonObject.put("dfjyy_name", traderName)
                jsonObject.put("dfjysdm_name", dealerName)
                jsonObject.put("dfjyztlx_str", transactionTypeName)
            }
        } catch (e: JSONException) {
            Log4Lib.debug(TAG, "OpponentInfoDialogContentViewHolder.toJSONObject error")
            // If a put fails, the object is returned with the keys written so far.
            return jsonObject
        }

        return jsonObject
    }

    /**
     * Non-empty parts are joined by commas in a fixed order; for example, with only the type label
     * "A" and trader code "T1" present, the result is "A,T1". The label comes from
     * transactionType, not from transactionTypeName.
     */
    fun buildDisplayString(): String {
        return listOfNotNull<CharSequence>(
            transactionStatusName.takeIf { it.isNotEmpty() },
            HXUIBondTradingOurInfoHelper.getTypeLabel(transactionType).takeIf { it.isNotEmpty() },
            traderCode.takeIf { it.isNotEmpty() },
            transactionCode.takeIf { it.isNotEmpty() },
            dealerCode.takeIf { it.isNotEmpty() }
        ).joinToString(",")
    }

    companion object {
        private const val TAG = "OpponentInfo"
        fun fromJson(
            jsonObject: JSONObject,
            timeStamp: Long = SystemClock.currentThreadTimeMillis(),
            isConvertExtInfo: Boolean = false,
        ): OpponentInfo {
            // optString gives "" for missing keys, which matches the constructor defaults.
            val dealerCode = jsonObject.optString("dfjysdm")
            val traderCode = jsonObject.optString("dfjyy")
            val transactionCode = jsonObject.optString("dfjyztdm")
            val transactionType = jsonObject.optString("dfjyztlx")

            // isAdd is not read from JSON, so it is always false here.
            return OpponentInfo(
                dealerCode,
                traderCode,
                transactionCode,
                transactionType,
                timestamp = timeStamp
            ).also { opponentInfo ->
                opponentInfo.transactionStatusName = jsonObject.optString("dfjyztmc")
                // 先尝试从"dfjyztlx_str"获取,如果为空则从类型映射获取
                val typeName = jsonObject.optString("dfjyztlx_str")
                // After a toJson(false) round trip "dfjyztlx_str" is absent, so the name falls
                // back to the helper's label.
                opponentInfo.transactionTypeName = if (typeName.isNotEmpty()) {
                    typeName
                } else {
                    // 如果optString为空,使用HXUIBondTradingOurInfoHelper获取
                    HXUIBondTradingOurInfoHelper.getTypeLabel(transactionType)
                }

                // Without the flag, both names stay "".
                if (isConvertExtInfo) {
                    opponentInfo.traderName = jsonObject.optString("dfjyy_name")
                    opponentInfo.dealerName = jsonObject.optString("dfjysdm_name")
                }
            }
        }
    }

    /**
     * 判断是否与另一个OpponentInfo等价(忽略isAdd和timestamp)
     * 即使isAdd或timestamp不同，只要其他字段相同，也认为是等价的
     */
    fun isEquivalentTo(other: OpponentInfo?): Boolean {
        if (other == null) return false
        return this.dealerCode == other.dealerCode &&
                this.traderCode == other.traderCode &&
                this.transactionCode == other.transactionCode &&
                this.transactionType == other.transactionType &&
                this.transactionStatusName == other.transactionStatusName &&
                this.traderName == other.traderName &&
                this.dealerName == other.dealerName &&
                this.transactionTypeName == other.transactionTypeName
    }

}
