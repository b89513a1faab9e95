/*
 * Shows a stock's ten-level quote (five ask and five bid rows) in a StockFiveView above a paged
 * RecyclerView of recent trades. Arguments are read in onCreate, which also fires the first
 * requests: the five-level quote goes through the futures service or the general one depending on
 * stock type, and page 1 of trade details always goes through the general one. Every response ends
 * in showHandicapDetailsData, which switches on the request's service type. EventBus pushes later
 * update both views in place, and scrolling to the top requests older trade pages. Between pause
 * and resume, the fragment stops and restarts the services and reloads all data.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.Log;
import com.avoscloud.leanchatlib.event.HandicapDetailDataEvent;
import com.avoscloud.leanchatlib.event.PushPankouDataEvent;
import com.obdatro.imaster.detail.vertical.adapter.DealAdapter;
import com.obdatro.imaster.detail.vertical.view.StockFiveView;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.ListUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.ItemData;
import com.jalvirex.aqf.bean.RowItemData;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.services.DealDetailsNewServiceImp;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.QQQHDealDetailsServiceImp;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.StockTypeHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also an IRefresh, so a host can ask it to refresh the five-level quote.
 */
public class DealFiveDetailsFragment extends Fragment implements View.OnClickListener, IRefresh {
    private View rootView;
    private LinearLayout fiveExpandLl;
    private StockFiveView stockFiveView;
    private RecyclerView recyclerView;
    private ImageView fiveExpandIv;
    private View divider_top_view,divider_right_view;
    /**
     * Trade-detail page currently loaded; 1 is the newest page and each scroll-to-top load adds
     * one.
     */
    public int pages = 1;
    /**
     * Set while an older trade page is in flight so repeated idle scroll events don't request the
     * same page twice.
     */
    private boolean LoadingMore = false;
    /**
     * Public flag set to true by any successful response and false by any failed one, regardless
     * of which request it was.
     */
    public boolean isHaveData = false;
    private QQQHDealDetailsServiceImp mQQQHDealDetailsServiceImp;
    private DealDetailsNewServiceImp newServiceImp;
    private LinearLayoutManager layoutManager;
    private DealAdapter dealAdapter;
    /**
     * Read by initView, so initData in onCreate must set it before onCreateView runs.
     */
    private boolean isExpandFiveStock = true;
    private boolean isLandScape = false;
    /**
     * Only logs the flag it receives.
     */
    private IDataChangeObserver mDealDetailsObserver=new IDataChangeObserver() {
        @Override
        public void onDataChanged(int flag, Object obj) {
            Log.e("onDataChanged======"+flag);
        }
    };
    /**
     * initData reads the keys stockName, stockMarket, stockCode, cha4SubType, stockType and
     * isLandscape from this bundle.
     */
    public static DealFiveDetailsFragment newInstance(Bundle bundle) {
        DealFiveDetailsFragment fragment = new DealFiveDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stock_five_detail_layout, null);
        initView(rootView);
        // onCreateView can run again when the view is recreated, while unregister happens only in
        // onDestroy, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initView(View view) {
        fiveExpandLl = view.findViewById(R.id.stock_five_detail_expand_ll);
        stockFiveView = view.findViewById(R.id.stock_five_view);
        recyclerView = view.findViewById(R.id.stock_deal_recycler_view);
        fiveExpandIv = view.findViewById(R.id.stock_five_detail_expand_iv);
        divider_top_view = view.findViewById(R.id.divider_top_view);
        divider_right_view = view.findViewById(R.id.divider_right_view);
        fiveExpandLl.setOnClickListener(this);
        // Nested scrolling is off so the list scrolls itself inside its parent instead of handing
        // scrolls to it.
        recyclerView.setNestedScrollingEnabled(false);
        dealAdapter = new DealAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dealAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only reacts once scrolling has settled, so a fling past the top triggers one
                // load rather than several.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (LoadingMore) {
                        return;
                    }
                    //滑到顶部时加载更早的成交明细
                    if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                        // The repeated LoadingMore check and the adapter's noMore flag stop
                        // requests after the server returned a short page.
                        if (!dealAdapter.isNoMore() && !LoadingMore) {
                            LoadingMore = true;
                            // pages is incremented before the request; failCallBack decrements it
                            // again so the next attempt asks for the same page.
                            pages++;
                            HandicapDetailsParam detailsParam = new HandicapDetailsParam();
                            detailsParam.setCurPage(pages);
                            detailsParam.setPageNum(16);
                            //4表示成交明细
                            detailsParam.setServiceType(4);
                            getHandicapDetailsData(detailsParam);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Row heights depend on the measured height, so they are computed on the first layout
        // where the bottom edge changes and is positive, then the listener removes itself.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != bottom && bottom > 0) {
                    // Example: a view 900 px tall with a 60 px expand bar, topBottomOffset of 10
                    // and density 3 leaves 900 - 60 - 30 = 810 px; portrait divides by 15, giving
                    // 54 px per row.
                    float totalHeight = view.getHeight() - fiveExpandLl.getHeight() - StockFiveView.topBottomOffset * getResources().getDisplayMetrics().density;
                    float itemHeight = totalHeight / (isLandScape ? 12f : 15);
                    stockFiveView.setViewHeight(itemHeight);
                    //动态设置每一行split的长度
                    dealAdapter.setLandScape(isLandScape, (itemHeight - 10 * getResources().getDisplayMetrics().density) / 2);
                    view.removeOnLayoutChangeListener(this);
                }
            }
        });
        stockFiveView.setExpand(isExpandFiveStock);
        fiveExpandIv.setImageResource(isExpandFiveStock ? R.drawable.stock_detail_up_icon : R.drawable.stock_detail_down_icon);
        divider_top_view.setVisibility(isLandScape ? View.INVISIBLE : View.VISIBLE);
        divider_right_view.setVisibility(!isLandScape ? View.VISIBLE : View.INVISIBLE);
        float density = getResources().getDisplayMetrics().density;
        // Landscape padding is scaled by density (12 dp, i.e. 36 px at density 3), whereas the
        // portrait value is a raw 5 px.
        view.setPadding(0, 0, (int) (isLandScape ? 12 * density : 5), 0);
    }

    private String mCode = "";
    private String mMarket = "";
    private String mName = "";
    private String mType = "";
    /**
     * Read from the arguments but not used anywhere else in this class.
     */
    private String mCha4SubType = "";
    /**
     * True when the stock type counts as futures; it selects QQQHDealDetailsServiceImp for the
     * five-level quote and for pause/resume.
     */
    private boolean isQQQH = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initObject must run first because initData immediately issues requests through the
        // services it creates.
        initObject();
        initData();
    }

    /**
     * Time of the initial load, used by the reconnect handler to ignore reconnects within 5
     * seconds of it.
     */
    private long lastInitDataTime;

    private void initObject() {
        // mType still holds its empty default here; initData recomputes isQQQH after it reads the
        // arguments.
        isQQQH = StockTypeHelper.isFuturesStock(NumberUtils.getIntValue(mType)) ? true : false;
        mQQQHDealDetailsServiceImp = new QQQHDealDetailsServiceImp(getContext());
        newServiceImp = new DealDetailsNewServiceImp(getContext());
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no code or market is known, so nothing is requested.
        if (bundle != null) {
            mName = bundle.getString("stockName");
            mMarket = bundle.getString("stockMarket");
            mCode = bundle.getString("stockCode");
            mCha4SubType = bundle.getString("cha4SubType");
            mType = bundle.getString("stockType");
            isQQQH = StockTypeHelper.isFuturesStock(NumberUtils.getIntValue(mType));
            // lastInitDataTime is only set here, so after the first 5 seconds every reconnect
            // event triggers a reload.
            lastInitDataTime = System.currentTimeMillis();
            isLandScape = bundle.getBoolean("isLandscape");
            getData();
        }
        //沪港通下五档和委盘都不展开
        isExpandFiveStock = !StockTypeHelper.isGGTStock(mType);

    }

    /**
     * The five-level quote is routed by stock type, but trade details always go through
     * newServiceImp.
     */
    private void getData() {
        if (isQQQH) {
            getQQHWdData();
        } else {
            getWdData();
        }
        getDealDetailData();
    }

    /**
     * Always restarts at page 1, so a reload after resume replaces the paged list instead of
     * appending to it.
     */
    private void getDealDetailData() {
        HandicapDetailsParam param = new HandicapDetailsParam();
        pages = 1;
        param.setCurPage(pages);
        // Page size 16; showHandicapDetailsData treats an older page with fewer than 16 rows as
        // the last one.
        param.setPageNum(16);
        //4表示成交明细
        param.setServiceType(4);
        getHandicapDetailsData(param);
    }

    public void getWdData() {
        HandicapDetailsParam detailsParam = new HandicapDetailsParam();
        // Service type 0 is the five-level quote, handled by case 0 in showHandicapDetailsData.
        detailsParam.setServiceType(0);
        getHandicapDetailsData(detailsParam);
    }

    public void getQQHWdData() {
        HandicapDetailsParam detailsParam = new HandicapDetailsParam();
        detailsParam.setServiceType(0);
        getQQQHHandicapDetailsData(detailsParam);
    }

    public void getQQQHHandicapDetailsData(HandicapDetailsParam detailsParam) {
        detailsParam.setStockCode(mCode);
        detailsParam.setMarket(mMarket);
        // The futures service also needs the stock code as its id.
        detailsParam.setId(mCode);
        mQQQHDealDetailsServiceImp.getDataList(detailsParam, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                showHandicapDetailsData(detailsParam, obj);
                isHaveData = true;
            }

            @Override
            public void failCallBack(String flag, String msg) {
                isHaveData = false;
            }
        });
    }

    public void getHandicapDetailsData(HandicapDetailsParam detailsParam) {
        detailsParam.setStockCode(mCode);
        detailsParam.setMarket(mMarket);
        // Used for both the five-level quote (type 0) and trade pages (type 4); success and
        // failure each clear LoadingMore in either case.
        newServiceImp.getDataList(detailsParam, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                isHaveData = true;
                //加载更多时延迟展示
                if (detailsParam.getServiceType() == 4 && pages > 1) {
                    new Handler().postDelayed(() -> {
                        showHandicapDetailsData(detailsParam, obj);
                        LoadingMore = false;
                    }, 500);
                } else {
                    showHandicapDetailsData(detailsParam, obj);
                    LoadingMore = false;

                }


            }

            @Override
            public void failCallBack(String flag, String msg) {
                isHaveData = false;
                // Rolls back the increment made by the scroll listener, so pages always names the
                // last page actually shown.
                if (detailsParam.getServiceType() == 4 && pages > 1) {
                    pages--;
                }
                LoadingMore = false;
            }
        });
    }

    /**
     * Holds the last five-level snapshot; the PushPankouDataEvent handler edits its lists in place
     * and redraws from it.
     */
    private DealDetailsBean detailsBean;
    /**
     * Holds the last trade-detail response; live trade pushes are ignored until it is set.
     */
    private DealDetailsBean dealBean;

    public void showHandicapDetailsData(HandicapDetailsParam detailsParam, Object object) {
        // A null result is dropped silently, so the views keep their previous contents.
        if (object == null) return;
        switch (detailsParam.getServiceType()) {
            case 0:
                if (!(object instanceof DealDetailsBean)) {
                    return;
                }
                detailsBean = (DealDetailsBean) object;

                double yesterdayPrice = detailsBean.getYesterdayPrice();

                int color;
                ArrayList<RowItemData> rowDataList = new ArrayList<>();
                RowItemData sellData;
                // Rows 0 to 4 are the ask side, labelled top-down from the farthest level: i = 0
                // gives 卖5 and i = 4 gives 卖1, matching price-list indices 0 to 4.
                for (int i = 0; i < 5; i++) {
                    sellData = new RowItemData();
                    sellData.setBitmap(null);
                    List<ItemData> list = new ArrayList<>();
                    ItemData wdItemDialog = new ItemData();
                    wdItemDialog.setContent("卖" + (5 - i));
                    wdItemDialog.setTextColor(getResources().getColor(R.color.text_color_666666));
                    list.add(wdItemDialog);
                    wdItemDialog = new ItemData();
                    color = getResources().getColor(R.color.text_color_666666);
                    // A missing index or a non-positive price shows "--" in the neutral grey
                    // colour.
                    if (ListUtils.isNotEmptyAndIndexInBounds(detailsBean.getDealPriceList(), i)) {
                        double dealPrice = detailsBean.getDealPriceList().get(i);
                        if (dealPrice > 0) {
                            wdItemDialog.setContent(NumberUtils.format(String.valueOf(dealPrice), NumberUtils.getIntValue(mType), "--"));
                            // Prices above the previous close use color_eb4a38, those below use
                            // color_12b370, and equal prices stay grey.
                            if (dealPrice > yesterdayPrice)
                                color = getResources().getColor(R.color.color_eb4a38);
                            else if (dealPrice < yesterdayPrice)
                                color = getResources().getColor(R.color.color_12b370);
                        } else {
                            wdItemDialog.setContent("--");
                        }
                    } else {
                        wdItemDialog.setContent("--");
                    }
                    wdItemDialog.setTextColor(color);
                    list.add(wdItemDialog);
                    wdItemDialog = new ItemData();
                    if (detailsBean.getDealAmountList() != null) {
                        // The volume takes the price's colour; only null is checked, and get(i)
                        // expects at least ten entries.
                        wdItemDialog.setContent(PankouUtil.getVolumeForHundredThousand(detailsBean.getDealAmountList().get(i), "--"));
                        wdItemDialog.setTextColor(color);
                    } else {
                        wdItemDialog.setContent("--");
                        wdItemDialog.setTextColor(getResources().getColor(R.color.text_color_666666));
                    }
                    list.add(wdItemDialog);
                    sellData.setItemDataList(list);
                    rowDataList.add(sellData);
                }
                // Rows 5 to 9 are the bid side: i = 5 gives 买1 and i = 9 gives 买5, reading
                // price-list indices 5 to 9.
                for (int i = 5; i < 10; i++) {
                    sellData = new RowItemData();
                    sellData.setBitmap(null);
                    List<ItemData> list = new ArrayList<>();
                    ItemData wdItemDialog = new ItemData();
                    wdItemDialog.setContent("买" + (i - 4));
                    wdItemDialog.setTextColor(getResources().getColor(R.color.text_color_666666));
                    list.add(wdItemDialog);
                    color = getResources().getColor(R.color.text_color_666666);
                    wdItemDialog = new ItemData();
                    if (ListUtils.isNotEmptyAndIndexInBounds(detailsBean.getDealPriceList(), i)) {
                        double dealPrice = detailsBean.getDealPriceList().get(i);
                        if (dealPrice > 0) {
                            wdItemDialog.setContent(NumberUtils.format(String.valueOf(dealPrice), NumberUtils.getIntValue(mType), "--"));
                            if (dealPrice > yesterdayPrice) {
                                color = getResources().getColor(R.color.color_eb4a38);
                                wdItemDialog.setTextColor(color);
                            } else if (dealPrice < yesterdayPrice) {
                                color = getResources().getColor(R.color.color_12b370);
                                wdItemDialog.setTextColor(color);
                            } else {
                                wdItemDialog.setTextColor(color);
                            }
                        } else {
                            wdItemDialog.setContent("--");
                            wdItemDialog.setTextColor(color);
                        }
                    } else {
                        wdItemDialog.setContent("--");
                        wdItemDialog.setTextColor(color);
                    }
                    list.add(wdItemDialog);
                    wdItemDialog = new ItemData();
                    if (detailsBean.getDealAmountList() != null) {
                        wdItemDialog.setContent(PankouUtil.getVolumeForHundredThousand(detailsBean.getDealAmountList().get(i), "--"));
                        wdItemDialog.setTextColor(color);
                    } else {
                        wdItemDialog.setContent("--");
                        wdItemDialog.setTextColor(getResources().getColor(R.color.text_color_666666));
                    }
                    list.add(wdItemDialog);
                    sellData.setItemDataList(list);
                    rowDataList.add(sellData);
                }

                stockFiveView.setRowData(rowDataList);
                // Both the row list and the explicit notify are needed for StockFiveView to
                // redraw.
                stockFiveView.notifyDateSetChanged();
                break;
            case 1:
                if (!(object instanceof DealDetailsBean)) {
                    return;
                }
                // Type 1 only caches the bean; nothing is drawn for it.
                dealBean = (DealDetailsBean) object;
                break;
            case 4:
                if (!(object instanceof DealDetailsBean)) {
                    return;
                }
                dealBean = (DealDetailsBean) object;
                Log.e("layoutManager pages1====="+pages);
                // A first page resets the adapter's previous-close reference and re-enables
                // loading more, so a reload after resume starts from a clean state.
                if (pages == 1) {
                    dealAdapter.setTypeAndYesterdayPrice(NumberUtils.getIntValue(mType), dealBean.getYesterdayPrice());
                    dealAdapter.setNoMore(false);
                }

                // The adapter gets the page number so it can tell a first page from an older one
                // that goes above the existing rows.
                dealAdapter.setDataList(pages, dealBean.getDealTimeList(), dealBean.getDealPriceList(), dealBean.getDealHandAmountList(), dealBean.getDealMarkList());
                Log.e("layoutManager pages2====="+pages);
                if (pages == 1) {
                    // On page 1 this scrolls to the index equal to the row count, i.e. to the
                    // newest trade at the bottom.
                    layoutManager.scrollToPosition(dealBean.getDealPriceList().size());
                } else {
                    // Keeps the viewed rows in place after older rows are inserted above: with
                    // rows 0 to 9 visible the span is 9, and 16 new rows give 9 + 16 - 1 = 24.
                    int currentLastItemPosition = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                    recyclerView.scrollToPosition(currentLastItemPosition + dealBean.getDealPriceList().size() - 1);
                }
                if (pages > 1) {
                    // Only older pages can end paging; a short page sets noMore so the scroll
                    // listener stops requesting.
                    if (dealBean.getDealPriceList() != null && dealBean.getDealPriceList().size() < 16) {
                        dealAdapter.setNoMore(true);
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The whole expand bar is the click target; the arrow icon reflects the new state.
        if (v.getId() == R.id.stock_five_detail_expand_ll) {
            /**
             * 沪港通不展开
             */
            if (StockTypeHelper.isGGTStock(mType)) {
                return;
            }
            isExpandFiveStock = !isExpandFiveStock;
            stockFiveView.setExpand(isExpandFiveStock);
            fiveExpandIv.setImageResource(isExpandFiveStock ? R.drawable.stock_detail_up_icon : R.drawable.stock_detail_down_icon);
        }
    }

    @Override
    public void onRefresh() {
        if (isQQQH) {
            getQQHWdData();
        } else {
            getWdData();
        };
    }

    /**
     * Called by EventBus on the main thread after the quote push reconnects.
     */
    public void onEventMainThread(OnHQPushReconnectEvent messageEvent) {
        //断线重连5秒重新请求
        if (System.currentTimeMillis() - lastInitDataTime > 5000) {
            if (isQQQH) {
                getQQHWdData();
            } else {
                getWdData();
            };
        }
    }

    public void onEventMainThread(HandicapDetailDataEvent event) {
        // A trade push is applied only after a trade page has loaded, so the adapter already has
        // its previous-close reference.
        if (dealBean != null&&event!=null&&event.jsonObject!=null){
            try {
                JSONObject jsonObject = new JSONObject(event.jsonObject);
                String stockCode=jsonObject.optString("mStockCode");
                if(TextUtils.isEmpty(stockCode)){
                    return;
                }
                // Pushes carry market and code joined, e.g. market "HK" and code "00001" give
                // "HK00001"; pushes for other stocks are dropped.
                if(!stockCode.equals(mMarket+mCode)){
                    return;
                }
                String minute = jsonObject.optString("minute");
                double optDouble = jsonObject.optDouble("now");
                int bsFlag = jsonObject.optInt("bsFlag");
                // thedeal is the trade volume and bsFlag the buy/sell mark, passed to the adapter
                // as a new trade.
                long optLong = jsonObject.optLong("thedeal");
                if (dealAdapter != null)
                    dealAdapter.setData(PankouUtil.getTime(minute), optDouble, optLong, bsFlag);
                Log.e("layoutManager==="+layoutManager.findLastVisibleItemPosition()+"    ==="+layoutManager.getItemCount());
                // The new trade has just been appended, so a last visible index of count - 2 means
                // the user was at the bottom; only then does the list follow the new row.
                if (layoutManager != null && (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 2)) {
                    if (recyclerView != null)
                        recyclerView.smoothScrollToPosition(layoutManager.getItemCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(PushPankouDataEvent event) {
        if (event != null && event.jsonObject != null) {
            try {
                JSONObject jsonObject = new JSONObject(event.jsonObject);
                // In-place updates need a snapshot from an earlier type-0 response; pushes before
                // that are dropped.
                if (detailsBean == null) {
                    return;
                }
                String stockCode = jsonObject.optString("mStockCode");
                if (stockCode == null || stockCode.equals("")) {
                    return;
                }
                if(!stockCode.equals(mMarket+mCode)){
                    return;
                }
                List<Double> dealPriceList = detailsBean.getDealPriceList();
                // The lists are refilled in the same order the type-0 rows read them: ask 5 down
                // to ask 1, then bid 1 up to bid 5.
                dealPriceList.clear();
                dealPriceList.add(Double.parseDouble(jsonObject.optString("sellprice5")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("sellprice4")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("sellprice3")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("sellprice2")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("sellprice1")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("buyprice1")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("buyprice2")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("buyprice3")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("buyprice4")));
                dealPriceList.add(Double.parseDouble(jsonObject.optString("buyprice5")));
                List<Double> dealAmountList = detailsBean.getDealAmountList();
                // Volumes use the same ten-slot order as the prices, so each index pairs a price
                // with its volume.
                dealAmountList.clear();
                dealAmountList.add(Double.parseDouble(jsonObject.optString("sellvol5")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("sellvol4")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("sellvol3")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("sellvol2")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("sellvol1")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("buyvol1")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("buyvol2")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("buyvol3")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("buyvol4")));
                dealAmountList.add(Double.parseDouble(jsonObject.optString("buyvol5")));
                HandicapDetailsParam detailsParam = new HandicapDetailsParam();
                // Redraws through the type-0 path so pushed data gets the same colouring and "--"
                // rules as fetched data.
                detailsParam.setServiceType(0);
                showHandicapDetailsData(detailsParam, detailsBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set in onPause so the first onResume after onCreate does not repeat the requests onCreate
     * already made.
     */
    private boolean needReload = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            needReload = false;
            // getData restarts trade details at page 1 and re-requests the five-level quote.
            getData();
        }
        //重新发送行情监听
        if (mMarket.equals("HK")) {
            if (newServiceImp != null && newServiceImp.getDetailParam() != null)
                newServiceImp.onResume();
        } else {
            // getDetailParam() being non-null means that service has issued a request to restart.
            if (isQQQH && mQQQHDealDetailsServiceImp.getDetailParam() != null)
                mQQQHDealDetailsServiceImp.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the data may be stale by the next resume.
        needReload = true;
        // Mirrors onResume: the same service is stopped under the same market and type conditions.
        if (mMarket.equals("HK")) {
            if (newServiceImp != null && newServiceImp.getDetailParam() != null)
                newServiceImp.onStop();
            ;
        } else {
            if (isQQQH && mQQQHDealDetailsServiceImp.getDetailParam() != null)
                mQQQHDealDetailsServiceImp.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this, pushes no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
        // The service references are cleared only after unregistering, so no EventBus handler runs
        // once they are null.
        newServiceImp = null;
        mQQQHDealDetailsServiceImp = null;
    }
}
