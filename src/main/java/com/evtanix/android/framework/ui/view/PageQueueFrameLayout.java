/*
 * Frame layout that creates one HXPageQueueDelegateImp over itself on the first get() and returns
 * that same instance afterwards. The delegate looks up its scroller and nav bar children only
 * once, when it is created, so both must already be in this layout before the first get().
 */
package com.evtanix.android.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate;
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider;

public class PageQueueFrameLayout extends FrameLayout implements IHXPageContainerDelegateProvider {

    public HXPageQueueDelegateImp queueDelegate;

    public PageQueueFrameLayout(Context context) {
        super(context);
    }

    public PageQueueFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageQueueFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IHXPageContainerDelegate get() {
        if(queueDelegate == null){
            queueDelegate = new HXPageQueueDelegateImp(this);
        }
        return queueDelegate;
    }

}
