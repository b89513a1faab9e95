package unnamed

import com.evtanix.component.wt.blocktrade.oem.trade.TradeStockInfoOEMImpl
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

/**
 * Block-trade stock info read from a control struct: each value is the trimmed content of the
 * control its @StructData in TradeStockInfoOEMImpl names, or "" when absent.
 */
internal class StuffTradeStockInfo(private val struct: StuffCtrlStruct) : TradeStockInfoOEMImpl() {

    private fun value(id: Int): String = struct.getCtrlContent(id)?.trim() ?: ""

    override fun getStockCode(): String = value(36617)

    override fun getStockName(): String = value(36614)

    override fun getMarketCode(): String = value(36672)

    override fun getBuyingPower(): String = value(2103)

    override fun getSellingPower(): String = value(3704)

    override fun getHoldingQuantity(): String = value(36671)

    override fun getAvailableQuantity(): String = value(2167)

    override fun getLatestPrice(): String = value(2102)

    override fun getUpperLimit(): String = value(2021)

    override fun getLowerLimit(): String = value(2127)

    override fun getTradeDate(): String = value(36616)

    override fun unit(): String = value(35539)
}
