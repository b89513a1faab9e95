/*
 * Handles controller stacks. It answers whether a stack type exists and builds an HXUIManager from
 * a holder, an HXParam, lifecycle listeners and a navigation interceptor. It also routes intents
 * and clears the stack.
 */
package com.evtanix.android.framework.provider.ui;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.IHolder;
import com.evtanix.lib.uiframework.INavigationInterceptor;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.event.HXIntent;

import java.util.List;

public interface IStackProcessor {


    boolean hasStack(int stackType);

    HXUIManager createUiManager(IHolder holder, HXParam param, List<UIControllerLifecycleListener> UIControllerLifecycleListeners, INavigationInterceptor interceptor);

    void handleIntent(HXIntent intent);

    void clearStack();
}
