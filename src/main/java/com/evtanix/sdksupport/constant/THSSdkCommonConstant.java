/*
 * Holds the SDK's shared constants: route strings for the trading module, bundle keys for login
 * and results, event names, and integer codes for login kinds, stack slots and target features.
 * The static block fills ROUTER_JIAOYI_MAP with each route constant as key and its interaction
 * code as value, inserting in the same order as ROUTER_JIAOYI. The list, the named route constants
 * and the map therefore hold the same 18 strings in matching order. Because each literal is
 * written twice, a route added or renamed must be changed in the list, its constant and the static
 * block together.
 */
package com.evtanix.sdksupport.constant;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @des sdk 公共常量
 */

public class THSSdkCommonConstant {

    // 委托模块支持的路由
    public static final List<String> ROUTER_JIAOYI = Arrays.asList(
            "jiaoyi_sypz", "jiaoyi_gzb", "jiaoyi_cwjj", "jiaoyi_jcsc", "jiaoyi_tggd", "jiaoyi_gdlc",
            "jiaoyi_syfx", "jiaoyi_ywbl", "jiaoyi_tjd", "jiaoyi_rzrq_yyrq", "jiaoyi_rzrq_tjd", "jiaoyi_yzzz",
            "jiaoyi_rzrq_yzzz", "jiaoyi_rzrq_hyzq_sq", "jiaoyi_lcsc", "jiaoyi_old_entrance", "jiaoyi_old_entrance_credit", "jiaoyi_rzrq_syfx"
    );

    // 委托模块支持的路由,key:支持的路由,value:路由对应的功能界面
    public static final LinkedHashMap<String, Integer> ROUTER_JIAOYI_MAP = new LinkedHashMap<>();

    // 投顾路由
    public static final String ROUTER_JIAOYI_SYPZ = "jiaoyi_sypz";
    /**
     * The map is keyed by these constants, not by the list, so the list and the map's key set
     * agree only while each literal here matches its copy in ROUTER_JIAOYI.
     */
    public static final String ROUTER_JIAOYI_GZB = "jiaoyi_gzb";
    public static final String ROUTER_JIAOYI_CWJJ = "jiaoyi_cwjj";
    public static final String ROUTER_JIAOYI_JCSC = "jiaoyi_jcsc";
    public static final String ROUTER_JIAOYI_TGGD = "jiaoyi_tggd";
    public static final String ROUTER_JIAOYI_GDLC = "jiaoyi_gdlc";
    public static final String ROUTER_JIAOYI_SYFX = "jiaoyi_syfx";
    public static final String ROUTER_JIAOYI_YWBL = "jiaoyi_ywbl";
    // 普通委托路由
    public static final String ROUTER_JIAOYI_TJD = "jiaoyi_tjd";
    // 融资融券路由
    public static final String ROUTER_JIAOYI_RZRQ_YYRQ = "jiaoyi_rzrq_yyrq";
    /**
     * The rzrq_ routes get codes of their own: jiaoyi_rzrq_tjd maps to 32, while jiaoyi_tjd maps
     * to 7.
     */
    public static final String ROUTER_JIAOYI_RZRQ_TJD = "jiaoyi_rzrq_tjd";
    public static final String ROUTER_JIAOYI_RZRQ_HYZQ_SQ = "jiaoyi_rzrq_hyzq_sq";
    public static final String ROUTER_JIAOYI_YZZZ = "jiaoyi_yzzz";
    public static final String ROUTER_JIAOYI_RZRQ_YZZZ = "jiaoyi_rzrq_yzzz";
    // 理财超市
    public static final String ROUTER_JIAOYI_LCSC = "jiaoyi_lcsc";
    // 老交易入口
    public static final String ROUTER_JIAOYI_OLD_ENTRANCE = "jiaoyi_old_entrance";
    /**
     * The two old-entrance routes map to adjacent hex codes: 0x25 (37) for the plain route and
     * 0x26 (38) for this credit route.
     */
    public static final String ROUTER_JIAOYI_OLD_ENTRANCE_CREDIT = "jiaoyi_old_entrance_credit";
    /**
     * Maps to 0x28 (40), while the plain jiaoyi_syfx maps to 21.
     */
    public static final String ROUTER_JIAOYI_RZRQ_SYFX = "jiaoyi_rzrq_syfx";

