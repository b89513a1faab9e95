/*
 * Builds the login consent hint: it resolves the privacy policy and user agreement labels from
 * resources, formats them into the tips template, finds where each label landed, and attaches
 * touchable spans. Each span opens the protocol route with a title, url and backPrivacy flag under
 * the shared extra keys. The labels passed to the template must be the exact strings later
 * searched for, or no span is attached.
 */
@file:JvmName("ExtensionKt")

package com.evtanix.component.auth.mobileauth.toolbox

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.auth.mobileauth.property.MobileAuthPropertyUtils
import com.evtanix.lib.hxui.span.HXUITouchableSpan
import com.evtanix.plat.android.R

/**
 * 错误码无需toast状态码
 */
const val NO_TOAST_ERROR_CODE = 1002

/**
 * 默认延迟时间
 */
const val DEFAULT_DELAY_MS = 1000L

/**
 * 跳转协议界面路由。
 */
const val PROTOCOL_ROUTE = "show_protocol"

/**
 * 跳转协议界面参数 标题。
 */
const val EXTRA_TITLE = "title"

/**
 * 跳转协议界面参数 url。
 */
const val EXTRA_URL = "url"

/**
 * 跳转协议界面参数 backPrivacy。
 */
const val EXTRA_BACK_PRIVACY = "backPrivacy"


/**
 * 隐私政策文案
 * @param context 上下文，用于获取资源文件
 * @param appName 应用名称，默认为空字符串，可替换文案中的占位符
 * @return 格式化的隐私政策名称字符串
 */
fun getPrivacyPolicyLabel(context: Context, appName: String = ""): String {
    // The highlight resource wins when non-empty; otherwise the fallback template is formatted
    // with appName, so the default "" just blanks its placeholder.
    val privacyAgreementName =
        context.resources.getString(
            R.string.hightlight_privacy_policy
        )
    if (TextUtils.isEmpty(privacyAgreementName)) {
        return String.format(
            context.resources.getString(
                R.string.hx_auth_mobile_privacy_policy_privacy_agreement_name
            ),
            appName
        )
    }
    return privacyAgreementName
}

/**
 * 用户协议文案
 * @param context 上下文，用于获取资源文件
 * @param appName 应用名称，默认为空字符串，可替换文案中的占位符
 * @return 格式化的用户协议名称字符串
 */
fun getUserAgreementLabel(context: Context, appName: String = ""): String {
    // Same fallback rule as the privacy label, using the user agreement resources.
    val userAgreementName =
        context.resources.getString(
            R.string.hightlight_aggrement_policy
        )
    if (TextUtils.isEmpty(userAgreementName)) {
        return String.format(
            context.resources.getString(
                R.string.hx_auth_mobile_privacy_policy_user_agreement_name
            ),
            appName
        )
    }
    return userAgreementName
}

/**
 * 构建带有可点击链接的登录提示文本。
 * 该函数会创建一个SpannableString，其中包含用户协议和隐私政策的可点击链接。
 *
 * @param context 上下文对象，用于获取资源和创建点击事件。
 * @param appName 应用名称，默认为空字符串，可从外部传入替换。
 * @return 返回一个SpannableString对象，包含带有可点击链接的登录提示文本。
 *         如果用户协议开关打开，还会显示用户协议链接。
 */
fun buildLoginTipsSpannable(context: Context, appName: String = ""): SpannableString {
    // 获取用户协议和隐私政策的文本标签
    val userAgreementTitle = getUserAgreementLabel(context, appName)
    // These same two strings are both formatted into tips and searched for, which keeps the found
    // ranges pointing at the inserted labels.
    val privacyAgreementTitle = getPrivacyPolicyLabel(context, appName)

    // 格式化提示文本，插入隐私政策和用户协议的标题
    val tips = String.format(
        context.resources.getString(R.string.hx_auth_mobile_login_read_tips_with_checkbox),
        privacyAgreementTitle,
        userAgreementTitle
    )

    // 查找文本中隐私政策和用户协议标题的位置
    val spansPosition = findSpanRanges(tips, privacyAgreementTitle, userAgreementTitle)

    // SpannableString keeps the text of tips, so indices found in tips apply to it directly.
    val tipsString = SpannableString(tips)
    // 设置隐私政策的可点击效果
    var tipsSpanable = setClickableSpan(
        context,
        tipsString,
        spansPosition[0],
        spansPosition[1],
        context.resources.getString(R.string.hx_auth_mobile_privacy_title),
        context.resources.getString(R.string.privacypolicy),
        true
    )
    // 如果用户协议开关打开，则设置用户协议的可点击效果
    if (!MobileAuthPropertyUtils.getInstance().hideUserAgreement) {
        // setClickableSpan attaches the span to the object passed in and returns that same object,
        // so both spans end up on one SpannableString. The privacy link is always attempted with
        // backPrivacy true, while the user agreement link only appears when hideUserAgreement is
        // false and passes false.
        tipsSpanable = setClickableSpan(
            context,
            tipsSpanable,
            spansPosition[2],
            spansPosition[3],
            context.resources.getString(R.string.hx_auth_mobile_user_protocol),
            context.resources.getString(R.string.user_agreement_url),
            false
        )
    }
    return tipsSpanable
}

