/*
 * Container-level background, foreground and removal callbacks, in addition to the inherited
 * controller-inflate callback.
 */
package com.evtanix.lib.uiframework.component;

public interface IComponentContainer extends IUIControllerCreated {

    /**
     * 进入后台
     */
    void onComponentContainerBackground();

    /**
     * 从后台返回
     */
    void onComponentContainerForeground();

    /**
     * 移除时回调
     */
    void onComponentContainerRemove();
}
