/*
 * A MultiDirectionSlidingDrawer that also fills the Component lifecycle interface with empty
 * callbacks. This lets it sit in a component page while all drawer behaviour stays with the
 * superclass.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.ui.Component;
import com.evtanix.android.view.MultiDirectionSlidingDrawer;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public class SelfCodePullSlidingDrawer extends MultiDirectionSlidingDrawer implements Component {
    /**
     * The two-argument constructor is the one Android calls when the view is inflated from XML.
     */
    public SelfCodePullSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfCodePullSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onBackground() {

    }

    /**
     * Reports 0 for every event and does nothing with it.
     */
    @Override
    public int OnNotifyProcess(String event) {
        return 0;
    }
}
