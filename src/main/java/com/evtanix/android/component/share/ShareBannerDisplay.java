package com.evtanix.android.component.share;

/**
 * 标题设置
 */
public interface ShareBannerDisplay {
    /**
     * banner top
     */
    public static final int bannerTop = 0;
    /**
     * banner bottom
     */
    public static final int bannerBottom = 1;
    /**
     * banner left
     */
    public static final int bannerLeft = 2;
    /**
     * banner right
     */
    public static final int bannerRight = 3;

    /**
     * 显示banner信息
     * 
     * @param gravity
     *            banner部署位置
     * @param title
     *            标题信息
     * @param about
     *            具体信息
     * @param linkUrl
     *            连接地址
     */
    void displayBanner(int gravity, String title, String about, String linkUrl);
}
