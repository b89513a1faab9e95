/*
 * Hosts the five bond spot-trading pages (holding, matched buy, matched sell, cancel, query) under
 * one tab bar and swaps them in a child container. Setup is lazy. initLazyView reads the start
 * index from the arguments and builds every child page once through initFragments. It then passes
 * any incoming security code, price and amount to the buy or sell page, wires the tab listener and
 * shows the start tab. Tab positions, the tabs title array and the INDEX_TRADE constants share one
 * order, so setFragment can map a tab position straight to a page. The holding page's buy and sell
 * callbacks switch tabs and prefill the target page.
 */
package com.obdatro.imaster.bondtrade;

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
import com.obdatro.imaster.bondtrade.query.BondTradeQueryFragment;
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

/**
 * 债券现券交易
 * 持仓
 * 匹配买入
 * 匹配卖出
 * 撤单
 * 查询
 */
public class BondTradeFragment extends BaseTradeFragment {

    /**
     * Argument key for the tab to open first; initLazyView reads it and falls back to the holding
     * tab when it is absent.
     */
    public static final String KEY_INDEX = "key_index";

    /**
     * Tab positions; they index both the tabs array and the tab bar, so all three must keep the
     * same order.
     */
    public static final int INDEX_TRADE_HOLDING = 0;
    public static final int INDEX_TRADE_BUY = 1;
    public static final int INDEX_TRADE_SELL = 2;
    public static final int INDEX_TRADE_CANCEL = 3;
    public static final int INDEX_TRADE_QUERY = 4;

    /**
     * Start tab, overwritten from KEY_INDEX before initFragments runs; handlePageParams and the
     * price and amount step also use it to choose between the buy and sell pages.
     */
    private int initIndex = INDEX_TRADE_HOLDING;

    private View root;

    private BondHoldingFragment holdingFragment;
    private BondStockBuyFragment stockBuyFragment;
    private BondStockBuyFragment stockSellFragment;
    private BondCancelFragment stockCancelFragment;
    private BondTradeQueryFragment tradeQueryFragment;

    /**
     * Page currently shown in the container; null until the first setFragment call, after which it
     * is hidden whenever another page is shown.
     */
    private BaseTradeFragment curFragment;

    /**
     * Titles shown on the tab bar and handed to each page through setPageTitle.
     */
    private String[] tabs = {"持仓", "匹配买入", "匹配卖出", "撤单", "查询"};
    private BaseTitle title;

    CommonTabLayout tabLayout;
    FrameLayout fmContainer;


