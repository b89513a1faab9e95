/*
 * Holds one time-sharing express item parsed from JSON by Gson, then converts it into the
 * FenShiExpressData form. Gson fills the constructor properties through the @SerializedName keys.
 * toFenShiExpressData then copies a subset of them onto a new FenShiExpressData object.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the JSON key in its annotation, not to its Kotlin name, so
 * renaming a property is safe but changing a key string breaks parsing, e.g. "catename" fills
 * categoryName and "etime" fills endTime.
 */
data class FenShiExPressDataV2(
    @SerializedName("date")
    val date: String, 
    @SerializedName("stime")
    val stime: String,
    @SerializedName("isvalid")
    val isValid: String, 
    @SerializedName("business_key")
    val businessKey: String, 
    @SerializedName("title")
    val title: String, 
    @SerializedName("content")
    val content: String, 
    @SerializedName("ctime")
    val ctime: String, 
    @SerializedName("id")
    val id: String,
    @SerializedName("stock")
    val stock: String, 
    @SerializedName("disclaimer")
    val disclaimer: String, 
    @SerializedName("catename")
    val categoryName: String,
    @SerializedName("notice")
    val notice: String, 
    @SerializedName("cate")
    val category: String, 
    @SerializedName("stock_name")
    val stockName: String,
    @SerializedName("unique_key")
    val uniqueKey: String, 
    @SerializedName("query")
    val query: String, 
    @SerializedName("market_id")
    val marketId: String, 
    @SerializedName("notice_start_time")
    val noticeStartTime: String, 
    @SerializedName("url")
    val url: String,
    @SerializedName("market_name")
    val marketName: String, 
    @SerializedName("notice_end_time")
    val noticeEndTime: String, 
    @SerializedName("disclaimer_txt")
    val disclaimerText: String,
    @SerializedName("etime")
    val endTime: String, 
    @SerializedName("button_icon")
    val buttonIcon: String, 
    @SerializedName("button_text")
    val buttonText: String, 
    @SerializedName("jump_type")
    val jumpType: String, 
    @SerializedName("desc")
    val description: String
) {
    
    // Copies 20 of the 27 properties; isValid, businessKey, uniqueKey, marketId, marketName,
    // disclaimerText and endTime are not carried over.
    fun toFenShiExpressData(): FenShiExpressData {
        // Inside apply, bare names such as id resolve to the new FenShiExpressData, so each source
        // value needs the this@FenShiExPressDataV2 label; without it a field would be assigned to
        // itself.
        return FenShiExpressData().apply {
            this.id = this@FenShiExPressDataV2.id
            this.stock = this@FenShiExPressDataV2.stock
            this.stockName = this@FenShiExPressDataV2.stockName
            // The renamed properties map back to the short target names: category to cate here,
            // categoryName to catename next.
            this.cate = this@FenShiExPressDataV2.category
            this.catename = this@FenShiExPressDataV2.categoryName
            this.title = this@FenShiExPressDataV2.title
            this.content = this@FenShiExPressDataV2.content
            this.stime = this@FenShiExPressDataV2.stime
            this.ctime = this@FenShiExPressDataV2.ctime
            // The description property, read from the "desc" key, goes back into the target's
            // desc.
            this.desc = this@FenShiExPressDataV2.description
            this.jumpType = this@FenShiExPressDataV2.jumpType
            this.url = this@FenShiExPressDataV2.url
            this.date = this@FenShiExPressDataV2.date
            this.notice = this@FenShiExPressDataV2.notice
            this.noticeStartTime = this@FenShiExPressDataV2.noticeStartTime
            this.noticeEndTime = this@FenShiExPressDataV2.noticeEndTime
            this.buttonIcon = this@FenShiExPressDataV2.buttonIcon
            this.buttonText = this@FenShiExPressDataV2.buttonText
            this.query = this@FenShiExPressDataV2.query
            this.disclaimer = this@FenShiExPressDataV2.disclaimer
        }
    }
}
