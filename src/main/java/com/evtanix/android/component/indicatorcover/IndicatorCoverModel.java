/*
 * Plain data holder for an indicator cover: an id, a code, jump and day/night image URLs, a
 * webrsid, a title and a type string. It also carries static string keys that combine a screen
 * orientation with a page variant. Every field is public and most also have getters and setters,
 * so callers may use either route. No value is validated on the way in.
 */
package com.evtanix.android.component.indicatorcover;

public class IndicatorCoverModel {
    /**
     * These keys are public static but not final, so any caller can reassign them at runtime.
     */
    public static String verticalFenshi = "vertical_fenshi";//竖屏 分时页面
    public static String landscapeFenshi = "landscape_fenshi";//横屏 分时页面
    public static String verticalKline = "vertical_kline";//竖屏 K线页面
    public static String landscapeKline = "landscape_kline";//横屏 K线页面
    public static String verticalFenshiBbd = "vertical_fenshi_bbd";//竖屏 分时页面 bbd
    public static String landscapeFenshiBbd = "landscape_fenshi_bbd";//横屏 分时页面 bbd
    public static String verticalKlineBbd = "vertical_kline_bbd";//竖屏 K线页面 bbd
    public static String landscapeKlineBbd = "landscape_kline_bbd";//横屏 K线页面 bbd

    public static String verticalLevel2plusFenshi = "vertical_level2plus_fenshi";//竖屏 level2plus分时页面
    public static String landscapeLevel2plusFenshi = "landscape_level2plus_fenshi";//横屏 level2plus分时页面
    public static String verticalLevel2plusKline = "vertical_level2plus_kline";//竖屏 level2plusK线页面
    public static String landscapeLevel2plusKline = "landscape_level2plus_kline";//横屏 level2plusK线页面


    public String type;
    /**
     * Stays -1 until setId is called or the field is written directly.
     */
    public int id = -1;
    public String code = null;
    public String jumpUrl = null;
    public String dayImgUrl = null;
    public String nightImgUrl = null;
    public String webrsid = null;
    /**
     * Cover title; null unless set.
     */
    public String title = null;

    public IndicatorCoverModel() {
    }

    @Override
    public String toString() {
        // The title field is not included in this text.
        return "IndicatorCoverModel{id=" + id + ", code='" + code + "', dayImgUrl='" + dayImgUrl + "', nightImgUrl='" + nightImgUrl
                + "', jumpUrl='" + jumpUrl + "', webrsid='" + webrsid + "', type='" + type + "'}";
    }

    /**
     * There is no setter for title, so it can only be assigned through the public field.
     */
    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDayImgUrl(String dayImgUrl) {
        this.dayImgUrl = dayImgUrl;
    }

    public String getDayImgUrl() {
        return dayImgUrl;
    }

    public int getId() {
        return id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setNightImgUrl(String nightImgUrl) {
        this.nightImgUrl = nightImgUrl;
    }

    public String getNightImgUrl() {
        return nightImgUrl;
    }

    /**
     * The type is stored as given. Nothing checks it against the static keys above, and null is
     * accepted.
     */
    public void setType(String type) {

        this.type = type;
    }

    public String getType() {
        return type;
    }


    public void setWebrsid(String webrsid) {
        this.webrsid = webrsid;
    }

    public String getWebrsid() {
        return webrsid;
    }
}
