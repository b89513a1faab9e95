/*
 * A Serializable set of options for one browser page: title, URL, title-bar and close-button
 * behaviour, back handling, physical-key listening, extra request headers and right-button
 * settings. The static factories set the title and URL and then the optional display fields. Every
 * other field keeps its default unless it is set directly or through the setters at the end.
 */
package com.evtanix.android.component;

import com.evtanix.android.feedback.SourceCallBack;

import java.io.Serializable;
import java.util.Map;

public class CommonBrowserEnity implements Serializable {
    /**
     * A named value for fontZoom; the field itself defaults to null.
     */
    public static final String FONTZOOM_NO = "no";

    public String title;
    public String url;
    public String changeTitle;
    public String fontZoom = null;//字体缩放级别
    public boolean browserUseDefaultGoBack; //是否使用浏览器默认的返回处理
    public boolean hideTitleBar;//是否隐藏本地TitleBar
    public String alwayShowClose;//是否总是显示关闭
    /**
     * Stays -1, as selectPos does, unless the card factory sets it.
     */
    public int layoutId = -1;//所在版面id
    public int selectPos = -1;//在列表中的位置
    public boolean clearHistory;
    public SourceCallBack sourceCallBack;
    public boolean listenPhysicKey;//监听物理按键
    public boolean listenPhysicKeyWithNotTHSH5;//监听物理按键时是否区分网页来源
    public boolean isSupportGoBackOnLoad; //是否支持加载时立即处理goback动作

    // 附加到请求中的请求头
    public Map<String, String> headerMap;

    public String rightUrl;//右侧按钮点击跳转URL
    public String rightTitle;//右侧按钮标题
    public String cachePolicy;//缓存策略
    public String hideNaviBar;//是否隐藏导航栏

    /**
     * 创建CommonBrowserEnity
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url) {
        // The other title/url factories start from this one, which sets only title and url.
        CommonBrowserEnity entity = new CommonBrowserEnity();
        entity.title = title;
        entity.url = url;

        return entity;
    }

    /**
     * 创建CommonBrowserEnity
     *
     * @param cardid    url
     * @param layoutId  版面id
     * @param selectPos 列表中的位置
     * @return CommonBrowserEnity
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String cardid, int layoutId, int selectPos) {
        // The first argument is stored as url, and title stays null.
        CommonBrowserEnity entity = new CommonBrowserEnity();
        entity.url = cardid;
        entity.layoutId = layoutId;
        entity.selectPos = selectPos;
        return entity;
    }

    /**
     * 创建CommonBrowserEnity
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom) {
        // Delegates with a null changeTitle.
        return createCommonBrowserEnity(title, url, fontZoom, null);
    }

    /**
     * 创建CommonBrowserEnity
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom, String changeTitle) {
        CommonBrowserEnity commonBrowserEnity = createCommonBrowserEnity(title, url);
        commonBrowserEnity.fontZoom = fontZoom;
        commonBrowserEnity.changeTitle = changeTitle;
        return commonBrowserEnity;
    }

    /**
     * Same as the four-argument factory, and also sets browserUseDefaultGoBack.
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom, String changeTitle, boolean browserUseDefaultGoBack) {
        CommonBrowserEnity commonBrowserEnity = createCommonBrowserEnity(title, url);
        commonBrowserEnity.fontZoom = fontZoom;
        commonBrowserEnity.changeTitle = changeTitle;
        commonBrowserEnity.browserUseDefaultGoBack = browserUseDefaultGoBack;
        return commonBrowserEnity;
    }

    /**
     * Only title and url are printed, so entries that differ in other fields give the same string.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("title=").append(title).append(",url=").append(url);
        return builder.toString();
    }

    /**
     * 创建CommonBrowserEnity
     */
    public static CommonBrowserEnity createCommonBrowserEnity(String title, String url, String fontZoom, String changeTitle, String alwaysShowClose, boolean browserUseDefaultGoBack, boolean hideTitleBar) {
        // Sets the same fields as the five-argument factory plus alwayShowClose and hideTitleBar.
        CommonBrowserEnity commonBrowserEnity = createCommonBrowserEnity(title, url);
        commonBrowserEnity.fontZoom = fontZoom;
        commonBrowserEnity.changeTitle = changeTitle;
        commonBrowserEnity.browserUseDefaultGoBack = browserUseDefaultGoBack;
        commonBrowserEnity.alwayShowClose = alwaysShowClose;
        commonBrowserEnity.hideTitleBar = hideTitleBar;
        return commonBrowserEnity;
    }

    /**
     * Accessor pair for isSupportGoBackOnLoad; the field itself is also public.
     */
    public boolean isSupportGoBackOnLoad() {
        return isSupportGoBackOnLoad;
    }

    public void setSupportGoBackOnLoad(boolean supportGoBackOnLoad) {
        isSupportGoBackOnLoad = supportGoBackOnLoad;
    }

    public void setClearHistory(boolean clearHistory) {
        this.clearHistory = clearHistory;
    }

    public void setSourceCallBack(SourceCallBack sourceCallBack) {
        this.sourceCallBack = sourceCallBack;
    }
}
