/*
 * Shows one of three lists of stock movement entries: all stocks (tab 0), self-selected stocks (1)
 * or block entries (2). The shared tabIndex picks which one is visible. Each tab has its own
 * ListView, adapter and TabDataReceiver. requestRealTimeData registers only the current tab's
 * receiver with the queue and sends a subscribe request whose text depends on tabIndex and the
 * legacy-mode setting. Parsed results are posted to the UI thread, merged with cached entries,
 * stored in the current tab's adapter, and the first visible stock is reported to a
 * StockChangeListener. Both the receivers and the posted runnables drop any data whose tab no
 * longer matches tabIndex.
 */
package com.evtanix.android.component.dxjl.swhy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.data.DxjlDataCacheManager;
import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.android.component.fenshitab.data.DxjlDataResultModel;
import com.evtanix.android.component.fenshitab.data.FenshiDxjlDataParseUtil;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class DXJLMainListSWHY extends FrameLayout
        implements AdapterView.OnItemClickListener, Component, DXJLTab.OnTabClickListener2 {

    /**
     * Only one of these three lists is attached at a time, and showListView keeps it as child 0.
     */
    public ListView blockListView;
    public ListView selfListView;
    public ListView allListView;

    /**
     * Valid values are 0 (all), 1 (self) and 2 (block); getCurrentBarType simply returns this
     * field. onForeground reloads it from DxjlSettingUtil.
     */
    public int tabIndex = 0;

    /**
     * Field initializers run after the FrameLayout constructor has returned, so getContext() is
     * already set when these adapters are built.
     */
    public SimpleDXJLAdapter blockAdapter = new SimpleDXJLAdapter(getContext());
    public SimpleDXJLAdapter selfAdapter = new SimpleDXJLAdapter(getContext());
    public SimpleDXJLAdapter allAdapter = new SimpleDXJLAdapter(getContext());
    /**
     * Created in initReceivers and set to null in onRemove, so they exist only between
     * construction and removal.
     */
    public TabDataReceiver allReceiver;
    public TabDataReceiver selfReceiver;
    public TabDataReceiver blockReceiver;

    public static final String STOCKLIST_SELFSTOCK = "selfstock";
    public static final String STOCKLIST_ALL = "all";
    public static final String REQUEST_ACTION_SUBSCRIBE = "subscribe";
    public static final String REQUEST_ACTION_UN_SUBSCRIBE = "unsubscribe";
    /**
     * Sent as max_msg_num in every subscribe request, including the fixed block-tab request.
     */
    public static final int REQUEST_SIZE = 40;
    /**
     * Separates the key=value pairs in the request text.
     */
    public static final String ENTER_STRING = "\r\n";
    public static final String TAG = "FenshiDXJLComponent";

    /**
     * When non-null, this model becomes the adapter's selection after a successful result, instead
     * of the first stock being dispatched. onTabClick clears it, and
     * DXJLMainSWHY.parseRuntimeParam presets it.
     */
    public DxjlDataModel selectedDataModel;
    /**
     * Set after each subscribe request and cleared by every posted result. A null parse result
     * resets the current list only while this is true.
     */
    public boolean requestInFlight = false;
    public StockChangeListener stockChangeListener;

    public DXJLMainListSWHY(Context context) {
        this(context, null);
    }

    public DXJLMainListSWHY(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * All three lists get this click listener and their adapter up front, but only allListView is
     * attached at first; the others are attached by showListView on a tab change.
     */
    public void init() {
        allListView = new ListView(getContext());
        selfListView = new ListView(getContext());
        blockListView = new ListView(getContext());

        allListView.setOnItemClickListener(this);
        selfListView.setOnItemClickListener(this);
        blockListView.setOnItemClickListener(this);

        allListView.setAdapter(allAdapter);
        selfListView.setAdapter(selfAdapter);
        blockListView.setAdapter(blockAdapter);

        // The receivers must exist before any request, because getInstanceId hands them to the
        // queue.
        initReceivers();

        addView(allListView);
        setupListView(allListView);
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    /**
     * Each receiver's barType matches the tabIndex value it serves.
     */
    private void initReceivers() {
        allReceiver = new TabDataReceiver(0);
        selfReceiver = new TabDataReceiver(1);
        blockReceiver = new TabDataReceiver(2);
    }

    /**
     * Puts new entries first and then drops duplicates (by equals), keeping the first occurrence.
     * Example: new [C, A] and old [A, B] become [C, A, A, B], then [C, A, B]. A null old list
     * counts as empty. newDataModels must be non-null and mutable, because the old entries are
     * appended to it in place.
     */
    public List<DxjlDataModel> mergeNewDataListForMain(
            List<DxjlDataModel> oldDataModels,
            List<DxjlDataModel> newDataModels
    ) {
        List<DxjlDataModel> list = oldDataModels == null ? new ArrayList<>() : oldDataModels;
        newDataModels.addAll(newDataModels.size(), list);
        return new ArrayList<>(new LinkedHashSet<>(newDataModels));
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    /**
     * Goes through showListView, so when the list is already shown this only notifies its adapter.
     */
    public void refreshCurrentList() {
        switch (getCurrentBarType()) {
            case 1:
                showListView(selfListView, selfAdapter);
                break;
            case 0:
                showListView(allListView, allAdapter);
                break;
            case 2:
                showListView(blockListView, blockAdapter);
                break;
            default:
                break;
        }
    }

    // lifecycle
    @Override
    public void onBackground() {
        requestStopRealTime();
    }

    @Override
    public void onForeground() {
        // The tab is restored before the request so that the subscription and registered receiver
        // match the saved tab.
        tabIndex = DxjlSettingUtil.getTabIndex();
        requestRealTimeData();
        refreshBackground();
    }

    public void refreshBackground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    /**
     * Unsubscribes before the receivers are cleared, because requestStopRealTime registers the
     * current receiver through getInstanceId. Detaching the listeners stops clicks and scrolls
     * from reaching this view afterwards.
     */
    @Override
    public void onRemove() {
        requestStopRealTime();
        allReceiver = null;
        selfReceiver = null;
        blockReceiver = null;
        allListView.setOnItemClickListener(null);
        blockListView.setOnItemClickListener(null);
        selfListView.setOnItemClickListener(null);
        allListView.setOnScrollListener(null);
        selfListView.setOnScrollListener(null);
        blockListView.setOnScrollListener(null);
    }

    /**
     * Clearing the selection makes the first visible stock of the new tab get dispatched when its
     * data arrives. The list is switched before the resubscription so later results land in the
     * visible adapter.
     */
    @Override
    public void onTabClick(int index) {
        tabIndex = index;
        selectedDataModel = null;
        showListView(getCurrentListView(), getCurrentAdapter());
        requestRealTimeData();
    }

    @Override
    public int OnNotifyProcess(String lsData) {
        return 0;
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    public static interface StockChangeListener {
        void onChange(EQBasicStockInfo stock);
    }

    /**
     * One receiver per tab. Only the receiver of the current tab is registered with the queue at
     * any time.
     */
    public class TabDataReceiver implements NetWorkClinet {

        public int barType;

        public TabDataReceiver(int type) {
            this.barType = type;
        }

        @Override
        public void request() {
        }

        @Override
        public void receive(StuffBaseStruct struct) {
            // Data for a tab that is no longer current is dropped before it is parsed.
            if (barType != getCurrentBarType()) {
                return;
            }

            if (struct instanceof StuffResourceStruct) {
                StuffResourceStruct stuff =
                        (StuffResourceStruct) struct;
                // Only resource structs of type 5 are read. The buffer is decoded with the
                // platform default charset.
                if (stuff.getType() == 5) {
                    String dataString = new String(stuff.getBuffer());
                    if (!TextUtils.isEmpty(dataString)) {
                        // The parse result may be null; postResult treats null as a reset of the
                        // current list.
                        DxjlDataResultModel resultModel =
                                FenshiDxjlDataParseUtil.parseDataForMain(dataString);
                        postResult(resultModel, barType);
                    }
                }
            }
        }
    }

    /**
     * Legacy mode selects request type 1003 and key "dxjl"; otherwise 1004 and "dxjl_free". The
     * block tab ignores this choice and always uses "block_dxjl".
     */
    public void requestRealTimeData() {
        boolean isLegacyMode = DxjlSettingUtil.isLegacyMode();
        int type = isLegacyMode ? 1003 : 1004;
        RequestUtils.sendFullRequest(
                6002, type, getInstanceId(), 262144,
                buildRequestParam(false, isLegacyMode), true, true, false
        );
        requestInFlight = true;
    }

    /**
     * Registers the current tab's receiver, removes the other two, and returns the id from
     * addClient. It returns -1 when tabIndex is outside 0 to 2 or when the queue is full; the
     * QueueFullException is only logged.
     */
    private int getInstanceId() {
        int instanceId = -1;
        try {
            if (getCurrentBarType() == 1) {
                instanceId = QueueManagement.getInstance().addClient(selfReceiver);
                QueueManagement.getInstance().removeClient(allReceiver);
                QueueManagement.getInstance().removeClient(blockReceiver);
            } else if (getCurrentBarType() == 0) {
                instanceId = QueueManagement.getInstance().addClient(allReceiver);
                QueueManagement.getInstance().removeClient(selfReceiver);
                QueueManagement.getInstance().removeClient(blockReceiver);
            } else if (getCurrentBarType() == 2) {
                instanceId = QueueManagement.getInstance().addClient(blockReceiver);
                QueueManagement.getInstance().removeClient(selfReceiver);
                QueueManagement.getInstance().removeClient(allReceiver);
            }
        } catch (QueueFullException e) {
            Logger.e(e);
        }
        return instanceId;
    }

    /**
     * Uses the same request type and instance id as the subscription, with unsubscribe text. It
     * then removes all three receivers, so none keeps receiving.
     */
    public void requestStopRealTime() {
        boolean isLegacyMode = DxjlSettingUtil.isLegacyMode();
        int type = isLegacyMode ? 1003 : 1004;
        RequestUtils.sendFullRequest(
                6002, type, getInstanceId(), 262144,
                buildRequestParam(true, isLegacyMode), true, true, false
        );
        QueueManagement.getInstance().removeClient(allReceiver);
        QueueManagement.getInstance().removeClient(selfReceiver);
        QueueManagement.getInstance().removeClient(blockReceiver);
    }

    /**
     * Example for tab 1, subscribing in non-legacy mode: "key=dxjl_free", "action=subscribe",
     * "data_id_list=" plus the ids from settings, "stock_list=selfstock" and "max_msg_num=40",
     * joined by CRLF. An unsubscribe carries only the key and action lines.
     */
    private String buildRequestParam(
            boolean isRequestStop,
            boolean isCharged
    ) {
        if (tabIndex != 2) {
            StringBuffer sb = new StringBuffer();
            if (isCharged) {
                sb.append("key=").append("dxjl");
            } else {
                sb.append("key=").append("dxjl_free");
            }
            sb.append(ENTER_STRING);
            if (isRequestStop) {
                return sb.append("action=").append(REQUEST_ACTION_UN_SUBSCRIBE).toString();
            }
            sb.append("action=").append(REQUEST_ACTION_SUBSCRIBE).append(ENTER_STRING)
                    .append("data_id_list=").append(DxjlSettingUtil.getSubscribeDataIds())
                    .append(ENTER_STRING)
                    .append("stock_list=").append(tabIndex == 1 ? STOCKLIST_SELFSTOCK : STOCKLIST_ALL)
                    .append(ENTER_STRING)
                    .append("max_msg_num=").append(REQUEST_SIZE);
            return sb.toString();
        }

        // The block tab uses a fixed request that ignores the legacy flag and the configured data
        // ids.
        if (!isRequestStop) {
            return "key=block_dxjl\r\n" +
                    "action=subscribe\r\n" +
                    "data_id_list=1,2,3,4\r\n" +
                    "stock_list=all\r\n" +
                    "max_msg_num=40";
        }
        return "key=block_dxjl\r\n" +
                "action=unsubscribe";
    }

    private void postResult(
            final DxjlDataResultModel resultModel,
            final int barType
    ) {
        // Runs on the UI thread. The tab is checked again because the user may switch tabs between
        // receive and run.
        post(new Runnable() {
            @Override
            public void run() {
                if (barType != getCurrentBarType()) {
                    return;
                }

                // A list that is present but empty changes no data, yet still clears
                // requestInFlight and refreshes.
                if (resultModel != null) {
                    List<DxjlDataModel> dataList = resultModel.getDataModels();
                    if (dataList != null && dataList.size() > 0) {
                        applyResultData(dataList, resultModel.getResult());
                    }
                } else if (requestInFlight) {
                    if (tabIndex == 1) {
                        DxjlDataCacheManager.getInstanceForMain()
                                .mergeNewDataListForSelfCode(null, Integer.MAX_VALUE);
                        selfAdapter.setData(
                                DxjlDataCacheManager.getInstanceForMain().getSelfStockDataModels(), 1
                        );
                    } else if (tabIndex == 0) {
                        allAdapter.setData(null, 0);
                    } else if (tabIndex == 2) {
                        blockAdapter.setData(null, 2);
                    }
                }

                // Cleared after any result, so only the first null result after a request resets
                // the list.
                requestInFlight = false;
                refreshCurrentList();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries that lack a code, name or market id do not navigate.
        DxjlDataModel model = (DxjlDataModel) getCurrentAdapter().getItem(position);
        String stockCode = model.getStockCode();
        String stockName = model.getStockName();
        String marketId = model.getMarketId();
        if (TextUtils.isEmpty(stockCode) || TextUtils.isEmpty(stockName) || TextUtils.isEmpty(marketId)) {
            return;
        }
        gotoStockDetail(stockName, stockCode, marketId, position);
    }

    /**
     * Builds a goto action that carries the stock info and pushes it straight onto the page stack.
     */
    private void gotoStockDetail(
            String stockName,
            String stockCode,
            String marketId,
            int position
    ) {
        EQGotoUnknownFrameAction gotoAction = new EQGotoUnknownFrameAction(
                1,
                2205,
                (byte) 1,
                marketId
        );
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(stockName, stockCode, marketId);
        gotoAction.setParam(new EQGotoParam(1, stockInfo));
        gotoAction.setAddToStackDirect(true);
        HqCoreUtils.gotoAction(gotoAction);
    }

    /**
     * When the list is already child 0, this only notifies the adapter. Otherwise removeAllViews
     * also drops the old back-to-top button and empty view, which setupListView then recreates for
     * the new list.
     */
    private void showListView(ListView listView, BaseAdapter adapter) {
        if (getChildAt(0) == listView) {
            adapter.notifyDataSetChanged();
            return;
        }
        removeAllViews();
        addView(listView);
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        setupListView(listView);
    }

    /**
     * Adds a fresh back-to-top button (44dp square, bottom right) and a fresh empty view on every
     * call. It relies on showListView removing the old ones first.
     */
    private void setupListView(final ListView listView) {
        listView.setDividerHeight(0);
        int size = Utils.getAppContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_44);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.rightMargin = Utils.getAppContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        params.bottomMargin = Utils.getAppContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_44);

        final ImageView view = new ImageView(getContext());
        view.setImageResource(R.drawable.dxjl_chicangpk_back_top);
        addView(view, params);

        TextView listNoDataTextView = getListNoDataTextView();
        listNoDataTextView.setText(getResources().getString(R.string.dxjl_show_no_data));
        listNoDataTextView.setGravity(Gravity.CENTER);
        // The list hides itself and shows this text view whenever its adapter is empty.
        listView.setEmptyView(listNoDataTextView);
        addView(listNoDataTextView);

        view.setVisibility(View.GONE);
        view.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_stockforum_btn_backtop));
        // Selects the first entry and re-attaches the adapter, which rebuilds the list from its
        // start. The first entry is reported to the listener unless its stock name is hidden.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentAdapter().setSelectedModel(
                        (DxjlDataModel) getCurrentAdapter().getItem(0)
                );
                listView.setAdapter(getCurrentAdapter());
                if (stockChangeListener != null) {
                    DxjlDataModel model = (DxjlDataModel) getCurrentAdapter().getItem(0);
                    if (!model.isHideStockName()) {
                        stockChangeListener.onChange(
                                new EQBasicStockInfo(
                                        model.getStockName(),
                                        model.getStockCode(),
                                        model.getMarketId()
                                )
                        );
                    }
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(
                    AbsListView absListView,
                    int firstVisibleItem,
                    int visibleItemCount,
                    int totalItemCount
            ) {
                // The button appears once the first row has scrolled out of view and hides again
                // at the top.
                if (firstVisibleItem > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });

        // A cache color hint of 0 is transparent, so the theme background shows through while
        // scrolling.
        listView.setCacheColorHint(0);
    }

    private TextView getListNoDataTextView() {
        TextView textView = new TextView(getContext());
        textView.setText(getResources().getString(R.string.dxjl_no_data_text));
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_15)
        );
        textView.setTextColor(ThemeManager.getColor(getContext(), R.color.pankou_dxjl_item_button_selected_color));
        textView.setGravity(Gravity.CENTER);
        int listNoDataHeight = getResources()
                .getDimensionPixelSize(R.dimen.pankou_hangqing_suoshubankuai_item_height);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listNoDataHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(lp);
        return textView;
    }

    public void setOnStockChangeListener(StockChangeListener listener) {
        this.stockChangeListener = listener;
    }

    /**
     * A preset selectedDataModel takes priority. Otherwise the first stock whose name is not
     * hidden is selected and reported.
     */
    private void setPositionValidForVIPDataAfterServerDataArrived(List<DxjlDataModel> dataList) {
        SimpleDXJLAdapter adapter = null;
        switch (getCurrentBarType()) {
            case 1:
                adapter = selfAdapter;
                break;
            case 0:
                adapter = allAdapter;
                break;
            case 2:
                adapter = blockAdapter;
                break;
            default:
                break;
        }
        if (selectedDataModel != null) {
            adapter.setSelectedModel(selectedDataModel);
        } else {
            dispatchFirstStock(dataList, adapter);
        }
    }

    /**
     * Stops at the first entry whose name is not hidden, so at most one stock is selected and
     * reported. It does nothing for a null list, an empty list, or a list where every name is
     * hidden.
     */
    public final void dispatchFirstStock(
            List<DxjlDataModel> dataList,
            SimpleDXJLAdapter adapter
    ) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        for (DxjlDataModel model : dataList) {
            if (model.isHideStockName()) {
                continue;
            }

            adapter.setSelectedModel(model);
            if (stockChangeListener != null) {
                stockChangeListener.onChange(
                        new EQBasicStockInfo(
                                model.getStockName(),
                                model.getStockCode(),
                                model.getMarketId()
                        )
                );
            }
            return;
        }
    }

    /**
     * The selection is updated only when the result name is "success"; the merged data is stored
     * either way. tabIndex is passed to setData as the adapter's tab type.
     */
    private void applyResultData(List<DxjlDataModel> dataList, String resultName) {
        List<DxjlDataModel> mergedList = mergeWithCacheForMain(dataList);
        if ("success".equals(resultName)) {
            setPositionValidForVIPDataAfterServerDataArrived(mergedList);
        }
        switch (getCurrentBarType()) {
            case 2:
                blockAdapter.setData(mergedList, tabIndex);
                blockAdapter.notifyDataSetChanged();
                break;
            case 1:
                selfAdapter.setData(mergedList, tabIndex);
                selfAdapter.notifyDataSetChanged();
                break;
            case 0:
                allAdapter.setData(mergedList, tabIndex);
                allAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Tab 0 merges with the all adapter's current entries and also feeds self-stock entries into
     * the main self cache. Tab 1 returns the cache manager's self merge directly. Tab 2 merges
     * with the block adapter's entries. Any other tab passes a null cache, giving only the new
     * entries without duplicates.
     */
    private List<DxjlDataModel> mergeWithCacheForMain(List<DxjlDataModel> dataList) {
        List<DxjlDataModel> cachedList;
        switch (tabIndex) {
            case 0:
                cachedList = allAdapter.getDataList();
                // entries of self-selected stocks also go into the self-stock cache
                List<DxjlDataModel> selfDataList =
                        DxjlDataCacheManager.getInstance().filtrateSelfDataList(dataList);
                DxjlDataCacheManager.getInstanceForMain()
                        .mergeNewDataListForSelfCode(selfDataList, Integer.MAX_VALUE);
                break;
            case 1:
                return DxjlDataCacheManager.getInstanceForMain()
                        .mergeNewDataListForSelfCode(dataList, Integer.MAX_VALUE);
            case 2:
                cachedList = blockAdapter.getDataList();
                break;
            default:
                cachedList = null;
                break;
        }
        return mergeNewDataListForMain(cachedList, dataList);
    }

    private int getCurrentBarType() {
        return tabIndex;
    }

    /**
     * Any index outside 0 to 2 falls back to the all-stocks list; getCurrentAdapter below does the
     * same.
     */
    private ListView getCurrentListView() {
        switch (getCurrentBarType()) {
            case 2:
                return blockListView;
            case 1:
                return selfListView;
            case 0:
                return allListView;
            default:
                return allListView;
        }
    }

    private SimpleDXJLAdapter getCurrentAdapter() {
        switch (getCurrentBarType()) {
            case 2:
                return blockAdapter;
            case 1:
                return selfAdapter;
            case 0:
                return allAdapter;
            default:
                return allAdapter;
        }
    }

    /**
     * Only stores the index; the visible list and the subscription follow on the next refresh or
     * request.
     */
    public void setCurrentBarType(int mCurrentBarIndex) {
        this.tabIndex = mCurrentBarIndex;
    }
}
