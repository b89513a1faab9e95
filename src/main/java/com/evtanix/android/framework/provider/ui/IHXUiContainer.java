/*
 * Hosts a UI manager and is both a LifecycleOwner and an IHolder. It supplies the activity, an
 * optional fragment, the view handler, the HXParam and the manager type. It is called back when a
 * manager is created, when content is shown and when the manager closes. Its two factory hooks
 * default to null.
 */
package com.evtanix.android.framework.provider.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.IHolder;

/**
 * 容器，提供获取Activity和Page的方法
 */
public interface IHXUiContainer extends LifecycleOwner, IHolder {
    /**
     * 获取Activity实例
     */
    Activity getAttachActivity();

    /**
     * 获取Fragment实例
     */
    default Fragment getAttachFragment() {
        // Defaults to null, so hosts that are only an activity need not override it.
        return null;
    }

    IHXViewHandler getHXViewHandler();

    /**
     * 获取到HXUiManager时回调
     *
     * @param hxUiManager
     */
    void onHXUiManagerCreated(IHXUiManager hxUiManager);

    /**
     * 显示页面
     *
     * @param pageView
     */
    void showViewPage(View pageView);

    /**
     * Returns a plain int with no annotation attached, unlike getActivityState on the service.
     */
    int getHXUiManagerType();

    void onHXUiManagerClose();

    /**
     * 内容View显示后回调
     * @param parentView
     */
    void onContentViewShowed(ViewGroup parentView,int curPageIndex);

    HXParam getHXParam();



    /**
     * 自定义viewfactory
     */
    default HXUIManager.IViewFactory getViewFactory(){
        return null;
    }

    /**
     * Like getViewFactory, it defaults to null for hosts with no custom factory.
     */
    default HXUIManager.IUIControllerFactory getUIControllerFactory(){
        return null;
    }
}
