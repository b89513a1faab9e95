package com.obdatro.imaster.level2.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the level-2 popup windows: a focusable window as wide as the screen (less a margin on
 * each side when one is given), as high as its content, closed by a touch outside.
 */
public class BasePopupWindow extends PopupWindow {

    protected final Context mContext;

    public BasePopupWindow(Activity activity) {
        this(activity, 0);
    }

    /** @param horizontalMargin margin in pixels left free on the left and on the right */
    public BasePopupWindow(Activity activity, int horizontalMargin) {
        super(activity);
        this.mContext = activity;
        if (horizontalMargin > 0) {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            setWidth(screenWidth - 2 * horizontalMargin);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Context getContext() {
        return mContext;
    }
}
