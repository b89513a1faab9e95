/*
 * Pairs an issue-way name with an IssueWayType; fromName picks the type by looking for a substring
 * in the name.
 */
package com.evtanix.component.wt.bseipo.data

import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.plat.android.R

data class IssueWay(
    val name: String,
    val type: IssueWayType
) {

    companion object {
        // Names matching no known issue way fall back to the inquiry type
        fun fromName(name: String?): IssueWay {
            return if (name != null) {
                // The checks run in order, so a name containing both 定价 and 询价 becomes Fix. The
                // matched branches keep the caller's name unchanged.
                when {
                    name.contains("定价") -> IssueWay(name, IssueWayType.Fix)
                    name.contains("竞价") -> IssueWay(name, IssueWayType.Compete)
                    name.contains("询价") -> IssueWay(name, IssueWayType.Inquiry)
                    else -> IssueWay(
                        HXUIManager.getAppContext()
                            .getString(R.string.hx_wt_bseipo_issue_type_inquiry),
                        IssueWayType.Inquiry
                    )
                }
            } else {
                // A null name, like an unmatched one, is replaced by the inquiry resource string,
                // so the returned name no longer shows the input.
                IssueWay(
                    HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_issue_type_inquiry),
                    IssueWayType.Inquiry
                )
            }
        }
    }
}
