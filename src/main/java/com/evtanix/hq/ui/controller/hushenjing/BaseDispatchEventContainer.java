/*
 * Container that passes its background, foreground and remove events on to each Component in
 * componentList, in list order. The overrides do not call the BaseLinearComponent versions. A null
 * list makes each of them return at once, and an empty list forwards nothing.
 */
package com.evtanix.hq.ui.controller.hushenjing;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.common.BaseLinearComponent;
import com.evtanix.android.ui.Component;

import java.util.List;

public abstract class BaseDispatchEventContainer extends BaseLinearComponent {
    public List<Component> componentList;

    public BaseDispatchEventContainer(Context context) {
        super(context);
    }

    public BaseDispatchEventContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onBackground() {
        if (componentList == null) return;
        for (Component component : componentList) {
            component.onBackground();
        }
    }


    @Override
    public void onForeground() {
        if (componentList == null) return;

        for (Component component : componentList) {
            component.onForeground();
        }
    }



    @Override
    public void onRemove() {
        if (componentList == null) return;

        for (Component component : componentList) {
            component.onRemove();
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list change which components
     * receive the next event.
     */
    public void setComponentList(List<Component> componentList) {
        this.componentList = componentList;
    }
}
