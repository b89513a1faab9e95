/*
 * Abstract base for views placed above a button bar; subclasses set themselves up in init for the
 * given screen orientation.
 */
package com.evtanix.android.component.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 在按钮条上面显示的View
 *
 */
public abstract class CommonViewAboveButtonBar extends BaseLinearComponent {
    public CommonViewAboveButtonBar(Context context) {
        super(context);
    }

    public CommonViewAboveButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void init(int screenOritation);
}
