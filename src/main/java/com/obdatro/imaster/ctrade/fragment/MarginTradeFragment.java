/*
 * Hosts the margin buy, margin sell and cancel pages under a three-tab bar, swapping them as child
 * fragments in one container. newInstance packs the stock name, code, market, type and start tab
 * into arguments. initLazyView reads these, creates the child pages once, hands the stock to the
 * buy or sell page, wires tab taps to setFragment and opens the start tab. It uses title and
 * tabLayout, which are set up in onViewCreated. setFragment hides the current page and shows or
 * adds the target, so each page keeps its state between switches. When the fragment is destroyed
 * it posts a TradeFragmentCloseEvent on EventBus.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Desc 融资融券 买入、卖出、撤单 fragment
 */
public class MarginTradeFragment extends BaseCTradeFragment {
    /**
     * Argument key for the start tab; its value is one of the INDEX_TRADE_* constants.
     */
    public static final String KEY_INDEX = "key_index";
    CTradeTitleView title;
    CommonTabLayout tabLayout;
    /**
     * Inflated once and returned again whenever the view is recreated.
     */
    private View root;
    private MarginBuyFragment marginBuyFragment;
    /**
     * The sell page is a second MarginBuyFragment, configured for SELL in initFragments.
     */
    private MarginBuyFragment marginSellFragment;
    private MarginCancelFragment marginCancelFragment;
    /**
     * The child page now on screen. It is null before the first setFragment and is compared by
     * reference to skip switching to the same page.
     */
    private BaseCTradeFragment curFragment;
    private int initIndex = 0;
    /**
     * Tab positions line up with INDEX_TRADE_BUY, INDEX_TRADE_SELL and INDEX_TRADE_CANCEL, which
     * getTargetFragment maps to pages.
     */
    private String[] tabs = {"融资买入", "融券卖出", "撤单"};
    public static final int INDEX_TRADE_BUY = 0;
    public static final int INDEX_TRADE_SELL = 1;
    public static final int INDEX_TRADE_CANCEL = 2;
    private boolean isFmInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
            // Both icon states use the same drawable; setIconVisible(false) below hides them in
            // any case.
            tabEntities.add(new TabEntity(tabs[i], R.drawable.icon_arrow, R.drawable.icon_arrow));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.trade_blue));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.text_color_black_new));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));
        initTitle();
    }


    public static SupportFragment newInstance(Bundle bundle, int i) {
        MarketParamBean bean = MarketHelper.parseMarketParam(bundle);
        // Returns null when the bundle does not parse into a MarketParamBean, so callers must
        // check the result. The bundle built here has no toucunType key, so pages created this way
        // take the three-argument handlePageParams path.
        if (bean == null) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString("name", bean.getName());
        args.putString("code", bean.getCode());
        args.putString("market", bean.getMarket());
        args.putString("type", bean.getTypeStr());
        args.putInt(KEY_INDEX, i);
        SupportFragment fragment = new MarginTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first switch to a page adds it; later switches only show it. Going from buy (0) to
     * cancel (2) the first time hides buy and adds cancel, and going back hides cancel and shows
     * buy. An index outside 0..2 gives a null target; the resulting exception is caught and
     * logged, and curFragment stays as it was.
     */
    public void setFragment(int index) {
        try {
            BaseCTradeFragment target = getTargetFragment(index);
            if (curFragment != null) {
                if (curFragment == target) {
                    // 相同的tab
                    return;
                }
                if (target.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(target).commit();
                } else {
                    getChildFragmentManager().beginTransaction().hide(curFragment).add(R.id
                            .trade_fragment_container, target).commit();
                }
            } else {
                if (target.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(target).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, target)
                            .commit();
                }
            }
            // Reached only after a transaction is committed; commit() queues the transaction
            // rather than running it at once.
            curFragment = target;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initTitle() {
        title.setTitleContent("下单");
        // The subtitle with the credit fund id appears only when credit info is available.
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
                // Opens the trade query page through the SDK jump helper, using this fixed mapping
                // id.
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(_mActivity, 200005);
            }
        });
    }

    private void handlePageParams(String name, String code, String market) {
        try {
            title.setLeftText("返回");
            // The stock goes to the buy or sell page according to the start tab; a cancel start
            // tab receives nothing. This must run after initFragments, or the page fields are
            // still null.
            if (initIndex == 0) {
                marginBuyFragment.setStkCode(code, name, market);
            } else if (initIndex == 1) {
                marginSellFragment.setStkCode(code, name, market);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePageParams(String name, String code, String market, String toucunType) {
        try {
            title.setLeftText("返回");
            // The variant with a position type only feeds the sell page. With a buy start tab, the
            // stock is not passed on in this path.
            if (initIndex == 1) {
                marginSellFragment.setStkCode(code, name, market, toucunType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initFragments() {
        // The guard makes repeat calls keep the first page instances and their state.
        if (isFmInited) {
            return;
        }
        isFmInited = true;
        // Pages restored by the child manager after recreation are dropped before new ones are added.
        if (!getChildFragmentManager().getFragments().isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                ft.remove(restored);
            }
            ft.commit();
        }
        // The new pages are not added here; setFragment adds each one the first time its tab is
        // shown.
        marginBuyFragment = new MarginBuyFragment();
        marginBuyFragment.setTradeTypeAndPageType(MarginBuyFragment.TradeType.BUY, MarginBuyFragment.PageType
                .MARGIN_BUY);
        marginSellFragment = new MarginBuyFragment();
        marginSellFragment.setTradeTypeAndPageType(MarginBuyFragment.TradeType.SELL, MarginBuyFragment.PageType
                .MARGIN_SELL);
        marginCancelFragment = new MarginCancelFragment();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before the base class tears the view
        // down.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Tells EventBus subscribers that this trade screen is closing.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_INDEX)) {
            // Falls back to the buy tab when the key is absent or the bundle is null.
            initIndex = bundle.getInt(KEY_INDEX, MarginTradeFragment.INDEX_TRADE_BUY);
        }
        // Pages must exist before handlePageParams and setFragment below use them.
        initFragments();

        if (bundle != null && bundle.containsKey("name")
                && bundle.containsKey("code")
                && bundle.containsKey("market")) {
            String name = bundle.getString("name");
            String stockCode = bundle.getString("code");
            String market = bundle.getString("market");
            if (bundle.containsKey("toucunType")) {
                String toucunType = bundle.getString("toucunType");
                handlePageParams(name, stockCode, market, toucunType);
            } else {
                handlePageParams(name, stockCode, market);
            }
        }
        if (bundle != null && bundle.containsKey("price")
                && bundle.containsKey("amount")) {
            String price = bundle.getString("price");
            String amount = bundle.getString("amount");
        }

        // Tapping the tab that is already selected does nothing; setFragment would ignore it
        // anyway.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Moves the tab indicator and also calls setFragment directly so that the start page is
        // actually displayed.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }

    private BaseCTradeFragment getTargetFragment(int index) {
        // Any index other than the three constants yields null.
        switch (index) {
            case INDEX_TRADE_BUY:
                return marginBuyFragment;
            case INDEX_TRADE_SELL:
                return marginSellFragment;
            case INDEX_TRADE_CANCEL:
                return marginCancelFragment;
            default:
                return null;
        }
    }


    public CommonTabLayout getTabLayout() {
        // Null until onViewCreated has run.
        return tabLayout;
    }

    /**
     * Holds one tab's title and icons in the form CommonTabLayout reads through CustomTabEntity.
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
