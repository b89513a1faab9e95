/*
 * Classifies order status codes given as strings.
 */
package com.evtanix.component.wt.transaction.common

object StockOrderInfoHelper {

    /**
     * 是否已申报状态
     * */
    fun isReportedStatus(orderStatusType:String):Boolean{
        return when(orderStatusType){
            "2"->true
            else->false
        }
    }

    /**
     * 是否已终止状态
     * */
    fun isFinishedStatus(orderStatusType:String):Boolean{
        // Only "0", "2" and "4" count as not finished. Any other code, including an empty or
        // unknown one, counts as finished.
        return when(orderStatusType){
            "0","2","4"->false
            else->true
        }
    }

    /**
     * 是否已终止状态，已申报也算在内
     * */
    fun isFinishedStatusIncludeReported(orderStatusType:String):Boolean{
        // Since "2" counts as reported, this is false only for "0" and "4": "2" gives true, "4"
        // gives false.
        return isFinishedStatus(orderStatusType) || isReportedStatus(orderStatusType)
    }
}
