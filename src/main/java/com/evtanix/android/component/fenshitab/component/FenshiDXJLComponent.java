/*
 * Shows a tabbed feed of short-line abnormal-change records ("大笔交易") that can be expanded into a
 * list or collapsed to a one-line summary of the newest record. onFinishInflate binds the views
 * and builds one response callback per tab. onForeground then restores the saved tab, expand state
 * and position, shows cached data and starts a real-time request for the current tab. sendRequest
 * builds or reuses an HXQStockShortLineAbnormalChangeRequest for that tab. onResponse routes each
 * reply to the callback for its tab; the callback parses the payload and hands it to handleResult,
 * which moves to the UI thread. applyResultList merges the result with the DxjlDataCacheManager
 * singleton cache and fills the adapter or the summary line. currentBarType, mCurrentExpandStatus,
 * mAdapter and the shared cache are the state every step reads, so views must be bound before
 * onForeground runs.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.data.DxjlDataCacheManager;
import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.android.component.fenshitab.data.DxjlDataResultModel;
import com.evtanix.android.component.fenshitab.data.FenshiDxjlDataParseUtil;
import com.evtanix.android.component.fenshitab.view.HXCustomListView;
import com.evtanix.android.component.fenshitab.view.HorizontalIndexBarView;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestDataType;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestType;
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeResponse;
import com.evtanix.android.lgt.FenshiListBaseContent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * A page component that is its own click listener, index-bar listener, list-item listener and the
 * response callback of the request client it creates. Replies reach onResponse first and are then
 * passed to the matching TypedResponseCallback.
 */
