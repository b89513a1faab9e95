/*
 * Builds the margin-trading underlying-securities screen, which has a title bar with a back button
 * and two tabs, "融资" and "融券", over a ViewPager. Each tab holds a MarginCommonSearchFragment,
 * created with 0 and with 1. onCreateView has to call initFragments before initViews, because the
 * pager adapter takes the fragment array. initTitle has to follow initViews, because it uses
 * titleView.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.utils.ViewUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 融资融券标的证券界面
 */
public class UnderlyingSecuritiesFragment extends BaseCTradeFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SupportFragment financeFm, marginFm;
    private CTradeTitleView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_underlying_securities, container, false);
        initFragments();
        initViews(view);
        initTitle();
        return view;
    }

    private void initViews(View view) {
        if (view != null) {
            tabLayout = view.findViewById(R.id.tab_layout);
            titleView = view.findViewById(R.id.title);
            viewPager = view.findViewById(R.id.view_pager);

            // The pages are nested inside this fragment, so they are managed by the child fragment
            // manager.
            viewPager.setAdapter(new CommonFragmentPageAdapter(getChildFragmentManager(),
                    new String[]{"融资", "融券"}, new SupportFragment[]{financeFm, marginFm}));

            tabLayout.setupWithViewPager(viewPager);

            // The limit is set to the page count (2), so both pages stay created while the user
            // switches tabs.
            viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());

            ViewUtils.setUpIndicatorWidth(tabLayout, 12, 12);

        }
    }

    private void initTitle() {
        titleView.setTitleContent(R.string.underlying_securities);
        titleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through the host activity's normal back handling.
                _mActivity.onBackPressed();
            }
        });
    }

    private void initFragments() {
        financeFm = MarginCommonSearchFragment.newInstance(0);
        marginFm = MarginCommonSearchFragment.newInstance(1);
    }
}
