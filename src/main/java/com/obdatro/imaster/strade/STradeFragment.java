/*
 * Hosts five trade tabs (holding, buy, sell, cancel and query) above a frame container and
 * switches between child pages by hiding and showing them. The first four tabs each have two page
 * instances, an ordinary one and a 北交所 one, and the one used depends on whether mTradeBean, the
 * stock last picked from the holding list, reports isBJStock. newInstance packs the market
 * parameters and the start index into the arguments. onCreateView builds the title and the tab
 * bar. initLazyView reads the arguments, creates the pages once through initFragments, passes any
 * stock, price, amount or third-app data to the buy or sell page, hooks up tab selection and opens
 * the start tab. initFragments must run before setFragment, because the page fields stay null
 * until then.
 */
package com.obdatro.imaster.strade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bjtrade.BjStockBuyFragment;
import com.obdatro.imaster.bjtrade.BjStockCancelFragment;
import com.obdatro.imaster.bjtrade.BjTradeListViewFragment;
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

/**
 * @describe  新三板交易
 */
public class STradeFragment extends BaseTradeFragment{

    /**
     * The value stored under KEY_INDEX picks the start tab; the INDEX constants equal the
     * positions in tabs.
     */
    public static final String KEY_INDEX="key_index"; // 页面定位 index
    public static final int INDEX_TRADE_HOLDING=0;
    public static final int INDEX_TRADE_BUY=1;
    public static final int INDEX_TRADE_SELL=2;
    public static final int INDEX_TRADE_CANCEL=3;
    public static final int INDEX_TRADE_QUERY=4;
    /**
     * Defaults to 0, the holding tab, when the arguments carry no index.
     */
    private int initIndex=0;

    // 持仓
    private STradeListViewFragment stockHoldFragment;
    // 买入
    private SStockBuyFragment stockBuyFragment;
    // 卖出
    private SStockBuyFragment stockSellFragment;
    // 撤单
    private SStockCancelFragment stockCancelFragment;
    // 查询
    private STradeQueryFragment tradeQueryFragment ;

    // 北交所
    private BjTradeListViewFragment bjStockHoldFragment;
    private BjStockBuyFragment bjStockBuyFragment;
    private BjStockBuyFragment bjStockSellFragment;
    private BjStockCancelFragment bjStockCancelFragment;

    /**
     * The page currently shown: it is hidden on the next switch, and selecting it again does
     * nothing.
     */
    private BaseTradeFragment curFragment;

    private BaseTitle title;
    CommonTabLayout tabLayout;

    FrameLayout fmContainer;

    /**
     * Set by the holding list's buy and sell buttons; null or a non-北交所 stock selects the ordinary
     * pages.
     */
    private TradeBean mTradeBean;
    /**
     * The order must match the INDEX constants, because tab positions are passed straight to
     * setFragment.
     */
    private String[] tabs = new String[]{
            "持仓", "买入", "卖出", "撤单", "查询"
    };

    private View root;

