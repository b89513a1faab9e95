/*
 * Hosts the exchange's trading screen: a five-tab bar over a container in which one child trade
 * page is shown at a time. Arguments built by newInstance are read in initLazyView, which sets the
 * starting index, creates the pages once through initFragments, passes any stock, price, amount
 * and source-app details to the buy or sell page, and then shows the starting tab. setFragment
 * swaps pages through the child fragment manager by hiding the current one and showing or adding
 * the target, tracked in curFragment. The holding page's buy and sell callbacks jump to those tabs
 * and prefill the chosen stock.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.trade.TradeFragmentCloseEvent;
import com.obdatro.imaster.trade.TradeListViewFragment;
import com.obdatro.imaster.trade.stockCancel.StockCancelFragment;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class BjTradeFragment extends BaseTradeFragment {

    /**
     * Argument key for the starting tab; its value should be one of the INDEX_TRADE constants
     * below, which match positions in tabs and cases in getTargetFragment.
     */
    public static final String KEY_INDEX = "key_index";

    public static final int INDEX_TRADE_HOLDING = 0;
    public static final int INDEX_TRADE_BUY = 1;
    public static final int INDEX_TRADE_SELL = 2;
    public static final int INDEX_TRADE_CANCEL = 3;
    public static final int INDEX_TRADE_QUERY = 4;

    private View root;

    /**
     * Starting tab, 0 (holding) unless the arguments carry KEY_INDEX; also chooses whether buy or
     * sell receives the incoming stock parameters.
     */
    private int initIndex = 0;

    private BaseTitle title;

    CommonTabLayout tabLayout;

    private BjStockBuyFragment stockBuyFragment; //买入

    private BjTradeListViewFragment stockHoldFragment; //持仓

    private BjStockBuyFragment stockSellFragment; //卖出

    private BjStockCancelFragment stockCancelFragment; //撤单

    private BjTradeQueryFragment tradeQueryFragment;  //查询

    private String[] tabs = {"持仓", "买入", "卖出", "撤单", "查询"};

    //只需要显示当前Fragment
    private BaseTradeFragment curFragment;

    FrameLayout fmContainer;

    /**
     * Guards initFragments so the page set is built only once per instance, even if initLazyView
     * runs again.
     */
    private boolean isFmInited = false;

    /**
     * Returns null when the bundle yields no market parameters, so callers must handle a null
     * result; otherwise the stock fields and the tab index are copied into fresh arguments.
     */
    public static SupportFragment newInstance(Bundle bundle, int index) {
        MarketParamBean marketParamBean = MarketHelper.parseMarketParam(bundle);
        if (marketParamBean != null) {
            Bundle args = new Bundle();
            args.putString("name", marketParamBean.getName());
            args.putString("code", marketParamBean.getCode());
            args.putString("market", marketParamBean.getMarket());
            args.putString("type", marketParamBean.getTypeStr());
            args.putInt(KEY_INDEX, index);

            SupportFragment fragment = new BjTradeFragment();
            fragment.setArguments(args);
            return fragment;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused when the view is created again, but the views are
        // looked up and the tab data rebuilt on every call.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }

        title = (BaseTitle) root.findViewById(R.id.title);
        tabLayout = (CommonTabLayout) root.findViewById(R.id.tab_layout);
        fmContainer = (FrameLayout) root.findViewById(R.id.trade_fragment_container);

        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // Both icon slots get the same drawable; icons are hidden a few lines below, so only
            // the titles show.
            customTabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }
        tabLayout.setTabData(customTabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_gray_6));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));

        initTitle();

        return root;
    }

    /**
     * Index 0 to 4 maps to a page through getTargetFragment; any other index, or a call before
     * initFragments, gives a null target whose isAdded call throws inside the try, so the
     * exception is printed and curFragment stays as it was.
     */
    public void setFragment(int index) {
        try {
            BaseTradeFragment targetFragment = getTargetFragment(index);
            if (curFragment != null) {
                //假如改变的页面跟当前的相同,保持不动，不要刷新
                if (curFragment == targetFragment) {
                    return;
                }
                //假如不同,那么当前的Fragment隐藏，改变后的根据是否已经在fragmentManager中来决定是显示还是添加
                if (targetFragment.isAdded()) {
                    // A page already added is only shown again, so its state is kept rather than
                    // rebuilt; the previous page is hidden, not removed.
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(targetFragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().hide(curFragment).add(R.id.trade_fragment_container, targetFragment).commit();
                }
            } else {
                if (targetFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(targetFragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, targetFragment).commit();
                }
            }
            // Set only after a transaction was committed, so a same-page request earlier returns
            // without touching it.
            curFragment = targetFragment;

            // Cancel data is fetched on every switch to such a page, not only the first, so its
            // list is refreshed each time it is reopened.
            if (targetFragment instanceof StockCancelFragment) {
                StockCancelFragment stockCancelFragment = (StockCancelFragment) targetFragment;
                stockCancelFragment.getStockCancelData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initTitle() {
        title.setLeftText("交易");
        title.setTitleContent("北交所");
        // Back goes through the host activity's support back handling, which pops this fragment.
        title.setLeftOnClickListener(v -> _mActivity.onBackPressedSupport());
    }

    /**
     * Only the buy and sell start tabs take the stock; for other indices only the left title text
     * changes.
     */
    private void handlePageParams(String stkName, String stkCode, String marketStr) {
        try {
            title.setLeftText("返回");
            switch (initIndex) {
                case INDEX_TRADE_BUY:
                    stockBuyFragment.setStkCode(stkCode, stkName, marketStr);
                    break;
                case INDEX_TRADE_SELL:
                    stockSellFragment.setStkCode(stkCode, stkName, marketStr);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initFragments() {
        if (!isFmInited) {
            isFmInited = true;

            // Pages restored by the child manager after recreation are dropped; the new set below replaces them.
            if (getChildFragmentManager().getFragments() != null) {
                // Each commit is asynchronous, so the list is read afresh on every pass; null
                // entries are skipped.
                for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                    if (getChildFragmentManager().getFragments().get(i) != null) {
                        getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().getFragments().get(i)).commit();
                    }
                }
            }

            stockHoldFragment = new BjTradeListViewFragment();
            stockHoldFragment.setPageTitle(tabs[0]);
            stockBuyFragment = new BjStockBuyFragment();
            stockBuyFragment.setPageTitle(tabs[1]);
            stockBuyFragment.setTradeType(BjStockBuyFragment.TradeType.BUY);
            // Tapping buy on a holding row moves both the tab indicator and the shown page to
            // index 1, then fills in that row's stock.
            stockHoldFragment.setOnBuyButtonClickListener(new TradeListViewFragment.setOnBuyButtonClickListener() {
                @Override
                public void onBuyButtonClickListener(TradeBean tradeBean) {
                    tabLayout.setCurrentTab(1);
                    setFragment(1);
                    stockBuyFragment.setStkCode(tradeBean.getStockCode(), tradeBean.getStockName(), tradeBean.getMarket());
                }
            });
            stockSellFragment = new BjStockBuyFragment();
            stockSellFragment.setTradeType(BjStockBuyFragment.TradeType.SELL);
            stockSellFragment.setPageTitle(tabs[2]);
            // Same flow for sell, targeting index 2 and the sell page.
            stockHoldFragment.setOnSellButtonClickListener(new TradeListViewFragment.setOnSellButtonClickListener() {
                @Override
                public void onSellButtonClickListener(TradeBean tradeBean) {
                    tabLayout.setCurrentTab(2);
                    setFragment(2);
                    stockSellFragment.setStkCode(tradeBean.getStockCode(), tradeBean.getStockName(), tradeBean.getMarket());
                }
            });
            stockCancelFragment = new BjStockCancelFragment();
            stockCancelFragment.setPageTitle(tabs[3]);

            tradeQueryFragment = new BjTradeQueryFragment();
            tradeQueryFragment.setPageTitle(tabs[4]);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the view is torn down, while the view still exists.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //fragment 销毁时发送交易页面关闭事件
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);

        Bundle arg = getArguments();

        if (arg != null && arg.containsKey(KEY_INDEX)) {
            // Read before initFragments and handlePageParams, since both the parameter routing and
            // the first displayed page switch on this value.
            initIndex = arg.getInt(KEY_INDEX, 0);
        }

        //先初始化各个页面
        initFragments();

        if (arg != null) {
            // All three keys must be present; newInstance always writes them, so pages created
            // through it always pass this check.
            if (arg.containsKey("name") && arg.containsKey("code") && arg.containsKey("market")) {
                String stockName = arg.getString("name");
                String stockCode = arg.getString("code");
                String market = arg.getString("market");
                handlePageParams(stockName, stockCode, market);
            }

            if (arg.containsKey("price") && arg.containsKey("amount")) {
                String price = arg.getString("price");
                String amount = arg.getString("amount");

                // Keys may be present with null values, so both strings are checked before
                // reaching either page.
                if (null != price && null != amount) {
                    switch (initIndex) {
                        case INDEX_TRADE_BUY:
                            stockBuyFragment.setStkPriceAndAmount(price, amount);
                            break;
                        case INDEX_TRADE_SELL:
                            stockSellFragment.setStkPriceAndAmount(price, amount);
                            break;
                    }
                }
            }

            //跳转交易页面，存在来源App scheme及App名称
            if (arg.containsKey("third_app_scheme") && arg.containsKey("third_app_name")) {
                String thirdAppScheme = arg.getString("third_app_scheme");
                String thirdAppName = arg.getString("third_app_name");
                // As with price and amount, only the buy or sell start tab receives the source app
                // details.
                switch (initIndex) {
                    case INDEX_TRADE_BUY:
                        stockBuyFragment.setThirdAppScheme(thirdAppScheme, thirdAppName);
                        break;
                    case INDEX_TRADE_SELL:
                        stockSellFragment.setThirdAppScheme(thirdAppScheme, thirdAppName);
                        break;
                }
            }

        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
                if (stockBuyFragment != null) {
                    // Both the buy and sell pages refresh their source-app info on every tab
                    // change, whichever tab was chosen.
                    stockBuyFragment.refreshThridAppInfo();
                }
                if (stockSellFragment != null) {
                    stockSellFragment.refreshThridAppInfo();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The indicator and the page are set separately; setFragment shows the starting page since
        // nothing is current yet.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    /**
     * Each result is null until initFragments has run; any index outside 0 to 4 also returns null.
     */
    private BaseTradeFragment getTargetFragment(int index) {
        switch (index) {
            case INDEX_TRADE_HOLDING:
                return stockHoldFragment;
            case INDEX_TRADE_BUY:
                return stockBuyFragment;
            case INDEX_TRADE_SELL:
                return stockSellFragment;
            case INDEX_TRADE_CANCEL:
                return stockCancelFragment;
            case INDEX_TRADE_QUERY:
                return tradeQueryFragment;
            default:
                return null;
        }
    }

    /**
     * Plain holder passed to CommonTabLayout, which reads the title and the two icon ids through
     * these getters.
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

    /**
     * Null until onCreateView has run.
     */
    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }
}
