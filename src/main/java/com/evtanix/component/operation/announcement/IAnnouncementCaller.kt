package com.evtanix.component.operation.announcement

import android.content.Context
import android.view.View
import com.evtanix.component.wtauth.common.WtFundAccount

/**
 * Loads the announcements (bulletins) of a fund account and shows them in a dialog.
 */
interface IAnnouncementCaller {

    /**
     * Queries the announcements of onlineFundAccount. callback gets them; onFailure runs when the
     * query is refused or returns nothing.
     */
    fun callAnnouncement(
        onlineFundAccount: WtFundAccount,
        callback: (AnnouncementData) -> Unit,
        onFailure: (() -> Unit)?
    )

    /**
     * Shows the announcements of announcementData, leaving out those whose first button action
     * filter lists (a null filter keeps all). onPositiveClickListener hears the dialog's button.
     */
    fun showAnnouncementTips(
        context: Context,
        filter: List<String>?,
        announcementData: AnnouncementData,
        onPositiveClickListener: View.OnClickListener?
    )
}
