/*
 * Builds shared pieces of the login screen UI: a lookup for a qsid-specific logo drawable, toast
 * and tip-dialog helpers, and clickable protocol links inside a TextView. The links made by
 * setHighLightTextViewSpan call onPrivacyClick, which calls openUserAgreement. That routes the top
 * activity to the "show_protocol" page with the agreement title and URL. Each helper reads the
 * current top activity from ActivityUtils, so they are meant to run while an activity is in the
 * foreground.
 */
package com.evtanix.component.wtauth.normal.widget

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import unnamed.CallbackClickableSpan
import java.util.Locale

const val account = "wt_account"
const val noticePassword = "notice_password"
const val isAddPage = "is_add_page"
const val accountNature = "account_nature"
const val spQuitTimeout = "_sp_quitweituo_timeout"
const val quitTimeout = "quitweituo_timeout"
const val isTransAutoKeepAlive = "is_trans_auto_keep_alive"
const val extraKey = "xyyyb"

/**
 * 隐私保护政策点击事件
 */
fun onPrivacyClick(){
    openUserAgreement()
}

/**
 * 获取当前券商logo，按 R.string.qsid 查找 weituo_qs_logo_ 开头的资源，找不到时使用默认图标
 */
fun getQsLogoResId(): Int {
    // The default icon is kept when no activity is on top or qsid is empty.
    var logRes = R.drawable.icon
    val qsid = Utils.getApp().getString(R.string.qsid)
    val activity = ActivityUtils.getTopActivity()
    if (activity != null && "" != qsid) {
        val we: Resources? = activity.resources
        if (we != null) {
            // getIdentifier resolves the name at runtime in the top activity's package, e.g. qsid
            // "ABC" looks up drawable "weituo_qs_logo_abc"; lowercasing keeps the name in the
            // lowercase form resource names use.
            logRes = we.getIdentifier("weituo_qs_logo_${qsid.lowercase(Locale.getDefault())}", "drawable", activity.packageName)
        }
        // getIdentifier returns 0 when no such drawable exists, so the default icon is used
        // instead.
        if (logRes == 0) {
            logRes = R.drawable.icon
        }
    }
    return logRes
}


/**
 * 打开用户协议
 */
fun openUserAgreement() {
    // Nothing is opened when no activity is on top.
    ActivityUtils.getTopActivity()?.let {
        HXRouterHelper.newActivityRequest(it,"show_protocol")
            .putExtra("title", it.resources.getString(R.string.wtlogin_system_user_agreement))
            .putExtra("url",it.resources.getString(R.string.wtlogin_user_agreement_url))
            .putExtra("backPrivacy",true)
            .navigation()
    }
}

/**
 * @param tip 弹窗标题
 * @param content 弹窗内容
 * 弹窗
 */
/**
 * Shows a login failure message as a toast over the top activity.
 */
fun showLoginToast(message: String) {
    HXToast.makeText(ActivityUtils.getTopActivity(), message, HXToast.DURATION_MEDIUM).show()
}

fun showTipDialog(tip: String = "", content: String) {
    // A blank tip (empty or whitespace only, as with the default) is replaced by the revise_notice
    // string.
    val title = when (tip.isBlank()) {
        true -> ActivityUtils.getTopActivity().resources.getString(R.string.revise_notice)
        false -> tip
    }
    val activity = ActivityUtils.getTopActivity()

    val textStyle = TextStyle.Builder().setStrokeWidth(
        ThemeManager.getColor(
            activity,
            R.color.wtlogin_button_background_color
        )
    ).build()
    // The dialog has a single button, labelled wtlogin_ok, and that button only dismisses the
    // dialog.
    HXDialogHelper.getSimpleDialogBuilder()
        .setTitle(title)
        .setContent(content)
        .addNegativeButton(activity.resources.getString(R.string.wtlogin_ok), textStyle) { _, dialog ->
            dialog.dismiss()
        }.build(ActivityUtils.getTopActivity()).show()
}

/**
 * 设置协议文字的高亮点击Span
 */
fun setHighLightTextViewSpan(
    context: Context, tipsString: String?,
    highLightTextView: TextView, highLightPositionArray: IntArray
) {
    // highLightPositionArray holds two start/end pairs: indexes 0–1 for the first link and 2–3 for
    // the second; a start of -1 skips that pair.
    val spProtocol = SpannableString(tipsString)

    // For example, tipsString "Read A and B" with [5, 6, 11, 12] makes "A" and "B" tappable, and
    // both spans call onPrivacyClick.
    if (highLightPositionArray[0] != -1) {
        spProtocol.setSpan(
            CallbackClickableSpan {
                onPrivacyClick()
            },
            highLightPositionArray[0],
            highLightPositionArray[1],
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Because && short-circuits, indexes 2 and 3 are read only when privacy_agreement_show_one is
    // false, so a two-element array is enough when it is true.
    if (!context.resources.getBoolean(R.bool.privacy_agreement_show_one) && highLightPositionArray[2] != -1) {
        spProtocol.setSpan(
            CallbackClickableSpan {
                onPrivacyClick()
            },
            highLightPositionArray[2],
            highLightPositionArray[3],
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod the TextView does not pass taps on to the spans, so the links
    // would not respond.
    highLightTextView.movementMethod = LinkMovementMethod.getInstance()
    highLightTextView.text = spProtocol
}
