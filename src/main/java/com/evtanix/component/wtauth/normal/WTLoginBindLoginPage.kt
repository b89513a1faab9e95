/*
 * Shows the multi-account bind login page, with two account lists filled from
 * viewModel.getAccount(1) and viewModel.getAccount(2). onCreate wires the add-account and
 * account-manager links first. If the page's intent carries a WtAccount, onCreate then opens the
 * multi-account login dialog at once, and the page navigates back when that dialog's callback
 * runs. Each time the page returns to the foreground it builds new adapters. Each row shows a logo
 * resolved by name from qsid, the yyb name, the account type and fund account, and a button whose
 * label and click depend on login state and on whether fingerprint is open.
 */
package com.evtanix.component.wtauth.normal

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.databinding.WtloginBindPageBinding
import com.evtanix.component.wtauth.normal.biometric.BiometricUtils
import com.evtanix.lib.hxui.widget.basic.HXUIButton
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.Locale
import javax.inject.Inject

/**
 * Description 多账户绑定登录页
 */
@HXPageEntryPoint
class WTLoginBindLoginPage : Hilt_WTLoginBindLoginPage() {
    /**
     * parseIntent uses this helper during onCreate, so it has to be injected by then.
     */
    @Inject
    lateinit var wtLoginHelper: WTLoginHelper
    override val viewModel: WTLoginViewModel by viewModels()
    override val viewBinding: WtloginBindPageBinding by ViewBindingLazy(WtloginBindPageBinding::class, this, null)

    /**
     * initView runs before parseIntent, so both links are wired before any login dialog can open.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        parseIntent()
    }

    /**
     * Building new adapters here makes the lists read the accounts and the fingerprint setting
     * again each time the page comes back. Without this, login state changed on other pages would
     * not show.
     */
    override fun onForeground() {
        super.onForeground()
        viewBinding.rvAccountList.apply {
            adapter = BindAccountAdapter(viewModel.getAccount(1))
            layoutManager = LinearLayoutManager(context)
        }
        viewBinding.rvRzrqAccountList.apply {
            adapter = BindAccountAdapter(viewModel.getAccount(2))
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun initView() {
        viewBinding.tvAddAccount.setOnClickListener { onAddAccountClick(it) }
        viewBinding.tvAccountManager.setOnClickListener { onAccountManagerClick(it) }
    }

    /**
     * A null param does nothing. A non-null value must be a WtAccount, because any other type
     * makes the cast throw a ClassCastException.
     */
    fun parseIntent() {
        intent.param?.let {
            wtLoginHelper.showMultiAccountLoginDialog(it.value as WtAccount) {
                navigateBack()
            }
        }
    }

    /**
     * 添加账户点击
     *
     */
    fun onAddAccountClick(view: View) {
        navigate(HXIntent(4037))
    }

    /**
     * 账户管理点击
     *
     */
    fun onAccountManagerClick(view: View) {
        navigate(HXIntent(2015))
    }

    inner class BindAccountAdapter(private val accounts: List<WtAccount>) :
        RecyclerView.Adapter<ViewHolder>() {
        /**
         * Read once per adapter, so a change to the fingerprint setting shows only after
         * onForeground builds a new adapter.
         */
        private val fingerprintEnabled: Boolean

        init {
            fingerprintEnabled = viewModel.hasOpenFingerprint()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.wtlogin_view_tmp_account_list_item,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return accounts.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val wtAccount: WtAccount = accounts[position]
            holder.logoView.setImageResource(
                getQsLogoResId(holder.itemView.context, Utils.getApp().getString(R.string.qsid))
            )
            holder.yybNameView.text = wtAccount.yybInfo.name
            holder.accountValueView.text =
                "${wtAccount.getAccountTypeWithoutIndex()}: ${wtAccount.fundAccount}"
            // Logged in is checked first. For example, an account that is not logged in with
            // fingerprint open shows "开通", and the same account with fingerprint closed shows
            // "登录".
            holder.loginStateButton.text = when {
                wtAccount.isLoggedIn() -> "已登录"
                fingerprintEnabled -> "开通"
                else -> "登录"
            }
            // Only accounts whose accountNature is 2 get the label_rong background; rows for other
            // accounts are left untouched.
            if (wtAccount.accountNature == 2) {
                holder.rzrqIconView.setBackgroundResource(
                    ThemeManager.getDrawableRes(context, R.drawable.label_rong)
                )
            }
            // A click on a logged-in account does nothing. Otherwise, with fingerprint open, a
            // successful biometric check opens frame 12940. With fingerprint closed, the login
            // dialog opens and the page navigates back from its callback.
            holder.loginStateButton.setOnClickListener {
                if (!wtAccount.isLoggedIn()) {
                    if (fingerprintEnabled) {
                        BiometricUtils.authenticateForVerify(object :
                            BiometricPrompt.AuthenticationCallback() {
                            override fun onAuthenticationError(
                                errorCode: Int,
                                errString: CharSequence,
                            ) {
                                // Only a lockout shows a toast; every other error code returns
                                // silently.
                                if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                                    HXToast.makeText(
                                        context,
                                        context.getString(R.string.fp_failed_too_times),
                                        HXToast.DURATION_MEDIUM,
                                        HXToast.TYPE_ALERT
                                    ).show()
                                }
                            }

                            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                HXRouterHelper.newFrameRequest(holder.itemView.context).withFrameId(12940)
                                    .navigation()
                            }
                        })
                    } else {
                        wtLoginHelper.showMultiAccountLoginDialog(wtAccount) {
                            navigateBack()
                        }
                    }
                }
            }
        }

        /**
         * Builds the drawable name "weituo_qs_logo_" plus qsid lowercased in the default locale;
         * for example, qsid "AB" gives weituo_qs_logo_ab. A null context, or a null or empty qsid,
         * keeps R.drawable.icon.
         */
        fun getQsLogoResId(context: Context?, qsid: String?): Int {
            var resID: Int = R.drawable.icon
            if (context != null && qsid != null && "" != qsid) {
                val resources: Resources? = context.resources
                resources?.let {
                    resID = resources.getIdentifier(
                        "weituo_qs_logo_${qsid.lowercase(Locale.getDefault())}",
                        "drawable",
                        context.getPackageName()
                    )
                }
                // getIdentifier returns 0 when no drawable of that name exists in the app package,
                // so the default icon is used.
                if (resID == 0) {
                    resID = R.drawable.icon
                }
            }
            return resID
        }
    }

    /**
     * Looks up each row view once per holder. The init block then applies the theme colours and
     * the button background once, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoView: HXUIImageView = itemView.findViewById(R.id.iv_qs_img)
        val yybNameView: HXUITextView = itemView.findViewById(R.id.tv_yyb_name)
        val rzrqIconView: HXUIImageView = itemView.findViewById(R.id.rzrq_icon)
        val accountValueView: HXUITextView = itemView.findViewById(R.id.tv_account_value)
        val loginStateButton: HXUIButton = itemView.findViewById(R.id.bt_login_state)

        init {
            yybNameView.setTextColor(ThemeManager.getColor(yybNameView.context, R.color.wtlogin_text_dark_color))
            accountValueView.setTextColor(
                ThemeManager.getColor(yybNameView.context, R.color.wtlogin_text_light_color)
            )
            loginStateButton.setTextColor(
                ThemeManager.getColor(
                    loginStateButton.context,
                    R.color.wtlogin_open_finger_print_or_login_color
                )
            )
            loginStateButton.setBackgroundResource(
                ThemeManager.getDrawableRes(
                    loginStateButton.context,
                    R.drawable.weituo_login_red_btn_bg
                )
            )
        }
    }
}
