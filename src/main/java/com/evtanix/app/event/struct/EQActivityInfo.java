/*
 * Carries the settings for opening another Activity that shows a web page: the page address,
 * whether the app title bar is shown, a back button, a page type tag, and whether night mode lays
 * a grey layer over the whole screen.
 */
package com.evtanix.app.event.struct;

import java.io.Serializable;

/**
 * 跳转到另一个Activity，需要parmas的参数Bundle
 *
 */
@SuppressWarnings("serial")
public class EQActivityInfo implements Serializable {
    public EQActivityInfo(String url, boolean isWithTitle) {
        this.url = url;
        this.isWithTitle = isWithTitle;
    }

    public EQActivityInfo(String url, boolean isWithTitle, boolean isNightNeedWholeDark) {
        this.url = url;
        this.isWithTitle = isWithTitle;
        this.isNeedNightTheme = isNightNeedWholeDark;
    }

    /**
     * This constructor leaves isNeedNightTheme at its default of true.
     */
    public EQActivityInfo(String url, boolean isWithTitle,boolean hasBackBtn,String h5Type) {
        this.url = url;
        this.isWithTitle = isWithTitle;
        this.hasBackBtn =hasBackBtn;
        this.h5Type =h5Type;
    }

    public String url;//h5url或者h5相对地址
    public boolean isWithTitle;// true:显示应用标题
    public boolean hasBackBtn;//是否要设置返回键
    /**
     * Defaults to true, so only the three-argument constructor can switch the night layer off.
     */
    public boolean isNeedNightTheme = true;//在黑夜模式下，是否需要给当前全屏的根view罩上夜间的灰色alpha层

    public String h5Type;
}
