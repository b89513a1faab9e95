/*
 * Describes a parsed struct table of IPO issue rows as an abstract list of items whose getters are
 * bound to numeric field ids through StructData. create wraps a StuffTableStruct in
 * IssueTableInfoImpl. Each item converts itself into an IPOOriginalDataModel. Null strings become
 * "--". industry and issuePrice are rounded to the decimal places in decimalPattern. Issue way and
 * purchase flag go through IssueWay.fromName and PurchaseFlag.fromCode.
 */
package com.evtanix.component.wt.bseipo.oem.data

import com.evtanix.component.wt.bseipo.data.IPOOriginalDataModel
import com.evtanix.component.wt.bseipo.data.IssueWay
import com.evtanix.component.wt.bseipo.data.PurchaseFlag
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import java.util.Locale
import kotlin.jvm.JvmStatic

abstract class IssueTableInfo {
    abstract val items: List<IssueItemInfo>

    abstract class IssueItemInfo {
        // Placeholder shown for a missing value; it also covers a null that formatWithScale
        // returns.
        fun String?.nullToDash(): String {
            return this ?: "--"
        }

        @get:StructData(2102)
        abstract val stockCode: String

        @get:StructData(2103)
        abstract val stockName: String

        @get:StructData(2922)
        abstract val totalShares: String

        @get:StructData(2923)
        abstract val serialNo: String

        @get:StructData(2126)
        abstract val industry: String

        @get:StructData(2105)
        abstract val quantity: String

        @get:StructData(2935)
        abstract val market: String

        @get:StructData(2934)
        abstract val issuePrice: String

        @get:StructData(2224)
        abstract val purchaseDate: String

        @get:StructData(2223)
        abstract val listingDate: String

        @get:StructData(2108)
        abstract val amount: String

        @get:StructData(3990)
        abstract val wayCode: String

        // This is nullable. A null pattern leaves industry and issuePrice exactly as received.
        @get:StructData(2628)
        abstract val decimalPattern: String?

        @get:StructData(2946)
        abstract val issueCount: String

        @get:StructData(2247)
        abstract val limit: String

        @get:StructData(2222)
        abstract val status: String

        /**
         * 目前这里的industry，issuePrice需要根据IPODecimalPlace来判断小数位数处理
         * @param source 要处理的数字
         * @return 返回洗好的数字(+String) 无法处理的原样返回，
         */
        fun formatWithScale(source: String?): String? {
            // A null source stays null here and is turned into "--" by nullToDash in
            // toOriginalDataModel.
            if (source == null) {
                return null
            }
            // Text that does not parse as a number, such as "--" or an empty string, is returned
            // unchanged.
            val placeSource = source.toDoubleOrNull() ?: return source
            val double = placeSource.toDouble()
            return decimalPattern?.let {
                // The decimal count is the number of characters after the first dot in the
                // pattern. For example, pattern "0.00" gives dotIndex 1 and length 4, so decLength
                // is 2, and source "12.5" becomes "12.50".
                val dotIndex = it.indexOf(".")
                // A pattern with no dot, such as "100", or one ending in a dot, such as "0.",
                // leaves the source as it came in.
                if (dotIndex < 0 || dotIndex >= it.length - 1) {
                    source
                } else {
                    val decLength = it.length - dotIndex - 1
                    "%.${decLength}f".format(Locale.CHINA, double)
                }
            } ?: source
        }

        // This mapping alone decides which struct field fills each model parameter; the names do
        // not line up, so trace a value here rather than by its property name. priceUnit receives
        // decimalPattern as is and may be null.
        fun toOriginalDataModel(): IPOOriginalDataModel {
            return IPOOriginalDataModel(
                issueCode = stockCode.nullToDash(),
                stockCode = listingDate.nullToDash(),
                stockName = stockName.nullToDash(),
                issueStatus = market.nullToDash(),
                issueTotalQuantity = limit.nullToDash(),
                startDate = totalShares.nullToDash(),
                endDate = serialNo.nullToDash(),
                lowestPrice = formatWithScale(industry).nullToDash(),
                highestPrice = formatWithScale(issuePrice).nullToDash(),
                lowestQuantity = purchaseDate.nullToDash(),
                highestQuantity = issueCount.nullToDash(),
                tradeMarket = amount.nullToDash(),
                issueWay = IssueWay.fromName(wayCode),
                purchaseFlag = PurchaseFlag.fromCode(quantity),
                priceUnit = decimalPattern,
                quantityUnit = status
            )
        }
    }

    companion object {

        @JvmStatic
        fun create(structData: StuffTableStruct): IssueTableInfo {
            // JvmStatic exposes create to Java as a static method on IssueTableInfo.
            return IssueTableInfoImpl(structData)
        }
    }
}