    // 登录类型 0.普通交易 1.融资融券 2.期权
    public static final int LOGIN_TYPE_NORMAL = 0x00;
    /**
     * These three login types take the same values 0 to 2 as YYB_TYPE_NORMAL, YYB_TYPE_RZRQ and
     * YYB_TYPE_QIQUAN. Each fast-trade YYB type is its base value plus 3; for example
     * YYB_TYPE_RZRQ_FAST_TRADE is 1 + 3 = 4. THSAccountType numbers the same trade kinds as the
     * strings "1" to "3", so the two schemes are offset by one.
     */
    public static final int LOGIN_TYPE_RZRQ = 0x01;
    public static final int LOGIN_TYPE_QIQUAN = 0x02;

    // 登录方式及GM证书申请方式
    public static final String KEY_DYNAMIC_PWD = "dynamic_pwd";               // 动态密码登录
    public static final String KEY_COMMON_PWD = "common_pwd";                 // 普通密码登录
    public static final String KEY_AUTO_APPLY = "auto_apply";                 // GM证书自动申请
    public static final String KEY_GM_CERT_IS_SYSTEM_PIN = "gm_cert_is_system_pin";
    /**
     * The GM apply modes start at 1, so an int left at 0 matches none of them.
     */
    public static final int GM_NOT_APPLY = 1;
    public static final int GM_APPLY_USER = 2;
    public static final int GM_APPLY_DEFAULT = 3;
    // GM证书登录
    public static final String KEY_USE_GM = "use_gm";                          // 是否使用国密
    public static final String KEY_GM_LOGIN_ACCOUNT_INFO = "gm_login_account_info";
    public static final String KEY_GM_CERT_OPERATION = "gm_cert_operation";
    // 登录结果
    public static final String KEY_LOGIN_ERROR = "login_error";               // 错误信息
    public static final String KEY_REAL_PHONE = "real_phone";                 // 投顾实名认证号码
    public static final String KEY_MOBILE_PHONE = "mobile_phone";             // 手机号
    public static final String KEY_LOGIN_CANCEL = "login_cancel";             // 取消登录
    public static final String KEY_ACCOUNT = "account";                       // 账号
    /**
     * The trade password is stored under "acct_pwd", which differs from KEY_PASSWORD's "password",
     * so the two keys address separate entries.
     */
    public static final String KEY_LOGIN_PASSWORD = "acct_pwd";               // 交易密码
    public static final String KEY_PASSWORD = "password";                     // 密码
    // 添加账户
    public static final String KEY_LOGIN_ACCOUNT_TYPE = "acct_type";
    /**
     * The add-account keys use an acct_ prefix. KEY_LOGIN_ACCOUNT_TYPE is "acct_type", while the
     * logout key KEY_ACCOUNT_TYPE is the bare "type".
     */
    public static final String KEY_LOGIN_ACCOUNT_INDEX = "acct_index";
    public static final String KEY_LOGIN_ACCOUNT = "acct_value";
    public static final String KEY_LOGIN_PIN_CODE = "login_pin_code";         // GM证书登录时，对应证书的口令验证
    // 注销登录信息
    public static final String KEY_ACCOUNT_TYPE = "type";
    // 关联账户
    public static final String KEY_CUSTOM_ID = "custom_id";
    // 路由跳转
    public static final String KEY_JUMP_URL = "jump_url";

    // 交易模块后台返回结果
    public static final String PARAM_KEY_IS_DEBT = "isDebtType";// 传递是否是可转债

    /**
     * The index values are strings and must be compared by content, not as ints. INVALID_ID is the
     * int counterpart of INVALID_INDEX; both carry -1.
     */
    public static final String DEBT_INDEX = "1";
    public static final String STOCK_INDEX = "0";
    public static final String INVALID_INDEX = "-1";
    public static final int INVALID_ID = -1;

    /**
     * Both frame codes are negative and distinct: -2 for a separate page and -1 for no container.
     */
    public static final int DES_FRAME_OUTSIDE = -2;  // 独立页面
    public static final int DES_FRAME_NONE = -1;    //无容器
    public static final String SDK_BUNDLE_STOCK_INFO = "stockInfo";

