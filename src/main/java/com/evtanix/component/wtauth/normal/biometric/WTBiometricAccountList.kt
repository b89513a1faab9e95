/*
 * Lists the accounts that can be bound to fingerprint login, each row showing either a bind button
 * or a bound marker. The list and the done button are rebuilt in onForeground from the view model,
 * so returning from the bind page shows new state. The title-bar cancel and the hardware back key
 * lead to one confirmation dialog. Confirming it clears every fingerprint token through the view
 * model before navigating back.
 */
package com.evtanix.component.wtauth.normal.biometric

import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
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
import com.evtanix.component.wtauth.databinding.WtloginBiometricAccountListBinding
import com.evtanix.component.wtauth.normal.widget.getQsLogoResId
import com.evtanix.lib.hxui.widget.basic.HXUIButton
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WTBiometricAccountList : Hilt_WTBiometricAccountList() {
    override val viewModel by viewModels<WTBiometricManagerViewModel>()

    override val viewBinding: WtloginBiometricAccountListBinding by ViewBindingLazy(
        WtloginBiometricAccountListBinding::class,
        this,
        null
    )

    /**
     * Back never leaves directly. It always asks first through the cancel dialog.
     */
    fun onBackClick(view: View?) {
        showCancelFingerprintDialog()
    }

    /**
     * Done leaves without clearing tokens, so bindings made here are kept.
     */
    fun onBindCompleteClick(view: View?) {
        navigateBack()
        val context = context
        val tipStr = context.getString(R.string.wtlogin_bind_account_complete_toast_tip)
        HXToast.makeText(context, tipStr, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show()
    }

    private fun applyTextColors() {
        val context = context
        val colorResId = ThemeManager.getColor(context, R.color.wtlogin_text_light_color)
        viewBinding.tipTxtName.setTextColor(colorResId)
        val drawableRes = ThemeManager.getDrawableRes(getContext(), R.drawable.jiaoyi_login_btn_bg)
        viewBinding.btnBindsure.setBackgroundResource(drawableRes)
    }

    /**
     * Replaces the title bar's left views with a text cancel button that takes the same path as
     * back. Size and margin are dimension resources already in pixels, hence COMPLEX_UNIT_PX.
     */
    private fun setupTitleBarCancel() {
        val titleBar = titleBar
        titleBar.removeLeftViews()
        val titleBar1 = titleBar
        val tvCancel = TextView(context)
        tvCancel.text = "取消"
        tvCancel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            tvCancel.context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_17).toFloat()
        )
        tvCancel.setTextColor(
            ThemeManager.getColor(
                tvCancel.context,
                R.color.wtlogin_titlebar_text_color
            )
        )
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin =
            tvCancel.context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_15)
        tvCancel.setLayoutParams(layoutParams)
        tvCancel.setOnClickListener { view: View? -> onBackClick(view) }
        titleBar1.addLeftView(tvCancel)
    }

    /**
     * Positive runs onCancelFingerprintConfirmed. Negative only dismisses, through the companion
     * helper.
     */
    fun showCancelFingerprintDialog() {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.revise_notice))
            .setContent(context.getString(R.string.fp_tip_cacel_set_fingerprint))
            .setPositiveButton(context.getString(R.string.wtlogin_ok),
            { view, dialog -> onCancelFingerprintConfirmed(view, dialog) })
            .setNegativeButton(context.getString(R.string.wtlogin_cacel),
            { view, dialog -> onDialogDismissed(view, dialog) })
            .create(context)
            .show()
    }

    /**
     * Tokens are cleared before leaving, so leaving by this route discards every binding. The
     * dialog is dismissed last.
     */
    fun onCancelFingerprintConfirmed(view: View?, dialog: IDialog) {
        viewModel.clearAllFingerprintToken()
        navigateBack()
        dialog.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        applyTextColors()
        setupTitleBarCancel()
    }

    /**
     * A new adapter is made on every foreground, so rows reflect bindings made on the bind page.
     * The done button shows only while the view model reports an opened fingerprint.
     */
    override fun onForeground() {
        super.onForeground()
        val rvBindListView: RecyclerView = viewBinding.rvBindList
        //显示要绑定的账户
        rvBindListView.adapter = MyAdapter(viewModel.getAccountList())
        rvBindListView.layoutManager = LinearLayoutManager(ActivityUtils.getTopActivity())
        if (viewModel.hasOpenFingerprint()) {
            viewBinding.btnBindsure.visibility = View.VISIBLE
        } else {
            viewBinding.btnBindsure.visibility = View.GONE
        }

        viewBinding.btnBindsure.setOnClickListener { onBindCompleteClick(it) }
    }

    /**
     * Returning true consumes back, so the dialog shows instead of the page closing. Other keys
     * return false and are left unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelFingerprintDialog()
            return true
        }
        return false
    }

    /**
     * Adapter over a fixed list. Changes appear only when onForeground builds a new adapter.
     */
    class MyAdapter(private val accounts: List<WtAccount>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.wtlogin_view_biometic_manager_item, parent, false)
            return ViewHolder(convertView)
        }

        override fun getItemCount(): Int {
            return accounts.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val account = accounts[position]
            val contentView = holder.itemView
            val ivQs = contentView.findViewById<HXUIImageView>(R.id.iv_qs)
            //券商logo
            ivQs.setImageBitmap(
                ThemeManager.getTransformedBitmap(holder.itemView.context, getQsLogoResId())
            )

            val tvBranchName = contentView.findViewById<HXUITextView>(R.id.tv_yyb)
            //营业部名称
            tvBranchName.text = account.yybInfo.name

            val tvAccount = contentView.findViewById<HXUITextView>(R.id.tv_account)
            //账号
            tvAccount.text = "${account.getAccountTypeWithoutIndex()}: ${account.fundAccount}"

            val btnBind = contentView.findViewById<HXUIButton>(R.id.bt_bind)
            val rlHasBind = contentView.findViewById<HXUIRelativeLayout>(R.id.rl_has_bind)
            // Rows are recycled, so both views get a visibility in each branch.
            if (account.hasFingerprintBindInfo()) {
                //已绑定过指纹显示已开启
                rlHasBind.visibility = View.VISIBLE
                btnBind.visibility = View.GONE
            } else {
                rlHasBind.visibility = View.GONE
                btnBind.visibility = View.VISIBLE
            }

            // The listener is attached only when the button is visible. A recycled row whose
            // button is hidden keeps any earlier listener, but it cannot be clicked while GONE.
            if (btnBind.visibility == View.VISIBLE) {
                // 绑定按钮点击
                btnBind.setOnClickListener {
                    onBindAccountClick(
                        account,
                        it
                    )
                }
            }
        }

        //去绑定指纹
        fun onBindAccountClick(account: WtAccount, view: View?) {
            // Opens the bind frame and passes the whole account in an EQParam under the key
            // "wt_account".
            val navigate = HXRouterHelper.newFrameRequest(ActivityUtils.getTopActivity())
                .withFrameId(12940)
            val eqParam = EQParam()
            eqParam.put("wt_account", account)
            navigate.setEqParam(eqParam).navigation()
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Shared negative handler that closes the dialog and does nothing else.
         */
        fun onDialogDismissed(view: View?, dialog: IDialog) {
            dialog.dismiss()
        }
    }
}
