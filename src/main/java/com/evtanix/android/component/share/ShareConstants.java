/*
 * Holds fixed values for the share component as static fields with no methods: share-type ids,
 * operation and callback flags, request and result codes in the 900 range, storage keys, tag
 * strings and resource-name formats. Each format holds one %s slot, so
 * String.format(wechatFriendShareFormat, "x") gives "share_friend_x". The format strings and the
 * style and mode ints are not final, so they are not compile-time constants: they cannot be switch
 * case labels, and an assignment anywhere changes them for every reader.
 */
package com.evtanix.android.component.share;

/**
 * Declares no constructor, so the implicit public one exists, but every field is static and an
 * instance carries no state.
 */
public class ShareConstants {
    /**
     * Share-type ids run 1 to 5: shareTypeWechatFriend 1, shareTypeWechatMoments 2, shareTypeQq 3,
     * shareTypeQzone 4 and shareTypeSina 5. They are spread through the class between other
     * groups, so check every group before picking a new value.
     */
    public static final int shareTypeWechatFriend = 1;

    public static final int shareAppId = 553779201;

    public static final int shareTypeWechatMoments = 2;

    /**
     * shareFlagOne and shareFlagTwo reuse 1 and 2, the same values as the first two share types.
     * One int cannot tell a callback flag from a share type without knowing which group it came
     * from.
     */
    public static final int shareFlagOne = 1;// 自选股更新的回调标志

    public static final int shareTypeQq = 3;

    public static final int shareFlagTwo = 2;// 资讯内容收藏的回调标志

    public static final int shareTypeQzone = 4;

    /**
     * sinaWeiboShareTokenKey, sinaWeiboLoginTokenKey and tencentLoginTokenKey are distinct
     * strings, so values stored under one key do not overwrite the others. Changing a key string
     * makes values saved under the old string unreachable through it.
     */
    public static final String sinaWeiboShareTokenKey = "sina_weibo_share_token";

    public static final int shareTypeSina = 5;// 分享新浪微博

    /**
     * 新浪微博第三方登录的token 保存的key
     */
    public static final String sinaWeiboLoginTokenKey = "sina_weibo_third_login_token";

    /**
     * 分享通知公告popMenu
     */
    public static final String commonShareTag = "share_common_yy";

    public static final String tencentLoginTokenKey = "tencent_third_login_token";

    /**
     * 分享资讯popMenu
     */
    public static final String newsShareTag = "share_zx";

    /**
     * Key paired with the operation values declared around it, from operationNone 0 through
     * operationFourth 4.
     */
    public static final String intentOperationKey = "INTENT_OPERATION";

    /**
     * announcementShareTag, newsShareTag and pkShareTag each equal "share" + underscoreSeparator +
     * the matching type code. For example, "share" + "_" + announcementType "gg" gives "share_gg",
     * so a type code and its tag should change together.
     */
    public static final String announcementShareTag = "share_gg";

    // 过主页跳转时传递的标志
    public static final int operationNone = 0;

    /**
     * webShareTag and commonShareTag have no matching type code among the type strings below.
     */
    public static final String webShareTag = "share_web";

    // 跳转至注册
    public static final int operationFirst = 1;

    public static final String pkShareTag = "share_pk";

    // 跳转至登录
    public static final int operationSecond = 2;

    /**
     * 资讯收藏
     */
    public static final String newsCollectAction = "zixun.shoucang";

    // 跳转至收藏
    public static final int operationThird = 3;

    /**
     * 资讯取消收藏
     */
    public static final String newsCancelCollectAction = "zixun.quxiaoshoucang";

    // 跳转至取消收藏
    public static final int operationFourth = 4;

    /**
     * 新浪微博跳转的广播
     */
    public static final String sinaCallbackAction = "sina_back";

    /**
     * 请求授权的error code
     */
    public static final int sinaShareRequestCode = 900;

    /**
     * 取消授权的 action
     */
    public static final String sinaAuthCancelAction = "sina_auth_cancel";

