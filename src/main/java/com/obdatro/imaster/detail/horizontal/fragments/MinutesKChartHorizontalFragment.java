/*
 * Landscape minutes chart that reuses the MinutesKChartFragment flow with the same landscape
 * layout and indicator menu as the daily fragment. findViews binds the menu and routes its clicks
 * to onClick, which switches the lower indicator through onSwitchTechIndicatrix2 and keeps the
 * menu highlight in step. initViews hides the adjustment group and its separator line and makes
 * the settings button a show/hide toggle for the indicator menu. The chart type is fixed to
 * LANDSPACE_K_DAY whatever the service type, and newInstance copies the market parameters plus an
 * optional serviceType into the arguments.
 */
package com.obdatro.imaster.detail.horizontal.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.detail.vertical.fragments.chartfragments.MinutesKChartFragment;
import com.obdatro.imaster.detail.vertical.quotationchartviews.KLineChartView;
import com.jalvirex.android.quotation.R;

/**
 * Desc: 横屏分时
 */

public class MinutesKChartHorizontalFragment extends MinutesKChartFragment {
    private View mSelectLine;
    private View mIndicatrixMenu;
    private LinearLayout mSelectLL;
    private LinearLayout mRehabilitation;
    private View mLineView;
    private LinearLayout mRehabilitationContainerll;

    private TextView mNoRehabilitationTv;//不复权
    private TextView mBeforeRehabilitationTv;//前复权
    private TextView mAfterRehabilitationTv;//后复权
    private TextView mVolumTv;
    private TextView mKDJTv;
    private TextView mMACDTv;
    private TextView mBOLLTv;
    private TextView mRSITv;

    @Override
    protected int getLayoutResId() {
        // This fragment shares its layout with DayKChartHorizontalFragment, so the same view ids
        // below resolve.
        return R.layout.stock_fragment_dayk_chart_horizontal_layout;
    }

