/*
 * A page for entering a new credit line amount, confirming it in a dialog and submitting it
 * through its view model. On create it restyles the status and title bars, observes three
 * view-model values that fill the detail views and the amount field, and wires quick-fill buttons,
 * a number keyboard and a text watcher onto that field. Pressing apply calls applyEdtz; when the
 * view model then posts message 100001, the page shows a confirmation dialog whose positive button
 * calls applyEdtzConfirm. On removal the bar colors are reset.
 */
package com.evtanix.component.wt.margintransaction.edtz

import android.view.KeyEvent
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.autoAdapterHint
import com.evtanix.component.wt.margintransaction.insertText
import com.evtanix.component.wt.margintransaction.setTextWithoutWatcher
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginEdtzBinding
import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero
import com.evtanix.component.wt.margintransaction.keyboard.TradeAmountCalculator
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import javax.inject.Inject

@HXPageEntryPoint
class EdtzPage @Inject constructor() : Hilt_EdtzPage() {

    /**
     * The same instance is also returned as queryViewModel, so page data and query data share one
     * view model.
     */
    override val viewModel by viewModels<EdtzPageViewModel>()
    override val viewBinding: PageWtMarginEdtzBinding by ViewBindingLazy(PageWtMarginEdtzBinding::class, this, null)

    /**
     * 仅界面属性，记录本页面使用的计算对象
     */
    internal var amountCalculator = TradeAmountCalculator(null, null)
    /**
     * The service can be null, so register below is chained with ?. and the custom keyboard setup
     * is skipped when it is absent.
     */
    private val hxInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /**
     * Lazy, so one watcher instance is both added to the field and handed to
     * setTextWithoutWatcher; those two places must refer to the same object.
     */
    val textWatcher by lazy {
        viewModel.createAmountRepaymentWatcher()
    }

    /**
     * Counterpart of initTitle, called from onRemove to put the reset colors back on the status
     * bar and title bar.
     */
    private fun resetTitleBarStyle() {
        BarUtils.setStatusBarColor(
            Utils.currentUiManager().getActivity(),
            ThemeManager.getColor(context, R.color.hx_wt_margin_statusbar_background_reset_color)
        )
        titleBar.setBackgroundResource(
            ThemeManager.getColorRes(context, R.color.hx_wt_margin_titlebar_background_reset_color)
        )
    }

    fun initTitle() {
        BarUtils.setStatusBarColor(
            Utils.currentUiManager().getActivity(),
            ThemeManager.getColor(context, R.color.hx_wt_margin_transaction_edtz_titlebar_bg)
        )
        titleBar.setTitleBarStyle(
            HXUITitleBarStyle(context, R.style.hx_wt_margin_edtz_title_bar_style)
        )
        // Existing left views are cleared first so the custom back icon is the only one.
        titleBar.removeLeftViews()
        titleBar.addLeftView(
            HXUITitleBarIconBuilder(context).apply {
                setIconResId(R.drawable.hx_wt_margin_edtz_titlebar_back_normal_img)
                setIconStyle(R.style.hx_wt_margin_edtz_title_bar_back_icon_style)
                setOnClickListener {
                    // Sends a synthetic back key-down to this page's own onKeyDown, so the icon
                    // follows the same path as the hardware back key.
                    this@EdtzPage.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                }
            }.build()
        )
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()

        // Load-more paging is turned off.
        getQueryView().setEnableLoadMore(false)

        viewModel.apply {
            // The raw string is shown as-is. A value that does not parse gives a null available
            // amount to the calculator. The unit is set again on every update.
            creditAssetRepayment.observe(viewModel) {
                viewBinding.llDetail.tvJzcValue.text = it
                amountCalculator.setAvailableAmount(it?.toDoubleOrNull())
                amountCalculator.setUnit(10000)
            }

            creditAssetTotalQuotaRepayment.observe(viewModel) {
                // The same formatted total is written to two views.
                viewBinding.tvDqsxed.text = QuantityFormatHelper.formatQuantity(it.toDoubleOrZero())
                viewBinding.llDetail.tvZedValue.text =
                    QuantityFormatHelper.formatQuantity(it.toDoubleOrZero())
            }

            // Text pushed from the view model bypasses textWatcher, so setting the field does not
            // report the change back through the watcher.
            amountRepayment.observe(viewModel) {
                viewBinding.etApplyLineOfCredit.setTextWithoutWatcher(
                    it,
                    textWatcher,
                )
            }

        }

        viewBinding.apply {
            // Each quick-fill button passes a fraction (1, 0.5, 0.75 or 0.25) of the calculator's
            // available amount to fillAmount.
            btnZichanAll.setDebouncedClickListener {
                fillAmount(1f)
            }
            btnZichanHalf.setDebouncedClickListener {
                fillAmount(0.5f)
            }
            btnZichanThreefourth.setDebouncedClickListener {
                fillAmount(0.75f)
            }
            btnZichanOnefourth.setDebouncedClickListener {
                fillAmount(0.25f)
            }

            // This does not submit directly. The confirmation dialog comes from showCustomMessage
            // when the view model posts message 100001.
            btnApply.setDebouncedClickListener {
                viewModel.applyEdtz()
            }

            hxInputManager?.register(
                lifecycleOwner = this@EdtzPage,
                editText = etApplyLineOfCredit,
                keyboardClazz = INumberKeyboard::class.java,
                scroller = root,
                topView = btnApply
            )?.apply {
                // The keyboard's point key is repurposed to insert "000" into the field, and the
                // key view's class name is logged.
                setPointKey("000") { keyView, _, _ ->
                    HXLog.logTaggedVerbose(
                        this@EdtzPage.javaClass.simpleName,
                        keyView.javaClass.simpleName
                    )
                    etApplyLineOfCredit.insertText("000")
                }
            }
            // Attached after keyboard registration, so both keyboard input and quick-fill text
            // reach the view model through this watcher.
            etApplyLineOfCredit.addTextChangedListener(textWatcher)
            etApplyLineOfCredit.autoAdapterHint()
        }
    }