    // SDK埋点交易事件
    public static final String EVENT_TYPE_LOGIN = "EVENT_LOGIN";
    /**
     * Event names are plain uppercase strings with an EVENT_ prefix, and each constant's value
     * equals its own text.
     */
    public static final String EVENT_TYPE_LOGOUT = "EVENT_LOGOUT";
    public static final String EVENT_TYPE_JUMP_THIRD = "EVENT_JUMP_THIRD";
    // 开户
    public static final String EVENT_OPEN_ACCOUNT = "EVENT_OPEN_ACCOUNT";
    // 找回账号
    public static final String EVENT_FIND_ACCOUNT = "EVENT_FIND_ACCOUNT";
    // 找回密码
    public static final String EVENT_FIND_PASSWORD = "EVENT_FIND_PASSWORD";
    // 同意隐私政策
    public static final String EVENT_AGREE_PRIVACY_POLICY = "EVENT_AGREE_PRIVACY_POLICY";
    // 不同意隐私政策
    public static final String EVENT_DISAGREE_PRIVACY_POLICY = "EVENT_DISAGREE_PRIVACY_POLICY";

    // 交易主Activity分栈
    public static final int HANGQING_STACK_INDEX = 0x01;
    /**
     * Stack indexes start at 1, with 1 for quotes and 2 for trading.
     */
    public static final int TRADE_STACK_INDEX = 0x02;

    // 普通交易登录账号
    public static final int YYB_TYPE_NORMAL = 0x00;
    // 普通交易、快速交易切换进入
    public static final int YYB_TYPE_NORMAL_FAST_TRADE = 0x03;
    // 融资融券登录账号
    public static final int YYB_TYPE_RZRQ = 0x01;
    // 融资融券快速交易切换进入
    public static final int YYB_TYPE_RZRQ_FAST_TRADE = 0x04;
    // 期权登录账号
    public static final int YYB_TYPE_QIQUAN = 0x02;
    // 期权快速交易切换进入
    public static final int YYB_TYPE_QIQUAN_FAST_TRADE = 0x05;

    // 跳转到的功能
    public static final int INTERACTION_TYPE_GET_COMBINE_USER_INFO = 0;     // 跳转到获取投资系列账户信息
    public static final int INTERACTION_TYPE_GET_FUND_USER_INFO = 1;     // 跳转到获取基金系列账户信息
    public static final int INTERACTION_TYPE_FUND_CLICK = 2;     // 跳转到获取基金点击回调
    public static final int INTERACTION_TYPE_FUND_DELETE = 3;     // 删除联接数据回调
    public static final int INTERACTION_TYPE_FUND_TOP = 4;     // 置顶基金数据
    public static final int INTERACTION_TYPE_FUND_BOTTOM = 5;     // 设置默认基金数据
    public static final int INTERACTION_TYPE_FUND_DETAIL = 6;     // 跳转到基金详情页
    public static final int INTERACTION_TYPE_JUMP_WEB_CONDITION = 7;     // 弹出条件单交易
    /**
     * The value 32 sits out of order here. The hex codes below begin at 0x21, which is 33, so the
     * two runs do not overlap.
     */
    public static final int INTERACTION_TYPE_JUMP_WEB_CONDITION_RZRQ = 32;     // 弹出信用账户条件委托
    public static final int INTERACTION_TYPE_JUMP_WEB_FOCUS = 8;     // 弹出聚焦列表
    public static final int INTERACTION_TYPE_SELF_STOCK_ZIXUN = 9;     // 个股资讯点击自选股调用的接口
    public static final int INTERACTION_TYPE_SELF_STOCK_REMIND = 10;     // 自选股价格提醒功能
    public static final int INTERACTION_TYPE_SEARCH_STOCK = 11;     // 搜索绑定的股票列表
    public static final int INTERACTION_TYPE_JUMP_FUND = 12;     // 跳转到基金详情页
    public static final int INTERACTION_TYPE_JUMP_NEW_COMBINE = 13;     // 投顾个股详情内打开新版投资组合
    public static final int INTERACTION_TYPE_JUMP_SEARCH_COMBINE = 14;     // 个股详情内搜索投顾组合列表
    public static final int INTERACTION_TYPE_SYPZ = 15;     // 收益盼赚
    public static final int INTERACTION_TYPE_GZB = 16;     // 跟踪榜
    public static final int INTERACTION_TYPE_CWJJ = 17;     // 财务解读
    public static final int INTERACTION_TYPE_JCSC = 18;     // 交易绝策
    public static final int INTERACTION_TYPE_TGGD = 19;     // 投顾导读
    public static final int INTERACTION_TYPE_GDLC = 20;     // 股对量化
    public static final int INTERACTION_TYPE_SYFX = 21;     // 盈亏分析
    public static final int INTERACTION_TYPE_YWBL = 22;     // 业务办理
    public static final int INTERACTION_TYPE_YYRQ = 23;     // 预约入金
    public static final int INTERACTION_TYPE_NEEQ_XS = 24;     // 新三板限售股
    public static final int INTERACTION_TYPE_NEEQ_SX = 25;     // 新三板受限股份
    public static final int INTERACTION_TYPE_YZZZ = 26;     // 银证转账
    public static final int INTERACTION_TYPE_RZRQ_YZZZ = 27;     // 融资融券银证转账
    public static final int INTERACTION_TYPE_RZRQ_DBP = 28;     // 融资融券 担保品
    public static final int INTERACTION_TYPE_RZRQ_HYZQ_SQ = 29;     // 账户交收申请提前还券
    public static final int INTERACTION_TYPE_QUERY_TENDER_OFFER = 30;     // 要约收购查询
    public static final int INTERACTION_TYPE_QUERY_TENDER_OFFER_DETAIL = 31;     // 要约收购详情
    /**
     * From here the codes are written in hex, from 0x21 (33) to 0x28 (40). Together with the
     * decimal ones, the codes fill 0 to 40 with no gaps or repeats, so a new code must start at 41
     * or above.
     */
    public static final int INTERACTION_TYPE_JUMP_YYDX = 0x21; //消息预约唤醒路由
    public static final int INTERACTION_TYPE_JUMP_IPO_FUND_FREEZE = 0x22; // 跳转到申购款冻结解冻页面
    public static final int INTERACTION_TYPE_JUMP_COMBINE_DETAIL = 0x23; // 跳转到组合详情页
    public static final int INTERACTION_TYPE_JUMP_WT_LCSC = 0x24;// 跳转到委托页面理财超市
    public static final int INTERACTION_TYPE_JUMP_OLE_ENTRANCE = 0x25;// 跳转到老入口
    public static final int INTERACTION_TYPE_JUMP_OLE_ENTRANCE_XY = 0x26;// 跳转到老入口信用账户
    public static final int INTERACTION_TYPE_GET_FLASH_ORDER_STATUS = 0x27; //闪电下单开关状态
    /**
     * The static block maps ROUTER_JIAOYI_RZRQ_SYFX to this code.
     */
    public static final int INTERACTION_TYPE_JUMP_RZRQ_SYFX = 0x28;

