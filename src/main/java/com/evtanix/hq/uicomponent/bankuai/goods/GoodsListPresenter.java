/*
 * Loads and refreshes the goods-linkage list for the view, in two stages. For tab 0, a text
 * request through the 4104 client returns a sorted row window, which is parsed into hqDataModel.
 * For other tabs, an HTTP POST returns JSON that is converted into the same model. Both paths then
 * send the rows' codes to the 1264 client. Its listener writes name, change and change color into
 * the matching entries and pushes the model to the view. Both clients are built in onForeground,
 * so tab 0 requests before that send nothing. doAfterScrollOver moves the startRow/requestCount
 * window as the user scrolls.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.bankuai.SectorExtModel;
import com.evtanix.hq.uicomponent.commonrule.HQData1264NetWorkClient;
import com.evtanix.hq.uicomponent.commonrule.HQData1264RequestModel;
import com.evtanix.hq.uicomponent.commonrule.HQNormal4104NetWorkClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.landevex.utils.B2BStatisticsHeaderKt;
import com.landevex.utils.HttpCoreUtil;

public class GoodsListPresenter implements IGoodsListContract.IGoodsListPresenter {

    /**
     * Sent as the raw sortorder value in the text request and mapped to desc/asc for HTTP
     * requests.
     */
    public static final int SORT_DEC = 0;
    public static final int SORT_ASC = 1;

    private static final String DESC = "desc";
    private static final String ASC = "asc";
    /**
     * Window size for an in-page list; MIN_REQUEST_COUNT is the compact size.
     */
    public static final int MAX_REQUEST_COUNT = 30;
    public static final int MIN_REQUEST_COUNT = 5;
    // 所请求的字段ＩＤ
    private static final int[] GOODS_IDS = {55, 4, 34338, 33001};
    /**
     * Number of rows in the current window; initShowSize and doAfterScrollOver change it.
     */
    protected int requestCount = MAX_REQUEST_COUNT;

    // 行情请求

    protected HQNormal4104NetWorkClient mRequestClient;

    // 涨幅请求

    protected HQData1264NetWorkClient mZFRequestClient;

    // 板块基本数据

    private SectorDataModel hqDataModel;


    private int startRow = 0;
    private int sortOrder = SORT_DEC;
    private int currentTab = 0;

    private IGoodsListContract.IGoodsListView mView;

    private int frameId;

    /**
     * First visible position at the last window request; a settle at the same position requests
     * nothing.
     */
    private int firstVisiblePosition = 0;
    /**
     * Total row count from the last merged 1264 result; it stays 0 until one arrives.
     */
    private int hqTotalSize = 0;

    private boolean isInPage = true;

    /**
     * The HTTP callback drops its result while this is false.
     */
    private boolean isForeground = false;


    public GoodsListPresenter(IGoodsListContract.IGoodsListView view) {
        mView = view;
    }

    // 滚动停止后，可见区域超出已请求范围时按可见位置重新请求

    @Override
    public void doAfterScrollOver(LinearLayoutManager layoutManager) {
        final int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
        // The current window covers rows [startRow, startRow + requestCount).
        int firstIndex = startRow;
        int endIndex = startRow + requestCount;
        // A request is sent only if the first visible row moved and the visible range is not
        // strictly inside the window; the strict > means a window starting at 0 never counts as
        // covering row 0.
        if ((firstVisibleIndex != firstVisiblePosition)
                && !(firstVisibleIndex > firstIndex && lastVisibleIndex < endIndex)) {
            // Before any total is known, the window size stands in for the list length.
            int hqSize = hqTotalSize != 0 ? hqTotalSize : requestCount;
            // Near the top, reloads the first 30 rows.
            if (firstVisibleIndex < 14) {
                startRow = 0;
                requestCount = MAX_REQUEST_COUNT;
            } else if (lastVisibleIndex > (hqSize - 14)) {
                startRow = hqSize - MAX_REQUEST_COUNT;
                requestCount = MAX_REQUEST_COUNT;
            } else {
                // Keeps 14 rows of margin on each side, e.g. visible 40..49 gives startRow 26 and
                // count max(30, 9 + 28) = 37.
                startRow = firstVisibleIndex - 14;
                requestCount = Math.max(MAX_REQUEST_COUNT,
                        (lastVisibleIndex - firstVisibleIndex) + 28);
            }
            sendRequest();
            firstVisiblePosition = firstVisibleIndex;
        }
    }

    @Override
    public void onForeground() {
        // Clients are rebuilt each time, so new listeners use the current frameId before the
        // request goes out.
        isForeground = true;
        initClient();
        sendRequest();
    }

    @Override
    public void onBackground() {
        // Pending requests are cancelled, and clearing the flag makes any later HTTP callback do
        // nothing.
        isForeground = false;
        if (mRequestClient != null) {
            mRequestClient.removeRequest();
        }
        if (mZFRequestClient != null) {
            mZFRequestClient.removeRequest();
        }
    }

    @Override
    public void onHeaderClick(int sortOrder) {
        this.sortOrder = sortOrder;
        // Only the start row is reset; requestCount keeps its current size.
        startRow = 0;
        sendRequest();
    }

    @Override
    public void sendRequest() {
        // Cancels both stages first so an older response cannot chain into a new 1264 request.
        if (mRequestClient != null) {
            mRequestClient.removeRequest();
        }
        if (mZFRequestClient != null) {
            mZFRequestClient.removeRequest();
        }
        if (currentTab == 0) {
            if (mRequestClient != null) {
                mRequestClient.setRequestText(getRequestText());
                mRequestClient.request();
            }
        } else {

            // Tabs 1 and above use HTTP; the 1264 stage is chained from its callback.
            sendHttpRequest();
        }
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public int getTabPosition() {
        return currentTab;
    }

    @Override
    public void initFrameId(int frameId) {
        this.frameId = frameId;
    }

    @Override
    public void initShowSize(boolean isInPage) {
        this.isInPage = isInPage;
        // Only sets the size; startRow is unchanged.
        requestCount = this.isInPage ? MAX_REQUEST_COUNT : MIN_REQUEST_COUNT;
    }

    @Override
    public void initSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void initTab(int index) {
        // Only the window start is reset; the caller must also send a request.
        startRow = 0;
        currentTab = index;
    }

    /**
     * 排序时的请求排序名称
     */
    private String getRequestSortName() {
        return "sector_goods_futures";
    }

    private String getRequestText() {
        int requestCount = this.requestCount;
        // Builds CRLF-separated key=value lines, e.g. 30 rows from row 0 in descending order gives
        // "rowcount=30", "startrow=0" and "sortorder=0"; the sort id is the last of GOODS_IDS.
        return String.format(
                "rowcount=%s\r\n" +
                        "startrow=%s\r\n" +
                        "sortorder=%s\r\n" +
                        "sortid=%s\r\n" +
                        "push=1\r\n" +
                        "sorttype=%s\r\n" +
                        "sortname=%s",
                requestCount, startRow, sortOrder, 33001, "sector_3_0", getRequestSortName());
    }

    /**
     * 初始化数据请求client
     */
    private void initClient() {
        mZFRequestClient = new HQData1264NetWorkClient(frameId);
        // Merges the quote result into hqDataModel and shows it; if merging returns null, the view
        // is not refreshed.
        mZFRequestClient.setListener(normalStuffTableStruct -> {
            SectorDataModel newModel = getFullDataCommonDataModel(normalStuffTableStruct);
            if (newModel != null) {
                if (!isInPage) {
                    // Compact mode caps the total at the rows received, up to 5, e.g. 8 rows gives
                    // totalSize 5.
                    newModel.totalSize = Math.min(MIN_REQUEST_COUNT, newModel.rows);
                }
                // Kept for doAfterScrollOver's end-of-list window.
                hqTotalSize = newModel.totalSize;
                mView.refreshList(newModel);
            }
        });
        mRequestClient = new HQNormal4104NetWorkClient(frameId, GOODS_IDS);
        mRequestClient.setListener(commonDataModel -> {
            // An empty result clears the list and skips the 1264 stage.
            if (commonDataModel.totalSize <= 0) {
                mView.refreshList(null);
                return;
            }
            if (mZFRequestClient != null) {
                mZFRequestClient.removeRequest();
                // The parsed model is stored so the 1264 listener can fill its entries in.
                hqDataModel = SectorDataModel.parseDataModel(commonDataModel);
                mZFRequestClient.setHQDataModel(getRequestInfo(hqDataModel));
                mZFRequestClient.request();
            }
        });
    }

    private void sendHttpRequest() {
        String url = "";
        // Tab 1 uses the spot URL and any other tab the industry URL; the format arguments are
        // direction, start row and row count.
        if (currentTab == 1) {
            url = Utils.getContext().getString(R.string.hx_hangqing_url_spot_request);
        } else {
            url = Utils.getContext().getString(R.string.hx_hangqing_url_industry_request);
        }

        String requestUrl = String.format(url,
                sortOrder == SORT_DEC ? DESC : ASC,
                startRow, requestCount);

        HttpCoreUtil.INSTANCE.postStringWithHeaders(requestUrl, B2BStatisticsHeaderKt.buildHeaders("GoodsLinkage"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A missing or failed response leaves the list unchanged, while a bad status or
                // zero total clears it.
                if (response == null || !response.isSuccessful()) return;
                GoodsModel model = GsonUtils.fromJsonToClass(response.body(), GoodsModel.class);
                if (model == null || model.getStatusCode() != 0 || model.getTotal() == 0) {
                    refreshEmptyList();
                    return;
                }
                // Work continues inside a GlobalHandler post; the result is dropped if the
                // presenter went to the background or the clients were never built.
                GlobalHandler.post(() -> {
                    if (mZFRequestClient != null && isForeground) {
                        // Cancels any outstanding 1264 request before reissuing it for the new
                        // rows.
                        QueueManagement.getInstance().removeRequest(mZFRequestClient);
                        SectorDataModel newModel = transferGoods2HQDataModel(model);
                        hqDataModel = newModel;
                        mZFRequestClient.setHQDataModel(getRequestInfo(newModel));
                        mZFRequestClient.request();
                    }
                });
            }
        });
    }

    private SectorDataModel transferGoods2HQDataModel(GoodsModel dataModel) {
        SectorDataModel newModel = new SectorDataModel();
        newModel.totalSize = dataModel.getTotal();
        // Without a detail list, the model carries only totalSize, so getRequestInfo yields an
        // empty request.
        if (dataModel.getGoodData() != null && dataModel.getGoodData().getCommodityDetailList() != null) {
            SectorExtModel[] hqDataModels = new SectorExtModel[dataModel.getGoodData().getCommodityDetailList().size()];
            String[][] values = new String[dataModel.getGoodData().getCommodityDetailList().size()][GOODS_IDS.length];
            for (int i = 0; i < dataModel.getGoodData().getCommodityDetailList().size(); i++) {
                values[i][0] = dataModel.getGoodData().getCommodityDetailList().get(i).getName();
                values[i][1] = dataModel.getGoodData().getCommodityDetailList().get(i).getCode();
                values[i][2] = dataModel.getGoodData().getCommodityDetailList().get(i).getMarketId();
                values[i][3] = dataModel.getGoodData().getCommodityDetailList().get(i).getIncrease();
                // Each detail entry is stored as the sector entry itself, so the later quote merge
                // updates these objects.
                hqDataModels[i] = dataModel.getGoodData().getCommodityDetailList().get(i);
            }
            newModel.startRow = dataModel.getStartRow();
            newModel.cols = GOODS_IDS.length;
            newModel.values = values;
            newModel.ids = GOODS_IDS;
            newModel.rows = dataModel.getGoodData().getCommodityDetailList().size();
            newModel.sectorExts = hqDataModels;
        }
        return newModel;
    }

    private void refreshEmptyList() {
        GlobalHandler.post(() -> mView.refreshList(null));
    }

    private SectorDataModel getFullDataCommonDataModel(StuffTableStruct model) {
        // Returns the stored model unchanged, possibly null, when there is nothing to merge into
        // or nothing received.
        if (hqDataModel == null || hqDataModel.sectorExts == null || model == null) {
            return hqDataModel;
        }
        // These are parallel arrays indexed by result row; each row's code is matched against
        // every entry's block and etf.
        String[] hqTag = model.getData(4);

        String[] names = model.getData(55);
        String[] zhangfus = model.getData(34818);

        int[] zhangfuColors = model.getDataColor(34818);
        // If any column is missing, no fields are updated.
        if (hqTag == null || names == null || zhangfuColors == null || zhangfus == null) {
            return hqDataModel;
        }
        SectorExtModel[] sectorExts = hqDataModel.sectorExts;
        for (int i = 0; i < hqTag.length; i++) {
            for (SectorExtModel dataModel : sectorExts) {
                if (TextUtils.isEmpty(hqTag[i]) || dataModel == null) {
                    continue;
                }
                // When a code matches an entry's block, that entry's etf is not checked for this
                // row.
                if (dataModel.getBlock() != null && hqTag[i].equals(dataModel.getBlock().getCode())) {
                    dataModel.getBlock().setName(names[i]);
                    dataModel.getBlock().setZhangfu(zhangfus[i]);
                    dataModel.getBlock().setZhangfuColor(zhangfuColors[i]);
                } else if (dataModel.getEtf() != null && hqTag[i].equals(dataModel.getEtf().getCode())) {
                    dataModel.getEtf().setName(names[i]);
                    dataModel.getEtf().setZhangfu(zhangfus[i]);
                    dataModel.getEtf().setZhangfuColor(zhangfuColors[i]);
                }
            }
        }
        return hqDataModel;
    }

    private HQData1264RequestModel getRequestInfo(SectorDataModel model) {
        HQData1264RequestModel requestModel = new HQData1264RequestModel();
        // Shadows the field and counts only codes, not rows.
        int requestCount = 0;
        StringBuilder stockList = new StringBuilder();
        StringBuilder markets = new StringBuilder();
        if (model.sectorExts != null) {
            for (SectorExtModel sectorExtModel : model.sectorExts) {
                if (sectorExtModel == null) {
                    continue;
                }
                SectorExtModel.SectorModel block = sectorExtModel.getBlock();
                if (block != null) {
                    requestCount++;
                    // Codes and markets are pipe-terminated in the same order, e.g. an entry with
                    // block A in market 1 and etf B in market 2 gives "A|B|", "1|2|" and count 2.
                    stockList.append(block.getCode()).append("|");
                    markets.append(block.getMarket()).append("|");
                }
                SectorExtModel.SectorModel etf = sectorExtModel.getEtf();
                if (etf != null) {
                    requestCount++;
                    stockList.append(etf.getCode()).append("|");
                    markets.append(etf.getMarket()).append("|");
                }
            }
        }
        requestModel.setStockList(stockList.toString());
        requestModel.setMarketList(markets.toString());
        requestModel.setRequestCount(requestCount);
        return requestModel;
    }
}