    /**
     * Builds the page from a market parameter bundle and returns null when MarketHelper cannot
     * parse it, so callers must check the result. The parsed name, code and market go under the
     * keys initLazyView looks for, which prefills the buy or sell page when index is
     * INDEX_TRADE_BUY or INDEX_TRADE_SELL.
     */
    public static SupportFragment newInstance(Bundle bundle, int index) {
        MarketParamBean marketParamBean = MarketHelper.parseMarketParam(bundle);
        if (marketParamBean == null) {
            return null;
        }
        Bundle initBundle = new Bundle();
        initBundle.putString("name", marketParamBean.getName());
        initBundle.putString("code", marketParamBean.getCode());
        initBundle.putString("market", marketParamBean.getMarket());
        initBundle.putString("type", marketParamBean.getTypeStr());
        initBundle.putInt(KEY_INDEX, index);
        SupportFragment fragment = new BondTradeFragment();
        fragment.setArguments(initBundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated, while the views
        // and tab data below are bound again each time.
        if (null == root) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }
        title = root.findViewById(R.id.title);
        tabLayout = root.findViewById(R.id.tab_layout);
        fmContainer = root.findViewById(R.id.trade_fragment_container);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // Both icon ids are supplied but stay hidden because of setIconVisible(false) below.
            tabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14.0f);
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_gray_6));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));

        initTitle();

        return root;
    }

    /**
     * 现券交易，交易子页面切换
     */
    public void setFragment(int index) {

        // Needs initFragments to have run, since every page field is null before that. A position
        // outside 0 to 4 also gets null from getTargetFragment; the exception that isAdded then
        // throws is caught below, and curFragment stays unchanged.
        try {
            BaseTradeFragment fragment = getTargetFragment(index);
            if (curFragment != null) {
                // Selecting the page already shown does nothing, which also skips the cancel
                // reload below.
                if(curFragment == fragment) {
                    return;
                }
                // Each page is added on its first visit and afterwards only hidden and shown, so
                // it keeps its view and input while other tabs are open.
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(fragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().hide(curFragment).add(R.id.trade_fragment_container, fragment).commit();
                }
            } else {
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(fragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, fragment).commit();
                }
            }
            curFragment = fragment;

            // Only a page that is a StockCancelFragment reloads its data, and it does so on every
            // switch to it.
            if (fragment instanceof StockCancelFragment) {
                StockCancelFragment stockCancelFragment = (StockCancelFragment) fragment;
                stockCancelFragment.getStockCancelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initTitle() {
        title.setTitleContent("债券现券交易");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressedSupport();
            }
        });
    }

    private void handlePageParams(String name, String code, String market) {
        try {
            // 返回上一个页面
            title.setLeftText("返回");
            // Only a buy or sell start page receives the code; for other start tabs just the back
            // label changes.
            if (initIndex == INDEX_TRADE_BUY) {
                stockBuyFragment.setStkCode(code, name, market);
            } else if (initIndex == INDEX_TRADE_SELL) {
                stockSellFragment.setStkCode(code, name, market);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a tab position to its page instance; any other position returns null.
     */
    private BaseTradeFragment getTargetFragment(int position) {
        BaseTradeFragment ret = null;
        switch (position) {
            case INDEX_TRADE_HOLDING:
                ret = holdingFragment;
                break;
            case INDEX_TRADE_BUY:
                ret = stockBuyFragment;
                break;
            case INDEX_TRADE_SELL:
                ret = stockSellFragment;
                break;
            case INDEX_TRADE_CANCEL:
                ret = stockCancelFragment;
                break;
            case INDEX_TRADE_QUERY:
                ret = tradeQueryFragment;
                break;
        }
        return ret;
    }


    /**
     * 初始化各交易子页面：持仓，匹配买入，匹配卖出，撤单，查询
     */
    public void initFragments() {
        // Guard so the pages are built once per instance; later lazy-init calls keep the existing
        // pages and listeners.
        if (isFmInited) {
            return;
        }
        isFmInited = true;

        // Pages restored by the child manager after recreation are dropped; the new set below
        // replaces them.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            getChildFragmentManager().beginTransaction().remove(restored).commit();
        }
        // The buy and sell pages are the same class, told apart only by setTradeType.
        holdingFragment = new BondHoldingFragment();
        holdingFragment.setPageTitle(tabs[INDEX_TRADE_HOLDING]);
        stockBuyFragment = new BondStockBuyFragment();
        stockBuyFragment.setPageTitle(tabs[INDEX_TRADE_BUY]);
        stockBuyFragment.setTradeType(BondStockBuyFragment.TradeType.BUY);
        /*持仓页面点击买入*/
        holdingFragment.setOnBuyButtonClickListener(new BondHoldingStockFragment.BuyButtonClickListener() {
            @Override
            public void onBuyButtonClickListener(TradeBean bean) {
                // The tab bar and the container are updated separately, so both calls are needed
                // to keep the highlighted tab and the visible page in step before the code is
                // filled in.
                tabLayout.setCurrentTab(INDEX_TRADE_BUY);
                setFragment(INDEX_TRADE_BUY);
                stockBuyFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
            }
        });

        stockSellFragment = new BondStockBuyFragment();
        stockSellFragment.setTradeType(BondStockBuyFragment.TradeType.SELL);
        stockSellFragment.setPageTitle(tabs[INDEX_TRADE_SELL]);
        /*持仓页面点击卖出*/
        holdingFragment.setOnSellButtonClickListener(new BondHoldingStockFragment.SellButtonClickListener() {
            @Override
            public void onSellButtonClickListener(TradeBean bean) {
                tabLayout.setCurrentTab(INDEX_TRADE_SELL);
                setFragment(INDEX_TRADE_SELL);
                stockSellFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
            }
        });

        stockCancelFragment = new BondCancelFragment();
        stockCancelFragment.setPageTitle(tabs[INDEX_TRADE_CANCEL]);
        tradeQueryFragment = new BondTradeQueryFragment();
        tradeQueryFragment.setPageTitle(tabs[INDEX_TRADE_QUERY]);
    }


    /**
     * Set once by initFragments and never cleared, so a recreated view keeps the same page
     * instances.
     */
    private boolean isFmInited = false;

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the base class tears the view down.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        /**
         * 发送Fragment已经关闭的通知
         * @see {@link TradeFragmentCloseEvent}
         * */
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }


    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey(KEY_INDEX)) {
                // Read before initFragments and handlePageParams, which both depend on initIndex.
                initIndex = arguments.getInt(KEY_INDEX, INDEX_TRADE_HOLDING);
            }
        }
        // The pages must exist before the prefill calls below reach stockBuyFragment or
        // stockSellFragment.
        initFragments();
        // 外部页面跳转交易首页进行初始化获取参数, 例如行情跳转交易
        if (arguments != null) {
            // All three keys must be present; newInstance supplies them, but launches from
            // BondTradeHomeFragment do not.
            if (arguments.containsKey("name") &&
                    arguments.containsKey("code") &&
                    arguments.containsKey("market")) {
                String name = arguments.getString("name");
                String code = arguments.getString("code");
                String market = arguments.getString("market");
                handlePageParams(name, code, market);
            }
            if (arguments.containsKey("price") && arguments.containsKey("amount")) {
                String price = arguments.getString("price");
                String amount = arguments.getString("amount");
                // Price and amount apply only when the start tab is buy or sell and both strings
                // are non-null; other start tabs ignore them.
                if (price != null && amount != null) {
                    if (initIndex == INDEX_TRADE_BUY) {
                        stockBuyFragment.setStkPriceAndAmount(price, amount);
                    } else if (initIndex == INDEX_TRADE_SELL) {
                        stockSellFragment.setStkPriceAndAmount(price, amount);
                    }
                }
            }
            // 第三方App跳转参数
            if (arguments.containsKey("third_app_scheme") && arguments.containsKey("third_app_name")) {
                String thirdAppScheme = arguments.getString("third_app_scheme");
                String thirdAppName = arguments.getString("third_app_name");
            }
        }

        // The listener is attached only after the pages exist, so a tab tap cannot reach
        // setFragment with unbuilt pages.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Both calls are made so the highlighted tab and the visible page start on the same index.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }


    /**
     * Tab bar entry holding a title and the selected and unselected icon resource ids that
     * CommonTabLayout reads.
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
     * Exposes the tab bar; null until onCreateView has run.
     */
    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

}
