/*
 * Frame layout that shows the static contents of view_master_risk_info. All three constructors
 * inflate that same layout, so it behaves the same whether created in code or from XML.
 */
package com.obdatro.imaster.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obdatro.imaster.R;

public class MasterRiskInfoView extends FrameLayout {

    public MasterRiskInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public MasterRiskInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MasterRiskInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * With a non-null root, this two-argument inflate attaches the inflated views to this frame.
     */
    private void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_master_risk_info, this);
    }
}
