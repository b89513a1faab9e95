/*
 * Collects SharedPreferences file names and key strings, and wraps Android SharedPreferences in
 * static save, read and remove helpers. Each helper opens the named file in MODE_PRIVATE on every
 * call, then writes through an Editor and commits synchronously, or reads with a fixed or
 * caller-given default. Overloads without a Context take one from Utils.e() and forward to the
 * Context versions, so a null Context makes writes do nothing and reads return their defaults.
 * RED_TIP_KEY holds a %s slot, so String.format(RED_TIP_KEY, "abc") gives the key
 * "sp_key_red_tip_abc".
 */
package com.evtanix.base.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanix.lib.utils.Utils;

/**
 * 行情工程SharedPreferences配置文件<br/>
 */
public class HQSPConfig {

    /**
     * Every constant here is only a string; it becomes a stored entry when paired with a spName in
     * the helpers below, and changing a value leaves data already saved under the old string
     * unread.
     */
    public static final String LOG_KEY_IS_OPEN = "log_key_is_open";
    public static final String LOG_KEY_SPEED_IS_OPEN = "log_key_speed_is_open";
    /**
     * 用户sid
     */
    public static final String SP_USER_SID = "sp_user_sid";
    /**
     * 满速行情开启状态
     */
    public static final String SP_KEY_FULL_SPEED_STATUS = "sp_key_full_speed_status";
    /**
     * 存储沪港通新旧版切换的文件夹
     */
    public static final String SP_HSGT_SWITCH_NAME = "_sp_hsgt_switch_name";
    /**
     * 存储沪港通新旧版切换的Key
     */
    public static final String SP_HSGT_SWITCH_KEY = "_sp_hsgt_switch_key";
    /**
     * 是否使用新版本的沪港通页面
     */
    public static final String SP_KEY_HSGT_NEW_VER_HSGT = "sp_key_hsgt_new_ver_hsgt";
    /**
     * 存储港美股和沪港通通道新旧版切换的文件夹
     */
    public static final String SP_HSGT_GMG_SGT_NAME = "_sp_hsgt_gmg_sgt_name";
    /**
     * 存储港美股和沪港通通道新旧版切换的Key
     */
    public static final String SP_HSGT_GMG_SGT_KEY = "_sp_hsgt_gmg_sgt_key";
    public static final String SHOW_HKSTOCK_NEW = "show_hkstock_new";
    public static final String SP_KEY_SHOW_XINSANBAN_HOT = "sp_key_show_xinsanban_hot";

    public static final String SP_KEY_GZNHG_HSGZ_COUNT = "sp_key_gznhg_hsgz_count";// 沪深股通和港股通红点提示用，用于判断新版本升级后，用户已碰面的服务次数
    public static final String SP_KEY_HSGZNHG_NEW_ICON_SHOW = "sp_key_hsgznhg_new_icon_show";//用于判断New icon的状态

    public static final String ADDTECHGUID_TIP = "addtechguid_tip";
    public static final String ADDTECHGUID_ENE_TIP = "addtechguid_ene_tip";
    public static final String ADDTECHGUID_CJE_TIP = "addtechguid_cje_tip";

    public final static String SP_SCREEN_SWITCH_GUIDE = "sp_screen_switch_guide";//弹出过引导层

    // 用来配置主标签分时K线的标签类型
    public final static String SP_MULTI_FENSHI = "sp_multi_fenshi";
    public final static String SP_MULTI_FENSHI_KEY = "sp_multi_fenshi_key";

    // 用来配置个股标签分时K线的周期
    public final static String SP_KLINE_STRATEGY = "sp_kline_strategy";
    public final static String SP_KEY_KLINE_STRATEGY = "sp_key_kline_strategy";

    // 个股分时移动平均线状态;
    public final static String SP_KLINE_AVERAGE_OPEN = "sp_kline_average_open";
    public final static String SP_KEY_KLINE_AVERAGE_OPEN = "sp_key_kline_average_open";

    // 个股分时盯市头寸状态;
    public final static String SP_KLINE_DSTX_OPEN = "sp_kline_dstx_open";
    public final static String SP_KEY_KLINE_DSTX_OPEN = "sp_key_kline_dstx_open";

    //个股分时的反馈弹出框开关
    public final static String SP_KEY_KLINE_FEEDBACK_OPEN = "sp_key_kline_feedback_open";

    public final static String SP_KEY_KLINE_DK_SETTING = "sp_key_kline_dk_setting";

    // 行情主标签分时，多指标配置的MACD线的点击状态
    public final static String SP_NAME_FENSHI_MACD = "sp_name_fenshi_macd";
    public final static String SP_KEY_FENSHI_MACD = "sp_key_fenshi_macd";

