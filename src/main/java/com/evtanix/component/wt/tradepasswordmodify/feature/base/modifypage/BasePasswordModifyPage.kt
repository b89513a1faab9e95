/*
 * Runs a page for changing a trade password through three clearable fields (original, new,
 * confirm). Every edit goes to the view model, and the view model's values are written back into
 * the fields. onCreate builds the views, attaches observers and then resets the view model.
 * onForeground registers the custom keyboards again. onBackground clears focus, turns each field's
 * hide toggle off, may wipe the text and closes the tracked dialog. The window is marked
 * FLAG_SECURE from initView until onRemove. The confirm button and the last keyboard's confirm key
 * both submit through submitPasswordModify, and the view model answers with messages that this
 * page shows as dialogs.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.IDialogBuilder
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.tradepasswordmodify.TradePasswordModifyPropertyUtils
import com.evtanix.component.wt.tradepasswordmodify.databinding.PageWtTradepasswordmodifyPageBinding
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle
import com.evtanix.component.wt.tradepasswordmodify.util.CommonUtils
import com.evtanix.component.wt.tradepasswordmodify.util.HideInputPasswordTransformationMethod
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.lib.hxui.widget.HXUIClearableEditText
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
abstract class BasePasswordModifyPage : Hilt_BasePasswordModifyPage() {

    /**
     * Subclasses must supply the view model; every observer and callback on this page goes through
     * it.
     */
    abstract override val viewModel: BasePasswordModifyViewModel

    /**
     * Supplies only the three field hints used in initView; override it to give a different
     * password kind its own hints.
     */
    protected open val uiStyle: UIStyle
        get() = UIStyle.TradePasswordStyle

    /**
     * The binding is built on the first read of viewBinding, so views are only touched from
     * onCreate onward.
     */
    private val viewBindingLazy = ViewBindingLazy(PageWtTradepasswordmodifyPageBinding::class, this, null)
    override val viewBinding: PageWtTradepasswordmodifyPageBinding
        get() = viewBindingLazy.value

    override fun onCreate() {
        // Text watchers are attached in initView before the observers exist, so any text the
        // observers set also passes through afterTextChanged. resetParam runs last, so the values
        // it posts reach observers that are already attached.
        super.onCreate()
        initView()
        observeModel()
        viewModel.resetParam()
    }

    override fun onForeground() {
        super.onForeground()
        // Runs on every return to the foreground, so the keyboards are registered again each time
        // the page comes back.
        initSoftKeyboard()
    }

    override fun onBackground() {
        super.onBackground()
        // Each field loses focus and its hide toggle is set back to false before the page leaves
        // the foreground.
        viewBinding.cetOriginPwd.editTextView.clearFocus()
        viewBinding.cetOriginPwd.setHideOpen(false)
        viewBinding.cetNewPwd.editTextView.clearFocus()
        viewBinding.cetNewPwd.setHideOpen(false)
        viewBinding.cetNewPwdConfirm.editTextView.clearFocus()
        viewBinding.cetNewPwdConfirm.setHideOpen(false)

        //默认是否需要将密码清空为空字符串
        val enableClearPassword = TradePasswordModifyPropertyUtils.instance.clearPasswordOnBackground

        // Wiping the text is switched by a property; when it is off, typed passwords stay in the
        // fields while the page is in the background.
        if (enableClearPassword) {
            viewBinding.cetNewPwd.setText("")
            viewBinding.cetOriginPwd.setText("")
            viewBinding.cetNewPwdConfirm.setText("")
        }

        // Only the dialog stored in `dialog` (the type 10 input-error dialog) is closed here;
        // other tip dialogs stay open.
        dialog?.dismiss()
    }

    override fun onRemove() {
        super.onRemove()
        (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun initView() {
        //防截图
        (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val needSupportHide = TradePasswordModifyPropertyUtils.instance.supportHidePassword
        with(viewBinding) {
            // Only the original-password field gets the IME done action with the localized label;
            // the other two fields rely on the custom keyboard's confirm key.
            cetOriginPwd.editTextView.imeOptions = EditorInfo.IME_ACTION_DONE
            val labelOk = context.resources.getString(R.string.hxui_label_ok)
            cetOriginPwd.editTextView.setImeActionLabel(labelOk, EditorInfo.IME_ACTION_DONE)
            // Clicks are debounced. The keyboard is hidden first, then the inputs are submitted
            // with validation.
            btnConfirm.setDebouncedClickListener {
                inputManager2?.hideCurrentKeyboard()
                submitPasswordModify(needCheck = true)
            }
            cetOriginPwd.setSupportHide(needSupportHide)
            cetOriginPwd.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each watcher sends the full text after each change, so the view model always
                    // holds the current field contents.
                    viewModel.onOriginPwdTextChange(s.toString())
                }
            })
            cetNewPwd.setSupportHide(needSupportHide)
            cetNewPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onNewPwdTextChange(s.toString())
                }
            })
            cetNewPwdConfirm.setSupportHide(needSupportHide)
            cetNewPwdConfirm.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onNewConfirmPwdTextChange(s.toString())
                }

            })
            // Hints come from uiStyle, so subclasses change the wording without touching the field
            // setup.
            with(uiStyle) {
                cetOriginPwd.setHint(originPwdHint)
                cetNewPwd.setHint(newPwdEmptyHint)
                cetNewPwdConfirm.setHint(newPwdConfirmHint)
            }
        }
    }

    /**
     * Registers a keyboard for each field, each bound to the same root view. The confirm key moves
     * focus from original to new to confirm, and on the last field it submits. If the service is
     * missing or register returns null, that field gets no confirm key and no enabled setting.
     */
    private fun initSoftKeyboard() {
        val keyboardEnable = TradePasswordModifyPropertyUtils.instance.keyboardEnable
        val okText = context.resources.getString(R.string.hxui_label_next)
        inputManager2?.let {
            it.register(
                this,
                viewBinding.cetOriginPwd.editTextView,
                IAllSupportKeyboard::class.java,
                viewBinding.root
            )?.apply {
                setConfirmKey(okText) { _, _, _ ->
                    viewBinding.cetNewPwd.editTextView.requestFocus()
                }
                // The keyboardEnable property turns each registered keyboard on or off.
                isEnabled = keyboardEnable
            }
        }
        inputManager2?.let {
            it.register(
                this,
                viewBinding.cetNewPwd.editTextView,
                IAllSupportKeyboard::class.java,
                viewBinding.root
            )?.apply {
                setConfirmKey(okText) { _, _, _ ->
                    viewBinding.cetNewPwdConfirm.editTextView.requestFocus()
                }
                isEnabled = keyboardEnable
            }
        }
        inputManager2?.let {
            it.register(
                this,
                viewBinding.cetNewPwdConfirm.editTextView,
                IAllSupportKeyboard::class.java,
                viewBinding.root
            )?.apply {
                setConfirmKey(context.resources.getString(R.string.hxui_label_ok)) { _, _, _ ->
                    if (CommonUtils.isFastDoubleClick()) {
                        return@setConfirmKey
                    }
                    viewBinding.cetNewPwdConfirm.editTextView.requestFocus()
                    inputManager2?.hideCurrentKeyboard()//点击确认按钮后屏蔽键盘
                    // Submits with validation, the same path the confirm button uses.
                    submitPasswordModify(true)
                }
                isEnabled = keyboardEnable
            }
        }
        // With supportHidePassword on, all three fields display through
        // HideInputPasswordTransformationMethod, and this is set again on each return to the
        // foreground.
        if (TradePasswordModifyPropertyUtils.instance.supportHidePassword) {
            viewBinding.cetNewPwdConfirm.editTextView.transformationMethod =
                HideInputPasswordTransformationMethod()
            viewBinding.cetOriginPwd.editTextView.transformationMethod =
                HideInputPasswordTransformationMethod()
            viewBinding.cetNewPwd.editTextView.transformationMethod =
                HideInputPasswordTransformationMethod()
        }
    }


    private fun observeModel() {
        initInputObserver()
        observeTipMessages()

        with(viewModel) {
            //设置密码长度
            limitInputMaxLength.observe(this) {
                // One LengthFilter array is shared by all three fields and replaces any filters
                // they had. For example, a value of 6 cuts off typing after the sixth character in
                // each field.
                val filter = InputFilter.LengthFilter(it)
                arrayOf(filter).apply {
                    viewBinding.cetOriginPwd.editTextView.filters = this
                    viewBinding.cetNewPwd.editTextView.filters = this
                    viewBinding.cetNewPwdConfirm.editTextView.filters = this
                }
            }
            confirmBtnEnable.observe(this) { enable ->
                viewBinding.btnConfirm.isEnabled = enable
            }
            // The focus observers act only on true; a false value leaves focus where it is.
            originFocusChange.observe(this) {
                if (it) {
                    viewBinding.cetOriginPwd.editTextView.requestFocus()
                }
            }
            newFocusChange.observe(this) {
                if (it) {
                    viewBinding.cetNewPwd.editTextView.requestFocus()
                }
            }
            newConfirmFocusChange.observe(this) {
                if (it) {
                    viewBinding.cetNewPwdConfirm.editTextView.requestFocus()
                }
            }
            newConfirmTextTip.observe(this) {
                // A null or empty tip hides the label and resets its colour to the dark text
                // colour. A non-empty tip shows it in red. The text is assigned in both cases.
                if (it.isNullOrEmpty()) {
                    viewBinding.tvNewPwdConfirmTip.setTextColor(
                        ThemeManager.getColor(
                            context,
                            R.color.hx_base_text_dark_color
                        )
                    )
                    viewBinding.tvNewPwdConfirmTip.visibility = View.GONE
                } else {
                    viewBinding.tvNewPwdConfirmTip.setTextColor(
                        ThemeManager.getColor(
                            context,
                            R.color.hxui_common_color_red
                        )
                    )
                    viewBinding.tvNewPwdConfirmTip.visibility = View.VISIBLE
                }
                viewBinding.tvNewPwdConfirmTip.text = it
            }
            accountStr.observe(this) {
                viewBinding.tvCurAccountValue.text = it
            }

            gotoFirstPage.observe(this) {
                // The emitted value is wrapped in an HXIntent and passed to navigate.
                val intent = HXIntent(it)
                navigate(intent)
            }
        }
    }

    /**
     * Reads the current field texts directly rather than the view model's copies. With needCheck
     * false, checkInputRight is skipped; the "继续修改" button in the confirm dialog uses that path
     * after the user accepts the warning.
     */
    private fun submitPasswordModify(needCheck: Boolean) {
        val oldPassWord = viewBinding.cetOriginPwd.getText().toString()
        val newPassWord = viewBinding.cetNewPwd.getText().toString()
        val newPassWordConfirm = viewBinding.cetNewPwdConfirm.getText().toString()
        // When checkInputRight returns false, no request is sent; any tip it raises reaches the
        // user through observeTipMessages.
        if (needCheck && !viewModel.checkInputRight(
                oldPassWord,
                newPassWord,
                newPassWordConfirm
            )
        ) {
            return
        }
        viewModel.requestPasswordModify(oldPassWord, newPassWord, newPassWordConfirm)
    }

    private fun initInputObserver() {
        with(viewModel) {
            originPwd.observe(this) {
                // Text is set only when it differs, which stops a loop. setText fires the watcher,
                // the watcher updates the view model, and the view model would emit the same value
                // again.
                if (!TextUtils.equals(it, viewBinding.cetOriginPwd.getText())) {
                    viewBinding.cetOriginPwd.setText(it)
                }
                // An empty original password, for example after reset, moves focus back to the
                // first field.
                if (TextUtils.isEmpty(it)) {
                    viewBinding.cetOriginPwd.requestFocus()
                }
            }

            newPwd.observe(this) {
                if (!TextUtils.equals(it, viewBinding.cetNewPwd.getText())) {
                    viewBinding.cetNewPwd.setText(it)
                }
            }

            newPwdConfirm.observe(this) {
                if (!TextUtils.equals(it, viewBinding.cetNewPwdConfirm.getText())) {
                    viewBinding.cetNewPwdConfirm.setText(it)
                }
            }
        }
    }


    /**
     * These observers use the view model as their owner, unlike the ones in observeModel, which
     * use the page.
     */
    private fun observeTipMessages() {
        //输入错误提示
        viewModel.inputErrorTipMsg.observe(viewModel) {
            // Null values are skipped, so clearing a message posts nothing.
            it ?: return@observe
            // Type 10 errors get a red "重新修改" button that calls onReModifyClick. The dialog is
            // kept in `dialog` so onBackground can close it. Any other type shows a button that
            // only closes the dialog and is not tracked.
            if (it.type == 10) {
                dialog = showTipDialog(
                    it.content,
                    OnDialogViewClickListener { _, _ ->
                        viewModel.onReModifyClick()
                    },
                    btnText = "重新修改",
                    btnColor = ThemeManager.getColor(context, R.color.hxui_common_color_red)
                )
            } else {
                showTipDialog(
                    it.content,
                    btnText = context.resources.getString(R.string.hx_wt_tradepasswordmodify_get_it),
                    btnColor = ThemeManager.getColor(context, R.color.hx_base_text_dark_color)
                )
            }
        }
        //提交密码时报错的提示
        viewModel.requestTipMsg.observe(viewModel) {
            it ?: return@observe
            // Errors from the request are shown with the default button text and colour.
            showTipDialog(it.content)
        }
        //修改确认提示
        viewModel.confirmTipMsg.observe(viewModel) {
            it ?: return@observe
            // The keyboard is hidden before the two-button dialog opens: one button submits
            // without checks, the other calls onReModifyClick.
            inputManager2?.hideCurrentKeyboard()
            HXDialogHelper.getSimpleDialogBuilder().setTitle("提示").setMessage(it.content)
                .addNeutralButton(
                    "继续修改",
                    TextStyle.Builder()
                        .setStrokeWidth(
                            ThemeManager.getColor(
                                context,
                                R.color.hx_base_text_dark_color
                            )
                        ).build()
                ) { _, _ ->
                    if (CommonUtils.isFastDoubleClick()) {
                        return@addNeutralButton
                    }
                    submitPasswordModify(needCheck = false)
                }
                .addOptionalButton(
                    "重新修改",
                    TextStyle.Builder().setStrokeWidth(
                        ThemeManager.getColor(
                            context,
                            R.color.hxui_common_color_red
                        )
                    ).build()
                ) { _, _ ->
                    viewModel.onReModifyClick()
                }
                .build(context).show()
        }
    }

    /**
     * 展示修改密码异常提示弹框
     * @param content 提示信息
     * @param positiveClickListener 按钮点击回调，可为空
     * @param dialogBuildListener 弹框构建监听，可为空
     * @param btnText 按钮文本，为空时显示为"确定"
     * @param btnColor 按钮文本颜色，为空时使用默认文本颜色
     *
     * @return 弹框
     */
    protected fun showTipDialog(
        content: CharSequence? = null,
        positiveClickListener: OnDialogViewClickListener? = null,
        dialogBuildListener: IDialogBuilder.OnDialogBuildListener? = null,
        btnText: String? = null,
        btnColor: Int? = null
    ): IDialog {
        @Suppress("NAME_SHADOWING")
        val btnText = if (btnText.isNullOrEmpty()) {
            context.resources.getString(R.string.hxui_label_ok)
        } else {
            btnText
        }
        @Suppress("NAME_SHADOWING")
        val btnColor = btnColor ?: ThemeManager.getColor(context, R.color.hx_base_text_dark_color)
        // Hides the keyboard so it does not cover the dialog.
        inputManager2?.hideCurrentKeyboard()
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("提示")
            .setMessage(content)
        // The build listener is added only when a caller passes one; none of the callers on this
        // page do.
        dialogBuildListener?.let {
            builder.addBuildListener(it)
        }

        // Without a listener, the button is added with no click callback.
        if (positiveClickListener != null) {
            builder.addOptionalButton(
                btnText,
                TextStyle.Builder().setStrokeWidth(btnColor).build(),
                positiveClickListener
            )
        } else {
            builder.addOptionalButton(
                btnText,
                TextStyle.Builder().setStrokeWidth(btnColor)
                    .build()
            )
        }

        // The dialog is already showing when it is returned; a caller may keep it, as the type 10
        // error path does, to close it later.
        return builder.build(context)
            .apply {
                show()
            }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Only type 1 messages with non-null content open a cancelable dialog; other types and
        // null content are ignored.
        if (messageInfo.content != null) {
            when (messageInfo.type) {
                1 -> {
                    HXDialogHelper.getSimpleDialogBuilder()
                        .setCancelable(true)
                        .addOptionalButton("确定").setTitle(messageInfo.title)
                        .setMessage(messageInfo.content)
                        .build(context).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Holds only the type 10 error dialog, and onBackground dismisses it.
     */
    private var dialog: IDialog? = null
    /**
     * The input manager is looked up from Router once, on first use. It may be null, so every use
     * above is null-safe.
     */
    private val inputManagerLazy = lazy { Router.getService(IHXInputManager::class.java) }
    private val inputManager2: IHXInputManager?
        get() = inputManagerLazy.value
}

/**
 * Short accessor for the inner EditText of a clearable field, used for focus, IME options, filters
 * and transformation methods.
 */
private val HXUIClearableEditText.editTextView: EditText
    get() = getEditTextView()
