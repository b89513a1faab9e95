/*
 * Shows a titled page whose back button calls the host activity's onBackPressedSupport. The body
 * is a MarginCommonSearchFragment created with newInstance(2) and loaded into R.id.fm_container.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public class CollateralSecuritiesFragment extends BaseCTradeFragment {

    private CTradeTitleView titleView;
    private MarginCommonSearchFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fm_collateral_securities, container, false);
        initViews(view);
        initFragment();
        return view;
    }

    private void initViews(View view) {
        if (view != null) {
            titleView = view.findViewById(R.id.title);
            titleView.setTitleContent(R.string.collateral_securities);
            titleView.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressedSupport();
                }
            });
        }
    }

    /**
     * Runs after the layout is inflated; loadRootFragment sets the search fragment as the root of
     * fm_container, so that id must exist in fm_collateral_securities.
     */
    private void initFragment() {
        fragment = (MarginCommonSearchFragment) MarginCommonSearchFragment.newInstance(2);
        loadRootFragment(R.id.fm_container, fragment);
    }
}