    public final static String SP_KEY_BID_SWITCH_SETTING = "sp_key_bid_switch_setting";

    /**
     * 是否首次显示过kbs的点线对应点可点击提示
     */
    public static final String SP_KEY_KBS_POINT_GUIDE_NEED_SHOW = "sp_key_kbs_point_guide_need_show";
    /**
     * 是否显示kbsPoint的开关
     */
    public static final String SP_KEY_KBS_POINT_SHOW_SWITCH = "sp_key_kbs_point_show_switch";
    //大单竞量分时小图是否展示
    public static final String SP_KEY_SHOW_DADANJINGLIANG = "sp_key_show_dadanjingliang";
    public final static String SP_KEY_DXJL_SETTING = "sp_key_dxjl_setting";//成交额分时图上展示买入和卖出的大买单
    public final static String SP_KEY_DXJL_SETTING_TOPMODE = "sp_key_dxjl_setting_topmode";//大单竞量视图在顶端布局
    public final static String SP_KEY_DXJL_SETTING_TOPMODEV2 = "sp_key_dxjl_setting_topmodev2";//大单竞量视图在底部叠加工具条布局
    public final static String SP_KEY_DXJL_SETTING_SHOW_IN_FIRSTPAGE = "sp_key_dxjl_setting_show_in_firstpage";//大单竞量视图在分时一级屏展示
    public final static String SP_KEY_DXJL_SETTING_ZHEDIE = "sp_key_dxjl_setting_zhedie";//大单竞量视图在分时一级屏中的折叠属性
    public final static String SP_KEY_DXJL_SHOW_DECLARE = "sp_key_dxjl_show_declare";//大单竞量成交额分时图上展示申报信息
    public final static String SP_KEY_DXJL_SHOW_SETTING_RED = "sp_key_dxjl_show_setting_red";//大单竞量设置提示红点
    public final static String SP_KEY_DXJL_SHOW_DETAIL = "sp_key_dxjl_show_detail";//分时买卖详情的大单竞量控制
    public final static String SP_KEY_DXJL_SHOW_DETAIL_RED = "sp_key_dxjl_show_detail_red";//分时买卖详情的大单竞量控制红点
    public final static String SP_KEY_DXJL_TAB_INDEX = "sp_key_dxjl_tab_index";//大单竞量五档盘口、成交额分时图、分时买卖详情的tab的index
    public final static String SP_KEY_DXJL_SELF_SHARED = "sp_key_dxjl_self_shared";//大单竞量的自定义shared界面

    // 虚拟价及竞价原始数据;
    public final static String SP_NAME_VIRTUAL_VOL = "sp_name_virtual_vol";
    public final static String SP_KEY_VIRTUAL_VOL = "sp_key_virtual_vol";

    public final static String SP_KEY_COMPOSITESTOCK_LASTTAB = "sp_key_compositestock_lasttab";

    /**
     * 红点tips
     */
    public final static String RED_TIP_KEY = "sp_key_red_tip_%s";
    /**
     * level2逐笔明细提示
     */
    public final static String LEVE2_ZHUBIMINGXI_TIP = "leve2_zhubimingxi_tip ";
    /**
     * 存储用户设置导航页的默认版本
     */
    public static final String SET_VERSION = "set_version";

    public final static String KLINE_DK_SETTING_YINDAO_TIP = "kline_dk_setting_yindao_tip";

    public final static String KLINE_DK_ZHIBIAO_TIP = "kline_dk_zhibiao_tip";

    public final static String KLINE_CJE_SETTING_YINDAO_TIP = "kline_cje_setting_yindao_tip";

    public final static String KLINE_ENE_SETTING_YINDAO_TIP = "kline_ene_setting_yindao_tip";

    public final static String KLINE_CMFB_FUNC_HELP_YINDAO_TIP = "kline_cmfb_func_help_yindao_tip";


    public final static String HANGQING_HIDE_REDDOT_NAVIBAR = "hangqing_hide_reddot_navibar";
    public final static String HANGQING_HIDE_REDDOT_GZQH = "hangqing_hide_reddot_gzqh";

    public static final String SHOW_AH_VERSION = "show_ah_version";
    public static final String AH_TIPS_SHOW = "ah_tips_show";
    /**
     * 存储港股通登陆提示的标记的键值
     */
    public static final String SHOW_GGT_LOGIN_TIP = "show_ggt_login_tip";
    /**
     * 存储港股AH提示的标记的键值
     */
    public static final String SHOW_HK_AH_TIPS = "show_hk_ah_tips";
    /**
     * 存储开通港美股提示的标记
     */
    public static final String SHOW_HK_TIPS = "show_hk_tips";

