/*
 * Declares callbacks for checking contract items and choosing deferral days, with the chosen days
 * passed as a list of strings.
 */
package com.evtanix.component.wt.margintransaction.hyzq

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import java.util.ArrayList
import java.util.HashMap

interface OnItemCheckedListener {
    fun onItemChecked(compactInfos: List<CompactInfo>, isChecked : Boolean, checkedMap: HashMap<Int, Boolean>,
                      deferDaysList : ArrayList<String>)
    fun onDeferDaysSelected(deferDaysList: ArrayList<String>)
}
