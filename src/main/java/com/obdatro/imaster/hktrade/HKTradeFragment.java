/*
 * Host screen for stock-connect trading: a title bar, a five-tab bar (holdings, buy, sell, cancel,
 * query) and a container whose child pages are swapped by hiding and showing them. newInstance
 * packs market parameters and a start tab into the arguments. onCreateView builds the tabs and
 * title, and initLazyView then reads the arguments, creates the child pages once, pre-fills the
 * buy or sell page and selects the start tab. The holdings page's buy and sell callbacks switch
 * tabs and pre-fill the matching trade page.
 */
package com.obdatro.imaster.hktrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.query.HKTradeQueryFragment;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeFragmentCloseEvent;
import com.obdatro.imaster.trade.stockCancel.StockCancelFragment;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class HKTradeFragment extends BaseTradeFragment {

    CommonTabLayout tabLayout;
    FrameLayout fmContainer;

    //对照附加的TabIndex
    public static final String KEY_INDEX = "key_index";
    /**
     * These values are positions in the tabs array and the cases in getTargetFragment; all three
     * must stay in step.
     */
    public static final int INDEX_TRADE_HOLDING = 0;
    public static final int INDEX_TRADE_BUY = 1;
    public static final int INDEX_TRADE_SELL = 2;
    public static final int INDEX_TRADE_CANCEL = 3;
    public static final int INDEX_TRADE_QUERY = 4;

    private HKHoldingFragment holdingFragment;
    private HKStockBuyFragment stockBuyFragment;
    /**
     * The same class as the buy page, switched to selling through setTradeType in initFragments.
     */
    private HKStockBuyFragment stockSellFragment;
    private HKCancelStockFragment stockCancelFragment;
    /**
     * The page currently shown; setFragment hides it before showing the next one.
     */
    private BaseTradeFragment curFragment;
    private HKTradeQueryFragment tradeQueryFragment;
    private BaseTitle title;

    private int initIndex = INDEX_TRADE_HOLDING;

    private String[] tabs = new String[]{"持仓", "买入", "卖出", "撤单", "查询"};

    /**
     * Returns null when parseMarketParam yields null, so callers must check. Only name, code,
     * market, type and the index are written here; the price, amount and third-app keys read in
     * initLazyView are not.
     */
    public static SupportFragment newInstance(Bundle bundle, int index) {
        MarketParamBean param = MarketHelper.parseMarketParam(bundle);
        Bundle host_bundle;
        if (param != null) {
            host_bundle = new Bundle();
            host_bundle.putString("name", param.getName());
            host_bundle.putString("code", param.getCode());
            host_bundle.putString("market", param.getMarket());
            host_bundle.putString("type", param.getTypeStr());
            host_bundle.putInt(KEY_INDEX, index);
            HKTradeFragment f = new HKTradeFragment();
            f.setArguments(host_bundle);
            return f;
        }
        return null;
    }

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and reused if the view is created again, but the tab data and
        // colours are set again on each call.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }
        title = (BaseTitle) root.findViewById(R.id.title);
        tabLayout = (CommonTabLayout) root.findViewById(R.id.tab_layout);
        fmContainer = (FrameLayout) root.findViewById(R.id.trade_fragment_container);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // Every tab gets the same arrow for both states; icons are hidden just below anyway.
            tabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14f);
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_gray_6));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));

        initTitle();
        return root;
    }


    /**
     * Maps the position to a page and adds it to the container on first use, or shows it if
     * already added. The same page as the current one is a no-op. An index outside 0..4, or a call
     * before initFragments, gives a null page whose isAdded call throws; the catch prints it and
     * the current page stays.
     */
    public void setFragment(int position) {
        try {
            BaseTradeFragment u = getTargetFragment(position);
            if (curFragment != null) {
                if (curFragment == u) {
                    return;
                }
                if (u.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(u).commit();
                } else {
                    getChildFragmentManager().beginTransaction().hide(curFragment).add(R.id.trade_fragment_container, u).commit();
                }
            } else {
                if (u.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(u).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, u).commit();
                }
            }
            // Updated only after the transaction is committed, so a failed switch keeps the old
            // page recorded.
            curFragment = u;
            // A page of that type reloads its data each time it is switched to.
            if (u instanceof StockCancelFragment) {
                ((StockCancelFragment) u).getStockCancelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        title.setTitleContent("港股通");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button hands control to the hosting activity's back handling.
                _mActivity.onBackPressedSupport();
            }
        });
    }

    /**
     * 处理具体的、跳转的参数
     */
    private void handlePageParams(String name, String stockCode, String market) {
        // Uses the page fields, so initFragments must run first; only the buy or sell start index
        // receives the stock, while other tabs only get the back label.
        try {
            title.setLeftText("返回");
            if (initIndex == INDEX_TRADE_BUY) {
                stockBuyFragment.setStkCode(stockCode, name, market);
            } else if (initIndex == INDEX_TRADE_SELL) {
                stockSellFragment.setStkCode(stockCode, name, market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards initFragments so the child pages and their callbacks are created only once per
     * instance.
     */
    private boolean isFmInited = false;

    public void initFragments() {
        if (!isFmInited) {
            isFmInited = true;
            // Pages restored by the child manager after recreation are dropped; the new set below
            // replaces them.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                getChildFragmentManager().beginTransaction().remove(restored).commit();
            }
            holdingFragment = new HKHoldingFragment();
            holdingFragment.setPageTitle("持仓");
            stockBuyFragment = new HKStockBuyFragment();
            stockBuyFragment.setPageTitle("买入");
            stockBuyFragment.setTradeType(HKStockBuyFragment.TradeType.BUY);
            // Selects the buy tab, shows the buy page, then passes the chosen holding's code, name
            // and market to it.
            holdingFragment.setOnBuyButtonClickListener(new HKHoldingStockFragment.BuyButtonClickListener() {
                @Override
                public void onBuyButtonClickListener(TradeBean mTradeBean) {
                    tabLayout.setCurrentTab(INDEX_TRADE_BUY);
                    setFragment(INDEX_TRADE_BUY);
                    stockBuyFragment.setStkCode(mTradeBean.getStockCode(), mTradeBean.getStockName(), mTradeBean.getMarket());
                }
            });

            stockSellFragment = new HKStockBuyFragment();
            stockSellFragment.setTradeType(HKStockBuyFragment.TradeType.SELL);
            stockSellFragment.setPageTitle("卖出");
            // Same flow as the buy callback, but for the sell tab and sell page.
            holdingFragment.setOnSellButtonClickListener(new HKHoldingStockFragment.SellButtonClickListener() {
                @Override
                public void onSellButtonClickListener(TradeBean mTradeBean) {
                    tabLayout.setCurrentTab(INDEX_TRADE_SELL);
                    setFragment(INDEX_TRADE_SELL);
                    stockSellFragment.setStkCode(mTradeBean.getStockCode(), mTradeBean.getStockName(), mTradeBean.getMarket());
                }
            });

            stockCancelFragment = new HKCancelStockFragment();
            stockCancelFragment.setPageTitle("撤单");
            tradeQueryFragment = new HKTradeQueryFragment();
            tradeQueryFragment.setPageTitle("查询");
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the view hierarchy is torn down.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Announces on the default EventBus that this screen is closing.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_INDEX)) {
                // Read before the pages are filled, because handlePageParams and the branches
                // below pick the buy or sell page by initIndex.
                initIndex = bundle.getInt(KEY_INDEX, INDEX_TRADE_HOLDING);
            }
        }
        initFragments();
        if (bundle != null) {
            if (bundle.containsKey("name") && bundle.containsKey("code") && bundle.containsKey("market")) {
                String name = bundle.getString("name");
                String stockCode = bundle.getString("code");
                String market = bundle.getString("market");
                handlePageParams(name, stockCode, market);
            }
            // Both price and amount must be present and non-null; they go only to the page
            // matching the start index.
            if (bundle.containsKey("price") && bundle.containsKey("amount")) {
                String stkPrice = bundle.getString("price");
                String stkAmount = bundle.getString("amount");
                if (stkPrice != null && stkAmount != null) {
                    if (initIndex == INDEX_TRADE_BUY) {
                        stockBuyFragment.setStkPriceAndAmount(stkPrice, stkAmount);
                    } else if (initIndex == INDEX_TRADE_SELL) {
                        stockSellFragment.setStkPriceAndAmount(stkPrice, stkAmount);
                    }
                }
            }
            if (bundle.containsKey("third_app_scheme")
                    && bundle.containsKey("third_app_name")) {
                String thirdAppScheme = bundle.getString("third_app_scheme");
                String thirdAppName = bundle.getString("third_app_name");
                // The scheme and name are passed as stored, with no null check.
                if (initIndex == INDEX_TRADE_BUY) {
                    stockBuyFragment.setThirdAppScheme(thirdAppScheme, thirdAppName);
                } else if (initIndex == INDEX_TRADE_SELL) {
                    stockSellFragment.setThirdAppScheme(thirdAppScheme, thirdAppName);
                }
            }
        }

        // Every tab selection shows that page and refreshes third-app info on both trade pages,
        // whichever tab was chosen.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
                if (null != stockBuyFragment) {
                    stockBuyFragment.refreshThridAppInfo();
                }
                if (null != stockSellFragment) {
                    stockSellFragment.refreshThridAppInfo();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The tab bar is set first, then the page is shown directly through setFragment.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    /**
     * Returns null for any index outside the five constants, and before initFragments has run.
     */
    private BaseTradeFragment getTargetFragment(int index) {
        BaseTradeFragment u;
        switch (index) {
            case INDEX_TRADE_HOLDING:
                u = holdingFragment;
                break;
            case INDEX_TRADE_BUY:
                u = stockBuyFragment;
                break;
            case INDEX_TRADE_SELL:
                u = stockSellFragment;
                break;
            case INDEX_TRADE_CANCEL:
                u = stockCancelFragment;
                break;
            case INDEX_TRADE_QUERY:
                u = tradeQueryFragment;
                break;
            default:
                u = null;
        }
        return u;
    }


    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Plain holder that supplies CommonTabLayout with each tab's title and icon resources.
     */
    private static class TabEntity implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