    static {
        // Runs once, when the class is initialised. Insertion order fixes the LinkedHashMap's
        // iteration order, which here follows ROUTER_JIAOYI. Because put replaces the value for a
        // key that is already present, a repeated route would keep the later code and leave the
        // map with one entry fewer than the list.
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_SYPZ, INTERACTION_TYPE_SYPZ);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_GZB, INTERACTION_TYPE_GZB);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_CWJJ, INTERACTION_TYPE_CWJJ);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_JCSC, INTERACTION_TYPE_JCSC);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_TGGD, INTERACTION_TYPE_TGGD);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_GDLC, INTERACTION_TYPE_GDLC);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_SYFX, INTERACTION_TYPE_SYFX);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_YWBL, INTERACTION_TYPE_YWBL);
        // The tjd route has no code of its own name and reuses INTERACTION_TYPE_JUMP_WEB_CONDITION
        // (7). The rzrq variant two lines below uses 32.
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_TJD, INTERACTION_TYPE_JUMP_WEB_CONDITION);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_RZRQ_YYRQ, INTERACTION_TYPE_YYRQ);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_RZRQ_TJD, INTERACTION_TYPE_JUMP_WEB_CONDITION_RZRQ);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_YZZZ, INTERACTION_TYPE_YZZZ);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_RZRQ_YZZZ, INTERACTION_TYPE_RZRQ_YZZZ);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_RZRQ_HYZQ_SQ, INTERACTION_TYPE_RZRQ_HYZQ_SQ);
        // This route maps to 0x24 (36).
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_LCSC, INTERACTION_TYPE_JUMP_WT_LCSC);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_OLD_ENTRANCE, INTERACTION_TYPE_JUMP_OLE_ENTRANCE);
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_OLD_ENTRANCE_CREDIT, INTERACTION_TYPE_JUMP_OLE_ENTRANCE_XY);
        // This is the last of 18 puts, matching the 18 entries of ROUTER_JIAOYI. A route added to
        // the list needs a put here too.
        ROUTER_JIAOYI_MAP.put(ROUTER_JIAOYI_RZRQ_SYFX, INTERACTION_TYPE_JUMP_RZRQ_SYFX);
    }
}
