/*
 * Shows one IPO issue as a row that edits an IPOEditModel, which updateViewByData binds. The price
 * and quantity step inputs write their values back into that model and call onEditChange. The
 * check box stores checkStatus and calls onCheckStatusChange. Quantity edits also tick or untick
 * the box, so one edit can fire both callbacks. Around each bind the value listeners are taken
 * off, so that filling the inputs in code does not echo back into the model. Taps on the stock
 * info toggle the box, the detail button opens a URL, and the tip opens a dialog.
 */
package com.evtanix.component.wt.bseipo.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.inputmanager.IHXBaseKeyboard
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.bseipo.data.CheckStatus
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.IssueWayType
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoIssueItemViewBinding
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.component.wt.bseipo.util.Utils
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard

/**
 * The callbacks report check toggles and price or quantity edits. keyboardRegister asks the host
 * to attach a keyboard class to an EditText, and it is called once for each input during init.
 */
class IssueItemView(
    context: Context,
    val isXY: Boolean,
    val uiController: HXUIController,
    val onCheckStatusChange: () -> Unit,
    val onEditChange: () -> Unit,
    val keyboardRegister: (editText: EditText, cls: Class<out IHXBaseKeyboard>) -> Unit
) :
    HXUIRelativeLayout(context), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private val binding =
        HxWtBseipoIssueItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only updateViewByData sets this. Every listener and click handler reads it, so a tap or
     * input change before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var editModel: IPOEditModel

    init {
        binding.stockInfoLayout.setOnClickListener(this)
        binding.detailButtonLayout.setOnClickListener(this)
        binding.checkButton.setOnCheckedChangeListener(this)
        binding.couldPurchaseTip.setOnClickListener(this)
        // 设置输入框
        keyboardRegister(binding.priceInputView.editTextView, INumberKeyboard::class.java)
        keyboardRegister(binding.quantityInputView.editTextView, INumberKeyboard::class.java)
    }

    /**
     * This is kept as a field so the same instance can be removed and added again around each
     * bind.
     */
    private val priceValueListener = HXUIStepInputView.OnValueChangeListener { value, text ->
        onPriceValueChanged(value, text)
    }

    /**
     * Validity only toggles the error tip; the value and its raw text are stored into the model
     * even when they are invalid.
     */
    private fun onPriceValueChanged(value: Double, text: String?) {
        if (editModel.data.isPriceValid(value)) {
            binding.priceErrorTip.visibility = View.INVISIBLE
        } else {
            binding.priceErrorTip.visibility = View.VISIBLE
        }
        editModel.price = value
        editModel.priceString = text
        onEditChange()
    }

    private val quantityValueListener = HXUIStepInputView.OnValueChangeListener { value, text ->
        onQuantityValueChanged(value, text)
    }

    private fun onQuantityValueChanged(value: Double, text: String?) {
        if (editModel.data.isQuantityValid(value)) {
            binding.quantityErrorTip.visibility = View.INVISIBLE
        } else {
            binding.quantityErrorTip.visibility = View.VISIBLE
        }
        // A zero or empty quantity unticks the row and a positive one ticks it, while a negative
        // value leaves the box as it is. Toggling the box runs onCheckedChanged, so
        // onCheckStatusChange fires before the new quantity is written.
        if ((value == 0.0 || text.isNullOrEmpty()) && editModel.checkStatus.isChecked()) {
            binding.checkButton.isChecked = false
        } else if (value > 0.0) {
            if (!editModel.checkStatus.isChecked()) {
                binding.checkButton.isChecked = true
            }
        }
        // The value is cut toward zero: 150.7 becomes 150.
        editModel.quantity = value.toLong()
        onEditChange()
    }

    fun showPurchaseAmountTip() {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_baseipo_purchase_amount_tip_title))
            .setContent(context.getString(R.string.hx_wt_baseipo_purchase_amount_tip_content))
            .setConfirmText(context.getString(R.string.hx_wt_baseipo_dialog_confirm_button))
            .setCancelable(true)
            .build(context)
            .show()
    }

    /**
     * This runs for user taps and for isChecked set in code by onClick, onQuantityValueChanged and
     * updateViewByData. CompoundButton only notifies when the state actually changes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        editModel.checkStatus = CheckStatus.of(isChecked)
        onCheckStatusChange()
    }

    override fun onClick(v: View) {
        if (v === binding.stockInfoLayout) {
            // This guard is needed because setting isChecked in code works even on a disabled
            // button.
            if (editModel.checkStatus == CheckStatus.Disabled) {
                return
            }
            binding.checkButton.isChecked = !editModel.checkStatus.isChecked()
        } else if (v === binding.detailButtonLayout) {
            // The URL resource is filled with the issue code and two fixed arguments.
            val url = context.getString(
                R.string.hx_wt_bseipo_stock_detail_url,
                editModel.data.issueCode,
                "21",
                "true"
            )
            Utils.openUrl(context, url, uiController)
        } else if (v === binding.couldPurchaseTip) {
            showPurchaseAmountTip()
        }
    }

    fun updateViewByData(editModel: IPOEditModel) {
        this.editModel = editModel
        // The listeners come off first so the setEditText calls below don't write the new model's
        // own values back into it or fire onEditChange. They are added again at the end.
        binding.priceInputView.removeValueChangeListener(priceValueListener)
        binding.quantityInputView.removeValueChangeListener(quantityValueListener)
        binding.priceErrorTip.visibility = View.INVISIBLE
        binding.quantityErrorTip.visibility = View.INVISIBLE
        binding.stockName.text = editModel.data.stockName
        binding.issueCode.text = editModel.data.issueCode
        binding.keyPriceText.text = editModel.type.getPriceLabel()
        binding.keyQuantityText.text = editModel.type.getQuantityLabel()
        binding.priceInputView.setDecimalPlaces(editModel.data.getDecimalDigits())
        binding.priceInputView.setStartStep(Utils.parseDoubleOrZero(editModel.data.lowestPrice))
        binding.priceInputView.setStep(editModel.data.getPriceStep())
        // This runs on every bind, and each call wraps whatever focus listener is already set.
        installFocusHandler(binding.priceInputView.editTextView)
        binding.quantityInputView.setStartStep(Utils.parseDoubleOrZero(editModel.data.lowestQuantity))
        binding.quantityInputView.setStep(editModel.data.getQuantityStep())
        installFocusHandler(binding.quantityInputView.editTextView)
        binding.priceTipView.text = editModel.data.getPriceRange()
        binding.quantityTipView.text = editModel.data.getQuantityRange()
        binding.priceInputView.setEditText(editModel.formatPrice())
        binding.quantityInputView.setEditText(java.lang.Long.toString(editModel.quantity))
        // The flag shows only for a purchase issued by inquiry, and a null flag falls back to the
        // purchase_flag_can string.
        if (editModel.type == IPOType.Purchase && editModel.data.issueWay.type == IssueWayType.Inquiry) {
            binding.purchaseFlag.visibility = View.VISIBLE
            val purchaseFlag = editModel.data.purchaseFlag
            if (purchaseFlag != null) {
                binding.purchaseFlag.text = purchaseFlag.getLabel()
            } else {
                binding.purchaseFlag.text = resources.getString(R.string.hx_wt_bseipo_purchase_flag_can)
            }
        } else {
            binding.purchaseFlag.visibility = View.GONE
        }
        // A disabled row greys all six labels with one color and locks the inputs. The check box
        // keeps whatever state it had, because isChecked is not set on this branch.
        if (editModel.checkStatus == CheckStatus.Disabled) {
            binding.checkButton.isEnabled = false
            binding.priceInputView.isEnabled = false
            binding.quantityInputView.isEnabled = false
            binding.stockName.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
            binding.issueCode.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
            binding.keyPriceText.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
            binding.priceTipView.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
            binding.keyQuantityText.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
            binding.quantityTipView.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
        } else {
            binding.checkButton.isEnabled = true
            // This can fire onCheckedChanged, and so onCheckStatusChange, when the box differed
            // from the model's status.
            binding.checkButton.isChecked = editModel.checkStatus.isChecked()
            binding.priceInputView.isEnabled = true
            binding.quantityInputView.isEnabled = true
            binding.stockName.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_17))
            binding.issueCode.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_18))
            binding.keyPriceText.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_17))
            binding.priceTipView.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_4))
            binding.keyQuantityText.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_17))
            binding.quantityTipView.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_4))
        }
        // The highest quantity string is shown as the purchasable amount, only for a purchase and
        // only when the property flag is on.
        if (editModel.type == IPOType.Purchase && BSEIPOPropertyUtils.instance.showCouldPurchaseAmount) {
            binding.couldPurchaseGroup.visibility = View.VISIBLE
            binding.couldPurchaseAmount.text = editModel.data.highestQuantity
        } else {
            binding.couldPurchaseGroup.visibility = View.GONE
        }
        binding.priceInputView.addValueChangeListener(priceValueListener)
        binding.quantityInputView.addValueChangeListener(quantityValueListener)
    }

    /**
     * The earlier focus listener is kept and called after this one, so any focus behaviour it adds
     * still runs.
     */
    fun installFocusHandler(editText: EditText) {
        val old = editText.onFocusChangeListener
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, b: Boolean ->
                onEditFocusChanged(editText, old, view, b)
            }
    }

    private fun onEditFocusChanged(
        editText: EditText, old: View.OnFocusChangeListener?, view: View,
        b: Boolean
    ) {
        // Gaining focus clears a lone "0" so typing replaces it, and losing focus resets an empty
        // field to "0", so the field is never left empty after editing.
        if (TextUtils.equals("0", editText.text.toString()) && b) {
            editText.setText("")
        } else if (editText.text.toString().isEmpty() && !b) {
            editText.setText("0")
        }
        old?.onFocusChange(view, b)
    }
}
