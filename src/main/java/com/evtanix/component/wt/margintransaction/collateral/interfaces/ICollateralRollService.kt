/*
 * Describes a margin-trading collateral transfer service whose account type is T, and supplies
 * default flows built on a few abstract members. openJumpUrl decides whether a jump URL needs a
 * login step first. ensureLoggedIn then either logs in with the stored account or shows a dialog
 * asking for an ordinary account and password, which it passes to loginWt. clearUnmatchedAccount
 * links the two: it keeps account only when isMatchedAccount accepts it, and that result chooses
 * between the direct login and the dialog.
 */
package com.evtanix.component.wt.margintransaction.collateral.interfaces

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.property.HxPropertyUtils
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.databinding.ViewMarginRollLoginDialogContentBinding
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.plat.android.R

/**
 * 融资融券担保品划转服务
 */
interface ICollateralRollService<T> {

    var account: T?

    val inputManager: IHXInputManager

    fun loginWt(
        investorId: String? = null,
        tradePwd: String? = null,
        commPwd: String = "", dynamicPwd: String = "",
        smsCode: String = "", onSucess: () -> Unit
    )

    fun clearSession()

    fun isMatchedAccount(wtPTFundAccount: T?): Boolean

    fun isTradeLoggedIn(): Boolean

    @StringRes
    fun getNotMatchTipRes(): Int {
        return R.string.hx_wt_margin_collateral_pt_account_not_match_tip
    }

    /**
     * Returns false and leaves account untouched when it matches; otherwise it sets account to
     * null and returns true. A null account therefore returns true whenever isMatchedAccount(null)
     * is false.
     */
    fun clearUnmatchedAccount(): Boolean {
        if (isMatchedAccount(account)) return false

        account = null
        return true
    }

    fun getAccountName(): String

    /**
     * Only URLs that contain the collateral-transfer marker, with the login property enabled, get
     * a login step. If a trade login is already active, it navigates to the trade-login route and
     * does not call onSuccess. Otherwise onSuccess runs after ensureLoggedIn reports success.
     * Every other URL calls onSuccess at once.
     */
    fun openJumpUrl(context: Context, jumpUrl: String, onSuccess: () -> Unit) {
        if (jumpUrl.contains("jiaoyi_rzrq_dbp_huazhuan") && MarginTransactionPropertyUtils.getInstance().collateralRollLoginEnabled) {
            if (isTradeLoggedIn()) {
                HXRouterHelper.newBaseRequest(
                    context,
                    "client://hxsecurity.frame.router/trade_login?type=1"
                ).navigation()
            } else {
                ensureLoggedIn(context) {
                    onSuccess.invoke()
                }
            }
        } else {
            onSuccess.invoke()
        }
    }

    fun ensureLoggedIn(context: Context, onSucess: () -> Unit) {
        // A matched account logs in directly; otherwise ask for the ordinary account credentials
        if (!clearUnmatchedAccount()) {
            loginWt(onSucess = { onSucess.invoke() })
            return
        }

        // Builds the credentials form, with the password field masked.
        val binding = ViewMarginRollLoginDialogContentBinding.inflate(LayoutInflater.from(context))
        binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
        // Both fields use the app keyboard. Only the password field's returned registration is
        // explicitly enabled.
        inputManager.register(
            Utils.currentUiManager().curFocusPage,
            binding.etAccount,
            IAllSupportKeyboard::class.java,
            rootView = binding.root,
            autoAdjust = true,
            extra = HxPropertyUtils.getFunctionProperty().isCompatMode
        )
        inputManager.register(
            Utils.currentUiManager().curFocusPage,
            binding.etPass,
            IAllSupportKeyboard::class.java,
            rootView = binding.root,
            autoAdjust = true,
            extra = HxPropertyUtils.getFunctionProperty().isCompatMode
        )?.apply {
            isEnabled = true
        }

        // Prefills the account field with the implementation's account name, which the user may
        // still edit.
        binding.etAccount.setText(getAccountName())

        HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(binding.root)
            .setTitle("普通账号登录")
            .setPositiveButton("确定") { _: View, dialog: IDialog ->
                val account = binding.etAccount.text.toString()
                val password = binding.etPass.text.toString()
                // Empty input shows a toast and returns without dismissing, so the dialog stays
                // open for another try.
                if (account.isEmpty()) {
                    HXToast.makeText(
                        context,
                        context.resources.getString(R.string.hx_wt_margin_collateral_pt_account_empty_tip),
                        HXToast.DURATION_LONGEST
                    ).show()
                    return@setPositiveButton
                }

                if (password.isEmpty()) {
                    HXToast.makeText(
                        context,
                        context.resources.getString(R.string.hx_wt_margin_collateral_pt_password_empty_tip),
                        HXToast.DURATION_LONGEST
                    ).show()
                    return@setPositiveButton
                }

                // The dialog is dismissed and the caller's callback runs only from loginWt's
                // success callback. Cancel dismisses without calling it.
                loginWt(account, password, onSucess = {
                    dialog.dismiss()
                    onSucess()
                })
            }
            .setNegativeButton("取消") { _: View, dialog: IDialog ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create(context).apply {
                this.bindLifecycle(lifecycleOwner = Utils.currentUiManager().curFocusPage)

                // Hides any keyboard opened for the fields, however the dialog closes.
                addDismissListener {
                    inputManager.hideCurrentKeyboard()
                }

                if (HxPropertyUtils.getFunctionProperty().isCompatMode) unwrap()
            }.show()
    }

    companion object {
        /**
         * Constant key names; nothing in this interface reads them.
         */
        const val fundAccountMatchKey = "hx_wt_margin_transaction_fund_account_match"
        const val accountMapKey = "collMarginMatchPTAccountMap"
    }
}
