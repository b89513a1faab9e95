/*
 * Builds a dialog that edits a custom quantity preset through three entries: a cangwei divisor
 * over a fixed dividend, a quantity and a money amount. buildDialog keeps the passed preset as the
 * baseline and edits a copy. It then wires text watchers, one number keyboard per field, and the
 * confirm and cancel buttons. Each text change or keyboard appearance rebuilds or reselects the
 * matching sub-module on the editing copy and recomputes whether confirm is allowed: the selected
 * entry must hold a positive value, and either the selected type or that value must differ from
 * the baseline. Confirming dismisses the dialog and hands the editing copy to the caller's
 * callback.
 */
package com.evtanix.component.wt.transaction.presettings.common

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPreSettingsEditCustomQuantityBinding
import com.evtanix.component.wt.transaction.presettings.bean.CangWeiPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.CustomPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.SpecialMoneyPreSettingQuantityModule
import com.evtanix.component.wt.transaction.presettings.bean.SpecialQuantityPreSettingQuantityModule
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * One instance serves one dialog: buildDialog assigns the lateinit fields and attaches listeners
 * to the single lazily inflated binding, so the helpers below must not run before it.
 */
internal class PreSettingsEditQuantityDialogExt(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val unitSuffix: String,
) {
    /**
     * Looked up once at construction; the !! throws a NullPointerException immediately if the
     * router returns no IHXInputManager.
     */
    private val inputManager: IHXInputManager = Router.getService(IHXInputManager::class.java)!!
    /**
     * Assigned at the end of buildDialog; the button and keyboard confirm handlers dismiss through
     * it.
     */
    private lateinit var mIDialog: IDialog
    /**
     * The preset as passed in, read only as the comparison baseline by the is...Changed and
     * isPresetChanged checks.
     */
    private lateinit var originCustomQuantityModule: CustomPreSettingQuantityModule
    /**
     * The working copy. The watchers replace it with with... results, the select...Mode methods
     * change its selection in place, and it is the object confirmCallback receives.
     */
    private lateinit var editingCustomQuantityModule: CustomPreSettingQuantityModule
    /**
     * Set by inflateButtons. setPositiveEnabled writes both fields, so a watcher or mode switch
     * running before inflateButtons would hit an uninitialized lateinit.
     */
    private lateinit var mPositiveBtn: TextView
    private lateinit var mPositiveClickLayout: View
    /**
     * Nullable because inputManager.register may return null; every use goes through ?., so a
     * missing keyboard only skips its keyboard-specific steps.
     */
    private var cangweiKeyboard: IHXBaseKeyboard? = null
    private var quantityKeyboard: IHXBaseKeyboard? = null
    private var moneyKeyboard: IHXBaseKeyboard? = null
    /**
     * Inflated on first access, which happens in buildDialog; NONE drops lazy's locking, so access
     * is expected from the single thread doing the view work.
     */
    private val viewBinding: HxWtTransactionPreSettingsEditCustomQuantityBinding by lazy(LazyThreadSafetyMode.NONE) {
        // 用对话框主题包装Context，用于inflate布局
        val styledContext = ContextThemeWrapper(context, HXDialogHelper.getDialogThemeHolder().themeRes)
        // 将context的主题设为HxDialogStyle
        context.setTheme(R.style.HxDialogStyle_DialogTheme)
        // Inflates through the dialog-themed wrapper rather than the raw context, so theme
        // attributes in the layout resolve against the dialog theme.
        HxWtTransactionPreSettingsEditCustomQuantityBinding.inflate(LayoutInflater.from(styledContext)).apply {
            GlobalExecutor.mainExecutor.execute {
                onBindingReady()
            }
        }
    }

    /**
     * 初始化点击事件监听器
     */
    private fun initEventListeners() {
        // 设置容器点击事件监听器，用于设置焦点
        viewBinding.clCangweiContainer.setDebouncedClickListener {
            viewBinding.etCangweiDivisior.requestFocus()
        }
        viewBinding.clMoneyContainer.setDebouncedClickListener {
            viewBinding.etMoney.requestFocus()
        }
        viewBinding.clQuantityContainer.setDebouncedClickListener {
            viewBinding.etQuantity.requestFocus()
        }

        // 设置文本输入监听器，用于实时更新数据并控制按钮状态
        viewBinding.etCangweiDivisior.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 获取输入的总仓数，默认为0
                val divisor = s?.toString()?.toIntOrNull() ?: 0
                // Without a parseable dividend, the watcher returns before touching the preset or
                // the button. Blank or non-numeric divisor text, or a value beyond Int range such
                // as 3000000000, parses to 0 and clears the cangwei sub-module. Dividend 1 with
                // divisor text 4 calls create(1, 4).
                val dividend = viewBinding.tvCangweiDividend.text?.toString()?.toIntOrNull() ?: return
                // 根据仓数创建仓位预设，如果仓数为0则清空该预设
                val cangweiModule = if (divisor > 0) {
                    CangWeiPreSettingQuantityModule.create(dividend, divisor)
                } else {
                    null
                }
                // 更新自定义预设，设置仓位选中
                editingCustomQuantityModule = editingCustomQuantityModule.withCangWei(cangweiModule, true)
                // 检查输入内容与原预设是否有不同，例如当前选中了股数模式，如果直接新增仓数，则要启动按钮
                var isStateChanged = isCangweiChanged() || isPresetChanged()
                // 只有当预设内容改变且有仓数输入时，才能点击确定按钮
                isStateChanged = isStateChanged && hasCangweiValue()
                // 设置确定按钮是否可用
                setPositiveEnabled(isStateChanged)
                // The keyboard's outside-touch flag follows the same value as the confirm button's
                // enabled state.
                cangweiKeyboard?.setOutsideTouchable(isStateChanged)
                setPositiveEnabled(isStateChanged)
            }
        })

        viewBinding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 获取输入的股数，默认为0
                val quantity = s?.toString()?.toLongOrNull() ?: 0L
                // 根据股数创建股数预设，如果股数为0则清空该预设
                val specialQuantityModule = if (quantity > 0) {
                    // Empty, non-numeric or over-Long text (for example 20 digits) becomes 0 and
                    // removes the quantity sub-module instead of creating one; unitSuffix is
                    // passed along to create.
                    SpecialQuantityPreSettingQuantityModule.create(quantity, unitSuffix)
                } else {
                    null
                }
                // 更新自定义预设，设置股数选中
                editingCustomQuantityModule = editingCustomQuantityModule.withQuantity(specialQuantityModule, true)
                // 检查输入内容与原预设是否有不同，例如当前选中了仓数模式，如果直接新增股数，则要启动按钮
                // 只有当预设内容改变且有股数输入时，才能点击确定按钮
                val isStateChanged = (isPresetChanged() || isQuantityChanged()) && hasQuantityValue()
                // Example: the baseline selects quantity 1000; typing 2000 makes isQuantityChanged
                // and hasQuantityValue true, enabling confirm. Deleting every digit leaves no
                // quantity module, so both turn false.
                quantityKeyboard?.setOutsideTouchable(isStateChanged)
                // 设置确定按钮是否可用
                setPositiveEnabled(isStateChanged)
            }
        })

        viewBinding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 获取输入的金额，默认为0
                val money = s?.toString()?.toLongOrNull() ?: 0L
                // 根据金额创建金额预设，如果金额为0则清空该预设
                val specialMoneyModule = if (money > 0) {
                    // Money follows the quantity rule: only a positive Long creates a sub-module,
                    // and anything else clears it.
                    SpecialMoneyPreSettingQuantityModule.create(money)
                } else {
                    null
                }
                // 更新自定义预设，设置金额选中
                editingCustomQuantityModule = editingCustomQuantityModule.withMoney(specialMoneyModule, true)
                // 检查输入内容与原预设是否有不同，例如当前选中了股数模式，如果直接新增金额，则要启动按钮
                // 只有当预设内容改变且有金额输入时，才能点击确定按钮
                val isStateChanged = (isPresetChanged() || isMoneyChanged()) && hasMoneyValue()
                // When the editing copy's selected type differs from the baseline's, any positive
                // amount enables confirm, even one equal to the baseline amount.
                moneyKeyboard?.setOutsideTouchable(isStateChanged)
                // 设置确定按钮是否可用
                setPositiveEnabled(isStateChanged)
            }
        })

        // 设置单选按钮点击事件监听器，用于设置对应编辑框的焦点
        viewBinding.rbCangwei.setDebouncedClickListener {
            // The radio buttons only move focus; their checked state is rewritten by
            // checkRadioButton when the matching keyboard reports showing.
            viewBinding.etCangweiDivisior.requestFocus()
        }
        viewBinding.rbQuantity.setDebouncedClickListener {
            viewBinding.etQuantity.requestFocus()
        }
        viewBinding.rbMoney.setDebouncedClickListener {
            viewBinding.etMoney.requestFocus()
        }
    }

    /**
     * 设置Positive（确定按钮）是否可用
     *
     * @param isEnable true表示可用，false表示不可用
     */
    private fun setPositiveEnabled(isEnable: Boolean) {
        // Both the label and its clickable container are toggled, so the disabled look and the
        // blocked tap agree; the click handler also checks mPositiveBtn.isEnabled.
        mPositiveBtn.isEnabled = isEnable
        mPositiveClickLayout.isEnabled = isEnable
    }

    /**
     * 检查预设选中项是否发生了变化
     *
     * @return true表示选中项已改变，false表示未改变
     */
    private fun isPresetChanged(): Boolean {
        // Compares only the selected sub-module's moduleType, not its value. Null against null
        // counts as unchanged, and moving from a quantity selection to a money selection counts as
        // changed even when no numbers were edited.
        return editingCustomQuantityModule.selected?.moduleType != originCustomQuantityModule.selected?.moduleType
    }

    /**
     * 检查是否存在金额预设
     *
     * @return true表示存在金额预设，false表示不存在
     */
    private fun hasMoneyValue(): Boolean {
        // A missing module, a missing amount or a non-positive amount each give false.
        return editingCustomQuantityModule.moneyModule?.specialMoney?.let { it > 0 } ?: false
    }

    /**
     * 检查金额预设设置是否发生了变化
     *
     * @return true表示金额预设设置已改变，false表示未改变
     */
    private fun isMoneyChanged(): Boolean {
        // Null-safe equality: a module added where the baseline had none (null vs 500) is a
        // change, while two missing modules are not.
        return editingCustomQuantityModule.moneyModule?.specialMoney != originCustomQuantityModule.moneyModule?.specialMoney
    }

    /**
     * 检查是否存在股数预设
     *
     * @return true表示存在股数预设，false表示不存在
     */
    private fun hasQuantityValue(): Boolean {
        // Same rule as hasMoneyValue, applied to specialQuantity.
        return editingCustomQuantityModule.quantityModule?.specialQuantity?.let { it > 0 } ?: false
    }

    /**
     * 检查股数预设设置是否发生了变化
     *
     * @return true表示股数预设设置已改变，false表示未改变
     */
    private fun isQuantityChanged(): Boolean {
        // Same null-safe comparison as isMoneyChanged, applied to specialQuantity.
        return editingCustomQuantityModule.quantityModule?.specialQuantity != originCustomQuantityModule.quantityModule?.specialQuantity
    }

    /**
     * 检查是否存在仓位预设
     *
     * @return true表示存在仓位预设，false表示不存在
     */
    private fun hasCangweiValue(): Boolean {
        // Checks only the divisor; the dividend takes part in neither this test nor
        // isCangweiChanged.
        return editingCustomQuantityModule.cangWeiModule?.divisor?.let { it > 0 } ?: false
    }

    /**
     * 检查仓位预设设置是否发生了变化
     *
     * @return true表示仓位预设设置已改变，false表示未改变
     */
    private fun isCangweiChanged(): Boolean {
        // Null-safe comparison of divisors only; a different dividend alone is not a change.
        return editingCustomQuantityModule.cangWeiModule?.divisor != originCustomQuantityModule.cangWeiModule?.divisor
    }

    /**
     * 创建并构建自定义预设编辑对话框
     *
     * @param title 对话框标题
     * @param customQuantityModule 自定义预设数据
     * @param confirmCallback 确认按钮点击回调
     * @return 构建好的对话框实例
     */
    fun buildDialog(
        title: String,
        customQuantityModule: CustomPreSettingQuantityModule,
        confirmCallback: (CustomPreSettingQuantityModule) -> Unit
    ): IDialog {
        // 复制预设数据用于编辑
        this.editingCustomQuantityModule = customQuantityModule.copy()
        // 保存原始预设数据用于比较
        this.originCustomQuantityModule = customQuantityModule
        // 创建对话框
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setCustomView(viewBinding.root)
            .setCancelable(false)
            .setGravity(Gravity.CENTER)
            .build(context)
            .bindLifecycle(lifecycleOwner)
        // 设置对话框消失监听器
        dialog.addDismissListener(::onDialogDismiss)
        // 初始化仓数、股数、金额编辑框
        viewBinding.etCangweiDivisior.setText(customQuantityModule.cangWeiModule?.divisor?.toString())
        // The fields are filled before initEventListeners attaches the watchers, so this initial
        // text neither rebuilds the editing copy nor touches the not-yet-created buttons. A null
        // sub-module yields null text and leaves the field empty.
        viewBinding.etQuantity.setText(customQuantityModule.quantityModule?.specialQuantity?.toString())
        viewBinding.etMoney.setText(customQuantityModule.moneyModule?.specialMoney?.toString())
        // The same unitSuffix is shown here and passed into every quantity sub-module the watcher
        // creates.
        viewBinding.tvQuantityUnit.text = unitSuffix

        // 初始化键盘和事件监听器
        initEventListeners()
        // Keyboards and buttons are set up here, before the dialog shows, because the watchers and
        // confirm handlers rely on mPositiveBtn and mIDialog.
        initSoftKeyboards(confirmCallback)
        // The cast only changes the static type; inflateButtons looks up ll_buttons inside this
        // view.
        inflateButtons(viewBinding.llButtonsLayout as ViewGroup, confirmCallback)

        // 对话框显示完成后将焦点转移给正确的编辑框
        dialog.addShowListener(object : IDialog.OnShowListener {
            override fun onShow(d: IDialog?, contentView: View?) {
                // The listener removes itself, so the focus choice runs on the first show only.
                d?.removeShowListener(this)
                val presetToSelect = customQuantityModule.selected
                // Matches the baseline's selected sub-module against each module by equality; null
                // or an unmatched value falls back to the cangwei field.
                when (presetToSelect) {
                    null -> viewBinding.etCangweiDivisior.requestFocus()
                    customQuantityModule.cangWeiModule -> viewBinding.etCangweiDivisior.requestFocus()
                    customQuantityModule.quantityModule -> viewBinding.etQuantity.requestFocus()
                    customQuantityModule.moneyModule -> viewBinding.etMoney.requestFocus()
                    else -> viewBinding.etCangweiDivisior.requestFocus()
                }
            }
        })
        // Stored last; nothing that uses it can fire before the dialog is shown.
        this.mIDialog = dialog
        return dialog
    }

    /**
     * 对话框消失时的处理
     *
     * @param dialog 消失的对话框实例
     */
    private fun onDialogDismiss(dialog: IDialog) {
        // 关闭所有键盘
        cangweiKeyboard?.hide()
        // All three keyboards are hidden whichever one was up; null keyboards are skipped.
        quantityKeyboard?.hide()
        moneyKeyboard?.hide()
    }

    /**
     * 初始化虚拟键盘
     *
     * @param confirmCallback 确认按钮点击回调
     */
    private fun initSoftKeyboards(confirmCallback: (CustomPreSettingQuantityModule) -> Unit) {
        // 初始化仓数输入键盘
        cangweiKeyboard =
            inputManager.register(lifecycleOwner, viewBinding.etCangweiDivisior, INumberKeyboard::class.java, topView = viewBinding.etCangweiDivisior).also {
                // Dismisses first, then passes the editing copy to confirmCallback, in the same
                // order as the confirm button.
                it?.setConfirmKey(context.getString(R.string.hx_wt_transaction_dialog_btn_positive), R.color.hxui_common_color_red) { _, _, _ ->
                    mIDialog.dismiss()
                    confirmCallback.invoke(editingCustomQuantityModule)
                }
                // When this keyboard reports showing, selectCangweiMode makes cangwei the selected
                // entry and recomputes the confirm state; the hide event does nothing here.
                it?.addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
                    override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                        if (isShowing) {
                            selectCangweiMode()
                        }
                    }
                })
                // Starts false; the watchers and select...Mode calls update it afterwards.
                it?.setOutsideTouchable(false)
            }
        // 初始化金额输入键盘
        moneyKeyboard =
            inputManager.register(lifecycleOwner, viewBinding.etMoney, INumberKeyboard::class.java, topView = viewBinding.etMoney).also {
                it?.setConfirmKey(context.getString(R.string.hx_wt_transaction_dialog_btn_positive), R.color.hxui_common_color_red) { _, _, _ ->
                    mIDialog.dismiss()
                    confirmCallback.invoke(editingCustomQuantityModule)
                }
                it?.addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
                    override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                        if (isShowing) {
                            selectMoneyMode()
                        }
                    }
                })
                it?.setOutsideTouchable(false)
            }
        // 初始化股数输入键盘
        quantityKeyboard =
            inputManager.register(lifecycleOwner, viewBinding.etQuantity, INumberKeyboard::class.java, topView = viewBinding.etQuantity).also {
                it?.setConfirmKey(context.getString(R.string.hx_wt_transaction_dialog_btn_positive), R.color.hxui_common_color_red) { _, _, _ ->
                    mIDialog.dismiss()
                    confirmCallback.invoke(editingCustomQuantityModule)
                }
                it?.addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
                    override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                        if (isShowing) {
                            selectQuantityMode()
                        }
                    }
                })
                it?.setOutsideTouchable(false)
            }
    }

    /**
     * 初始化按钮布局（确定和取消按钮）
     *
     * @param llButtonsLayout 按钮容器布局
     * @param confirmCallback 确认按钮点击回调
     */
    private fun inflateButtons(llButtonsLayout: ViewGroup, confirmCallback: (CustomPreSettingQuantityModule) -> Unit) {
        // 获取按钮容器
        val llButtons = llButtonsLayout.findViewById<LinearLayout>(R.id.ll_buttons)
        // 创建确定和取消按钮
        val buttonPositiveContainer =
            LayoutInflater.from(context).inflate(R.layout.hx_style_dialog_button_view, llButtons, false)
        // Both buttons come from the same layout, inflated with attachToRoot false so they can be
        // configured before being added.
        val buttonNegativeContainer =
            LayoutInflater.from(context).inflate(R.layout.hx_style_dialog_button_view, llButtons, false)
        // 获取按钮中的TextView
        val tvPositiveButton = buttonPositiveContainer.findViewById<TextView>(R.id.tv_button)
        val tvNegativeButton = buttonNegativeContainer.findViewById<TextView>(R.id.tv_button)
        // 获取按钮中的分隔线
        val dividerPositive = buttonPositiveContainer.findViewById<View>(R.id.v_divider)
        val dividerNegative = buttonNegativeContainer.findViewById<View>(R.id.v_divider)
        // 设置按钮文字
        tvPositiveButton.setText(R.string.hx_wt_transaction_dialog_btn_positive)
        tvNegativeButton.setText(R.string.hx_wt_transaction_dialog_btn_negative)
        // 设置点击事件
        buttonPositiveContainer.setDebouncedClickListener {
            // 如果不可用则直接屏蔽点击事件
            if(!mPositiveBtn.isEnabled){
                return@setDebouncedClickListener
            }
            // Dismisses before invoking the callback, so the callback runs while the dialog is
            // already closing.
            mIDialog.dismiss()
            confirmCallback.invoke(editingCustomQuantityModule)
        }
        buttonNegativeContainer.setDebouncedClickListener {
            mIDialog.dismiss()
        }
        // 设置分隔线
        dividerPositive.setBackgroundColor(
            HXUIResHelper.getAttrColor(
                context,
                R.attr.hx_style_dialog_divider_color_horizontal_bottom
            )
        )
        // Only the positive container shows its divider, colored from the theme attribute set just
        // above.
        dividerPositive.setVisibility(View.VISIBLE)
        dividerNegative.setVisibility(View.GONE)
        applyTextStyle(tvPositiveButton, TextStyle.TEXT_OK)
        applyTextStyle(tvNegativeButton, TextStyle.TEXT_NEUTRAL)
        // 添加到布局：先添加取消按钮，再添加确定按钮
        llButtons.addView(buttonNegativeContainer)
        llButtons.addView(buttonPositiveContainer)
        // 保存按钮引用
        mPositiveClickLayout = buttonPositiveContainer
        // These references must exist before any setPositiveEnabled call; buildDialog runs this
        // before the dialog shows, when no watcher can have fired yet.
        mPositiveBtn = tvPositiveButton
    }

    /**
     * 应用文本样式到TextView
     *
     * @param textView 目标TextView
     * @param textStyle 文本样式
     */
    private fun applyTextStyle(textView: TextView, textStyle: TextStyle) {
        // Bold is faked on the Paint rather than applied through a bold typeface.
        textView.paint.setFakeBoldText(textStyle.bold)
        val context = textView.getContext()
        val textColorStateList = textStyle.textColors
        // A non-null textColors list takes precedence over the other color sources below.
        if (textColorStateList != null) {
            textView.setTextColor(textColorStateList)
        } else if (textStyle.strokeWidth != 0) {
            textView.setTextColor(textStyle.strokeWidth)
        } else if (textStyle.textColorRes != 0) {
            // textColorRes is resolved as a theme attribute: to a state list when one resolves,
            // otherwise to a single color.
            val stateList = HXUIResHelper.getAttrColorStateList(context, textStyle.textColorRes)
            if (stateList != null) {
                textView.setTextColor(stateList)
            } else {
                textView.setTextColor(
                    HXUIResHelper.getAttrColor(
                        context,
                        textStyle.textColorRes
                    )
                )
            }
        }
        val lineSpacing = textStyle.lineSpacing
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (lineSpacing > 0) lineSpacing.toFloat() else HXUIResHelper.getAttrDimen(
                context,
                textStyle.textSize
            )
                .toFloat()
        )
    }

    private fun checkRadioButton(checkedRadioButton: RadioButton) {
        // Sets all three explicitly so exactly one ends up checked; passing rbQuantity unchecks
        // rbCangwei and rbMoney.
        viewBinding.rbCangwei.isChecked = viewBinding.rbCangwei == checkedRadioButton
        viewBinding.rbQuantity.isChecked = viewBinding.rbQuantity == checkedRadioButton
        viewBinding.rbMoney.isChecked = viewBinding.rbMoney == checkedRadioButton
    }

    private fun selectCangweiMode(autoShowKeyboard: Boolean = false) {
        // Changes the selection in place instead of reassigning the copy as the text watchers do.
        editingCustomQuantityModule.selectCangWei()
        checkRadioButton(viewBinding.rbCangwei)
        // 检查输入内容与原预设是否有不同，例如当前编辑仓数预设与原预设不同，则要启动按钮
        // 只有当预设内容改变且有仓数输入时，才能点击确定按钮
        val isStateChanged = (isCangweiChanged() || isPresetChanged()) && hasCangweiValue()
        // 设置确定按钮是否可用
        setPositiveEnabled(isStateChanged)
        // Uses the same rule as the cangwei watcher, so switching to cangwei with an empty divisor
        // disables confirm even if another entry held a valid value.
        cangweiKeyboard?.setOutsideTouchable(isStateChanged)
        // 光标移动到末尾
        viewBinding.etCangweiDivisior.moveCursorToEnd()
        if (autoShowKeyboard) {
            cangweiKeyboard?.takeIf { !it.isShowing() }?.show()
        }
    }

    private fun selectQuantityMode(autoShowKeyboard: Boolean = false) {
        editingCustomQuantityModule.selectQuantity()
        checkRadioButton(viewBinding.rbQuantity)
        // 检查输入内容与原预设是否有不同，例如当前编辑股数预设是2000股，原预设是1000股，则要启动按钮
        // 只有当预设内容改变且有股数输入时，才能点击确定按钮
        val isStateChanged = (isPresetChanged() || isQuantityChanged()) && hasQuantityValue()
        // 设置确定按钮是否可用
        setPositiveEnabled(isStateChanged)
        // If the baseline already selected quantity 1000 and the field still reads 1000, both
        // change checks are false and confirm stays disabled.
        quantityKeyboard?.setOutsideTouchable(isStateChanged)
        // 光标移动到末尾
        viewBinding.etQuantity.moveCursorToEnd()
        if (autoShowKeyboard) {
            quantityKeyboard?.takeIf { !it.isShowing() }?.show()
        }
    }

    private fun selectMoneyMode(autoShowKeyboard: Boolean = false) {
        editingCustomQuantityModule.selectMoney()
        checkRadioButton(viewBinding.rbMoney)
        // 检查输入内容与原预设是否有不同，例如当前编辑金额预设与原预设不同，则要启动按钮
        // 只有当预设内容改变且有金额输入时，才能点击确定按钮
        val isStateChanged = (isPresetChanged() || isMoneyChanged()) && hasMoneyValue()
        // 设置确定按钮是否可用
        setPositiveEnabled(isStateChanged)
        // Same rule as the quantity switch: an unchanged amount under an unchanged selection keeps
        // confirm disabled.
        moneyKeyboard?.setOutsideTouchable(isStateChanged)
        // 光标移动到末尾
        viewBinding.etMoney.moveCursorToEnd()
        if (autoShowKeyboard) {
            moneyKeyboard?.takeIf { !it.isShowing() }?.show()
        }
    }

    /**
     * 将EditText的光标移动到文本末尾
     */
    private fun EditText.moveCursorToEnd() {
        val text = this.text ?: return
        // Collapses the selection at text.length; text 1200 puts the cursor after the fourth
        // character, and null text leaves the cursor as it is.
        Selection.setSelection(text, text.length)
    }

    /**
     * ViewBinding初始化完成后的回调
     */
    private fun onBindingReady() {
    }
}
