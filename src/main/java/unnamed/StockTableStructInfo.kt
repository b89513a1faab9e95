package unnamed

import com.evtanix.component.wt.hkstockconnect.transaction.data.StockTableInfo
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * StockTableInfo read from a table struct: the stock code is the struct's ext data under the id
 * its @StructExtData names.
 */
class StockTableStructInfo(private val struct: StuffTableStruct) : StockTableInfo() {

    override fun getStockCode(): String = struct.getExtData(2103)?.toString() ?: ""
}
