package unnamed

import com.evtanix.component.wt.hkstockconnect.transaction.data.StockCtrlInfo
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

/**
 * StockCtrlInfo read from a control struct: each value is the struct's content for the id its
 * @StructData names, cut to the second line when it has several.
 */
class StockCtrlStructInfo(private val struct: StuffCtrlStruct) : StockCtrlInfo() {

    override fun getStockCode(): String = parseStockName(struct.getCtrlContent(2103)) ?: ""

    override fun getStockPrice(): String = parseStockPrice(struct.getCtrlContent(2127)) ?: ""

    override fun getTradeUnit(): Int? = parseUnit(struct.getCtrlContent(36648))
}