    /**
     * 请求授权的error code
     */
    public static final int sinaAuthRequestCode = 901;

    /**
     * 授权失败的action
     */
    public static final String sinaAuthFailAction = "sina_auth_fail";

    /**
     * 授权失败的error code
     */
    public static final int sinaAuthFailCode = 902;

    /**
     * 微信好友分享skin格式
     */
    public static String wechatFriendShareFormat = "share_friend_%s";

    /**
     * 分享消息发送的error code
     */
    public static final int sinaShareSendCode = 903;

    /**
     * 微信朋友圈分享格式
     */
    public static String wechatMomentsShareFormat = "share_friends_%s";

    /**
     * 分享取消的error code
     */
    public static final int sinaShareCancelCode = 904;

    /**
     * 新浪微博分享格式
     */
    public static String sinaShareFormat = "share_sina_%s";

    /**
     * 分享失败的error code
     */
    public static final int sinaShareFailCode = 905;

    /**
     * 分享取消skin
     */
    public static String shareCancelFormat = "share_cancel_%s";

    /**
     * 分享成功码
     */
    public static final int shareResultCode910 = 910;

    /**
     * 分享失败skin
     */
    public static String shareFailFormat = "share_fail_%s";

    /**
     * 分享失败码
     */
    public static final int shareResultCode911 = 911;

    /**
     * qq分享skin格式
     */
    public static String qqShareFormat = "share_qq_%s";

    /**
     * qq空间分享皮肤
     */
    public static String qqZoneShareFormat = "share_qqkj_%s";

    // qq、qzone
    /**
     * 分享调用返回
     */
    public static final int qqShareRequestCode = 912;

    /**
     * qq空间分享调用返回
     */
    public static final int qqZoneShareRequestCode = 913;
    /**
     * qq分享成功skin
     */
    public static String qqShareSuccess = "share_succ_qq";
    /**
     * qq分享成功返回码
     */
    public static final int qqShareSuccessCode = 915;

    /**
     * qzone分享成功skin
     */
    public static String qqZoneShareSuccess = "share_succ_qqkj";

    /**
     * qzone分享成功返回码
     */
    public static final int qqZoneShareSuccessCode = 916;
    /**
     * qq分享失败
     */
    public static String qqShareFail = "share_fail_qq";

    /**
     * qq分享失败返回码
     */
    public static final int qqShareFailCode = 917;
    /**
     * qzone分享失败
     */
    public static String qqZoneShareFail = "share_fail_qqkj";

    /**
     * sinaShareSuccessCode 920 and the Alt codes 921 to 923 form a second Sina set beside
     * sinaShareSendCode 903 through sinaShareFailCode 905. The sets do not overlap and all are
     * final, so both sets can be case labels in one switch.
     */
    public static final int sinaShareFailCodeAlt = 921;

    /**
     * 授权成功的error code
     */
    public static final int sinaShareSuccessCode = 920;

    /**
     * 授权取消的msg格式
     */
    public static String sinaShareCancelFormat = "share_sina_cancel_%s";

    /**
     * 授权取消的error code
     */
    public static final int sinaShareCancelCodeAlt = 922;

    /**
     * 授权成功的msg格式
     */
    public static String sinaShareSuccessFormat = "share_sina_succ_%s";

    /**
     * Pairs by name with sinaShareSendFormat, as 920 to 922 pair with the succ, fail and cancel
     * formats.
     */
    public static final int sinaShareSendCodeAlt = 923;

    /**
     * 授权失败的msg格式
     */
    public static String sinaShareFailFormat = "share_sina_fail_%s";

    /**
     * 发送的msg格式
     */
    public static String sinaShareSendFormat = "share_sina_send_%s";