public class FenshiDXJLComponent extends LinearLayout implements Component, View.OnClickListener,
        HorizontalIndexBarView.onIndexBarChangeListener, FenshiListBaseContent.OnFenshiListItemViewOnClickListener,
        IResponseCallback {
    /**
     * 全部 0 <br>
     * 自选 1<br>
     * 板块 2<br>
     * 科创版 3<br>
     */
    public static String[] INDEX_BAR_NAMES;


    /**
     * Tab labels whose positions match INDEX_BAR_ALL through INDEX_BAR_KECHUANGBAN, so a tab's
     * array index is also its bar type.
     */
    public static String[] INDEX_BAR_NAMES_WITH_KCB = {"全部", "自选", "板块", "科创板"};
    /**
     * Same as the array above without the last entry, so no label is shown for
     * INDEX_BAR_KECHUANGBAN (3).
     */
    public static String[] INDEX_BAR_NAMES_NOKCB = {"全部", "自选", "板块"};

    public static final String TAG = "FenshiDXJLComponent";

    /**
     * Tab indices. One value is used as currentBarType, as a callback's type, as the adapter's
     * label and as the key that picks a cache list, so these four uses must stay in step.
     */
    public static final int INDEX_BAR_ALL = 0;
    public static final int INDEX_BAR_SELFCODE = 1;
    public static final int INDEX_BAR_BANKUAI = 2;
    public static final int INDEX_BAR_KECHUANGBAN = 3;


    /**
     * Extra keys that gotoStockDetail puts on the EQParam: the clicked model and the current tab
     * as a decimal string.
     */
    public static final String PARAM_MODEL = "Model";
    public static final String PARAM_TAB = "TAB";

    public static final String ENTER_STRING = "\r\n";

    public static final String STOCKLIST_SELFSTOCK = "selfstock";

    public static final String STOCKLIST_ALL = "all";

    /**
     * 大笔交易提示区域的父View, 用于展开/收缩的点击事件
     */
    public View mFoldContent;
    /**
     * 大笔交易展开后显示内容View
     */
    public HXCustomListView mListView;
    /**
     * 大笔交易的首个成交信息
     */
    public RedTipTextView mShowValueInfo;
    /**
     * 横向滚动的tab
     */
    public HorizontalIndexBarView mIndexBar;
    /**
     * 目前是否显示大笔交易展开后的内容
     */
    public boolean mCurrentExpandStatus = false;
    /**
     * 当前大笔交易展示模型的index
     */
    public int currentBarType = INDEX_BAR_SELFCODE;
    /**
     * Last stock received through parseRuntimeParam; null or non-stock params leave it unchanged.
     */
    public EQBasicStockInfo mEQBasicStockInfo;
    public ImageView mMoreImg;
    /**
     * Tap target that opens the settings page. initViews binds it to one of two layout ids
     * depending on the syhy style flag.
     */
    public View mSetLayer;
    /** 大笔交易是否显示在顶部 */
    public boolean topMode = true;

    /**
     * Settings icon, hidden while collapsed unless the syhy style is active.
     */
    public ImageView settingIcon;

    public View settingRedDot;

    /**
     * Created with the instance, so mergeWithCache and onItemClick can read it before any data has
     * arrived; until setData runs, its label is 0.
     */
    public ListAdapter2 mAdapter = new ListAdapter2();

    /**
     * Set after each start request and cleared after each result handled in handleResult. A null
     * result clears the cache only while this is true.
     */
    public boolean realTimeRunning = false;

    /**
     * Last request built. sendRequest reuses it while codes, markets, max count, type, data types
     * and the charged flag all stay the same.
     */
    public HXQStockShortLineAbnormalChangeRequest mRequest;
    /**
     * Created on first use in sendRequest, with this component as its response callback.
     */
    public HXQRequestClient mRequestClient;

    /**
     * One callback per tab, built in initCallbacks. Each callback ignores replies for a tab that
     * is no longer current.
     */
    public TypedResponseCallback allCallback;
    public TypedResponseCallback selfCallback;
    public TypedResponseCallback blockCallback;
    public TypedResponseCallback kcbCallback;

    /**
     * Arrow icon whose drawable flips between down (expanded) and up (collapsed).
     */
    public ImageView up_down;

    /**
     * Binds no views here; that happens in onFinishInflate once the children exist.
     */
    public FenshiDXJLComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiDXJLComponent(Context context) {
        super(context);
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {
    }

    /**
     * Stops real-time updates. sendRequest(true) still refreshes mRequest for the current tab
     * before cancelling.
     */
    @Override
    public void onBackground() {
        requestStopRealTime();
    }

    /**
     * Order matters. loadSettings must run first because it sets currentBarType and
     * mCurrentExpandStatus, which the view state, refresh and request steps read. The request goes
     * last so it targets the restored tab.
     */
    @Override
    public void onForeground() {
        loadSettings();
        initDxjlViewByStatus();

        updateBottomAndTopDivider(topMode);
        initTheme();
        refreshView();
        requestRealTimeData();
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Only an EQBasicStockInfo value is taken; any other value, or a null param, keeps the
        // previous stock.
        if (eqParam != null) {
            Object data = eqParam.getValue();
            if (data instanceof EQBasicStockInfo) {
                mEQBasicStockInfo = (EQBasicStockInfo) data;
            }
        }
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * The flag is set even when sendRequest returns early on the self tab with an empty watch
     * list.
     */
    public void requestRealTimeData() {
        sendRequest(false);
        realTimeRunning = true;
    }

    public void requestStopRealTime() {
        sendRequest(true);
    }

    /**
     * INDEX_BAR_NAMES is static, so the choice made here is shared by all instances. It is read
     * later by loadSettings and refreshView.
     */
    @Override
    public void onFinishInflate() {
        topMode = DxjlSettingUtil.isTopMode();
        if (getContext().getResources().getBoolean(R.bool.is_dxjl_support_kcb)) {
            INDEX_BAR_NAMES = INDEX_BAR_NAMES_WITH_KCB;
        } else {
            INDEX_BAR_NAMES = INDEX_BAR_NAMES_NOKCB;
        }
        super.onFinishInflate();
        // Views must be bound before the callbacks and before onForeground, whose loadSettings
        // uses mIndexBar.
        initViews();
        initCallbacks();
    }

    /**
     * Each callback captures a fixed tab index; onResponse picks one of them by the type and code
     * count of the request.
     */
    public final void initCallbacks() {
        allCallback = new TypedResponseCallback(FenshiDXJLComponent.INDEX_BAR_ALL);
        selfCallback = new TypedResponseCallback(FenshiDXJLComponent.INDEX_BAR_SELFCODE);
        blockCallback = new TypedResponseCallback(FenshiDXJLComponent.INDEX_BAR_BANKUAI);
        kcbCallback = new TypedResponseCallback(FenshiDXJLComponent.INDEX_BAR_KECHUANGBAN);

    }


    /**
     * A response handler bound to one tab. It decodes the JSON response into a resource struct,
     * reads its buffer as text, parses that text and forwards the result to handleResult.
     */
    public class TypedResponseCallback implements IResponseCallback {
        public int type;

        public TypedResponseCallback(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(HXQResponse hxqResponse) {
            // Drops stale replies. For example, if the user switches from tab 0 to tab 1 while a
            // tab 0 reply is in flight, allCallback has type 0, getCurrentBarType() returns 1, and
            // the reply is ignored.
            if (type != getCurrentBarType()) {
                return;
            }
            if (hxqResponse instanceof HXQStockShortLineAbnormalChangeResponse) {
                HXQStockShortLineAbnormalChangeResponse response = (HXQStockShortLineAbnormalChangeResponse) hxqResponse;
                StuffBaseStruct stuff = HXQRequestClientKt.jsonResponseToStuff(response);

                if (stuff instanceof StuffResourceStruct) {
                    StuffResourceStruct stuffResourceStruct = (StuffResourceStruct) stuff;
                    // Only resource structs of type 5 are read as text; any other struct is
                    // dropped silently.
                    if (stuffResourceStruct.getType() == 5) {
                        // Decodes the bytes with the platform default charset.
                        String resultText = new String(stuffResourceStruct.getBuffer());
                        Logger.tag("dxjl").debug(getClass().getSimpleName() + " resultText:" + resultText, new Object[0]);
                        // Empty text never reaches handleResult, so realTimeRunning stays as it
                        // was.
                        if (!TextUtils.isEmpty(resultText)) {
                            DxjlDataResultModel resultModel =
                                    FenshiDxjlDataParseUtil.parseData(resultText);
                            handleResult(resultModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * A record whose stock name is hidden opens the level-2 purchase page when a buy URL exists
     * and legacy mode is off. Any other record opens its stock only when code, name and market are
     * all non-empty; otherwise the tap does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        // getItem returns null past the end of the list, which this check relies on.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
            DxjlDataModel model = (DxjlDataModel) mAdapter.getItem(position);
            if (model.isHideStockName()) {
                int customId = DxjlSettingUtil.toCustomDataId(model.getDataId());
                if (DxjlSettingUtil.hasLevel2BuyUrl(customId) && !DxjlSettingUtil.isLegacyMode()) {
                    String buyUrl = DxjlSettingUtil.getLevel2BuyUrl(customId);
                    String title = getResources().getString(R.string.dxjl_level2_title);
                    DxjlSettingUtil.gotoBuyPage(buyUrl, title);
                    return;
                }
            }
            String stockCode = model.getStockCode();
            String stockName = model.getStockName();
            String marketId = model.getMarketId();

            if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(stockName)
                    && !TextUtils.isEmpty(marketId)) {

                gotoUnknownStock(stockName, stockCode, marketId, position);
            }
        }
    }

    /**
     * Opens the quote page for the tapped stock. When the component sits at the bottom, a
     * "pagetop" = "1" extra goes into the stock info's more-params map.
     */
    public final void gotoUnknownStock(String stockName, String stockCode, String marketId, int position) {
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1, 2205, (byte) 1, marketId);
        EQBasicStockInfo currentStockInfo
                = new EQBasicStockInfo(stockName, stockCode, marketId);
        if (!topMode) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pagetop", "1");
            currentStockInfo.setMoreParams(params);
        }
        EQParam eqParam = new EQGotoParam(1, currentStockInfo);
        action.setParam(eqParam);
        // Marks the action to be pushed directly onto the page stack.
        action.setAddToStackDirect(true);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Opens the detail frame carrying the clicked model and the current tab as extras under
     * PARAM_MODEL and PARAM_TAB.
     */
    public final void gotoStockDetail(String stockName, String stockCode, String marketId, int position) {
        EQAction action = new EQGotoFrameAction(1, 2235);
        EQBasicStockInfo mCurrentStockInfo = new EQBasicStockInfo(stockName, stockCode, marketId);
        EQParam eqParam = new EQGotoParam(1, mCurrentStockInfo);
        action.setParam(eqParam);
        eqParam.putExtraKeyValue(PARAM_MODEL, mAdapter.getItem(position));
        eqParam.putExtraKeyValue(PARAM_TAB, String.valueOf(getCurrentBarType()));
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Merges new records into the current tab's existing list. It stores the merged list back in
     * the cache for the all, block and KCB tabs; the self-stock tab is not stored here.
     */
    public final List<DxjlDataModel> mergeWithCache(List<DxjlDataModel> resultDataList) {
        List<DxjlDataModel> cacheList = mAdapter.getData();

        // If the adapter still holds another tab's list (for example label 0 while the current tab
        // is 2), that tab's cache is used instead, so lists from different tabs are never merged.
        if (mAdapter.getCurrentLabel() != currentBarType) {
            cacheList = getListFromCache();
        }
        // The cache manager's merge combines the existing and new lists; its ordering and
        // de-duplication rules live in that class.
        List<DxjlDataModel> mergeList = DxjlDataCacheManager.getInstance().mergeNewDataList(cacheList, resultDataList);

        if (currentBarType == INDEX_BAR_ALL) {
            DxjlDataCacheManager.getInstance().setAllStockDataModels(mergeList);
        } else if (currentBarType == INDEX_BAR_BANKUAI) {
            DxjlDataCacheManager.getInstance().setBankuaiStockDataModels(mergeList);
        } else if (currentBarType == INDEX_BAR_KECHUANGBAN) {
            DxjlDataCacheManager.getInstance().setKechuangbanDataModels(mergeList);
        }
        return mergeList;
    }


    /**
     * Builds or recycles a 44dp list row using the view-holder pattern and paints time, name, type
     * and value in theme colours.
     */
    public View createItemView(final DxjlDataModel model, boolean isLastOne, View convertView,
                               Context context) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params may be absent; the branch below
            // creates them in that case.
            convertView = LayoutInflater.from(context).inflate(R.layout.dxjl_item_gg_new, null);
            viewHolder = new ItemViewHolder();
            viewHolder.timeView = convertView.findViewById(R.id.txt_time);
            viewHolder.stockNameView =
                    convertView.findViewById(R.id.txt_show_stock_name);
            viewHolder.typeView = convertView.findViewById(R.id.txt_show_type_name);
            viewHolder.valueView = convertView.findViewById(R.id.txt_show_value);
            viewHolder.dividerView = convertView.findViewById(R.id.bottom_divider);

            AbsListView.LayoutParams params =
                    (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (params != null) {
                // Rows are fixed at 44dp. updateListHeight multiplies the same dimension to size
                // the list in bottom mode.
                params.height =
                        context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
            } else {
                params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_44));
            }
            convertView.setTag(viewHolder);
            convertView.setLayoutParams(params);
        } else {
            // A recycled row reuses the holder saved as its tag on first inflation.
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // A null model leaves a recycled row showing its previous content.
        if (model != null && viewHolder != null) {
            // Type and value share one colour derived from the model's data colour, so both match
            // the record's kind.
            int typeColor = HexinUtils.getThemeColor(model.getDataColor(), context);
            viewHolder.timeView.setText(model.getFormatTime());
            viewHolder.timeView.setTextColor(HXUIResHelper.getColor(getContext(),
                    R.attr.hxui_color_text4));

            String shouldShowName = model.getShouldShowName();
            // Display names are cut with StockUtils.truncateName at length 5 to fit the row.
            String name = StockUtils.truncateName(shouldShowName, 5);
            viewHolder.stockNameView.setText(name);
            viewHolder.stockNameView.setTextColor(HXUIResHelper.getColor(getContext(),
                    R.attr.hxui_color_text2));

            viewHolder.typeView.setText(model.getShowTypeName());
            viewHolder.typeView.setTextColor(typeColor);

            viewHolder.valueView.setText(model.getValue());
            viewHolder.valueView.setTextColor(typeColor);

            // The last row hides its divider; every other row shows one in the theme divider
            // colour.
            if (isLastOne) {
                viewHolder.dividerView.setVisibility(GONE);
            } else {
                viewHolder.dividerView.setVisibility(VISIBLE);
                viewHolder.dividerView.setBackgroundColor(HXUIResHelper.getColor(getContext(),
                        R.attr.hxui_color_divider));
            }
        }
        return convertView;
    }

    /**
     * A result string equal to "success" keeps the new list as is; any other value, including
     * null, merges it with what is already shown or cached first.
     */
    public final void applyResultList(List<DxjlDataModel> resultDataList, String result) {
        if (!"success".equals(result)) {
            resultDataList = mergeWithCache(resultDataList);
        }
        // On the all tab, records for watch-list stocks are also merged into the self-stock cache,
        // with BOTTOM_MAX_DISPLAY_COUNT as the limit. The returned list is not used here.
        if (getCurrentBarType() == INDEX_BAR_ALL) {
            List<DxjlDataModel> selfDataList =
                    DxjlDataCacheManager.getInstance().filtrateSelfDataList(resultDataList);
            DxjlDataCacheManager.getInstance().mergeNewDataListForSelfCode(selfDataList,
                    DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT);
        }
        // On the self tab the displayed list becomes whatever the self-stock merge returns.
        if (getCurrentBarType() == INDEX_BAR_SELFCODE) {
            resultDataList = DxjlDataCacheManager.getInstance()
                    .mergeNewDataListForSelfCode(resultDataList, DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT);
        }

        if (getCurrentBarType() == INDEX_BAR_KECHUANGBAN) {
            resultDataList = DxjlDataCacheManager.getInstance().mergeNewDataListForKcb(resultDataList,
                    DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT);
        }

        Logger.tag("dxjl")
                .debug("index=" + getCurrentBarType() + " merged resultDataList size = "
                                + (resultDataList == null ? 0 : resultDataList.size())
                                + ", mCurrentExpandStatus = " + mCurrentExpandStatus,
                        new Object[0]);
        // When expanded, the list gets the data. When collapsed, only the summary line changes,
        // after the cache is seeded.
        if (mCurrentExpandStatus) {
            if (mAdapter != null) {
                mAdapter.setData(resultDataList, currentBarType);
                mListView.notifyAllDataChanged();
            }
        } else {
            List<DxjlDataModel> listFromCache = getListFromCache();
            // The cache for the current tab is filled from this result only when it is null or
            // empty; a non-empty cache is left as it is.
            if (listFromCache == null || listFromCache.size() == 0) {
                if (getCurrentBarType() == INDEX_BAR_ALL) {
                    DxjlDataCacheManager.getInstance().setAllStockDataModels(resultDataList);
                } else if (getCurrentBarType() == INDEX_BAR_SELFCODE) {
                    DxjlDataCacheManager.getInstance().setSelfStockDataModels(resultDataList);
                } else if (getCurrentBarType() == INDEX_BAR_BANKUAI) {
                    DxjlDataCacheManager.getInstance()
                            .setBankuaiStockDataModels(resultDataList);
                } else if (getCurrentBarType() == INDEX_BAR_KECHUANGBAN) {
                    DxjlDataCacheManager.getInstance().setKechuangbanDataModels(resultDataList);
                }
            }
            updateTopInfo(resultDataList);
        }
    }


    /**
     * Row sub-views cached on each convertView's tag so rebinding skips findViewById.
     */
    public static class ItemViewHolder {
        public TextView timeView;
        public TextView stockNameView;
        public TextView typeView;
        public TextView valueView;
        public View dividerView;
    }

    /**
     * Feeds the custom list. It keeps the list by reference, without copying, together with the
     * label of the tab the list belongs to.
     */
    public class ListAdapter2 implements FenshiListBaseContent.FenshiListViewAdapter {
        public List<DxjlDataModel> dataModels;
        public int currentLabel;

        @Override
        public int getCount() {
            return dataModels == null ? 0 : dataModels.size();
        }

        @Override
        public Object getItem(int position) {
            return (dataModels != null && position <
                    dataModels.size()) ? dataModels.get(position) : null;
        }

        @Override
        public View getView(int position, View view) {
            // A row is last when position equals count minus one; that row hides its divider.
            View itemView = createItemView((DxjlDataModel) getItem(position), position == getCount() - 1, view, getContext());
            // The accessibility description combines the list label, the section name and the
            // zero-based row position.
            itemView.setContentDescription(String.format(
                    getContext().getString(R.string.label_list_description),
                    getContext().getString(R.string.fenshi_pankou_dxjl),
                    Integer.valueOf(position)));
            return itemView;
        }

        public int getCurrentLabel() {
            return currentLabel;
        }

        public void setData(List<DxjlDataModel> dataModels, int currentLabel) {
            this.dataModels = dataModels;
            this.currentLabel = currentLabel;
        }

        public List<DxjlDataModel> getData() {
            return dataModels;
        }
    }

    /**
     * Posts to the view's message queue, so cache, adapter and list updates run on the UI thread
     * whatever thread delivered the response.
     */
    public final void handleResult(final DxjlDataResultModel resultModel) {
        post(new Runnable() {
            @Override
            public void run() {
                if (resultModel != null) {
                    Logger.tag("dxjl").debug("run()...", new Object[0]);
                    List<DxjlDataModel> resultDataList = resultModel.getDataModels();
                    // A non-null result with no records leaves both the cache and the adapter
                    // untouched.
                    if (resultDataList != null && resultDataList.size() > 0) {
                        applyResultList(resultDataList, resultModel.getResult());
                    }
                } else {
                    // A null result seen while a request is running clears the current tab's cache
                    // and shows an empty list. The self tab instead reloads whatever its cache
                    // holds after a null merge.
                    if (realTimeRunning) {
                        List<DxjlDataModel> cacheList = new ArrayList<>();
                        if (barTypeOf(FenshiDXJLComponent.this) == INDEX_BAR_SELFCODE) {
                            DxjlDataCacheManager.getInstance().mergeNewDataListForSelfCode(null,
                                    DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT);
                            cacheList = DxjlDataCacheManager.getInstance().getSelfStockDataModels();
                        } else if (barTypeOf(FenshiDXJLComponent.this) == INDEX_BAR_ALL) {
                            // Clearing the all tab also clears the self-stock cache, because
                            // applyResultList fills that cache from all-tab results.
                            DxjlDataCacheManager.getInstance().setAllStockDataModels(null);
                            DxjlDataCacheManager.getInstance().setSelfStockDataModels(null);
                        } else if (barTypeOf(FenshiDXJLComponent.this) == INDEX_BAR_BANKUAI) {
                            DxjlDataCacheManager.getInstance().setBankuaiStockDataModels(null);
                        } else if (barTypeOf(FenshiDXJLComponent.this) == INDEX_BAR_KECHUANGBAN) {
                            DxjlDataCacheManager.getInstance().setKechuangbanDataModels(null);
                        }

                        // For tabs other than self, cacheList is still the new empty ArrayList, so
                        // the list shows its no-data tip.
                        adapterOf(FenshiDXJLComponent.this).setData(cacheList, barTypeOf(FenshiDXJLComponent.this));
                        listViewOf(FenshiDXJLComponent.this).notifyAllDataChanged();
                    }
                }
                // Cleared after every posted result. A second null result before a new request
                // therefore leaves the display as it is.
                setRealTimeRunning(FenshiDXJLComponent.this, false);
            }
        });
    }


    /**
     * Builds the request for the current tab and either executes or cancels it. The self tab sends
     * the watch-list codes with NORMAL type; the all, block and KCB tabs send empty code arrays
     * with NORMAL, BLOCK or KCB type.
     */
    private void sendRequest(boolean isRequestStop) {
        if (mRequestClient == null) {
            mRequestClient = new HXQRequestClient(this);
        }

        Vector<StockInfo> stockInfoVector = null;
        HXQStockShortLineAbnormalChangeRequestType type = HXQStockShortLineAbnormalChangeRequestType.NORMAL;
        if (getCurrentBarType() == INDEX_BAR_SELFCODE) {
            stockInfoVector = SelfStockServiceCompatHelper.getSelfStockInfoList2();
            // An empty or missing watch list skips a start request entirely, while a stop request
            // still goes on to cancel.
            if (!isRequestStop && (stockInfoVector == null || stockInfoVector.isEmpty())) {
                return;
            }
        } else {
            if (getCurrentBarType() == INDEX_BAR_BANKUAI) {
                type = HXQStockShortLineAbnormalChangeRequestType.BLOCK;
            } else if (getCurrentBarType() == INDEX_BAR_KECHUANGBAN) {
                type = HXQStockShortLineAbnormalChangeRequestType.KCB;
            }
        }

        String[] codes;
        String[] markets;
        if (stockInfoVector == null) {
            codes = new String[0];
            markets = new String[0];
        } else {
            codes = new String[stockInfoVector.size()];
            markets = new String[stockInfoVector.size()];
            for (int i = 0; i < stockInfoVector.size(); i++) {
                final StockInfo splitStock2 = stockInfoVector.get(i);
                codes[i] = splitStock2.code;
                // Market ids are turned into decimal strings so they can be compared with
                // Arrays.equals against the previous request.
                markets[i] = "" + splitStock2.market;
            }
        }

        boolean isBlock = type == HXQStockShortLineAbnormalChangeRequestType.BLOCK;
        // The requested data types depend only on whether this is a block request.
        List<HXQStockShortLineAbnormalChangeRequestDataType> dataTypes = DxjlSettingUtil.getRequestDataTypes(isBlock);
        boolean isCharged = DxjlSettingUtil.isLegacyMode();
        // A new request object is built only when some parameter differs from the last one.
        // Arrays.equals compares contents, so a freshly read watch list with the same codes reuses
        // mRequest.
        if (mRequest == null
                || !Arrays.equals(mRequest.getCodes(), codes)
                || !Arrays.equals(mRequest.getMarkets(), markets)
                || mRequest.getMaxNum() != DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT
                || type != mRequest.getType()
                || !dataTypes.equals(mRequest.getOpenDataTypes())
                || isCharged != mRequest.isCharged()
        ) {
            mRequest = new HXQStockShortLineAbnormalChangeRequest(type, codes, markets, dataTypes,
                    DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT, isCharged);
        }

        // The client's pending requests are replaced with this one before it is executed or
        // cancelled.
        mRequestClient.replaceRequests(mRequest);
        if (!isRequestStop) {
            mRequestClient.execute2();
        } else {
            mRequestClient.cancel2();
        }
    }

    private String buildSettingKey(boolean isStop, boolean needBstype) {
        return DxjlSettingUtil.buildRequestText(isStop, needBstype, DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT,
                currentBarType);
    }

    /**
     * Routes by request shape. NORMAL with codes goes to the self tab and NORMAL without codes to
     * the all tab; for example, an all-tab request has zero codes and lands in allCallback. BLOCK
     * and KCB go to their own callbacks.
     */
    @Override
    public void onResponse(HXQResponse<?> hxqResponse) {
        if (hxqResponse instanceof HXQStockShortLineAbnormalChangeResponse) {
            HXQStockShortLineAbnormalChangeResponse response = (HXQStockShortLineAbnormalChangeResponse) hxqResponse;
            final HXQStockShortLineAbnormalChangeRequest request = response.getRequest();
            if (request.getType() == HXQStockShortLineAbnormalChangeRequestType.NORMAL) {
                if (request.getCodes().length > 0) {
                    selfCallback.onResponse(response);
                } else {
                    allCallback.onResponse(response);
                }
            } else if (request.getType() == HXQStockShortLineAbnormalChangeRequestType.BLOCK) {
                blockCallback.onResponse(response);
            } else if (request.getType() == HXQStockShortLineAbnormalChangeRequestType.KCB) {
                kcbCallback.onResponse(response);
            }
        }
    }

    /**
     * 获取当前tab的缓存数据
     */
    public List<DxjlDataModel> getListFromCache() {
        // Returns the singleton cache list for the current tab, or null for an index outside 0 to
        // 3.
        if (getCurrentBarType() == INDEX_BAR_BANKUAI) {
            return DxjlDataCacheManager.getInstance().getBankuaiDataModels();
        } else if (getCurrentBarType() == INDEX_BAR_ALL) {
            return DxjlDataCacheManager.getInstance().getAllStockDataModels();
        } else if (getCurrentBarType() == INDEX_BAR_SELFCODE) {
            return DxjlDataCacheManager.getInstance().getSelfStockDataModels();
        } else if (getCurrentBarType() == INDEX_BAR_KECHUANGBAN) {
            return DxjlDataCacheManager.getInstance().getKechuangbanDataModels();

        }
        return null;
    }

    /**
     * 加载配置信息
     */
    public final void loadSettings() {
        // The stored "collapsed" flag is what toggleExpand saves from mCurrentExpandStatus, so it
        // brings back the last expand state unchanged.
        mCurrentExpandStatus = DxjlSettingUtil.isCollapsed();
        // mIndexBar must already be bound by initViews, and INDEX_BAR_NAMES chosen in
        // onFinishInflate, before this runs.
        currentBarType = DxjlSettingUtil.getTabIndex();
        //设置tab页
        mIndexBar.initBarButtons(INDEX_BAR_NAMES, currentBarType);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The syhy style uses its own settings views, hides the index bar and shows its alternate
        // settings layer.
        if (isSyhyStyle(getContext())) {
            mSetLayer = findViewById(R.id.set_layer_syhy);
            setIndexBarState(View.GONE);
            findViewById(R.id.set_layer_syhy).setVisibility(View.VISIBLE);
            settingIcon = findViewById(R.id.dxjl_titlebar_setting_syhy);
            settingRedDot = findViewById(R.id.dxjl_titlebar_setting_red_syhy);
        } else {
            mSetLayer = findViewById(R.id.set_layer);
            settingIcon = findViewById(R.id.dxjl_titlebar_setting);
            settingRedDot = findViewById(R.id.dxjl_titlebar_setting_red);
        }
        mIndexBar = findViewById(R.id.dxjl_indexbar);
        mListView = findViewById(R.id.dxjl_view);
        // The adapter is attached once; later updates go through setData followed by
        // notifyAllDataChanged.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Shown by the list when the adapter reports no rows.
        mListView.setNoDataTextView(getListNoDataTextView());
        mListView.setIsNeedShowNoDataTip(true);


        mFoldContent = findViewById(R.id.zhedie_container);

        settingRedDot.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hxui_redpoint));

        // Fold area, settings layer, summary line and arrow all dispatch through onClick.
        mFoldContent.setOnClickListener(this);
        mSetLayer.setOnClickListener(this);
        mIndexBar.setOnSelectIndexChangeListener(this);
        mShowValueInfo = findViewById(R.id.indexbar_show_value_info);
        mShowValueInfo.setRedTipVisibility(View.VISIBLE);
        mShowValueInfo.setDrawMid(true);

        // mShowName is declared further down next to onIndexBarChange.
        mShowName = (RedTipTextView) findViewById(R.id.titlebar_name);
        up_down = findViewById(R.id.up_down);
        mMoreImg = findViewById(R.id.forwardImg);
        mMoreImg.setOnClickListener(this);
        mShowValueInfo.setOnClickListener(this);
    }

    /**
     * Builds the empty-list tip: centred 13dp text in a full-width row 44dp high, matching the row
     * height.
     */
    private TextView getListNoDataTextView() {
        TextView listNoDataTextView = new TextView(getContext());
        listNoDataTextView.setText(getResources().getString(R.string.dxjl_no_data_text));
        listNoDataTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_13));
        listNoDataTextView.setTextColor(
                HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2));

        listNoDataTextView.setGravity(Gravity.CENTER);
        int listNoDataTextViewHeight =
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
        LinearLayout.LayoutParams listNoDataTextViewParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, listNoDataTextViewHeight);
        listNoDataTextViewParam.gravity = Gravity.CENTER_VERTICAL;
        listNoDataTextView.setLayoutParams(listNoDataTextViewParam);
        return listNoDataTextView;
    }

    /**
     * Applies mCurrentExpandStatus to visibility. Expanded shows the bar, list and settings icon
     * with a down arrow; collapsed hides the bar and list, keeps the summary line and shows an up
     * arrow.
     */
    public void initDxjlViewByStatus() {
        if (mCurrentExpandStatus) {
            mIndexBar.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            settingIcon.setVisibility(View.VISIBLE);
            up_down.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_dxjl_arrow_down));
        } else {
            mListView.setVisibility(View.GONE);
            mIndexBar.setVisibility(View.GONE);
            mShowValueInfo.setVisibility(VISIBLE);
            if (!isSyhyStyle(getContext())) {
                settingIcon.setVisibility(View.GONE);
            }
            updateModeDrawable();
            up_down.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_dxjl_arrow_up));
        }
    }

    /**
     * Tapping the summary line or the arrow opens the detail frame and records that its red tip
     * was seen.
     */
    @Override
    public void onClick(View view) {
        if (view == mFoldContent) {
            toggleExpand();
        } else if (view == mSetLayer) {
            gotoDxjlSettingPage();
        } else if (view == mShowValueInfo || view == mMoreImg) {
            gotoDxjlDetailFrame();
            DxjlSettingUtil.setShowDetailRed();
        }
    }

    /**
     * Flips and saves the expand state, then reloads the current tab's cache. Expanded shows that
     * cache in the list under a fixed "view all" caption; collapsed puts the newest cached record
     * in the summary line.
     */
    public final void toggleExpand() {
        mCurrentExpandStatus = !mCurrentExpandStatus;
        initDxjlViewByStatus();
        DxjlSettingUtil.setCollapsed(mCurrentExpandStatus);
        DxjlSettingUtil.setShowDetail();
        List<DxjlDataModel> list = getListFromCache();
        if (mCurrentExpandStatus) {
            mShowValueInfo.setVisibility(VISIBLE);
            mShowValueInfo.setText(getResources().getString(R.string.chakan_all_detail));
            mShowValueInfo.setTextColor(HXUIResHelper.getColor(getContext(),
                    R.attr.hxui_color_text4));
            setIndexBarState(View.VISIBLE);
            mAdapter.setData(list, currentBarType);
            mListView.notifyAllDataChanged();
            up_down.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_dxjl_arrow_down));
        } else {
            updateTopInfo(list);
            setIndexBarState(View.GONE);
            up_down.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_dxjl_arrow_up));
        }
    }

    /**
     * In the syhy style the index-bar container is always hidden, whatever value is passed.
     */
    private void setIndexBarState(int visible) {
        if (isSyhyStyle(getContext())) {
            findViewById(R.id.index_bar_parent).setVisibility(GONE);
        } else {
            findViewById(R.id.index_bar_parent).setVisibility(visible);
        }
    }

    public final void updateModeDrawable() {
        if (!mCurrentExpandStatus) {
            if (topMode) {
                Drawable bottomDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_bottom_mode));
                bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(),
                        bottomDrawable.getMinimumHeight());
            } else {
                Drawable topDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_top_mode));
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                        topDrawable.getMinimumHeight());
            }
        }
    }

    /**
     * Reapplies theme drawables and colours. The index bar is re-themed only when expanded and
     * hidden otherwise.
     */
    public void initTheme() {
        mMoreImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_dxjl_arrow_right));
        settingIcon.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_dxjl_settings));
        mListView.setNoDataTextViewTextAndColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2), getResources().getString(R.string.dxjl_no_data_text));
        mShowName.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2));
        if (mCurrentExpandStatus) {
            mShowName.setVisibility(VISIBLE);
            mIndexBar.initTheme();
        } else {
            setIndexBarState(View.GONE);
        }
        int dividerBlockTypeTopColor =
                HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider);
        findViewById(R.id.titlebar_bottom_divider2).setBackgroundColor(dividerBlockTypeTopColor);
        findViewById(R.id.top_divider).setBackgroundColor(dividerBlockTypeTopColor);
    }

    /**
     * Static accessors through which the anonymous Runnable in handleResult reads and writes outer
     * fields.
     */
    private static int barTypeOf(FenshiDXJLComponent c) {
        return c.currentBarType;
    }

    private static ListAdapter2 adapterOf(FenshiDXJLComponent c) {
        return c.mAdapter;
    }

    private static HXCustomListView listViewOf(FenshiDXJLComponent c) {
        return c.mListView;
    }

    /**
     * Returns the value it stores.
     */
    private static boolean setRealTimeRunning(FenshiDXJLComponent c, boolean runningTail) {
        c.realTimeRunning = runningTail;
        return runningTail;
    }


    /**
     * Reselecting the current tab does nothing. A new tab starts its request, shows its cached
     * list at once and is saved as the default tab.
     */
    @Override
    public void onIndexBarChange(int newIndex) {
        if (newIndex != currentBarType) {
            currentBarType = newIndex;
            refreshData();

            DxjlSettingUtil.setTabIndex(currentBarType);
        }
    }


    public TextView mShowName;


    /**
     * Marks the settings red dot as seen before opening the settings frame.
     */
    public static void gotoDxjlSettingPage() {
        DxjlSettingUtil.setShowSettingRed();
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2942));
    }


    public final void gotoDxjlDetailFrame() {
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2235));
    }


    /**
     * Shows the first record as its name, three spaces and its type name, coloured by its data
     * colour. A null or empty list leaves the previous text.
     */
    public final void updateTopInfo(List<DxjlDataModel> list) {
        if (list != null && list.size() > 0) {
            DxjlDataModel model = list.get(0);
            if (model != null && mShowValueInfo != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(model.getShouldShowName()).append("   ").append(model.getShowTypeName());
                int colorResId = HexinUtils.getThemeColor(model.getDataColor(),
                        getContext());
                mShowValueInfo.setText(sb.toString());
                mShowValueInfo.setTextColor(colorResId);
            }
        }
    }


    /**
     * Resource flag that selects the syhy layout variant across initViews, setIndexBarState and
     * initDxjlViewByStatus.
     */
    public static boolean isSyhyStyle(Context context) {
        return context.getResources().getBoolean(R.bool.dxjl_style_syhy);
    }


    /**
     * Cached data appears right away; the network result replaces it later through handleResult.
     */
    public final void refreshData() {
        requestRealTimeData();
        refreshFromCache();
    }

    /**
     * The adapter gets the cached list in both states so its label follows the current tab, but
     * only the expanded state repaints the list. The collapsed state updates the summary line
     * instead.
     */
    public final void refreshFromCache() {
        final List<DxjlDataModel> listFromCache =
                getListFromCache();

        if (mCurrentExpandStatus) {
            mAdapter.setData(listFromCache, currentBarType);
            mListView.notifyAllDataChanged();
        } else {
            mAdapter.setData(listFromCache, currentBarType);
            updateTopInfo(listFromCache);
        }
    }

    /**
     * 刷新大笔交易首个数据的显示View
     */
    public final void refreshView() {
        // Rebuilds the bar buttons when the bar's selection no longer matches currentBarType;
        // otherwise only reapplies the theme.
        if (mIndexBar.getCurrentSelectIndex() != currentBarType) {
            mIndexBar.initBarButtons(INDEX_BAR_NAMES, currentBarType); // 未选中刷新
        } else {
            mIndexBar.initTheme();
        }
        // The fixed caption set here stays when expanded. When collapsed, refreshFromCache
        // replaces it with the newest cached record if the cache has one.
        mShowValueInfo.setText(getResources().getString(R.string.chakan_all_detail));
        refreshFromCache();
        // Moving within the parent needs a LinearLayout parent; topMode is read again from
        // settings before the move.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent instanceof LinearLayout) {
            updateDxjlViewPositionAfterOnForeGround(topMode = DxjlSettingUtil.isTopMode(), parent);
        }
        mShowValueInfo.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text4));
        updateRedTip();

    }

    public void updateRedTip() {
        // 红点
        if (!DxjlSettingUtil.isShowDetailRed()) {
            mShowValueInfo.setRedTipVisibility(View.VISIBLE);
        } else {
            mShowValueInfo.setRedTipVisibility(1);
            int dp4 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
            mShowValueInfo.setPadding(0, 0, dp4, 0);
        }
        if (!DxjlSettingUtil.isShowSettingRed()) {
            settingRedDot.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hxui_redpoint));
        } else {
            settingRedDot.setVisibility(View.INVISIBLE);
        }
    }

    public void updateBottomAndTopDivider(boolean topMode) {
        int color = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider);
        View bottomDivider = findViewById(R.id.top_divider);
        //a股大笔交易处理顶部划线
        bottomDivider.setBackgroundColor(color);
        bottomDivider.setVisibility(topMode ? GONE : VISIBLE);
        bottomDivider.setVisibility(GONE);
    }


    /**
     * 更新列表的高度
     *
     * @param topMode 展示在顶部还是底部
     */
    public final void updateListHeight(boolean topMode) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mListView.getLayoutParams();
        int height;
        // Top mode lets the list wrap its content. Bottom mode fixes it at
        // BOTTOM_MAX_DISPLAY_COUNT rows of 44dp; with a count of 5 that is the height of five
        // rows.
        if (topMode) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int itemHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
            height = itemHeight * DxjlSettingUtil.BOTTOM_MAX_DISPLAY_COUNT;
        }
        // Without existing params the list gets full-width params of the computed height.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        mListView.setLayoutParams(lp);
    }

    /**
     * 将大笔交易组件移到父布局的顶部或底部
     *
     * @param topDetail 是否显示在顶部
     * @param parent    父布局
     */
    public void updateDxjlViewPositionAfterOnForeGround(boolean topDetail,
                                                        ViewGroup parent) {
        // The view is removed first because adding a child that already has a parent throws. Top
        // mode re-inserts it at index 0; bottom mode appends it as the last child.
        if (topDetail) {
            parent.removeView(this);
            parent.addView(this, 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            parent.removeView(this);
            parent.addView(this,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Divider and list height are updated to match the new position.
        updateBottomAndTopDivider(topDetail);
        updateListHeight(topDetail);
    }

    /**
     * Used by every routing and cache decision; it reads the same field that onIndexBarChange and
     * loadSettings write.
     */
    private int getCurrentBarType() {
        return currentBarType;
    }
}
