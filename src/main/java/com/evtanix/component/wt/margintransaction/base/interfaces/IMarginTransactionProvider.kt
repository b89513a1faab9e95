/*
 * Defines what a margin-trading order screen must supply, and adds default methods that link
 * view-model LiveData to that screen's views: price and quantity inputs, available quantity, debt
 * and guarantee ratio, the star-limit icon, load-more on the query list, and dialogs chosen by
 * message id. All state flows through viewModel, which is also the lifecycle owner passed to every
 * observe call. The bind and refresh methods each register observers when called, so they are
 * meant to run once per screen. bindPricePercent is the exception: it clears its own observers
 * first.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.DrawableHelper
import com.evtanix.component.wt.margintransaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeTypeListener
import com.evtanix.component.wt.margintransaction.keyboard.ConfirmEnabledKeyBinder
import com.evtanix.component.wt.margintransaction.keyboard.TradeAmountCalculator
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.text.DecimalFormat

/**
 * 融资融券 Fragment实现类必须提供的接口
 */
interface IMarginTransactionProvider {

    /**
     * Serves as both the data source and the LifecycleOwner for every observe call below, so each
     * observer registered here lives as long as this object's lifecycle.
     */
    val viewModel: BaseTransactionOrderTypeViewModel

    /**
     * Called freshly each time it is needed, including inside the trade-type listener, rather than
     * being cached once.
     */
    fun getQueryView(): HXBaseQueryView

    /**
     * 交易类型 （融资买入、融券卖出）
     */
    val tradeTypeButton: HXUITradeTypeButton

    /**
     * 数值格式化工具
     */
    val decimalFormat: DecimalFormat

    /**
     * 点击监听，保证合法数据输入后，【买卖按钮】可点击
     */
    val confirmKeyBinder: ConfirmEnabledKeyBinder

    /**
     * 负债信息
     */
    val debetView: HXUIKeyValueView

    /**
     * 可委托数量
     */
    val priceKeyValue: HXUIKeyValueView

    /**
     * 交易数量计算器
     */
    val tradeAmountCalculator: TradeAmountCalculator

    /**
     * Price Input
     */
    val priceInputView: HXUIStepInputView

    /**
     * 重置当前输入框
     */
    fun resetPriceInput()

    /**
     * quantity Input
     */
    val quantityInputView: HXUIStepInputView

    /**
     * 查询排序条件
     */
    val sortCondition: SortConditionFunction