/**
 * 在给定的字符串中查找两个特定文本的位置范围。
 * 这个函数主要用于确定隐私政策和用户协议在提示文本中的位置。
 *
 * @param tips 包含提示信息的字符串，将在此字符串中查找目标文本的位置。
 * @param privacyAgreementTitle 隐私政策的标题文本，作为第一个搜索目标。
 * @param userAgreementTitle 用户协议的标题文本，作为第二个搜索目标。
 * @return 返回一个包含四个整数的数组，表示两个目标文本的起始和结束位置。
 *         数组的前两个元素表示隐私政策的起始和结束位置，后两个元素表示用户协议的起始和结束位置。
 *         如果某个目标文本未找到，则对应的起始和结束位置为-1。
 */
fun findSpanRanges(tips: String, privacyAgreementTitle: String, userAgreementTitle: String): IntArray {
    // indexOf matches only the first occurrence. For tips "Read A and B", privacy "A" and user
    // "B", the result is [5, 6, 11, 12]. An empty title matches at 0 and gives the range 0..0.
    val spansPosition = IntArray(4)
    // 查找隐私政策文本的起始位置
    spansPosition[0] = tips.indexOf(privacyAgreementTitle)
    // 如果隐私政策文本存在，计算其结束位置，否则为-1
    spansPosition[1] = if (spansPosition[0] != -1) spansPosition[0] + privacyAgreementTitle.length else -1
    // 查找用户协议文本的起始位置
    spansPosition[2] = tips.indexOf(userAgreementTitle)
    // 如果用户协议文本存在，计算其结束位置，否则为-1
    spansPosition[3] = if (spansPosition[2] != -1) spansPosition[2] + userAgreementTitle.length else -1
    return spansPosition
}

/**
 * 为指定的文本区域设置可点击的文本效果，并定义点击事件行为。
 *
 * @param context 上下文对象，用于获取颜色资源和跳转协议界面
 * @param tipsString 应用可点击文本效果的字符串对象
 * @param start 可点击文本区域的起始位置
 * @param end 可点击文本区域的结束位置
 * @param title 点击事件触发后获取的对应标题文本
 * @param url 点击事件触发后获取的对应的url
 * @param backPrivacy 传给协议界面的 backPrivacy 参数。
 * @return 已应用可点击文本效果的SpannableString对象
 */
fun setClickableSpan(
    context: Context,
    tipsString: SpannableString,
    start: Int,
    end: Int,
    title: String,
    url: String,
    backPrivacy: Boolean
): SpannableString {
    // Only start is checked, because findSpanRanges sets end to -1 exactly when start is -1.
    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
    if (start != -1) {
        tipsString.setSpan(object : HXUITouchableSpan(
            context,
            ThemeManager.getColorRes(context, R.color.hxui_text_color_standard_blue),
            ThemeManager.getColorRes(context, R.color.hxui_text_color_standard_blue),
            ThemeManager.getColorRes(context, android.R.color.transparent),
            ThemeManager.getColorRes(context, android.R.color.transparent)
        ) {
            override fun onSpanClick(widget: View) {
                // The context is cast to Activity when the span is clicked, so a non-Activity
                // context fails at that point rather than when the span is built.
                HXRouterHelper.newActivityRequest(context as Activity, PROTOCOL_ROUTE)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_BACK_PRIVACY, backPrivacy)
                    .navigation()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return tipsString
}

/**
 * 获取应用名称。
 * 从应用的隐私政策字符串资源中获取应用名称。如果隐私政策字符串资源为空，则返回应用默认名称资源中的名称。
 *
 * @param context 应用的上下文，用于访问资源
 * @return 应用的名称字符串
 */
fun getAppName(context: Context): String {
    // 尝试从隐私政策字符串资源中获取应用名称
    var privacyAppName = context.resources.getString(R.string.hx_privacy_policy_app_name)

    // 如果隐私政策字符串资源为空，则从应用默认名称资源中获取应用名称
    if (TextUtils.isEmpty(privacyAppName)) {
        // The app_name resource is used only when the privacy-specific app name resource resolves
        // to an empty string.
        privacyAppName = context.resources.getString(R.string.app_name)
    }

    // 返回获取到的应用名称
    return privacyAppName
}
