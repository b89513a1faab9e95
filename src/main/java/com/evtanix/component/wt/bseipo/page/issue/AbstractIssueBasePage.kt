/*
 * Drives a BSE IPO issue screen whose behaviour varies with the subclass's issueType, built on
 * IssueViewModel. The view model's LiveData feeds a checkable stock list, and check or edit
 * callbacks from the adapter update the check-all control, the trade button and the frozen-amount
 * total. Submitting runs in this order: trade button, then an optional forced-read dialog, then a
 * confirm dialog, then requestSubmit. submitListLiveData then opens a result dialog, and its
 * confirm calls requestConfirm, which reloads the list and opens the result page. Connection and
 * auth listeners are added in onCreate and removed in onRemove, and the shared dialog field is
 * dismissed on background or connection changes.
 */
package com.evtanix.component.wt.bseipo.page.issue

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.data.CheckStatus
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoDialogComfirmBinding
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoIssuePageBinding
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.auth.IAuthListener
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.plat.android.R

abstract class AbstractIssueBasePage : HXBladePage(), View.OnClickListener,
    IConnectionStatusListener, IAuthListener {
    /**
     * Drives the empty-list tip, the input error tip and the confirm dialog title. It also decides
     * whether a frozen amount is computed, which happens only for Purchase.
     */
    abstract val issueType: IPOType

    /**
     * 是否为信用账号，默认false
     */
    private val xyType = false

    override val viewModel by viewModels<IssueViewModel>()
    override val viewBinding: HxWtBseipoIssuePageBinding by ViewBindingLazy(
        HxWtBseipoIssuePageBinding::class,
        this,
        null
    )

    /**
     * Built lazily on first use in initView. Check changes go through updateCheckAllStatus, which
     * also refreshes the frozen amount, while edit changes only refresh the frozen amount.
     */
    private val stockListAdapter: IssueStockListAdapter by lazy {
        IssueStockListAdapter(isXyType(),
            uiController = this,
            onCheckStatusChange = {
                updateCheckAllStatus()
            },
            onEditChange = {
                updateFreezeAmount()
            },
            keyboardRegister = { edit, create ->
                inputManager.bindKeyboard(this, edit, create, viewBinding.root)
            },
            riskTipCreator = {
                buildRiskTip(it)
            })
    }

    /**
     * Open so subclasses can override it. Both the adapter and the view model read it, so an
     * override must not depend on state set after onCreate.
     */
    open fun isXyType() = xyType

    /**
     * Holds only the trade result dialog. It is dismissed before being replaced, when the page
     * goes to background and on any connection status change.
     */
    var dialog: IDialog? = null

    private fun initTitle() {
        BSEIPOUtils.applyElderTitleBar(context, titleBar)
        titleBar.addRightView(TitleBarUtils.createRightTextView(context, "温馨提示").also {
            // The 500 ms interval ignores repeated taps on the title-bar tip.
            ClickUtils.setOnIntervalClickListener(it, 500) {
                showCancelDialog()
            }
        })
    }

    /**
     * With forceReadRequired, returns the shout text with its risk-name substring made clickable.
     * Otherwise it returns a plain tip string.
     */
    private fun buildRiskTip(type: IPOType): CharSequence {
        if (BSEIPOPropertyUtils.getInstance().forceReadRequired) {
            val resultHint =
                SpannableString(context.getString(R.string.hx_wt_bseipo_force_read_dialog_content_shout))
            val proxyClickText = context.getString(R.string.hx_wt_bseipo_force_read_total_risk_name)
            // If the risk name is not in the hint, indexOf gives -1 and the text is returned
            // without a link.
            val start = resultHint.indexOf(proxyClickText)
            if (start >= 0) {
                resultHint.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Called without view model, account or continuation, unlike the
                        // trade-button path, so a tap here does not lead on to submission.
                        TipDialogHelper.checkAndShowDialog(
                            context,
                            isXyType(),
                            null,
                            null,
                            false,
                            false
                        )
                    }

                    // Keeps the default link paint but applies the themed colour and removes the
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ThemeManager.getColor(context, R.color.hx_wt_bseipo_0780fd)
                        ds.isUnderlineText = false
                    }
                }, start, start + proxyClickText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            return resultHint
        } else {
            return context.getString(R.string.hx_wt_bseipo_zcz_risk_tips)
        }
    }

    private fun initView() {
        initTitle()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = stockListAdapter
        viewBinding.tvNoData.text = issueType.getEmptyDataTip()

        // The trade button gets a longer 800 ms interval than the check-all layout, which uses the
        // default.
        ClickUtils.setOnIntervalClickListener(viewBinding.tradeButton, 800L, this)
        ClickUtils.setOnIntervalClickListener(viewBinding.checkAllButtonLayout, ClickUtils.DEFAULT_INTERVAL, this)
    }

    private fun initViewModel() {
        viewModel.setXYType(isXyType())
        viewModel.pageType = issueType
        viewModel.stockListLiveData.observe(this) { stockList ->
            stockListAdapter.setData(stockList, issueType)
            // An empty list shows the no-data container, whose text was set from issueType in
            // initView.
            if (stockList.isEmpty()) {
                viewBinding.rlNoDataContainer.visibility = View.VISIBLE
            } else {
                viewBinding.rlNoDataContainer.visibility = View.GONE
            }
        }
        viewModel.submitListLiveData.observe(this) {
            showTradeResultDialog(it)
        }
        // After confirmation the list is re-requested and the result page is opened with the
        // results under the "tradeResultList" key.
        viewModel.confirmListLiveData.observe(this) {
            viewModel.requestIssueStockList(true)
            HXRouterHelper.newFrameRequest(context)
                .setPathId(context.resources.getInteger(R.integer.hx_wt_bseipo_page_result))
                .setEqParam(EQParam().apply {
                    put("tradeResultList", it)
                }).navigation()
        }

        viewModel.toastMessageLiveData.observe(this) {
            HXToast.makeText(context, it, HXToast.DURATION_MEDIUM).show()
        }
        // The frozen amount is recomputed here because its insufficient-funds suffix compares
        // against this value.
        viewModel.availableAmountLiveData.observe(this) {
            viewBinding.availableAmount.text = it
            updateFreezeAmount()
        }
    }

    /**
     * The selected list is captured before the dialog opens, so check changes made while it is
     * open are not submitted. An empty list passes validation but is never sent.
     */
    fun showSubmitConfirm() {
        val tradeList = viewModel.getSelectedStockList()
        val singleStockInputSuccess = viewModel.checkSelectedInputStatus(tradeList)
        if (!singleStockInputSuccess) {
            HXToast.makeText(context, issueType.getInputErrorTip(), HXToast.DURATION_MEDIUM).show()
            return
        }
        HXDialogHelper.getSimpleDialogBuilder().setTitle(context.getString(R.string.hx_wt_bseipo_warm_tip_title))
            .setContent(buildTipMessage(false))
            .setCancelButton(context.getString(R.string.hx_wt_bseipo_cancel))
            .setConfirmButton(context.getString(R.string.hx_wt_bseipo_confirm_to_submit)) { _, _ ->
                if (tradeList.isNotEmpty()) {
                    viewModel.requestSubmit(tradeList)
                }
            }.build(context).show()
    }

    /**
     * Opened from the title bar: content comes from buildTipMessage(true), with one confirm
     * button, and the dialog can be cancelled.
     */
    fun showCancelDialog() {
        HXDialogHelper.getSimpleDialogBuilder().setTitle(context.getString(R.string.hx_wt_bseipo_warm_tip_title))
            .setContent(buildTipMessage(true)).setConfirmButton(context.getString(R.string.hx_wt_bseipo_confirm))
            .setCancelable(true)
            .build(context).show()
    }

    /**
     * isFromTitleClick is true from the title-bar tip dialog and false from the submit confirm
     * dialog.
     */
    abstract fun buildTipMessage(isFromTitleClick: Boolean): String

    fun updateCheckAllStatus() {
        // Example: [Checked, Unchecked] gives allChecked=false and existCheck=true, so trade is
        // enabled and the label offers check-all. [Checked, Checked] switches the label to cancel.
        // Items that are not IPOEditModel are skipped, so a list of only those disables trade.
        var allChecked = true
        var existCheck = false
        viewModel.stockListLiveData.value?.let { list ->
            for (item in list) {
                if (item is IPOEditModel) {
                    if (item.checkStatus == CheckStatus.Unchecked) {
                        allChecked = false
                        continue
                    }
                    if (item.checkStatus == CheckStatus.Checked) {
                        existCheck = true
                    }
                }
            }
            viewBinding.tradeButton.isEnabled = existCheck
            if (allChecked && existCheck) {
                viewBinding.checkAllButtonText.text =
                    context.getString(R.string.hx_wt_bseipo_trade_cancel_check_all)
                viewBinding.checkAllButton.setImageResource(
                    ThemeManager.getDrawableRes(context, R.drawable.hx_wt_bseipo_check_status_selected)
                )
            } else {
                viewBinding.checkAllButtonText.text =
                    context.getString(R.string.hx_wt_bseipo_trade_check_all)
                viewBinding.checkAllButton.setImageResource(
                    ThemeManager.getDrawableRes(context, R.drawable.hx_wt_bseipo_check_status_normal)
                )
            }
        }
        // Runs even when the list is null, in which case the check UI is left unchanged.
        updateFreezeAmount()
    }

    fun updateFreezeAmount() {
        // For other types, or with the property off, freezeAmount text is never touched.
        if (issueType == IPOType.Purchase && BSEIPOPropertyUtils.getInstance().freezeAmountEnabled) {
            viewModel.stockListLiveData.value?.let { list ->
                var amount = 0.0
                var checkedAny = false
                for (item in list) {
                    if (item is IPOEditModel) {
                        if (item.checkStatus == CheckStatus.Checked) {
                            checkedAny = true
                            // Example: 10.5×1000 + 8×500 = 14500, shown as "14500.00".
                            amount += item.price * item.quantity
                        }
                    }
                }
                // A missing or non-numeric value makes available null, so no comparison is made
                // and no suffix is added.
                val availableString = viewModel.availableAmountLiveData.value ?: "--"
                val available = availableString.toDoubleOrNull()
                // Stays "--" when nothing is checked, whatever the available amount.
                var quantity = "--"
                if (checkedAny) {
                    quantity = String.format("%.2f", amount)
                    if (available != null && amount > available) {
                        //可用金额不足
                        quantity += "(可用资金不足)"
                    }
                }
                viewBinding.freezeAmount.text = quantity
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView must run first so the adapter is attached before the observers set up in
        // initViewModel deliver data.
        initView()
        initViewModel()
        viewModel.getAccountInfo()
        // Listeners are registered on the manager for viewModel.getConnectionType().
        ConnectionHelper.requireConnectionService().getConnectionManager(viewModel.getConnectionType())
            ?.let {
                it.addConnectionStatusListener(this)
                it.addAuthListener(this)
            }
    }

    override fun onRemove() {
        super.onRemove()
        // Looks up the manager by the same connection type as onCreate so that the same listeners
        // are removed.
        ConnectionHelper.requireConnectionService()
            .getConnectionManager(viewModel.getConnectionType())?.let {
                it.removeConnectionStatusListener(this)
                it.removeAuthListener(this)
            }
    }

    override fun onForeground() {
        super.onForeground()
        // Reloads on every return to foreground, not only the first time.
        viewModel.requestIssueStockList(true)
    }

    override fun onBackground() {
        super.onBackground()
        dialog?.dismiss()
    }

    override fun onStatusChange(connectionType: Int, status: Int) {
        // Reacts to every connection type and status, unlike onAuth, which filters by connection
        // type.
        dialog?.dismiss()
    }

    override fun onAuth(connectionType: Int, isAuthSuccess: Boolean) {
        // Only a successful auth on this page's own connection type triggers a reload, delayed by
        // 500 ms.
        if (connectionType == viewModel.getConnectionType() && isAuthSuccess) {
            viewBinding.root.postDelayed({
                viewModel.requestIssueStockList(true)
            }, 500)
        }
    }

    override fun onClick(v: View) {
        if (v == viewBinding.checkAllButtonLayout) {
            viewModel.changeAllCheckedStatus()
        } else if (v == viewBinding.tradeButton) {
            // With forced reading on, submission goes through the tip helper with the view model
            // and account, and showSubmitConfirm runs only as its continuation.
            if (BSEIPOPropertyUtils.getInstance().forceReadRequired) {
                TipDialogHelper.checkAndShowDialog(
                    context,
                    isXyType(),
                    viewModel,
                    viewModel.accountStr,
                    false
                ) {
                    showSubmitConfirm()
                }
            } else {
                showSubmitConfirm()
            }
        }
    }

    private fun showTradeResultDialog(list: List<ResultModel>) {
        val dialogViewBinding = HxWtBseipoDialogComfirmBinding.inflate(LayoutInflater.from(context))
        dialogViewBinding.rvList.let {
            it.adapter = IssueTradeResultAdapter().apply { setResults(list) }
            val divider = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
            // ColorDrawable has no intrinsic height of its own, so overriding it to 1 gives the
            // divider a 1 px height.
            divider.setDrawable(object : ColorDrawable(it.context.resources.getColor(R.color.hx_base_list_divide_color)) { override fun getIntrinsicHeight(): Int = 1 })
            it.addItemDecoration(divider)
            it.layoutManager = LinearLayoutManager(it.context)
        }
        // Dismissing first means a new result dialog replaces any open one instead of stacking on
        // it.
        dialog?.dismiss()
        dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle(issueType.getConfirmTitle())
            .setContentView(dialogViewBinding.root).setConfirmButton(R.string.hx_wt_bseipo_confirm) { _, _ ->
                viewModel.requestConfirm(list)
            }.setNegativeButton(R.string.hx_wt_bseipo_cancel).build(context)
        dialog?.show()
    }
}
