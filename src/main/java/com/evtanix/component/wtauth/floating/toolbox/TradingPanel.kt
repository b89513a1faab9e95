/*
 * A login form view that collects an account, a trade password and, unless configuration skips it,
 * a verification code, then hands the trimmed account and password to a listener when login is
 * tapped and validation passes. After inflation it binds the layout and attaches text watchers and
 * click and touch handlers, all of which recompute the login button's enabled state.
 * initSoftKeyboard must run after inflation because it reads the lateinit binding; it attaches the
 * in-app keyboards to the three fields. refreshPanel fills the keep-online label and prefills the
 * account, and removeSensitiveData clears the secret fields.
 */
package com.evtanix.component.wtauth.floating.toolbox

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.view.HXToast
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.work.WtLoginSettingManager
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.component.wtauth.databinding.HxViewWtLoginShipanBinding
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.component.base.property.HxPropertyUtils as BaseHxPropertyUtils

class TradingPanel : HXUILinearLayout, View.OnTouchListener, View.OnClickListener {
    /**
     * Callbacks supplied by the host; the panel reads the account to prefill from getWtAccount and
     * reports a successful submit through onLoginClick.
     */
    interface OnViewPanelEventListener {
        /**
         * The panel passes only the account and password, so dynamicPwd takes its empty default.
         */
        fun onLoginClick(investorId: String, tradePwd: String, dynamicPwd: String = "")
        fun onViewClick(view: View)
        fun getWtAccount(): WtAccount?
    }

