/*
 * Provides shared helpers for the trading home page: settings read once from app resources,
 * display formatting for account figures, parsing of node configuration, version-range checks and
 * routing into margin trading pages. Most values come from the Application returned by
 * Utils.getApp(), so that Application must exist before any member here is first touched, because
 * the non-lazy labels and alias strings are read as soon as the file's members are first used. The
 * margin business labels are the common key between the functions: isInBusinessGroup,
 * getRzrqMultipleIndex and getRzrqTradeCode each compare a displayed label against them.
 * navigateByView combines the last two into the EQParam sent with a router request.
 */
package com.evtanix.component.wt.homepage

import android.app.Application
import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.neeq.feature.home.util.PasswordTransformationMethodHide
import com.evtanix.component.wt.homepage.capital.formatGrouped
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomeImageLoaderService
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.SerializationException
import kotlinx.serialization.StringFormat
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * These trade codes are returned by getRzrqTradeCode and carried as the EQParam value in
 * navigateByView. rzmr, dbpmr and mqhq pair with jump URLs containing jiaoyi_rzrq_buy, and mqhk,
 * rqmc and dbpmc pair with URLs containing jiaoyi_rzrq_sell.
 */
internal const val RZ_BUY_CODE = "rzmr"        // 融资买入
internal const val MQ_REPAY_CODE = "mqhk"      // 卖券还款 (Mai Quan Huan Kuan)
internal const val RQ_SELL_CODE = "rqmc"       // 融券卖出
internal const val DBP_BUY_CODE = "dbpmr"      // 担保品买入
internal const val DBP_SELL_CODE = "dbpmc"     // 担保品卖出
internal const val MQ_RETURN_CODE = "mqhq"  // 买券还券 (Mai Quan Huan Quan)

/**
 * The Application is resolved on first access and cached. Most resource reads in this file go
 * through it.
 */
internal val application: Application by lazy {
    Utils.getApp()
}

internal val layoutInflater: LayoutInflater by lazy {
    LayoutInflater.from(application)
}

/**
 * Unlike the lazy flags below, these strings are read eagerly when the file's members are first
 * initialized, so a missing resource fails at that point rather than when the string is used.
 */
internal val normalYjdxAliasConfig : String = application.resources.getString(R.string.homepage_normal_yjdx_alias_config)
internal val marginYjdxAliasConfig : String = application.resources.getString(R.string.homepage_margin_yjdx_alias_config)
internal val gznhgAliasConfig : String = application.resources.getString(R.string.homepage_gznhg_alias_config)
internal val tjdAliasConfig : String = application.resources.getString(R.string.homepage_tjd_alias_config)
internal val fingerprintLoginAliasConfig : String = application.resources.getString(R.string.homepage_fingerprint_login_alias_config)

/** 忽略未知字段的 Json 解析器 */
internal val IgnoreUnknownKeysJson: Json by lazy {
    // String.decodeOrNull uses this parser. Fields in the input that the target type lacks are
    // skipped instead of raising SerializationException.
    Json { ignoreUnknownKeys = true }
}

/**
 * Each style flag is read once from a boolean resource and cached for the process.
 * onHomePageBackgroundChanged adjusts the status bar only when one of these three flags is true.
 */
internal val useSecondStyle: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_is_use_second_style)
}

internal val useThirdStyle: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_is_use_third_style)
}

internal val useWanHeStyle: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_is_use_wan_he_style)
}

// Keys and function id constants
internal const val LOGOUT_SUCCESS_ACTION = "logoutSuccess"
internal const val CURRENT_BUSINESS_TYPE_KEY = "currentBusinessType"
/**
 * navigateByView passes the tab index from getRzrqMultipleIndex under this extra key, and
 * TRADE_FUNCTION_ID is the EQParam id used there.
 */
internal const val RZRQ_MULTIPLE_INDEX_KEY = "rzrq_multiple_index"
internal const val TRADE_FUNCTION_ID = 8666

