/*
 * Gives the login dialog a styled variant for elder users. After the base page has built its view,
 * it swaps the field icons for elder drawables, gives every input row the same background colour,
 * and shows a service number row. Tapping that row opens a confirm dialog that hands the number to
 * the phone dialer.
 */
package com.evtanix.component.wtauth.dialog.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

internal class AccountLoginDialogPageElder : AccountLoginDialogPage() {

    override fun onCreate() {
        // super runs first so that viewBinding is populated and the base styling is overridden
        // afterwards, not the other way round.
        super.onCreate()
        applyElderTheme()
    }

    fun applyElderTheme(){
        with(viewBinding){
            ivAccount.setImageDrawable(ThemeManager.getDrawable(context, R.drawable.icon_wtlogin_account_elder))
            ivPassword.setImageDrawable(ThemeManager.getDrawable(context, R.drawable.icon_wtlogin_password_elder))
            ivVerification.setImageDrawable(ThemeManager.getDrawable(context, R.drawable.icon_wtlogin_identify_code_elder))
            //选择账户类型
            ivAccountType.setImageDrawable(ThemeManager.getDrawable(context, R.drawable.hx_ic_wt_login_account_type_elder))
            ivCountrySecrets.setImageDrawable(ThemeManager.getDrawable(context, R.drawable.gm_login_icon_pin_elder))
            // The dynamic password row reuses the verification code icon.
            ivDynamicPassword.setImageDrawable(ThemeManager.getDrawable(context, R.drawable.icon_wtlogin_identify_code_elder))

            // The same colour resource is applied to all six input rows.
            llAccount.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_color_f8f8f8))
            llPassword.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_color_f8f8f8))
            wtAuthenticodeLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_color_f8f8f8))
            llAccountType.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_color_f8f8f8))
            //国密密码
            wtCountrySecretsLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_color_f8f8f8))
            //动态密码
            llDynamicPassword.setBackgroundColor(ThemeManager.getColor(context, R.color.wtlogin_color_f8f8f8))

            llServiceNumber.visibility = View.VISIBLE
            llServiceNumber.setOnClickListener {
                // The same string resource is both the dialog text and the number to dial.
                val phoneNum = context.getString(R.string.hx_wt_elder_weituologin_kefuphone_num)
                HXDialogHelper.getSimpleDialogBuilder()
                    .setContent(phoneNum)
                    .setNegativeButton(context.getString(R.string.hx_wt_login_cancel)) { _, dialog ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(context.getString(R.string.hx_wt_elder_weituologin_kefuphone_confirm_text)) { _, dialog ->
                        dialog.dismiss()
                        // If the string fails RegexUtils.isPhoneNumber, the confirm button only
                        // closes the dialog, with no message.
                        if (RegexUtils.isPhoneNumber(phoneNum)) {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is needed.
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
                                // The dialer is started from the top activity instead of the page
                                // context.
                                ActivityUtils.getTopActivity().startActivity(intent)
                            }catch (e: ActivityNotFoundException){
                                val tip = context.getString(R.string.hx_wt_dial_tip)
                                HXToast.makeText(context, tip, HXToast.DURATION_MEDIUM).show()
                            }
                        }
                    }
                    .create(context)
                    .show()
            }
        }
    }
}
