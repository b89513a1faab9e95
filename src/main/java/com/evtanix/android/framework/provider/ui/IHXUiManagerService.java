/*
 * Central contract over the UI managers. It is set up with the Application and takes containers to
 * attach. It holds a current manager, finds managers by type and reports the activity state. It
 * keeps listeners for manager changes, for the first controller lifecycle events and for global
 * page container selection.
 */
package com.evtanix.android.framework.provider.ui;

import android.app.Application;

import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;

/**
 * ui manager管理类，负责管理uimanger
 */
public interface IHXUiManagerService {

    /**
     * 初始化
     */
    void init(Application application);

    /**
     * 立即初始化
     */
    void initImmediate(Application application);

    /**
     * Takes the container that hosts a manager, with its activity, param and callbacks.
     */
    void attachHXUiContainer(IHXUiContainer hxUiContainer);

    /**
     * 设置动态配置处理器
     */
    void setConfigFunHandler(IConfigFunHandler configFunHandler);

    /**
     * 获取当前的状态
     */
    @ActivityState
    int getActivityState();

    /**
     * The second form narrows the check with a sub page id.
     */
    boolean isInEQMenuNodeList(int frameId, int menuId);

    boolean isInEQMenuNode(int frameId, int subPageId, int menuId);

    /**
     * This setter and the getter below hold the manager that other code reads as the current one.
     */
    void setCurUiManager(IHXUiManager curUiManager);

    IHXUiManager getCurUiManager();

    IHXUiManager getUiManagerByType(int uiManagerType);

    void addUiManagerChangedListener(
            IUiManagerChangedListener uiManagerChangedListener);

    void addInitUiControllerLifecycleListener(UIControllerLifecycleListener uiControllerLifecycleListener);

    void addGlobalPageContainerSelectListener(IPageNaviSelectListener pageNaviSelectListener);

    /**
     * Pairs with the add method above; a listener keeps receiving selections until it is removed
     * here.
     */
    void removeGlobalPageContainerSelectListener(IPageNaviSelectListener pageNaviSelectListener);

    /**
     * Takes the container and the from and to indices that onPageNaviSelect receives, but not the
     * sub page nodes, which are not passed in here.
     */
    void notifyGlobalPageContainerSelect(HXPageContainer pageContainer, int fromIndex, int toIndex);


    void destroy();


}