/**
 * Like the style flags, each display switch below is a boolean resource read on first access and
 * kept for the lifetime of the process. isUseCustomTitleBar also gates the status bar handling in
 * onHomePageBackgroundChanged.
 */
internal val isNeedShowRefresh: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_need_show_refresh)
}

internal val isNeedShowTopAdOperation : Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_need_show_top_ad_operation)
}

internal val isShowHotLine: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_is_show_hot_line)
}

internal val isElderShowHotLine: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_elder_homepage_is_show_hot_line)
}

internal val isElderTitleBarUseDefault: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_elder_tb_title_bar_use_default)
}

internal val isUseCustomTitleBar: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_use_custom_title)
}

internal val isNeedShowOptionTab: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_is_need_show_option_tab)
}

internal val isNeedShowRzrqTab: Boolean by lazy {
    application.resources.getBoolean(R.bool.hx_wt_homepage_is_need_show_rzrq_tab)
}

/**
 * 获取服务器绝对时区毫秒时间戳
 */
internal val serverTimeMillis: Long
    get() {
        // 系统时区转CST时区（UTC+8，28800000毫秒）
        val timeStamp = Date().time - TimeZone.getDefault().let {
            // Subtracting (rawOffset - 28800000) moves the clock so that its local-time fields
            // read as UTC+8. On a UTC device rawOffset is 0 and the result is now + 28800000,
            // while on a UTC+8 device the value is unchanged.
            it.rawOffset - 28800000
        }

        return Date(timeStamp).time
    }

/**
 * 检验时间戳（毫秒）是否是在今天内
 */
internal fun Long.isTimeInToday(): Boolean {
    val calendar = Calendar.getInstance()
    // Calendar uses the default time zone, so reading fields from the shifted clock yields the
    // UTC+8 calendar date in whatever zone the device is in.
    calendar.timeInMillis = serverTimeMillis
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DATE]
    // set() leaves MILLISECOND untouched, so startTime and endTime keep the millisecond part of
    // serverTimeMillis.
    calendar.set(year, month, day, 0, 0, 0)
    val startTime = calendar.timeInMillis
    calendar.set(year, month, day, 23, 59, 59)
    val endTime = calendar.timeInMillis
    // A value equal to startTime, or at or after endTime, returns false. The receiver is compared
    // directly with bounds from the shifted clock, so it is treated as a timestamp on that same
    // clock.
    return (startTime + 1) <= this && this < endTime
}

/** 检测广告今天是否已经关闭 */
internal val HomeBusiness?.isAdClosedToday: Boolean
    get() {
        // The key is suffixed with the receiver's string form, so each business has its own mark,
        // and a null receiver reads a key ending in null.
        val closeTime = SPConfig.getEncryptedLong(
            application,
            "sp_ad_operations_close_time_mark",
            "sp_ad_operations_close_time_mark_$this"
        )
        // A stored value of zero or below counts as not closed.
        if (closeTime > 0 && closeTime.isTimeInToday()) {
            return true
        }
        return false
    }

/**
 * 从资源文件中获取以[:]分割的节点配置
 */
internal fun getNodeItemsFromConfig(configResId: Int): MutableList<NodeItemData> {
    val res = application.resources
    val array = res.getStringArray(configResId)
    // Each array entry is split on colons as businessType[:title]:router:icon. An entry with four
    // parts has a title, any other count is read in the three-part form, and an entry with fewer
    // than three parts throws ArrayIndexOutOfBoundsException.
    val cells: MutableList<NodeItemData> = array
        .map { it.split(":".toRegex()).toTypedArray() }
        .map {
            // 4个元素时包含标题，3个元素时不含标题
            val hasTitle = it.size == 4
            val businessType = it[0]
            val title = if (hasTitle) it[1] else ""
            val router = if (hasTitle) it[2] else it[1]
            val iconName = if (hasTitle) it[3] else it[2]
            // The icon is stored as the resource id in string form, so that loadNodeImage can read
            // it back through its numeric branch. "-1" becomes an empty string, and getIdentifier
            // yields 0 for an unknown name.
            val iconId: Any = if (!TextUtils.equals("-1", iconName)) {
                application.resources.getIdentifier(iconName, "drawable", application.packageName)
            } else {
                ""
            }

            NodeItemData(
                title = title,
                icon = iconId.toString(),
                jumpUrl = "client://hxsecurity.frame.router/" + router,
                businessType = businessType
            )
        }.toMutableList()

    return cells
}

