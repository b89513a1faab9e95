/*
 * Builds and sends windowed, sorted list requests for the current tab and passes the results to
 * the view. The primary client returns sector rows; if any row has an ETF, a second client fetches
 * those ETFs and merges them into the stored model before the view refreshes, otherwise the rows
 * go to the view at once. When scrolling stops, the visible range decides whether the row window
 * moves. The clients exist only after onForeground, and frameId must be set before that call.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.bankuai.SectorExtModel;
import com.evtanix.hq.uicomponent.commonrule.HQData1264NetWorkClient;
import com.evtanix.hq.uicomponent.commonrule.HQData1264RequestModel;
import com.evtanix.hq.uicomponent.commonrule.HQNormal4104NetWorkClient;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

public class ProsperityListPresenter implements IProsperityListContract.IProsperityListPresenter {

    protected HQNormal4104NetWorkClient mRequestClient;
    protected HQData1264NetWorkClient mZFRequestClient;
    public static final int MAX_REQUEST_COUNT = 30;
    public static final int MIN_REQUEST_COUNT = 5;
    /**
     * Window size sent as rowcount; initHorizontalScroll sets it to 30 or 5, and doAfterScrollEnd
     * can raise it above 30.
     */
    protected int requestCount = MAX_REQUEST_COUNT;
    private IProsperityListContract.IProsperityListView mView;
    private int startRow = 0;
    private int currentTab = 0;
    /**
     * First visible position at the last window move; a scroll that ends at the same position
     * never triggers a new request.
     */
    private int firstVisiblePosition = 0;
    private int hqTotalSize = 0;
    private boolean isHorizontalScroll = true;
    private int frameId;
    private static final String[] SORT_NAMES = new String[]{"sector_prosperity_all", "sector_prosperity_industry", "sector_prosperity_concept"};
    private static final int[] PROSPERITY_IDS = new int[]{55, 4, 34338, 33001, 36151, 36152, 36153, 36155, 36156, 36157, 36158, 36159};
    private SectorDataModel hqDataModel;


    public ProsperityListPresenter(IProsperityListContract.IProsperityListView view) {
        mView = view;
    }

    @Override
    public void doAfterScrollEnd() {
        // headerCount holds the first visible position and footerCount the last visible position.
        int headerCount = mView.getRecycler().getVisibleFirstPosition();
        int footerCount = mView.getRecycler().getVisibleLastPosition();
        int indexBaseMax = requestCount;
        // The window moves only if the first visible row changed and the visible range reaches
        // either edge of the current window.
        if (headerCount != firstVisiblePosition && (headerCount <= startRow || footerCount >= startRow + requestCount)) {
            int indexMax = hqTotalSize == 0 ? indexBaseMax : hqTotalSize;
            // Example with startRow 0, requestCount 30 and a total of 200: visible rows 40 to 50
            // fall through to the last branch, giving startRow 40-14 = 26 and requestCount max(30,
            // 50-40+28) = 38.
            if (headerCount < 14) {
                startRow = 0;
                requestCount = MAX_REQUEST_COUNT;
            } else if (footerCount > indexMax - 14) {
                startRow = indexMax - MAX_REQUEST_COUNT;
                requestCount = MAX_REQUEST_COUNT;
            } else {
                startRow = headerCount - 14;
                requestCount = Math.max(MAX_REQUEST_COUNT, footerCount - headerCount + 28);
            }
            firstVisiblePosition = headerCount;
            sendRequest();
        }
    }

    @Override
    public void onForeground() {
        // New clients are created on every foreground, using the frameId that was set through
        // initFrameId.
        initClient();
        sendRequest();
    }

    @Override
    public void onBackground() {
        if (mRequestClient != null) {
            mRequestClient.removeRequest();
        }
        if (mZFRequestClient != null) {
            mZFRequestClient.removeRequest();
        }
    }

    private void initClient() {
        mZFRequestClient = new HQData1264NetWorkClient(frameId);
        mZFRequestClient.setListener(data -> {
            SectorDataModel fullDataCommonDataModel = getFullDataCommonDataModel(data);
            if (null == fullDataCommonDataModel) {
                return;
            }
            refreshList(fullDataCommonDataModel);
        });
        mRequestClient = new HQNormal4104NetWorkClient(frameId, PROSPERITY_IDS);
        // Rows from the primary client are parsed and may be held back until the ETF merge
        // finishes.
        mRequestClient.setListener(tag -> doAfterHQDataBack(SectorDataModel.parseDataModel(tag)));
    }

    private void refreshList(SectorDataModel model) {
        if (!isHorizontalScroll) {
            // Without horizontal scrolling the list is capped at 5 rows, e.g. 12 returned rows
            // give totalSize 5.
            model.totalSize = Math.min(MIN_REQUEST_COUNT, model.rows);
        }
        hqTotalSize = model.totalSize;
        mView.refreshList(model);
    }

    private void doAfterHQDataBack(SectorDataModel dataModel) {
        SectorExtModel[] sectorExtModels = dataModel.sectorExts;
        if (sectorExtModels.length > 0) {
            for (SectorExtModel sectorExtModel : sectorExtModels) {
                // The first row with an ETF starts the second request for all ETFs; the view is
                // refreshed from that response instead of here.
                if (sectorExtModel != null && sectorExtModel.getEtf() != null && mZFRequestClient != null) {
                    hqDataModel = dataModel;
                    mZFRequestClient.removeRequest();
                    mZFRequestClient.setHQDataModel(getRequestInfo(dataModel));
                    mZFRequestClient.request();
                    return;
                }
            }
        }
        refreshList(dataModel);
    }

    private SectorDataModel getFullDataCommonDataModel(StuffTableStruct struct) {
        // With any input missing, the stored model is returned without merging, so the list still
        // refreshes.
        if (hqDataModel == null || hqDataModel.sectorExts == null || struct == null) {
            return hqDataModel;
        }
        String[] entityCodes = struct.getData(4);
        String[] entityNames = struct.getData(55);
        String[] currentHQ = struct.getData(34818);
        int[] currentHQColor = struct.getDataColor(34818);
        if (entityCodes == null || entityNames == null
                || currentHQColor == null || currentHQ == null) {
            return hqDataModel;
        }
        // Each ETF takes name, zhangfu and colour from the first row whose code matches; the
        // stored model's ETF objects are changed in place.
        for (SectorExtModel data : hqDataModel.sectorExts) {
            for (int i = 0; i < entityCodes.length; i++) {
                if (data.getEtf() != null && data.getEtf().getCode() != null && data.getEtf().getCode().equals(entityCodes[i])) {
                    data.getEtf().setName(entityNames[i]);
                    data.getEtf().setZhangfu(currentHQ[i]);
                    data.getEtf().setZhangfuColor(currentHQColor[i]);
                    break;
                }
            }
        }
        return hqDataModel;
    }

    private HQData1264RequestModel getRequestInfo(SectorDataModel dataModel) {
        HQData1264RequestModel request = new HQData1264RequestModel();
        StringBuilder stockBuilder = new StringBuilder();
        StringBuilder marketBuilder = new StringBuilder();
        int count = 0;
        if (dataModel.sectorExts != null) {
            for (SectorExtModel sectorExtModel : dataModel.sectorExts) {
                if (sectorExtModel != null && sectorExtModel.getEtf() != null) {
                    // Codes and markets are joined with a trailing bar, e.g. two ETFs give "A|B|"
                    // and a count of 2.
                    stockBuilder.append(sectorExtModel.getEtf().getCode()).append("|");
                    marketBuilder.append(sectorExtModel.getEtf().getMarket()).append("|");
                    count++;
                }
            }
        }
        request.setStockList(stockBuilder.toString());
        request.setMarketList(marketBuilder.toString());
        request.setRequestCount(count);
        return request;
    }

    @Override
    public void sendRequest() {
        if (mRequestClient != null) {
            mRequestClient.removeRequest();
            mRequestClient.setRequestText(getRequestText());
            mRequestClient.request();
        }
        if (mZFRequestClient != null) {
            // Any pending ETF request is removed, so its response cannot be merged into an older
            // model after new rows are requested.
            mZFRequestClient.removeRequest();
        }
    }

    @Override
    public void onTabClick(int position) {
        currentTab = position;
        sendRequest();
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
    public void initHorizontalScroll(boolean isHorizontalScroll) {
        this.isHorizontalScroll = isHorizontalScroll;
        requestCount = isHorizontalScroll ? MAX_REQUEST_COUNT : MIN_REQUEST_COUNT;
    }

    @Override
    public void initStartRow() {
        startRow = 0;
    }

    private String getRequestSortName() {
        // currentTab must be 0, 1 or 2 to index this array.
        return SORT_NAMES[currentTab];
    }

    private String getRequestText() {
        // Produces CRLF-separated key=value lines, e.g. rowcount=30, startrow=0 and the view's
        // current sort order and sort id.
        return String.format("rowcount=%s\r\nstartrow=%s\r\nsortorder=%s\r\nsortid=%s\r\npush=1\r\nsorttype=sector_3_0\r\nsortname=%s",
                requestCount, startRow, mView.getSortOrder(), mView.getSortId(), getRequestSortName());
    }
}
