package unnamed

import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorStockInfo
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

/**
 * Stock info of a behaviour declaration read from a control struct: the stock value is the
 * trimmed content of control 2103, or "" when absent.
 */
class StuffStockInfo(struct: StuffCtrlStruct) : BehaviorStockInfo() {

    override val stockValue: String = struct.getCtrlContent(2103)?.trim() ?: ""
}
