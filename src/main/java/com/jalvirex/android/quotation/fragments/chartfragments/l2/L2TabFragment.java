/*
 * Hosts the level-2 child fragments under a segment tab bar and feeds them live data. Arguments
 * carry the stock name, code, market, type and the starting tab. Lazy init turns these into a
 * stock id and builds the three tab children. Every resume requests the quote detail, hands the
 * quote to each child and to an injected trade-detail fragment, then subscribes to quote and tick
 * pushes; onPause removes those subscriptions. Pushes for another stock are filtered out, and the
 * rest are forwarded to the matching children on the UI thread.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class L2TabFragment extends BaseLazyFragment {
    private View root;
    private String stockId;
    private QuoteItem quoteItem;

    SegmentTabLayout tabLayout;
    FrameLayout fmContainer;

    private SupportFragment curFragment;
    private SupportFragment[] mFragments;
    private String[] tabs;

    private TenFragment tenFragment;
    private TickDetailFragment tickDetailFragment;
    private MorePriceFragment morePriceFragment;
    private TradeDetailFragment tradeDetailFragment;

    /**
     * These indices match the order of both mFragments and tabs.
     */
    public static final int INDEX_TEN = 0;//十档
    public static final int INDEX_TICK_DETAIL = 1;//逐笔
    public static final int INDEX_MORE_PRICE = 2;//分价

    private int mType;
    public static final String KEY_INDEX = "key_index";
    private int initIndex = 0;
    private boolean isFmInited = false;

    /**
     * Remaps the caller's stockName, stockCode, stockMarket and stockType keys to the short keys
     * that initLazyView reads. A null bundle gives a fragment with no arguments, so initLazyView
     * returns before building children.
     */
    public static L2TabFragment newInstance(Bundle bundle, int tabIndex){
        if(bundle != null){
            Bundle bundleCopy = new Bundle();
            bundleCopy.putString("name", bundle.getString("stockName"));
            bundleCopy.putString("code", bundle.getString("stockCode"));
            bundleCopy.putString("market", bundle.getString("stockMarket"));
            bundleCopy.putString("type", bundle.getString("stockType"));
            bundleCopy.putInt(KEY_INDEX, tabIndex);
            L2TabFragment l2TabFragment = new L2TabFragment();
            l2TabFragment.setArguments(bundleCopy);
            return l2TabFragment;
        }
        return new L2TabFragment();
    }

    /**
     * Tab titles are listed in the same order as the INDEX constants.
     */
    public L2TabFragment(){
        mFragments = new SupportFragment[3];
        tabs = new String[]{"十档", "逐笔", "分价"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept and reused when the view is created again, so its children are not
        // inflated twice.
        if(root == null){
            root = inflater.inflate(R.layout.fm_l2tab, null);
        }

        tabLayout = (SegmentTabLayout) root.findViewById(R.id.tab_layout);
        fmContainer = (FrameLayout) root.findViewById(R.id.l2_fm_container);

        tabLayout.setTabData(tabs);
        return root;
    }

    private void handlePageParams(String stockName, String stockCode, String stockMarket, String stockType) {
        // The type string is parsed to an int and stored for the children; the stock id is built
        // from code, market and type.
        mType = NumberUtils.getIntValue(stockType);
        stockId = Utils.getStockId(stockCode, stockMarket, mType);
    }

    public void initFragments(){
        // The flag keeps a repeated lazy init from adding the children to the container a second
        // time.
        if(!isFmInited){
            isFmInited = true;
            tenFragment = new TenFragment();
            tenFragment.setPageTitle("十档");
            tickDetailFragment = new TickDetailFragment();
            tickDetailFragment.setPageTitle("逐笔");
            morePriceFragment = new MorePriceFragment();
            morePriceFragment.setPageTitle("分价");

            mFragments[0] = tenFragment;
            mFragments[1] = tickDetailFragment;
            mFragments[2] = morePriceFragment;

            // All three children are added to the container at once; later tab switches only show
            // and hide them.
            loadMultipleRootFragment(R.id.l2_fm_container, 0, mFragments[0], mFragments[1], mFragments[2]);

            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Shows the chosen child and hides the visible one; curFragment must then be
                    // updated so the next switch hides the right child.
                    showHideFragment(mFragments[position], curFragment);
                    curFragment = mFragments[position];
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            tabLayout.setCurrentTab(initIndex);
            curFragment = mFragments[initIndex];
        }
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        // The start tab is read first, but without all four stock keys the method returns before
        // any child is built.
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey(KEY_INDEX)){
            initIndex = bundle.getInt(KEY_INDEX, 0);
        }
        if(bundle == null || !bundle.containsKey("name") || !bundle.containsKey("code")
                || !bundle.containsKey("market") || !bundle.containsKey("type")){
            return;
        }else {
            handlePageParams(bundle.getString("name"), bundle.getString("code"), bundle.getString("market"), bundle.getString("type"));
        }

        initFragments();
    }

    /**
     * Runs on every resume while a stock id is set. The first quote in the response goes to each
     * child, and setStock on the more-price child also starts its fetch; subscribing comes last so
     * pushes find the quote set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(stockId)){
            new QuoteDetailRequest().send(stockId, new IResponseInfoCallback<QuoteResponse>() {
                @Override
                public void callback(QuoteResponse result) {
                    quoteItem = result.quoteItems.get(0);
                    tenFragment.setStock(quoteItem, mType);
                    tickDetailFragment.setStock(quoteItem, mType);
                    morePriceFragment.setStock(quoteItem, mType);
                    tradeDetailFragment.setStock(quoteItem, mType);
                    subscribe();
                }

                @Override
                public void exception(ErrorInfo errorInfo) {

                }
            });
        }
    }

    /**
     * Subscribes both the quote and tick channels for this stock and registers both listeners.
     */
    private void subscribe() {
        if (quoteItem != null) {
            TCPManager.getInstance().subscribe(quoteItem);
            TCPManager.getInstance().subscribeTickDetail(quoteItem);
            NetworkManager.getInstance().addIPush(iPush);
            NetworkManager.getInstance().addIPush(iTickDetailPush);
        }
    }

    /**
     * Mirrors subscribe, using the stored quote id.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (quoteItem != null) {
            TCPManager.getInstance().unsubscribe(new String[]{quoteItem.id});
            TCPManager.getInstance().unsubscribeTickDetail(new String[]{quoteItem.id});
            NetworkManager.getInstance().removeIPush(iPush);
            NetworkManager.getInstance().removeIPush(iTickDetailPush);
        }
    }

    /**
     * Pushes for a different stock are ignored; before any quote is stored every push is accepted.
     * Accepted pushes go to the ten-level and trade-detail fragments, each only if it exists and
     * reports isAlive.
     */
    NetworkManager.IPush iPush = new NetworkManager.IPush() {
        @Override
        public void push(final QuoteItem quoteItem, final ArrayList<OrderQuantityItem> sellItems, final ArrayList<OrderQuantityItem> buyItems) {
            if (L2TabFragment.this.quoteItem != null && !L2TabFragment.this.quoteItem.id.equals(quoteItem.id)) {
                return;
            }
            if(isAlive()){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(tenFragment!=null&&tenFragment.isAlive()){
                            tenFragment.push(quoteItem,sellItems, buyItems);
                        }
                        if(tradeDetailFragment != null && tradeDetailFragment.isAlive()){
                            tradeDetailFragment.push(quoteItem,sellItems,buyItems);
                        }
                    }
                });

            }
        }
    };

    ITickDetailPush iTickDetailPush = new ITickDetailPush() {
        @Override
        public void pushTickDetail(final String code, final TickDetailData tickDetailData) {
            // A tick push for any other code unsubscribes that code from both channels and is then
            // dropped.
            if (L2TabFragment.this.quoteItem != null && !L2TabFragment.this.quoteItem.id.equals(code)) {
                TCPManager.getInstance().unsubscribe(new String[]{code});
                TCPManager.getInstance().unsubscribeTickDetail(new String[]{code});
                return;
            }

            if(isAlive()){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(tickDetailFragment!=null&&tickDetailFragment.isAlive()){
                            tickDetailFragment.onTickDetail(code,tickDetailData);
                        }
                    }
                });
            }
        }
    };

    /**
     * The trade-detail fragment is supplied by the caller and is not one of the tabs; it gets the
     * quote on each resume and then order-book pushes.
     */
    public void setTradeDetailFragment(TradeDetailFragment tradeDetailFragment) {
        this.tradeDetailFragment = tradeDetailFragment;
    }
}
