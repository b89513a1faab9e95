package com.obdatro.basics.dot.base;

/**
 * 页面停留时长统计
 */
public interface IPage {

    /**
     * 页面显示
     *
     * @param pageName
     */
    void onPageStart(String pageName);

    /**
     * 页面隐藏
     *
     * @param pageName
     */
    void onPageEnd(String pageName);
}
