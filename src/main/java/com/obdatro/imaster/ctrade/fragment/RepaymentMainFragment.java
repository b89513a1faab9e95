/*
 * Hosts the repayment screen as a title bar plus a tabbed pager whose pages depend on the opening
 * flag. Funds mode gives cash repayment, sell-to-repay and cancel pages. Securities mode gives
 * return held securities, buy-to-return and cancel pages. The factories store the flag, the
 * starting tab and an optional stock in the arguments, and onCreateView reads them back before
 * onBindView builds the adapter that passes the stock to the trade pages. Destroying the screen
 * posts a refresh event on the default EventBus.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.avoscloud.leanchatlib.event.MarginAssetDebtRefreshEvent;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.databinding.FragmentRepaymentMainBinding;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RepaymentMainFragment extends BaseLazyFragment {
    /**
     * Argument keys for the mode flag and the starting tab index.
     */
    public static final String REPAYMENT_OPEN_TYPE_FLAG = "repayment_open_type_flag";
    public static final String REPAYMENT_OPEN_TAB_FLAG = "repayment_open_tab_flag";
    /**
     * Mode values; the adapter builds pages only for these two.
     */
    public static final int FLAG_REPAYMENT_FUNDS = 0; // 融资还款
    public static final int FLAG_REPAYMENT_SECURITY = 1; // 融券还券
    private int mFlag;
    private int mTabFlag;
    private BaseTitle baseTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stock passed in through the five-argument factory. It is null when a shorter factory was
     * used, since Bundle.getString returns null for an absent key.
     */
    public String stkCode, stkMarket, stkName;
    private FragmentRepaymentMainBinding binding;
    Bundle mBundle;

    /**
     * Opens on the first tab with no preset stock.
     */
    public static SupportFragment newInstance(int flag) {
        return newInstance(flag, 0);
    }

    public static SupportFragment newInstance(int flag, int tabFlag, String stkName, String stkCode, String stkMarket) {

        Bundle args = new Bundle();
        args.putInt(REPAYMENT_OPEN_TYPE_FLAG, flag);
        args.putInt(REPAYMENT_OPEN_TAB_FLAG, tabFlag);
        args.putString("name", stkName);
        args.putString("code", stkCode);
        args.putString("market", stkMarket);
        SupportFragment fragment = new RepaymentMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SupportFragment newInstance(int flag, int tabFlag) {
        Bundle args = new Bundle();
        args.putInt(REPAYMENT_OPEN_TYPE_FLAG, flag);
        args.putInt(REPAYMENT_OPEN_TAB_FLAG, tabFlag);
        SupportFragment fragment = new RepaymentMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRepaymentMainBinding.inflate(inflater, container, false);
        mBundle = getArguments();
        // The factories set both int keys, so the defaults (funds mode, tab 0) apply only when a
        // key is absent.
        mFlag = mBundle.getInt(REPAYMENT_OPEN_TYPE_FLAG, FLAG_REPAYMENT_FUNDS);
        mTabFlag = mBundle.getInt(REPAYMENT_OPEN_TAB_FLAG, 0);
        stkName = mBundle.getString("name");
        stkCode = mBundle.getString("code");
        stkMarket = mBundle.getString("market");
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        baseTitle = binding.title;
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Funds mode titles the screen as repayment and any other flag as returning securities.
        // The right text opens the query screen and the left button goes back.
        baseTitle.setTitleContent(isRepayFunds() ? "还款" : "还券");
        baseTitle.setRightText("查询");
        baseTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(SearchMainFragment.newInstance());
            }
        });
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
        // The adapter must be built after onCreateView has read the stock fields, because its
        // constructor hands them to the trade pages.
        viewPager.setAdapter(new RepaymentFragmentPageAdapter(getChildFragmentManager(), mFlag));
        tabLayout.setupWithViewPager(viewPager);
        // The starting tab is taken modulo the page count, so an out-of-range index wraps. With 3
        // pages, a tab flag of 4 opens page 1.
        viewPager.setCurrentItem(mTabFlag % viewPager.getAdapter().getCount());
        // An offscreen limit equal to the count keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        ViewUtils.setUpIndicatorWidth(tabLayout, 12, 12);
    }

    /**
     * The event lets subscribers reload margin asset and debt data once the repayment screen is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new MarginAssetDebtRefreshEvent());
    }

    private boolean isRepayFunds() {
        return mFlag == FLAG_REPAYMENT_FUNDS;
    }

    /**
     * The constructor builds a fixed list of three pages and matching titles. A title and its page
     * share an index, so the two lists must be added to in step.
     */
    private class RepaymentFragmentPageAdapter extends FragmentPagerAdapter {

        private List<SupportFragment> repayFragmentList;
        private List<String> repayTitleTabs;
        int repayFlag;
        private MarginBuyFragment mRepayFundFragment;

        public RepaymentFragmentPageAdapter(FragmentManager fm, int flag) {
            super(fm);
            repayFlag = flag;
            repayFragmentList = new ArrayList<>();
            repayTitleTabs = new ArrayList<>();
            if (repayFlag == FLAG_REPAYMENT_FUNDS) {

                repayTitleTabs.add("现金还款");
                repayFragmentList.add((RepayFundsByMoneyFragment) RepayFundsByMoneyFragment.newInstance());

                repayTitleTabs.add("卖券还款");
                mRepayFundFragment = new MarginBuyFragment();
                // The trade page is set up for the fund repayment variant and prefilled with the
                // stock from the arguments.
                mRepayFundFragment.setTradeTypeAndPageType(MarginBuyFragment.TradeType.SELL, MarginBuyFragment.PageType.REPAY_FUND);
                mRepayFundFragment.setStkCode(stkCode, stkName, stkMarket);
                repayFragmentList.add(mRepayFundFragment);

                repayTitleTabs.add("撤单");
                repayFragmentList.add(MarginCancelFragment.newInstance());
            } else if (repayFlag == FLAG_REPAYMENT_SECURITY) {

                repayTitleTabs.add("现券还券");
                repayFragmentList.add(RepaySecurityBySecurityFragment.newInstance());

                repayTitleTabs.add("买券还券");
                MarginBuyFragment buyFragment = new MarginBuyFragment();
                // The same trade page class is configured for the securities repayment variant and
                // also gets the preset stock.
                buyFragment.setTradeTypeAndPageType(MarginBuyFragment.TradeType.SELL, MarginBuyFragment.PageType.REPAY_SECURITY);
                buyFragment.setStkCode(stkCode, stkName, stkMarket);
                repayFragmentList.add(buyFragment);

                repayTitleTabs.add("撤单");
                repayFragmentList.add(MarginCancelFragment.newInstance());
            }

        }

        @Override
        public Fragment getItem(int position) {
            // The index is wrapped by the list size, matching the wrap applied to the starting
            // tab.
            return repayFragmentList.get(position % repayFragmentList.size());
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the base PagerAdapter result, which treats every page as unchanged, so pages
            // are not rebuilt on a data refresh.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return repayFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles wrap the same way as pages, so a tab and its page always come from the same
            // index.
            return repayTitleTabs.get(position % repayTitleTabs.size());
        }
    }
}
