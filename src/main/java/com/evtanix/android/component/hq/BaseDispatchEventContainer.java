/*
 * Linear container that forwards background, foreground and remove calls to each component in
 * componentList, in list order. While the list is null, as it is until setComponentList stores
 * one, all three calls do nothing.
 */
package com.evtanix.android.component.hq;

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
        if (componentList != null) {
            for (Component component : componentList) {
                component.onBackground();
            }
        }
    }

    @Override
    public void onForeground() {
        if (componentList != null) {
            for (Component component : componentList) {
                component.onForeground();
            }
        }
    }

    @Override
    public void onRemove() {
        if (componentList != null) {
            for (Component component : componentList) {
                component.onRemove();
            }
        }
    }

    /**
     * Keeps the caller's list object, so later additions or removals on that list change which
     * components receive the forwarded calls.
     */
    public void setComponentList(List<Component> componentList) {
        this.componentList = componentList;
    }
}
