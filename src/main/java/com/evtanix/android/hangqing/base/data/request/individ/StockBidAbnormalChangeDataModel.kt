/*
 * Declares a class with no properties or members, so its instances carry no data.
 */
package com.evtanix.android.hangqing.base.data.request.individ

class StockBidAbnormalChangeDataModel