// 账户切换弹窗中其他账户类型
internal val marginRzBuyLabel: String = application.resources.getString(R.string.homepage_margin_rz_buy)
internal val marginMqhkLabel: String = application.resources.getString(R.string.homepage_margin_mqhk)
internal val marginRqSellLabel: String = application.resources.getString(R.string.homepage_margin_rq_sell)
internal val marginDbpBuyLabel: String = application.resources.getString(R.string.homepage_margin_dbp_buy)
internal val marginDbpSellLabel: String = application.resources.getString(R.string.homepage_margin_dbp_sell)
internal val marginMqhqLabel: String = application.resources.getString(R.string.homepage_margin_mqhq)
internal val marginRzBuyAltLabel: String = application.resources.getString(R.string.homepage_margin_rz_buy)
internal val marginMqhkAltLabel: String = application.resources.getString(R.string.homepage_margin_mqhk)
internal val marginRqSellAltLabel: String = application.resources.getString(R.string.homepage_margin_rq_sell)
internal val marginDbpBuyAltLabel: String = application.resources.getString(R.string.homepage_margin_dbp_buy)
internal val marginDbpSellAltLabel: String = application.resources.getString(R.string.homepage_margin_dbp_sell)
internal val marginMqhqAltLabel: String = application.resources.getString(R.string.homepage_margin_mqhq)

/**
 * getPasswordTransformation hands out this one shared instance whenever the password is hidden.
 */
internal val method: PasswordTransformationMethodHide by lazy {
    PasswordTransformationMethodHide()
}

/**
 * Determines whether the current business label belongs to a business group.
 *
 * @param str The current business label.
 * @param isElder Whether this check is for the Elder UI.
 * @return true if the business label belongs to the group, false otherwise.
 */
internal fun isInBusinessGroup(str: String, isElder: Boolean = false): Boolean {
    // The first group mirrors the labels that getRzrqMultipleIndex maps for jiaoyi_rzrq_buy URLs,
    // and the second group mirrors the sell side.
    val inGroup1 = TextUtils.equals(str, marginDbpBuyLabel) ||
            TextUtils.equals(str, marginRzBuyLabel) ||
            TextUtils.equals(str, marginMqhqLabel)
    val inGroup2 = TextUtils.equals(str, marginDbpSellLabel) ||
            TextUtils.equals(str, marginRqSellLabel) ||
            TextUtils.equals(str, marginMqhkLabel)
    val inAltGroup1 = TextUtils.equals(str, marginDbpBuyAltLabel) ||
            TextUtils.equals(str, marginRzBuyAltLabel) ||
            TextUtils.equals(str, marginMqhqAltLabel)
    val inAltGroup2 = TextUtils.equals(str, marginDbpSellAltLabel) ||
            TextUtils.equals(str, marginRqSellAltLabel) ||
            TextUtils.equals(str, marginMqhkAltLabel)

    // Only the label set for the requested UI is consulted, so a label outside all six labels of
    // that set returns false.
    return if (isElder) inAltGroup1 || inAltGroup2 else inGroup1 || inGroup2
}

///////////////////////////////////////////////////////////////////////////////////
//                   KTX扩展函数
///////////////////////////////////////////////////////////////////////////////////

/**
 * TextView 根据颜色资源设置文字颜色
 *
 * @param colorRes 颜色资源
 * @param isUseLayoutColor 是否使用layout里面设置的颜色
 */
