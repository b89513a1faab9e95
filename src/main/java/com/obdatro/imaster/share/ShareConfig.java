/*
 * Holds the WeChat app id and key used for sharing, and the app id used for WeChat payment.
 */
package com.obdatro.imaster.share;

public class ShareConfig {
    /**
     * 微信分享
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_KEY";

    /**
     * 微信支付
     */
    public static final String WECHAT_PAY_APP_ID = "YOUR_WECHAT_APP_ID";
}
