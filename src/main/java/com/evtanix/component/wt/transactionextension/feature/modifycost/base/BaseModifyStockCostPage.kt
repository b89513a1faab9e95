/*
 * Hosts a dialog-style page for editing the cost price of one holding, with a custom price
 * keyboard, step buttons and, in the new layout, a collapsible history list. The position, cost
 * type and price decimals come from dialogConfig. onCreate first hands the position and type to
 * BaseModifyStockCostViewModel, then builds the views. Typed text flows through
 * costPriceTextWatcher into the view model, and the view model's costPriceInput flows back through
 * applyCostPriceText, so the field and the model stay in step. The confirm key submits through the
 * view model, whose outcome comes back as a MessageInfo to showCustomMessage.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.base

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v2.BaseQueryViewStyle
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.property.TransactionExtPropertyUtils
import com.evtanix.component.wt.transactionextension.common.util.Debouncer
import com.evtanix.component.wt.transactionextension.common.widget.DecimalInputFilter
import com.evtanix.component.wt.transactionextension.common.widget.util.EditTextHelper
import com.evtanix.component.wt.transactionextension.common.widget.util.FontUtil
import com.evtanix.component.wt.transactionextension.databinding.HxWtTransactionextPageModifyStockBinding
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType
import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyCostDialogHelper
import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyStockCostConfig
import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyStockCostHelper
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.widget.HXUIDecimalInputFilter
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

@HXPageEntryPoint
abstract class BaseModifyStockCostPage : Hilt_BaseModifyStockCostPage<ModifyStockCostConfig>() {

    override val viewBinding: HxWtTransactionextPageModifyStockBinding by ViewBindingLazy(
        HxWtTransactionextPageModifyStockBinding::class,
        this,
        null
    )

    /**
     * Null when the router has no input manager service; costPriceKeyboard is then null and the
     * keyboard and resize-listener steps are skipped.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    override val viewModel: BaseModifyStockCostViewModel by viewModels()

    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Both heights scale with screen width, not screen height. On a 1080 px wide screen the
     * expanded target is 864 px and the collapsed target is 540 px.
     */
    private val expandedHeight = (screenWidth * HEIGHT_RATIO_EXPANDED).toInt()

    private val collapsedHeight = (screenWidth * HEIGHT_RATIO_COLLAPSED).toInt()

    private val modifyCostType by lazy(LazyThreadSafetyMode.NONE) {
        dialogConfig?.modifyCostType ?: DEFAULT_MODIFY_COST_TYPE
    }

    protected val priceDecimals by lazy(LazyThreadSafetyMode.NONE) {
        dialogConfig?.priceDecimals ?: DEFAULT_PRICE_DECIMALS
    }

    /**
     * 获取默认成本价，根据修改成本类型选择：
     * - 当 modifyCostType == BuyCostPrice 时返回 averageCost
     * - 否则返回 marketPrice
     */
    protected val defaultCostPrice: Double by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to NaN when there is no position. initView formats this value only inside its
        // positionInfo branch.
        dialogConfig?.positionInfo?.let { positionInfo ->
            if (modifyCostType == ModifyCostType.BuyCostPrice) {
                positionInfo.averageCost
            } else {
                positionInfo.marketPrice
            }
        } ?: Double.NaN
    }

    protected open val queryViewMinHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.run {
            // The empty-state image height plus 80dp; adjustLayoutHeights never sizes the history
            // list below this value.
            BaseQueryViewStyle.create(this).emptyImageHeight + resources.getDimensionPixelSize(R.dimen.hxui_dp_80)
        }
    }

    /**
     * Read once when the page is built. It chooses between the keyboard-placeholder layout and the
     * collapsible history layout.
     */
    private val useNewLayout: Boolean = TransactionExtPropertyUtils.getInstance().newLayout

    /**
     * In this code it is toggled only by the arrow button. adjustLayoutHeights and the resize
     * listener read it to pick the expanded or collapsed sizing.
     */
    var isExpanded: Boolean = false

    /**
     * Registered lazily on first access, binding the trade price keyboard to the cost price edit
     * text and to the holder window's decor view.
     */
    protected val costPriceKeyboard: ITradePriceKeyboard? by lazy(LazyThreadSafetyMode.NONE) {
        hxInputManager?.run {
            register(
                this@BaseModifyStockCostPage,
                viewBinding.sivStockCostPrice.editTextView,
                ITradePriceKeyboard::class.java,
                null,
                null,
                holder?.window?.decorView,
                true,
                false
            )
        }
    }

    /**
     * Last height reported by the resize callback; the collapsed history list grows to cover it.
     */
    private var keyboardHeight: Int = 0

    // 键盘内容高度变化时，调整占位高度或浮层高度
    private val onKeyboardContentResizeListener = object : IHXBaseKeyboard.OnContentResizeListener {
        override fun onContentResize(rootView: View?, resizeHeight: Int) {
            // keyboardHeight is stored before any layout work, so adjustLayoutHeights reads the
            // new value.
            GlobalExecutor.getLazyInstance().execute {
                keyboardHeight = resizeHeight
                if (!useNewLayout) {
                    // 预留键盘空间
                    val addedHeight = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_15)
                    viewBinding.vKeyboardPlaceHolder.layoutParams = viewBinding.vKeyboardPlaceHolder.layoutParams.apply {
                        // Old layout: the placeholder becomes the keyboard height plus 15dp, for
                        // example 600 px + 45 px = 645 px at 3x density.
                        height = resizeHeight + addedHeight
                    }
                } else if (!isExpanded && resizeHeight > 0) {
                    // New layout: heights are recomputed only while collapsed and the keyboard has
                    // height, because the expanded sizing ignores keyboardHeight.
                    adjustLayoutHeights()
                }
            }
        }
    }

    private fun initView() {
        viewModel.setEmptyModel()

        viewBinding.vKeyboardPlaceHolder.apply {
            // The placeholder reserves keyboard space only in the old layout.
            visibility = if (!useNewLayout) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        dialogConfig?.let { cfg ->
            cfg.positionInfo?.let { holding ->
                viewBinding.tvPageTitle.text = context.getString(
                    R.string.hx_wt_transactionext_modify_cost_price_page_title_placeholder,
                    modifyCostType.desc
                )
                viewBinding.tvStockName.text = holding.stockName
                viewBinding.tvStockCode.text = holding.stockCode

                // 设置当前成本价显示
                viewBinding.tvCurrCostPriceValue.text = formatPrice(defaultCostPrice)

                // 配置可编辑的成本价输入
                val sivCostPrice = viewBinding.sivStockCostPrice
                // The step buttons and the input filter both use cfg.priceDecimals, the same scale
                // formatPrice applies.
                sivCostPrice.setStepDecimalPlaces(cfg.priceDecimals)
                setMaxDecimals(sivCostPrice.editTextView, cfg.priceDecimals)
                FontUtil.run { sivCostPrice.editTextView.applyDigitalFont() }
                sivCostPrice.findViewById<View>(R.id.rl_minus).setOnClickListener(::onMinusClicked)
                sivCostPrice.findViewById<View>(R.id.rl_plus).setOnClickListener(::onPlusClicked)
                // The watcher is attached before the initial text is set, so every later edit
                // reaches viewModel.updateCostPrice.
                sivCostPrice.editTextView.addTextChangedListener(costPriceTextWatcher)

                val initialPrice = formatPrice(defaultCostPrice)
                sivCostPrice.setEditText(initialPrice, false, true)

                // 安全地设置光标位置，确保不超出文本边界
                val safeSelection = minOf(initialPrice.length, sivCostPrice.editTextView.editableText.length)
                // Clamped because the input filters may leave the field shorter than initialPrice,
                // and setSelection past the end of the text throws.
                sivCostPrice.editTextView.setSelection(safeSelection)
            }
        }

        // Runs once, after the first layout pass when window positions exist for
        // adjustLayoutHeights, then unregisters itself.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                GlobalExecutor.getLazyInstance().execute {
                    adjustLayoutHeights()
                }
                viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Waits until the current thread's queue is idle. requestCostPriceFocus returns false, so
        // the handler is removed after one run.
        Looper.myQueue().addIdleHandler {
            requestCostPriceFocus()
        }

        // 历史记录列表不加载更多
        viewBinding.qvHolding.setEnableLoadMore(false)

        viewBinding.run {
            if (useNewLayout) {
                // Each tap flips isExpanded, swaps the arrow icon and recomputes both heights.
                tvArrowIconBtn.setDebouncedClickListener {
                    isExpanded = !isExpanded
                    updateArrowIcon()
                    adjustLayoutHeights()
                }
            } else {
                // The old layout hides the history title, the list and the arrow.
                tvTitleModifyCostRecorder.visibility = View.GONE
                qvHolding.visibility = View.GONE
                tvArrowIconBtn.visibility = View.GONE
            }
            tvCloseBtn.setDebouncedClickListener {
                close(ModifyStockCostHelper.getCancelAction())
            }
        }

        registerKeyboard()
    }

    private fun requestCostPriceFocus(): Boolean {
        val costPriceEditText = viewBinding.sivStockCostPrice.editTextView
        costPriceEditText.requestFocus()
        return false
    }

    fun registerKeyboard() {
        costPriceKeyboard?.apply {
            // 确认按钮 - 校验并提交
            setConfirmKey(context.getString(R.string.hx_wt_transactionext_confirm)) { _, _, _ ->
                if (Debouncer.schedule()) {
                    // Debouncer.schedule gates repeated taps. The raw text from getOriginalText is
                    // submitted together with the config's position.
                    viewModel.modifyCostPrice(dialogConfig?.positionInfo, viewBinding.sivStockCostPrice.getOriginalText())
                }
            }

            // The hide-key slot is labelled "-" and asks the view model to make the price
            // negative.
            setHideKey("-") { _, _, _ ->
                viewModel.setCostPriceNegative()
            }
        }
    }

    /**
     * Must run before initView, so the view model holds the position and cost type before the
     * input starts sending text.
     */
    fun registerObserver() {
        viewModel.positionInfo = dialogConfig?.positionInfo
        viewModel.modifyCostType = modifyCostType
        viewModel.costPriceInput.observe(this) { text ->
            applyCostPriceText(text)
        }
    }

    private val costPriceTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Forwards every edit to the view model, passing null for a null Editable.
            viewModel.updateCostPrice(s?.toString())
        }
    }

    private fun applyCostPriceText(text: String?) {
        val currentText = viewBinding.sivStockCostPrice.editTextView.editableText?.toString()
        // Returning on equal text avoids rewriting the field, and moving the cursor, when the
        // value already matches.
        if (currentText == text) return

        EditTextHelper.setTextKeepingSelection(viewBinding.sivStockCostPrice.editTextView, text, costPriceTextWatcher)
    }

    private fun onMinusClicked(view: View) {
        viewModel.minusCostPrice()
    }

    private fun onPlusClicked(view: View) {
        viewModel.plusCostPrice()
    }

    protected open fun updateArrowIcon() {
        // Expanded shows the down arrow and collapsed shows the up arrow.
        viewBinding.tvArrowIconBtn.setImageResource(
            if (isExpanded) {
                R.drawable.hx_wt_transactionext_modify_cost_price_arrow_down
            } else {
                R.drawable.hx_wt_transactionext_modify_cost_price_arrow_up
            }
        )
    }

    protected fun showCostPriceKeyboard() {
        val et = viewBinding.sivStockCostPrice.editTextView
        // Focus is requested first so the keyboard targets the field. The method then stops if
        // there is no keyboard or it is already showing.
        et.requestFocus()

        val keyboard = costPriceKeyboard ?: return
        if (keyboard.isShowing()) return
        keyboard.show()
    }

    protected fun showSuccessDialog() {
        val successCaption = context.getString(
            R.string.hx_wt_transactionext_modify_stock_cost_success
        )
        ModifyCostDialogHelper.showSuccessDialog(context, successCaption)
            .addDismissListener {
                // Dismissing the success dialog closes the page with the success action.
                close(ModifyStockCostHelper.getSuccessAction())
            }
    }

    override fun onBackground() {
        super.onBackground()
        // Paired with onForeground, so the resize listener is registered only while the page is in
        // the foreground.
        hxInputManager?.globalRegisterKeyboardCallbacks?.removeContentResizeListener(onKeyboardContentResizeListener)
    }

    override fun onCreate() {
        super.onCreate()
        registerObserver()
        initView()
    }

    override fun onForeground() {
        super.onForeground()
        hxInputManager?.globalRegisterKeyboardCallbacks?.addContentResizeListener(onKeyboardContentResizeListener)
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // -1 is success, -2 is failure with the message text, and -3 is invalid input. Other ids
        // are ignored.
        when (messageInfo.id) {
            -1 -> {
                showSuccessDialog()
            }

            -2 -> {
                showFailureDialog(messageInfo)
            }

            -3 -> {
                showMessageDialog(messageInfo)
            }
        }
    }

    override val noDataTip: String get() {
        return context.getString(R.string.hx_wt_transactionext_history_modify_cost_price_recorder_empty)
    }

    /**
     * The adapter, the query view and the view model together connect the history list to the
     * query framework.
     */
    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override fun getQueryView(): HXBaseQueryView = viewBinding.qvHolding

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * 动态调整布局高度以适应展开/收起状态
     */
    private fun adjustLayoutHeights() {
        if (!useNewLayout) return

        val localPadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_15)
        val tmpLocalArray = intArrayOf(0, 0)
        val tmpLocalRootArray = intArrayOf(0, 0)
        // Both positions are window coordinates, so their difference is the list's offset inside
        // the root.
        viewBinding.qvHolding.getLocationInWindow(tmpLocalArray)
        viewBinding.root.getLocationInWindow(tmpLocalRootArray)

        viewBinding.run {
            val qvHoldingLayoutParams = qvHolding.layoutParams
            val rootLayoutParams = root.layoutParams
            if (isExpanded) {
                // Example, expanded: 864 px target, list top at 400, root top at 200, minimum 300.
                // The list gets max(464, 300) = 464, and the root gets max(864, 200 + 464) = 864.
                qvHoldingLayoutParams.height = max(expandedHeight - tmpLocalArray[1], queryViewMinHeight)
                rootLayoutParams.height = max(expandedHeight, tmpLocalArray[1] - tmpLocalRootArray[1] + qvHoldingLayoutParams.height)
            } else {
                // Example, collapsed: 540 px target, keyboard 600, title 50, padding 45. The list
                // gets max(140, max(595, 300)) = 595, and the root gets max(540, 200 + 595) = 795,
                // growing past the target.
                qvHoldingLayoutParams.height = max(collapsedHeight - tmpLocalArray[1], max(keyboardHeight - tvTitleModifyCostRecorder.height + localPadding, queryViewMinHeight))
                rootLayoutParams.height = max(collapsedHeight, tmpLocalArray[1] - tmpLocalRootArray[1] + qvHoldingLayoutParams.height)
            }
            qvHolding.layoutParams = qvHoldingLayoutParams
            root.layoutParams = rootLayoutParams
        }
    }

    protected fun showMessageDialog(messageInfo: MessageInfo) {
        // No dialog is shown when the message has no content.
        val errMsg = messageInfo.content ?: return
        ModifyCostDialogHelper.showInvalidParamDialog(context, errMsg).addDismissListener {
            // Reopens the keyboard so the user can correct the price.
            showCostPriceKeyboard()
        }
    }

    private fun showFailureDialog(messageInfo: MessageInfo) {
        val failedCaption = context.getString(R.string.hx_wt_transactionext_modify_stock_cost_failed)
        // A failure with no content shows an empty description.
        val description = messageInfo.content ?: ""
        ModifyCostDialogHelper.showFailDialog(context, failedCaption, description)
            .addDismissListener {
                showCostPriceKeyboard()
            }
    }

    /**
     * 设置成本价输入框，配置数字输入规则
     */
    private fun setMaxDecimals(et: EditText, decimalPlaces: Int) {
        // Clears the field before replacing the filters.
        et.setText("")
        // 设置输入过滤器，允许小数，最大小数位数由配置决定
        val filters = et.filters.toMutableList().apply {
            // Drops existing HXUIDecimalInputFilter instances and keeps every other filter before
            // adding the configured one.
            removeAll { it is HXUIDecimalInputFilter }
            val costPriceDecimalFilter = DecimalInputFilter(true, true).apply {
                setMaxDecimalPlaces(decimalPlaces)
                setBlockLeadingZero(true)
            }
            add(costPriceDecimalFilter)
        }
        et.filters = filters.toTypedArray()
    }

    private fun formatPrice(price: Double): String {
        // Going through toString keeps the shortest decimal form before rounding. For example,
        // 12.3456 with 3 decimals gives "12.346", and 5.0 gives "5.000".
        return BigDecimal(price.toString()).setScale(priceDecimals, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * Always true for this page.
     */
    fun isDialogPage(): Boolean = true

    companion object {
        /** 页面高度比例（展开） */
        private const val HEIGHT_RATIO_EXPANDED = 0.8
        /** 页面高度比例（收起） */
        private const val HEIGHT_RATIO_COLLAPSED = 0.5
        /** 默认修改成本类型 */
        private val DEFAULT_MODIFY_COST_TYPE = ModifyCostType.StandardCostPrice
        /** 默认价格小数位数 */
        private const val DEFAULT_PRICE_DECIMALS = 3
    }
}