    public final static String SP_IS_FIRST_LOAD_TECH_NAME = "sp_is_first_load_tech_name";
    public final static String SP_FIRST_LOAD_TECH_KEY = "sp_first_load_tech_key";

    public final static String FLASH_TRADE_MMDL = "flash_trade_mmdl";
    public final static String IS_MORE_SHOWED = "is_more_showed";
    public final static String FLASH_TRADE_WD = "flash_trade_wd";
    public final static String LAST_WEITUO_LOGIN = "last_weituo_login";

    public final static String FLASH_TRADE_WD_CLICK = "flash_trade_wd_click";

    /**
     * 行情日志开关状态
     */
    public static final String SP_KEY_STATUS_SHOW_GG_LEVEL2 = "sp_key_status_show_gg_level2";//true时为显示股圈level2日志，false时关闭日志
    public static final String SP_KEY_STATUS_SHOW_GG_HK_REFRESH_TIP = "sp_key_status_show_gg_hk_refresh_tip";

    /**
     * 数据升级完成标识
     */
    public static final String SP_UPDATE_FRAME_DATA = "_sp_update_frame_data";
    public static final String SP_KEY_FRAMEID_COLLECTION = "sp_key_frameid_collection";

    /**
     * These four values begin with an underscore, which is part of the stored name, so a lookup
     * has to use the exact string including it.
     */
    public static final String HEXIN_TABLE_SP = "_sp_hexin_table";
    public static final String HEXIN_HANGQING_SP = "_sp_hexin_hangqing";
    public static final String REQUEST_TIME_SP = "_sp_request_time";
    public static final String SP_SYN_TIME_AFTER_AUTH_SUCCESS = "_sp_syn_time_after_auth_success";

    /**
     * 移动登录提示入口显示状态
     */
    public final static String SP_SHOW_YIDONG_STATE = "_sp_show_yidong_state";
    public final static String SP_KEY_YIDONG = "sp_key_yidong";

    /**
     * 大单金量设置点击入口显示状态
     */
    public final static String SHOW_DADANJINGLIANG_SP = "_sp_show_dadanjingliang";


    public final static String SP_BIND_ACCOUNT = "sp_bind_account";

    /**
     * 硬件信息存储表名
     */
    public final static String HARDWAREINFO_DAT = "hardwareinfo.dat";
    /**
     * 硬件信息,唯一值
     */
    public final static String SP_KEY_HARDWARE_UNIQUE = "sp_key_hardware_unique";
    /**
     * 硬件信息,mac
     */
    public final static String SP_KEY_HARDWARE_MAC = "sp_key_hardware_mac";
    /**
     * 硬件信息,imei
     */
    public final static String SP_KEY_HARDWARE_IMEI = "sp_key_hardware_imei";
    /**
     * 硬件信息,新的imei缓存key
     */
    public final static String SP_KEY_HARDWARE_IMEI_NEW = "sp_key_hardware_imei_new";
    /**
     * 硬件信息,通过手机插件反射获取的imei
     */
    public final static String SP_KEY_HARDWARE_IMEI_FROM_PLUGIN = "sp_key_hardware_imei_from_plugin";
    /**
     * 硬件信息,imsi
     */
    public final static String SP_KEY_HARDWARE_IMSI = "sp_key_hardware_imsi";
    /**
     * 硬件信息,iccid
     */
    public final static String SP_KEY_HARDWARE_ICCID = "sp_key_hardware_iccid";
    /**
     * 同步体验实盘账号
     */
    public final static String SP_GMGJY_ACCOUNT = "_sp_gmgjy_account";

    public final static String SP_MARQUEE_NOTICE = "sp_marquee_notice";
    /**
     * 大分笔数量级的设置
     */
    public final static String SP_KEY_DP_BID_SETTING = "sp_key_dp_bid_setting";
    /**
     * 大分笔入口开关状态
     */
    public final static String SP_KEY_DP_BID_ENTRANCE_SWITCH = "sp_key_dp_bid_entrance_switch";
    /**
     * 大分笔弹出上证指数层开关文件
     */
    public final static String SP_NAME_DP_BID = "sp_name_dp_bid";
    /**
     * 大分笔弹出上证指数层开关Key
     */
    public final static String SP_KEY_DP_BID_SHOW_FLOAT_TOAST = "sp_key_dp_bid_show_float_toast";
    /**
     * 用户信息实体
     */
    public final static String SP_USER_SET = "sp_user_set";
    public final static String SP_STATUS = "sp_status";
    public final static String LOG_OFF_ON_STATE_INFO = "log_off_on_state_info";

