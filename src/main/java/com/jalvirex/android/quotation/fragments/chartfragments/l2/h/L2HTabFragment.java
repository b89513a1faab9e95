/*
 * Shows a four-tab panel (ten-level quotes, tick-by-tick, by-price, orders) for one security and
 * keeps the panels fed with live data. newInstance copies the stock fields into arguments under
 * new keys. initLazyView reads those keys, works out stockId and builds the child fragments once.
 * onResume asks for the quote detail, passes the resulting QuoteItem to all four children, then
 * subscribes to pushes. onPause undoes that subscription. The shared quoteItem field is used to
 * drop pushes that belong to another security.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.h;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.listener.ITickDetailPush;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.request.QuoteDetailRequest;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.QuoteResponse;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class L2HTabFragment extends BaseLazyFragment {
    /**
     * Each index constant is a position in both mFragments and tabs. The KEY_INDEX argument
     * chooses which tab opens first.
     */
    public final static String KEY_INDEX = "key_index";
    public static final int INDEX_TEN = 0;
    public static final int INDEX_TICK_DETAIL = 1;
    public static final int INDEX_MORE_PRICE = 2;
    public static final int INDEX_TRADE_DETAIL = 3;
    private View root;
    /** 证券编码 */
    private String stockId;
    /** 证券类型 */
    private int mType;

    /**
     * 初始显示第几个fragment,默认是十档行情
     */
    private int initIndex = INDEX_TEN;
    /**
     * fragment数组
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    SegmentTabLayout tabLayout;
    private String[] tabs = new String[]{"十档", "逐笔", "分价", "委托"};
    private SupportFragment curFragment;

    /**
     * Copies stockName/stockCode/stockMarket/stockType into name/code/market/type, which are the
     * keys initLazyView checks for. With a null bundle the fragment gets no arguments, so no
     * children are built and stockId stays null, which means onResume sends no request.
     */
    public static L2HTabFragment newInstance(Bundle bundle, int index) {
        if (null != bundle) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", bundle.getString("stockName"));
            bundle2.putString("code", bundle.getString("stockCode"));
            bundle2.putString("market", bundle.getString("stockMarket"));
            bundle2.putString("type", bundle.getString("stockType"));
            bundle2.putInt(KEY_INDEX, index);
            L2HTabFragment l2TabFragment = new L2HTabFragment();
            l2TabFragment.setArguments(bundle2);
            return l2TabFragment;
        } else {
            return new L2HTabFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is reused if the view is created again, but the tab data is set again
        // on every call.
        if (root == null) {
            root = inflater.inflate(R.layout.fm_l2htab, null);
        }
        tabLayout = (SegmentTabLayout) root.findViewById(R.id.tab_layout);
        tabLayout.setTabData(tabs);
        return root;
    }

    /**
     * 处理当前页面的参数
     */
    private void handlePageParams(String stockName, String stockCode, String stockMarketStr, String stockTypeStr) {
        // The type string is parsed to an int; stockId is then built from the code, the market and
        // that type.
        mType = NumberUtils.getIntValue(stockTypeStr);
        stockId = Utils.getStockId(stockCode, stockMarketStr, mType);
    }

    /**
     * Makes sure the children are created and loaded only once, even if initLazyView runs again.
     */
    private boolean isFmInited = false;

    /**
     * Uses tabLayout, so onCreateView must have run first. Sets the four child fields that
     * onResume and the push handlers use.
     */
    public void initFragments() {
        if (!isFmInited) {
            isFmInited = true;
            tenFragment = new HTenFragment();
            tenFragment.setPageTitle("十档");
            tickDetailFragment = new HTickDetailFragment();
            tickDetailFragment.setPageTitle("逐笔");
            morePriceFragment = new HMorePriceFragment();
            morePriceFragment.setPageTitle("分价");
            tradeDetailFragment = new HTradeDetailFragment();
            morePriceFragment.setPageTitle("委托");
            mFragments[0] = tenFragment;
            mFragments[1] = tickDetailFragment;
            mFragments[2] = morePriceFragment;
            mFragments[3] = tradeDetailFragment;
            // The Fragmentation library adds all four children to the container and shows the one
            // at position 0, with the rest hidden.
            loadMultipleRootFragment(R.id.l2_fm_container, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Shows the selected child and hides the previous one, so curFragment must
                    // always point at the child that is visible.
                    showHideFragment(mFragments[position], curFragment);
                    curFragment = mFragments[position];
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // curFragment is set to the initial tab so the first tab switch hides the right child.
            tabLayout.setCurrentTab(initIndex);
            curFragment = mFragments[initIndex];
        }
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // initIndex is only overwritten when the key is present, so it otherwise stays at
        // INDEX_TEN.
        if (bundle != null && bundle.containsKey(KEY_INDEX)) {
            initIndex = bundle.getInt(KEY_INDEX, INDEX_TEN);
        }
        // All four keys are required; if any is missing, handlePageParams and initFragments are
        // skipped.
        if (bundle != null && bundle.containsKey("name") && bundle.containsKey("code") && bundle.containsKey("market") && bundle.containsKey("type")) {
            handlePageParams(bundle.getString("name"), bundle.getString("code"), bundle.getString("market"), bundle.getString("type"));
            initFragments();
        }
    }

    private QuoteItem quoteItem;

    @Override
    public void onResume() {
        super.onResume();
        // Without a stockId there is nothing to request, and quoteItem stays null.
        if (!TextUtils.isEmpty(stockId)) {
            new QuoteDetailRequest().send(stockId, new IResponseInfoCallback<QuoteResponse>() {
                @Override
                public void callback(QuoteResponse result) {
                    // Only the first returned item is used. The same item and type go to all four
                    // children before subscribing.
                    quoteItem = result.quoteItems.get(0);
                    tenFragment.setStock(quoteItem, mType);
                    tickDetailFragment.setStock(quoteItem, mType);
                    morePriceFragment.setStock(quoteItem, mType);
                    tradeDetailFragment.setStock(quoteItem, mType);
                    // Subscribing happens after quoteItem is set, because subscribe does nothing
                    // while it is null.
                    subscribe();
                }

                @Override
                public void exception(ErrorInfo errorInfo) {

                }
            });
        }
    }

    private HTenFragment tenFragment;
    private HTickDetailFragment tickDetailFragment;
    private HMorePriceFragment morePriceFragment;
    private HTradeDetailFragment tradeDetailFragment;
    /**
     * Forwards depth pushes to the ten-level and order panels on the UI thread. A push for another
     * id is dropped; before quoteItem is set, every push is passed on.
     */
    NetworkManager.IPush iPush = new NetworkManager.IPush() {
        @Override
        public void push(QuoteItem quoteItem,
                         ArrayList<OrderQuantityItem> orderQuantityItems,
                         ArrayList<OrderQuantityItem> orderQuantityItems1) {
            if (L2HTabFragment.this.quoteItem != null && !L2HTabFragment.this.quoteItem.id.equals(quoteItem.id))
                return;
            // Checked before getActivity, so nothing is posted once this fragment is no longer
            // alive.
            if (isAlive())
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each child is null-checked and alive-checked separately, because
                        // initFragments may not have run.
                        if (null != tenFragment && tenFragment.isAlive()) {
                            tenFragment.push(quoteItem, orderQuantityItems, orderQuantityItems1);
                        }
                        if (null != tradeDetailFragment && tradeDetailFragment.isAlive()) {
                            tradeDetailFragment.push(quoteItem, orderQuantityItems, orderQuantityItems1);
                        }
                    }
                });
        }
    };
    /**
     * Sends tick-by-tick pushes to the tick panel only. A push whose code differs from
     * quoteItem.id also unsubscribes that code from both quote and tick channels.
     */
    ITickDetailPush iTickDetailPush = new ITickDetailPush() {
        @Override
        public void pushTickDetail(final String code, final TickDetailData tickDetailData) {
            if (L2HTabFragment.this.quoteItem != null && !L2HTabFragment.this.quoteItem.id.equals(code)) {
                TCPManager.getInstance().unsubscribe(new String[]{code});
                TCPManager.getInstance().unsubscribeTickDetail(new String[]{code});
                return;
            }
            if (isAlive())
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != tickDetailFragment && tickDetailFragment.isAlive()) {
                            tickDetailFragment.onTickDetail(code, tickDetailData);
                        }
                    }
                });
        }
    };

    /**
     * Subscribes the current security on both TCP channels and registers both listeners with
     * NetworkManager; onPause removes them.
     */
    private void subscribe() {
        if (quoteItem != null) {
            TCPManager.getInstance().subscribe(quoteItem);
            TCPManager.getInstance().subscribeTickDetail(quoteItem);
            NetworkManager.getInstance().addIPush(iPush);
            NetworkManager.getInstance().addIPush(iTickDetailPush);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // If no quote arrived before the pause, quoteItem is null, subscribe never ran, and
        // nothing is removed.
        if (quoteItem != null) {
            TCPManager.getInstance().unsubscribe(new String[]{quoteItem.id});
            TCPManager.getInstance().unsubscribeTickDetail(new String[]{quoteItem.id});
            NetworkManager.getInstance().removeIPush(iPush);
            NetworkManager.getInstance().removeIPush(iTickDetailPush);
        }
    }
}
