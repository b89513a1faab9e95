/*
 * Collects the bond trading module's shared values in one singleton: fixed keys, separators,
 * codes, request ids and route ids, plus values read from Android resources through
 * Utils.getContext(). Const vals are inlined into callers, so reading them never initializes the
 * object. The first read of any other member runs every eager initializer from top to bottom. That
 * run reads the steps, amounts, labels and tips, and builds the text style and the default message
 * once. Lazy members read their resource only on first access, and many resource values can be
 * reached as a private field, a get-function or a property, all returning the same stored value.
 */
package com.evtanix.component.wt.bondtransaction

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * description:债券交易相关常量定义
 */
object Constants {

    //冒号分隔（半角/全角）
    private val COLON_REGEX = "[:：]".toRegex()

    const val PAGE_SIZE = 100

    const val DELAY_MILLIS = 1000L

    /**
     * CODE_ZERO to CODE_THREE are the same texts as Business.YES_VALUE/NO_VALUE and VALUE_ONE to
     * VALUE_THREE, so a value comparison matches whichever constant is used.
     */
    const val CODE_ZERO = "0"
    const val CODE_ONE = "1"
    const val CODE_TWO = "2"
    const val CODE_THREE = "3"

    const val FUNCTION_ID_BOND = "2205"

    /**
     * Keys match exactly, case included: stockcode, stockname, stockmarket and trademarket are
     * lower case, while isBjs is camel case.
     */
    const val KEY_STOCK_CODE = "stockcode"

    const val KEY_STOCK_NAME = "stockname"

    const val KEY_STOCK_MARKET = "stockmarket"

    const val KEY_TRADE_MARKET = "trademarket"

    const val KEY_IS_BJS = "isBjs"

    /**
     * SEPARATOR_COLON is only the half-width colon. Text that may hold the full-width one has to
     * be split with colonRegex, e.g. "a：b" splits into two parts with the regex but stays whole
     * with this separator.
     */
    const val SEPARATOR_COLON = ":"
    const val SEPARATOR_PIPE = "|"
    const val SEPARATOR_COMMA = ","
    const val SEPARATOR_SEMICOLON = ";"

    const val APP_TAG = "HXWTBONDTRADING"

    const val OPPONENT_INFOS_KEY = "OpponentInfos"
    const val OPPONENT_INFO_STAND_KEY = "OpponentInfoStand"

    //字符编码
    const val CHARSET_NAME = "GB2312"

    const val ROW_MAP_DATA_KEY = "rowMapData"
    const val ROW_MAP_COLOR_KEY = "rowMapColor"
    const val ROW_MAP_EXT_DATA_KEY = "rowMapExtData"