internal fun TextView.setTextColorByRes(
    @ColorRes colorRes: Int, isUseLayoutColor: Boolean = false
) {
    // When the layout color is kept, the call does nothing, which lets the setters below pass
    // their flag through unchanged.
    if (isUseLayoutColor) return
    setTextColor(HXUIResHelper.getColor(context, colorRes))
}

/**
 * TextView 设置盈亏文本
 *
 * @param isUseLayoutColor 是否使用layout里面设置的颜色
 */
internal fun TextView.setProfitLossText(value: String, isUseLayoutColor: Boolean = false) {
    when {
        // Non-numeric input is still passed through formatGrouped and is shown in the neutral text
        // color.
        RegexUtils.isNumber(value).not() -> {
            setText(value.formatGrouped())
            setTextColorByRes(R.color.hxui_common_color_text2, isUseLayoutColor)
        }

        // Only positive values get a leading plus sign. Negatives keep the sign already in the
        // string, and zero falls through to the neutral else branch.
        value.toDouble() > 0 -> {
            this.text = "+${value.formatGrouped()}"
            setTextColorByRes(R.color.hxui_common_color_rise, isUseLayoutColor)
        }

        value.toDouble() < 0 -> {
            this.text = value.formatGrouped()
            setTextColorByRes(
                R.color.hx_wt_homepage_profit_loss_double_color,
                isUseLayoutColor
            )
        }

        else -> {
            this.text = value.formatGrouped()
            setTextColorByRes(R.color.hxui_common_color_text2, isUseLayoutColor)
        }
    }
}

/**
 * TextView 设置维持担保比例
 *
 * @param isUseLayoutColor 是否使用layout里面设置的颜色
 */
internal fun TextView.setGuaranteeRateText(value: String, isUseLayoutColor: Boolean = false) {
    when {
        // Non-numeric text is shown as it is, without the percent sign.
        RegexUtils.isNumber(value).not() -> {
            this.text = value
            setTextColorByRes(R.color.hxui_common_color_text2, isUseLayoutColor)
        }

        // The color bands work as follows: a value of at most 150 uses the rise color, a value
        // above 300 uses the loss color, and anything in between, such as 150.5 or exactly 300,
        // uses the neutral color.
        value.toDouble() <= 150 -> {
            this.text = "${value}%"
            setTextColorByRes(
                R.color.hx_wt_homepage_maintain_guarantee_rate_rise_color,
                isUseLayoutColor
            )
        }

        value.toDouble() > 300 -> {
            this.text = "${value}%"
            setTextColorByRes(
                R.color.hx_wt_homepage_maintain_guarantee_rate_loss_color,
                isUseLayoutColor
            )
        }

        else -> {
            this.text = "${value}%"
            setTextColorByRes(R.color.hxui_common_color_text2, isUseLayoutColor)
        }
    }
}

/**
 * ImageView 加载图片
 *
 * @param item 节点配置
 */
internal fun ImageView.loadNodeImage(item: NodeItemData) {
    val imageUrl = item.imageUrl
    val iconName = item.icon

    // A numeric icon is taken as a resource id, which is the form getNodeItemsFromConfig writes. A
    // name is resolved through getIdentifier, which yields 0 when nothing is found, and "-1"
    // forces 0.
    val defaultResId = when {
        TextUtils.equals("-1", iconName) -> 0
        RegexUtils.isNumber(iconName) -> ConvertUtils.toInt(iconName, 0)
        else -> application.resources.getIdentifier(
            iconName, "drawable", application.packageName
        )
    }

    // Without a URL, the local resource is shown and the loader service is not consulted.
    if (TextUtils.isEmpty(imageUrl)) {
        this.setImageResource(defaultResId)
        return
    }
    // 客户自己实现图片加载
    IHomeImageLoaderService.service?.let {
        val isHandle = it.onImageLoad(item, this)
        if (isHandle) return
    }

    val requestBuilder = Glide.with(this.context).load(imageUrl)
    // Placeholder and error images are set only for a real resource id, so a 0 id leaves both
    // unset.
    if (defaultResId != 0) {
        requestBuilder.placeholder(defaultResId)
        requestBuilder.error(defaultResId)
    }
    requestBuilder.into(this)
}