    public final static String SP_NAME_HQ_LIST = "sp_name_hq_list";
    public final static String SP_KEY_HQ_LIST = "sp_key_hq_list";
    public final static String HQ_GUIDE_PROGRESS = "hq_guide_progress";
    public final static String HQ_BID_GUIDE_PROGRESS = "hq_bid_guide_progress";

    // 历史撤单页面，登录后切换用户会接着切换之前用户的标记的缓存时间
    public final static String SP_NAME_WT_ORDER_MARK_CACHE_TIME = "sp_name_wt_order_mark_cache_time";
    /**
     * Only a prefix ending in an underscore, not a whole key; appending a suffix such as "u1"
     * gives "sp_key_wt_order_mark_cache_time_u1".
     */
    public final static String SP_KEY_WT_ORDER_MARK_CACHE_TIME_PREFIX = "sp_key_wt_order_mark_cache_time_";
    public final static String SP_NAME_QUOTE = "sp_name_quote";
    // 记录行情实时请求时的交易日期
    public final static String TRADEDATE_REQUEST_TIME = "tradedate_request_time";

    /**
     * 主页是否显示新概念提示
     */
    public static final String SP_KEY_SHOW_KCB_NEW = "sp_key_show_kcb_new";
    public static final String SP_KEY_SHOW_ETF_NEW = "sp_key_show_etf_new";
    public static final String SP_KEY_SHOW_LOF_NEW = "sp_key_show_lof_new";
    public static final String SP_KEY_SHOW_REITS_NEW = "sp_key_show_reits_new";
    public static final String SP_KEY_SHOW_BZAG_NEW = "sp_key_show_bzag_new";
    public static final String SP_KEY_SHOW_BJS_NEW = "sp_key_show_bjs_new";
    public static final String SP_KEY_SHOW_BZZQ_NEW = "sp_key_show_bzzq_new";
    public static final String SP_KEY_SHOW_KZZ_NEW = "sp_key_show_kzz_new";
    /**
     * 主页是否显示 退市整理 new标签
     */
    public static final String SP_KEY_SHOW_DELISTING_CONVERTIBLE_BOND_NEW = "sp_key_show_delisting_convertible_bond_new";

    /**
     * 五档盘口五逐笔切换
     */
    public static final String SP_KEY_SWITCH_BSPOINT = "sp_key_switch_bspoint";
    public static final String SP_KEY_FLAG_BSPOINT = "sp_key_flag_bspoint";
    public static final String SP_KEY_TIMES_BSPOINT = "sp_key_times_bspoint";

    /**
     * 图形颜色配置文件名
     */
    public static final String SP_KLINE_TECH_SETTING = "sp_kline_tech_setting";
    public static final String SP_KLINE_TECH_SETTING2 = "sp_kline_tech_setting2";
    /**
     * 通用,根据属性标记是否使用默认配置
     */
    public static final String SP_TECH_SETTING = "sp_tech_setting";
    /**
     * 分时图形配置文件名
     */
    public static final String SP_FENSHI_TECH_SETTING = "sp_fenshi_tech_setting";
    /**
     * cbond分时是否叠加沪深成分指数或者叠加深成指（如果存在）
     */
    public static final String SP_KEY_CBOND_FENSHIOVERLAP_SETTING = "sp_key_cbond_fenshioverlap_setting";
    public static final String SP_KEY_CONTRIBUTION_LAST_LABLE = "sp_key_contribution_last_lable";
    /**
     * 是否关闭过说明提示
     */
    public static final String SP_KEY_CONTRIBUTION_EXPLAIN_CLOSE = "sp_key_contribution_explain_close";
    /**
     * cbond分时叠加配置文件名（如果存在）
     */
    public static final String SP_CBOND_FENSHIOVERLAP_SETTING = "sp_cbond_fenshioverlap_setting";
    /**
     * 日K/周K/月K周期设置;
     */
    public static final String SP_KGAP_SETTING = "sp_kgap_setting";
    /**
     * 日K/周K/月K周期设置key;
     */
    public static final String SP_KEY_KGAP_SETTING = "sp_key_kgap_setting";
    /**
     * 成本线开关
     */
    public static final String SP_COSTLINE_SETTING = "sp_costline_setting";
    /**
     * 成本线显示个数
     */
    public static final String SP_COSTLINE_DISPLAY_COUNT = "sp_costline_display_count";
    /**
     * 用于判断是否显示第一次使用成本线引导页
     */
    public static final String SP_COSTLINE_GUIDE_DISPLAY = "sp_costline_guide_display";
    public static final String SP_TECH_COSTLINE_STATE = "sp_tech_costline_state";
    public static final String SP_KEY_KLINE_SHOW_TIME = "sp_key_kline_show_time";

    public static final String SP_TECH_BSPOINT = "sp_tech_bspoint";
    public static final String SP_TECH_KBS_POINT = "sp_tech_kbs_point";

