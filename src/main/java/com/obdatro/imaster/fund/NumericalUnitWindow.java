/*
 * Shows a unit label in a popup near an anchor view, without taking focus or reacting to outside
 * touches. setText changes the label through the view made in createView, and showAtAbove places
 * the window at a fixed offset from the anchor.
 */
package com.obdatro.imaster.fund;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BPopupWindow;
import com.obdatro.imaster.utils.PxDpUtils;

public class NumericalUnitWindow extends BPopupWindow{
    private boolean isShowing;
    private View parent;
    private TextView tvUnit;

    public NumericalUnitWindow(Activity activity) {
        super(activity);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    @Override
    protected View createView(Activity activity) {
        parent = View.inflate(activity, R.layout.basic_layout_numerical_pop,null);
        tvUnit = (TextView) parent.findViewById(R.id.tv_unit);
        return parent;
    }

    public void setText(String unit){
        tvUnit.setText(unit);
    }

    @Override
    public void showAtAbove(View anchor) {
        isShowing = true;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Gravity 0 with screen coordinates: x is 40dp from the left, and y is the anchor's top on
        // screen plus 28dp, both converted through PxDpUtils.dip2px.
        showAtLocation(anchor,0, PxDpUtils.dip2px(anchor.getContext(),40.0F),location[1]+ PxDpUtils.dip2px(anchor.getContext(),28.0F));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
