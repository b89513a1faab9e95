package com.obdatro.imaster.market;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.detail.horizontal.fragments.MainDetailHorizontalFragment;
import com.obdatro.imaster.ui.BaseFragment;
import com.jalvirex.android.quotation.R;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 横屏行情页: opened when the phone is turned sideways on the time or K-line tab. The screen is
 * turned to landscape while it is shown and the landscape chart page fills it; the close button
 * (or back) turns the screen upright again and returns.
 */
public class LandSpaceKLineChartFragment extends BaseFragment {

    /**
     * The arguments start empty; the opening page fills in the stock's market parameters.
     */
    public static SupportFragment newInstance() {
        LandSpaceKLineChartFragment fragment = new LandSpaceKLineChartFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landspace_kline_chart, container, false);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (_mActivity != null) {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainDetailHorizontalFragment.newInstance(marketParams()));
        }
    }

    /**
     * The stock's market parameters: this page's arguments when they name a stock, else those of
     * the page it was opened over (the last one below it naming a stock).
     */
    private Bundle marketParams() {
        Bundle args = getArguments();
        if (args != null && args.getString(MarketHelper.KEY_CODE) != null) {
            return args;
        }
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != this && fragment.getArguments() != null
                    && fragment.getArguments().getString(MarketHelper.KEY_CODE) != null) {
                return fragment.getArguments();
            }
        }
        return args;
    }

    @Override
    public void onDestroyView() {
        if (_mActivity != null) {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDestroyView();
    }
}
