/*
 * Landscape holder for the "more" chart choices. update records the service type and, once the
 * fragment is attached, swaps a MinutesKChartHorizontalFragment built from this fragment's own
 * arguments into its container for minute types.
 */
package com.obdatro.imaster.detail.horizontal.fragments;

import android.os.Bundle;

import com.obdatro.imaster.detail.vertical.fragments.chartfragments.MoreFragment;
import com.jalvirex.android.quotation.R;

public class MoreHorizontalFragment extends MoreFragment {

    public static MoreHorizontalFragment newInstance(Bundle paramBundle) {
        Bundle bundle = new Bundle();
        if (null != paramBundle) {
            transferMarketParam(bundle, paramBundle);
        }
        MoreHorizontalFragment fragment = new MoreHorizontalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MoreHorizontalFragment newInstance(Bundle paramBundle, int serviceType) {
        Bundle bundle = new Bundle();
        if (null != paramBundle) {
            transferMarketParam(bundle, paramBundle);
        }
        bundle.putInt("serviceType", serviceType);
        MoreHorizontalFragment fragment = new MoreHorizontalFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void update(int serviceType) {
        // The type is stored before the attach check, so a call made before attachment still keeps
        // the latest value.
        this.mServiceType = serviceType;
        if (!isAdded()){
            return;
        }
        // minute-based service types show the horizontal minutes chart
        if (mServiceType == 9
                || mServiceType == 10
                || mServiceType == 11
                || mServiceType == 12) {
            // Types 9 through 12 each build a new child from this fragment's arguments, and other
            // types leave the current child untouched. commitAllowingStateLoss lets the swap run
            // even after state has been saved.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, MinutesKChartHorizontalFragment.newInstance(getArguments(), mServiceType))
                    .commitAllowingStateLoss();
        }
    }

}
