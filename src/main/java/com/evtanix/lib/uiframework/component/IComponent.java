/*
 * Component contract driven by its controller: runtime parameters and activity, background,
 * foreground and removal callbacks, plus the inherited inflate callback.
 */
package com.evtanix.lib.uiframework.component;

import com.evtanix.app.event.param.EQParam;

public interface IComponent extends IUIControllerCreated{

    void parseRuntimeParam(EQParam param);


    /**
     * 由控制器回调 activity
     */
    void onActivity();

    /**
     * 进入后台
     */
    void onBackground();

    /**
     * 从后台返回
     */
    void onForeground();

    /**
     * 控制器移除时回调
     */
    void onRemove();
}
