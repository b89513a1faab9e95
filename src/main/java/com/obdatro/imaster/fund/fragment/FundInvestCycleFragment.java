/*
 * Inflates the fund query layout and returns it without binding any views. The resume hook only
 * defers to the superclass, and the load-more callback does nothing.
 */
package com.obdatro.imaster.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.github.library.listener.RequestLoadMoreListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;

public class FundInvestCycleFragment extends BaseSwipeBackFragment implements RequestLoadMoreListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_fund_query, container, false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Load-more requests are ignored, so nothing is ever appended.
     */
    @Override
    public void onLoadMoreRequested() {
    }
}