    /**
     * 分享数据有误
     */
    public static final int shareDataErrorCode = 924;
    /**
     * 分享图片请求有问题，回退文字分享
     */
    public static String picRequestError = "share.req_pic_error";
    /**
     * 分享图片请求有问题返回码
     */
    public static final int picRequestErrorCode = 925;
    /**
     * 微信分享成功
     */
    public static final String wxShareSuccess = "share_succ_wx";

    /**
     * 第一种分享图片方式
     */
    public static final int shareWayOne = 1;
    /**
     * 微信分享失败的通知
     */
    public static final String wxShareFail = "share_fail_wx";
    /**
     * 第二种分享图片方式
     */
    public static final int shareWayTwo = 2;

    /**
     * 新浪微博  分享皮肤配置格式
     */
    public static String sinaWeiboShareFormat = "share_sina_wb_%s";
    /**
     * 第三种分享图片方式
     */
    public static final int shareWayThree = 3;

    /**
     * 新浪微博平台标识
     */
    public static final String weiboPlatformTag = "WB";
    /**
     * QQ平台标识
     */
    public static final String qqPlatformTag = "QQ";
    /**
     * 微信平台标识
     */
    public static final String wxPlatformTag = "WX";

    /**
     * 通知后台分享渠道标识
     */
    public static final String shareChannelOne = "1";

    /**
     * Channel ids are strings ("1" to "4", and "-99" in noShareChannel), so they must be compared
     * with equals rather than as numbers.
     */
    public static final String shareChannelTwo = "2";

    public static final String shareChannelThree = "3";

    /**
     * Show and share keys come in pairs for zyk, jrykb and stock. Each share key is its show key
     * with "show" replaced by "share", as in "pk_show_pic_stock" and "pk_share_pic_stock".
     */
    public static final String pkShowPicZyk = "pk_show_pic_zyk";

    public static final String pkShowPicJrykb = "pk_show_pic_jrykb";

    public static final String pkShowPicStock = "pk_show_pic_stock";

    public static final String pkSharePicZyk = "pk_share_pic_zyk";

    public static final String pkSharePicJrykb = "pk_share_pic_jrykb";

    public static final String pkSharePicStock = "pk_share_pic_stock";

    /**
     * 通知公告的业务分类
     */
    public static final String appTag10jqka = "10jqka";

    /**
     * 渠道参数4
     */
    public static final String shareChannelFour = "4";
    /**
     * 通知公告类型
     */
    public static final String announcementType = "gg";
    /**
     * 无分享渠道
     */
    public static final String noShareChannel = "-99";
    /**
     * 资讯类型
     */
    public static final String newsType = "zx";
    /**
     * pk类型
     */
    public static final String pkType = "pk";

    /**
     * Unlike announcementType, newsType and pkType, this type string has no share tag built from
     * it in this class.
     */
    public static final String assetListType = "zichanliebiao";
    /**
     * 通用浏览器
     */
    public static final String commonBrowserType = "commonBrowser";

    /**
     * 直线图skin
     */
    public static int shareStyleOne = 1;
    /**
     * 直线图标识
     */
    public static final String dxjlTag = "dxjl";
    /**
     * k线图skin
     */
    public static int shareStyleTwo = 2;
    /**
     * k线图标识
     */
    public static final String jtbjTag = "jtbj";
    /**
     * pk图skin
     */
    public static int shareStyleThree = 3;
    /**
     * skin连接前缀
     */
    public static final String underscoreSeparator = "_";
    /**
     * 取资讯id的第二槽位
     */
    public static int shareModeOne = 1;
    /**
     * 最新价前缀*/
    public static final String tooltipLabelOne = "最新价  ";
    /**
     * 取资讯id的第三槽位
     */
    public static int shareModeTwo = 2;
    /**
     * 涨跌额前缀*/
    public static final String tooltipLabelTwo = "\n涨跌额  ";
    /**
     * 取资讯id的第四槽位
     */
    public static int shareModeThree = 3;
    /**
     * 涨跌幅度前缀*/
    public static final String tooltipLabelThree = "\n涨跌幅  ";
}