/**
 * 根据当前账户卡片类型获取交易页面的tab下标.
 * @param str 当前账户卡片类型，即账户按钮显示的业务名称.
 * @param jumpUrl 跳转的交易页面地址.
 * @return tab下标，未匹配时返回-1.
 */
internal fun getRzrqMultipleIndex(str: String, jumpUrl: String) =
    when {
        // The buy check runs first, so a URL that contains both markers is treated as buy. For
        // example, marginRzBuyLabel with a buy URL gives 1, and an unmatched label or URL gives
        // -1.
        jumpUrl.contains("jiaoyi_rzrq_buy") -> {
            when (str) {
                marginDbpBuyLabel, marginDbpBuyAltLabel -> 0
                marginRzBuyLabel, marginRzBuyAltLabel -> 1
                marginMqhqLabel, marginMqhqAltLabel -> 2
                else -> -1
            }
        }

        jumpUrl.contains("jiaoyi_rzrq_sell") -> {
            when (str) {
                marginDbpSellLabel, marginDbpSellAltLabel -> 0
                marginRqSellLabel, marginRqSellAltLabel -> 1
                marginMqhkLabel, marginMqhkAltLabel -> 2
                else -> -1
            }
        }

        else -> -1
    }


/**
 * 解析版本名称从字符串中获取版本Code（数字），安卓版本号。
 * @param versionName 版本名称，例如 `"supplierid:equity_android-V8.04.63"`
 * @param isMaxVersion 是否为最大版本
 * @return
 *  - 如果 [versionName] 为空，返回 [Long.MAX_VALUE] 或 `0`（取决于 [isMaxVersion]）
 *  - 如果字符串中没有找到 `"android-V"`，返回 [Long.MAX_VALUE] 或 `0`
 *  - 否则返回从 `"android-V"` 后提取并去除 `'.'` 后转换为 [Long] 的数字
 * **注意**：该函数返回值只用来比较范围，返回值是个大概数值，不精准，只要大于或者小于即可。
 */
internal fun parseVersionCode(versionName: String, isMaxVersion: Boolean): Long {
    // Empty input returns the sentinel that leaves that end of a range open: 0 for a minimum and
    // Long.MAX_VALUE for a maximum.
    if (versionName.isEmpty()) return if (isMaxVersion) Long.MAX_VALUE else 0

    val index = versionName.indexOf("android-V")
    val androidVSize = "android-V".length
    // Everything after the marker has its dots removed, so "supplierid:equity_android-V8.04.63"
    // gives 80463, while "android-V8.4.63" gives 8463. Any trailing text after the digits makes
    // the result non-numeric.
    val versionCode = if (index != -1) versionName.substring(startIndex = index + androidVSize).replace(".", "") else ""
    // Text that is not a number after stripping, which includes the case of a missing marker, gets
    // the same sentinel as empty input.
    return if (RegexUtils.isNumber(versionCode).not()) if (isMaxVersion) Long.MAX_VALUE else 0 else versionCode.toLong()
}

/**
 * TextView 设置文本，文本为空时隐藏
 */
internal fun TextView.setTextOrGone(str: CharSequence?) {
    // Null and empty text both hide the view. The text is still assigned, so a hidden view holds
    // the empty or null value.
    visibility = if (!TextUtils.isEmpty(str)) View.VISIBLE else View.GONE
    text = str
}

/**
 * 获取App版本Code 安卓版本号，将字符串中的数字提取转换成 Long 类型.
 */
internal val appVersionCode: Long
    get() {
        val context = Utils.getApp()
        // A missing versionName becomes an empty string and yields 0. Dots and any V or v are
        // stripped, so "V8.04.63" gives 80463, which is comparable with parseVersionCode output
        // for the same digit layout.
        var appVersionCode = context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        appVersionCode = appVersionCode.replace(".", "")
            .replace("V", "")
            .replace("v", "")
        return if (RegexUtils.isNumber(appVersionCode).not()) 0 else appVersionCode.toLong()
    }

