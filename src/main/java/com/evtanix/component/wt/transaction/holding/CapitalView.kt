/*
 * Binds a capital summary card's views to the generic ICapitalView slots and sets up its two tip
 * entries. The getters map interface names onto differently named views, for example titleText is
 * the total amount and valueText the withdrawable amount, so code driving the interface writes
 * into these views. Construction applies the digital font and decides tip visibility from the
 * account type and string resources. It also installs click handlers that route to a bank transfer
 * or to a configured frame. setVisible only swaps the eye icon between open and closed, in elder
 * or normal style.
 */
package com.evtanix.component.wt.transaction.holding

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.common.widget.FontUtil.applyDigitalFont
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.plat.android.R

open class CapitalView(
    override val rootView: View,
    private val ivCapitalShowOrHide: ImageView,
    private val tvAccountType: TextView,
    private val ivAccountType: ImageView,
    private val tvTotalAmount: TextView,
    private val tvCapitalisation: TextView,
    private val tvAvailableBalance: TextView,
    private val tvWithdrawalMoney: TextView,
    private val tvProfitLoss: TextView,
    private val mViewPreferredCapitalTipAfterWithdrawal: View,
    private val mViewPreferredCapitalTipAfterAvailable: View,
    val pageContext: Context,
    val isElderVersion: Boolean = false
) : ICapitalView {

    /**
     * Slot names do not match view names: container and divider are the two tip views, unitText is
     * the account type text and arrowIcon its icon. Check this table before changing which view an
     * interface slot updates.
     */
    override val container: View
        get() = mViewPreferredCapitalTipAfterWithdrawal
    override val titleText: TextView
        get() = tvTotalAmount
    override val titleIcon: ImageView
        get() = ivCapitalShowOrHide
    override val valueText: TextView
        get() = tvWithdrawalMoney
    override val labelText: TextView
        get() = tvCapitalisation
    override val unitText: TextView
        get() = tvAccountType
    override val divider: View
        get() = mViewPreferredCapitalTipAfterAvailable
    override val subtitleText: TextView
        get() = tvProfitLoss
    override val arrowIcon: ImageView
        get() = ivAccountType
    override val amountText: TextView
        get() = tvAvailableBalance

    init {
        // These five amount texts get the digital font. Any amount view added to the card needs
        // its own call here.
        GlobalExecutor.mainExecutor.execute {
            titleText.applyDigitalFont()
            labelText.applyDigitalFont()
            amountText.applyDigitalFont()
            valueText.applyDigitalFont()
            subtitleText.applyDigitalFont()
        }
        // Non-credit accounts hide both tips here. For credit accounts the withdrawal tip keeps
        // its layout visibility, and the available tip is decided again further down.
        if (!AccountUtil.isCreditAccount()) {
            mViewPreferredCapitalTipAfterWithdrawal.visibility = View.GONE
            mViewPreferredCapitalTipAfterAvailable.visibility = View.GONE
        }

        mViewPreferredCapitalTipAfterWithdrawal.setDebouncedClickListener {
            TransactionEventCenter.post(TransactionClickEvent.createNamedClick("tr_1_2_10_3"))
            // The alias is read from resources when the tip is tapped, and both routing branches
            // below depend on it.
            val alias =
                pageContext.resources.getString(R.string.hx_wt_transaction_holding_goto_bank_transfer_alias)

            // With native bank transfer supported, a non-empty alias selects the target frame by
            // path node. An empty alias falls back to the integer frame id resource.
            if (HxPropertyUtils.transactionProperty.supportNativeBankTransfer) {
                // Route by alias when one is configured, otherwise by the configured frame id
                HXRouterHelper.newFrameRequest(pageContext).apply {
                    if (alias.isNotEmpty()) {
                        setPathNode(alias)
                    } else {
                        setPathId(
                            pageContext.resources.getInteger(R.integer.hx_wt_transaction_holding_goto_bank_transfer_id)
                        )
                    }
                }.navigation()
            } else {
                // Otherwise the request uses the alias as path node even when it is empty. It also
                // carries the transfer router URL string in an EQParam.
                HXRouterHelper.newFrameRequest(pageContext)
                    .setPathNode(alias)
                    .setEqParam(
                        EQParam(
                            19,
                            pageContext.resources.getString(
                                R.string.hx_wt_transaction_holding_goto_bank_transfer_router_url
                            )
                        )
                    )
                    .navigation()
            }
        }
        // This runs after the credit-account check, so a non-empty alias makes the available tip
        // visible for every account type. An empty alias hides it for all.
        val afterAvailableTargetFrameAlias: String =
            pageContext.getString(R.string.hx_wt_transaction_holding_btn_tip_after_available_target_frame_alias)
        if (afterAvailableTargetFrameAlias.isNotEmpty()) {
            mViewPreferredCapitalTipAfterAvailable.visibility = View.VISIBLE
            mViewPreferredCapitalTipAfterAvailable.setDebouncedClickListener {
                HXRouterHelper.newFrameRequest(pageContext).setPathNode(afterAvailableTargetFrameAlias).navigation()
            }
        } else {
            mViewPreferredCapitalTipAfterAvailable.visibility = View.GONE
        }
    }

    /**
     * Two flags give four cases. visible picks the open eye and hidden the closed one, while
     * isElderVersion picks the elder drawable of each; for example visible=false with
     * isElderVersion=true shows eye_close_elder. Value texts are not touched here.
     */
    override fun setVisible(visible: Boolean) {
        when {
            visible && isElderVersion -> {
                titleIcon.setImageResource(R.drawable.hx_wt_transaction_icon_eye_open_elder)
            }
            visible && !isElderVersion -> {
                titleIcon.setImageResource(R.drawable.hx_wt_transaction_icon_eye_open)
            }
            isElderVersion -> {
                titleIcon.setImageResource(R.drawable.hx_wt_transaction_icon_eye_close_elder)
            }
            else -> {
                titleIcon.setImageResource(R.drawable.hx_wt_transaction_icon_eye_close)
            }
        }
    }
}
