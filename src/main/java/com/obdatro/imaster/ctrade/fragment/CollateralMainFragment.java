/*
 * Hosts a titled three-page ViewPager with tabs: two CollateralShiftInOutListFragment pages built
 * with 0 and 1, then a CollateralRevokeFragment. The title's right text posts a StartBrotherEvent
 * to open the record search screen. The fragment registers with the default EventBus in
 * onCreateView and unregisters in onDestroyView. While it is registered, a SwitchTabEvent moves
 * the pager to the requested page.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.base.CommonFragmentPageAdapter;
import com.obdatro.imaster.databinding.FragmentCollateralMainBinding;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

public class CollateralMainFragment extends BaseLazyFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BaseTitle baseTitle;



    private FragmentCollateralMainBinding binding;
    Bundle mBundle;

    public CollateralMainFragment() {
    }

    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new CollateralMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCollateralMainBinding.inflate(inflater,container,false ) ;
        mBundle = getArguments();
        // Paired with the unregister in onDestroyView, so each new view registers once and each
        // destroyed view releases it.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        baseTitle = binding.title;
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        baseTitle.setTitleContent("担保品划转");
        baseTitle.setRightText("划转记录");
        baseTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postEvent(new StartBrotherEvent(SearchCollateralShiftRecordFragment.newInstance()));
            }
        });
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // Titles and fragments match by index, so the two arrays must keep the same length and
        // order.
        String[] strArray = new String[]{"转入","转出","撤单"};
        SupportFragment[] adapterData = new SupportFragment[]{
                CollateralShiftInOutListFragment.newInstance(0),
                CollateralShiftInOutListFragment.newInstance(1),
                CollateralRevokeFragment.newInstance()};

        CommonFragmentPageAdapter adapter = new CommonFragmentPageAdapter(getChildFragmentManager(), strArray, adapterData);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all three pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        ViewUtils.setUpIndicatorWidth(tabLayout,12,12);
    }

    /**
     * The index is reduced modulo the page count. With three pages, index 2 selects the revoke
     * page and index 4 would select page 1.
     */
    public void onEvent(SwitchTabEvent event) {
        viewPager.setCurrentItem(event.tabIndex % viewPager.getAdapter().getCount());
    }
    /**
     * Carries a zero-based page index; CollateralInFragment posts it with 2 after a successful
     * transfer.
     */
    public static class SwitchTabEvent {
        int tabIndex;

        public SwitchTabEvent(int tabIndex) {
            this.tabIndex = tabIndex;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
