/*
 * Drives a reset form where the user enters an account password, picks a system PIN or a custom
 * PIN typed twice, and sends everything to the view model. The chosen mode is held in two places,
 * systemPinMode and the selected state of the two mode icons. setPinMode sets both together and
 * also rewires the password keyboard's confirm key. Configuration decides at start which mode
 * choices are shown. The view model's result closes the page on success and shows any returned
 * message as a toast.
 */
package com.evtanix.component.gm.certification.reset

import android.view.View
import androidx.core.view.isVisible
import com.evtanix.android.view.HXToast
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.gm.certification.BaseCertificationPage
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.config.GMConfigManager
import com.evtanix.component.gm.databinding.PageGmLoginCertificationResetBinding
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.utils.ClickUtils

open class BaseCertificationResetPage : BaseCertificationPage<BaseCertificationResetViewModel>() {

    override val viewBinding: PageGmLoginCertificationResetBinding by ViewBindingLazy(
        PageGmLoginCertificationResetBinding::class,
        this,
        null
    )

    override fun createViewModel(): Lazy<BaseCertificationResetViewModel> = viewModels()

    /**
     * 当前是否系统Pin模式
     */
    protected var systemPinMode: Boolean = false

    /**
     * Kept so changePasswordKeyboard can rebind the confirm key when the mode changes; it stays
     * null until initPasswordKeyboard registers it, or if registration returns null.
     */
    private var passwordKeyboard: IAllSupportKeyboard? = null

    private fun initPasswordKeyboard() {
        val keyBoard = inputManager2.register(this, viewBinding.etPassword, IAllSupportKeyboard::class.java)?.apply {
            isEnabled = true
            // Reads the mode at registration time, because a setPinMode call made while
            // passwordKeyboard is still null leaves the keyboard untouched.
            if (systemPinMode) {
                setConfirmKey(listener = { _, _, _ ->
                    //系统pin模式
                    submit()
                })
            } else {
                setConfirmKey("下一步", listener = { _, _, _ ->
                    //自定义pin模式
                    viewBinding.etInputPin.requestFocus()
                })
            }
        }
        passwordKeyboard = keyBoard
    }

    /**
     * isSystemPin is taken from the system icon's selected state, which setPinMode keeps equal to
     * systemPinMode.
     */
    fun submit() {
        hideKeyboard()
        viewModel.operateCertification(
            BaseCertificationViewModel.OperationParam(
                password = viewBinding.etPassword.text.toString(),
                isSystemPin = viewBinding.ivPinSystem.isSelected,
                inputPinCode = viewBinding.etInputPin.text.toString(),
                confirmPinCode = viewBinding.etConfirmPin.text.toString()
            )
        )
    }

    override fun initView() {
        viewBinding.root.setOnTouchListener { _, _ ->
            hideKeyboard()
            // Returning false leaves the touch unconsumed, so the root still receives it after the
            // keyboard is hidden.
            false
        }

        viewBinding.ivPinSystem.setOnClickListener {
            hideKeyboard()
            setPinMode(true)
        }
        viewBinding.ivPinCustom.setOnClickListener {
            hideKeyboard()
            setPinMode(false)
        }

        ClickUtils.click(viewBinding.btnSubmit, 500L) {
            submit()
        }
        // Strategy 0 offers only the custom PIN and 1 only the system PIN; any other value shows
        // both choices and starts in system mode.
        when (GMConfigManager.pinStrategy) {
            0 -> {
                viewBinding.groupSystemPin.visibility = View.GONE
                setPinMode(false)
            }
            1 -> {
                viewBinding.groupCustomPin.visibility = View.GONE
                setPinMode(true)
            }
            else -> {
                viewBinding.groupSystemPin.visibility = View.VISIBLE
                viewBinding.groupCustomPin.visibility = View.VISIBLE
                setPinMode(true)
            }
        }
        viewBinding.tvAccount.text = accountInfo?.accountText
    }

    /**
     * Clears the password and both PIN fields when the page goes to the background, so no entered
     * text stays in them.
     */
    override fun onBackground() {
        super.onBackground()
        viewBinding.etPassword.setText("")
        viewBinding.etInputPin.setText("")
        viewBinding.etConfirmPin.setText("")
    }

    private fun setPinMode(systemPinMode: Boolean) {
        this.systemPinMode = systemPinMode
        viewBinding.groupCustomPinInput.isVisible = !systemPinMode
        viewBinding.ivPinSystem.isSelected = systemPinMode
        viewBinding.ivPinCustom.isSelected = !systemPinMode
        // Clearing the custom fields keeps text typed before switching to system mode from being
        // sent by submit.
        if (systemPinMode) {
            //清空
            viewBinding.etInputPin.setText("")
            viewBinding.etConfirmPin.setText("")
        }
        changePasswordKeyboard()
    }

    /**
     * The keyboards chain the entry order. The password confirm key either submits or moves to the
     * PIN field, the first PIN field's confirm key moves to the confirmation field, and the
     * confirmation field's confirm key submits. The two PIN keyboards hide their point key.
     */
    override fun initKeyboard() {
        initPasswordKeyboard()
        inputManager2.register(
            this,
            viewBinding.etInputPin,
            INumberKeyboard::class.java,
            viewBinding.root,
            viewBinding.btnSubmit
        )?.apply {
            setConfirmKey("下一步", listener = { _, _, _ ->
                viewBinding.etConfirmPin.requestFocus()
            })
            setPointKey(visibility = false)
        }
        inputManager2.register(
            this,
            viewBinding.etConfirmPin,
            INumberKeyboard::class.java,
            viewBinding.root,
            viewBinding.btnSubmit
        )?.apply {
            setConfirmKey(listener = { _, _, _ ->
                submit()
            })
            setPointKey(visibility = false)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        //初始化Viewmodel
        viewModel.run {
            resultLiveData.observe(viewModel) { result ->
                hideLoadingDialog()
                // Only a success leaves the page, while a message, if present, is toasted on both
                // success and failure.
                if (result.isSuccess) {
                    navigateBack()
                }
                result.message?.let {
                    HXToast.makeText(context, it, HXToast.DURATION_MEDIUM).show()
                }
            }
        }
    }

    /**
     * Does nothing before the password keyboard is registered. Otherwise it replaces the confirm
     * key: in system mode it submits directly, and in custom mode it is labelled "下一步" and moves
     * focus to the PIN field.
     */
    fun changePasswordKeyboard() {
        passwordKeyboard?.let {
            if (systemPinMode) {
                it.setConfirmKey(listener = { _, _, _ ->
                    //系统pin模式
                    submit()
                })
            } else {
                it.setConfirmKey("下一步", listener = { _, _, _ ->
                    //自定义pin模式
                    viewBinding.etInputPin.requestFocus()
                })
            }
        }
    }
}
