package com.evtanix.logaly.webview.algorithm

import android.webkit.WebView

/**
 * Implementations may keep state between calls, so read the rate only after isWhiteScreen.
 */
interface IWhiteScreenJudge {
    /**
     * 对 WebView 进行白屏判断，如果为空白返回 true，否则返回 false
     * 本方法为同步方法，可直接返回
     * @param view 截取的View
     * @return 返回true:屏幕空白, false:屏幕不空白
     */
    fun isWhiteScreen(view: WebView): Boolean

    /**
     * 在 [isWhiteScreen] 方法调用完成后, 返回所有区域白屏率的平均值
     * @return 当前白屏率，取值范围: [0, 1] , 1 表示白屏率100%，0表示白屏率 0%
     */
    fun getWhiteScreenRate(): Float
}
