/*
 * Implements a popup menu with five stock actions on top of BPopupWindow. createView inflates the
 * menu layout and keeps its root in parent. setClickListener attaches one listener to all five
 * items and works only after createView has run. showAtAbove places the popup just above an anchor
 * view.
 */
package com.obdatro.imaster.optional;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.android.thinkive.framework.util.Log;
import com.obdatro.imaster.ui.BPopupWindow;
import com.obdatro.imaster.utils.PxDpUtils;
import com.jalvirex.android.quotation.R;

public class OptionalStkMenuWindow extends BPopupWindow
{
    /**
     * Root of the inflated menu. It stays null until createView runs, and setClickListener checks
     * for that.
     */
    private View parent;

    public OptionalStkMenuWindow(Activity context)
    {
        super(context);
    }

    public OptionalStkMenuWindow(Activity context, int style)
    {
        super(context, style);
    }

    public OptionalStkMenuWindow(Activity context, int width, int height)
    {
        super(context, width, height);
    }

    @Override
    @SuppressLint("InflateParams")
    protected View createView(Activity context)
    {
        parent = View.inflate(context, R.layout.optional_window_stock_menu, null);
        return parent;
    }

    @Override
    public void onClick(View v)
    {
        Log.i("");
    }

    public void setClickListener(View.OnClickListener l)
    {
        // Called before the view exists, the method attaches nothing and the items stay without
        // listeners.
        if (parent == null)
        {
            return;
        }

        // One listener serves all five items, so it must tell them apart by view id.
        parent.findViewById(R.id.tv_del).setOnClickListener(l);
        parent.findViewById(R.id.tv_top).setOnClickListener(l);
        parent.findViewById(R.id.tv_bottom).setOnClickListener(l);
        parent.findViewById(R.id.tv_edit_belong).setOnClickListener(l);
        parent.findViewById(R.id.tv_edit_list).setOnClickListener(l);
    }

    @Override
    public void showAtAbove(View parent)
    {
        // The parameter hides the field of the same name. The y coordinate is the anchor's top on
        // screen minus popupHeight, so the popup ends where the anchor starts: top 800 with
        // popupHeight 300 gives y 500. The x coordinate is fixed at 12 dp from the left.
        int[] above = new int[2];
        parent.getLocationOnScreen(above);

        // 显示在上布局
        showAtLocation(parent, Gravity.NO_GRAVITY,
                PxDpUtils.dip2px(parent.getContext(), 12), above[1] - popupHeight);
    }

}
