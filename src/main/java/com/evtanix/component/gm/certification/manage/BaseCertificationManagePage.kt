/*
 * Lists GM certifications in a RecyclerView and sends each row action to another page by
 * navigating with an HXIntent that carries the account. The view model's LiveData feeds the
 * adapter, and the list is queried again every time the page comes to the foreground. Each row
 * shows its state, a near-expiry badge and its dates, and offers reset, cancel and renew actions.
 * The renew action is hidden when GMComponentConfig disallows renewal.
 */
package com.evtanix.component.gm.certification.manage

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.gm.certification.GMCertification
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.config.GMComponentConfig
import com.evtanix.component.gm.databinding.PageGmLoginCertificationManageBinding
import com.evtanix.component.gm.databinding.ViewGmLoginCertificationManagerItemBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

open class BaseCertificationManagePage : HXBladePage() {
    private val viewBindingLazy: Lazy<PageGmLoginCertificationManageBinding> =
        ViewBindingLazy(PageGmLoginCertificationManageBinding::class, this, null)
    private val viewModelLazy: Lazy<BaseCertificationManageViewModel> = viewModels()

    private lateinit var certificationAdapter: CertificationAdapter

    /**
     * Clicks on the apply entry are throttled to one per 500 ms. The adapter must be created here,
     * before any LiveData emission reaches it.
     */
    private fun initView() {
        ClickUtils.clickWithTrigger(viewBinding.llApplyCertification, 500L) {
            applyCertification()
        }
        certificationAdapter = CertificationAdapter()
        viewBinding.rvCertification.adapter = certificationAdapter
        viewBinding.rvCertification.layoutManager = LinearLayoutManager(context)
    }

    private fun observeCertifications() {
        viewModel.certificationsLiveData.observe(this) {
            certificationAdapter.setCertifications(it)
        }
    }

    /**
     * initView runs before observeCertifications because the observer writes to the lateinit
     * adapter.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        observeCertifications()
    }

    override fun onForeground() {
        super.onForeground()
        viewModel.queryCertifications()
    }

    override val viewBinding: PageGmLoginCertificationManageBinding get() = viewBindingLazy.value

    override val viewModel: BaseCertificationManageViewModel get() = viewModelLazy.value

    private fun applyCertification() {
        val param = HXIntent(4071)
        navigate(param)
    }

    /**
     * Renewal is only allowed with fewer than 30 days remaining. At 45 days a toast is shown and
     * nothing else happens; at 29 days the renew page opens with the account.
     */
    private fun renewCertification(certification: GMCertification) {
        // 距到期还有30天及以上时不允许续期
        if (GMCertificationManager.getRemainingDays(certification) >= 30) {
            HXToast.makeText(
                context,
                context.getString(R.string.gm_login_tip_renew_limit),
                HXToast.DURATION_MEDIUM
            ).show()
            return
        }

        val intent = HXIntent(4073)
        val param = EQParam()
        param.put("account", certification.getAccount())
        intent.param = param
        navigate(intent)
    }

    /**
     * Bound to the reset-pin button of each row; passes the row's account to the target page.
     */
    private fun cancelCertification(certification: GMCertification) {
        val intent = HXIntent(4074)
        val param = EQParam()
        param.put("account", certification.getAccount())
        intent.param = param
        navigate(intent)
    }

    /**
     * Reached only from the confirm button of the cancel dialog, never from a row tap.
     */
    private fun openDetail(certification: GMCertification) {
        val intent = HXIntent(4072)
        val param = EQParam()
        param.put("account", certification.getAccount())
        intent.param = param
        navigate(intent)
    }

    inner class CertificationAdapter :
        ViewBindingAdapter<ViewGmLoginCertificationManagerItemBinding>() {

        /**
         * Stays null until the first LiveData value arrives, so getItemCount reports 0 before
         * then.
         */
        private var certifications: List<GMCertification>? = null

        override fun getItemCount(): Int = certifications?.size ?: 0

        fun setCertifications(certificationList: List<GMCertification>) {
            certifications = certificationList
            notifyDataSetChanged()
        }

        override fun bindView2(
            viewBinding: ViewGmLoginCertificationManagerItemBinding,
            position: Int
        ) {
            // getOrNull makes a position outside the current list bind nothing instead of
            // throwing.
            val certification = certifications?.getOrNull(position) ?: return
            viewBinding.tvAccount.text =
                context.getString(R.string.gm_login_template_trade_account, certification.getAccount())

            // The status drives both the state text, where any value other than -2 shows the
            // apply-state string, and the badge below.
            val sdkStatus = GMCertificationManager.getSdkStatus(certification.getAccount())
            // -2 表示凭证已过期
            if (sdkStatus == -2) {
                viewBinding.tvState.setText(R.string.gm_login_certification_state_expired)
            } else {
                viewBinding.tvState.setText(R.string.gm_login_certification_state_apply)
            }

            // 不足10天到期且状态正常时显示临期标记
            if (GMCertificationManager.getRemainingDays(certification) < 10) {
                // The badge needs both fewer than 10 days and status 0. At 5 days with status 0 it
                // shows; at 5 days with -2, or 15 days with 0, it is hidden.
                if (sdkStatus == 0) {
                    viewBinding.ivAdventTag.visibility = View.VISIBLE
                } else {
                    viewBinding.ivAdventTag.visibility = View.INVISIBLE
                }
            } else {
                viewBinding.ivAdventTag.visibility = View.INVISIBLE
            }

            // Begin and end times are treated as seconds and multiplied into milliseconds; the
            // Long literal keeps the product in Long arithmetic.
            viewBinding.tvEffectDate.text =
                DateUtil.formatMillis(certification.getBeginTime() * 1000L, "yyyy-MM-dd")
            viewBinding.tvExpiryDate.text =
                DateUtil.formatMillis(certification.getEndTime() * 1000L, "yyyy-MM-dd")

            // Listeners are set again on every bind so each one captures the certification now
            // shown in the recycled row.
            ClickUtils.clickWithTrigger(viewBinding.tvResetPinCode, 500L) {
                cancelCertification(certification)
            }

            ClickUtils.clickWithTrigger(viewBinding.tvCancelCertification, 500L) {
                showCancelDialog(this@BaseCertificationManagePage, certification)
            }

            ClickUtils.clickWithTrigger(viewBinding.tvRenewCertification, 500L) {
                renewCertification(certification)
            }

            // Hides the renew button and its divider when the component config disallows renewal.
            if (!GMComponentConfig.isSupportCertificationRenew){
                viewBinding.viewRenewDivider.visibility = View.GONE
                viewBinding.tvRenewCertification.visibility = View.GONE
            }
        }

        /**
         * Takes the outer page explicitly, so the dialog is created on that page's context and its
         * confirm button calls that page's openDetail. The builder is also set to cancel on a
         * touch outside the dialog.
         */
        private fun showCancelDialog(page: BaseCertificationManagePage, certification: GMCertification) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.gm_warm_prompt)
                .setMessageRes(R.string.gm_login_tip_cancel_certification)
                .setCanceledOnTouchOutside(true)
                .setNegativeButton(R.string.gm_cancel)
                .setPositiveButton(R.string.gm_confirm_cancel) {_,_->
                    page.openDetail(certification)
                }
                .create(page.context)
                .show()
        }
    }
}
