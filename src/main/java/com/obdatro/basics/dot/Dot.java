/*
 * Static entry point for analytics. eventId returns a new Umeng event for each call; fill it with
 * parameters, then call execute. Page start and end calls go to one shared UmengPage.
 */
package com.obdatro.basics.dot;

import com.obdatro.basics.dot.base.IDot;
import com.obdatro.basics.dot.base.IPage;
import com.obdatro.basics.dot.impl.UmengDot;
import com.obdatro.basics.dot.impl.UmengPage;

/**
 * 埋点
 */
public class Dot {

    private final static IPage page = new UmengPage();

    /**
     * 获得一个上传事件的对象（IDot）
     * 使用执行方法，提交到友盟数据平台中
     * @param eventId
     * @return
     */
    public static IDot eventId(String eventId) {
        // Each call makes a new object, so the parameters of one event never carry over into the
        // next.
        return new UmengDot(eventId);
    }

    /**
     * 页面显示
     * @param pageName
     */
    public static void onPageStart(String pageName) {
        page.onPageStart(pageName);
    }

    /**
     * 页面隐藏
     * @param pageName
     */
    public static void onPageEnd(String pageName) {
        page.onPageEnd(pageName);
    }

}
