/*
 * Runs a five-tab stock trading screen (holding, buy, sell, cancel, query) whose pages are child
 * fragments swapped into one container. newInstance packs parsed market parameters and a start tab
 * into the arguments. onCreateView builds and styles the tab bar. initLazyView reads the
 * arguments, builds the pages once through initFragments, passes stock, price and third-app data
 * to the buy or sell page, wires tab clicks to setFragment and opens the start tab. Holding-page
 * buy and sell buttons either start a separate trade screen or switch to the local buy or sell
 * tab, and onDestroy posts a close event on EventBus.
 */
package com.obdatro.imaster.trade;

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
import com.obdatro.imaster.bjtrade.BjTradeFragment;
import com.obdatro.imaster.hktrade.HKTradeFragment;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.strade.STradeFragment;
import com.obdatro.imaster.trade.query.TradeQueryFragment;
import com.obdatro.imaster.trade.stockCancel.StockCancelFragment;
import com.obdatro.imaster.trade.stockHolding.StockHoldingFragment;
import com.obdatro.imaster.trade.stockbuy.StockBuyFragment;
import com.obdatro.imaster.ui.views.BaseTitle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 股票交易页面，包括持仓、买入、卖出、撤单和查询
 */

public class TradeFragment extends BaseTradeFragment {
    /**
     * Inflated once and cached, so onCreateView reuses the same view tree if the fragment's view
     * is created again.
     */
    private View root;

    CommonTabLayout tabLayout;
    FrameLayout fmContainer;
    private BaseTitle title;

    private StockBuyFragment stockBuyFragment;
    private StockBuyFragment stockSellFragment;
    private StockHoldingFragment stockHoldFragment;
    private StockCancelFragment stockCancelFragment;
    private TradeQueryFragment tradeQueryFragment;
    /**
     * The page now shown in the container; null until the first setFragment call, which uses it to
     * decide what to hide.
     */
    private BaseTradeFragment curFragment;
    /**
     * Start tab, replaced by the KEY_INDEX argument in initLazyView; it also decides whether the
     * buy or the sell page receives the stock, price and third-app arguments.
     */
    private int initIndex = INDEX_TRADE_HOLDING;
    /**
     * Order must match the INDEX_ constants, because a tab position goes straight to
     * getTargetFragment as a page index.
     */
    private String[] tabs = {"持仓", "买入", "卖出", "撤单", "查询"};
    // 子页面是否已创建
    private boolean isFmInited = false;

    /**
     * 持仓
     */
    public static final int INDEX_TRADE_HOLDING = 0;
    /**
     * 买入
     */
    public static final int INDEX_TRADE_BUY = 1;
    /**
     * 卖出
     */
    public static final int INDEX_TRADE_SELL = 2;
    /**
     * 撤单
     */
    public static final int INDEX_TRADE_CANCEL = 3;
    /**
     * 查询
     */
    public static final int INDEX_TRADE_QUERY = 4;
    /**
     * 传入Fragment参数的key名
     */
    public static final String KEY_INDEX = "key_index";

