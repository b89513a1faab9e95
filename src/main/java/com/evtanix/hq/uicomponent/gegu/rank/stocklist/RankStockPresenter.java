/*
 * Drives a ranked stock list: it builds a request string from the configured template and the
 * header bar's current sort, sends it through the quote queue under a fresh instance id, and
 * receives table replies in receive(), where rows are checked for the delist flag and handed to
 * the adapter on the main handler. Scroll events shift the requested row window, and sort or tab
 * changes rebuild the column order from the stored defaults. Two HTTP side feeds fill the analysis
 * map and the concept map that the adapter reads. setDefaultStockConfig and setMaxRequestCount
 * must run before sendRequest, and setPageState(true) is needed before scroll or header clicks can
 * resend.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.hushen.ranking.RankingConceptModel;
import com.evtanix.hq.uicomponent.hushen.ranking.SelectType;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.landevex.utils.B2BStatisticsHeaderKt;
import com.landevex.utils.HttpCoreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankStockPresenter implements RankStockContract.StockPresenter, NetWorkClinet {

    /**
     * Holds two sets of column ids and header names: the defaults set once by
     * setDefaultStockConfig, and the current order that refreshIdsAndHeaderNameSort derives from
     * them. Index i of the names lines up with index i of the ids.
     */
    public static class ConfigModel {
        private int stockFrameId;
        private String[] stockHeaderNames;
        private String[] defaultStockHeaderNames;
        private int defaultSortId;
        private String stockRequestText;
        private int[] stockIds;
        private int[] defaultStockIds;

        public ConfigModel() {
        }

        public int getDefaultSortId() {
            return defaultSortId;
        }

        public String[] getDefaultStockHeaderNames() {
            return defaultStockHeaderNames;
        }

        public int[] getDefaultStockIds() {
            return defaultStockIds;
        }

        public int getStockFrameId() {
            return stockFrameId;
        }

        public String[] getStockHeaderNames() {
            return stockHeaderNames;
        }

        public int[] getStockIds() {
            return stockIds;
        }

        public String getStockRequestText() {
            return stockRequestText;
        }

        public void setDefaultSortId(int defaultSortId) {
            this.defaultSortId = defaultSortId;
        }

        public void setDefaultStockHeaderNames(String[] defaultStockHeaderNames) {
            this.defaultStockHeaderNames = defaultStockHeaderNames;
        }

        public void setDefaultStockIds(int[] defaultStockIds) {
            this.defaultStockIds = defaultStockIds;
        }

        public void setStockFrameId(int stockFrameId) {
            this.stockFrameId = stockFrameId;
        }

        public void setStockHeaderNames(String[] stockHeaderNames) {
            this.stockHeaderNames = stockHeaderNames;
        }

        public void setStockIds(int[] stockIds) {
            this.stockIds = stockIds;
        }

        public void setStockRequestText(String stockRequestText) {
            this.stockRequestText = stockRequestText;
        }
    }

    /**
     * Each constant matches a literal used below: -1 is the id guard in request(), 4 is returned
     * by getMaxColumn, 8 is the scroll margin in doAfterScrollOver, 1282 and 2506 are the page and
     * frame ids, and 2 is the delist column passed to filterList in receive.
     */
    private static final int INVALID_ID = -1;
    private static final int MAX_COLUMNS = 4;
    private static final int OFFSET = 8;
    private static final int PAGEID_NORMAL = 1282;
    private static final int REQUEST_FRAME_ID = 2506;
    private static final int SHOW_TP_INDEX = 2;
    /**
     * Keyed by stock code; requestAnalysis adds or overwrites entries on the main handler and
     * never clears them.
     */
    private Map<String, ZTAnalysisModel> analysisModelMap;
    private ConfigModel configModel;
    private int currentFrameId;
    private int currentPageId;
    /**
     * First visible row seen at the last window change, so a scroll that ends on the same row
     * sends nothing new.
     */
    private int firstVisiblePosition;
    private HQDataModel hqDataModel;
    /**
     * Column ids of the request in flight; receive parses replies against them, so they must match
     * the request text.
     */
    private int[] ids;
    /**
     * Queue id of the current request, used by removeCurrentRequest to cancel it before a new one
     * goes out.
     */
    private int instanceId;
    private boolean isPageForeground;
    private String marketList;
    private int maxRowCount;
    /**
     * Sent as the md5sum query parameter on the next concept request once a reply has supplied it.
     */
    private String md5Sum;
    private String requestText;
    /**
     * Last sort-only request text; a change means the sort changed and the list must go back to
     * the top.
     */
    private String requestTextDiff;
    private int requestStartRow = 0;
    /**
     * Starts at zero because maxRowCount is still zero when this initializer runs;
     * setMaxRequestCount sets both fields.
     */
    private int requestCount = maxRowCount;
    private Map<String, String> mConceptMap = new HashMap();
    private boolean showAnalysisView;
    private RankStockContract.StockView view;

    public RankStockPresenter(RankStockContract.StockView stockView) {
        this.currentFrameId = 2506;
        this.currentPageId = 1282;
        this.requestText = "";
        this.requestTextDiff = "";
        this.firstVisiblePosition = 0;
        this.analysisModelMap = new HashMap();
        this.md5Sum = "";
        this.showAnalysisView = false;
        this.view = stockView;
        this.configModel = new ConfigModel();
    }

    /**
     * Moves the requested row window to follow the visible rows. It keeps a margin of 8 rows
     * before the first visible row and 8 after the last, and never asks for fewer than maxRowCount
     * rows.
     */
    private void doAfterScrollOver() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.view.getListComponent().getRecyclerView().getLayoutManager();
        if (linearLayoutManager != null) {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int startRow = this.requestStartRow;
            int count = this.requestCount;
            // Only acts when the first visible row changed and the visible rows reach an edge of
            // the window already requested.
            if (findFirstVisibleItemPosition != this.firstVisiblePosition && (findFirstVisibleItemPosition <= startRow || findLastVisibleItemPosition >= startRow + count)) {
                HQDataModel dataModel = this.hqDataModel;
                int totalSize = dataModel != null ? dataModel.totalSize : count;
                // Example with maxRowCount 20 and 100 rows in total: visible rows 30 to 40 give
                // startRow 22 and count max(20, 40 - 30 + 16) = 26. Visible rows starting below 8
                // reset to row 0, and a last visible row past 92 asks for rows 80 onward.
                if (findFirstVisibleItemPosition < 8) {
                    this.requestStartRow = 0;
                    this.requestCount = this.maxRowCount;
                } else if (findLastVisibleItemPosition > totalSize - 8) {
                    int maxRowCount = this.maxRowCount;
                    this.requestStartRow = totalSize - maxRowCount;
                    this.requestCount = maxRowCount;
                } else {
                    this.requestStartRow = findFirstVisibleItemPosition - 8;
                    this.requestCount = Math.max(this.maxRowCount, findLastVisibleItemPosition - findFirstVisibleItemPosition + 16);
                }
                if (this.marketList == null) {
                    reSendRequest();
                }
                this.firstVisiblePosition = findFirstVisibleItemPosition;
            }
        }
    }

    /**
     * Returns the position of the first column whose id is 10, or -1 when there is none or ids is
     * null; that column's colors are reused for the delist text.
     */
    private int findPriceIndex(int[] ids) {
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == 10) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Fills the template with start and count both 0, so two results differ only when the sort
     * order or sort id differs. setRequestInfo compares them to spot a sort change.
     */
    private String getDiffRequestText() {
        String stockRequestText = getConfigModel().getStockRequestText();
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        if (listHeaderBar == null || TextUtils.isEmpty(stockRequestText)) {
            return "";
        }
        return String.format(stockRequestText, 0, 0, Integer.valueOf(listHeaderBar.getCurrentSortOrder()), Integer.valueOf(listHeaderBar.getCurrentSortId()));
    }

    /**
     * The template takes four integer arguments in this order: start row, row count, sort order,
     * sort id. Without a header bar or template the result is empty.
     */
    private String getRequestText(int startRow, int rowCount) {
        String stockRequestText = getConfigModel().getStockRequestText();
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        if (listHeaderBar == null || TextUtils.isEmpty(stockRequestText)) {
            return "";
        }
        return String.format(stockRequestText, Integer.valueOf(startRow), Integer.valueOf(rowCount), Integer.valueOf(listHeaderBar.getCurrentSortOrder()), Integer.valueOf(listHeaderBar.getCurrentSortId()));
    }

    /**
     * Accepts only text that, after trimming, is made of digits, so "--", blanks and signed or
     * decimal values are rejected before transferTpItem parses it as a long.
     */
    public static boolean isValidStockFlag(String stockFlag) {
        return !TextUtils.isEmpty(stockFlag) && !"--".equals(stockFlag) && !"".equals(stockFlag.trim()) && stockFlag.trim().matches("[0-9]+");
    }

    /**
     * Expects an object with a true "success" and a nested "data" object that holds a "data"
     * array. A false flag, empty input or any JSON error gives an empty list, and models that fail
     * isValid are dropped.
     */
    private List<ZTAnalysisModel> parseAnalysisData(String resultStr) {
        ArrayList emptyList = new ArrayList();
        if (TextUtils.isEmpty(resultStr)) {
            return emptyList;
        }
        try {
            JSONObject resultObject = new JSONObject(resultStr);
            if (!resultObject.getBoolean("success")) {
                return emptyList;
            }
            JSONObject dataObject = resultObject.getJSONObject("data");
            JSONArray dataArray = dataObject.getJSONArray("data");
            ArrayList modelList = new ArrayList();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject itemObject = dataArray.getJSONObject(i);
                ZTAnalysisModel parseAnalysisModel = parseAnalysisModel(itemObject);
                if (parseAnalysisModel.isValid()) {
                    modelList.add(parseAnalysisModel);
                }
            }
            return modelList;
        } catch (JSONException e) {
            e.printStackTrace();
            return emptyList;
        }
    }

    /**
     * "code" and "name" are required and throw if missing. Up to the first three names from an
     * optional "data" array are kept, and the name list stays null when that array is absent.
     * "summ" from an optional "news" object becomes the summary.
     */
    private ZTAnalysisModel parseAnalysisModel(JSONObject jsonObject) throws JSONException {
        String summary;
        JSONArray dataArray = jsonObject.optJSONArray("data");
        ArrayList<String> nameList = null;
        if (dataArray != null) {
            nameList = new ArrayList<>();
            for (int i = 0; i < Math.min(3, dataArray.length()); i++) {
                nameList.add(dataArray.getJSONObject(i).getString("name"));
            }
        }
        JSONObject optJSONObject = jsonObject.optJSONObject("news");
        if (optJSONObject == null) {
            summary = null;
        } else {
            summary = optJSONObject.getString("summ");
        }
        return new ZTAnalysisModel(jsonObject.getString("code"), jsonObject.getString("name"), summary, nameList);
    }

    /**
     * Cancels the current request first, so even a page in the background ends up with nothing
     * pending.
     */
    private void reSendRequest() {
        removeCurrentRequest();
        if (!this.isPageForeground) {
            return;
        }
        // setRequestInfo may move requestStartRow back to 0 when the sort changed, so the window
        // is read from the fields again after it runs.
        setRequestInfo(this.requestStartRow, this.requestCount);
        int newInstanceId = QueueManagement.getInstance().getInstanceId(this);
        this.instanceId = newInstanceId;
        // Both send calls share the instance id and text, so replies from either come back to
        // receive under the same id.
        HqCoreUtils.sendRequest(this.currentFrameId, this.currentPageId, newInstanceId, this.requestText);
        HqCoreUtils.sendRequest2(this.currentFrameId, this.currentPageId, this.instanceId, this.requestText);
    }

    /**
     * Applies a tab selection: it picks the sort id for the tab, updates the analysis view, and
     * rebuilds the current column order from the defaults, with the sorted column placed second.
     * Column 0 never moves.
     */
    private void refreshIdsAndHeaderNameSort(String selectedTabStr) {
        boolean isPriceFall;
        SelectType selectTypeByTabName = SelectType.Companion.getSelectTypeByTabName(selectedTabStr);
        int sortId = selectTypeByTabName.getSortId();
        if (selectTypeByTabName == SelectType.PRICE_FALL) {
            isPriceFall = true;
        } else {
            isPriceFall = false;
        }
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        // For the price-fall tab, the order of the second sort entry is set to 1. refreshHeaderBar
        // resets the orders before this runs, so this setting survives.
        if (isPriceFall && listHeaderBar != null && listHeaderBar.getSortIdsOrder() != null && listHeaderBar.getSortIdsOrder().length > 1) {
            listHeaderBar.getSortIdsOrder()[1] = 1;
        }
        setAnalysisVisibility(sortId, isPriceFall);
        int[] defaultStockIds = getConfigModel().getDefaultStockIds();
        String[] defaultStockHeaderNames = getConfigModel().getDefaultStockHeaderNames();
        // Stops before any column change if defaults are missing or there are more names than ids,
        // because the loop indexes ids by name position.
        if (defaultStockIds == null || defaultStockHeaderNames == null || defaultStockHeaderNames.length > defaultStockIds.length) {
            return;
        }
        // Works on copies because setDefaultStockConfig stores the same arrays as both current and
        // default; editing them in place would change the defaults.
        int[] stockIds = defaultStockIds.clone();
        String[] headerNames = defaultStockHeaderNames.clone();
        // Move the sorted column to index 1, shifting the preceding columns one step right. Only
        // columns with a header name take part; the ids past the names keep their places.
        int index = 1;
        // Example: ids [a, b, c, S, d] with five names and sortId S. Steps 1 and 2 shift b and c
        // to positions 2 and 3, step 3 finds S and writes it at 1, giving [a, S, b, c, d].
        while (true) {
            if (index >= defaultStockHeaderNames.length) {
                break;
            }
            int stockId = defaultStockIds[index];
            if (stockId == sortId) {
                stockIds[1] = sortId;
                headerNames[1] = defaultStockHeaderNames[index];
                break;
            }
            int nextIndex = index + 1;
            if (nextIndex < defaultStockHeaderNames.length) {
                stockIds[nextIndex] = stockId;
                headerNames[nextIndex] = defaultStockHeaderNames[index];
            }
            index = nextIndex;
        }
        getConfigModel().setStockIds(stockIds);
        getConfigModel().setStockHeaderNames(headerNames);
        this.view.refreshListHeader(sortId, headerNames, stockIds);
    }

    /**
     * Fetches the concept map. Nothing is sent if the URL resource is empty. On success the reply
     * replaces the map and the list adapter is refreshed; failures are printed and ignored.
     */
    private void requestConcept() {
        String url = Utils.getContext().getString(R.string.hx_hangqing_hushen_ranking_concept_url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(this.md5Sum)) {
            url = url + "?md5sum=" + this.md5Sum;
        }
        HttpCoreUtil.INSTANCE.getStringWithHeaders(url, B2BStatisticsHeaderKt.buildHeaders("LDAnalysis"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            String body = response.body();
                            if (TextUtils.isEmpty(body)) {
                                return;
                            }
                            final RankingConceptModel rankingConceptModel = GsonUtils.fromJsonToClass(body, RankingConceptModel.class);
                            // The md5sum is stored even when the data is empty, and an empty data
                            // set leaves the existing map in place.
                            RankStockPresenter.this.md5Sum = rankingConceptModel.getMd5sum();
                            if (rankingConceptModel.getData() == null || rankingConceptModel.getData().size() == 0) {
                                return;
                            }
                            RankStockPresenter.this.mConceptMap.clear();
                            RankStockPresenter.this.mConceptMap.putAll(rankingConceptModel.getData());
                            // The adapter is notified through GlobalHandler so the view work runs
                            // on the handler's thread and not in the HTTP callback.
                            GlobalHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    RankStockPresenter.this.getSlidingRecyclerView().getAdapter().notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets requestStartRow along with the scroll so the next request and the startRow check in
     * receive agree on row 0.
     */
    private void scrollListToTop() {
        RecyclerView slidingRecyclerView = this.view.getSlidingRecyclerView();
        if (slidingRecyclerView != null) {
            slidingRecyclerView.scrollToPosition(0);
        }
        this.requestStartRow = 0;
    }

    /**
     * Shows the analysis column only while the header bar sorts by id 34818 with sort order 0.
     */
    private void setAnalysisFirstColumnVisibility() {
        boolean showAnalysis;
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        if (listHeaderBar == null || listHeaderBar.getCurrentSortId() != 34818 || listHeaderBar.getCurrentSortOrder() != 0) {
            showAnalysis = false;
        } else {
            showAnalysis = true;
        }
        this.view.setAnalysisView(showAnalysis);
    }

    /**
     * Uses the same rule as setAnalysisFirstColumnVisibility, but with the tab's sort id, and it
     * excludes the price-fall tab.
     */
    private void setAnalysisVisibility(int sortId, boolean isPriceFall) {
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        boolean showAnalysis = sortId == 34818 && !isPriceFall && listHeaderBar != null && listHeaderBar.getCurrentSortOrder() == 0;
        this.view.setAnalysisView(showAnalysis);
        // showAnalysisView can only stay on or be switched off here; only onAnalysisClick turns it
        // on.
        boolean keepAnalysisView = false;
        if (showAnalysis && this.showAnalysisView) {
            keepAnalysisView = true;
        }
        this.showAnalysisView = keepAnalysisView;
        this.view.refreshArrowRightAndHeaderBar(keepAnalysisView);
    }

    /**
     * Replaces the text in column showTPIndex of one row with the delist string when the flag has
     * the delist bit set.
     */
    private void transferTpItem(String flagStr, int showTPIndex, String[][] values, int[][] colors, int row, int priceIndex) {
        // Flag bit 0x400 marks a delisted stock
        if ((Long.parseLong(flagStr.trim()) & 1024) == 1024) {
            String[] rowValues = values[row];
            if (showTPIndex < rowValues.length) {
                rowValues[showTPIndex] = Utils.getContext().getResources().getString(R.string.hx_hangqing_stock_delist);
                // The delist text takes the price column's color when that column exists in the
                // row, and -1 otherwise.
                if (priceIndex >= 0) {
                    int[] rowColors = colors[row];
                    if (priceIndex < rowColors.length) {
                        rowColors[showTPIndex] = rowColors[priceIndex];
                        return;
                    }
                }
                colors[row][showTPIndex] = -1;
            }
        }
    }

    /**
     * Rewrites flagged rows of the model in place and returns the same instance. A null model,
     * null ids or a negative index returns the input untouched. Rows shorter than the flag column,
     * and rows with a non-numeric flag, are skipped.
     */
    public HQDataModel filterList(HQDataModel model, int[] ids, int showTPIndex) {
        if (showTPIndex >= 0 && model != null && ids != null) {
            int flagIndex = -1;
            // The loop does not break, so if id 34393 appears twice the later column is used.
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == 34393) {
                    flagIndex = i;
                }
            }
            String[][] values = model.values;
            int[][] colors = model.colors;
            int findPriceIndex = findPriceIndex(ids);
            for (int row = 0; row < values.length; row++) {
                String[] rowValues = values[row];
                if (rowValues.length > flagIndex && flagIndex >= 0) {
                    String flagStr = rowValues[flagIndex];
                    if (isValidStockFlag(flagStr)) {
                        transferTpItem(flagStr, showTPIndex, values, colors, row, findPriceIndex);
                    }
                }
            }
            model.values = values;
        }
        return model;
    }

    @Override
    public SlidingRecyclerView getSlidingRecyclerView() {
        return this.view.getSlidingRecyclerView();
    }

    /**
     * Opens frame 2205 for the stock's market and passes the stock info with parameter type 1,
     * marked for dispatch to all receivers.
     */
    @Override
    public void gotoItemFenshiPage(EQBasicStockInfo stockInfo) {
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);
        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Stops horizontal fling before resending so the list settles. The resend picks up the new
     * sort through setRequestInfo.
     */
    @Override
    public void onHeaderClick() {
        this.view.stopHorizontalFling();
        setAnalysisFirstColumnVisibility();
        if (this.marketList == null) {
            reSendRequest();
        }
    }

    @Override
    public void onRankClick() {
        reSendRequest();
    }

    /**
     * Only RecyclerView's idle (0) and dragging (1) states move the row window; settling (2) is
     * ignored until scrolling ends.
     */
    @Override
    public void onScrollStateChanged(int newState) {
        if (newState != 0 && newState != 1) {
            return;
        }
        doAfterScrollOver();
    }

    /**
     * Parses on the calling thread using the ids current at arrival, then hands the result to the
     * main handler. Any struct that is not a table becomes a null model, which clears hqDataModel
     * and the adapter's data.
     */
    @Override
    public void receive(StuffBaseStruct struct) {
        final HQDataModel model;
        if (struct instanceof StuffTableStruct) {
            model = HQDataModel.parseStuffTableStruct((StuffTableStruct) struct, this.ids);
        } else {
            model = null;
        }
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops replies for a window other than the one last requested, for example an
                // answer for row 0 that arrives after scrolling has moved the window to row 40.
                if (model != null && model.startRow != RankStockPresenter.this.requestStartRow) {
                    return;
                }
                RankStockPresenter presenter = RankStockPresenter.this;
                presenter.hqDataModel = presenter.filterList(model, presenter.ids, 2);
                if (RankStockPresenter.this.view.getStockAdapter() != null) {
                    // The adapter gets the same object that filterList edited, so it already shows
                    // the delist text.
                    RankStockPresenter.this.view.getStockAdapter().setHqModel(model);
                }
                RankStockPresenter.this.view.setExpectedHeight();
            }
        });
    }

    /**
     * Resets sort orders and horizontal scroll before reordering the columns, so the price-fall
     * order set inside refreshIdsAndHeaderNameSort is not reset afterwards.
     */
    @Override
    public void refreshHeaderBar(String selectedTabStr) {
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        if (listHeaderBar != null) {
            listHeaderBar.resetSortIdsOrder();
        }
        this.view.getListComponent().getRecyclerView().scrollToLeft();
        refreshIdsAndHeaderNameSort(selectedTabStr);
    }

    public void removeCurrentRequest() {
        HqCoreUtils.cancelRequest(this.currentFrameId, this.currentPageId, this.instanceId);
        QueueManagement.getInstance().remove(this.instanceId);
    }

    /**
     * Analysis entries go into the map on the main handler, so readers on that thread see complete
     * updates.
     */
    @Override
    public void requestAnalysis() {
        HttpCoreUtil.INSTANCE.getStringWithHeaders(Utils.getContext().getString(R.string.hx_hangqing_hushen_ranking_zhangting_all_url), B2BStatisticsHeaderKt.buildHeaders("ZTAnalysis"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.isSuccessful()) {
                    String body = response.body();
                    final List<ZTAnalysisModel> list = RankStockPresenter.this.parseAnalysisData(body);
                    GlobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (ZTAnalysisModel analysisModel : list) {
                                RankStockPresenter.this.analysisModelMap.put(analysisModel.getStockCode(), analysisModel);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a fresh load from row 0: it fetches analysis data, fetches concepts only while the
     * analysis view is on, and sends without cancelling the earlier instance. Row count 0 goes out
     * if setMaxRequestCount has not run.
     */
    @Override
    public void sendRequest() {
        requestAnalysis();
        if (this.showAnalysisView) {
            requestConcept();
        }
        this.ids = getConfigModel().getStockIds();
        this.currentPageId = 1282;
        String requestText = getRequestText(0, this.maxRowCount);
        this.requestText = requestText;
        request();
    }

    @Override
    public void setDefaultHeader() {
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        if (listHeaderBar == null) {
            return;
        }
        if (getConfigModel().getStockHeaderNames() != null && getConfigModel().getStockIds() != null) {
            // The last argument is a new zero-filled array with one entry per column.
            listHeaderBar.setHeaders(getConfigModel().getStockHeaderNames(), getConfigModel().getStockIds(), getConfigModel().getDefaultSortId(), new int[getConfigModel().getStockIds().length]);
        }
    }

    /**
     * The same arrays become both current and default config, and the frame id is fixed at 2506.
     */
    @Override
    public void setDefaultStockConfig(String[] stockNames, int defaultSortId, String stockRequestText, int[] stockIds) {
        getConfigModel().setStockFrameId(2506);
        getConfigModel().setStockHeaderNames(stockNames);
        getConfigModel().setDefaultStockHeaderNames(stockNames);
        getConfigModel().setDefaultSortId(defaultSortId);
        getConfigModel().setStockRequestText(stockRequestText);
        getConfigModel().setStockIds(stockIds);
        getConfigModel().setDefaultStockIds(stockIds);
    }

    /**
     * Only reSendRequest checks this flag; request() sends whatever the state.
     */
    @Override
    public void setPageState(boolean foreground) {
        this.isPageForeground = foreground;
    }

    /**
     * Prepares the fields that reSendRequest sends with. If the sort-only text changed, the list
     * scrolls to top, which sets requestStartRow to 0, and the text is rebuilt from that row.
     * Example: a window at row 40 followed by a sort change is sent as row 0 with the same count.
     */
    private void setRequestInfo(int startRow, int rowCount) {
        this.marketList = null;
        this.ids = getConfigModel().getStockIds();
        this.currentPageId = 1282;
        String requestText = getRequestText(startRow, rowCount);
        String diffRequestText = getDiffRequestText();
        if (!diffRequestText.equals(this.requestTextDiff)) {
            scrollListToTop();
            this.requestTextDiff = diffRequestText;
            requestText = getRequestText(this.requestStartRow, rowCount);
        }
        this.requestText = requestText;
    }

    /**
     * Toggles the analysis view. The click is tracked and concepts fetched only when it turns on.
     * The adapter, adsorbent layout and header bar are then synced to the new state.
     */
    @Override
    public void onAnalysisClick() {
        if (!this.showAnalysisView) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_5_2_10");
        }
        boolean show = !this.showAnalysisView;
        this.showAnalysisView = show;
        if (show) {
            requestConcept();
        }
        StockAdapter stockAdapter = this.view.getStockAdapter();
        if (stockAdapter != null) {
            stockAdapter.setShowAnalysisItem(this.showAnalysisView);
            stockAdapter.notifyDataSetChanged();
        }
        this.view.setAdsorbentLayoutView(this.showAnalysisView);
        StockHeaderBar listHeaderBar = this.view.getListHeaderBar();
        if (listHeaderBar != null) {
            listHeaderBar.refreshAnalysisState(this.showAnalysisView);
        }
    }

    /**
     * Sends nothing while the frame or page id is -1 or no column ids are set. Unlike
     * reSendRequest, it neither cancels the previous instance nor checks foreground state.
     */
    @Override
    public void request() {
        if (this.currentFrameId != -1 && this.currentPageId != -1 && this.ids != null) {
            int newInstanceId = QueueManagement.getInstance().getInstanceId(this);
            this.instanceId = newInstanceId;
            HqCoreUtils.sendRequest(this.currentFrameId, this.currentPageId, newInstanceId, this.requestText);
        }
    }

    @Override
    public Map<String, String> getConceptMap() {
        return this.mConceptMap;
    }

    @Override
    public ConfigModel getConfigModel() {
        return this.configModel;
    }

    @Override
    public int getMaxColumn() {
        return 4;
    }

    @Override
    public Map<String, ZTAnalysisModel> getModelMap() {
        return this.analysisModelMap;
    }

    /**
     * Sets both the window size used by scrolling and the current count, so the first scroll
     * window and sendRequest use the same row count.
     */
    @Override
    public void setMaxRequestCount(int maxRequestCount) {
        this.requestCount = maxRequestCount;
        this.maxRowCount = maxRequestCount;
    }
}
