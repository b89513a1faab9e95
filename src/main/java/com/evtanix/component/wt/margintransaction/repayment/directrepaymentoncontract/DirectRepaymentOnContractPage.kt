/*
 * Runs a margin-repayment-by-contract screen: it binds the view model's LiveData to labels, layout
 * visibility and the amount field, lets the user pick a repayment method and type from list
 * dialogs, and drives a two-step submit. The submit button validates and calls
 * submitDirectRepaymentOnContract. The view model then answers through showCustomMessage or the
 * confirm LiveData, and either dialog's confirm button calls orderRepayment, which validates again
 * before ordering. Any change of methodIndex reloads contracts, capital and method data. A message
 * with id 100002 is treated as the order result, so the page shows it and refreshes.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractRepayment
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginRepaymentDirectOnContractBinding
import com.evtanix.component.wt.margintransaction.repayment.createAmountWatcher
import com.evtanix.component.wt.margintransaction.repayment.showConfirmDialog
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIDecimalInputFilter
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * 按合约直接还款页面
 */
@HXPageEntryPoint
open class DirectRepaymentOnContractPage : Hilt_DirectRepaymentOnContractPage(),
    DirectRepaymentOnContractAdapter.OnContractSelectedListener {

    var popupWindow: PopupWindow? = null

    /**
     * Builds the binding for this page on first access; every viewBinding read goes through this
     * lazy, so the layout is created by whichever call touches it first.
     */
    private val viewBindingLazy: Lazy<PageWtMarginRepaymentDirectOnContractBinding> =
        ViewBindingLazy(
            PageWtMarginRepaymentDirectOnContractBinding::class,
            this,
            null
        )

    /**
     * The same view model instance backs both viewModel and queryViewModel, so the list query and
     * the repayment form share its state.
     */
    private val viewModelLazy: Lazy<DirectRepaymentOnContractViewModel> =
        viewModels<DirectRepaymentOnContractViewModel>()

    /**
     * Built with the page context on first use; only getAdapterType reads it.
     */
    private val adapterType: Lazy<HXUITradeContractRepayment.TradeContractTypeAdapter> =
        lazy { HXUITradeContractRepayment.TradeContractTypeAdapter(context) }

    /**
     * Each entry is split on ":" and only the text before the first colon is shown as a method
     * label, e.g. "X:Y" shows "X". methodIndex indexes into this array.
     */
    private val contractMethodLists: Lazy<Array<String>> =
        lazy {
            context.resources.getStringArray(R.array.hx_wt_margin_trade_sale_contract_repayment_method_list)
        }

    //弹窗入口是否可点击
    var clickEnabled: Boolean = true

    /**
     * Router may return no input-manager service, so every use below goes through a null-safe call
     * and is skipped when the service is absent.
     */
    private val hxInputManager: Lazy<IHXInputManager?> =
        lazy { Router.getService(IHXInputManager::class.java) }

    /**
     * Always true, so the page supplies its own title bar.
     */
    override val customTitle: Boolean get() {
        return true
    }

    override val viewBinding: PageWtMarginRepaymentDirectOnContractBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: DirectRepaymentOnContractViewModel get() {
        return viewModelLazy.value
    }

    /**
     * When this flag is on, onContractSelected does not ask the table to redraw its rows.
     */
    fun isCompactMode(): Boolean {
        return TransactionHelper.isContractIdEnabled
    }

    /**
     * 是否显示还款类型
     */
    fun isDirectRepaymentEnabled(): Boolean {
        // Read each time methodIndex emits, to decide whether the repayment type row is shown.
        return MarginTransactionPropertyUtils.getInstance().showRepaymentType
    }

    private fun isRepaymentMethodEnabled(): Boolean {
        // Decides whether the method row is shown, and which branch submitRepayment and
        // orderRepayment take.
        return TransactionHelper.supportsRepaymentMethod()
    }

    private fun getAdapterType() = adapterType.value

    fun getContractMethodLists(): Array<String> = contractMethodLists.value

    private fun getHxInputManager() = hxInputManager.value

    override fun onCreate() {
        super.onCreate()
        // Observers are registered before listeners are set up. If methodIndex already holds a
        // value, its observer runs refreshData here.
        initViewModel()
        initViews()
        viewBinding.queryView.setEnableLoadMore(false)
    }

    /**
     * The base query framework drives the list through this property, and it returns the page's
     * own view model.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    /**
     * 创建列表适配器
     */
    override fun createAdapter(): HXBaseQueryAdapter {
        // The adapter reports row selections back to this page. The lambda reads methodIndex each
        // time it is called, so it follows later method changes. A null index also counts as "not
        // 0". The same adapter is set as the table's row-click listener.
        return DirectRepaymentOnContractAdapter(
            context,
            this,
            {
                viewModelLazy.value.methodIndex.value != 0
            }).also {
            viewBinding.queryView.tableView.setOnRowClickListener(it)
        }
    }

    /**
     * 列表无数据提示语
     */
    override val noDataTip: String? get() {
        // Shown by the query view when the list comes back empty.
        return context.resources.getString(R.string.hx_wt_margin_trade_default_no_data)
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        super.showCustomMessage(messageInfo)
        // Id 100002 is the order result: it is shown in a one-button dialog, then refresh reloads
        // the data and clears the amount. Every other message becomes a confirmation whose confirm
        // action places the order.
        if (messageInfo.id == 100002) {
            //结果处理
            HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(true)
                .addOptionalButton("确定")
                .setTitle(messageInfo.title)
                .setMessage(messageInfo.content)
                .build(context)
                .show()

            //更新页面
            refresh()
        } else {
            //提示信息
            viewModel.showConfirmDialog(context, this, messageInfo) { _, _ ->
                //下单
                orderRepayment()
            }
        }
    }

    override fun onContractSelected(itemInfo: ContractListItemInfo, checkBox: CheckBox) {
        // The view model receives the checkbox as well as the item, so it can update the check
        // state.
        viewModel.selectedChanged(itemInfo, checkBox)
        if (!isCompactMode()) {
            // Rows are redrawn only outside compact mode, so that other rows reflect the new
            // selection.
            viewBinding.queryView.tableView.notifyRowsChange()
        }
    }

    private fun initViews() {
        viewBinding.apply {
            // 特殊显示
            if (isRepaymentMethodEnabled()) {
                // Only ever made visible here; the repaymentMethod observer later sets it either
                // way.
                clRepaymentMethodLayout.visibility = View.VISIBLE
            }

            // Hides the number keyboard first, so the amount typed so far is final before
            // validation reads it.
            btnSign.setDebouncedClickListener {
                //收起键盘
                getHxInputManager()?.hideCurrentKeyboard()

                submitRepayment()
            }

            // 还款类型
            clRepaymentTypeLayout.setDebouncedClickListener {
                // clickEnabled gates both dropdowns. While it is false, taps on the type and
                // method rows do nothing.
                if (clickEnabled) {
                    getHxInputManager()?.hideCurrentKeyboard()
                    showContractTypeDropDownPopupWindow()
                }
            }

            // 还款方式
            clMethodLayoutClick.setDebouncedClickListener {
                //收起键盘
                if (clickEnabled) {
                    getHxInputManager()?.hideCurrentKeyboard()
                    showContractMethodDropDownPopupWindow()
                }
            }

            //设置金额的输入规则
            etAmountRepayment.keyListener = HXUIDecimalInputFilter()
            // Attaches the app's number keyboard to the amount field for this page. Text changes
            // then reach the view model through the watcher it creates, and the validation checks
            // read that value.
            getHxInputManager()?.register(this@DirectRepaymentOnContractPage, etAmountRepayment, INumberKeyboard::class.java)
            etAmountRepayment.addTextChangedListener(viewModel.createAmountWatcher())
        }
    }

    private fun initViewModel() {
        viewModel.apply {
            //还款合约
            contract.observe(this) {
                // A null or empty contract shows a prompt text in a different color from a chosen
                // contract.
                viewBinding.tvContract.text = if (it.isNullOrEmpty()) "请选择下方的还款合约" else it
                viewBinding.tvContract.setTextColor(
                    ThemeManager.getColor(
                        viewBinding.tvContract.context,
                        if (it.isNullOrEmpty()) R.color.hxui_color_20 else R.color.hxui_color_17
                    )
                )
            }
            //负债合计
            totalLiabilities.observe(this) {
                viewBinding.tvTotalLiabilities.setText(it)
                //按配置将负债合计填入还款金额输入框
                if (methodIndex.value != 0 && MarginTransactionPropertyUtils.getInstance().fillAmountWithTotalLiabilities) {
                    // The total is copied into the amount field only when the method index is not
                    // 0 and the config flag is on. The placeholder "--" clears the field instead
                    // of filling it.
                    viewBinding.etAmountRepayment.setText(if (it == "--") null else it)
                }
            }
            //本息合计（待归还利息）
            unpayInterest.observe(this) {
                viewBinding.tvInterest.text = it
            }

            //可用金额
            amountAvailable.observe(this) {
                viewBinding.tvAvailableAmount.text = it
            }
            //未还金额合计
            unpayAmount.observe(this) {
                viewBinding.tvTotalUnpayAmount.text = it
            }
            //还款类型
            repaymentType.observe(this) {
                viewBinding.tvTypeRepayment.setText(it)
            }
            //还款方式
            methodIndex.observe(this) {
                // The label comes from the method array entry at the new index, cut at the first
                // ":". The contract area is shown only for a non-zero index. The type area follows
                // the config flag, and each change reloads all data through refreshData.
                viewBinding.tvMethodRepayment.setText(getContractMethodLists()[it].split(":")[0])
                //合约选择区域
                viewBinding.clContractLayout.visibility =
                    if (it != 0) View.VISIBLE else View.GONE
                //还款类型区域
                viewBinding.clRepaymentTypeLayout.visibility =
                    if (isDirectRepaymentEnabled()) View.VISIBLE else View.GONE
                //刷新数据
                refreshData()
            }

            queryModel.observe(this) {
                // Hands each new query result to the list view. The second argument is passed as
                // true on every update.
                viewBinding.queryView.setModel(it, true)
            }
            //确认弹窗
            confirm.observe(this) {
                // A null value, e.g. after the view model resets it, shows nothing. The dialog is
                // built on the main thread. Its title depends on whether any contracts are
                // selected, and it shows confirm.value as read at that moment.
                if (it != null) {
                    runOnMainThread {
                        TransactionHelper.showCommonWeituoConfirmDialog(
                            context,
                            this@DirectRepaymentOnContractPage,
                            context.resources.getString(
                                if (contracts.isNotEmpty())
                                    R.string.hx_wt_margin_trade_repayment_money_direct_confirm_dialog_title
                                else
                                    R.string.hx_wt_margin_trade_repayment_money_direct_on_order_confirm_dialog_title
                            ),
                            confirm.value
                        ) {
                            // The red confirm button calls orderRepayment, which checks the input
                            // again before ordering.
                            it.addOptionalButton(
                                "确认还款",
                                TextStyle.POSITIVE_BUTTON.toBuilder()
                                    .setTextColor(
                                        HXUIResHelper.getColor(
                                            context, R.color.hxui_common_color_transform_red
                                        )
                                    )
                                    .build()
                            ) { _, _ ->
                                orderRepayment()
                            }
                        }
                    }
                }
            }
            // The emitted value itself is ignored. Each emission re-evaluates
            // TransactionHelper.supportsRepaymentMethod to show or hide the method row.
            repaymentMethod.observe(this){
                //还款方式区域显示
                viewBinding.clRepaymentMethodLayout.visibility =
                    if (isRepaymentMethodEnabled()) View.VISIBLE else View.GONE
            }
        }
    }

    //重新查询页面数据
    private fun refreshData() {
        viewModel.apply {
            // Selected contracts are cleared before the new queries are issued, so stale
            // selections do not survive a method change or a refresh.
            clearContractData()
            queryMarginCompactDetail()
            queryCapitalInfo()
            queryRepaymentMethod()
        }
    }

    //刷新
    override fun refresh() {
        // A full refresh reloads the data and also empties the amount field and the view model's
        // amount.
        refreshData()
        clearAmountInput()
    }

    private fun showContractMethodDropDownPopupWindow() {
        // An empty resource array shows a toast and opens no dialog.
        val methods = getContractMethodLists().takeIf { it.isNotEmpty() } ?: run {
            HXToast.makeText(context, "还款方式获取异常！", HXToast.DURATION_MEDIUM).show()
            return
        }
        // Labels are cut at the first ":". The current methodIndex is preselected, falling back to
        // 0 when it is null. A picked position goes to updateContractMethod. The last two
        // callbacks turn the arrow icon up and back down.
        TransactionHelper.showListDialog(
            context,
            "还款方式",
            methods.map {
                it.split(":")[0]
            }, viewModel.methodIndex.value ?: 0,
            { _, pos, _ ->
                //更新还款方式
                updateContractMethod(pos)
            },
            { _, _ ->
                rotateExpandIcon(viewBinding.ivRepaymentMethod)
            },
            { _ ->
                resetExpandIcon(viewBinding.ivRepaymentMethod)
            })
    }

    fun showContractTypeDropDownPopupWindow() {
        // A null or empty type list from the view model shows a toast and opens no dialog.
        val repayments = viewModel.contractTypeList.value?.takeIf { it.isNotEmpty() } ?: run {
            HXToast.makeText(context, "还款类型获取异常！", HXToast.DURATION_MEDIUM).show()
            return
        }

        // Each type shows its showText, and contractTypeIndex is preselected. A picked position is
        // passed on to updateRepaymentType, and the arrow handling matches the method dialog.
        TransactionHelper.showListDialog(
            context,
            "还款类型",
            repayments.map {
                it.showText
            }, viewModel.contractTypeIndex,
            { _, pos, _ ->
                //更新还款类型
                updateRepaymentType(pos)
            },
            { _, _ ->
                rotateExpandIcon(viewBinding.ivRepaymentType)
            },
            { _ ->
                resetExpandIcon(viewBinding.ivRepaymentType)
            })
    }

    /**
     * Reuses the given popup or builds one. The new popup holds a list with theme divider and
     * selector, and is as wide as the anchor and focusable. Picking an item runs the callback,
     * then dismisses the popup, and dismissal resets the arrow. Data and selection are loaded, and
     * the popup is shown, only when it is not already showing. The window is returned so the
     * caller can pass it back in next time.
     */
    private fun showDropDownPopupWindow(
        popupWindowTrade: PopupWindow?,
        adapterTrade: HXUITradeContractRepayment.TradeContractTypeAdapter,
        data: Array<String>,
        index: Int,
        view: View,
        icon: ImageView,
        clickCallback: (Int) -> Unit
    ): PopupWindow {
        var window = popupWindowTrade
        if (window == null) {
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.component_marigin_trade_type_popup_window, null)
            val listView = contentView.findViewById<ListView>(R.id.lv_buttons)
            listView.divider = ColorDrawable(ThemeManager.getColor(listView.context, R.color.list_divide_color))
            listView.dividerHeight = 1
            listView.setSelector(ThemeManager.getDrawable(listView.context, R.drawable.hx_base_bg_common_list_item))
            listView.adapter = adapterTrade
            listView.setOnItemClickListener { _, _, position, _ ->
                clickCallback(position)
                // window is captured as a var, so by the time a row is clicked it refers to the
                // popup assigned just below.
                window?.dismiss()
            }
            window = PopupWindow(contentView, view.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            window.setOnDismissListener { resetExpandIcon(icon) }
            window.setBackgroundDrawable(BitmapDrawable())
        }
        // Reapplied on every call, so a reused popup picks up the current theme background.
        window.contentView.setBackgroundColor(ThemeManager.getColor(context, R.color.global_bg))
        if (!window.isShowing) {
            adapterTrade.setData(data)
            adapterTrade.setSelectedIndex(index)
            // Shown under the anchor and shifted right by the anchor's x position within its
            // parent.
            window.showAsDropDown(view, view.x.toInt(), 0)
            rotateExpandIcon(icon)
        }
        return window
    }

    private fun rotateExpandIcon(view: ImageView) {
        // Animations are cached in a list stored in the view's tag. This method reads slot 0 and
        // appends a new half turn when the slot is missing.
        val animationList = ((view.tag as? List<Animation>)?.toMutableList() ?: mutableListOf())
        val animation = animationList.getOrNull(0) ?: RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).also {
            // The animation is 200 ms and does not keep its end state. On end it clears itself and
            // swaps in the pull-up image, so the final look comes from the drawable, not the
            // rotation.
            it.duration = 200
            it.fillAfter = false
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.clearAnimation()
                    view.setImageResource(R.drawable.hx_wt_margin_transaction_black_icon_pull_up)
                }
            })
            animationList.add(it)
        }
        view.tag = animationList
        view.startAnimation(animation)
    }

    private fun resetExpandIcon(view: ImageView) {
        // Reads slot 1 of the same tag list, or appends a −180° turn about the center.
        val animationList = ((view.tag as? List<Animation>)?.toMutableList() ?: mutableListOf())
        val animation = animationList.getOrNull(1) ?: RotateAnimation(
            0f,
            -180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).also {
            it.duration = 200
            it.fillAfter = false
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.clearAnimation()
                    // Swapping to the pull-down image after the turn leaves the icon upright with
                    // the arrow pointing down.
                    setPullDownIcon(view)
                }
            })
            animationList.add(it)
        }
        view.tag = animationList
        view.startAnimation(animation)
    }

    private fun setPullDownIcon(view: ImageView) {
        view.setImageResource(R.drawable.hx_wt_margin_transaction_black_icon_pull_down)
    }

    /**
     * A null or empty text gets one color, and any other text gets another.
     */
    fun setTextAndColor(tv: TextView, contentView: String?) {
        tv.text = contentView
        tv.setTextColor(
            ThemeManager.getColor(
                tv.context,
                if (TextUtils.isEmpty(contentView)) com.evtanix.plat.android.R.color.hxui_color_19 else com.evtanix.plat.android.R.color.hxui_color_17
            )
        )
    }

    private fun updateContractMethod(pos: Int) {
        viewModel.updateContractMethodLayout(pos)
        // The amount is cleared on a method change only when the config flag asks for it.
        if (MarginTransactionPropertyUtils.getInstance().clearAmountOnMethodChange) {
            clearAmountInput()
        }
    }

    /**
     * 校验还款金额是否大于0
     * return 验证结果，是否合法
     */
    fun checkAmountValid(): Boolean {
        val amountRepayment = viewModel.amountRepayment.value?.toDoubleOrNull()
        if (amountRepayment == null || amountRepayment <= 0) {
            viewModel.setMessage(
                MessageInfo.Builder()
                    .setContent(
                        when {
                            amountRepayment == null -> {
                                "请先输入还款金额"
                            }
                            amountRepayment == 0.0 -> {
                                "您输入的还款金额格式错误，请重新输入!"
                            }
                            else -> {
                                "请输入正确的还款金额"
                            }
                        }
                    )
                    .build()
            )

            // A failed check only posts a message and returns false; the caller then stops without
            // submitting.
            return false
        }
        return true
    }

    //还款类型区域可见时，还款类型必填
    fun checkRepaymentTypeSelected(): Boolean {
        viewBinding.apply {
            // The check applies only while the type row is visible. An empty type label then fails
            // and posts the type tip.
            if (clRepaymentTypeLayout.visibility == View.VISIBLE) {
                if (tvTypeRepayment.text.isEmpty()) {
                    viewModel.setMessage(
                        MessageInfo.Builder()
                            .setContent(
                                context.resources.getString(
                                    R.string.hx_wt_margin_transaction_not_input_mqhk_type_tip
                                )
                            )
                            .build()
                    )
                    return false
                }
            }
            return true
        }
    }

    //合约区域可见时，还款合约必选
    fun checkContractSelected(): Boolean {
        viewBinding.apply {
            if (clContractLayout.visibility == View.VISIBLE) {
                // With equal sizes, either list being empty means both are empty, so this fails
                // only when no contract is selected. Lists of different sizes pass.
                if (viewModel.contracts.size == viewModel.contractDates.size &&
                    (viewModel.contracts.isEmpty() || viewModel.contractDates.isEmpty())
                ) {
                    viewModel.setMessage(
                        MessageInfo.Builder()
                            .setContent(
                                context.resources.getString(
                                    R.string.hx_wt_margin_transaction_not_select_mqhk_zdhkhy_tip
                                )
                            )
                            .build()
                    )
                    return false
                }
            }
            return true
        }
    }

    //还款方式区域可见时，还款方式必填
    fun checkMethodSelected(): Boolean {
        viewBinding.apply {
            // The check applies only while the method row is visible, and requires a non-empty
            // label.
            if (clRepaymentMethodLayout.visibility == View.VISIBLE) {
                if (tvMethodRepayment.text.isEmpty()) {
                    viewModel.setMessage(
                        MessageInfo.Builder()
                            .setContent(
                                context.resources.getString(
                                    R.string.hx_wt_margin_transaction_not_input_mqhk_method_tip
                                )
                            )
                            .build()
                    )
                    return false
                }
            }
            return true
        }
    }

    //清空输入框
    fun clearAmountInput() {
        viewBinding.etAmountRepayment.setText("")
        // Both the field and the view model's amount are reset, so validation does not read an old
        // value.
        viewModel.updateAmountRepaymment("")
    }

    //点击提交按钮
    private fun submitRepayment() {
        // The type is null when the list is null or the index is out of range. For example, an
        // index of -1 or an index of 3 with 3 entries both give null.
        val contractType = viewModel.contractTypeList.value?.let {
            if (it.size > viewModel.contractTypeIndex && viewModel.contractTypeIndex > -1) {
                it[viewModel.contractTypeIndex]
            } else null
        }
        // Without method support, only type and amount are checked. The method name passed is a
        // fixed text, not the label on screen.
        if (!isRepaymentMethodEnabled()) {
            if (checkRepaymentTypeSelected() && checkAmountValid()) {
                viewModel.submitDirectRepaymentOnContract(
                    viewModel.amountRepayment.value ?: "",
                    "负债顺序还款",
                    contractType
                )
            }
        } else {
            //校验项
            if (checkRepaymentTypeSelected() && checkContractSelected() && checkMethodSelected() && checkAmountValid()) {
                viewModel.submitDirectRepaymentOnContract(
                    viewModel.amountRepayment.value ?: "",
                    viewBinding.tvMethodRepayment.text.toString(),
                    contractType
                )
            }
        }
    }

    //更新还款类型
    private fun updateRepaymentType(position: Int) {
        // The view model records the new position as the selected repayment type.
        viewModel.updateRepaymentType(position)
    }

    //下单
    fun orderRepayment() {
        // Validation runs again at order time because this is reached from the confirm dialogs. In
        // this branch the type is picked as in submitRepayment and the input is cleared after ordering. The other
        // branch leaves the input as it is.
        if (!isRepaymentMethodEnabled()) {
            // Only the amount is checked again here. A non-numeric value would fall back to 0.0,
            // and getOrNull gives null for any out-of-range type index.
            if (checkAmountValid()) {
                viewModel.orderDirectRepaymentOnContract(
                    viewModel.amountRepayment.value?.toDoubleOrNull() ?: 0.0,
                    viewModel.contractTypeList.value?.getOrNull(viewModel.contractTypeIndex)
                )
                //下单后清空输入框
                viewBinding.etAmountRepayment.setText("")
            }
        } else {
            // All four checks run again, in the same order as in submitRepayment.
            if (checkRepaymentTypeSelected() && checkContractSelected() && checkMethodSelected() && checkAmountValid()) {
                var contractType: DirectRepaymentTypeInfo? = null
                viewModel.contractTypeList.value?.let {
                    if (it.size > viewModel.contractTypeIndex && viewModel.contractTypeIndex > -1) {
                        contractType = it[viewModel.contractTypeIndex]
                    }
                }
                // The amount is sent as a number, with 0.0 used when the text does not parse.
                viewModel.orderDirectRepaymentOnContract(
                    viewModel.amountRepayment.value?.toDoubleOrNull() ?: 0.0,
                    contractType
                )
            }
        }
    }

}
