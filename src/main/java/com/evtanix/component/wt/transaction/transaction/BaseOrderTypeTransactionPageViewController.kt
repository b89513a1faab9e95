/*
 * Connects the order-type trading page's views to BasePTTransactionViewModel, on top of the shared
 * BaseCommonTransactionPageViewController. initView attaches click, keyboard, text and drawable
 * listeners that send user actions into the view model. registerViewModelObservers then copies the
 * view model's LiveData back into the views (order type, price type name, protect price, limit
 * flags, success dialog), tied to lifecycleOwner. Typed prices and ratio taps go back to the view
 * model through applyPriceInput and applyPositionRatio. The price-protect text watcher is one
 * instance, shared by the edit text and the observer that writes the value back.
 */
package com.evtanix.component.wt.transaction.transaction

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.base.component.TransactionDialogHelper
import com.evtanix.component.wt.transaction.base.component.createPriceProtectWatcher
import com.evtanix.component.wt.transaction.base.component.util.DrawableHelper
import com.evtanix.component.wt.transaction.base.component.util.EditTextHelper
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.widget.InternalClickListener
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * Passes every constructor argument to the base class, and keeps viewModel and transactionView
 * under their narrower types so the order-type and price-protect members can be reached.
 */
class BaseOrderTypeTransactionPageViewController(
    pageContext: Context,
    lifecycleOwner: LifecycleOwner,
    inputManager2: IHXInputManager,
    private val viewModel: BasePTTransactionViewModel,
    private val transactionView: IOrderTypeTransactionView,
    tradeAmountCalculator: TradeAmountCalculator,
    transactionViewCallback: TransactionViewCallback
) : BaseCommonTransactionPageViewController<TransactionParam, AbsStockDetailedInfo>(
    pageContext, lifecycleOwner, inputManager2, viewModel, transactionView,
    tradeAmountCalculator, transactionViewCallback
) {

    /**
     * Built once, then added to the protect-price edit text in initView and passed to
     * EditTextHelper.setTextPreservingSelection in the priceProtect observer, so both places use
     * the same watcher instance.
     */
    private val textWatcher = viewModel.createPriceProtectWatcher()

    override fun onPause() {
        super.onPause()
        // Runs after the base pause handling, so the security subscription is dropped every time
        // the page pauses.
        viewModel.unsubscribeSecurity()
    }

    override fun observePositions() {
        super.observePositions()
        viewModel.holdingViewModel.refreshHolding.observe(lifecycleOwner) {
            // Only a true emission re-runs the query observation; false emissions do nothing.
            if (it) {
                observeQueryModel()
            }
        }
    }

    override fun initView(textWatcherPrice: TextWatcher, textWatcherQuantity: TextWatcher) {
        super.initView(textWatcherPrice, textWatcherQuantity)

        transactionView.titleView.apply {
            visibility = View.VISIBLE
            setBackgroundResource(transactionView.orderTypeBackgroundRes)
            // The order-type toggle is attached only when presetting is supported; otherwise the
            // title is still shown but clicking it does not change the order type.
            if (HxPropertyUtils.getTransactionProperty().isSupportTransactionPreSetting) {
                setDebouncedClickListener {
                    TransactionEventCenter.postOrderTypeClick(viewModel.transactionDirection)
                    viewModel.toggleOrderType()
                }
            }
        }

        transactionView.subtitleView.apply {
            setBackgroundResource(transactionView.orderTypeBackgroundRes)
            setDebouncedClickListener {
                // The qualified context is needed because inside apply a bare context would be the
                // subtitle view's own context rather than the controller's.
                TransactionDialogHelper.showPriceTypesDialog(
                    this@BaseOrderTypeTransactionPageViewController.context,
                    R.color.hxui_common_color_transform_red, viewModel
                )
            }
        }

        transactionView.stepInputView.apply {
            setBackgroundResource(transactionView.stepInputBackgroundRes)
            setMinusRes(transactionView.minusIconRes)
            setPlusRes(transactionView.plusIconRes)
            // The lookups are null-safe, so a layout without rl_minus or rl_plus simply gets no
            // listener. Each click posts an event with the trade direction and then steps the
            // protect price.
            findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                TransactionEventCenter.postPriceProtectMinusClick(viewModel.transactionDirection)
                viewModel.priceProtectMinus()
            }
            findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                TransactionEventCenter.postPriceProtectPlusClick(viewModel.transactionDirection)
                viewModel.priceProtectPlus()
            }
            // These internal listeners step the protect price too, but they post no click event.
            PreSettingsUtil.bindStepInputClickListeners(
                siv = this,
                minusClickListener = object : InternalClickListener {
                    override fun onInternalClick(view: View) {
                        viewModel.priceProtectMinus()
                    }
                },
                plusClickListener = object : InternalClickListener {
                    override fun onInternalClick(view: View) {
                        viewModel.priceProtectPlus()
                    }
                }
            )
            setDecimalPlaces(9)

            editTextView.let { editTextView ->
                editTextView.setHint(R.string.hx_wt_transaction_et_stock_price_protect_hint)
                // register may return null; the keyboard is bound only when a registration comes
                // back.
                inputManager2.register(
                    lifecycleOwner, editTextView, ITradePriceKeyboard::class.java
                )?.let {
                    bindKeyboard(it)
                }
                editTextView.addTextChangedListener(textWatcher)
                DrawableHelper.setDrawableClickListener(
                    editTextView,
                    onDrawableClickListener = object : DrawableHelper.OnDrawableClickListener {

                        override fun onDrawableClick(view: View, drawable: Drawable, which: Int) {
                            // Only index 2 reacts. The priceProtect observer places the tip icon
                            // in the third (right) argument of setCompoundDrawables, which is
                            // index 2 in left, top, right, bottom order.
                            if (which == 2) {
                                viewModel.showPriceProtectLimitDescriptionTip()
                            }
                        }
                    }
                )
            }
        }
        // Passes the current stock info, which may be null, together with the star-limit market
        // status to the price limit dialog.
        transactionView.iconView.setDebouncedClickListener {
            TransactionUtil.showPriceLimitDialog(
                context,
                viewModel.tradeStockInfo.value,
                viewModel.isStarLimitEnabledMarketStatus()
            )
        }
    }

    override fun registerViewModelObservers(textWatcherPrice: TextWatcher, textWatcherQuantity: TextWatcher) {
        super.registerViewModelObservers(textWatcherPrice, textWatcherQuantity)

        viewModel.orderType.observe(lifecycleOwner) { orderType ->
            when (orderType) {
                com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT -> {
                    transactionView.titleView.text = viewModel.context.getString(R.string.hx_wt_transaction_order_limit_vertical)
                    transactionView.priceInputView.visibility = View.VISIBLE
                    transactionView.subtitleView.visibility = View.INVISIBLE
                }

                com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET -> {
                    transactionView.titleView.text = viewModel.context.getString(R.string.hx_wt_transaction_order_market_vertical)
                    transactionView.priceInputView.visibility = View.INVISIBLE
                    transactionView.subtitleView.visibility = View.VISIBLE
                }
            }
        }

        viewModel.priceTypeName.observe(lifecycleOwner) {
            // The event is posted on every emission, before the subtitle text is updated.
            TransactionEventCenter.postPriceTypeChanged(
                viewModel.transactionDirection,
                it
            )
            transactionView.subtitleView.text = it
        }

        viewModel.priceProtectEnabled.observe(viewModel) {
            // GONE removes the step input from the layout entirely, unlike the INVISIBLE toggles
            // used for order type.
            transactionView.stepInputView.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.priceProtect.observe(lifecycleOwner) {
            val editTextView = transactionView.stepInputView.editTextView
            EditTextHelper.setTextPreservingSelection(editTextView, it, textWatcher)
            // A non-empty value clears all four compound drawables, which also removes the tip
            // icon.
            if (!TextUtils.isEmpty(it)) {
                editTextView.setCompoundDrawables(null, null, null, null)
            } else {
                // An empty protect price shows a tip icon at the end of the input
                val drawable = HXUIResHelper.getDrawable(editTextView.context, R.drawable.hx_wt_transaction_icon_tip)
                val size = editTextView.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)

                // setCompoundDrawables draws with the drawable's current bounds, so without this
                // 16dp square box the icon would not appear at its intended size.
                drawable.setBounds(0, 0, size, size)
                editTextView.setCompoundDrawables(null, null, drawable, null)
            }
        }

        viewModel.starLimitEnabled.observe(lifecycleOwner) {
            transactionView.iconView.visibility = if (it) View.VISIBLE else View.GONE

            val maxTitle: Int
            val minTitle: Int
            // The isZhaiQuan check wins over the star-limit flag. For example, with it true,
            // isZhaiQuan true and isFlagS false, the full-price and interest titles are used and
            // the limit titles are not. The icon visibility still follows it in every case.
            if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
                maxTitle = R.string.hx_wt_transaction_stock_price_full_price
                minTitle = R.string.hx_wt_transaction_stock_price_interest
            } else if (it) {
                maxTitle = R.string.hx_wt_transaction_stock_price_max_limit_hqopt
                minTitle = R.string.hx_wt_transaction_stock_price_min_limit_hqopt
            } else {
                maxTitle = R.string.hx_wt_transaction_stock_price_max
                minTitle = R.string.hx_wt_transaction_stock_price_min
            }
            transactionView.priceMaxKeyValueView.keyText = context.getString(maxTitle)
            transactionView.priceMinKeyValueView.keyText = context.getString(minTitle)
        }

        viewModel.transactionSuccessDialog.observe(lifecycleOwner) {
            // A null emission is ignored, so no dialog is built for it.
            if (it == null) {
                return@observe
            }
            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(true)
                .addPositiveButton("确定") { _, _ ->
                    TransactionEventCenter.postClickEvent("tr_1_2_3_1")
                }
                .setTitle(it.title)
                .setContent(it.content)
                .build(context)
            // Whatever closes the dialog, the page reloads its default data afterwards.
            dialog.addDismissListener {
                viewModel.loadDefaultData()
            }
            dialog.show()
        }
    }

    /**
     * The text falls back to the no-price string when priceMinShow is null. The colour is green
     * for a null price or an empty stock code. Otherwise it is red only in the isZhaiQuan and not
     * isFlagS case and green for all others. For example, "10.00" with a stock code set,
     * isZhaiQuan true and isFlagS false shows red.
     */
    override fun showPriceMin(priceMinShow: String?) {
        val keyValueView = transactionView.priceMinKeyValueView
        val stockCode = viewModel.tradeStockInfo.value?.stockCode
        val noOrderStatus = stockCode.isNullOrEmpty()
        val priceText = priceMinShow ?: keyValueView.context.getString(R.string.hx_wt_transaction_stock_price_no)
        val valueTextColor = if (priceMinShow == null || noOrderStatus) {
            R.color.hxui_common_color_transform_green
        } else {
            val isZQ = (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS())
            when{
                isZQ->R.color.hxui_common_color_transform_red
                viewModel.starLimitEnabled.value==true->R.color.hxui_common_color_transform_green
                else->R.color.hxui_common_color_transform_green
            }
        }
        keyValueView.valueText = priceText
        keyValueView.valueTextColorRes = valueTextColor
    }

    /**
     * Only the text is set here; the value colour is left as the view already has it.
     */
    override fun showPriceMax(priceMaxShow: String?) {
        val keyValueView = transactionView.priceMaxKeyValueView
        val priceText = priceMaxShow ?: keyValueView.context.getString(R.string.hx_wt_transaction_stock_price_no)
        keyValueView.valueText = priceText
    }

    override fun applyPriceInput(content: String) {
        // An enabled price protect takes priority: input goes to the protect price even on a limit
        // order. With protect disabled, only limit orders take the price. Market-order input is
        // dropped. The true == form treats a null value as disabled.
        if (true == viewModel.priceProtectEnabled.value) {
            viewModel.updatePriceProtect(content)
        } else if (viewModel.orderType.value==BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT) {
            viewModel.updatePrice(content)
        }
    }

    override fun applyPositionRatio(factor: Float) {
        // The ratio event is posted before any check, so it is recorded even when nothing is
        // written afterwards.
        TransactionEventCenter.postRatioEvent(
            viewModel.transactionDirection,
            factor
        )
        // While protect is enabled but no protect price has been entered yet, the tap stops here.
        if ((viewModel.priceProtectEnabled.value == true) && viewModel.priceProtect.value.isNullOrEmpty()) {
            return
        }
        val amountNum = tradeAmountCalculator.calcAmount(factor)
        // Only a result that the calculator accepts in its string form is written into
        // priceInputView's edit text.
        if (!tradeAmountCalculator.isValidResult(amountNum.toString())) {
            return
        }
        transactionView.priceInputView.editTextView.setText(amountNum.toString())
    }

    override fun setInputsEnabled(isEnable: Boolean) {
        // The quantity, price and step inputs are enabled or disabled together through one
        // PreSettingsUtil call.
        PreSettingsUtil.setStepInputEnabled(
            isEnable,
            transactionView.quantityInputView,
            transactionView.priceInputView,
            transactionView.stepInputView
        )
    }
}
