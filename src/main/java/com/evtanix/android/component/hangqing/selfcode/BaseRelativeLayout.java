/*
 * Gives a RelativeLayout empty implementations of the component, network client, click and
 * container callbacks, so subclasses override only the ones they need. getInstanceId is the only
 * method with behavior: it asks the shared QueueManagement registry for an id tied to this view.
 * The other overrides do nothing or return a fixed false, 0 or null.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;

public class BaseRelativeLayout extends RelativeLayout implements Component,
        NetWorkClinet, OnClickListener, ComponentContainer {
    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Returns -1 when the registry throws QueueFullException, so callers must treat -1 as "no id";
     * the exception is printed, not rethrown.
     */
    public int getInstanceId() {
        try {
            return QueueManagement.getInstance().getInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void receive(StuffBaseStruct stuff) {

    }

    @Override
    public int OnNotifyProcess(String message) {
        return 0;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // Returns no title struct; a subclass supplies one by overriding this.
        return null;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void request() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void parseRuntimeParam(EQParam data) {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController arg0) {

    }

}
