/*
 * Adapts one page of an HXQ list response to StockAdapterCompat. Row positions come from the
 * response's rowStart and item count. Each cell value comes from looking up one of the bean's ids
 * in an HXQStockSnap item. setData also fills the code, name and market id lists from the same
 * items, which are cast to HXQStockSnap.
 */
package com.evtanix.hq.uicomponent.stocklist.element

import android.content.Context
import android.graphics.Color
import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.bean.HXQValue
import com.evtanix.hq.uicomponent.stocklist.StockAdapterCompat
import com.evtanix.lib.utils.data.List

class StockAdapterWithHXQ(context: Context) : StockAdapterCompat<StockAdapterWithHXQBean>() {
    init {
        mContext = context
    }

    override fun getColumnType(): IntArray? = mData.columnType

    override fun getStartRow(): Int = mData.listResponse.rowStart

    override fun getLastIndex(): Int {
        // For example, rowStart 20 with 10 items gives 29, and an empty page gives rowStart minus
        // 1.
        return mData.listResponse.rowStart + mData.listResponse.items.size - 1
    }

    override fun getTotalSize(): Int {
        return mData.listResponse.rowTotal
    }

    override fun getIdLength(): Int {
        return mData.ids.size
    }

    /**
     * index selects an item within the current page's items. The result holds one value per id in
     * id order, and ids the snapshot lacks keep "--".
     */
    override fun getValues(index: Int): Array<String?> {
        val itemSize = mData.ids.size
        return Array<String?>(itemSize) {
            "--"
        }.apply {
            mData.ids.forEachIndexed { idx, id: Element ->
                val value: HXQValue? = (mData.listResponse.items[index] as HXQStockSnap).getValue(id)
                // 无数据时保留占位符
                if (value != null) {
                    this[idx] = value.value
                }
            }
        }
    }

    /**
     * Every cell gets black, one entry per id, whatever the index.
     */
    override fun getColors(index: Int): IntArray {
        return Array(mData.ids.size) {
            Color.BLACK
        }.toIntArray()
    }


    override fun setData(data: StockAdapterWithHXQBean) {
        // The superclass call comes first so that mData already holds the new bean when the items
        // are read below.
        super.setData(data)
        // These are com.evtanix.lib.utils.data.List instances. Null values are added too, so list
        // positions stay aligned with item positions.
        val codeList = List()
        val nameList = List()
        val marketIdList = List()

        mData.listResponse.items.forEach {
            it as HXQStockSnap
            codeList.add(it.code?.value)
            nameList.add(it.name?.value)
            marketIdList.add(it.marked?.value)
        }
        mStockCodeList = codeList
        mStockNameList = nameList
        mMarketIdList = marketIdList
    }
}
