/*
 * Landscape version of the day K-line chart that reuses the DayKChartFragment flow and adds a side
 * menu for adjustment mode and the lower technical indicator. findViews binds the menu views and
 * routes their clicks to onClick. onClick either changes the adjustment type through
 * changeComplexRight or switches the indicator through onSwitchTechIndicatrix2, whose override
 * then moves the menu highlight. initViews turns the base settings button into a show/hide toggle
 * for the indicator menu, and getChartType maps mServiceType to day, week or month bars.
 */
package com.obdatro.imaster.detail.horizontal.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.detail.vertical.fragments.chartfragments.DayKChartFragment;
import com.obdatro.imaster.detail.vertical.quotationchartviews.KLineChartView;
import com.jalvirex.android.quotation.R;

/**
 * Desc: 横屏K线
 */

public class DayKChartHorizontalFragment extends DayKChartFragment {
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
        return R.layout.stock_fragment_dayk_chart_horizontal_layout;
    }

    @Override
    protected void findViews(View parent) {
        // The base views are bound first; the lines below only add the landscape menu on top.
        super.findViews(parent);
        mIndicatrixMenu = parent.findViewById(R.id.kline_indicatrix_menu);

        mSelectLL = (LinearLayout) parent.findViewById(R.id.fragment_chart_horizontal_select_ll);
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
        // The menu starts with the forward-adjusted and VOLUM entries highlighted; onClick and
        // updateTechIndicatrix2Menu move the highlight later.
        mBeforeRehabilitationTv.setSelected(true);
        mVolumTv.setSelected(true);

        // All eight entries share this fragment's onClick, which tells them apart by view id.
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
        // Both reset calls come after super.initViews(), so they act on the chart the base class
        // has already set up.
        getmKLineChartView().resetHorizontalChart();
        getmKLineChartView().resetHorDrawIndexCount();

        // The base settings button is reused as the indicator menu toggle: its text, icon, size,
        // padding and color are overridden here, and its click handler is replaced.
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
                // Any tag other than "1" counts as hidden, so each tap flips between the two
                // states and swaps the icon to match.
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
        // Example: mServiceType 3 gives the weekly chart, and any value other than 2, 3 or 4 falls
        // back to the daily chart.
        if (2 == mServiceType) {
            return KLineChartView.ChartType.LANDSPACE_K_DAY;
        } else if (3 == mServiceType) {
            return KLineChartView.ChartType.LANDSPACE_K_WEEK;
        } else if (4 == mServiceType) {
            return KLineChartView.ChartType.LANDSPACE_K_MONTH;
        }
        return KLineChartView.ChartType.LANDSPACE_K_DAY;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only then are the menu ids below matched, and
        // other ids fall through with no further effect.
        super.onClick(v);
        int i = v.getId();
        // complexRightType uses 0 for none, 1 for forward and 2 for backward adjustment. The
        // highlight always updates, but changeComplexRight runs only when the type actually
        // changes. Example: with type 1, tapping backward sets 2 and calls changeComplexRight(2),
        // while tapping it again only reselects.
        if (i == R.id.fragment_chart_horizontal_no_rehabilitation) {
            mNoRehabilitationTv.setSelected(true);
            mBeforeRehabilitationTv.setSelected(false);
            mAfterRehabilitationTv.setSelected(false);
            if (complexRightType != 0) {
                complexRightType = 0;
                changeComplexRight(complexRightType);
            }
        } else if (i == R.id.fragment_chart_horizontal_after_rehabilitation) {
            mNoRehabilitationTv.setSelected(false);
            mBeforeRehabilitationTv.setSelected(false);
            mAfterRehabilitationTv.setSelected(true);
            if (complexRightType != 2) {
                complexRightType = 2;
                changeComplexRight(complexRightType);
            }
        } else if (i == R.id.fragment_chart_horizontal_before_rehabilitation) {
            mNoRehabilitationTv.setSelected(false);
            mBeforeRehabilitationTv.setSelected(true);
            mAfterRehabilitationTv.setSelected(false);
            if (complexRightType != 1) {
                complexRightType = 1;
                changeComplexRight(complexRightType);
            }
        } else if (i == R.id.fragment_chart_horizontal_VOLUM) {
            // The indicator codes are 3 VOLUM, 5 MACD, 9 BOLL, 4 KDJ and 10 RSI, and
            // updateTechIndicatrix2Menu uses the same codes for the highlight.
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
     * Left empty, so calls to the older switch method change nothing on this screen; the menu goes
     * through onSwitchTechIndicatrix2 instead.
     */
    @Override
    public void onSwitchTechIndicatrix(int type) {
    }

    @Override
    public void onSwitchTechIndicatrix2(int type) {
        // The base class switches the chart first, and then the menu highlight follows the same
        // code.
        super.onSwitchTechIndicatrix2(type);
        updateTechIndicatrix2Menu(type);
    }

    /**
     * Exactly one of the five entries ends up selected for codes 3, 5, 9, 4 and 10; any other code
     * leaves the current highlight as it is.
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

    public static DayKChartHorizontalFragment newInstance(Bundle paramBundle) {
        Bundle bundle = new Bundle();
        // The arguments start from a new Bundle, so a null paramBundle gives a fragment with no
        // market parameters.
        if (null != paramBundle) {
            transferMarketParam(bundle, paramBundle);
        }
        DayKChartHorizontalFragment fragment = new DayKChartHorizontalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DayKChartHorizontalFragment newInstance(Bundle paramBundle, int serviceType) {
        Bundle bundle = new Bundle();
        if (null != paramBundle) {
            transferMarketParam(bundle, paramBundle);
        }
        // The serviceType key is added beside the copied market parameters; the single-argument
        // factory leaves it out.
        bundle.putInt("serviceType", serviceType);
        DayKChartHorizontalFragment fragment = new DayKChartHorizontalFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getPageCount() {
        // Overrides the base page count with a fixed 300.
        return 300;
    }

}