/**
 * 当前app版本是否在指定版本范围内.
 * @param minVersionName 最低版本（包含）.
 * @param maxVersionName 最高版本（包含）.
 * @return true 不在指定版本范围内 false在范围内.
 * **注意**： 配置最低版本和最高版本需要传相同版本格式 `"supplierid:equity_android-V8.04.63"`.
 * **注意**： 配置最低版本和最高版本需要传相同版本格式 `"supplierid:equity_android-V8.04.63"`.
 * **注意**： 配置最低版本和最高版本需要传相同版本格式 `"supplierid:equity_android-V8.04.63"`.
 */
internal fun isVersionOutOfRange(minVersionName: String, maxVersionName: String): Boolean {
    val minVersionCode = parseVersionCode(minVersionName, false)
    val maxVersionCode = parseVersionCode(maxVersionName, true)
    val appVersionCode = appVersionCode
    // Both bounds are inclusive. For example, app version 80463 with a minimum of
    // "android-V8.04.00" (80400) and an empty maximum (Long.MAX_VALUE) is in range, so the
    // function returns false.
    val result = appVersionCode in minVersionCode..maxVersionCode
    return !result
}

/**
 * Get the relevant state display
 */
internal fun getPasswordTransformation(isDisplay: Boolean): TransformationMethod {
    // HideReturnsTransformationMethod shows the characters as typed, and the hidden state uses the
    // shared method instance.
    return if (isDisplay) HideReturnsTransformationMethod.getInstance() else method
}

/**
 * Show the bulletin refresh tip
 */
internal fun showRefreshBubbleTip(context: Context) {
    // The flag lives in its own preferences file, so the tip appears at most once until that data
    // is cleared.
    val sp = SPUtils.getInstance("_bulletin_tips")
    val needShow = sp.getBoolean("need_show", true)
    if (needShow) {
        // The numeric arguments are derived from the screen size: on a 1080 x 2340 screen they are
        // 864 and 304. The text view wraps its content.
        val tips = BubbleDialog(context)
            .a(
                BubbleLayout(context).apply {
                    setBubbleColor(HXUIResHelper.getColor(context, R.color.hxui_color_16))
                    setBubblePadding(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_12))
                    setLookLength(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_5))
                }
            ).b(
                TextView(context).apply {
                    text = "点击这里重新打开"
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.hxui_dp_13))
                    setTextColor(HXUIResHelper.getColor(context, R.color.hxui_color_28))
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            ).a(
                (ScreenUtils.getScreenWidth() * 0.8).toInt(),
                (ScreenUtils.getScreenHeight() * 0.13).toInt()
            ).a(-35)
        tips.show()
        // The flag is cleared right after show(), so the tip counts as shown as soon as it is
        // displayed, however it is closed.
        sp.put("need_show", false)
    }
}

/**
 * 设置卡片样式：左右外边距与圆角
 *
 * @param radiusRes 圆角尺寸资源
 * @param marginRes 左右外边距尺寸资源
 */
internal fun View.setCardStyle(radiusRes: Int = R.dimen.hxui_dp_8, marginRes: Int = R.dimen.hxui_dp_10) {
    // Without the round-card property, the view's margins and outline are left untouched.
    if (!HomePagePropertyUtils.getInstance().isRoundCardStyle) {
        return
    }
    val margin = context.resources.getDimensionPixelOffset(marginRes)
    // The cast requires the view to already have MarginLayoutParams, and it throws if the params
    // are null or of another type.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = margin
    params.marginEnd = margin
    // The outline is computed from the view's current size each time it is requested, so the
    // rounded rect follows later size changes. The radius is also read from resources on each
    // call.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (outline != null && view != null) {
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    this@setCardStyle.context.resources.getDimension(radiusRes)
                )
            }
        }
    }
    // Clipping to the outline is what rounds the drawn content and the children.
    clipToOutline = true
}

