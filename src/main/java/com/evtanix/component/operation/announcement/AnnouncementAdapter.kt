/*
 * Shows stock prompt announcements in a RecyclerView, one title-and-content card per item, with an
 * action label taken from the item's first button. A tap reads the current online fund account at
 * click time and picks a branch from the button's promptAction. Risk prompts run an
 * appropriateness evaluation and then request and show risk-prompt announcements again. Route
 * actions open the button's link and leave the dialog up. Every other action opens a frame page
 * chosen by action and business, then dismisses the dialog. Forced actions also lock the dialog
 * and turn the optional logout view into a logout button.
 */
package com.evtanix.component.operation.announcement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.operation.announcement.databinding.HxAnnouncementViewItemBinding
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.router.Router
import stock.prompt.StockPrompt

/**
 * Items show in the order of bulletins, and getItemCount returns its size. dialog is the host that
 * actions dismiss or lock. logoutView may be null, and then forced items lock nothing.
 */
internal class AnnouncementAdapter internal constructor(
    private val bulletins: List<StockPrompt.QueryPromptRsp>,
    private val dialog: IDialog,
    private val logoutView: TextView?
) : RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {
    private val wtAuthService: IWtAuthService = Router.getService(IWtAuthService::class.java)
    /**
     * The cast to WtAnnouncementService gives access to callAnnouncement, showAnnouncement and
     * isInRoutePage. It throws ClassCastException if the router returns another
     * IWtAnnouncementService type.
     */
    private val announcementService =
        Router.getService(IWtAnnouncementService::class.java) as WtAnnouncementService


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = HxAnnouncementViewItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rsp = bulletins[position]
        holder.binding.apply {
            tvTitle.text = rsp.title
            tvContent.text = rsp.content
        }

        // Only the first button is used, and any further buttons are ignored.
        if (rsp.buttonCount > 0) {
            val button = rsp.getButton(0)
            holder.binding.apply {
                tvAction.text = button.name
                // INVISIBLE keeps the label's space in the layout, which GONE would not. So an
                // unlisted action leaves a blank area that is still clickable.
                tvAction.visibility = when (button.promptAction) {
                    "risk_prompt_force",
                    "risk_evaluation_force",
                    "route_force",
                    "jump_url_force",
                    "update_risk_level",
                    "register_protocol",
                    "risk_prompt",
                    "update_risk_level_force",
                    "risk_evaluation_question",
                    "jump_url",
                    "route",
                    "register_protocol_force",
                    "risk_evaluation_question_force",
                    "risk_evaluation" -> View.VISIBLE

                    else -> View.INVISIBLE
                }
            }
            holder.binding.tvAction.setOnClickListener { _ ->
                val account = wtAuthService.queryOnlineFundAccount()
                // With no online account or a null business, the click does nothing and the dialog
                // stays open.
                val business = account?.business ?: return@setOnClickListener
                val activity = ActivityUtils.getActivityByView(holder.itemView)
                // The same list serves as the match condition below and as the promptActions
                // filter for the follow-up request.
                val riskPromptList = listOf("risk_prompt_force", "risk_prompt")
                when (button.promptAction) {
                    in riskPromptList -> {
                        val appropriateService: IAppropriateService =
                            Router.getService(IAppropriateService::class.java)
                        val appropriateConfig = AppropriateConfig.create {
                            this.isMargin = business == Business.MARGIN
                        }
                        // Only on success are announcements requested again, limited to the
                        // risk-prompt actions, and shown on the same activity. Both callback
                        // arguments are ignored.
                        appropriateService.evaluateAppropriate(
                            activity,
                            TradeInfo.build(),
                            appropriateConfig,
                            onSuccess = {
                                announcementService.callAnnouncement(
                                    { _, _ ->
                                        announcementService.showAnnouncement(activity, riskPromptList)
                                    },
                                    promptActions = riskPromptList
                                )
                            }
                        )
                    }

                    in listOf(
                        "route",
                        "route_force"
                    ) -> {
                        (Router.getService(IWtAnnouncementService::class.java) as WtAnnouncementService)
                            .isInRoutePage.getAndSet(true)
                        // isInRoutePage was set to true just above, and nothing in this class sets
                        // it back.
                        HXRouterHelper.newActivityRequest(activity, button.jumpLink)
                            .setEqParam(
                                EQParam().apply {
                                    put(
                                        "announcement_route_repopulate",
                                        true
                                    )
                                }
                            ).navigation()
                        // This early return skips dialog.dismiss(), so the announcement dialog
                        // stays while the routed page is open.
                        return@setOnClickListener
                    }

                    else -> {
                        // The path id depends on the action and, for risk actions, on the
                        // business. For example, update_risk_level with Business.MARGIN gives
                        // 6116, and any other business gives 6112.
                        val request = HXRouterHelper.newFrameRequest(activity)
                        // Frame page opened for the prompt action
                        val pathId = when (button.promptAction) {
                            "jump_url_force",
                            "jump_url" -> 2804
                            "update_risk_level_force", "update_risk_level" -> if (business == Business.MARGIN) 6116 else 6112
                            "risk_evaluation_question_force", "risk_evaluation_question" -> if (business == Business.MARGIN) 6115 else 6111
                            "risk_evaluation_force", "risk_evaluation" -> if (business == Business.MARGIN) 6114 else 6100
                            "register_protocol", "register_protocol_force" -> 25201
                            else -> 0
                        }
                        request.setPathId(pathId)
                        request.setEqParam(
                            EQParam().apply {
                                if (button.promptAction in listOf(
                                        "register_protocol",
                                        "register_protocol_force"
                                    )
                                ) {
                                    // Register-protocol pages receive the whole announcement
                                    // response under "statements".
                                    put("statements", rsp)
                                } else if (button.promptAction in listOf(
                                        "jump_url",
                                        "jump_url_force"
                                    )
                                ) {
                                    // Jump-url pages receive the link itself as the param value
                                    // rather than as a keyed entry.
                                    valueType = 19
                                    value = button.jumpLink
                                }
                                // Every frame request carries announcement_repopulate, whichever
                                // branch above applied.
                                put("announcement_repopulate", true)
                            }
                        )
                        request.navigation()
                    }
                }
                // This runs right after the risk-prompt branch or the frame branch starts. The
                // evaluation's onSuccess callback may arrive after the dialog is gone.
                dialog.dismiss()
            }
            // An action counts as forced only by its "_force" suffix.
            if (button.promptAction.endsWith("_force")) { // 强制
                // The dialog is locked only when a logout view exists, so without one a forced
                // item leaves the dialog's default behaviour.
                logoutView?.let {
                    it.text = "退出交易账号"
                    dialog.setFocusable(false)
                    dialog.setCancelable(false)
                    dialog.setAnimated(false)
                    // The dialog is dismissed only in the logout completion callback, not when the
                    // tap happens.
                    it.setOnClickListener { _ ->
                        wtAuthService.logOutWtOnlineFundAccount {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    class ViewHolder(val binding: HxAnnouncementViewItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return bulletins.size
    }

}