    //沪市价格步长及小数位数
    val SH_PRICE_STEP = Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_sh_market_price_step).toDouble()
    /**
     * The scale comes from the Double's toString text, not from the resource string. A resource of
     * "0.010" parses to 0.01 and prints as "0.01", so the trailing zero is gone before the digits
     * are counted. Below 0.001 Double.toString uses exponent form (0.0001 gives "1.0E-4"), and the
     * count is taken from that text. This line must stay below SH_PRICE_STEP; placed above, it
     * would read the unset field as 0.0.
     */
    private val SH_PRICE_SCALE = SH_PRICE_STEP.toString().getDecimalDigitCount()

    //深市价格步长及小数位数
    val SZ_PRICE_STEP = Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_sz_market_price_step).toDouble()
    /**
     * Same derivation and ordering rule as SH_PRICE_SCALE, applied to SZ_PRICE_STEP, which must
     * stay declared above it.
     */
    private val SZ_PRICE_SCALE = SZ_PRICE_STEP.toString().getDecimalDigitCount()

    private val DEFAULT_AMOUNT = Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_amount).toDouble()

    //xjcj 数量步长
    private val XJCJ_AMOUNT_STEP =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_xjcj_amount_step).toDouble()

    //jmcj 数量步长
    private val JMCJ_AMOUNT_STEP =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_jmcj_amount_step).toDouble()

    //协商成交默认数量
    private val NEGOTIATION_DEFAULT_AMOUNT =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_deal_negotiation_amount).toDouble()

    //协商成交数量步长（沪/深）
    private val NEGOTIATION_AMOUNT_STEP_SH =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_deal_negotiation_amount_step_sh).toDouble()
    /**
     * The SH and SZ negotiation steps are separate resources read by getNegotiationAmountStepSh
     * and getNegotiationAmountStepSz; neither has a property form, and a caller has to choose
     * between them.
     */
    private val NEGOTIATION_AMOUNT_STEP_SZ =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_deal_negotiation_amount_step_sz).toDouble()

    //是否支持分页加载
    private val PAGINATION_SUPPORTED =
        Utils.getContext().resources.getBoolean(R.bool.hx_wt_bond_trading_is_support_pagination_load)

    //默认小数位
    val DEFAULT_FORMAT_STR: String by lazy {
        // Unlike the eager fields, this string and the other by-lazy members are read on first
        // access and cached after that. The default lazy mode is synchronized, so concurrent first
        // reads still store one value.
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_default_scale)
    }

    /**
     * DIRECTION_BUY_STR and DIRECTION_SALE_STR are display texts, while Business.DIRECTION_BUY and
     * DIRECTION_SALE ("B" and "S") are the codes. buyDirectionText and saleDirectionText expose
     * only the display texts.
     */
    val DIRECTION_BUY_STR: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_buy)
    }
    val DIRECTION_SALE_STR: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_sale)
    }

    /**
     * These resource texts are independent of Business.YES_LABEL and NO_LABEL, which are fixed
     * literals, and of the codes YES_VALUE "1" and NO_VALUE "0". Editing the resource changes
     * neither of those.
     */
    private val YES_TEXT = Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_yes)
    private val NO_TEXT = Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_no)

    //成交方式文案
    private val BIDDING_SINGLE_TEXT =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_bidding_transaction_method_single)
    /**
     * The three bidding texts come from resources, and Business holds fixed literals under
     * BIDDING_SINGLE_SUBJECT and the two multi-subject names. The two sets are separate, so
     * changing a resource leaves the literals as they are.
     */
    private val BIDDING_MULTI_SINGLE_TEXT =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_bidding_transaction_method_multi_single)
    private val BIDDING_MULTI_MULTI_TEXT =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_bidding_transaction_method_multi_multi)

    /**
     * A computed getter with no backing field: every read calls Environment.instance.isRpc()
     * again. The result therefore follows the current environment, not the state when the object
     * initialized.
     */
    val isLoggedIn: Boolean
        get() = Environment.instance.isRpc()

    /**
     * Request ids are Int consts in an interface's companion object, reached as
     * Constants.Req.REQ_2016 and inlined at each use site.
     */
    interface Req {
        companion object {
            const val REQ_24027 = 24027
            const val REQ_24028 = 24028
            const val REQ_24029 = 24029
            const val REQ_24030 = 24030
            const val REQ_24031 = 24031
            const val REQ_2016 = 2016
            const val REQ_2102 = 2102
            /**
             * REQ_2102_2 has the same value as REQ_2102. The same holds for the other suffixed
             * names here (2109, 2126 three times, 2780, 36615 and 37001 to 37005). Each such pair
             * is one number, so the id alone cannot tell the two names apart.
             */
            const val REQ_2102_2 = 2102
            const val REQ_2103 = 2103
            const val REQ_2106 = 2106
            const val REQ_2108 = 2108
            const val REQ_2109 = 2109
            const val REQ_2109_2 = 2109
            const val REQ_2117 = 2117
            const val REQ_2121 = 2121
            const val REQ_2126 = 2126
            const val REQ_2126_2 = 2126
            const val REQ_2126_3 = 2126
            const val REQ_2126_4 = 2126
            const val REQ_2127 = 2127
            const val REQ_2128 = 2128
            const val REQ_2135 = 2135
            const val REQ_2139 = 2139
            const val REQ_2140 = 2140
            const val REQ_2141 = 2141
            const val REQ_2142 = 2142

            const val REQ_2167 = 2167
            const val REQ_2219 = 2219
            const val REQ_2220 = 2220
            const val REQ_2702 = 2702
            const val REQ_50000 = 50000
            const val REQ_2780 = 2780
            const val REQ_2780_2 = 2780
            const val REQ_2781 = 2781
            const val REQ_2782 = 2782
            const val REQ_2801 = 2801
            const val REQ_2802 = 2802
            const val REQ_2803 = 2803
            const val REQ_2813 = 2813
            const val REQ_2806 = 2806
            const val REQ_2807 = 2807
            const val REQ_2808 = 2808
            const val REQ_2809 = 2809
            const val REQ_2804 = 2804
            const val REQ_2810 = 2810
            const val REQ_2811 = 2811
            const val REQ_2812 = 2812
            const val REQ_2805 = 2805
            const val REQ_2946 = 2946
            const val REQ_3019 = 3019
            const val REQ_3630 = 3630
            const val REQ_3682 = 3682
            const val REQ_2021 = 2021
            const val REQ_24000 = 24000
            const val REQ_24001 = 24001
            const val REQ_24002 = 24002
            const val REQ_24004 = 24004
            const val REQ_24005 = 24005
            const val REQ_24006 = 24006
            const val REQ_24008 = 24008
            const val REQ_24009 = 24009
            const val REQ_24010 = 24010
            const val REQ_24012 = 24012
            const val REQ_24013 = 24013
            const val REQ_24014 = 24014
            const val REQ_24015 = 24015
            const val REQ_24016 = 24016
            const val REQ_24017 = 24017
            const val REQ_24018 = 24018
            const val REQ_24019 = 24019
            const val REQ_24021 = 24021
            const val REQ_24022 = 24022
            const val REQ_24023 = 24023
            const val REQ_24024 = 24024
            const val REQ_24020 = 24020

            const val REQ_24025 = 24025
            const val REQ_24026 = 24026
            const val REQ_3772 = 3772
            const val REQ_3813 = 3813
            const val REQ_3816 = 3816
            const val REQ_3954 = 3954
            const val REQ_3955 = 3955
            const val REQ_32250 = 32250
            const val REQ_32251 = 32251
            const val REQ_32252 = 32252
            const val REQ_32253 = 32253
            const val REQ_32254 = 32254
            const val REQ_34030 = 34030
            const val REQ_35520 = 35520
            const val REQ_35521 = 35521
            const val REQ_35522 = 35522
            const val REQ_35523 = 35523
            const val REQ_35524 = 35524
            const val REQ_35530 = 35530
            const val REQ_35531 = 35531
            const val REQ_35532 = 35532
            const val REQ_35533 = 35533
            const val REQ_35534 = 35534
            const val REQ_35539 = 35539
            const val REQ_35540 = 35540
            const val REQ_35541 = 35541
            const val REQ_35542 = 35542
            const val REQ_35543 = 35543
            const val REQ_35544 = 35544
            const val REQ_36614 = 36614
            const val REQ_36615 = 36615
            const val REQ_36633 = 36633
            const val REQ_36634 = 36634
            const val REQ_36615_2 = 36615
            const val REQ_36694 = 36694
            const val REQ_36695 = 36695
            const val REQ_37001 = 37001
            const val REQ_37002 = 37002
            const val REQ_37003 = 37003
            const val REQ_37005 = 37005
            const val REQ_37004 = 37004
            const val REQ_37006 = 37006
            const val REQ_37001_2 = 37001
            const val REQ_37002_2 = 37002
            const val REQ_37003_2 = 37003
            const val REQ_37004_2 = 37004
            const val REQ_37005_2 = 37005
            const val REQ_37020 = 37020
            const val REQ_2022 = 2022
            const val REQ_2935 = 2935
            const val REQ_2934 = 2934
            const val REQ_2779 = 2779
            const val REQ_3016 = 3016
            const val REQ_3004 = 3004
            const val REQ_3005 = 3005
        }
    }

    /**
     * Route holds Int page ids (PAGE_ names, not in numeric order) and String route names. The
     * string names share the prefix jiaoyi_zq_, and each group has a bare name such as XJCJ
     * followed by names that extend it with a suffix.
     */
    interface Route {
        companion object {
            const val PAGE_25000 = 25000
            const val PAGE_25001 = 25001
            const val PAGE_25002 = 25002
            const val PAGE_25003 = 25003
            const val PAGE_25004 = 25004
            const val PAGE_25008 = 25008
            const val PAGE_25009 = 25009
            const val PAGE_25010 = 25010
            const val PAGE_25011 = 25011
            const val PAGE_25012 = 25012
            const val PAGE_25020 = 25020
            const val PAGE_25021 = 25021
            const val PAGE_25022 = 25022
            const val PAGE_25026 = 25026
            const val PAGE_25027 = 25027
            const val PAGE_25028 = 25028
            const val PAGE_25029 = 25029
            const val PAGE_25031 = 25031
            const val PAGE_25032 = 25032
            const val PAGE_25006 = 25006
            const val PAGE_25007 = 25007
            const val PAGE_25014 = 25014
            const val PAGE_25015 = 25015
            const val PAGE_25016 = 25016
            const val PAGE_25017 = 25017
            const val PAGE_25018 = 25018
            const val PAGE_25019 = 25019
            const val PAGE_25040 = 25040
            const val PAGE_25041 = 25041
            const val PAGE_25042 = 25042
            const val PAGE_25043 = 25043
            const val PAGE_25038 = 25038
            const val XJCJ: String = "jiaoyi_zq_xjcj"
            const val XJCJ_XJSB: String = "jiaoyi_zq_xjcj_xjsb"
            const val XJCJ_BJSB: String = "jiaoyi_zq_xjcj_bjsb"
            const val XJCJ_BJHF: String = "jiaoyi_zq_xjcj_bjhf"
            const val XJCJ_CHEDAN: String = "jiaoyi_zq_xjcj_chedan"
            const val XJCJ_CHAXUN: String = "jiaoyi_zq_xjcj_chaxun"

            const val DJCJ: String = "jiaoyi_zq_djcj"
            const val DJCJ_BAOJIA: String = "jiaoyi_zq_djcj_baojia"
            const val DJCJ_HUIFU: String = "jiaoyi_zq_djcj_huifu"
            const val DJCJ_HANGQING: String = "jiaoyi_zq_djcj_hangqing"
            const val DJCJ_CHEDAN: String = "jiaoyi_zq_djcj_chedan"
            const val DJCJ_CHAXUN: String = "jiaoyi_zq_djcj_chaxun"

            const val PPCJ: String = "jiaoyi_zq_ppcj"
            /**
             * BJS_PPCJ and BJS_XSCJ put bjs after the common prefix instead of appending a suffix,
             * so "jiaoyi_zq_bjs_ppcj" does not start with PPCJ's text and prefix matching on PPCJ
             * leaves it out.
             */
            const val BJS_PPCJ: String = "jiaoyi_zq_bjs_ppcj"
            const val PPCJ_MAIRU: String = "jiaoyi_zq_ppcj_mairu" //买入
            const val PPCJ_MAICHU: String = "jiaoyi_zq_ppcj_maichu" //卖出
            const val PPCJ_CHICANG: String = "jiaoyi_zq_ppcj_chicang" //持仓
            const val PPCJ_CHEDAN: String = "jiaoyi_zq_ppcj_chedan" //撤单
            const val PPCJ_CHAXUN: String = "jiaoyi_zq_ppcj_chaxun" //查询

            const val XSCJ: String = "jiaoyi_zq_xscj"
            const val BJS_XSCJ: String = "jiaoyi_zq_bjs_xscj"
            const val XSCJ_CJSB: String = "jiaoyi_zq_xscj_cjsb"
            const val XSCJ_CJHF: String = "jiaoyi_zq_xscj_cjhf"
            const val XSCJ_CHEDAN: String = "jiaoyi_zq_xscj_chedan"
            const val XSCJ_CHAXUN: String = "jiaoyi_zq_xscj_chaxun"

            const val JMCJ: String = "jiaoyi_zq_jmcj"
            const val JMCJ_YYSB: String = "jiaoyi_zq_jmcj_yysb"
            const val JMCJ_FQSB: String = "jiaoyi_zq_jmcj_fqsb"
            const val JMCJ_YJSB: String = "jiaoyi_zq_jmcj_yjsb"
            const val JMCJ_CHEDAN: String = "jiaoyi_zq_jmcj_chedan"
            const val JMCJ_CHAXUN: String = "jiaoyi_zq_jmcj_chaxun"

            const val JYJC: String = "jiaoyi_zq_jyjc"
            const val JYJC_JCWT: String = "jiaoyi_zq_jyjc_jcwt"
            const val JYJC_JCQR: String = "jiaoyi_zq_jyjc_jcqr"
            const val JYJC_CHEDAN: String = "jiaoyi_zq_jyjc_chedan"
            const val JYJC_CHAXUN: String = "jiaoyi_zq_jyjc_chaxun"

            const val FIRST_PAGE: String = "jiaoyi_zq_first_page"
            const val BFJYYXX: String = "jiaoyi_zq_bfjyyxx"
            const val DSFJYYXX: String = "jiaoyi_zq_dsfjyyxx"
            const val JYYXX: String = "jiaoyi_zq_jyyxx"
            const val TJDSFJYYXX: String = "jiaoyi_zq_tjdsfjyyxx"
        }
    }

    /**
     * Business mixes value codes, field keys and fixed Chinese literals. The ZQ_ texts form a
     * naming set without the jiaoyi_ prefix, and the _ALL variants append _all to their base, e.g.
     * ZQ_XSCJ_ALL is "zq_xscj" plus "_all".
     */
    interface Business {
        companion object {
            /**
             * KEY_DFJYZTLX_STR ("dfjyztlx_str") and KEY_DFJYZTLX ("dfjyztlx") are different keys.
             * Likewise KEY_DFJYY_NAME and KEY_DFJYSDM_NAME add _name to their base keys, so each
             * pair can sit side by side in one map.
             */
            const val KEY_DFJYZTLX_STR = "dfjyztlx_str"
            const val KEY_DFJYZTMC = "dfjyztmc"
            const val DIRECTION_BUY = "B"
            const val DIRECTION_SALE = "S"
            const val BIDDING_SINGLE_SUBJECT = "单一主体中标"
            const val BIDDING_MULTI_SUBJECT_SINGLE_PRICE = "多主体单一价格中标"
            const val BIDDING_MULTI_SUBJECT_MULTI_PRICE = "多主体多重价格中标"
            const val VALUE_ONE = "1"
            const val VALUE_TWO = "2"
            const val VALUE_THREE = "3"
            const val YES_VALUE = "1"
            const val NO_VALUE = "0"
            const val YES_LABEL = "是"
            const val NO_LABEL = "否"
            const val ALL = "all"
            const val DHF = "dhf"
            const val YHF = "yhf"
            const val CODE_W = "W"
            const val KEY_DATA = "data"
            const val KEY_HTBH = "htbh"
            const val ZQ_PPCJ = "zq_ppcj"
            const val ZQBJS_PPCJ = "zqbjs_ppcj"
            const val ZQ_XSCJ = "zq_xscj"
            const val ZQ_XSCJHF = "zq_xscjhf"
            const val ZQ_DJCJ = "zq_djcj"
            const val ZQ_DJCJHF = "zq_djcjhf"
            const val ZQ_XJ = "zq_xj"
            const val ZQ_XJBJ = "zq_xjbj"
            const val ZQ_XJBJHF = "zq_xjbjhf"
            const val ZQ_JMCJYY = "zq_jmcjyy"
            const val ZQ_JMCJFQ = "zq_jmcjfq"
            const val ZQ_JMCJYJ = "zq_jmcjyj"
            const val ZQ_JMCJ = "zq_jmcj"
            const val ZQ_XSCJ_ALL = "zq_xscj_all"
            const val ZQ_DJCJ_ALL = "zq_djcj_all"
            const val ZQ_XJCJ_ALL = "zq_xjcj_all"
            const val ZQ_JMCJ_ALL = "zq_jmcj_all"
            const val ZQ_JYJC = "zq_jyjc"
            const val BJS = "bjs"
            const val KEY_DFJYSDM = "dfjysdm"
            const val KEY_DFJYY = "dfjyy"
            const val KEY_DFJYZTDM = "dfjyztdm"
            const val KEY_DFJYZTLX = "dfjyztlx"
            const val KEY_DFJYY_NAME = "dfjyy_name"
            const val KEY_DFJYSDM_NAME = "dfjysdm_name"
        }
    }

    //无委托数据提示
    val NO_COMMISSION_DATA_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_query_no_commission_data_tip)

    //无成交数据提示
    val NO_DEAL_DATA_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_query_no_deal_data_tip)

    //无可撤数据提示
    val NO_WITHDRAW_DATA_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_withdraw_no_data_tip)

    //无持仓数据提示
    val NO_HOLDING_DATA_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_holding_no_data_tip)

    //无本方信息提示
    val NO_OUR_INFO_DATA_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_query_our_info_no_data)

    //无对手方信息提示
    val NO_OPPONENT_INFO_DATA_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_query_opponent_info_no_data)

    //首次添加对手方信息提示
    val OPPONENT_INFO_ADD_FIRST_TIP: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_opponent_info_add_first_tip)

    val OPPONENT_INFO_TIP_SELECT_FULL: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_inquiry_opponent_info_select_full_tip)
    }

    //撤单按钮文字样式
    private val WITHDRAW_TEXT_STYLE: TextStyle = TextStyle.Builder()
        .setTextColors(android.content.res.ColorStateList.valueOf(Utils.getContext().resources.getColor(R.color.hx_style_dialog_ppcj_withdraw_action_text_color)))
        .setTextSize(R.attr.hx_style_dialog_button_text_size)
        .build()

    /**
     * WITHDRAW_TEXT_STYLE is built once at initialization and reads the color through resources at
     * that moment. This getter and withdrawTextStyle both hand out that same instance, so a later
     * configuration change does not alter it.
     */
    fun getWithdrawTextStyle() = WITHDRAW_TEXT_STYLE

    //正则
    fun getColonRegex() = COLON_REGEX

    fun getBiddingSingleText() = BIDDING_SINGLE_TEXT

    fun getBiddingMultiSingleText() = BIDDING_MULTI_SINGLE_TEXT

    fun getBiddingMultiMultiText() = BIDDING_MULTI_MULTI_TEXT

    fun getYesText() = YES_TEXT

    fun getNoText() = NO_TEXT

    /**
     * Read once from a boolean resource at initialization, so the answer stays fixed for the life
     * of the process.
     */
    fun isPaginationSupported() = PAGINATION_SUPPORTED

    fun getShPriceScale() = SH_PRICE_SCALE

    fun getSzPriceScale() = SZ_PRICE_SCALE

    fun getDefaultAmount() = DEFAULT_AMOUNT

    //确认弹窗 账户
    val CONFIRM_ACCOUNT_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_account)

    //确认弹窗 名称
    val CONFIRM_NAME_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_name)

    //确认弹窗 代码
    val CONFIRM_CODE_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_code)

    //确认弹窗 方向
    val CONFIRM_DIRECTION_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_direction)

    //确认弹窗 价格
    val CONFIRM_PRICE_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_price)

    //确认弹窗 数量
    val CONFIRM_AMOUNT_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_amount)

    //确认弹窗 编号
    val CONFIRM_NUMBER_LABEL: String =
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_quotation_reply_confirm_dialog_number)

    fun getXjcjAmountStep() = XJCJ_AMOUNT_STEP

    fun getJmcjAmountStep() = JMCJ_AMOUNT_STEP

    fun getNegotiationAmountStepSh() = NEGOTIATION_AMOUNT_STEP_SH

    fun getNegotiationAmountStepSz() = NEGOTIATION_AMOUNT_STEP_SZ

    /**
     * NEGOTIATION_DEFAULT_AMOUNT and DEFAULT_AMOUNT come from separate resources. getDefaultAmount
     * returns only the latter, and this value has no property form.
     */
    fun getNegotiationDefaultAmount() = NEGOTIATION_DEFAULT_AMOUNT

    //提示title
    val TIP_TITLE: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_dialog_tip)
    }

    //未知错误
    val TIP_UNKNOWN_ERROR: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_dialog_tip_unknown_error)
    }

    //没有资金账号
    val TIP_NO_FUND_ACCOUNT: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_dialog_tip_no_fund_account)
    }

    //请求失败
    val TIP_REQUEST_FAIL: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_dialog_tip_request_fail)
    }

    //数据解析失败
    val TIP_DATA_PARSE_FAIL: String by lazy {
        Utils.getContext().resources.getString(R.string.hx_wt_bond_trading_dialog_tip_data_parse_fail)
    }

    /**
     * Returns the one MessageInfo built at initialization, so every caller shares that instance.
     */
    fun getDefaultMessageInfo() = DEFAULT_MESSAGE_INFO

    //默认错误弹窗
    private val DEFAULT_MESSAGE_INFO: MessageInfo = MessageInfo
        .Builder().apply {
            // This initializer reads TIP_TITLE and TIP_UNKNOWN_ERROR, which triggers both lazy
            // reads during object initialization. It works only because both delegates are
            // declared above: property initializers run in source order, and a delegate declared
            // below would still be null here.
            setTitle(TIP_TITLE)
            setContent(TIP_UNKNOWN_ERROR)
        }.build()

    // Property and function forms the pages and data sources read; each gives the value above.
    // The JvmName keeps a property's getter apart from the get-function of the same name.

    val shPriceStep: Double get() = SH_PRICE_STEP
    /**
     * shPriceStep and szPriceStep need no JvmName because no getShPriceStep or getSzPriceStep
     * function exists. Adding such a function would clash with the property getter on the JVM.
     */
    val szPriceStep: Double get() = SZ_PRICE_STEP
    val shPriceScale: Int @JvmName("shPriceScaleValue") get() = SH_PRICE_SCALE
    val szPriceScale: Int @JvmName("szPriceScaleValue") get() = SZ_PRICE_SCALE
    val defaultAmount: Double @JvmName("defaultAmountValue") get() = DEFAULT_AMOUNT
    val xjcjAmountStep: Double @JvmName("xjcjAmountStepValue") get() = XJCJ_AMOUNT_STEP
    val jmcjAmountStep: Double @JvmName("jmcjAmountStepValue") get() = JMCJ_AMOUNT_STEP
    /**
     * Returns the same compiled Regex on every read, e.g. "name:1" and "name：1" both split into
     * two parts.
     */
    val colonRegex: Regex @JvmName("colonRegexValue") get() = COLON_REGEX
    val yesText: String @JvmName("yesTextValue") get() = YES_TEXT
    val noText: String @JvmName("noTextValue") get() = NO_TEXT
    val biddingSingleText: String @JvmName("biddingSingleTextValue") get() = BIDDING_SINGLE_TEXT
    val biddingMultiSingleText: String @JvmName("biddingMultiSingleTextValue") get() = BIDDING_MULTI_SINGLE_TEXT
    val biddingMultiMultiText: String @JvmName("biddingMultiMultiTextValue") get() = BIDDING_MULTI_MULTI_TEXT
    val withdrawTextStyle: TextStyle @JvmName("withdrawTextStyleValue") get() = WITHDRAW_TEXT_STYLE
    val defaultMessageInfo: MessageInfo @JvmName("defaultMessageInfoValue") get() = DEFAULT_MESSAGE_INFO
    /**
     * These plain getters read lazy members, so the first read of either one triggers its resource
     * lookup.
     */
    val buyDirectionText: String get() = DIRECTION_BUY_STR
    val saleDirectionText: String get() = DIRECTION_SALE_STR

    /**
     * The confirm labels are eager fields read at initialization. Their properties need no JvmName
     * since no matching get-functions exist.
     */
    val confirmAccountLabel: String get() = CONFIRM_ACCOUNT_LABEL
    val confirmNameLabel: String get() = CONFIRM_NAME_LABEL
    val confirmCodeLabel: String get() = CONFIRM_CODE_LABEL
    val confirmDirectionLabel: String get() = CONFIRM_DIRECTION_LABEL
    val confirmPriceLabel: String get() = CONFIRM_PRICE_LABEL
    val confirmAmountLabel: String get() = CONFIRM_AMOUNT_LABEL
    val confirmNumberLabel: String get() = CONFIRM_NUMBER_LABEL

    val tipTitle: String get() = TIP_TITLE
    val unknownErrorTip: String get() = TIP_UNKNOWN_ERROR
    val noFundAccountTip: String get() = TIP_NO_FUND_ACCOUNT
    val requestFailTip: String get() = TIP_REQUEST_FAIL
    val dataParseFailTip: String get() = TIP_DATA_PARSE_FAIL
    // 无账户提示：标题与内容
    val noAccountTitle: String get() = TIP_TITLE
    /**
     * noAccountTitle and noAccountMessage return the same strings as tipTitle and
     * noFundAccountTip, so changing either resource changes both pairs.
     */
    val noAccountMessage: String get() = TIP_NO_FUND_ACCOUNT

    /**
     * The four empty-data tips are eager fields. withdrawNoDataTip has no JvmName because no
     * getWithdrawNoDataTip function exists, while the other three share a name with the
     * get-functions below and carry one.
     */
    val noCommissionDataTip: String @JvmName("noCommissionDataTipValue") get() = NO_COMMISSION_DATA_TIP
    val noDealDataTip: String @JvmName("noDealDataTipValue") get() = NO_DEAL_DATA_TIP
    val withdrawNoDataTip: String get() = NO_WITHDRAW_DATA_TIP
    val holdingNoDataTip: String @JvmName("holdingNoDataTipValue") get() = NO_HOLDING_DATA_TIP

    /**
     * Kotlin callers can use this or the property. Java callers see this function as
     * getNoCommissionDataTip and the property getter as getNoCommissionDataTipValue, and both
     * return the same string.
     */
    fun getNoCommissionDataTip() = NO_COMMISSION_DATA_TIP

    fun getNoDealDataTip() = NO_DEAL_DATA_TIP

    /**
     * Pairs with holdingNoDataTip, whose getter is renamed to holdingNoDataTipValue so both can
     * exist on the JVM.
     */
    fun getHoldingNoDataTip() = NO_HOLDING_DATA_TIP

}