/**
 * 根据当前账户卡片类型获取交易代码.
 * @param str 当前账户卡片类型，即账户按钮显示的业务名称.
 * @param jumpUrl 跳转的交易页面地址.
 * @return 交易代码，未匹配时返回空字符串.
 */
internal fun getRzrqTradeCode(str: String, jumpUrl: String): String {
    // These local helpers mirror getRzrqMultipleIndex: each label maps to a code on its own side
    // only, so marginDbpBuyLabel with a buy URL gives dbpmr, and an unmatched label gives an empty
    // string.
    fun getRzrqBuyTradeCode(currentTitle: String) = when (currentTitle) {
        marginRzBuyLabel, marginRzBuyAltLabel -> RZ_BUY_CODE
        marginDbpBuyLabel, marginDbpBuyAltLabel -> DBP_BUY_CODE
        marginMqhqLabel, marginMqhqAltLabel -> MQ_RETURN_CODE
        else -> ""
    }

    fun getRzrqSellTradeCode(currentTitle: String) = when (currentTitle) {
        marginMqhkLabel, marginMqhkAltLabel -> MQ_REPAY_CODE
        marginRqSellLabel, marginRqSellAltLabel -> RQ_SELL_CODE
        marginDbpSellLabel, marginDbpSellAltLabel -> DBP_SELL_CODE
        else -> ""
    }

    // As in getRzrqMultipleIndex, the buy marker takes precedence when a URL contains both
    // markers.
    return when {
        jumpUrl.contains("jiaoyi_rzrq_buy") -> getRzrqBuyTradeCode(str)
        jumpUrl.contains("jiaoyi_rzrq_sell") -> getRzrqSellTradeCode(str)
        else -> ""
    }
}

/**
 * 解析字符串为指定类型，解析失败时返回 null
 */
internal inline fun <reified T> StringFormat.decodeOrNull(string: String): T? {
    return try {
        // Decoding as T? lets a JSON null come back as null without throwing. Only
        // SerializationException is caught, so other exceptions still reach the caller.
        decodeFromString<T?>(string)
    } catch(e: SerializationException) {
        null
    }
}

/**
 * 用IgnoreUnknownKeysJson解析字符串为指定类型，解析失败时返回 null
 */
internal inline fun <reified T> String.decodeOrNull(): T? = IgnoreUnknownKeysJson.decodeOrNull<T>(this)

/**
 * 获取账号类型名称与账号拼接后的文本
 */
internal fun getCurrentAccountTypeName(
    business: HomeBusiness, context: Context, outsideFormatAccount: String, defaultTextResId: Int
): String {
    // repository here is the package-level property of that name. When it is null, no text is
    // built and an empty string is returned.
    val repository = com.evtanix.component.wt.homepage.repository
    if (repository != null) {
        val businessName = IHomePageEventService.service?.onGetAccountTypeName(business) ?: ""
        // An empty outside account means the text comes from repository: getJumpUrl for MARGIN,
        // getTitle for OPTIONS and getTradeUrl for every other business.
        val account = if (TextUtils.isEmpty(outsideFormatAccount)) {
            when (business) {
                HomeBusiness.MARGIN -> repository.getJumpUrl()
                HomeBusiness.OPTIONS -> repository.getTitle()
                else -> repository.getTradeUrl()
            }
        } else {
            outsideFormatAccount
        }
        // A non-empty name from the event service is joined directly to the account. Otherwise,
        // the account fills the format argument of defaultTextResId.
        return if (TextUtils.isEmpty(businessName).not()) "${businessName}$account"
        else context.resources.getString(defaultTextResId, account)
    }
    return ""
}

/**
 * 统一设置账号文本
 */
internal fun TextView.setAccountText(
    context: Context,
    business: HomeBusiness,
    outsideFormatAccount: String,
    @StringRes descriptionId: Int
) {
    // The transformation method is set before the text. Repository-sourced text gets
    // AccountSecurityDisplayTransformationMethod, while a caller-formatted account is shown
    // without any transformation.
    this.transformationMethod =  if (TextUtils.isEmpty(outsideFormatAccount)) {
        AccountSecurityDisplayTransformationMethod.getInstance()
    } else {
        null
    }
    val text = getCurrentAccountTypeName(business, context, outsideFormatAccount, descriptionId)
    this.text = text
}