    @Override
    protected void findViews(View parent) {
        super.findViews(parent);
        mIndicatrixMenu = parent.findViewById(R.id.kline_indicatrix_menu);
        mSelectLL = (LinearLayout) parent.findViewById(R.id.fragment_chart_horizontal_select_ll);
        // mSelectLine and mLineView both take the view with id line; initViews hides it through
        // mSelectLine.
        mSelectLine = parent.findViewById(R.id.line);
        mRehabilitation = (LinearLayout) parent.findViewById(R.id.fragment_chart_horizontal_rehabilitation_container);
        mLineView = parent.findViewById(R.id.line);
        mNoRehabilitationTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_no_rehabilitation);
        mBeforeRehabilitationTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_before_rehabilitation);
        mAfterRehabilitationTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_after_rehabilitation);
        mVolumTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_VOLUM);
        mKDJTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_KDJ);
        mMACDTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_MACD);
        mBOLLTv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_BOLL);
        mRSITv = (TextView) parent.findViewById(R.id.fragment_chart_horizontal_RSI);
        // The menu starts with forward adjustment and VOLUM highlighted, though the adjustment
        // entries sit inside the container that initViews hides.
        mBeforeRehabilitationTv.setSelected(true);
        mVolumTv.setSelected(true);

        // All eight entries share onClick, which tells them apart by view id.
        mNoRehabilitationTv.setOnClickListener(this);
        mBeforeRehabilitationTv.setOnClickListener(this);
        mAfterRehabilitationTv.setOnClickListener(this);
        mVolumTv.setOnClickListener(this);
        mKDJTv.setOnClickListener(this);
        mMACDTv.setOnClickListener(this);
        mBOLLTv.setOnClickListener(this);
        mRSITv.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getmKLineChartView().resetHorizontalChart();
        getmKLineChartView().resetHorDrawIndexCount();
        // Unlike the daily landscape chart, this forces the settings button visible and hides the
        // adjustment container and its line, so only the indicator menu can be reached.
        mSettingBtn.setVisibility(View.VISIBLE);
        mRehabilitation.setVisibility(View.GONE);
        mSelectLine.setVisibility(View.GONE);

        // The base settings button is reused as the indicator menu toggle, with its own text,
        // icon, size, padding, color and click handler.
        mSettingBtn.setText("指标");
        // tag "1": indicator menu shown, "0": hidden
        mSettingBtn.setTag("1");
        mSettingBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.stock_icon_indicatrix_menu_hide, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mSettingBtn.setLayoutParams(layoutParams);
        mSettingBtn.setPadding(0, 0, 0, 0);
        mSettingBtn.setTextColor(Color.parseColor("#333333"));
        mSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag other than "1" counts as hidden, so taps alternate between hiding and
                // showing the menu and swap the icon each time.
                if ("1".equals(v.getTag())) {
                    v.setTag("0");
                    mIndicatrixMenu.setVisibility(View.GONE);
                    mSettingBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.stock_icon_indicatrix_menu_show, 0);
                } else {
                    v.setTag("1");
                    mIndicatrixMenu.setVisibility(View.VISIBLE);
                    mSettingBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.stock_icon_indicatrix_menu_hide, 0);
                }
            }
        });
    }

    @Override
    protected KLineChartView.ChartType getChartType() {
        // Always returns the landscape daily type, so mServiceType does not change the chart type
        // here.
        return KLineChartView.ChartType.LANDSPACE_K_DAY;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the ids below are matched, and other ids
        // have no further effect.
        super.onClick(v);
        int i = v.getId();
        // Unlike the daily fragment, no adjustment type is stored or compared here. Each tap calls
        // changeComplexRight with -1 for none, 2 for backward or 1 for forward, even when that
        // mode is already active.
        if (i == R.id.fragment_chart_horizontal_no_rehabilitation) {
            mNoRehabilitationTv.setSelected(true);
            mBeforeRehabilitationTv.setSelected(false);
            mAfterRehabilitationTv.setSelected(false);
            changeComplexRight(-1);
        } else if (i == R.id.fragment_chart_horizontal_after_rehabilitation) {
            mNoRehabilitationTv.setSelected(false);
            mBeforeRehabilitationTv.setSelected(false);
            mAfterRehabilitationTv.setSelected(true);
            changeComplexRight(2);
        } else if (i == R.id.fragment_chart_horizontal_before_rehabilitation) {
            mNoRehabilitationTv.setSelected(false);
            mBeforeRehabilitationTv.setSelected(true);
            mAfterRehabilitationTv.setSelected(false);
            changeComplexRight(1);
        } else if (i == R.id.fragment_chart_horizontal_VOLUM) {
            // The indicator codes are 3 VOLUM, 5 MACD, 9 BOLL, 4 KDJ and 10 RSI, the same codes
            // that updateTechIndicatrix2Menu uses.
            onSwitchTechIndicatrix2(3);

        } else if (i == R.id.fragment_chart_horizontal_MACD) {
            onSwitchTechIndicatrix2(5);
        } else if (i == R.id.fragment_chart_horizontal_BOLL) {
            onSwitchTechIndicatrix2(9);
        } else if (i == R.id.fragment_chart_horizontal_KDJ) {
            onSwitchTechIndicatrix2(4);
        } else if (i == R.id.fragment_chart_horizontal_RSI) {
            onSwitchTechIndicatrix2(10);
        }
    }

    /**
     * Left empty, so the older switch entry point changes nothing here; the menu goes through
     * onSwitchTechIndicatrix2.
     */
    @Override
    public void onSwitchTechIndicatrix(int type) {
    }

    @Override
    public void onSwitchTechIndicatrix2(int type) {
        // The base class switches the chart first, and then the highlight follows the same code.
        super.onSwitchTechIndicatrix2(type);
        updateTechIndicatrix2Menu(type);
    }

    /**
     * Selects exactly one entry for codes 3, 5, 9, 4 or 10; any other code leaves the highlight
     * unchanged.
     */
    private void updateTechIndicatrix2Menu(int type) {
        if (3 == type) {
            mVolumTv.setSelected(true);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(false);

        } else if (5 == type) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(true);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(false);
        } else if (9 == type) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(true);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(false);
        } else if (4 == type) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(true);
            mRSITv.setSelected(false);
        } else if (10 == type) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(true);
        }
    }

    public static MinutesKChartHorizontalFragment newInstance(Bundle paramBundle) {
        Bundle bundle = new Bundle();
        // A null paramBundle yields arguments with no market parameters.
        if (null != paramBundle) {
            transferMarketParam(bundle, paramBundle);
        }
        MinutesKChartHorizontalFragment fragment = new MinutesKChartHorizontalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MinutesKChartHorizontalFragment newInstance(Bundle paramBundle, int serviceType) {
        Bundle bundle = new Bundle();
        if (null != paramBundle) {
            transferMarketParam(bundle, paramBundle);
        }
        // Adds serviceType beside the copied market parameters; MoreHorizontalFragment.update uses
        // this factory for types 9 to 12.
        bundle.putInt("serviceType", serviceType);
        MinutesKChartHorizontalFragment fragment = new MinutesKChartHorizontalFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getPageCount() {
        // Overrides the base page count with a fixed 300.
        return 300;
    }


}
