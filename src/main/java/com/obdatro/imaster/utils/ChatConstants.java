/*
 * Holds the shared keys and codes for chat data: namespaced string keys built by
 * getPrefixConstant, unprefixed storage and extension-field keys, integer message type codes,
 * notification tags, ordering modes, source codes and a page size. Every member is static, so
 * callers read the values without creating an instance. Each prefixed key is computed once, during
 * class initialization, and never changes afterwards.
 */
package com.obdatro.imaster.utils;

/**
 * 常量字段，保存及交互数据库等使用
 */
@SuppressWarnings("ALL")
public class ChatConstants {

    /**
     * This is a compile-time constant, so the getPrefixConstant calls in the field initializers
     * below already see it, even though those calls run during class initialization.
     */
    private static final String LEANMESSAGE_CONSTANTS_PREFIX = "com.avoscloud.leanchatlib.";

    /**
     * Builds a namespaced key by plain string concatenation, e.g. "member_id" becomes the prefix
     * followed by "member_id". A null name yields the prefix followed by the text "null".
     */
    public static String getPrefixConstant(String name) {
        return LEANMESSAGE_CONSTANTS_PREFIX + name;
    }

    public static final String MEMBER_ID = getPrefixConstant("member_id");
    public static final String CONVERSATION_ID = getPrefixConstant("conversation_id");

    public static final String IS_STK_WARN_TYPE = getPrefixConstant("is_stk_warn");

    /**
     * 数据库字段
     */
    public static final String CLIENT_ID = getPrefixConstant("client_id");

    /**
     * These storage field names are used as they are, without the prefix that CLIENT_ID above
     * carries.
     */
    public static final String OBJECT_ID = "objectId";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";



    public static final String ACTIVITY_TITLE = getPrefixConstant("activity_title");


    /**
     * 未知类型，不做处理，返回空
     */
    public static final int TYPE_UNKNOW_MSG = -10000;
    /**
     * 显示不跳转的已系统类型消息
     */
    public static final int TYPE_SYSTEM_MSG_NO_BG = 1;
    /**
     * 显示背景色且可跳转的系统类型消息
     */
    public static final int TYPE_SYSTEM_MSG_BG = 2;
    /**
     * Message type codes are plain ints. Every value in this class, including the -10000 unknown
     * marker, is distinct, so any of them can be told apart from the others.
     */
    public static final int TYPE_GO_WEB = 200;
    /**
     * 解散群聊
     */
    public static final int TYPE_MANAGER_DISSOLUTION_GROUP_MSG = 41;
    /**
     * 被踢消息
     */
    public static final int TYPE_BE_CUT_OFF_MSG = 61;
    /**
     * 非经纪人、好友，提示消息
     */
    public static final int TYPE_NOT_FRIEND_TIP_MSG = 1001;
    /**
     * 群聊成员删除
     */
    public static final int TYPE_CHAT_MEMBER_DELETE = 71;
    /**
     * 群聊新成员添加
     */
    public static final int TYPE_CHAT_MEMBER_ADD = 70;
    /**
     * 个股信息
     */
    public static final int TYPE_STOCK_MSG = 100;
    /**
     * 组合信息
     */
    public static final int TYPE_PORTFOLIO_MSG = 101;
    /**
     * 佣金宝
     */
    public static final int TYPE_COMMISION_MSG = 102;
    /**
     * 调仓
     */
    public static final int TYPE_PORTFOLIO_CHANG_MSG = 103;
    /**
     * 研报
     */
    public static final int TYPE_RESEARCH_REPORT_MSG = 104;
    /**
     * 我的提示信息
     */
    public static final int TYPE_MYTIP_SYSTEM_MSG = 105;
    /**
     * 分享研报
     */
    public static final int TYPE_SHARE_REPORT_MSG = 106;
    /**
     * 分享网页
     */
    public static final int TYPE_SHARE_WEB_MSG = 107;
    /**
     * Q&A
     */
    public static final int TYPE_QA_MSG = 108;
    /**
     * 经纪人名片
     */
    public static final int TYPE_BROKER_CARD_MSG = 109;
    /**
     * 投资快报
     */
    public static final int TYPE_INVEST_NEWS = 114;
    /**
     * 个股提醒（股票价格预警）
     */
    public static final int TYPE_STK_WARN = 113;
    /**
     * 扩展信息
     */
    public static final String EX_MSG_TITLE = "title";
    /**
     * Extension field keys are plain strings with no prefix, unlike the namespaced keys built by
     * getPrefixConstant.
     */
    public static final String EX_MSG_CONTENT = "content";
    public static final String EX_MSG_URL = "url";
    public static final String EX_MSG_URL_TEXT = "url_text";
    public static final String EX_MSG_IMG_URL = "imgUrl";
    public static final String EX_MSG_ACTION = "action";
    public static final String EX_MSG_NATIVE_ACTION = "native_action";
    public static final String EX_MSG_SHARE_TITLE = "sharetitle";
    public static final String EX_MSG_NEED_SHARE = "needshare";
    public static final String EX_MSG_SHARE_CONTENT = "sharecontent";
    public static final String EX_MSG_STK_NAME = "stkName";
    public static final String EX_MSG_STK_MARKET = "stkMarket";
    public static final String EX_MSG_STK_CODE = "stkCode";
    public static final String EX_MSG_STK_TYPE = "stkType";
    /**
     * Holds the same "imgUrl" key as EX_MSG_IMG_URL, so both constants address a single entry in
     * any map keyed by them.
     */
    public static final String EX_MSG_PORTFOLIO_URL = "imgUrl";
    public static final String EX_MSG_ICON_URL = "iconUrl";
    public static final String EX_MSG_INVEST_TYPE = "kind";
    public static final String EX_MSG_PORTFOLIO_NAME = "portfolioName";
    public static final String EX_MSG_PORTFOLIO_ID = "portfolioId";
    public static final String EX_MSG_PORTFOLIO_SHARE_TYPE = "shareType";
    public static final String EX_MSG_PORTFOLIO_PROFIT = "profit";
    public static final String EX_MSG_COMMISION_ID = "id";
    /**
     * 股票列表信息
     */
    public static final String EX_MSG_STKS = "stocks";
    public static final String EX_MSG_TYPE = "type";