/**
 * 根据视图跳转到相应的交易页面.
 * @param title 当前账户卡片类型，即账户按钮显示的业务名称.
 * @param jumpUrl 跳转的交易页面地址.
 */
internal fun navigateByView(view: View, title: String, jumpUrl: String) {
    // The EQParam carries both derived values: the trade code as its value and the tab index as an
    // extra. An unmatched label therefore sends an empty code and index -1.
    val function = EQParam(TRADE_FUNCTION_ID, getRzrqTradeCode(title, jumpUrl))
    function.putExtraKeyValue(RZRQ_MULTIPLE_INDEX_KEY, getRzrqMultipleIndex(title, jumpUrl))
    // The router request is built from the activity that holds the view.
    val activity = ActivityUtils.getActivityByView(view)
    HXRouterHelper.newBaseRequest(activity, jumpUrl)
        .withParam(function)
        .navigation()
}

/**
 * 根据上下文跳转到相应的交易页面.
 * @param title 当前账户卡片类型，即账户按钮显示的业务名称.
 * @param jumpUrl 跳转的交易页面地址.
 */
internal fun navigateByView(context: Context, title: String, jumpUrl: String) {
    // This overload sends the same payload as the View overload, but it builds the request from
    // the given context.
    val function = EQParam(TRADE_FUNCTION_ID, getRzrqTradeCode(title, jumpUrl))
    function.putExtraKeyValue(RZRQ_MULTIPLE_INDEX_KEY, getRzrqMultipleIndex(title, jumpUrl))
    HXRouterHelper.newBaseRequest(context, jumpUrl)
        .withParam(function)
        .navigation()
}

/**
 * 打开账户切换页面
 */
internal fun openTradeSwitch(view: View, business: HomeBusiness) {
    // The event service is asked first. If it returns true, it has handled the click and the
    // default switch page is not opened.
    val isMine = Module.getHomePageEventService()?.onMoreAccountClickEvent(business) ?: false
    if (isMine) {
        return
    }

    // type: 0 ：普通账户 type1:  信用账户
    val type = if (business == HomeBusiness.MARGIN) 1 else 0
    // For example, MARGIN opens trade_switch?type=1, and any other business opens type=0.
    HXRouterHelper.newBaseRequest(ActivityUtils.getActivityByView(view), "client://hxsecurity.frame.router/trade_switch?type=$type")
        .navigation()
}

/**
 * 首页切换前后台时更新状态栏并通知事件服务
 */
internal fun onHomePageBackgroundChanged(isBackground: Boolean, context: Context, business: HomeBusiness) {
    // Status bar changes apply only with the built-in title bar and one of the three styles. The
    // light-mode flag flips with the state: in the background it is on when the current theme is
    // not 0, and in the foreground it is on when the theme is 0. The status bar color switches
    // between the two resources.
    if (!isUseCustomTitleBar && (useWanHeStyle || useSecondStyle || useThirdStyle)) {
        BarUtils.setStatusBarLightMode(
            ActivityUtils.getTopActivity(),
            if (isBackground) ThemeManager.getCurrentTheme() != 0 else ThemeManager.getCurrentTheme() == 0
        )
        BarUtils.setStatusBarColor(
            ActivityUtils.getTopActivity(),
            ThemeManager.getColor(
                context,
                if (isBackground) R.color.hx_wt_homepage_status_bar_color
                else R.color.hx_wt_homepage_status_bar_default_color
            )
        )
    }
    // The event service is notified in every case, including when the status bar was left
    // unchanged.
    IHomePageEventService.service?.let {
        if (isBackground) {
            it.onBackground(business)
        } else {
            it.onForeground(business)
        }
    }
}