    /**
     * The calculator formats factor times its available amount. Because plain setText is used
     * here, unlike the observer above, the watcher fires and the view model sees the filled value.
     */
    private fun fillAmount(factor: Float) {
        val amount = amountCalculator.formatAmount(factor)
        viewBinding.etApplyLineOfCredit.setText(amount)
    }

    override fun onRemove() {
        super.onRemove()
        resetTitleBarStyle()
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * The page's own view model doubles as the query view model.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val noDataTip: String get() {
        return "没有符合条件的记录"
    }

    /**
     * Only message id 100001 is handled; every other id is ignored.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            100001 -> {
                val title =
                    context.resources.getString(R.string.hx_wt_margin_transaction_edtz_apply_confirm_title)
                val items = ArrayList<DialogConfirmAdapter.Item>().apply {
                    add(
                        DialogConfirmAdapter.Item(
                            "操作　　",
                            "融资融券额度调整",
                            needHighLight = true
                        )
                    )
                    // The current and new values are read from the views when the dialog opens, so
                    // the dialog shows exactly what is on screen, including the unformatted typed
                    // text.
                    add(
                        DialogConfirmAdapter.Item(
                            "当前额度",
                            viewBinding.tvDqsxed.text,
                            needHighLight = true
                        )
                    )
                    add(
                        DialogConfirmAdapter.Item(
                            "新的额度",
                            viewBinding.etApplyLineOfCredit.text,
                            needHighLight = true
                        )
                    )
                }
                // The trailing lambda receives the dialog builder so the page can add its own
                // confirm button.
                TransactionHelper.showCommonWeituoConfirmDialog(
                    context,
                    this,
                    title,
                    items
                ) {
                    // The red positive button is the only place in this page that calls
                    // applyEdtzConfirm.
                    it.addOptionalButton(
                        this@EdtzPage.context.resources.getString(R.string.hx_wt_margin_transaction_dialog_btn_positive),
                        TextStyle.POSITIVE_BUTTON.toBuilder()
                            .setTextColor(
                                HXUIResHelper.getColor(
                                    this@EdtzPage.context,
                                    R.color.hxui_common_color_transform_red
                                )
                            )
                            .build()
                    ) { _, _ ->
                        this@EdtzPage.viewModel.applyEdtzConfirm()
                    }
                }
            }

            else -> {}
        }
    }
}
