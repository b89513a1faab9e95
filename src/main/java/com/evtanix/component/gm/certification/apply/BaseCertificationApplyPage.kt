/*
 * Drives a securities account certification form: the user enters an account and password, chooses
 * between a system PIN and a custom PIN, picks a branch (yyb), account type and login type from
 * bottom selector dialogs, and submits. initView wires clicks and sets the starting PIN mode from
 * GMConfigManager.pinStrategy, initKeyboard attaches in-app keyboards whose confirm keys move
 * focus or submit, and initViewModel observes the view model to open dialogs, update labels and
 * handle results. The systemPin flag is the one piece of shared page state: setPinMode writes it
 * and re-registers the password keyboard, which reads it to choose its confirm action.
 */
package com.evtanix.component.gm.certification.apply

import android.view.Gravity
import android.view.View
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.gm.certification.BaseCertificationPage
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.config.GMConfigManager
import com.evtanix.component.gm.config.GMComponentConfig
import com.evtanix.component.gm.databinding.GmLoginYybDialogItemBinding
import com.evtanix.component.gm.databinding.PageGmLoginCertificationApplyBinding
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.plat.android.R

/**
 * 证券账户认证页基类
 */
open class BaseCertificationApplyPage : BaseCertificationPage<BaseCertificationApplyViewModel>() {

    /**
     * Current PIN mode, written only by setPinMode; it starts false and is read by
     * initPasswordKeyboard.
     */
    private var systemPin = false

    /**
     * The binding is inflated on the first read of viewBinding, not when the page is constructed.
     */
    private val viewBindingLazy: Lazy<PageGmLoginCertificationApplyBinding> =
        ViewBindingLazy(PageGmLoginCertificationApplyBinding::class, this, null)

    override val viewBinding: PageGmLoginCertificationApplyBinding get() {
        return viewBindingLazy.value
    }

    override fun createViewModel(): Lazy<BaseCertificationApplyViewModel> {
        return viewModels()
    }

    override fun initView() {
        with(viewBinding) {
            // Returning false leaves the touch unconsumed, so touching the background only hides
            // the keyboard and the event carries on.
            root.setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
            // With accountInfo present, the account is fixed: the branch group is hidden and the
            // field is disabled and prefilled with accountText.
            accountInfo?.run {
                groupYyb.visibility = View.GONE
                etAccount.isEnabled = false
                etAccount.setText(accountText)
            }
            ivPinSystem.setOnClickListener {
                hideKeyboard()
                setPinMode(true)
            }
            ivPinCustom.setOnClickListener {
                hideKeyboard()
                setPinMode(false)
            }
            tvYybInfo.setOnClickListener {
                hideKeyboard()
                viewModel.showYYBInfoList()
            }
            tvAccountType.setOnClickListener {
                hideKeyboard()
                viewModel.showAccountTypeList()
            }
            tvLoginType.setOnClickListener {
                hideKeyboard()
                viewModel.showLoginTypeList()
            }
            etPassword.setSupportHide(GMComponentConfig.isSupportShowPasswordInput)
            ClickUtils.click(btnSubmit, 500L) {
                submitCertification()
            }
            // Strategy 0 hides the system option and forces custom, 1 hides the custom option and
            // forces system, and any other value shows both with system selected.
            when (GMConfigManager.pinStrategy) {
                // 只支持自定义密码
                0 -> {
                    groupSystemPin.visibility = View.GONE
                    setPinMode(false)
                }
                // 只支持系统密码
                1 -> {
                    groupCustomPin.visibility = View.GONE
                    setPinMode(true)
                }
                // 支持系统密码和自定义密码
                else -> {
                    groupSystemPin.visibility = View.VISIBLE
                    groupCustomPin.visibility = View.VISIBLE
                    setPinMode(true)
                }
            }
        }
    }

    /**
     * Clears the password and both PIN fields when the page goes to the background; the account
     * text is kept.
     */
    override fun onBackground() {
        super.onBackground()
        viewBinding.etPassword.setText("")
        viewBinding.etInputPin.setText("")
        viewBinding.etConfirmPin.setText("")
    }