    public final static String SP_NAME_BID_SWITCH_STATU = "sp_name_bid_switch_statu";
    public final static String SP_NAME_CUSTOM_SELF_STOCK = "_sp_name_custom_self_stock";

    /**
     * Its value "sp_key_user_sid" differs from SP_USER_SID's "sp_user_sid", so the two constants
     * address separate entries even within one file.
     */
    public static final String SP_KEY_USER_SID = "sp_key_user_sid";
    public static final String SP_IS_CHANGE_FROM_HFQ = "sp_is_change_from_hfq";
    public final static String SP_HFQ_DIALOG = "sp_hfq_dialog";

    /**
     * The value ends in "_count", which the constant name lacks; search stored data by the value,
     * not the name.
     */
    public static final String KLINE_DISCLOSURE_GUIDE_SHOWN = "sp_key_kline_disclosure_guide_shown_count";
    public final static String SP_KEY_KLINE_DISCLOSURE = "sp_key_kline_disclosure";
    public final static String SP_NAME_KLINE_DISCLOSURE = "sp_name_kline_disclosure";

    public final static String SP_KEY_HUSHEN_SWITCH = "sp_key_hushen_switch";
    public final static String SP_NAME_HUSHEN_SWITCH = "sp_name_hushen_switch";
    public static final String SP_NAME_HUSHEN_MODULE_EXPAND = "sp_name_hushen_module_expand";

    /**
     * 大盘入口区域模块Ranking状态
     */
    public static final String SP_NAME_HUSHEN_MODULE_RANKING = "sp_name_hushen_module_ranking";
    /**
     * Same string as SP_NAME_HUSHEN_MODULE_EXPAND, so both constants name the same preferences
     * file and give the same result in any helper call.
     */
    public static final String SP_NAME_HUSHEN_MODULE_EXPAND_2 = "sp_name_hushen_module_expand";

    /**
     * 大盘入口区域模块Ranking - concept 选择板块 状态
     */
    public static final String SP_NAME_HUSHEN_MODULE_RANKING_CONCEPT_TIME = "sp_name_hushen_module_ranking_concept_time";

    public final static String SP_NAME_STOCK_MAPPING = "sp_name_stock_mapping";
    public final static String SP_KEY_STOCK_MAPPING_REQUEST_TIME = "sp_key_stock_mapping_request_time";

    public final static String LOGIN_RECORD_STATE_SP = "_sp_login_record_state";

    public static final String SP_KEY_HKUS_FEEDBACK_STATUS = "sp_key_hkus_feedback_status";
    public static final String SP_KEY_HKUS_RT_CRJ_STATUS = "sp_key_hkus_rt_crj_status";

    public static final String SYN_PRODUCT_BUY_REQUEST = "syn_product_buy_request";

    public static final String SP_NAME_GEGUBILLBOARD = "sp_name_gegubillboard";
    public static final String SP_KEY_GEGUBILLBOARD = "sp_key_gegubillboard";

    public static final String SP_NAME_SQJZ = "sp_name_sqjz";
    public static final String SP_KEY_SQJZ = "sp_key_sqjz";
    public static final String SP_KEY_FENSHI_HEADLINE_STOCK_LINK_GUIDE = "sp_key_fenshi_headline_stock_link_guide";

    /**
     * 进入行情搜索页的搜索键盘类型中的最后一个类型
     */
    public static final String SP_KEY_LAST_STOCK_SEARCH_KEYBOARD_TYPE = "sp_key_last_stock_search_keyboard_type";
    public static final String SP_KEY_SEARCH_SOFT_KEY_BOARD_TYPE2 = "sp_key_search_soft_key_board_type2";
    /**
     * 存储用户是否选择了行情搜索页的系统键盘
     */
    public static final String SP_KEY_SEARCH_IS_SYSTEM_KEYBOARD = "sp_key_search_is_system_keyboard";
    public static final String SP_KEY_SEARCH_KEY_BOARD_TYPE = "sp_key_search_key_board_type";

    public static final String SP_KEY_LAND_CURVE_GUIDE_SHOWN_COUNTS = "sp_key_land_curve_guide_shown_counts";
    public final static String SP_NAME_LAND_CURVE_GUIDE = "sp_name_land_curve_guide";

    /**
     * The value starts with "sp_wap" rather than "sp_key_wap", so it does not follow the constant
     * name.
     */
    public static final String SP_KEY_WAP_CONNECTIVITY_FLAG = "sp_wap_connectivity_flag";

