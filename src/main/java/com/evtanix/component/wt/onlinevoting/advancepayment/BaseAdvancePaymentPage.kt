/*
 * Runs a pre-declaration page where the user picks a stock, sees a reference quantity and submits
 * a quantity, passing the isXy flag with each view-model request. A stock picked in WTStockSearch
 * triggers a stock-info request, and the view model's advancePaymentModel then fills the label,
 * the input and the coloured reference text. Submitting compares the typed quantity with the
 * model's reference amount and asks through a dialog on a mismatch before calling requestEntrust.
 * A separate dialogTip stream opens a confirmation dialog whose positive button sends the confirm
 * request. resetForm clears the form on back from search, on some connection statuses, on an empty
 * search pick and on a model without a stock code.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.onlinevoting.databinding.PageWtAdvancePaymentBinding
import com.evtanix.component.wt.onlinevoting.model.AdvancePaymentModel
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SpannableStringUtils
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard
import java.math.BigDecimal

/**
 * 预申报界面
 */
@HXPageEntryPoint
open class BaseAdvancePaymentPage(private val isXy: Boolean) : Hilt_BaseAdvancePaymentPage(),
    IConnectionStatusListener {

    /**
     * Null until the first model update.
     */
    private var advancePaymentModel: AdvancePaymentModel? = null
    /**
     * Assigned in initStockSearch during onCreate; the click handlers set up earlier in initView
     * and observeViewModel only read it when they run, after onCreate has finished.
     */
    private lateinit var wtStockSearch: WTStockSearch

    //参考申报数量示例文本
    private var referenceAmountText: String = ""

    //股票相关信息
    private var stockCode: String = ""
    /**
     * Set only from a search pick and read only by the confirm request in showConfirmDialog.
     */
    private var stockMarket: String = ""
    /**
     * Filled from the search pick and used as the fallback when a model arrives with an empty
     * stock name; resetForm leaves it unchanged.
     */
    private var stockName: String = ""

    /**
     * Both dialogs are kept so onBackground can dismiss them, and each is replaced by a new
     * instance every time it is shown.
     */
    private var confirmDialog: IDialog? = null
    private var declareDialog: IDialog? = null
    override val viewModel: AdvancePaymentViewModel by viewModels()
    override val viewBinding: PageWtAdvancePaymentBinding by ViewBindingLazy(
        PageWtAdvancePaymentBinding::class,
        this,
        null
    )

    /**
     * Resolved through Router on first use; every call goes through a safe call, so a null manager
     * just skips the keyboard work.
     */
    private val inputManager2: IHXInputManager? by lazy {
        Router.getService(
            IHXInputManager::class.java
        )
    }

    /**
     * initView fills referenceAmountText, which resetForm relies on, before the observers or the
     * connection listener can call resetForm.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        initStockSearch()
        initKeyboard()
        ConnectionHelper.getWtProtocolConnectionManager().addConnectionStatusListener(this, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back while the search is open resets the form, closes the search and consumes the key,
        // so the page itself stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wtStockSearch.isShowing()) {
                resetForm()
                wtStockSearch.dismissSearch()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackground() {
        super.onBackground()

        // Skips the work when neither dialog has ever been created; otherwise only dialogs that
        // are showing are dismissed.
        if (confirmDialog == null && declareDialog == null) return

        if (confirmDialog?.isShowing == true)
            confirmDialog?.dismiss()
        if (declareDialog?.isShowing == true)
            declareDialog?.dismiss()
    }

    override fun onStatusChange(connectionType: Int, status: Int) {
        // Only statuses 1 and 9 reset the form and all other statuses are ignored; the reset is
        // posted through GlobalHandler rather than run inside the listener callback.
        if (status != 1 && status != 9)
            return

        GlobalHandler.post {
            resetForm()
        }
    }

    /**
     * 检查是否需要启用申报功能
     */
    private fun isSubmitEnabled(): Boolean {
        // Both the stock label and the quantity input must be non-empty; nothing checks that the
        // quantity parses as a number.
        return viewBinding.tvStockCodeAndName.text.isNotEmpty()
                && viewBinding.etAdvancePayment.text.isNotEmpty()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // Computed once here; after that only the input's watcher below refreshes it, so a change
        // to the label alone does not update the button.
        viewBinding.btnSubmitAdvancePayment.isEnabled = isSubmitEnabled()
        //初始化默认的预申报数量文本
        referenceAmountText =
            String.format(
                context.getString(R.string.hx_wt_voting_reference_amount),
                context.getString(R.string.hx_wt_voting_amount_default)
            )
        // referenceAmountText is kept as the plain string so resetForm can colour it again later;
        // the colouring below runs from index 5 to one before the length.
        viewBinding.tvReferenceAmount.text = referenceAmountText

        // Limits the quantity input to MAX_AMOUNT_LENGTH characters.
        viewBinding.etAdvancePayment.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_AMOUNT_LENGTH))
        //提交按钮点击事件
        viewBinding.btnSubmitAdvancePayment.setDebouncedClickListener {
            inputManager2?.hideCurrentKeyboard()
            //如果登记数量与输入的申报数量不一致需要提示
            val bd = advancePaymentModel?.referenceAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val bg = viewBinding.etAdvancePayment.text.toString()
            // A null from an unparsable input is not 0, so it opens the dialog. compareTo ignores
            // scale: reference "100" and input "100.00" go straight to requestEntrust, while input
            // "50" opens the dialog. With no reference amount, bd is zero and only an input equal
            // to zero skips the dialog.
            if (bg.toBigDecimalOrNull()?.let { bd.compareTo(it) } != 0) {
                //提示弹窗
                showDeclareDialog()
            } else {
                requestEntrust()
            }
        }
        //将参考申报数量部分着色
        viewBinding.tvReferenceAmount.text = SpannableStringUtils.foregroundRange(
            viewBinding.tvReferenceAmount.text.toString(),
            5,
            viewBinding.tvReferenceAmount.length() - 1,
            ThemeManager.getColor(context, R.color.hx_wt_voting_color_ed7f31)
        )
        //股票代码及名称点击事件
        viewBinding.tvStockCodeAndName.setDebouncedClickListener {
            wtStockSearch.showSearch(stockCode)
        }

        viewBinding.etAdvancePayment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewBinding.btnSubmitAdvancePayment.isEnabled = isSubmitEnabled()
            }
        })
    }

    /**
     * 初始化股票搜索界面
     */
    private fun initStockSearch() {
        // Created once per page; its item listener below drives both picking a stock and clearing
        // one.
        wtStockSearch = WTStockSearch(context, 1)
        wtStockSearch.setOnItemClickListener { info, isAnotherStockType ->
            if (info is EQBasicStockInfo) {
                // The code is stored before the stock-info request. The label is written here only
                // for the non-isAnotherStockType branch; otherwise it waits for the model
                // observer.
                stockCode = info.code
                wtStockSearch.dismissSearch()
                viewModel.requestStockInfo(info.code, info.mMarket, isXy)
                stockMarket = info.mMarket
                stockName = info.mStockName
                if (isAnotherStockType) {
                    HXStorageService.saveStockInfo(info)
                    HXStorageService.updateStockInfo(info)
                } else {
                    viewBinding.tvStockCodeAndName.text = "${info.code}  ${info.name}"
                    viewBinding.tvStockCodeAndName.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }
            } else if (info == "") {
                resetForm()
                wtStockSearch.dismissSearch()
                wtStockSearch.clearSearchResult()
            }
        }
        wtStockSearch.setCloseFillInput(true)
    }

    /**
     * 初始化数字键盘
     */
    private fun initKeyboard() {
        // Binds the number keyboard to the quantity input through the optional input manager.
        val keyboard =
            inputManager2?.bindKeyboard(this, viewBinding.etAdvancePayment, INumberKeyboard::class.java)
    }

    /**
     * 绑定ViewModel数据
     */
    private fun observeViewModel() {
        // Each model update replaces advancePaymentModel, which the submit check and
        // showDeclareDialog later read.
        viewModel.advancePaymentModel.observe(this) { model ->
            advancePaymentModel = model
            //股票代码为空则重置表单，否则填入股票代码及名称
            if (model.stockCode.isNullOrEmpty()) {
                resetForm()
                return@observe
            }

            // The model's empty name is overwritten with the name kept from the search pick, so
            // the label never shows only a code.
            if (model.stockName.isEmpty()) {
                model.stockName = stockName
            }
            stockCode = model.stockCode.orEmpty()
            stockName = model.stockName

            // The label must be set before the input is filled below, because the input's watcher
            // recomputes the button state and needs the label to be non-empty.
            viewBinding.tvStockCodeAndName.text = "${model.stockCode}  ${model.stockName}"
            viewBinding.tvStockCodeAndName.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            val referenceAmount =
                if (model.referenceAmount.isEmpty())
                    // An empty reference amount uses the default text, and otherwise the amount,
                    // for example "300", is formatted into the same reference template.
                    String.format(
                        context.getString(R.string.hx_wt_voting_reference_amount),
                        context.getString(R.string.hx_wt_voting_amount_default)
                    )
                else
                    String.format(
                        context.getString(R.string.hx_wt_voting_reference_amount),
                        model.referenceAmount
                    )
            //填充参考申报数量
            viewBinding.etAdvancePayment.setText(model.referenceAmount)
            if (model.referenceAmount.isNotEmpty())
                // Moves the cursor to the end of the filled amount so typing continues after it.
                viewBinding.etAdvancePayment.setSelection(model.referenceAmount.length)
            // lastIndex gives the same end index as length() - 1 in initView, so the coloured span
            // matches.
            viewBinding.tvReferenceAmount.text = SpannableStringUtils.foregroundRange(
                referenceAmount,
                5,
                referenceAmount.lastIndex,
                ThemeManager.getColor(context, R.color.hx_wt_voting_color_ed7f31)
            )
        }
        // Every tip the view model publishes opens a new confirmation dialog.
        viewModel.dialogTip.observe(this) { showConfirmDialog(it) }

        // Adds one right-hand title view per call; its click closes the search and navigates with
        // an EQParam that carries isXy.
        TitleBarUtils.createRightTextView(context, context.getString(R.string.hx_wt_voting_declare_result)).let { view ->
                titleBar.addRightView(view)
                view.setOnClickListener {
                    wtStockSearch.dismissSearch()
                    val param: EQParam = EQParam().apply {
                        this.setValueType(46)
                        putExtraKeyValue("isXy", isXy)
                    }
                    navigate(HXIntent(25501).setParam(param))
                }
            }
    }

    /**
     * 发送委托
     */
    private fun requestEntrust() {
        // Sends the stock name where the confirm request sends the market, together with the raw
        // input text.
        viewModel.requestEntrust(
            stockCode,
            stockName,
            viewBinding.etAdvancePayment.text.toString(),
            isXy
        )
    }

    /**
     * 重置表单
     */
    private fun resetForm() {
        // Clearing the input first makes its watcher disable the submit button before the label is
        // cleared.
        viewBinding.etAdvancePayment.setText(null)
        viewBinding.etAdvancePayment.clearFocus()
        viewBinding.tvStockCodeAndName.setText(null)
        viewBinding.tvStockCodeAndName.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        viewBinding.tvReferenceAmount.text = SpannableStringUtils.foregroundRange(
            referenceAmountText,
            5,
            referenceAmountText.lastIndex,
            ThemeManager.getColor(context, R.color.hx_wt_voting_color_ed7f31)
        )
        // Of the stock fields only stockCode is cleared; stockName, stockMarket and
        // advancePaymentModel keep their last values.
        stockCode = ""
    }

    /**
     * 显示申报前提示弹窗
     */
    private fun showDeclareDialog() {
        //计算需要显示的内容信息
        val tip =
            if (advancePaymentModel?.referenceAmount.isNullOrEmpty())
                // Uses the default amount text when there is no model or its reference amount is
                // empty; otherwise it uses the model's amount.
                String.format(
                    context.getString(R.string.hx_wt_voting_may_fail_tips),
                    context.getString(R.string.hx_wt_voting_amount_default)
                )
            else
                String.format(
                    context.getString(R.string.hx_wt_voting_may_fail_tips),
                    advancePaymentModel?.referenceAmount
                )
        //弹窗
        declareDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setContent(tip)
            .setPositiveButton(context.getString(R.string.hx_wt_voting_continue_declare)) { v, dialog ->
                requestEntrust()
            }
            .setNegativeButton(context.getString(R.string.hx_wt_voting_dialog_cancel))
            .setTitle(context.getString(R.string.hx_wt_voting_dialog_hint))
            .create(context)
        // The built dialog is shown through ConnectionStatusDialogWrapper together with this page,
        // not directly.
        declareDialog?.let { ConnectionStatusDialogWrapper(it, this).show() }
    }

    /**
     * 显示委托确认弹窗
     */
    private fun showConfirmDialog(content: String) {
        // The stock code and the market come from the selected stock, as in the submission.
        confirmDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setContent(content)
            .setPositiveButton(context.getString(R.string.hx_wt_voting_dialog_confirm)) { v, dialog ->
                viewModel.requestEntrustConfirm(
                    stockCode,
                    stockMarket,
                    viewBinding.etAdvancePayment.text.toString(),
                    isXy
                )
            }
            .setNegativeButton(context.getString(R.string.hx_wt_voting_dialog_cancel))
            .setTitle(context.getString(R.string.hx_wt_advance_payment_confirm))
            .create(context)
        // Shown the same way as the declare dialog; its positive button reads the input text at
        // the moment it is clicked.
        confirmDialog?.let { ConnectionStatusDialogWrapper(it, this).show() }
    }

    /**
     * MAX_AMOUNT_LENGTH is applied as the LengthFilter on the quantity input in initView.
     */
    companion object {
        //申报数量输入长度限制
        const val MAX_AMOUNT_LENGTH = 12
    }
}
