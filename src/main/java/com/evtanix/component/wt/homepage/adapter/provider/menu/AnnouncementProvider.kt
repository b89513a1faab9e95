/*
 * Shows the announcement tip row for one business on the home page in one of two modes, chosen by
 * the announcementUseComponent property. When the property is off, convert sets the row's
 * visibility from HomeLoginManager flags and lets logoutCallback toggle it later. When it is on,
 * showAnnouncementTips drives the row from repository state queries and announcement callbacks.
 * Assigning tipView starts a state query. Attach and detach call registerWtAnnouncementCallbacks
 * for this business, passing true only on attach.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.setCardStyle
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.OnHomeWtAnnouncementCallListener
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import kotlin.properties.Delegates

/**
 * 公告
 * **/
class AnnouncementProvider(private val business: HomeBusiness) : HomePageMultiAdapter.BaseHomePageItemProvider(), OnHomeWtAnnouncementCallListener {

    override val itemViewType: Int get() {
        return -10008
    }

    override val layoutId: Int get() {
        return R.layout.hx_wt_view_announcement
    }

    /**
     * Computed once. It is true only when this provider's business is MARGIN.
     */
    private val marginFlag: Lazy<Boolean> = lazy {
        business == HomeBusiness.MARGIN
    }

    /**
     * Read once and cached for this provider. showAnnouncementTips instead reads the property
     * fresh on every call.
     */
    private val componentFlag: Lazy<Boolean> = lazy {
        HomePagePropertyUtils.getInstance().announcementUseComponent
    }

    // 视图变更后查询当前业务的公告状态并刷新提示
    private var tipView: View? by Delegates.observable(null) { _, _, _ ->
        repository?.queryBusinessState(business) { show ->
            showAnnouncementTips(show)
        }
    }

    private fun isMargin(): Boolean {
        return marginFlag.value
    }


    fun isUseComponent(): Boolean {
        return componentFlag.value
    }


    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        helper.itemView.setCardStyle()
        // This assignment fires the observable delegate, which runs on every set, even when the
        // same view is assigned again. So each bind queries state and may post a visibility
        // update.
        tipView = helper.getView(R.id.ll_announcement_container)
        // Non-component mode only. For example, a non-margin business with resetFlag true shows
        // the row, and a margin business with pendingFlag false hides it.
        tipView?.takeIf { !isUseComponent() }?.let { tipView ->
            repository?.let {
                val showSignature = !isMargin() && HomeLoginManager.getInstance().resetFlag
                val showPlatform = isMargin() && HomeLoginManager.getInstance().pendingFlag
                tipView.visibility = if (showSignature || showPlatform) View.VISIBLE else View.GONE
                // The click reports the repository's current business, not this provider's
                // business field.
                tipView.setOnClickListener { v ->
                    IHomePageEventService.service?.onSignatureAnnouncement(
                        it.getCurrentBusiness()
                    )
                }
                // Replaces any callback set earlier, so only the most recently bound row follows
                // later visibility changes.
                HomeLoginManager.getInstance().logoutCallback = { isVisible ->
                    tipView.visibility = if (isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Passes true here. Detach calls the same method without the flag.
        repository?.registerWtAnnouncementCallbacks(business,this,true)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        repository?.registerWtAnnouncementCallbacks(business,this)
    }

    override fun onAnnouncementTipsChanged(isShowAnnouncementTips: Boolean) {
        showAnnouncementTips(isShowAnnouncementTips)
    }

    fun showAnnouncementTips(isShowAnnouncementTips: Boolean) {
        // Runs only in component mode, the inverse of the check in convert.
        if (!HomePagePropertyUtils.getInstance().announcementUseComponent) {
            return
        }
        // No row has been bound yet, so there is nothing to update.
        val v = tipView ?: return
        // The visibility change happens inside a posted task, not directly in this call.
        GlobalHandler.post {
            if (isShowAnnouncementTips) {
                v.visibility = View.VISIBLE
                v.setOnClickListener {
                    // A tap asks the repository to prepare, using the row's context.
                    repository?.prepare(v.context)
                }
            } else {
                v.visibility = View.GONE
            }
        }
    }

}
