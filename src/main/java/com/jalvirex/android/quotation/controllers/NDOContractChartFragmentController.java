/*
 * Maps radio selections in the contract chart fragment to data requests on that fragment. The five
 * chart tabs call getChartData with indices 0 to 4. The two list tabs show one list, hide the
 * other and fetch handicap-or-details data with code 0 or 2.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.NDOContractChartFragment;

public class NDOContractChartFragmentController extends ListenerControllerAdapter implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {

    /*************** 事件码 ***************/
    public static final int ON_CHANGE = 0x00999991;

    private NDOContractChartFragment mFragment;

    /**
     * Only the fragment is kept; the activity argument is not stored.
     */
    public NDOContractChartFragmentController(NDOContractChartFragment fragment, FragmentActivity activity) {
        this.mFragment = fragment;
    }

    @Override
    public void register(int eventType, View view) {

        // ON_CHANGE casts the view to RadioGroup without a check, and any code that no case
        // matches is ignored.
        switch (eventType) {

            case ON_CHANGE:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;

            case 7974913:
                view.setOnClickListener(this);
                break;
        }
    }

    /**
     * A checked id that matches none of the seven branches does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.fragment_ndo_contract_chart_radio_fenshi) {

            mFragment.getChartData(0);
        } else if (checkedId == R.id.fragment_ndo_contract_chart_radio_five_fenshi) {

            mFragment.getChartData(1);
        } else if (checkedId == R.id.fragment_ndo_contract_chart_radio_dayk) {

            mFragment.getChartData(2);
        } else if (checkedId == R.id.fragment_ndo_contract_chart_radio_weekk) {

            mFragment.getChartData(3);
        } else if (checkedId == R.id.fragment_ndo_contract_chart_radio_monthk) {

            mFragment.getChartData(4);
        } else if (checkedId == R.id.fragment_ndo_contract_chart_handicap_rb) {

            // The handicap list and the details list are toggled together so that only one of them
            // is visible, and then the matching data is requested.
            mFragment.getHandicapLv().setVisibility(View.VISIBLE);
            mFragment.getDetailsLv().setVisibility(View.GONE);
            mFragment.getHandicapDetailsData(0);
        } else if (checkedId == R.id.fragment_ndo_contract_chart_details_rb) {

            mFragment.getHandicapLv().setVisibility(View.GONE);
            mFragment.getDetailsLv().setVisibility(View.VISIBLE);
            mFragment.getHandicapDetailsData(2);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
