package com.evtanix.android.component;

import com.evtanix.app.event.param.EQParam;

/**
 * Level2QjbjZbwtMiddlePager 中作为分页的view需要实现此接口
 */
public interface Level2QjbjZbwtMiddleComponent {

    /**
     * 被Level2QjbjZbwtMiddlePager中的viewpager当做外层子view时触发的后台事件
     */
    void onPagerChildBackground();

    /**
     * 被Level2QjbjZbwtMiddlePager中的viewpager当做外层子view时触发的前台事件
     */
    void onPagerChildForeground();

    /**
     * 被Level2QjbjZbwtMiddlePager中的viewpager当做外层子view移除时触发
     */
    void onPagerChildRemove();

    /**
     * 分页切为前台后发送请求
     */
    void onPagerChildRequestSend();

    /**
     * 外层传下的数据
     */
    void onParamsReceive(EQParam param);
}
