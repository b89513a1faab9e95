package unnamed

import com.evtanix.component.wt.hkstockconnect.query.data.QuotaQueryCtrlInfo
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

/**
 * Reads the HK Stock Connect quota fields from a control struct: each getter returns the trimmed
 * content of the control with its id, or "" when the struct lacks it.
 */
class QuotaQueryCtrlInfoImpl(private val struct: StuffCtrlStruct) : QuotaQueryCtrlInfo() {

    private fun content(id: Int): String = struct.getCtrlContent(id)?.trim() ?: ""

    override fun getField34819(): String = content(34819)

    override fun getField34830(): String = content(34830)

    override fun getField34820(): String = content(34820)

    override fun getField34831(): String = content(34831)

    override fun getField34833(): String = content(34833)

    override fun getField34832(): String = content(34832)
}
