/*
 * Event that carries one market quote as display strings, with "--" defaults for the price limits.
 */
package com.avoscloud.leanchatlib.event

data class UpdateMarketDataEvent(
    val market:String,
    val code:String,
    val nowStr:String,
    val upStr:String,
    val percentStr:String,
    val limitUp:String="--",    //涨停
    val limitDown:String="--",  //跌停
    val yesterdayPrice:Double=0.0 //昨收
) {

}
