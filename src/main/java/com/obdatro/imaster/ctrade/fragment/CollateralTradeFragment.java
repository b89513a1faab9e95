/*
 * Hosts three child trade pages under a tab bar: collateral buy, collateral sell and order cancel.
 * onCreateView inflates the layout once and reuses it, and onViewCreated builds the tabs and the
 * title bar. The base class's lazy hook, initLazyView, then reads the arguments written by
 * newInstance and creates the child pages once. It passes stock and price data to the page for the
 * initial index, wires tab clicks to setFragment and shows the first page. setFragment swaps pages
 * in the child fragment manager by hiding the current one and showing or adding the target.
 * onDestroy announces the close on the default EventBus.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.trade.TradeFragmentCloseEvent;
import com.obdatro.imaster.utils.AccountInfoUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class CollateralTradeFragment extends BaseCTradeFragment {

    /**
     * Argument key for the initial tab position; newInstance writes it and initLazyView reads it,
     * defaulting to 0.
     */
    public static final String KEY_INDEX = "key_index";
    /**
     * These positions must match the order of the tabs array and the cases in getTargetFragment;
     * reordering one requires reordering the others.
     */
    public static final int INDEX_TRADE_BUY = 0;
    public static final int INDEX_TRADE_SELL = 1;
    public static final int INDEX_TRADE_CANCEL = 2;


    CommonTabLayout tabLayout;
    CTradeTitleView title;

    /**
     * Position of the first tab shown, and of the page that receives forwarded stock, price and
     * amount values; stays 0 unless the arguments carry KEY_INDEX.
     */
    private int initIndex = 0;
    private String[] tabs = new String[]{"担保品买入", "担保品卖出", "撤单"};

    private View root;
    /**
     * Child page currently shown, or null before the first setFragment; used to hide the old page
     * on a switch and to ignore a switch to the same page.
     */
    private BaseCTradeFragment curFragment;
    private MarginBuyFragment collateralSellFragment;
    private MarginBuyFragment collateralBuyFragment;
    private MarginCancelFragment marginCancelFragment;
    /**
     * Guards initFragments so the child pages are created once per instance and later calls keep
     * the existing pages and their state.
     */
    private boolean isFmInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in root, so a later onCreateView returns the same view
        // instead of inflating again.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_margin_trade, null);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = findView(R.id.title);
        tabLayout = findView(R.id.tab_layout);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // The same arrow drawable fills both icon slots only to satisfy the tab interface;
            // icons are hidden further down.
            tabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14);
        // Colors come from the activity's resources, so the fragment must be attached when this
        // runs.
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_black_new));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));
        initTitle();
    }


    /**
     * Returns null when MarketHelper cannot parse itemdata, so callers must check the result;
     * position becomes the initial tab via KEY_INDEX.
     */
    public static SupportFragment newInstance(Bundle itemdata, int position) {
        MarketParamBean bean = MarketHelper.parseMarketParam(itemdata);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", bean.getName());
            bundle.putString("code", bean.getCode());
            bundle.putString("market", bean.getMarket());
            bundle.putString("type", bean.getTypeStr());
            bundle.putInt(KEY_INDEX, position);
            SupportFragment fragment = new CollateralTradeFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        return null;
    }


    /**
     * 切换Fragment
     *
     * @param position
     */
    public void setFragment(int position) {
        // Four cases: with a current page, the old page is hidden and the target is shown if
        // already added, otherwise added into the container. Without one, the target is only shown
        // or added. Example: buy shown, tab 2 selected for the first time gives
        // hide(buy).add(cancel); a later tab 0 gives hide(cancel).show(buy).
        try {
            // A position outside 0..2, or a call before initFragments, gives null here; the
            // resulting exception is caught and printed, and curFragment stays unchanged.
            BaseCTradeFragment fragment = getTargetFragment(position);
            if (curFragment != null) {
                if (curFragment == fragment) {
                    return;
                } else {
                    if (fragment.isAdded()) {
                        getChildFragmentManager().beginTransaction().hide(curFragment).show(fragment).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().hide(curFragment).add(R.id.trade_fragment_container, fragment).commit();
                    }
                }
            } else {
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(fragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, fragment).commit();
                }
            }
            // Updated only after the transaction is committed, so a failed switch leaves the
            // previous page recorded as current.
            curFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subtitle with the credit fund id appears only when credit account info exists. The left
     * button delegates to the host activity's back handling, and the right button opens the page
     * mapped to id 200005 through the jump utility.
     */
    private void initTitle() {
        title.setTitleContent("下单");
        if (AccountInfoUtil.getCreditInfo() != null) {
            title.showSubTitle("信用账户(" + AccountInfoUtil.getCreditInfo().getStarCreditFundId() + ")");
        }
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
        title.setRightText("查询");
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(_mActivity, 200005);
            }

        });

    }

    /**
     * 解析页面传值并定义搜索栏的文字
     *
     * @param name   股票名称
     * @param code   股票代码
     * @param market 股票市场
     */
    private void handlePageParams(String name, String code, String market) {
        try {
            // Index 0 forwards to the buy page and index 1 to the sell page; index 2 only sets the
            // left text. The pages must already exist, which is why initLazyView calls
            // initFragments first.
            title.setLeftText("返回");
            if (initIndex == 0) {
                collateralBuyFragment.setStkCode(code, name, market);
            } else if (initIndex == 1) {
                collateralSellFragment.setStkCode(code, name, market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initFragments() {
        if (!isFmInited) {
            // Set before any work, so re-entry cannot create a second set of pages.
            isFmInited = true;
            // Pages restored by the child manager after recreation are dropped before new ones are added.
            if (!getChildFragmentManager().getFragments().isEmpty()) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                for (Fragment restored : getChildFragmentManager().getFragments()) {
                    ft.remove(restored);
                }
                ft.commit();
            }
            // Buy and sell both use MarginBuyFragment, differing only in trade type and page type;
            // these three instances are what getTargetFragment hands out.
            collateralBuyFragment = new MarginBuyFragment();
            collateralBuyFragment.setTradeTypeAndPageType(MarginBuyFragment.TradeType.BUY,
                    MarginBuyFragment.PageType.COLLATERAL_BUY);
            collateralSellFragment = new MarginBuyFragment();
            collateralSellFragment.setTradeTypeAndPageType(MarginBuyFragment.TradeType.SELL,
                    MarginBuyFragment.PageType.COLLATERAL_SELL);
            marginCancelFragment = new MarginCancelFragment();
        }
    }


    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Posted on every destroy of this fragment so subscribers elsewhere learn the trade screen
        // closed.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // Order matters: read the index, create the pages, forward the parameters, attach the tab
        // listener, then select and show the initial page.
        super.initLazyView(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey(KEY_INDEX)) {
                initIndex = extras.getInt(KEY_INDEX, 0);
            }
        }
        initFragments();
        // All three keys must be present; a present key may still map to null, which is passed on
        // as is.
        if (extras != null && extras.containsKey("name") && extras.containsKey("code") && extras.containsKey("market")) {
            String name = extras.getString("name");
            String code = extras.getString("code");
            String market = extras.getString("market");
            handlePageParams(name, code, market);
        }
        // Forwarded only when both values are present and non-null, and only to the buy or sell
        // page chosen by initIndex.
        if (extras != null && extras.containsKey("price") && extras.containsKey("amount")) {
            String price = extras.getString("price");
            String amount = extras.getString("amount");
            if (price != null && amount != null) {
                if (initIndex == 0) {
                    collateralBuyFragment.setStkPriceAndAmount(price, amount);
                } else if (initIndex == 1) {
                    collateralSellFragment.setStkPriceAndAmount(price, amount);
                }
            }
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(initIndex);
        // Shows the page directly, whether or not setCurrentTab notifies the listener; a second
        // call for the same page returns early in setFragment.
        setFragment(initIndex);
    }

    /**
     * Maps a tab position to its page; returns null for any other position, and for every position
     * before initFragments has run.
     */
    private BaseCTradeFragment getTargetFragment(int position) {
        switch (position) {
            case INDEX_TRADE_BUY:
                return collateralBuyFragment;
            case INDEX_TRADE_SELL:
                return collateralSellFragment;
            case INDEX_TRADE_CANCEL:
                return marginCancelFragment;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns null before onViewCreated has run.
     */
    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Holds one tab's title and icon resources in the form the tab library reads.
     */
    public class TabEntity implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
