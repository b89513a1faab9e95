/*
 * Holds one tenderer row for the tender list, adding offer fields to BasicStockBean and making the
 * object Parcelable. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.obdatro.imaster.trade.tenderOffer

import android.os.Parcel
import android.os.Parcelable

import com.jalvirex.aqf.bean.BasicStockBean

// 收购人列表信息
class TenderPersonData : BasicStockBean {
    //收购人名称
    var tenderPerson = ""

    //收购人代码
    var tenderCode = ""

    //要约价格
    var tenderPrice = ""

    //要约开始日期
    var tenderSDate = ""

    //要约结束日期
    var tenderEDate = ""


    // 排序序号
    var tenderIndex = 0
    constructor() : super()

    /**
     * Null strings read back become empty strings, so these non-null properties keep their type;
     * any change to this order must be mirrored in writeToParcel.
     */
    constructor(parcel: Parcel) : super() {
        name = parcel.readString()
        code = parcel.readString()
        tenderIndex = parcel.readInt()
        tenderPerson = parcel.readString() ?: ""
        tenderCode = parcel.readString() ?: ""
        tenderPrice = parcel.readString() ?: ""
        tenderSDate = parcel.readString() ?: ""
        tenderEDate = parcel.readString() ?: ""
    }

    /**
     * market is not written here, so it does not survive a round trip through a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(tenderIndex)
        dest.writeString(tenderPerson)
        dest.writeString(tenderCode)
        dest.writeString(tenderPrice)
        dest.writeString(tenderSDate)
        dest.writeString(tenderEDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TenderPersonData> = object : Parcelable.Creator<TenderPersonData> {
            override fun createFromParcel(parcel: Parcel): TenderPersonData {
                return TenderPersonData(parcel)
            }

            override fun newArray(size: Int): Array<TenderPersonData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