    /**
     * @param messageInfo 常规侧的弹窗信息
     *
     */
    fun showMessage(messageInfo: MessageInfo) {
        // With no router service, UI manager or current activity, the method returns quietly and
        // no dialog appears.
        val curActivity =
            Router.getService(IHXUiManagerService::class.java)?.curUiManager?.activity ?: return
        // Buy side uses the red color and buy button texts; every other side uses blue and the
        // sell texts.
        val textColorRes = if (viewModel.isBuy()) {
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_transform_blue
        }
        val confirmBtnText = if (viewModel.isBuy()) {
            R.string.hx_wt_margin_transaction_buy_btn_confirm
        } else {
            R.string.hx_wt_margin_transaction_sale_btn_confirm
        }
        val continueBtnText = if (viewModel.isBuy()) {
            R.string.hx_wt_margin_transaction_buy_btn_continue
        } else {
            R.string.hx_wt_margin_transaction_sale_btn_continue
        }

        // Any id not listed falls through and shows nothing. 100002 and 100004 open the same
        // positive-confirm dialog and differ only in button text: continue versus confirm.
        when (messageInfo.id) {
            100001 -> {
                // The view model is passed twice, presumably once for each callback role the
                // helper expects.
                TransactionHelper.showDialogTransactionConfirm(
                    curActivity,
                    messageInfo.title,
                    messageInfo.content,
                    curActivity.getString(confirmBtnText),
                    textColorRes,
                    viewModel,
                    viewModel
                )
            }
            100002 -> {
                TransactionHelper.showPositiveConfirmDialog(
                    curActivity,
                    messageInfo.title,
                    messageInfo.content,
                    curActivity.getString(continueBtnText),
                    textColorRes,
                    viewModel,
                    viewModel
                )
            }
            100003 -> {
                TransactionHelper.showDirectConfirmDialog(
                    curActivity,
                    messageInfo.title,
                    messageInfo.content,
                    textColorRes,
                    viewModel,
                    viewModel
                )
            }
            100004 -> {
                TransactionHelper.showPositiveConfirmDialog(
                    curActivity,
                    messageInfo.title,
                    messageInfo.content,
                    curActivity.getString(confirmBtnText),
                    textColorRes,
                    viewModel,
                    viewModel
                )
            }
            100005 -> {
                // Pressing the positive button reloads the default screen data. Case 100006 builds
                // the same dialog with no button action.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setMessage(messageInfo.content)
                    .addPositiveButton(
                        "确定",
                        TextStyle.R3.toBuilder()
                            .setTextColor(HXUIResHelper.j(curActivity, textColorRes))
                            .build()
                    ) { _, _ -> viewModel.loadDefaultData() }
                    .create(curActivity)
                    .show()
            }
            100006 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setMessage(messageInfo.content)
                    .addPositiveButton(
                        "确定",
                        TextStyle.R3.toBuilder()
                            .setTextColor(HXUIResHelper.j(curActivity, textColorRes))
                            .build(),
                        null
                    )
                    .create(curActivity)
                    .show()
            }
            200001 -> {
                // Same dialog as 100006, but the button label comes from a string resource instead
                // of a literal.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setMessage(messageInfo.content)
                    .addPositiveButton(
                        R.string.hx_wt_margin_transaction_i_got_it,
                        TextStyle.R3.toBuilder()
                            .setTextColor(HXUIResHelper.j(curActivity, textColorRes))
                            .build(),
                        null
                    )
                    .create(curActivity)
                    .show()
            }
            200002 -> {
                // Hands the whole MessageInfo to the helper, which decides the dialog's layout.
                TransactionHelper.showMessageDialog(curActivity, messageInfo)
            }
        }
    }

    /**
     * 星级限价的Icon
     */
    val starLimitIcon: HXUIImageView

    /**
     * 根据输入有效性更新交易按钮的可点击状态
     */
    fun updateConfirmEnabled() {
        // The result depends entirely on isInputValid, so call this after any change to stock,
        // quantity, price, protect price or order type.
        confirmKeyBinder.setConfirmEnabled(isInputValid())
    }

    /**
     * 星级限价图标的点击与显示
     */
    fun bindStarLimit() {
        // The click handler is debounced, so rapid taps do not stack several limit dialogs.
        starLimitIcon.setDebouncedClickListener(onClick = {
            KCBPriceLimitManger.showPriceLimitDialog(
                it.context
            )
        })
        viewModel.starLimitEnabled.observe(viewModel) {
            // Only an explicit true shows the icon. Both null and false hide it with GONE, which
            // frees its layout space.
            starLimitIcon.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * 价格输入框，输入变化监听
     */
    val priceTextWatcher: TextWatcher

    fun updatePriceText(content: String) {
        // The protect price takes priority when price protection is on. With protection off, only
        // limit orders store the text. For any other order type the input is dropped.
        if (viewModel.priceProtectEnabled.value == true) {
            viewModel.updatePriceProtect(content)
        } else if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT) {
            viewModel.updatePrice(content)
        }
    }

    /**
     * 可委托数量
     */
    fun refreshOrderAvailableAmount() {
        // Every call adds one more observer, so calling this twice updates the views twice per
        // change.
        viewModel.orderAvailableAmount.observe(viewModel) {
            // A null emission passes null on to the calculator, so it is not left with a stale
            // amount.
            tradeAmountCalculator.setAvailableAmount(it?.availableAmount)
            priceKeyValue.keyText = Utils.e().getString(
                if (viewModel.isBuy()) R.string.hx_wt_margin_transaction_stock_num_could_buy
                else R.string.hx_wt_margin_transaction_stock_num_could_sell
            )
            priceKeyValue.valueText =
                it?.availableAmount?.run { QuantityFormatHelper.formatQuantity(this.toDouble()) }
                    ?: "--"
            // 数量单位的变化
            priceKeyValue.valueTextColorRes = R.color.hxui_common_color_transform_yellow
            // The unit symbol follows each emission and falls back to an empty string when no data
            // is available.
            priceKeyValue.symbolText = it?.quantityUnitString ?: ""
        }
    }

    /**
     * 价格保护、限价 可输入有效性
     */
    fun isInputValid(): Boolean {
        // All three checks must hold. Example: stock code present, quantity "100", protection off,
        // limit order with price "0" gives false. Quantity "1.5" fails because toIntOrNull returns
        // null. Quantity "200" on a non-limit order with protection off gives true, since no price
        // is needed.
        return !viewModel.tradeStockInfo.value?.stockCode.isNullOrEmpty() &&
                viewModel.quantity.value?.toIntOrNull().let { it != null && it != 0 } &&
                if (viewModel.priceProtectEnabled.value == true) {
                    viewModel.priceProtect.value?.toDoubleOrNull()
                        .let { it != null && it != 0.0 }
                } else if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT) {
                    viewModel.price.value?.toDoubleOrNull().let { it != null && it != 0.0 }
                } else {
                    true
                }
    }

    /**
     * 绑定负债数量
     */
    fun bindDebetNumber() {
        // On the buy side, every debt-number change rebinds the ratio observer. The removal inside
        // bindPricePercent keeps this from piling up observers.
        if (viewModel.isBuy()) {
            // 绑定融资保证金比例
            viewModel.debetNumber.observe(viewModel) {
                bindPricePercent()
            }
        }

        debetView.keyText = debetView.context.getString(
            if (viewModel.isBuy()) R.string.hx_wt_margin_transaction_stock_num_debet_text
            else R.string.hx_wt_margin_transaction_stock_num_alldebet_text
        )
        debetView.valueTextColorRes = R.color.hxui_common_color_transform_yellow
        // The unit is shares for buy and yuan for sell, matching the two key texts above.
        debetView.symbolText = if (viewModel.isBuy()) "股" else "元"

        // HUAN shows the debt row and rebinds the ratio. RONG and DBP hide the row. Any other type
        // leaves the visibility as it was.
        viewModel.tradeType.observe(viewModel) { tradeType ->
            when (tradeType) {
                HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                    debetView.visibility = View.VISIBLE
                    bindPricePercent()
                }
                HXUITradeTypeButton.TRADE_TYPE.RONG -> {
                    debetView.visibility = View.GONE
                }
                HXUITradeTypeButton.TRADE_TYPE.DBP -> {
                    debetView.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * 担保比例更新
     */
    fun bindPricePercent() {
        // Removing this owner's observers first keeps a single ratio observer, even though this
        // method is called again from the debt and trade-type observers.
        viewModel.pricePercent.removeObservers(viewModel)
        viewModel.pricePercent.observe(viewModel) {
            if (it == null) {
                // INVISIBLE keeps the view's space in the layout, so a missing ratio does not
                // shift neighbouring views.
                pricePercentView.visibility = View.INVISIBLE
            } else {
                pricePercentView.visibility = View.VISIBLE
                pricePercentView.text = it
            }
        }
    }

    val pricePercentView: HXUITextView

    /**
     * 价格保护定制逻辑，绑定到输入框的描述内容
     */
    fun bindPriceProtect() {
        // Each protect-price change resets the input and reinstalls the drawable click listener
        // before writing the new value.
        viewModel.priceProtect.observe(viewModel) {
            // 价格重置
            resetPriceInput()
            // 设定输入框的事件
            val editTextView = priceInputView.editTextView
            // 给周围的图标设置点击事件
            DrawableHelper.setDrawableClickListener(
                editTextView,
                onDrawableClickListener = object : DrawableHelper.OnDrawableClickListener {
                    override fun onDrawableClick(view: View, drawable: Drawable, index: Int) {
                        // 右侧图标
                        if (index == 2) {
                            viewModel.showPriceProtectLimitDescriptionTip()
                        }
                    }
                })
            // 清理掉既有的Watcher
            editTextView.removeTextChangedListener(priceTextWatcher)

            // An empty or null protect value clears the text and shows the tip icon. A non-empty
            // value is written out, the cursor is moved to the end, and all icons are removed.
            if (TextUtils.isEmpty(it)) {
                editTextView.setText(null)
                editTextView.setCompoundDrawables(
                    null, null,
                    HXUIResHelper.l(
                        Utils.e(),
                        R.drawable.hx_wt_margin_transaction_icon_tip
                    ).apply {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so
                        // they are set here from the drawable's minimum size.
                        this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
                    },
                    null
                )
            } else {
                editTextView.setText(it.toString())
                // 设置光标定位
                editTextView.setSelection(editTextView.text?.length ?: 0)
                editTextView.setCompoundDrawables(null, null, null, null)
            }
            editTextView.addTextChangedListener(priceTextWatcher)
        }
    }

    /**
     * 仅在卖出且为融资类型时允许查询列表加载更多
     */
    fun bindQueryLoadMore() {
        // Load-more stays off until the first trade-type change reaches the listener.
        getQueryView().setEnableLoadMore(false)
        tradeTypeButton.addTradeTypeChangeListener(object : HXUITradeTypeListener {
            override fun onTradeTypeChanged(type: HXUITradeTypeButton.TRADE_TYPE) {
                // Re-evaluated on each change. It is true only on the sell side with type RONG;
                // every other combination turns load-more off.
                getQueryView().setEnableLoadMore(!viewModel.isBuy() && type == HXUITradeTypeButton.TRADE_TYPE.RONG)
            }
        })
    }

}