    /**
     * Notification tags go through the same prefix as the other namespaced constants.
     */
    public static final String NOTOFICATION_TAG = getPrefixConstant("notification_tag");
    public static final String NOTIFICATION_SINGLE_CHAT = getPrefixConstant("notification_single_chat");
    public static final String NOTIFICATION_GROUP_CHAT = getPrefixConstant("notification_group_chat");
    public static final String NOTIFICATION_SYSTEM = getPrefixConstant("notification_system_chat");
    public static final String NOTIFICATION_STOCK_DETAIL = getPrefixConstant("notification_stock_detail_chat");

    /**
     * 对话加载时间排序依据
     */
    public static final int ORDER_DISTANCE = 0;
    public static final int ORDER_UPDATED_AT = 1; //最近对话时间排序

    /**
     * 来源
     */
    public static final int FROM_PORTFOLIO_CREATE = 1;  //创建组合
    /**
     * Source codes 1 to 9 are consecutive. The two portfolio kinds below start a separate range at
     * 20 and do not overlap them.
     */
    public static final int FROM_PORTFOLIO_CHANGE = 2;  //组合调仓
    public static final int FROM_PORTFOLIO_DETAIL = 3;  //组合详情
    public static final int FROM_PORTFOLIO_OTHERS = 4;  //组合列表
    public static final int FROM_REPORT_SHARE = 5;
    public static final int FROM_FROWARD = 6;
    public static final int FROM_GROUP_QRCODE = 7;
    public static final int FROM_WEB_SHARE = 8;
    public static final int FROM_INVEST_NEWS = 9;
    public static final int FROM_PORTFOLIO_NORMAL = 20;  //普通组合

    public static final int FROM_PORTFOLIO_INVESTMENT = 21;  //投投投投组合

    public static final int PAGE_SIZE = 10;

}