    public static final String SP_KEY_MYORDERLIST_TJD_CLICKED = "sp_key_myorderlist_tjd_clicked";
    public static final String SP_KEY_FENGSHI_TJD_CLICKED = "sp_key_fengshi_tjd_clicked";
    public static final String SP_KEY_LAND_CURVE_PAGE_TECH_LIST = "sp_key_land_curve_page_tech_list";
    public final static String SP_NAME_LAND_CURVE_PAGE_LIST = "sp_name_land_curve_page_list";
    public static final String SP_KEY_LAND_CURVE_PAGE_STOCK_LIST = "sp_key_land_curve_page_stock_list";
    public static final String ADD_INDEX_STOCK_CODE = "add_index_stock_code";
    public static final String SP_KEY_LAND_FENSHI = "sp_key_land_fenshi";
    public static final String SP_KEY_LAND_KLINE = "sp_key_land_kline";
    public static final String SP_KEY_JETON_BTN_CLICKED = "sp_key_jeton_btn_clicked";
    public static final String SP_KEY_LAND_JETON_TEACH_GUIDE = "sp_key_land_jeton_teach_guide";
    public static final String SP_JETON_SWITCH_GUIDE = "sp_jeton_switch_guide";
    public static final String SP_LAND_JETON_TEACH_GUIDE = "sp_land_jeton_teach_guide";
    public static final String SP_LAND_JETON_PARAMS = "sp_land_jeton_params";
    public static final String SP_HANGQING_QI = "sp_hangqing_qi";

    /**
     * 显示走势推送开关引导
     */
    public static final String SP_SHOW_CURVECOVER_FORGUIDE = "sp_show_curvecover_forguide";
    /**
     * 设置走势推送
     */
    public static final String SP_KEY_CURVECOVER_TECH = "sp_key_curvecover_tech";
    public static final String HANGQING_MORE_CONFIG_SP = "_sp_config_hangqing_more";
    /**
     * The value reads "sp_name_new_kaiping_guide" although the constant name has no NAME part;
     * SP_KEY_NEW_KAIPING_GUIDE below holds a different string.
     */
    public static final String SP_NEW_KAIPING_GUIDE = "sp_name_new_kaiping_guide";
    public static final String SP_KEY_NEW_KAIPING_GUIDE = "sp_key_new_kaiping_guide";
    /**
     * Differs from ADDTECHGUID_TIP by its leading "_sp_", so the two constants never address the
     * same entry.
     */
    public static final String SP_ADDTECHGUID_TIP = "_sp_addtechguid_tip";
    public static final String SP_KEY_SHOW_SELFCODE_SLIDINGMENU_GUIDE = "sp_key_show_selfcode_slidingmenu_guide";
    public static final String SP_KEY_SHOW_SELFCODE_SLIDINGMENU_EDIT_TIPS = "sp_key_show_selfcode_slidingmenu_edit_tips";
    public final static String SP_NAME_ETF_IOPV = "sp_name_etf_iopv";
    public final static String SP_KEY_ETF_IOPV = "sp_key_etf_iopv";
    public static final String SP_SELFSTOCK_XW_TIP = "_sp_selfstock_xw_tip";
    public static final String SP_SHOW_HQ_OTHER_NEW_LABEL = "sp_show_hq_other_new_label";

    public static final String SP_KEY_JETON_SWITCH_GUIDE = "sp_key_jeton_switch_guide";
    public static final String SP_KEY_NEW_CFQ_SETTING = "sp_key_new_cfq_setting";
    public static final String SP_FILE_GUIDE = "sp_file_guide";
    public static final String SP_NAME_GUIDE = "sp_name_guide";

    /**
     * FULL_SPEED_FLAG ("full_speed_flag") and SP_KEY_FULL_SPEED_STATUS near the top hold different
     * strings, so they read and write separate entries.
     */
    public static final String FULL_SPEED_FLAG = "full_speed_flag";

