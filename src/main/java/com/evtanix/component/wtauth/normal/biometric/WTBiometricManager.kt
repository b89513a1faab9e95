/*
 * Lets the user turn fingerprint login on or off and bind individual trade accounts to it.
 * onCreate wires the switch once, and onForeground re-reads the stored state from the view model
 * every time the page comes back to the front, showing the account list only while the switch is
 * open. Turning the switch on checks that a fingerprint is available and then navigates to another
 * frame. Turning it off asks for confirmation: cancelling re-opens the switch, and confirming
 * hides the list and clears all fingerprint tokens. Each row shows either a bound marker or a bind
 * button, and the bind button runs a biometric check before navigating with the account.
 */
package com.evtanix.component.wtauth.normal.biometric

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.databinding.WtloginBiometricManagerBinding
import com.evtanix.component.wtauth.normal.widget.getQsLogoResId
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.hxui.widget.basic.HXUIButton
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

/**
 * 生物识别管理首页
 */
@HXPageEntryPoint
class WTBiometricManager : Hilt_WTBiometricManager() {

    /**
     * Supplies the stored fingerprint on/off state and the account list, and clears the tokens
     * when the user turns fingerprint off.
     */
    override val viewModel: WTBiometricManagerViewModel by viewModels()

    override val viewBinding: WtloginBiometricManagerBinding by ViewBindingLazy(
        WtloginBiometricManagerBinding::class,
        this,
        null
    )