    /**
     * 初始化交易模块。
     *
     * @param iStkCode 股票行情参数
     * @param index    初始显示的页签
     * @return Fragment，参数无法解析时为null
     */
    public static SupportFragment newInstance(Bundle iStkCode, int index) {
        // Stays null when MarketHelper cannot parse the market parameters, so callers must handle
        // a null result.
        SupportFragment fragment = null;
        MarketParamBean base = MarketHelper.parseMarketParam(iStkCode);
        if (base != null) {
            Bundle bundle = new Bundle();
            // initLazyView forwards the stock only when name, code and market are all present, so
            // these three keys must stay in step with it.
            bundle.putString("name", base.getName());
            bundle.putString("code", base.getCode());
            bundle.putString("market", base.getMarket());
            bundle.putString("type", base.getTypeStr());
            bundle.putInt(KEY_INDEX, index);
            fragment = new TradeFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing root keeps any earlier inflation, but the lookups and tab setup below still run
        // on every call, which resets the tab data. With a null parent, the layout's root layout
        // params are not applied.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_trade, null);
        }
        title = root.findViewById(R.id.title);
        tabLayout = root.findViewById(R.id.tab_layout);
        fmContainer = root.findViewById(R.id.trade_fragment_container);
        // Builds one entry per label, with the same arrow drawable for both states; icons are
        // hidden below anyway.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            list.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }
        tabLayout.setTabData(list);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14);
        // getActivity() is used for colour lookups; during onCreateView the fragment is attached,
        // so it is not null here.
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_gray_6));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));
        // Sets the default title bar; handlePageParams later changes the left text to "返回" when
        // stock arguments are passed.
        initTitle();
        return root;
    }

    /**
     * tab选择回调
     */
    public void setFragment(int pos) {
        // If pos has no page, or the pages are not built yet, target is null and target.isAdded()
        // throws; the catch then leaves curFragment and the container unchanged.
        try {
            BaseTradeFragment target = getTargetFragment(pos);
            if (curFragment != null) {
                // Choosing the page already shown does nothing: no transaction runs and the cancel
                // list is not reloaded.
                if (curFragment == target) {
                    return;
                }
                // Each page is added to the container at most once and afterwards only hidden or
                // shown, so it keeps its state. Example: holding to buy the first time adds buy
                // and hides holding; going back to holding then shows it again.
                if (target.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .hide(curFragment)
                            .show(target)
                            .commit();
                } else {
                    getChildFragmentManager().beginTransaction()
                            .hide(curFragment)
                            .add(R.id.trade_fragment_container, target)
                            .commit();
                }
            } else {
                // On the first call there is no current page to hide.
                if (target.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .show(target)
                            .commit();
                } else {
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.trade_fragment_container, target)
                            .commit();
                }
            }
            // Set right after the commit is queued; commit() runs the transaction later, not at
            // once.
            curFragment = target;
            // The cancel page reloads its order data every time it becomes the shown page.
            if (curFragment instanceof StockCancelFragment){//撤单
                ((StockCancelFragment) curFragment).getStockCancelData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 标题栏初始化
     */
    private void initTitle() {
        title.setLeftText("交易");
        title.setTitleContent("股票交易");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through the Fragmentation activity's back handling, the same as the
                // system back key.
                _mActivity.onBackPressedSupport();
            }
        });
    }

    /**
     * 带入股票参数时的页面初始化处理
     *
     * @param name   股票名称
     * @param code   股票代码
     * @param market 交易市场
     */
    private void handlePageParams(String name, String code, String market) {
        // Only a buy or sell start tab gets the stock code. Other start tabs only change the left
        // text. The pages must already exist, so initFragments has to run first.
        try {
            title.setLeftText("返回");
            // Example: initIndex 2 sends code, name and market to stockSellFragment; initIndex 0
            // sends them nowhere.
            switch (initIndex) {
                case INDEX_TRADE_BUY:
                    stockBuyFragment.setStkCode(code, name, market);
                    break;
                case INDEX_TRADE_SELL:
                    stockSellFragment.setStkCode(code, name, market);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建各页签对应的子页面
     */
    public void initFragments() {
        // The flag makes later calls no-ops, so the page instances and their listeners are created
        // only once per fragment instance.
        if (!isFmInited) {
            isFmInited = true;
            // Pages restored by the child manager after recreation are dropped; the new set below
            // replaces them.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                getChildFragmentManager().beginTransaction().remove(restored).commit();
            }

            //持仓列表
            stockHoldFragment = new StockHoldingFragment();
            stockHoldFragment.setPageTitle("持仓");


            //买入
            stockBuyFragment = new StockBuyFragment();
            stockBuyFragment.setPageTitle("买入");
            stockBuyFragment.setTradeType(StockBuyFragment.TradeType.BUY);
            // The holding page's buy button opens a trade screen chosen by the row's market.
            stockHoldFragment.setOnBuyButtonClickListener(new HoldingListFragment.setOnBuyButtonClickListener() {
                @Override
                public void onBuyButtonClickListener(TradeBean bean) {
                    // Exchange type "6" opens a new BjTradeFragment when isBJStock is true,
                    // otherwise an STradeFragment. A GGT row opens an HKTradeFragment. Any other
                    // row stays in this screen on the buy tab.
                    if ("6".equals(bean.getExchangeType())) {
                        BaseTradeFragment mFragment;
                        if (bean.isBJStock()) {
                            mFragment = new BjTradeFragment();
                        } else
                            mFragment = new STradeFragment();
                        Bundle bundle = new Bundle();
                        // The new screen starts on index 1, the same value as INDEX_TRADE_BUY
                        // here, and gets the same name, code and market keys this class reads.
                        bundle.putInt(KEY_INDEX, 1);
                        bundle.putString("name", bean.getStockName());
                        bundle.putString("code", bean.getStockCode());
                        bundle.putString("market", bean.getMarket());
                        mFragment.setArguments(bundle);
                        TradeFragment.this.start(mFragment);
                    } else if(bean.isGGT()){
                        HKTradeFragment mFragment = new HKTradeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(KEY_INDEX, 1);
                        bundle.putString("name", bean.getStockName());
                        bundle.putString("code", bean.getStockCode());
                        bundle.putString("market", bean.getMarket());
                        mFragment.setArguments(bundle);
                        TradeFragment.this.start(mFragment);
                    }else {
                        // Moves the tab indicator and shows the buy page, then gives it the row's
                        // stock code.
                        tabLayout.setCurrentTab(INDEX_TRADE_BUY);
                        setFragment(INDEX_TRADE_BUY);
                        stockBuyFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                    }
                }
            });


            //卖出
            stockSellFragment = new StockBuyFragment();
            stockSellFragment.setTradeType(StockBuyFragment.TradeType.SELL);
            stockSellFragment.setPageTitle("卖出");
            // Mirrors the buy listener, with index 2 and the sell page instead of the buy page.
            stockHoldFragment.setOnSellButtonClickListener(new HoldingListFragment.setOnSellButtonClickListener() {
                @Override
                public void onSellButtonClickListener(TradeBean bean) {
                    if ("6".equals(bean.getExchangeType())) {
                        BaseTradeFragment mFragment;
                        if (bean.isBJStock())
                            mFragment = new BjTradeFragment();
                        else
                            mFragment = new STradeFragment();
                        Bundle bundle = new Bundle();
                        // Index 2 is the same value as INDEX_TRADE_SELL here.
                        bundle.putInt(KEY_INDEX, 2);
                        bundle.putString("name", bean.getStockName());
                        bundle.putString("code", bean.getStockCode());
                        bundle.putString("market", bean.getMarket());
                        mFragment.setArguments(bundle);
                        TradeFragment.this.start(mFragment);
                    } else if(bean.isGGT()){
                        HKTradeFragment mFragment = new HKTradeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(KEY_INDEX, 2);
                        bundle.putString("name", bean.getStockName());
                        bundle.putString("code", bean.getStockCode());
                        bundle.putString("market", bean.getMarket());
                        mFragment.setArguments(bundle);
                        TradeFragment.this.start(mFragment);
                    }else {
                        // Moves the tab indicator and shows the sell page, then gives it the row's
                        // stock code.
                        tabLayout.setCurrentTab(INDEX_TRADE_SELL);
                        setFragment(INDEX_TRADE_SELL);
                        stockSellFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                    }

                }
            });

            //撤单
            stockCancelFragment = new StockCancelFragment();
            stockCancelFragment.setPageTitle("撤单");

            //查询
            tradeQueryFragment = new TradeQueryFragment();
            tradeQueryFragment.setPageTitle("查询");
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view, and any input in the buy or sell forms, still exists.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //发送交易模块已退出的事件
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        // Order matters here: read the start tab, build the pages, pass the arguments to them,
        // then wire the tabs and show the start page. Arguments passed before initFragments would
        // reach null pages.
        super.initLazyView(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_INDEX)) {//初始页签
            // containsKey is checked first, so the default is used only when the stored value is
            // not an int.
            initIndex = arguments.getInt(KEY_INDEX, INDEX_TRADE_HOLDING);
        }
        initFragments();
        if (arguments != null) {
            //股票业务入参初始化数据
            if (arguments.containsKey("name") &&
                    arguments.containsKey("code") &&
                    arguments.containsKey("market")) {
                String name = arguments.getString("name");
                String code = arguments.getString("code");
                String type = arguments.getString("market");
                handlePageParams(name, code, type);
            }
            //价格与数量入参初始化数据
            if (arguments.containsKey("price") &&
                    arguments.containsKey("amount")) {
                String price = arguments.getString("price");
                String amount = arguments.getString("amount");
                // Price and amount are used only together and only when both are non-null, and
                // only by the buy or sell page matching initIndex.
                if (price != null && amount != null) {
                    if (initIndex == INDEX_TRADE_BUY) {
                        stockBuyFragment.setStkPriceAndAmount(price, amount);
                    } else if (initIndex == INDEX_TRADE_SELL) {
                        stockSellFragment.setStkPriceAndAmount(price, amount);
                    }
                }
            }
            //第三方App入参初始化数据
            if (arguments.containsKey("third_app_scheme") && arguments.containsKey("third_app_name")) {
                String scheme = arguments.getString("third_app_scheme");
                String name = arguments.getString("third_app_name");
                // Unlike price and amount, scheme and name are passed on without a null check;
                // other start tabs ignore them.
                if (initIndex == INDEX_TRADE_BUY) {
                    stockBuyFragment.setThirdAppScheme(scheme, name);
                } else if (initIndex == INDEX_TRADE_SELL) {
                    stockSellFragment.setThirdAppScheme(scheme, name);
                }
            }
        }
        // Every tab selection switches the page and asks both the buy and sell pages to refresh
        // their third-app info, not only the page selected.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
                // 买入 卖出 会刷新第三方app信息
                if (stockBuyFragment != null) {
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
        // The tab bar and the container are both set to the start tab. Example: KEY_INDEX 3 opens
        // the cancel page, which then loads its data.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }


    /**
     * Maps a tab position to its page; any other value returns null, which setFragment turns into
     * a caught exception.
     */
    private BaseTradeFragment getTargetFragment(int pos) {
        switch (pos) {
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
        }
        return null;
    }

    /**
     * Holds one tab's label and icons in the form CommonTabLayout reads; it is an inner class, so
     * each instance also references its TradeFragment.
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
     * Returns null until onCreateView has run.
     */
    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }
}
