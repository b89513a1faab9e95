/*
 * Relative layout that creates one HXPageQueueDelegateImp over itself on the first get() and
 * returns that same instance afterwards. The delegate looks up its scroller and nav bar children
 * only once, when it is created, so both must already be in this layout before the first get().
 */
package com.evtanix.android.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate;
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider;

public class PageQueueRelativeLayout extends RelativeLayout implements IHXPageContainerDelegateProvider {

    public HXPageQueueDelegateImp queueDelegate;

    public PageQueueRelativeLayout(Context context) {
        super(context);
    }

    public PageQueueRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageQueueRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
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