    /**
     * Only the panel visibility and the toggle listener are set here; the switch state itself is
     * synced later in onForeground.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onForeground() {
        super.onForeground()
        // Resyncing on every return means the switch reflects what happened on the enable screen,
        // rather than the position it was left in when the page navigated away.
        viewBinding.sbFingerprint.setOpen(viewModel.hasOpenFingerprint())
        // The account list is rebuilt from fresh view model data each time the switch reads open,
        // so binding changes made elsewhere show up on return.
        if (viewBinding.sbFingerprint.isOpen) showAccountList() else hideAccountList()
    }

    private fun initView() {
        viewBinding.apply {
            // 指纹面板是否可见
            if (BiometricUtils.checkFingerprintAvailable()) {
                rvFingerprint.visibility = View.VISIBLE
            } else {
                rvFingerprint.visibility = View.GONE
            }
            sbFingerprint.setOnToggleListener { button, on ->
                onFingerprintSwitchToggled(button, on)
            }
        }
    }

    private fun onFingerprintSwitchToggled(button: HXUISwitchButton, isChecked: Boolean) {
        if (isChecked) {
            // This variant of the check takes the no-fingerprint message. Only a true result leads
            // to navigation; otherwise the switch is forced back to closed so it does not show on
            // without a usable fingerprint.
            if (BiometricUtils.checkFingerprintAvailable(
                    context.getString(R.string.fp_no_fingerprint_to_bind),
                    null,
                    true
                )
            ) {
                navigate(HXIntent(12674))
            } else {
                // 回滚指纹开关
                button.setOpen(false)
            }
        } else {
            // The switch already shows closed at this point, and the dialog's buttons decide
            // whether it stays that way.
            showCloseFingerprintDialog()
        }
    }

    /**
     * 关闭指纹弹窗
     */
    fun showCloseFingerprintDialog() {
        val btnCancel = context.getString(R.string.wtlogin_button_cancel)
        val btnOk = context.getString(R.string.wtlogin_ok)
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.wtlogin_tip_str))
            .setContent(context.getString(R.string.fp_confirm_close_fingerprint))
            .setNegativeButton(btnCancel, ::onCloseFingerprintCancelled)
            .setPositiveButton(btnOk, ::onCloseFingerprintConfirmed)
            .create(context)
            .show()
    }

    /**
     * 关闭指纹弹窗取消
     */
    private fun onCloseFingerprintCancelled(view: View, dialog: IDialog) {
        // The toggle had already flipped the switch to closed, so cancelling must re-open it. The
        // account list is left unchanged.
        dialog.dismiss()
        // 回滚指纹开关
        viewBinding.sbFingerprint.setOpen(true)
    }

    /**
     * 关闭指纹弹窗确认点击
     */
    private fun onCloseFingerprintConfirmed(view: View, dialog: IDialog) {
        // The list is hidden before the tokens are cleared, and the switch keeps the closed
        // position the user gave it.
        dialog.dismiss()
        hideAccountList()
        viewModel.clearAllFingerprintToken()
    }

    /**
     * 显示账户列表
     */
    private fun showAccountList() {
        viewBinding.apply {
            accountTip.visibility = View.VISIBLE
            rvAccountList.visibility = View.VISIBLE
            // A new adapter and layout manager are created on every call, so each show reflects
            // the current account list. The layout manager takes its context from the top activity
            // rather than from the page.
            val accounts: List<WtAccount> = viewModel.getAccountList()
            rvAccountList.adapter = MyAdapter(accounts)
            rvAccountList.layoutManager = LinearLayoutManager(ActivityUtils.getTopActivity())
        }
    }

    /**
     * 隐藏账户列表
     */
    fun hideAccountList() {
        viewBinding.apply {
            accountTip.visibility = View.GONE
            rvAccountList.visibility = View.GONE
        }
    }

    /**
     * Keeps the list exactly as it was passed in. Any change to the data needs a new adapter,
     * which showAccountList provides.
     */
    class MyAdapter(val accounts: List<WtAccount>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.wtlogin_view_biometic_manager_item, parent, false)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return accounts.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val account = accounts[position]
            holder.itemView.apply {

                // 券商图标
                findViewById<HXUIImageView>(R.id.iv_qs).apply {
                    setImageBitmap(
                        ThemeManager.getTransformedBitmap(
                            holder.itemView.context,
                            getQsLogoResId()
                        )
                    )
                }

                // 营业部名字
                findViewById<HXUITextView>(R.id.tv_yyb).apply {
                    // The !! throws if an account has no yybInfo, so every listed account is
                    // expected to carry it.
                    text = account.yybInfo!!.name
                }

                // 该账户名字
                findViewById<HXUITextView>(R.id.tv_account).apply {
                    text =
                        "${account.getAccountTypeWithoutIndex()}: ${account.fundAccount}"
                }

                // 已绑定/点击绑定视图
                val btBind: HXUIButton = findViewById<HXUIButton>(R.id.bt_bind)
                val rlHasBind: HXUIRelativeLayout = findViewById<HXUIRelativeLayout>(R.id.rl_has_bind)
                // A non-null fingerprintBindInfo marks the account as bound. The bound marker and
                // the bind button are mutually exclusive.
                if (account.fingerprintBindInfo != null) {
                    rlHasBind.visibility = View.VISIBLE
                    btBind.visibility = View.GONE
                } else {
                    rlHasBind.visibility = View.GONE
                    btBind.visibility = View.VISIBLE
                }

                // 点击绑定
                if (btBind.isVisible) {
                    btBind.setOnClickListener { onBindAccountClicked(
                        this,
                        holder,
                        account,
                        it
                    ) }
                }
            }
        }

        /**
         * 绑定账户
         */
        private fun onBindAccountClicked(
            itemView: View,
            holder: ViewHolder,
            account: WtAccount,
            it: View?
        ) {
            // Only a lockout error produces a toast. Any other error is ignored here, and a single
            // failed attempt is left to the prompt itself.
            BiometricUtils.authenticateForVerify(
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                            // 超出最多次数
                            HXToast.makeText(
                                itemView.context,
                                itemView.context.getString(R.string.fp_failed_too_times),
                                HXToast.DURATION_MEDIUM,
                                HXToast.TYPE_ALERT
                            ).show()
                        }
                    }

                    // On success the account is passed under the "wt_account" key to a separate
                    // frame that does the binding. The row updates when the page is foregrounded
                    // again and the list is rebuilt.
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        // 绑定账户
                        val eqParam = EQParam().apply {
                            put("wt_account", account)
                        }
                        HXRouterHelper.newFrameRequest(holder.itemView.context)
                            .withFrameId(12940)
                            .setEqParam(eqParam)
                            .navigation()
                    }
                })

        }
    }

    /**
     * A plain wrapper with no cached views; onBindViewHolder finds each child with findViewById on
     * every bind.
     */
    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

}