    override fun initKeyboard() {
        // Focus chain on confirm: account, then password, then (custom mode only) PIN, then
        // confirm PIN, which submits.
        inputManager2.register(this, viewBinding.etAccount, INumberLetterKeyboard::class.java)
            ?.setConfirmKey("下一步") { _, _, _ -> viewBinding.etPassword.requestFocus() }
        initPasswordKeyboard()
        // Both PIN fields use a numeric keyboard with the decimal point key hidden; this one
        // scrolls the root view, the confirm PIN field scrolls clContainer.
        inputManager2.register(
            this, viewBinding.etInputPin, INumberKeyboard::class.java,
            scroller = viewBinding.getRoot(),
            topView = viewBinding.btnSubmit,
        )?.run {
            setConfirmKey("下一步") { _, _, _ ->
                viewBinding.etConfirmPin.requestFocus()
            }
            setPointKey(visibility = false)
        }
        inputManager2.register(
            this, viewBinding.etConfirmPin, INumberKeyboard::class.java,
            scroller = viewBinding.clContainer,
            topView = viewBinding.btnSubmit,
        )?.run {
            // The confirm key on the last PIN field submits the form directly.
            setConfirmKey { _, _, _ ->
                submitCertification()
            }
            setPointKey(visibility = false)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        with(viewModel) {
            // Every result closes the loading dialog and shows its message if non-null; on success
            // the page goes back only when id is 4071, 4072, 4073 or 4074, otherwise it stays
            // open.
            resultLiveData.observe(this) { result ->
                hideLoadingDialog()
                result.message?.run {
                    HXToast.makeText(context, this, HXToast.DURATION_MEDIUM).show()
                }
                if (result.isSuccess) {
                    when (id) {
                        4071,
                        4072,
                        4074,
                        4073 -> navigateBack()
                    }
                }
            }
            // Each emission opens a selector of branch names, with null names shown as empty
            // strings, preselects selectedYYBInfo.index and passes the tapped index to
            // selectYYBInfo.
            yybInfoUIState.observe(this) {
                showSelectorDialog(
                    title = context.getString(R.string.gm_login_select_yyb),
                    itemList = it.yybInfoList.map { info -> info.name.orEmpty() },
                    selectedIndex = it.selectedYYBInfo.index
                ) {
                    viewModel.selectYYBInfo(it)
                }
            }
            // Same pattern for account types: the tapped index goes to selectAccountType.
            accountTypeUIState.observe(this) {
                showSelectorDialog(
                    title = context.getString(R.string.gm_login_select_account_type),
                    itemList = it.accountTypeList,
                    selectedIndex = it.selectedIndex,
                ) {
                    viewModel.selectAccountType(it)
                }
            }
            // Labels follow the view model's selections, so they refresh after each select call.
            selectedYYBInfo.observe(this) {
                viewBinding.tvYybInfo.text = it.name
            }
            selectedAccountType.observe(this) {
                viewBinding.tvAccountType.text = it
            }
            // The title here is a literal string, unlike the two dialogs above, which read theirs
            // from resources.
            loginTypeUIState.observe(this) {
                showSelectorDialog(
                    title = "选择登录方式",
                    itemList = it.loginTypeList,
                    selectedIndex = it.selectedIndex,
                ) {
                    viewModel.selectLoginType(it)
                }
            }
            selectedLoginType.observe(this) {
                viewBinding.tvLoginType.text = it
            }
        }
    }

    /**
     * Gathers raw field text with no checks here; isSystemPin comes from ivPinSystem's selected
     * state, which setPinMode keeps equal to systemPin, and in system mode the PIN fields were
     * cleared by setPinMode.
     */
    private fun submitCertification() {
        hideKeyboard()
        val param = BaseCertificationViewModel.OperationParam(
            account = viewBinding.etAccount.text.toString(),
            password = viewBinding.etPassword.getText().toString(),
            isSystemPin = viewBinding.ivPinSystem.isSelected,
            inputPinCode = viewBinding.etInputPin.text.toString(),
            confirmPinCode = viewBinding.etConfirmPin.text.toString(),
        )
        viewModel.operateCertification(param)
    }

    private fun initPasswordKeyboard() {
        // Called from initKeyboard and again on every setPinMode, so the password keyboard's
        // confirm key always matches the current mode.
        inputManager2.register(this, viewBinding.etPassword.getEditTextView(), IAllSupportKeyboard::class.java)
            ?.run {
                isEnabled = true
                if (systemPin) {// 系统密码设置时，按下完成键表示提交，自定义密码时表示切换到下一个输入的地方。
                    setConfirmKey { _, _, _ ->
                        submitCertification()
                    }
                } else {
                    setConfirmKey("下一步") { _, _, _ ->
                        viewBinding.etInputPin.requestFocus()
                    }
                }
            }
    }

    /**
     * 密码设置类型切换
     */
    private fun setPinMode(isSystemPin: Boolean) {
        // The two icons act as a radio pair; switching to system mode hides the custom PIN inputs
        // and clears them so stale PINs are not submitted, and the password keyboard is
        // re-registered last so it sees the new flag.
        systemPin = isSystemPin
        with(viewBinding) {
            groupCustomPinInput.visibility = if (isSystemPin) View.GONE else View.VISIBLE
            ivPinSystem.isSelected = isSystemPin
            ivPinCustom.isSelected = !isSystemPin
            if (isSystemPin) {
                etInputPin.setText("")
                etConfirmPin.setText("")
            }
        }
        initPasswordKeyboard()
    }

    /**
     * 展示选择对话框
     */
    private fun showSelectorDialog(
        title: String,
        itemList: List<String>,
        selectedIndex: Int,
        onItemClickListener: ((item: Int) -> Unit)?
    ) {
        // Builds a cancellable bottom-aligned list dialog; choosing an item dismisses the dialog
        // first and then passes its index to the callback.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setContentHolder(
                ContentHolderListBuilder().apply {
                    setItems(itemList)
                    setInitialSelection(selectedIndex)
                    setOnItemSelected { which, _ ->
                        dismiss()
                        onItemClickListener?.invoke(which)
                    }
                    setColorRes(R.color.hxui_common_color_red)
                }
            )
            .setCancelButton("取消")
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .create(context)
            .show()
    }

    /**
     * Adapter over a list of strings with one selected index; a null list gives zero rows, so
     * dataList.get is never reached when it is null.
     */
    class ItemAdapter(
        private val dataList: List<String>?,
        private var selectedIndex: Int,
    ) : ViewBindingAdapter<GmLoginYybDialogItemBinding>() {
        private var onItemClickListener: ((Int) -> Unit)? = null

        override fun getItemCount() = dataList?.size ?: 0

        /**
         * A tap stores the position as selectedIndex and reports it; the check mark shows whether
         * the position equals selectedIndex when the row is bound.
         */
        override fun bindView2(viewBinding: GmLoginYybDialogItemBinding, position: Int) {
            viewBinding.root.setOnClickListener {
                selectedIndex = position
                onItemClickListener?.invoke(position)
            }
            viewBinding.tvContent.text = dataList?.get(position)
            viewBinding.ivCheck.isSelected = position == selectedIndex
        }

        fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
            onItemClickListener = listener
        }
    }
}