    public final static String SP_SELFSTOCK_CREATE_GROUP_TIP = "_sp_selfstock_create_group_tip";
    public static final String SP_KEY_SHOW_SELFCODE_CREATE_GROUP_GUIDE = "sp_key_show_selfcode_create_group_guide";;
    public final static String SP_KEY_CFQ_SETTING = "sp_key_cfq_setting";
    public final static String SP_CFQ_SETTING = "sp_cfq_setting";
    public final static String SP_KEY_AUTO_TEST_OPEN_STATE = "sp_key_auto_test_open_state";
    public final static String SP_NAME_AUTO_TEST_OPEN_STATE = "sp_name_auto_test_open_state";
    public static final String WT_ORDER_MARK_SP = "_sp_wt_order_mark";
    public static final String WT_ORDER_MARK_GUIDE_SP = "_sp_wt_order_mark_guide";
    public static final String SP_KEY_SHOW_AMOUNT = "sp_key_show_amount";
    /**
     * 用于标记第一次展示成交金额字段
     */
    public static final String SP_KEY_FIRST_SHOW_AMOUNT = "sp_key_first_show_amount";
    /**
     * This and the four constants after it are prefixes ending in "_"; each forms a full name only
     * after a suffix is appended, for example "sp_name_overlap_" + "x" gives "sp_name_overlap_x".
     */
    public static final String SP_NAME_OVERLAP_PREFIX = "sp_name_overlap_";
    public static final String SP_KEY_OVERLAP_FENSHI_PREFIX = "sp_key_overlap_fenshi_";
    public static final String SP_KEY_OVERLAP_KLINE_PREFIX = "sp_key_overlap_kline_";
    public static final String SP_KEY_CUSTOM_OVERLAP_FENSHI_PREFIX = "sp_key_custom_overlap_fenshi_";
    public static final String SP_KEY_CUSTOM_OVERLAP_KLINE_PREFIX = "sp_key_custom_overlap_kline_";
    public final static String SP_NAME_EDIT_ITS_GROUP_IS_TIP_SHOW = "sp_name_edit_its_group_is_tip_show";
    public final static String SP_KEY_EDIT_ITS_GROUP_IS_TIP_SHOW = "sp_key_edit_its_group_is_tip_show";
    /**
     * The value carries "sp_key_" although the constant name has no KEY part.
     */
    public static final String SP_SHOW_SELFCODE_GUIDE = "sp_key_show_selfcode_guide";

    public final static String SP_NAME_WEITUO_STRENGTH = "sp_name_weituo_strength";
    /**自选股动态分组创建分组引导**/
    public static final String SP_KEY_SHOW_SELFCODE_DYNAMIC_GROUP_GUIDE = "sp_key_show_selfcode_dynamic_group_guide";;


    public final static String SP_KEY_WEITUO_STRENGTH = "sp_key_weituo_strength";
    public final static String SP_NAME_WEITUO_DISTRI = "sp_name_weituo_distri";//记录当前点击的交易类型
    public final static String SP_KEY_WEITUO_DISTRI = "sp_key_weituo_distri";//记录当前点击的交易类型

    public static final String BANKUAI_ORDER_BY_ID = "bankuai_order_by_id";
    public static final String SP_KEY_HANGQING_SECTION_STATUS = "sp_key_hangqing_section_status";
    public static final String SP_KEY_HANGQING_SECTION_DATA = "sp_key_hangqing_section_data";
    public static final String SP_NAME_FENSHI_TAB = "sp_name_fenshi_tab";
    public static final String SP_FENSHI_YUNYING = "sp_fenshi_yunying";
    public static final String SP_NAME_KCBZ_STOCKINFO = "sp_name_kcbz_stockinfo";
    public static final String SP_KEY_KCBZ_STOCKINFO = "sp_key_kcbz_stockinfo";
    public static final String SP_NAME_HANGQING_DATA = "sp_name_hangqing_data";
    public static final String SP_KEY_HANGQING_CBONDS = "sp_key_hangqing_cbonds";
    public static final String SP_KEY_HANGQING_CBONDS_T = "sp_key_hangqing_cbonds_t";
    public static final String SP_KEY_HANGQING_BONDSTOCKS = "sp_key_hangqing_bondstocks";
    public static final String SP_KEY_HANGQING_BONDSTOCKS_T = "sp_key_hangqing_bondstocks_t";
    public static final String SP_NAME_KLINE_CANDLE = "sp_name_kline_candle";
    public static final String SP_KEY_KLINE_CANDLE = "sp_key_kline_candle";
    public static final String SP_NAME_ZBWT_GUIDE = "sp_name_zbwt_guide";
    public static final String SP_KEY_ZBWT_GUIDE_STATUS = "sp_key_zbwt_guide_status";
    public static final String SP_NAME_L2PLUS = "sp_name_l2plus";
    public static final String SP_KEY_L2PLUS_OPEN_STATUS = "sp_key_l2plus_open_status";

    /**
     * Writes a string and commits on the calling thread; a null value makes SharedPreferences drop
     * the key, so a later getString returns null, just as for a key never set.
     */
    public static void saveString(Context context, String spName, String key, String value) {
        // A null Context skips the write without telling the caller that nothing was stored.
        if (context == null) {
            return;
        }
        // The file is found by name on each call; MODE_PRIVATE limits it to this app, and a read
        // must use the same spName or it will not see the value.
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        // commit() blocks until the change is written to storage and returns true or false; that
        // result is not passed back, since the method is void.
        edit.commit();
    }

