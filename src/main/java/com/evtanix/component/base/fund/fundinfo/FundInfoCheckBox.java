/*
 * A checkbox whose clicks can be caught by an optional interceptor, which then runs its own
 * handler instead of the normal click.
 */
package com.evtanix.component.base.fund.fundinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;

public class FundInfoCheckBox extends HXUICheckBox {

    public Interceptor interceptor;

    public FundInfoCheckBox(Context context) {
        super(context);
    }

    public FundInfoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean performClick() {
        // When the click is intercepted, returning true without calling super leaves the checked
        // state unchanged, so no checked-change listener fires.
        if (interceptor != null && interceptor.shouldIntercept()) {
            interceptor.onInterceptClick();
            return true;
        }
        return super.performClick();
    }

    public interface Interceptor {
        boolean shouldIntercept();
        void onInterceptClick();
    }
}
