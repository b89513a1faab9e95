/*
 * Input for PreViewFenshiView.updateData: fenshi data and color, and price and rising texts with
 * their colors.
 */
package com.evtanix.hquiwidget.previewfenshi

data class PreViewFenshiBean(
    val fenshiData: SelfStockFenshiCacheData,
    val feshiColor:Int,
    val price:String,
    val priceColor:Int,
    val rising:String,
    val risingColor:Int,
    val rTextColor:Int
)