    /**
     * Same flow as saveString, for an int; reading the key back through getLong or getString
     * throws ClassCastException, because SharedPreferences keeps the stored type.
     */
    public static void saveInt(Context context, String spName, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // putInt replaces whatever was stored under the key before, even a value of another type.
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Deletes one key from the named file; removing an absent key leaves the file unchanged, and
     * afterwards every getter returns its default for that key.
     */
    public static void removeValue(Context context, String spName, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        // Committed synchronously like the save helpers, so a read made after this returns already
        // sees the key gone.
        edit.commit();
    }

    /**
     * Pairs with getLong, which returns 0 both for a missing key and for a null Context, so
     * storing 0 here looks the same to a reader as never storing a value.
     */
    public static void saveLong(Context context, String spName, String key, long value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * Returns null in three cases: a null Context, a null key, or a key with no stored string.
     */
    public static String getString(Context context, String spName, String key) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // The key is checked here before the read; getInt and getBoolean do not check it and pass
        // the key on as given.
        if (sharedPreferences == null || key == null) {
            return null;
        }
        return sharedPreferences.getString(key, null);
    }

    /**
     * Uses a fixed default of 0 instead of one from the caller, so a time that was never saved
     * reads as 0, the same as after saveLong(..., 0).
     */
    public static long getLong(Context context, String spName, String key) {
        if (context == null) {
            return 0;
        }
        // A fresh lookup on each call; Android keeps one SharedPreferences instance per file name
        // in the process, so repeated calls reuse it.
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null || key == null) {
            return 0;
        }
        // Throws ClassCastException if the key holds a value stored by saveInt, because
        // SharedPreferences does not widen an int to a long.
        return sharedPreferences.getLong(key, 0);
    }


    /**
     * Writes a boolean under the same rules as the other save helpers: nothing happens on a null
     * Context, the file is private, and the commit is synchronous with its result dropped.
     */
    public static void saveBoolean(Context context, String spName, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }


    /**
     * Unlike getString and getLong, the default comes from the caller and is returned as given
     * when the Context is null or the key is absent; getInt(null, "f", "k", 5) returns 5.
     */
    public static int getInt(Context context, String spName, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return defValue;
        }
        // If the entry was saved with a different type, SharedPreferences throws
        // ClassCastException rather than returning defValue.
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * This overload and the other Context-free helpers below take the Context from Utils.e() and
     * forward to the matching Context version, so a null result there goes through the same null
     * handling.
     */
    public static void saveInt(String spName, String key, int value) {
        saveInt(Utils.e(), spName, key, value);
    }

    public static String getString(String spName, String key) {
        return getString(Utils.e(), spName, key);
    }

    public static void saveBoolean(String spName, String key, boolean value) {
        saveBoolean(Utils.e(), spName, key, value);
    }

    /**
     * Works like getInt for booleans: defValue comes back when the Context is null or the key has
     * no entry, so getBoolean(ctx, "f", "k", true) on an empty file returns true.
     */
    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return defValue;
        }
        // A non-boolean stored under this key makes SharedPreferences throw ClassCastException
        // instead of falling back to defValue.
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Forwards with the Context from Utils.e(); a null value removes the key, as in the Context
     * overload.
     */
    public static void saveString(String spName, String key, String value) {
        saveString(Utils.e(), spName, key, value);
    }

    public static void saveLong(String spName, String key, long value) {
        saveLong(Utils.e(), spName, key, value);
    }

    /**
     * Returns 0 when nothing is stored, and there is no parameter for another default.
     */
    public static long getLong(String spName, String key) {
        return getLong(Utils.e(), spName, key);
    }

    /**
     * defValue passes through unchanged to the Context version and is returned when the key is
     * absent.
     */
    public static int getInt(String spName, String key, int defValue) {
        return getInt(Utils.e(), spName, key, defValue);
    }

    public static boolean getBoolean(String spName, String key, boolean defValue) {
        return getBoolean(Utils.e(), spName, key, defValue);
    }

    /**
     * Same as saveInt with a Context.
     */
    public static void putInt(Context context, String spName, String key, int value) {
        // Adds nothing to saveInt, so the null-Context skip and the synchronous commit apply here
        // unchanged.
        saveInt(context, spName, key, value);
    }

    /**
     * Same as saveInt; the Context comes from Utils.e().
     */
    public static void putInt(String spName, String key, int value) {
        // Reaches the commit through saveInt(String, String, int) and then saveInt(Context, ...),
        // which does the null check and the write.
        saveInt(spName, key, value);
    }

    /**
     * Same as saveBoolean; the Context comes from Utils.e().
     */
    public static void putBoolean(String spName, String key, boolean value) {
        // Reaches the commit through saveBoolean(String, String, boolean) and then the Context
        // version, which does the null check and the write.
        saveBoolean(spName, key, value);
    }
}
