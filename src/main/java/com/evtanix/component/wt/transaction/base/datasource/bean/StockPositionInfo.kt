/*
 * Holds one stock position as mutable fields that default to empty strings, NaN numbers and false,
 * and passes it between Android components as a Parcelable. Four setters mirror a value into a
 * second field: setting profit, profitRatio, marketValue or costPrice also sets profitValue,
 * positionRatio, positionValue or averageCost. The parcel constructor and writeToParcel must list
 * the same fields in the same order. The companion serves as CREATOR and also offers an extension
 * that builds an instance from a PositionInfo.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import android.os.Parcel
import android.os.Parcelable
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.capital.model.PositionInfo

/**
 *  股票持仓信息
 */
class StockPositionInfo() : Parcelable {
    var stockCode: String = ""         /*股票代码*/
    var stockName: String = ""         /*股票名称*/
    var marketType: TradeMarketType = TradeMarketType.UNDEFINE
    /**
     * NaN marks a number that was never set. Arithmetic with it stays NaN, and ordered comparisons
     * with it are false.
     */
    var holdQuantity = Double.NaN   /*持仓数量*/
    var availableQuantity =  Double.NaN /*可用股份*/
    var latestPrice =  Double.NaN    /*最新价格*/
    var dailyProfit =  Double.NaN      /*当日盈亏*/
    var profit = Double.NaN     /*持仓盈亏*/
        set(value) {
            field = value
            profitValue = value
        }
    var profitRatio = Double.NaN   /*持仓盈亏比例*/
        set(value) {
            field = value
            positionRatio = value
        }
    var marketValue = Double.NaN    /*市值*/
        set(value) {
            field = value
            positionValue = value
        }
    var costPrice =  Double.NaN    /*摊薄成本价*/
        set(value) {
            field = value
            averageCost = value
        }


        var dealCode:  String = ""               /*交易代码*/
        var exchangeCode: String = ""        /*交易所编号*/
        var accountName: String = ""        /*账户名称*/
        var exchangeName: String=""        /*交易所名称*/
        var profitValue: Double=Double.NaN                /*盈亏*/
        var positionValue: Double=Double.NaN            /*持仓市值*/
        var averageCost: Double= Double.NaN                /*摊薄成本*/
        var positionRatio: Double=Double.NaN             /*仓位占比*/
        var frozenQuantity: Double=Double.NaN              /*冻结数量*/
        var closePrice: Double=Double.NaN              /*收盘价*/
        var openPrice: Double=Double.NaN                 /*开盘价*/
        var selected: Boolean=false    /*是否选中*/

    /**
     * Reads in exactly the order writeToParcel writes, and a null string read becomes "".
     * marketType, profit, profitRatio, marketValue and costPrice are not in the parcel, so after a
     * round trip they hold their defaults. profitValue, positionValue, averageCost and
     * positionRatio keep their values.
     */
    constructor(parcel: Parcel) : this() {
        stockCode = parcel.readString() ?: ""
        stockName = parcel.readString() ?: ""
        holdQuantity = parcel.readDouble()
        availableQuantity = parcel.readDouble()
        latestPrice = parcel.readDouble()
        dailyProfit = parcel.readDouble()
        dealCode = parcel.readString() ?: ""
        exchangeCode = parcel.readString() ?: ""
        accountName = parcel.readString() ?: ""
        exchangeName = parcel.readString() ?: ""
        profitValue = parcel.readDouble()
        positionValue = parcel.readDouble()
        averageCost = parcel.readDouble()
        positionRatio = parcel.readDouble()
        frozenQuantity = parcel.readDouble()
        closePrice = parcel.readDouble()
        openPrice = parcel.readDouble()
        // selected travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        selected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockCode)
        parcel.writeString(stockName)
        parcel.writeDouble(holdQuantity)
        parcel.writeDouble(availableQuantity)
        parcel.writeDouble(latestPrice)
        parcel.writeDouble(dailyProfit)
        parcel.writeString(dealCode)
        parcel.writeString(exchangeCode)
        parcel.writeString(accountName)
        parcel.writeString(exchangeName)
        parcel.writeDouble(profitValue)
        parcel.writeDouble(positionValue)
        parcel.writeDouble(averageCost)
        parcel.writeDouble(positionRatio)
        parcel.writeDouble(frozenQuantity)
        parcel.writeDouble(closePrice)
        parcel.writeDouble(openPrice)
        parcel.writeByte(if (selected) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object  CREATOR : Parcelable.Creator<StockPositionInfo> {
        override fun createFromParcel(parcel: Parcel): StockPositionInfo {
            return StockPositionInfo(parcel)
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<StockPositionInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Extension on PositionInfo, callable where the companion's members are in scope. It
         * assigns profitValue, positionValue, averageCost and positionRatio directly, so the
         * mirroring setters never run. As a result profit, profitRatio, marketValue and costPrice
         * stay NaN, and marketType stays UNDEFINE.
         */
        fun PositionInfo.fromPositionInfo(): StockPositionInfo {
            return StockPositionInfo().apply {
                // The label selects the PositionInfo's property. A plain stockCode inside apply
                // would mean the new object's own property.
                stockCode = this@fromPositionInfo.stockCode
                stockName=this@fromPositionInfo.stockName
                holdQuantity = this@fromPositionInfo.dailyChange2
                availableQuantity = this@fromPositionInfo.lossValue
                latestPrice = this@fromPositionInfo.marketPrice
                dailyProfit = this@fromPositionInfo.averageCost
                dealCode = this@fromPositionInfo.symbolCode
                exchangeCode = this@fromPositionInfo.accountNo
                accountName = this@fromPositionInfo.tradeTag
                exchangeName = this@fromPositionInfo.accountType
                profitValue = this@fromPositionInfo.positionQty
                positionValue = this@fromPositionInfo.prevClose
                averageCost =this@fromPositionInfo.lastValue
                positionRatio =this@fromPositionInfo.todayAvailable
                frozenQuantity =this@fromPositionInfo.floatingProfit
                closePrice =this@fromPositionInfo.holdRatio
                openPrice =this@fromPositionInfo.dailyChange
                selected =this@fromPositionInfo.selected
            }
        }
    }
}
