/*
 * Landscape version of the year K-line chart fragment that adds an adjustment-mode bar and a
 * sub-chart indicator bar to the base chart. findViews binds both bars and sends every button to
 * this fragment's onClick. onClick calls the base handler first, then either sets complexRightType
 * (0, 1 or 2) and calls changeComplexRight, or passes an indicator code to
 * onSwitchTechIndicatrix2. That override lets the base class switch the indicator and then
 * highlights the matching button, so the bar always follows the chart. initViews resets the chart
 * for landscape and turns the settings button into a show/hide toggle for the indicator menu.
 */
package com.obdatro.imaster.detail.horizontal.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.detail.vertical.fragments.chartfragments.YearKChartFragment;
import com.obdatro.imaster.detail.vertical.quotationchartviews.KLineChartView;
import com.jalvirex.android.quotation.R;

/**
 * 年线
 */
public class YearKChartHorizontalFragment extends YearKChartFragment {
    /**
     * Indicator menu panel; only the settings button listener in initViews changes its visibility.
     */
    private View mIndicatrixMenu;

    private LinearLayout mSelectLL;
    private LinearLayout mRehabilitation, mRehabilitationContainerll;
    private View mLineView;
    /**
     * Adjustment-mode buttons: no maps to complexRightType 0, before to 1, after to 2, and onClick
     * selects exactly one of them on each click.
     */
    private TextView mNoRehabilitationTv, mBeforeRehabilitationTv, mAfterRehabilitationTv;

    /**
     * Indicator buttons; updateTechIndicatrix2Menu keeps exactly one selected for each known code.
     */
    private TextView mVolumTv, mKDJTv, mMACDTv, mBOLLTv, mRSITv;

    @Override
    protected int getLayoutResId() {
        return R.layout.stock_fragment_dayk_chart_horizontal_layout;
    }

    @Override
    protected void findViews(View view) {
        // Base views are bound first, then this layout's own bars.
        super.findViews(view);
        mIndicatrixMenu = view.findViewById(R.id.kline_indicatrix_menu);
        mSelectLL = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_select_ll);
        mRehabilitation = (LinearLayout) view.findViewById(R.id.fragment_chart_horizontal_rehabilitation_container);
        mLineView = view.findViewById(R.id.line);


        mNoRehabilitationTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_no_rehabilitation);
        mBeforeRehabilitationTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_before_rehabilitation);
        mAfterRehabilitationTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_after_rehabilitation);

        mVolumTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_VOLUM);
        mKDJTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_KDJ);
        mMACDTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_MACD);
        mBOLLTv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_BOLL);
        mRSITv = (TextView) view.findViewById(R.id.fragment_chart_horizontal_RSI);

        // Start with the before button (type 1) and VOLUM (code 3) highlighted; these are visual
        // states only until a click reaches the base class.
        mBeforeRehabilitationTv.setSelected(true);
        mVolumTv.setSelected(true);

        // All eight buttons share this fragment as listener, and onClick tells them apart by view
        // id.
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
        // The landscape chart resets run after the base setup, so they act on the chart the base
        // class has configured.
        super.initViews();
        //横版需要修改
        getmKLineChartView().resetHorizontalChart();
        //横版需重置
        getmKLineChartView().resetHorDrawIndexCount();

        mSettingBtn.setText("指标");
        // Tag "1" means the indicator menu is shown, matching the hide icon set here; the click
        // listener flips the tag and the icon together.
        mSettingBtn.setTag("1");
        mSettingBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.stock_icon_indicatrix_menu_hide, 0);
        mSettingBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSettingBtn.setPadding(0, 0, 0, 0);
        mSettingBtn.setTextColor(Color.parseColor("#333333"));
        mSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "1" hides the menu, stores "0" and shows the show icon; any other tag, null
                // included, shows the menu and stores "1".
                if ("1".equals(v.getTag())){
                    v.setTag("0");
                    mIndicatrixMenu.setVisibility(View.GONE);
                    mSettingBtn.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.stock_icon_indicatrix_menu_show,0);
                }else {
                    v.setTag("1");
                    mIndicatrixMenu.setVisibility(View.VISIBLE);
                    mSettingBtn.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.stock_icon_indicatrix_menu_hide,0);
                }
            }
        });
    }

    @Override
    protected KLineChartView.ChartType getChartType() {
        // Example: mServiceType 14 gives LANDSPACE_K_YEAR; 13 or any other value gives
        // LANDSPACE_K_QUARTER.
        return 13 == mServiceType ?
                KLineChartView.ChartType.LANDSPACE_K_QUARTER :
                14 == mServiceType ? KLineChartView.ChartType.LANDSPACE_K_YEAR :
                        KLineChartView.ChartType.LANDSPACE_K_QUARTER;
    }

    @Override
    public void onClick(View v) {
        // The base handler sees every click first; the id chain below only handles this layout's
        // buttons.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fragment_chart_horizontal_no_rehabilitation) {
            //不复权
            mNoRehabilitationTv.setSelected(true);
            mBeforeRehabilitationTv.setSelected(false);
            mAfterRehabilitationTv.setSelected(false);

            // Clicking the mode that is already active only refreshes the highlight and skips
            // changeComplexRight, so the chart is not reloaded.
            if (complexRightType != 0) {
                complexRightType = 0;
                changeComplexRight(complexRightType);
            }

        } else if (i == R.id.fragment_chart_horizontal_after_rehabilitation) {
            //后复权
            mNoRehabilitationTv.setSelected(false);
            mBeforeRehabilitationTv.setSelected(false);
            mAfterRehabilitationTv.setSelected(true);

            if (complexRightType != 2) {
                complexRightType = 2;
                changeComplexRight(complexRightType);
            }

        } else if(i == R.id.fragment_chart_horizontal_before_rehabilitation){ //前复权
            mNoRehabilitationTv.setSelected(false);
            mBeforeRehabilitationTv.setSelected(true);
            mAfterRehabilitationTv.setSelected(false);

            if (complexRightType != 1) {
                complexRightType = 1;
                changeComplexRight(complexRightType);
            }
        }

        else if(i == R.id.fragment_chart_horizontal_VOLUM){
            // Indicator codes sent per button: VOLUM 3, MACD 5, BOLL 9, KDJ 4, RSI 10, the same
            // values updateTechIndicatrix2Menu checks.
            onSwitchTechIndicatrix2(3);

        } else if(i == R.id.fragment_chart_horizontal_MACD){
            onSwitchTechIndicatrix2(5);

        }else if(i == R.id.fragment_chart_horizontal_BOLL){
            onSwitchTechIndicatrix2(9);

        }else if(i == R.id.fragment_chart_horizontal_KDJ){
            onSwitchTechIndicatrix2(4);

        }else if(i == R.id.fragment_chart_horizontal_RSI){
            onSwitchTechIndicatrix2(10);
        }
    }


    @Override
    public void onSwitchTechIndicatrix2(int indicatrix) {
        super.onSwitchTechIndicatrix2(indicatrix);
        // Because this runs inside the override, any caller of onSwitchTechIndicatrix2 also
        // updates the bar, not only these buttons.
        updateTechIndicatrix2Menu(indicatrix);

    }



    private void updateTechIndicatrix2Menu(int indicatrix) {
        // A code outside 3, 4, 5, 9 and 10 leaves every button as it was.
        if (3 == indicatrix) {
            mVolumTv.setSelected(true);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(false);
        } else if (5 == indicatrix) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(true);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(false);
        } else if (9 == indicatrix) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(true);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(false);
        } else if (4 == indicatrix) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(true);
            mRSITv.setSelected(false);
        } else if (10 == indicatrix) {
            mVolumTv.setSelected(false);
            mMACDTv.setSelected(false);
            mBOLLTv.setSelected(false);
            mKDJTv.setSelected(false);
            mRSITv.setSelected(true);
        }
    }

    public static YearKChartHorizontalFragment newInstance(Bundle args) {
        // A null args gives an empty argument Bundle; otherwise the market params are copied into
        // a fresh one.
        Bundle params = new Bundle();
        if(null!=args)
            transferMarketParam(params, args);
        YearKChartHorizontalFragment result = new YearKChartHorizontalFragment();
        result.setArguments(params);
        return result;
    }

    public static YearKChartHorizontalFragment newInstance(Bundle marketParams, int serviceType) {
        Bundle params = new Bundle();
        if (null != marketParams)
            transferMarketParam(params, marketParams);
        // Only this factory stores a serviceType argument.
        params.putInt("serviceType", serviceType);
        YearKChartHorizontalFragment result = new YearKChartHorizontalFragment();
        result.setArguments(params);
        return result;
    }

    @Override
    protected int getPageCount() {
        return 300;
    }
}
