package com.evtanix.component.operation.announcement

import android.content.Context
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.component.wtauth.common.WtResponse
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.router.Router
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Trade announcement service (the router's IWtAnnouncementService singleton). After each login of a
 * fund account it loads that account's announcements, keeps them as [announcementTips], tells the
 * registered listeners and, when there are any, shows them over the top activity.
 */
class WtAnnouncementService : IWtAnnouncementService, (LoginStatus, WtResponse) -> Unit {

    private val announcementCaller: IAnnouncementCaller = ActualAnnouncementCaller()

    private val wtAuthService: IWtAuthService? = Router.getService(IWtAuthService::class.java)

    private val listeners = CopyOnWriteArrayList<OnWtAnnouncementCallListener>()

    /**
     * Set by a route button of the announcement dialog before it opens the routed page; the dialog
     * stays up under that page.
     */
    val isInRoutePage = AtomicBoolean(false)

    @Volatile
    override var announcementTips: AnnouncementData? = null
        private set

    init {
        wtAuthService?.registerWtLoginStatusCallbacks(this)
    }

    override fun invoke(loginStatus: LoginStatus, wtResponse: WtResponse) {
        if (loginStatus == LoginStatus.LOGIN_SUCCESS) {
            // The last account's announcements are dropped first, so a sticky listener registered
            // on this login hears only the new account's.
            announcementTips = null
            callAnnouncement({ _, hasPrompt ->
                if (hasPrompt) {
                    ActivityUtils.getTopActivity()?.let { showAnnouncement(it) }
                }
            })
        }
    }

    /**
     * Loads the announcements again and shows them on context.
     */
    override fun prepare(context: Context) {
        callAnnouncement({ _, hasPrompt ->
            if (hasPrompt) {
                showAnnouncement(context)
            }
        })
    }

    /**
     * Queries the online fund account's announcements, keeps them and tells the listeners, then
     * callback. Its second argument says whether an announcement is left once those whose first
     * button action promptActions lists are left out (as the dialog's filter does; null keeps all).
     * Without an online fund account, or when the query fails, nothing is called.
     */
    fun callAnnouncement(
        callback: ((AnnouncementData, Boolean) -> Unit)? = null,
        promptActions: List<String>? = null
    ) {
        val account = wtAuthService?.queryOnlineFundAccount() ?: return
        announcementCaller.callAnnouncement(account, { data ->
            announcementTips = data
            listeners.forEach { it.onAnnouncementChanged(data) }
            val hasPrompt = if (promptActions != null) {
                data.queryPromptRspList.any {
                    it.buttonCount > 0 && !promptActions.contains(it.getButton(0).promptAction)
                }
            } else {
                data.queryPromptRspList.isNotEmpty()
            }
            callback?.invoke(data, hasPrompt)
        }, null)
    }

    /**
     * Shows the announcements last loaded, leaving out those whose first button action filter
     * lists. Nothing is shown before any were loaded.
     */
    fun showAnnouncement(context: Context, filter: List<String>? = null) {
        val tips = announcementTips ?: return
        announcementCaller.showAnnouncementTips(context, filter, tips, null)
    }

    override fun registerWtAnnouncementCallbacks(
        listener: OnWtAnnouncementCallListener,
        sticky: Boolean
    ) {
        // Added before the sticky replay, so a listener that unregisters in the replay stays out.
        listeners.addIfAbsent(listener)
        val tips = announcementTips
        if (sticky && tips != null) {
            listener.onAnnouncementChanged(tips)
        }
    }

    override fun unregisterWtAnnouncementCallbacks(listener: OnWtAnnouncementCallListener) {
        listeners.remove(listener)
    }
}
