/*
 * Shows short-line abnormal-change records in four tabbed lists: all market, self-selected stocks,
 * blocks and the KCB board. Each tab has its own ListView and SimpleDXJLAdapter, and only one list
 * is attached to this FrameLayout at a time. barIndex holds the active tab, and every lookup,
 * request and response filter reads it. A tab click or foreground event builds or reuses a single
 * request in requestShortLineData. onResponse routes each reply by request type to a
 * BarResponseCallback, which parses it and passes it to onDataResult; that method merges the rows
 * with the current list on the UI thread. setTab must run before any list is used.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.fenshitab.data.DxjlDataCacheManager;
import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.android.component.fenshitab.data.DxjlDataResultModel;
import com.evtanix.android.component.fenshitab.data.FenshiDxjlDataParseUtil;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestDataType;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestType;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeResponse;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

/**
 * 短线精灵分时异动主视图
 */
public class DXJLMainList extends FrameLayout implements AdapterView.OnItemClickListener, Component,
        DXJLTab.OnTabClickListener2, IResponseCallback {
    public static final String REQUEST_ACTION_SUBSCRIBE = "subscribe";
    public static final String REQUEST_ACTION_UN_SUBSCRIBE = "unsubscribe";
    public static final String STOCKLIST_SELFSTOCK = "selfstock";
    public static final String STOCKLIST_ALL = "all";
    public static final String TAG = "FenshiDXJLComponent";
    public static final String ENTER_STRING = "\r\n";
    /**
     * onTabClick stores the clicked tab index directly as barIndex, so these four values have to
     * line up with the tab positions DXJLTab reports.
     */
    public static final int INDEX_BAR_ALL = 0; // 沪深行情
    public static final int INDEX_BAR_SELFCODE = 1; // 自选行情
    public static final int INDEX_BANKUAI = 2;
    public static final int INDEX_KECHUANGBAN = 3;
    /**
     * Sent as the request's maximum count. requestShortLineData also compares it with the cached
     * request's getMaxNum(), so a change here forces a new request object.
     */
    public static final int REQUEST_SIZE = 40; // 请求后台的点数
    /**
     * The adapters are created in field initializers, after the FrameLayout constructor has set
     * the context. The views come later, in setTab.
     */
    public SimpleDXJLAdapter allAdapter = new SimpleDXJLAdapter(getContext()); //沪深行情，分时异动数据
    public SimpleDXJLAdapter selfStockAdapter = new SimpleDXJLAdapter(getContext()); // 自选股分时异动数据
    public SimpleDXJLAdapter blockAdapter = new SimpleDXJLAdapter(getContext()); // 板块的分时异动数据
    public SimpleDXJLAdapter kcbAdapter = new SimpleDXJLAdapter(getContext()); // 科创板的分时异动数据
    /**
     * The single source of the active tab. getCurrentBarType and setCurrentBarType only read and
     * write this field.
     */
    public int barIndex = INDEX_BAR_ALL; //全部，自选股
    public HXQRequestClient requestClient;
    public ListView allListView; // 全部模式listview
    public ListView selfStockListView; // 自选模式listview
    public ListView blockListView; // 板块模式listview
    public ListView kcbListView; // 科创板listview
    public OnStockChangeListener stockChangeListener;
    public DxjlDataModel selectedItem; // 当前被选中的item
    /**
     * 是否发送了请求，防止冗余回调
     */
    public boolean realTimeRequested = false;
    /**
     * One callback per tab, built in initResponseCallbacks and set to null in onRemove. After
     * onRemove, onResponse's null checks drop late replies.
     */
    public BarResponseCallback allResponseCallback;
    public BarResponseCallback selfStockResponseCallback;
    public BarResponseCallback blockResponseCallback;
    public BarResponseCallback kcbResponseCallback;
    /**
     * Cached request, kept across calls so that replaceRequests receives the same object while
     * codes, markets, type, data types and charge mode stay unchanged.
     */
    public HXQStockShortLineAbnormalChangeRequest abnormalChangeRequest;

    public DXJLMainList(Context context) {
        super(context);
    }

    public DXJLMainList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据分时异动的abindex取出当前的adapter
     * 0,全部，1，自选股 2,板块
     *
     * @return 当前分时异动ListView的adapter
     */
    private SimpleDXJLAdapter getCurrentAdapter() {
        // Unknown tab values fall back to the all-market adapter, so callers never receive null
        // from this method.
        switch (getCurrentBarType()) {
            case INDEX_BAR_ALL:
                return allAdapter;
            case INDEX_BAR_SELFCODE:
                return selfStockAdapter;
            case INDEX_BANKUAI:
                return blockAdapter;
            case INDEX_KECHUANGBAN:
                return kcbAdapter;
            default:
                return allAdapter;
        }
    }

    /**
     * 根据分时异动的参数abindex 取出当前的ListView
     * 0,全部，1，自选股 2,板块
     *
     * @return 当前分时异动listview
     */
    private ListView getCurrentListView() {
        // Mirrors getCurrentAdapter, with the same fallback to allListView for unknown tab values.
        switch (getCurrentBarType()) {
            case INDEX_BAR_ALL:
                return allListView;
            case INDEX_BAR_SELFCODE:
                return selfStockListView;
            case INDEX_BANKUAI:
                return blockListView;
            case INDEX_KECHUANGBAN:
                return kcbListView;
            default:
                return allListView;
        }
    }

    private TextView getListNoDataTextView() {
        // setupListView overwrites this text with dxjl_show_no_data before the view is used as the
        // list's empty view.
        TextView tv = new TextView(getContext());
        tv.setText(getResources().getString(R.string.dxjl_no_data_text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_13));
        tv.setTextColor(HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_text2));
        tv.setGravity(Gravity.CENTER);
        // The height comes from an existing item-height dimension, so the empty hint takes up one
        // row's height instead of filling the frame.
        int height = getResources().getDimensionPixelSize(R.dimen.pankou_hangqing_suoshubankuai_item_height);
        // 覆盖在listview上面
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        params.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * 当服务器数据返回之后聚焦调整
     */
    private void setPositionValidForVIPDataAfterServerDataArrived(List<DxjlDataModel> dataModels) {
        SimpleDXJLAdapter currentAdapter = null;
        // Picks the adapter of the active tab. Unlike getCurrentAdapter, this switch has no
        // default branch.
        switch (getCurrentBarType()) {
            case INDEX_BAR_ALL:
                currentAdapter = allAdapter;
                break;
            case INDEX_BAR_SELFCODE:
                currentAdapter = selfStockAdapter;
                break;
            case INDEX_BANKUAI:
                currentAdapter = blockAdapter;
                break;
            case INDEX_KECHUANGBAN:
                currentAdapter = kcbAdapter;
                break;
        }
        DxjlDataModel selectedModel = selectedItem;
        // A row the user already tapped stays highlighted across refreshes. Without one, the first
        // row with a visible stock name is selected and reported to the listener.
        if (selectedModel != null) {
            currentAdapter.setSelectedModel(selectedModel);
        } else {
            applyFirstValidModel(dataModels, currentAdapter);
        }
    }


    /**
     * 合并新老数据列表，新数据在前，去除重复项
     */
    public List<DxjlDataModel> mergeNewDataListForMain(List<DxjlDataModel> oldDataList,
                                                       List<DxjlDataModel> newDataList) {
        // A null old list is treated as empty, so the result is just the new rows with duplicates
        // removed.
        if (oldDataList == null) {
            oldDataList = new ArrayList<>();
        }
        // Appends the old rows onto newDataList itself, so the caller's list is changed. The
        // LinkedHashSet keeps the first copy of each equal row, which means a row in the new data
        // replaces the matching old one and keeps its new position. Example: new [A, B] with old
        // [B, C] gives [A, B, C].
        newDataList.addAll(newDataList.size(), oldDataList);
        return new ArrayList<>(new LinkedHashSet<>(newDataList));
    }

    @Override
    public void onBackground() {
        // Leaving the page cancels the server push for the current tab's request.
        requestStopRealTime();
    }


    @Override
    public void onForeground() {
        // Filtering runs before the request, so rows of data types the user switched off in
        // settings disappear at once, without waiting for new data.
        filterAllAdapters(); // 过滤分时异动
        requestRealTimeData();
        refreshBackground();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the active tab's adapter, because every list shares this one
        // listener.
        final DxjlDataModel selectedModel = (DxjlDataModel) getCurrentAdapter().getItem(position);
        boolean isHideStockName = selectedModel != null && selectedModel.isHideStockName();
        // A row with a hidden stock name has no stock to open. It only leads to the purchase page,
        // and only when a level-2 buy URL exists for its data id and legacy mode is off. In every
        // case the click ends here.
        if (isHideStockName) {
            final int dataId = DxjlSettingUtil.toCustomDataId(selectedModel.getDataId());
            if (DxjlSettingUtil.hasLevel2BuyUrl(dataId) && !DxjlSettingUtil.isLegacyMode()) { // 尝试购买
                DxjlSettingUtil.gotoBuyPage(DxjlSettingUtil.getLevel2BuyUrl(dataId),
                        getResources().getString(R.string.dxjl_level2_title));
            }
            return;
        }
        List<DxjlDataModel> dataModels = null;
        // The tapped row is highlighted in the active adapter before the bounds and duplicate
        // checks, so a repeated tap still refreshes the highlight.
        switch (getCurrentBarType()) {
            case INDEX_BAR_ALL:
                dataModels = allAdapter.getDataModels();
                allAdapter.setSelectedModel(selectedModel);
                allAdapter.notifyDataSetChanged();
                break;
            case INDEX_BAR_SELFCODE:
                dataModels = selfStockAdapter.getDataModels();
                selfStockAdapter.setSelectedModel(selectedModel);
                selfStockAdapter.notifyDataSetChanged();
                break;
            case INDEX_BANKUAI:
                dataModels = blockAdapter.getDataModels();
                blockAdapter.setSelectedModel(selectedModel);
                blockAdapter.notifyDataSetChanged();
                break;
            case INDEX_KECHUANGBAN:
                dataModels = kcbAdapter.getDataModels();
                kcbAdapter.setSelectedModel(selectedModel);
                kcbAdapter.notifyDataSetChanged();
                break;
        }
        // The position can be past the adapter's data list, for example if that list was replaced
        // between layout and click. The method then stops without notifying anyone.
        if (dataModels == null || dataModels.size() <= position) {
            return;
        }
        // A tap on the row that is already selected does not call onChange again.
        if (selectedModel != null && selectedModel.equals(selectedItem)) {
            // 点击事件重复
            return;
        }

        if (stockChangeListener != null) {
            // The stock reported is read from the data list at the clicked position, not from the
            // adapter item, and is built from its name, code and market id.
            DxjlDataModel resultDataModel = dataModels.get(position);
            stockChangeListener.onChange(new EQBasicStockInfo(resultDataModel.getStockName(),
                    resultDataModel.getStockCode(), resultDataModel.getMarketId()));
        }
        selectedItem = selectedModel;
    }

    @Override
    public void onRemove() {
        // Cancels the push first, then drops the callbacks. Any response still arriving finds null
        // and is ignored. The list views must already exist, which means setTab has to have run.
        requestStopRealTime();
        allResponseCallback = null;
        selfStockResponseCallback = null;
        blockResponseCallback = null;
        kcbResponseCallback = null;

        allListView.setOnItemClickListener(null);
        blockListView.setOnItemClickListener(null);
        selfStockListView.setOnItemClickListener(null);
        kcbListView.setOnItemClickListener(null);

        allListView.setOnScrollListener(null);
        selfStockListView.setOnScrollListener(null);
        blockListView.setOnScrollListener(null);
        kcbListView.setOnScrollListener(null);
    }


    @Override
    public int OnNotifyProcess(String type) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController comController) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void parseRuntimeParam(EQParam p) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {
    }


    @Override
    public void onResponse(HXQResponse<?> response) {
        // NORMAL requests serve two tabs. A request that carries stock codes can only come from
        // the self-stock tab, and an empty code array means the all-market tab.
        if (response instanceof HXQStockShortLineAbnormalChangeResponse) {
            final HXQStockShortLineAbnormalChangeRequest request = ((HXQStockShortLineAbnormalChangeResponse) response).getRequest();
            if (request.getType() == HXQStockShortLineAbnormalChangeRequestType.NORMAL) {
                if (request.getCodes().length > 0) {
                    if (selfStockResponseCallback != null) {
                        selfStockResponseCallback.onResponse(response);
                    }
                } else {
                    if (allResponseCallback != null) {
                        allResponseCallback.onResponse(response);
                    }
                }

            } else if (request.getType() == HXQStockShortLineAbnormalChangeRequestType.BLOCK) {
                if (blockResponseCallback != null) {
                    blockResponseCallback.onResponse(response);
                }
            } else if (request.getType() == HXQStockShortLineAbnormalChangeRequestType.KCB) {
                if (kcbResponseCallback != null) {
                    kcbResponseCallback.onResponse(response);
                }
            }
        }
    }

    /**
     * 请求实时数据
     */
    public void requestRealTimeData() {
        // The flag is set even when requestShortLineData returns early on an empty self-stock
        // list. onDataResult uses it to decide whether a null result should clear the tab.
        requestShortLineData(false);
        realTimeRequested = true;
    }

    /**
     * 请求停止后台推送
     */
    public void requestStopRealTime() {
        // This reuses the same request building, so the cancel targets a request with the same
        // parameters as the active tab's.
        requestShortLineData(true);
    }


    /**
     * Must be called once before the component is used. It creates all four lists, wires click
     * listeners and adapters, builds the response callbacks and attaches only the all-market list
     * as the default view.
     */
    public void setTab(DXJLTab dxjlTab) {
        dxjlTab.setOnTabClickListener(this);
        allListView = new ListView(getContext()); //全部
        selfStockListView = new ListView(getContext()); //自选股
        blockListView = new ListView(getContext()); // 板块
        kcbListView = new ListView(getContext());


        allListView.setOnItemClickListener(this);
        selfStockListView.setOnItemClickListener(this);
        blockListView.setOnItemClickListener(this);
        kcbListView.setOnItemClickListener(this);

        allListView.setAdapter(allAdapter);
        selfStockListView.setAdapter(selfStockAdapter);
        blockListView.setAdapter(blockAdapter);
        kcbListView.setAdapter(kcbAdapter);

        initResponseCallbacks();

        //默认添加全部listview
        addView(allListView);
        // setupListView adds the back-to-top button and empty view as siblings after the list, so
        // the list stays child 0. showListView relies on that.
        setupListView(allListView);
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    /**
     * 初始化请求回调
     */
    private void initResponseCallbacks() {
        allResponseCallback = new BarResponseCallback(INDEX_BAR_ALL);
        selfStockResponseCallback = new BarResponseCallback(INDEX_BAR_SELFCODE);
        blockResponseCallback = new BarResponseCallback(INDEX_BANKUAI);
        kcbResponseCallback = new BarResponseCallback(INDEX_KECHUANGBAN);
    }

    /**
     * 过滤掉数据类型不在设置列表中的数据
     */
    public final void filterAllAdapters() {
        // Covers the all-market, KCB and self-stock adapters, and each call notifies its adapter
        // after removal.
        removeUnlistedItems(allAdapter);
        removeUnlistedItems(kcbAdapter);
        removeUnlistedItems(selfStockAdapter);
    }

    public void refreshBackground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    /**
     * 切换显示当前tab对应的列表
     */
    public void switchToCurrentList() {
        // Called after every result. showListView only notifies the adapter when the list is
        // already shown, so this is cheap in the common case.
        switch (getCurrentBarType()) {
            case INDEX_BAR_ALL:
                showListView(allListView, allAdapter);
                break;
            case INDEX_BAR_SELFCODE:
                showListView(selfStockListView, selfStockAdapter);
                break;
            case INDEX_BANKUAI:
                showListView(blockListView, blockAdapter);
                break;
            case INDEX_KECHUANGBAN:
                showListView(kcbListView, kcbAdapter);
                break;
        }
    }

    @Override
    public void onTabClick(int index) {
        // The order matters. The tab is set first because getCurrentListView, getCurrentAdapter
        // and the request all read barIndex. Clearing selectedItem lets the next successful result
        // select the new tab's first visible row.
        setCurrentBarType(index);
        selectedItem = null; // 所有tab的股票单点去掉
        getCurrentListView().setSelection(0); // 列表回到顶部
        showListView(getCurrentListView(), getCurrentAdapter());
        requestRealTimeData();
        reportTabStat(index);
    }

    /**
     * 用于添加listview的时候过滤,只添加一次
     */
    public final void showListView(ListView listView, BaseAdapter adapter) {
        // Child 0 is always the attached list, since it is added first. If it is already this
        // list, only a data refresh is needed.
        if (getChildAt(0) == listView) {
            adapter.notifyDataSetChanged();
            return;
        }

        // Removing all children also drops the previous list's back-to-top button and empty view.
        // setupListView then adds new ones, so only one set exists at a time.
        removeAllViews();
        addView(listView);

        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        setupListView(listView);
    }

    public void setOnStockChangeListener(OnStockChangeListener stockChangeListener) {
        this.stockChangeListener = stockChangeListener;
    }

    /**
     * 设置listview要展示的内容
     *
     * @param listView listview
     */
    public final void setupListView(final ListView listView) {
        // Each call adds a new button and a new empty view to this frame. Callers clear the frame
        // first (showListView) or call it once (setTab).
        listView.setDividerHeight(0);
        // 返回顶部
        int btnSize = Utils.getAppContext()
                .getResources()
                .getDimensionPixelOffset(R.dimen.hxui_dp_44);
        FrameLayout.LayoutParams btnLp = new LayoutParams(btnSize, btnSize);
        btnLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        btnLp.rightMargin = Utils.getAppContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        btnLp.bottomMargin = Utils.getAppContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_44);
        final ImageView btn = new ImageView(getContext());
        btn.setImageResource(R.drawable.dxjl_chicangpk_back_top);
        addView(btn, btnLp);


        TextView nodataview = getListNoDataTextView();
        nodataview.setText(getResources().getString(R.string.dxjl_show_no_data));
        nodataview.setGravity(Gravity.CENTER);
        listView.setEmptyView(nodataview);
        addView(nodataview);


        btn.setVisibility(GONE);
        btn.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_stockforum_btn_backtop));
        // The button jumps to the first row, marks it as selected and resets the adapter so the
        // list redraws. It notifies the listener only when that row's stock name is not hidden.
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
                getCurrentAdapter()
                        .setSelectedModel((DxjlDataModel) getCurrentAdapter().getItem(0));
                listView.setAdapter(getCurrentAdapter());

                if (stockChangeListener != null) {
                    DxjlDataModel dataModel = (DxjlDataModel) getCurrentAdapter().getItem(0);
                    boolean isHideStockName = dataModel.isHideStockName();
                    if (!isHideStockName) {
                        stockChangeListener.onChange(new EQBasicStockInfo(dataModel.getStockName(),
                                dataModel.getStockCode(), dataModel.getMarketId()));
                    }
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The button shows as soon as the first visible row is no longer row 0, and hides
                // again at the top.
                if (firstVisibleItem > 0) {
                    btn.setVisibility(VISIBLE);
                } else {
                    btn.setVisibility(GONE);
                }
            }
        });
        // A zero color hint and a transparent selector remove the default cache tint and press
        // highlight, leaving selection display to the adapter.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(0));
    }

    public final void applyFirstValidModel(List<DxjlDataModel> dataModels, SimpleDXJLAdapter currentAdapter) {
        // Only rows whose stock name is visible can be selected. If every row is hidden, nothing
        // is selected and the listener is not called. Example: rows [hidden, X, Y] select X.
        if (dataModels != null && dataModels.size() > 0) {
            // 设置第一个可以点击的model
            DxjlDataModel firstValidModel = null;
            for (DxjlDataModel dataModel : dataModels) {
                if (!dataModel.isHideStockName()) {
                    firstValidModel = dataModel;
                    break;
                }
            }
            if (firstValidModel != null) {
                currentAdapter.setSelectedModel(firstValidModel);
                if (stockChangeListener != null) {
                    stockChangeListener.onChange(new EQBasicStockInfo(firstValidModel.getStockName(),
                            firstValidModel.getStockCode(), firstValidModel.getMarketId()));
                }
            }
        }
    }

    private void applyResultToLists(List<DxjlDataModel> resultDataList, String result) {
        // The merge runs on every result. Selection is adjusted only when the result string is
        // "success", and data is then written only into the active tab's adapter.
        List<DxjlDataModel> mergedDataModels = mergeWithCachedData(resultDataList);
        if (SUCCESS.equals(result)) {
            setPositionValidForVIPDataAfterServerDataArrived(mergedDataModels);
        }
        switch (getCurrentBarType()) {
            case INDEX_BAR_ALL:
                allAdapter.setData(mergedDataModels, barIndex);
                allAdapter.notifyDataSetChanged();
                break;
            case INDEX_BAR_SELFCODE:
                selfStockAdapter.setData(mergedDataModels, barIndex);
                selfStockAdapter.notifyDataSetChanged();
                break;
            case INDEX_BANKUAI:
                blockAdapter.setData(mergedDataModels, barIndex);
                blockAdapter.notifyDataSetChanged();
                break;
            case INDEX_KECHUANGBAN:
                kcbAdapter.setData(mergedDataModels, barIndex);
                kcbAdapter.notifyDataSetChanged();
                break;
        }
    }

    private List<DxjlDataModel> mergeWithCachedData(List<DxjlDataModel> dataModels) {
        List<DxjlDataModel> oldDataModels = null;
        // Keys on barIndex directly, which is the same value getCurrentBarType returns.
        switch (barIndex) {
            case INDEX_BAR_ALL:
                oldDataModels = allAdapter.getDataModels();
                // For the all-market tab, rows that the cache manager's filtrateSelfDataList lets
                // through are also merged into the main instance's self-code cache, with no size
                // limit. The all-market list itself still merges with allAdapter's current rows
                // below.
                List<DxjlDataModel> remainingList = DxjlDataCacheManager.getInstance()
                        .filtrateSelfDataList(dataModels);
                DxjlDataCacheManager.getInstanceForMain()
                        .mergeNewDataListForSelfCode(remainingList, Integer.MAX_VALUE);
                break;
            case INDEX_BAR_SELFCODE:
                // The self-stock tab takes its list from the main cache's merge result instead of
                // from the adapter's old rows.
                return DxjlDataCacheManager.getInstanceForMain()
                        .mergeNewDataListForSelfCode(dataModels, Integer.MAX_VALUE);
            case INDEX_BANKUAI:
                oldDataModels = blockAdapter.getDataModels();
                break;
            case INDEX_KECHUANGBAN:
                oldDataModels = kcbAdapter.getDataModels();
                break;
            default:
                break;
        }
        return mergeNewDataListForMain(oldDataModels, dataModels);
    }

    /**
     * 移除数据类型不在设置列表中的item
     *
     * @param adapter adapter
     */
    public final void removeUnlistedItems(SimpleDXJLAdapter adapter) {
        List<DxjlDataModel> dataModels = adapter.getDataModels();
        // A row is kept only if its data id, mapped through toCustomDataId, is in the settings' id
        // list. Null rows are kept. The adapter's own list is changed through the iterator, then
        // the adapter is notified.
        if (dataModels != null && dataModels.size() >= 0) {
            Iterator<DxjlDataModel> iterator = dataModels.iterator();
            List<Integer> dataIds = DxjlSettingUtil.getDataIds();
            while (iterator.hasNext()) {
                DxjlDataModel model = iterator.next();
                if (model != null && !dataIds.contains(DxjlSettingUtil.toCustomDataId(model.getDataId()))) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void requestShortLineData(boolean isRequestStop) {
        // The client is created on first use with this view as callback, so every response goes
        // through onResponse.
        if (requestClient == null) {
            requestClient = new HXQRequestClient(this);
        }
        HXQStockShortLineAbnormalChangeRequestType requestType = HXQStockShortLineAbnormalChangeRequestType.NORMAL;
        Vector<StockInfo> stocks = null;
        // On the self-stock tab a start request with no self-selected stocks is skipped, while a
        // stop request still goes out with empty arrays.
        if (getCurrentBarType() == INDEX_BAR_SELFCODE) {
            stocks = SelfStockServiceCompatHelper.getSelfStockInfoList2();
            if (!isRequestStop) {
                if (stocks == null || stocks.isEmpty()) {
                    return;
                }
            }
        } else if (getCurrentBarType() != INDEX_BAR_ALL) {
            if (getCurrentBarType() == INDEX_BANKUAI) {
                requestType = HXQStockShortLineAbnormalChangeRequestType.BLOCK;
            } else if (getCurrentBarType() == INDEX_KECHUANGBAN) {
                requestType = HXQStockShortLineAbnormalChangeRequestType.KCB;
            }
        }
        final String[] codes;
        final String[] markets;
        // Arrays are empty except on the self-stock tab. onResponse relies on this to tell
        // self-stock NORMAL replies from all-market ones.
        if (stocks == null) {
            codes = new String[0];
            markets = new String[0];
        } else {
            codes = new String[stocks.size()];
            markets = new String[stocks.size()];
            for (int i = 0; i < stocks.size(); i++) {
                StockInfo stockInfo = stocks.get(i);
                codes[i] = stockInfo.code;
                // codes and markets are parallel arrays. The market number is sent as its decimal
                // string.
                markets[i] = stockInfo.market + "";
            }
        }
        List<HXQStockShortLineAbnormalChangeRequestDataType> dataTypes =
                DxjlSettingUtil.getRequestDataTypes(requestType == HXQStockShortLineAbnormalChangeRequestType.BLOCK);
        boolean isCharged = DxjlSettingUtil.isLegacyMode();

        // A new request object is created only when a field differs. Otherwise the cached one is
        // reused, so a stop call matches the request that was started with the same settings.
        if (abnormalChangeRequest == null
                || !Arrays.equals(abnormalChangeRequest.getCodes(), codes)
                || !Arrays.equals(abnormalChangeRequest.getMarkets(), markets)
                || abnormalChangeRequest.getMaxNum() != REQUEST_SIZE
                || requestType != abnormalChangeRequest.getType()
                || !dataTypes.equals(abnormalChangeRequest.getOpenDataTypes())
                || isCharged != abnormalChangeRequest.isCharged()) {
            abnormalChangeRequest = new HXQStockShortLineAbnormalChangeRequest(requestType,
                    codes, markets, dataTypes, REQUEST_SIZE, isCharged);
        }
        // replaceRequests runs before both branches, so execute2 starts the push and cancel2 ends
        // it for this exact request.
        requestClient.replaceRequests(abnormalChangeRequest);
        if (!isRequestStop) {
            requestClient.execute2();
        } else {
            requestClient.cancel2();
        }
    }

    private String buildSettingParam(boolean isRequestStop, boolean isCharged) {
        // Combines the stop flag, charge mode, fixed point count and active tab into request text
        // through DxjlSettingUtil.
        return DxjlSettingUtil.buildRequestText(isRequestStop, isCharged, REQUEST_SIZE, this.barIndex);
    }

    public final void onDataResult(final DxjlDataResultModel resultModel, final int index) {
        // Responses may arrive off the main thread, and post moves the adapter and view updates
        // onto the view's message queue.
        post(new Runnable() {
            @Override
            public void run() {
                // The tab can change between the response and this runnable, so results for a tab
                // that is no longer active are dropped.
                if (index != getCurrentBarType()) {
                    return;
                }

                if (resultModel != null) {
                    List<DxjlDataModel> resultDataList = resultModel.getDataModels();
                    // A result with an empty list changes no data, but it still resets
                    // realTimeRequested and refreshes the current list below.
                    if (resultDataList != null && resultDataList.size() > 0) {
                        applyResultToLists(resultDataList, resultModel.getResult());
                    }
                } else if (realTimeRequested) { // 请求了数据才需要处理
                    // 无数据时清空当前tab的列表
                    if (barIndex == INDEX_BAR_SELFCODE) {
                        // For self-stock, the cache is merged with null, and the adapter then
                        // reloads whatever self-stock data the cache holds.
                        DxjlDataCacheManager.getInstanceForMain()
                                .mergeNewDataListForSelfCode(null, Integer.MAX_VALUE);
                        selfStockAdapter.setData(DxjlDataCacheManager.getInstanceForMain().getSelfStockDataModels(), INDEX_BAR_SELFCODE);
                    } else if (barIndex == INDEX_BAR_ALL) {
                        allAdapter.setData(null, INDEX_BAR_ALL);
                    } else if (barIndex == INDEX_BANKUAI) {
                        blockAdapter.setData(null, INDEX_BANKUAI);
                    } else if (barIndex == INDEX_KECHUANGBAN) {
                        kcbAdapter.setData(null, INDEX_KECHUANGBAN);
                    }
                }
                realTimeRequested = false;
                switchToCurrentList();
            }
        });
    }

    private static final String SUCCESS = "success";

    /**
     * 统计指定tab的点击统计
     *
     * @param index tab索引
     */
    private void reportTabStat(int index) {
        // Maps each tab to its statistics element id and label. An unknown index reports nothing.
        String elementName = null;
        String elementValue = null;
        switch (index) {
            case INDEX_BAR_ALL:
                elementName = "hq_3_1_5_1";
                elementValue = "全部tab";
                break;
            case INDEX_BANKUAI:
                elementName = "hq_3_1_5_3";
                elementValue = "板块tab";
                break;
            case INDEX_BAR_SELFCODE:
                elementName = "hq_3_1_5_2";
                elementValue = "自选股tab";
                break;
            case INDEX_KECHUANGBAN:
                elementName = "hq_3_1_5_4";
                elementValue = "科创板tab";
                break;
            default:
                break;
        }
        if (elementName != null) {
            HqCollectUtils.INSTANCE.trackButtonClick(elementName, elementValue);
        }
    }

    /**
     * Bound to one tab through barType. It converts the JSON response into a resource buffer and
     * parses it into a result for that tab.
     */
    public class BarResponseCallback implements IResponseCallback {
        public int barType;

        public BarResponseCallback(int barType) {
            this.barType = barType;
        }

        @Override
        public void onResponse(HXQResponse<?> response) {
            // Checked here and again in onDataResult, because the user may switch tabs before the
            // posted runnable runs.
            if (barType != getCurrentBarType()) {
                return;
            }
            if (response instanceof HXQStockShortLineAbnormalChangeResponse) {
                StuffBaseStruct resource = HXQRequestClientKt.jsonResponseToStuff(((HXQStockShortLineAbnormalChangeResponse) response));
                // Only a resource struct whose type is 5 is parsed. Other structures and empty
                // content are ignored without calling onDataResult.
                if (resource instanceof StuffResourceStruct && ((StuffResourceStruct) resource).getType() == 5) {
                    StuffResourceStruct resourceStruct = (StuffResourceStruct) resource;
                    // The bytes are decoded with the platform's default charset.
                    String content = new String(resourceStruct.getBuffer());
                    if (!TextUtils.isEmpty(content)) {
                        DxjlDataResultModel resultModel = FenshiDxjlDataParseUtil.parseDataForMain(content);
                        onDataResult(resultModel, barType);
                    }
                }
            }
        }
    }

    /**
     * 获取当前的开口类型
     *
     * @return 当前分时异动开口类型
     * 0沪深行情 1自选股 2 板块 3科创板
     */
    private int getCurrentBarType() {
        return barIndex;
    }

    /**
     * 设置当前开口类型
     */
    public void setCurrentBarType(int mCurrentBarIndex) {
        this.barIndex = mCurrentBarIndex;
    }

    public interface OnStockChangeListener {
        /**
         * Called with the name, code and market id of the row that became selected, whether by a
         * tap, back-to-top or automatic first-row selection.
         */
        void onChange(EQBasicStockInfo info);
    }
}