    /**
     * Returns null when parseMarketParam yields null, so callers must handle a missing fragment;
     * picIndex becomes the start tab.
     */
    public static SupportFragment newInstance(Bundle bundle,int picIndex){
        SupportFragment fragment=null;
        MarketParamBean paramBean = MarketHelper.parseMarketParam(bundle);
        if (paramBean!=null){
            Bundle arg = new Bundle();
            arg.putString("name",paramBean.getName());
            arg.putString("code",paramBean.getCode());
            arg.putString("market",paramBean.getMarket());
            arg.putString("type",paramBean.getTypeStr());

            arg.putInt(KEY_INDEX,picIndex);

            fragment = new STradeFragment();
            fragment.setArguments(arg);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated only once, but the view lookups and tab setup below run on every
        // onCreateView call.
        if(root==null){
            root=inflater.inflate(R.layout.fm_trade,null);
        }

        title=(BaseTitle)root.findViewById(R.id.title);
        tabLayout=(CommonTabLayout)root.findViewById(R.id.tab_layout);
        fmContainer=(FrameLayout)root.findViewById(R.id.trade_fragment_container);

        ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();
        // One entry per title; both icon states use the same arrow, and icons are hidden just
        // below anyway.
        for (int i=0;i<tabs.length;i++){
            tabEntities.add(new TabEntity(tabs[i],R.drawable.icon_arrow,R.drawable.icon_arrow));
        }

        tabLayout.setTabData(tabEntities);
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
     * Switching from holding to a buy page that has not been added yet hides holding, adds buy to
     * the container and sets the title from mTradeBean. An exception is printed and swallowed, and
     * if it happens before the assignment below, curFragment stays unchanged.
     */
    public void setFragment(int index){
        try {
            BaseTradeFragment fragment = getTargetFragment(index);
            if (curFragment != null) {
                if (curFragment == fragment) {
                    return;
                }
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(curFragment).show(fragment).commit();
                } else {
                    // The title changes only when a not-yet-added page is attached after another
                    // page; showing an already-added page keeps the current title.
                    if (mTradeBean != null && mTradeBean.isBJStock()) {
                        title.setTitleContent("北交所");
                    } else {
                        title.setTitleContent("新三板");
                    }
                    getChildFragmentManager().beginTransaction().hide(curFragment).add(R.id.trade_fragment_container, fragment).commit();
                }
            } else {
                // The first call has no current page, so there is nothing to hide.
                if (fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(fragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.trade_fragment_container, fragment).commit();
                }
            }

            curFragment = fragment;
            // Cancel pages that are StockCancelFragment instances reload their order data on every
            // switch that reaches this point.
            if (fragment instanceof StockCancelFragment) {
                ((StockCancelFragment) fragment).getStockCancelData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The query tab has a single shared page; the other tabs choose the 北交所 page when mTradeBean
     * says so. An index outside 0–4 returns null.
     */
    private BaseTradeFragment getTargetFragment(int index) {
        BaseTradeFragment fragment = null;
        switch (index) {
            case INDEX_TRADE_HOLDING :
                if(mTradeBean!=null&&mTradeBean.isBJStock()){
                    fragment=bjStockHoldFragment;
                }else{
                    fragment=stockHoldFragment;
                }
                break;
            case INDEX_TRADE_BUY :
                if(mTradeBean!=null&&mTradeBean.isBJStock()){
                    fragment=bjStockBuyFragment;
                }else{
                    fragment=stockBuyFragment;
                }
                break;
            case INDEX_TRADE_SELL :
                if(mTradeBean!=null&&mTradeBean.isBJStock()){
                    fragment=bjStockSellFragment;
                }else{
                    fragment=stockSellFragment;
                }
                break;
            case INDEX_TRADE_CANCEL :
                if(mTradeBean!=null&&mTradeBean.isBJStock()){
                    fragment=bjStockCancelFragment;
                }else{
                    fragment=stockCancelFragment;
                }
                break;
            case INDEX_TRADE_QUERY :
                fragment=tradeQueryFragment;
                break;
        }
        return fragment;
    }


    private void initTitle() {
        title.setLeftText("交易");
        title.setTitleContent("新三板");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back label hands control to the activity's back handling instead of popping
                // only this page.
                _mActivity.onBackPressedSupport();
            }
        });
    }


    /**
     * The left label becomes 返回 for any start tab. The stock is set only on the ordinary buy or
     * sell page, according to initIndex, so for example initIndex 1 fills stockBuyFragment.
     */
    private void handlePageParams(String name,String code,String market){
        try {
            title.setLeftText("返回");

            if(initIndex==INDEX_TRADE_BUY){
                stockBuyFragment.setStkCode(code,name,market);
            }else if(initIndex==INDEX_TRADE_SELL){
                stockSellFragment.setStkCode(code,name,market);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This guard makes page creation happen once per instance, even if initLazyView runs again.
     */
    private boolean isFmInited=false;
    public void initFragments() {
        if(!isFmInited){
            isFmInited=true;

            // Pages restored by the child manager after recreation are dropped; the new set below
            // replaces them.
            if (getChildFragmentManager().getFragments() != null) {
                // Pages that the child manager restored after recreation are removed one
                // transaction at a time, so that only the fresh instances created below are ever
                // shown.
                for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                    if (getChildFragmentManager().getFragments().get(i) != null) {
                        getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().getFragments().get(i)).commit();
                    }
                }
            }

            // 持仓
            stockHoldFragment = new STradeListViewFragment();
            stockHoldFragment.setPageTitle("持仓");
            bjStockHoldFragment=new BjTradeListViewFragment();
            bjStockHoldFragment.setPageTitle("持仓");
            //买入
            stockBuyFragment=new SStockBuyFragment();
            stockBuyFragment.setPageTitle("买入");
            stockBuyFragment.setTradeType(SStockBuyFragment.TradeType.BUY);
            bjStockBuyFragment= new BjStockBuyFragment();
            bjStockBuyFragment.setPageTitle("买入");
            bjStockBuyFragment.setTradeType(BjStockBuyFragment.TradeType.BUY);
            // 持仓 -> 买入
            stockHoldFragment.setOnBuyButtonClickListener(new TradeListViewFragment.setOnBuyButtonClickListener() {
                @Override
                public void onBuyButtonClickListener(TradeBean bean) {
                    // mTradeBean must be set before setFragment, because getTargetFragment reads
                    // it to choose between the ordinary and 北交所 pages. Both buy pages then get the
                    // stock, whichever one is shown.
                    mTradeBean=bean;
                    tabLayout.setCurrentTab(INDEX_TRADE_BUY);
                    setFragment(INDEX_TRADE_BUY);
                    stockBuyFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                    bjStockBuyFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                }
            });
            //卖出
            stockSellFragment=new SStockBuyFragment();
            stockSellFragment.setTradeType(SStockBuyFragment.TradeType.SELL);
            stockSellFragment.setPageTitle("卖出");
            bjStockSellFragment=new BjStockBuyFragment();
            bjStockSellFragment.setTradeType(BjStockBuyFragment.TradeType.SELL);
            bjStockSellFragment.setPageTitle("卖出");
            // 持仓 -> 卖出
            stockHoldFragment.setOnSellButtonClickListener(new TradeListViewFragment.setOnSellButtonClickListener() {
                @Override
                public void onSellButtonClickListener(TradeBean bean) {
                    // The same ordering applies here: store the bean, move the tab, switch the
                    // page, then prefill both sell pages.
                    mTradeBean=bean;
                    tabLayout.setCurrentTab(INDEX_TRADE_SELL);
                    setFragment(INDEX_TRADE_SELL);
                    stockSellFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                    bjStockSellFragment.setStkCode(bean.getStockCode(), bean.getStockName(), bean.getMarket());
                }
            });
            // 撤单
            stockCancelFragment=new SStockCancelFragment();
            stockCancelFragment.setPageTitle("撤单");
            bjStockCancelFragment=new BjStockCancelFragment();
            bjStockCancelFragment.setPageTitle("撤单");
            // 查询
            tradeQueryFragment = new STradeQueryFragment();
            tradeQueryFragment.setPageTitle("查询");
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard before the views go away, so it does not stay open over the next
        // screen.
        hideSoftInput();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Posts a TradeFragmentCloseEvent so EventBus subscribers learn that this trade screen has
        // closed.
        EventBus.getDefault().post(new TradeFragmentCloseEvent());
        super.onDestroy();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        super.initLazyView(savedInstanceState);

        // initIndex is read before initFragments and before the parameter handling below, because
        // both depend on it.
        Bundle arg = getArguments();
        if(arg!=null){
            if (arg.containsKey(KEY_INDEX)){
                initIndex=arg.getInt(KEY_INDEX,0);
            }
        }
        initFragments();

        // 给定参数
        if(arg!=null){
        // 指定交易标的
        if(arg.containsKey("name")&&arg.containsKey("code")&&arg.containsKey("market")){
            // All three keys must be present; newInstance always writes them when it returns a
            // fragment.
            handlePageParams(arg.getString("name"),arg.getString("code"),arg.getString("market"));
        }
        //    指定委托申报价格和数量
        if(arg.containsKey("price")&&arg.containsKey("amount")){
            // These are applied only when both values are non-null and the start tab is buy or
            // sell, e.g. initIndex 2 sends them to stockSellFragment.
            String price=arg.getString("price");
            String amount=arg.getString("amount");
            if(price!=null&&amount!=null){
                if(initIndex==INDEX_TRADE_BUY){
                    stockBuyFragment.setStkPriceAndAmount(price,amount);
                }else if(initIndex== INDEX_TRADE_SELL){
                    stockSellFragment.setStkPriceAndAmount(price,amount);
                }
            }
        }
        // 召唤三方 APP
        if(arg.containsKey("third_app_scheme")&&arg.containsKey("third_app_name")){
            // The scheme and name go to the ordinary buy or sell page matching initIndex; other
            // start tabs ignore them.
            String scheme=arg.getString("third_app_scheme");
            String name=arg.getString("third_app_name");
            if(initIndex==INDEX_TRADE_BUY){
                stockBuyFragment.setThirdAppScheme(scheme,name);
            }else if(initIndex== INDEX_TRADE_SELL){
                stockSellFragment.setThirdAppScheme(scheme,name);
            }
        }
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // After any tab switch, both ordinary trade pages refresh their third-app info,
                // whichever tab was picked.
                setFragment(position);
                if (stockBuyFragment!=null){
                    stockBuyFragment.refreshThridAppInfo();
                }
                if(stockSellFragment!=null){
                    stockSellFragment.refreshThridAppInfo();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Highlights the start tab and shows its page; this depends on initFragments having run
        // above.
        tabLayout.setCurrentTab(initIndex);
        setFragment(initIndex);
    }
    /**
     * Gives outside code access to the tab bar, for example to change the selected tab.
     */
    public CommonTabLayout getTabLayout(){
        return tabLayout;
    }

    /**
     * Wraps a title and two icon resources in the form CommonTabLayout reads through
     * CustomTabEntity.
     */
    public class TabEntity implements CustomTabEntity{
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;
        public TabEntity(String title,int selectedIcon,int unSelectedIcon){
            this.title=title;
            this.selectedIcon=selectedIcon;
            this.unSelectedIcon=unSelectedIcon;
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