    /**
     * Set in onFinishInflate; touching any member that uses it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: HxViewWtLoginShipanBinding
    var onViewPanelEventListener: OnViewPanelEventListener? = null
    /**
     * Resolved on first use; the non-null assertion throws if no input manager service is
     * registered.
     */
    private val inputManager: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)!!
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Hides any open in-app keyboard before showing the keep-online dialog.
     */
    private fun onKeepOnlineClick(view: View) {
        inputManager.hideCurrentKeyboard()
        WtLoginWindowController.showKeepOnlineDialog(context)
    }

    /**
     * These getters strip only trailing whitespace, so "abc  " becomes "abc" while leading spaces
     * are kept.
     */
    private val account: String
        get() = viewBinding.weituoEditAccount.text.trimEnd().toString()

    private val tradePassword: String
        get() = viewBinding.weituoEditTradePassword.text.trimEnd().toString()

    private val verification: String
        get() = viewBinding.weituoEditAuthenticode.text.trimEnd().toString()

    /**
     * Uses the raw untrimmed text, so a field holding only spaces enables the button even though
     * validateInputs later rejects it as empty. With the verification check skipped, account and
     * password alone decide the result.
     */
    fun updateLoginButton() {
        val bindlng = viewBinding
        bindlng.weituoBtnLogin.isEnabled = (bindlng.weituoEditAccount.text.toString().isNotEmpty()
                && bindlng.weituoEditTradePassword.text.toString().isNotEmpty()
                && (HxPropertyUtils.getWtAuthProperty().skipAuthenticodeCheck || bindlng.weituoEditAuthenticode.text.toString()
            .isNotEmpty()))
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, returning true
     * only when all required fields pass.
     */
    fun validateInputs(): Boolean {
        if (TextUtils.isEmpty(account)) {
            HXToast.makeText(
                context,
                resources.getString(R.string.hx_wt_notice_account_empty),
                HXToast.DURATION_MEDIUM,
                HXToast.TYPE_NONE
            )
                .show()
            // The verification code widget is refreshed on an account or password failure, but not
            // when the code itself is empty or wrong.
            viewBinding.wtTextAuthenticode.refresh()
            return false
        } else if (TextUtils.isEmpty(tradePassword)) {
            HXToast.makeText(
                context,
                resources.getString(R.string.hx_wt_notice_password_empty),
                HXToast.DURATION_MEDIUM,
                HXToast.TYPE_NONE,
            )
                .show()
            viewBinding.wtTextAuthenticode.refresh()
            return false
        } else if (!HxPropertyUtils.getWtAuthProperty().skipAuthenticodeCheck) {
            val verifystring = verification
            if (TextUtils.isEmpty(verifystring)) {
                HXToast.makeText(
                    context,
                    resources.getString(R.string.hx_wt_notice_authenticode_empty),
                    HXToast.DURATION_MEDIUM,
                    HXToast.TYPE_NONE
                )
                    .show()
                return false
            } else if (!viewBinding.wtTextAuthenticode.validation(verifystring)) {
                HXToast.makeText(
                    context,
                    resources.getString(R.string.hx_wt_notice_authenticode_error),
                    HXToast.DURATION_MEDIUM,
                    HXToast.TYPE_NONE
                )
                    .show()
                viewBinding.weituoEditAuthenticode.requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Each field gets its own registration against the same lifecycle owner and target view;
     * secure mode follows the offline-mode flag.
     */
    fun initSoftKeyboard(lifecycleOwner: LifecycleOwner, targetView: View) {
        val iAllSupportKeyboard = inputManager.register(
            lifecycleOwner,
            viewBinding.weituoEditAccount,
            IAllSupportKeyboard::class.java,
            targetView,
            attachedView = viewBinding.root,
            isSecure = BaseHxPropertyUtils.getFunctionProperty().isOfflineMode
        )
        iAllSupportKeyboard?.setConfirmKey("下一步")
        // Shows the account clear icon only while the keyboard is open on an enabled, non-empty
        // field, and rechecks the login button on every keyboard change.
        iAllSupportKeyboard?.addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
            override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                viewBinding.clearImg.visibility =
                    if (isShowing && textView != null && textView.isEnabled && textView.text.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                updateLoginButton()
            }
        })

        val keyboard = inputManager.register(
            lifecycleOwner,
            viewBinding.weituoEditTradePassword,
            IAllSupportKeyboard::class.java,
            targetView,
            attachedView = viewBinding.root,
            isSecure = BaseHxPropertyUtils.getFunctionProperty().isOfflineMode
        )
        keyboard?.let {
            // The password keyboard is enabled only in debug mode.
            keyboard.isEnabled = BaseHxPropertyUtils.getFunctionProperty().isDebugMode
            keyboard.setConfirmKey("下一步")
            keyboard.addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
                override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                    viewBinding.clearPwdImg.visibility =
                        if (isShowing && textView != null && textView.isEnabled && textView.text.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    updateLoginButton()
                }
            })
        }

        val authenticodeKeyboard = inputManager.register(
            lifecycleOwner,
            viewBinding.weituoEditAuthenticode,
            IAllSupportKeyboard::class.java,
            targetView,
            attachedView = viewBinding.root,
            isSecure = BaseHxPropertyUtils.getFunctionProperty().isOfflineMode
        )
        authenticodeKeyboard?.let {
            // Pressing confirm on the verification code keyboard triggers the same path as tapping
            // login, including validateInputs.
            it.setConfirmKey("确定") { _, _, _ ->
                viewBinding.weituoBtnLogin.performClick()
            }
        }
    }

    /**
     * Clearing a field with setText("") also fires its text watcher, which rechecks the login
     * button.
     */
    override fun onClick(v: View?) {
        if (viewBinding.clearImg == v) {
            viewBinding.weituoEditAccount.setText("")
            viewBinding.clearImg.visibility = View.INVISIBLE
        } else if (viewBinding.clearPwdImg == v) {
            viewBinding.weituoEditTradePassword.setText("")
            viewBinding.clearPwdImg.visibility = View.INVISIBLE
        } else if (viewBinding.weituoBtnLogin == v) {
            if (validateInputs()) {
                // Passes the trimmed values read again from the fields, not the raw text checked
                // by updateLoginButton.
                onViewPanelEventListener?.onLoginClick(account, tradePassword)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run before any listener below, since every handler reads viewBinding.
        viewBinding = HxViewWtLoginShipanBinding.bind(this)
        viewBinding.weituoEditAccount.apply {
            setOnTouchListener(this@TradingPanel)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                // The clear icon shows only while the account field is enabled, focused and
                // non-empty, so typing into an unfocused field leaves it hidden.
                override fun afterTextChanged(editable: Editable?) {
                    viewBinding.clearImg.visibility =
                        if (isEnabled && isFocused && text.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    updateLoginButton()
                }
            })
        }
        viewBinding.weituoEditTradePassword.apply {
            setOnTouchListener(this@TradingPanel)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(editable: Editable?) {
                    viewBinding.clearPwdImg.visibility =
                        if (isEnabled && isFocused && text.toString().isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    updateLoginButton()
                }
            })
        }
        // Starts disabled until the watchers or touch handler find the required fields filled.
        viewBinding.weituoBtnLogin.apply {
            setOnClickListener(this@TradingPanel)
            isEnabled = false
        }

        viewBinding.weituoEditTradePassword.apply {
            setOnClickListener(this@TradingPanel)
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(editable: Editable?) {
                    updateLoginButton()
                }
            })
        }
        viewBinding.weituoEditAuthenticode.apply {
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int)= Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(editable: Editable?) {
                    updateLoginButton()
                }
            })
        }

        // Both clear icons start hidden and are revealed by the watchers or keyboard listeners.
        viewBinding.clearImg.apply {
            visibility = View.INVISIBLE
            setOnClickListener(this@TradingPanel)
        }
        viewBinding.clearPwdImg.apply {
            visibility = View.INVISIBLE
            setOnClickListener(this@TradingPanel)
        }

        viewBinding.keepOnlineTime.setOnClickListener(::onKeepOnlineClick)
    }

    /**
     * Returning false leaves the event unconsumed, so the field still gets its normal focus and
     * cursor handling after the button is rechecked.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        updateLoginButton()
        return false
    }

    /**
     * The label formats the configured minutes into a string resource, for example 30 becomes "30"
     * in the message.
     */
    fun refreshPanel() {
        viewBinding.keepOnline.text = context.getString(
            R.string.hx_wt_keep_online_minute,
            WtLoginSettingManager.optionMinutes.toString()
        )

        // If the listener or its account is null, the account field is left unchanged; otherwise
        // the prefilled text fires the watcher and updates the button.
        onViewPanelEventListener?.getWtAccount()?.run {
            viewBinding.weituoEditAccount.setText(investorId)
        }
    }

    /**
     * Clearing these two fields disables the login button through their watchers, while the
     * account field is kept.
     */
    fun removeSensitiveData() {
        viewBinding.weituoEditTradePassword.setText("")
        viewBinding.weituoEditAuthenticode.setText("")
    }
}
