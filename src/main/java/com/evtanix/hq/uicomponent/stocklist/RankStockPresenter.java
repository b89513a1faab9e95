/*
 * Presenter for a ranked stock list. It builds a request from the configured column ids, registers
 * itself with QueueManagement to get an instanceId, and sends the request through HqCoreUtils.
 * Replies arrive in receive, which parses table data into an HQDataModel and drops pages whose
 * start row is stale. Rows carrying flag bit 1024 get marked text in the showTPIndex column, and
 * the model is handed to the StockAdapter on GlobalHandler. removeCurrentRequest undoes the
 * registration for the current instanceId; reSendRequest and reSetRequest call it before
 * registering again.
 */
package com.evtanix.hq.uicomponent.stocklist;

import android.graphics.Color;
import android.text.TextUtils;

import com.evtanix.android.component.listview.stockList.AbsRankStockPresenter;
import com.evtanix.android.component.listview.stockList.RankStockContract;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class RankStockPresenter extends AbsRankStockPresenter implements NetWorkClinet {

    private HQDataModel hqDataModel;

    /**
     * A negative value turns off the flag-column rewrite in filterList.
     */
    protected int showTPIndex = -1;

    /**
     * Overwritten on every register, so removeCurrentRequest only cancels the most recent
     * registration.
     */
    private int instanceId;

    public RankStockPresenter(RankStockContract.StockView stockView) {
        this.view = stockView;
        this.configModel = new ConfigModel();
    }

    /**
     * Returns the first column whose id is 10, which filterList uses as the price column; returns
     * -1 when ids is null or has no such column.
     */
    private int findPriceIndex(int[] ids) {
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == 10) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * True only for non-blank text that is all digits after trimming; for example " 1024 " passes,
     * while "--", "   " and "-5" fail.
     */
    public static boolean isValidStockFlag(String flag) {
        boolean ret = false;
        if (!TextUtils.isEmpty(flag) && !"--".equals(flag)
                && !"".equals(flag.trim())
                && flag.trim().matches("[0-9]+")) {
            ret = true;
        }
        return ret;
    }

    private void transferTpItem(String flag, int showTPIndex, String[][] values,
                                int[][] colors, int rowIndex, int priceIndex) {
        long longFlag = Long.parseLong(flag.trim());
        // Example: flag 1536 (1024+512) has the bit and is rewritten, but flag 512 is left as is.
        // The length check skips rows too short to have the target column.
        if ((longFlag & 1024) == 1024 && showTPIndex < values[rowIndex].length) {
            values[rowIndex][showTPIndex] = Utils.getContext().getResources().getString(R.string.hx_hangqing_stock_delist);
            // 标志位含0x400时替换该列文案，颜色取价格列的颜色，取不到时为白色
            if (priceIndex >= 0 && priceIndex < colors[rowIndex].length) {
                colors[rowIndex][showTPIndex] = colors[rowIndex][priceIndex];
            } else {
                colors[rowIndex][showTPIndex] = Color.WHITE;
            }
        }
    }

    /**
     * Changes the model's values and colors in place and returns the same object; a null model,
     * null ids or negative showTPIndex returns it unchanged.
     */
    public HQDataModel filterList(HQDataModel newmodel, int[] ids, int showTPIndex) {
        if (showTPIndex >= 0 && newmodel != null && ids != null) {
            int flagIndex = -1;

            // No break, so if id 34393 appears more than once the last match is used; with none,
            // flagIndex stays -1 and no row is touched.
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == 34393) {
                    flagIndex = i;
                }
            }

            String[][] values = newmodel.values;
            int[][] colors = newmodel.colors;
            int priceIndex = findPriceIndex(ids);
            for (int i = 0; i < values.length; i++) {
                String[] valuesItem = values[i];
                // Rows too short to hold the flag column are skipped.
                if (valuesItem.length > flagIndex && flagIndex >= 0) {
                    String flag = valuesItem[flagIndex];
                    if (isValidStockFlag(flag)) {
                        transferTpItem(flag, showTPIndex, values, colors, i, priceIndex);
                    }
                }
            }
            newmodel.values = values;
        }
        return newmodel;
    }

    @Override
    public int getRequestTotalSize() {
        // Until the first reply arrives, the requested row count stands in for the server's total.
        return hqDataModel == null ? requestCount : hqDataModel.totalSize;
    }

    @Override
    public void reSendRequest() {
        // Cancelled before the foreground check, so a page in the background ends with no active
        // request.
        removeCurrentRequest();

        if (!isPageForeground) {
            return;
        }
        setRequestInfo(requestStartRow, requestCount);
        instanceId = QueueManagement.getInstance().register(this);
        // Both send paths are used with the same instanceId, so one removeCurrentRequest covers
        // them.
        HqCoreUtils.sendRequest(currentFrameId, currentPageId, instanceId, requestText);
        HqCoreUtils.sendRequest2(currentFrameId, currentPageId, instanceId, requestText);
    }

    @Override
    public void reSetRequest() {
        // Starts again from row 0 with maxRowCount rows. The old request is cancelled even if the
        // guard below returns early.
        removeCurrentRequest();

        ids = getConfigModel().getStockIds();
        requestText = getRequestText(0, maxRowCount);
        requestStartRow = 0;
        if (currentPageId == -1 || ids == null) {
            return;
        }
        // The frame id is filled in lazily from the UI manager's current page the first time it is
        // needed.
        if (currentFrameId == -1) {
            IHXUiManager uiManager = UtilsKt.getUiManager();
            if (uiManager != null) {
                currentFrameId = uiManager.getCurrentPage().getId();
            }
        }
        instanceId = QueueManagement.getInstance().register(this);
        HqCoreUtils.sendRequest2(currentFrameId, currentPageId, instanceId, requestText);
    }

    @Override
    public void receive(StuffBaseStruct stb) {

        // Parsing runs on the calling thread; only the model swap and the UI updates are posted. A
        // non-table struct leaves newcopy null, which clears hqDataModel, so getRequestTotalSize
        // falls back to requestCount.
        HQDataModel newcopy = null;
        if (stb instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stb;
            newcopy = HQDataModel.parseStuffTableStruct(stuffTableStruct, ids);
        }

        HQDataModel finalNewcopy = newcopy;
        GlobalHandler.post(() -> {
            // Drops stale pages: if the list has moved to start row 40, a late reply for row 0 is
            // ignored.
            if (finalNewcopy == null || finalNewcopy.startRow == requestStartRow) {
                hqDataModel = filterList(finalNewcopy, ids, showTPIndex);
                if (view.getStockAdapter() == null) {
                    return;
                }
                if (finalNewcopy != null) {
                    // finalNewcopy is the same object filterList returned, so this also sets
                    // columnType on hqDataModel.
                    finalNewcopy.columnType = configModel.getColumnTypes();
                }
                if (view.getStockAdapter() instanceof StockAdapter && finalNewcopy != null) {
                    ((StockAdapter) view.getStockAdapter()).setHqModel(finalNewcopy);
                }

                // Queued on the list view so the scroll comparison runs after the adapter update
                // has been handled.
                view.getSlidingRecyclerView().post(() -> {
                    // 列表与表头的滑动距离不一致时，列表回到最左侧
                    if (view.getListHeaderBar() == null || view.getListHeaderBar().getSlidingView() == null) {
                        return;
                    }
                    if (view.getListHeaderBar().getSlidingView().getScrollX() != view.getSlidingRecyclerView().getScrolledX()) {
                        view.getSlidingRecyclerView().scrollToLeft();
                    }
                });
            }
        });
    }

    public void removeCurrentRequest() {
        RequestUtils.removeRequest(currentFrameId, currentPageId, instanceId);
        QueueManagement.getInstance().remove(instanceId);
    }

    @Override
    public void request() {

        // Without a page id or column ids there is nothing to request, so nothing is registered.
        if (currentPageId == -1 || ids == null) {
            return;
        }
        if (currentFrameId == -1) {
            IHXUiManager uiManager = UtilsKt.getUiManager();
            if (uiManager != null) {
                currentFrameId = uiManager.getCurrentPage().getId();
            }
        }

        instanceId = QueueManagement.getInstance().register(this);
        HqCoreUtils.sendRequest(currentFrameId, currentPageId, instanceId, requestText);
    }

    @Override
    public void sendRequest() {
        // Refreshes ids and the row-0 request text from config, but unlike reSetRequest it neither
        // resets requestStartRow nor cancels an earlier request.
        ids = getConfigModel().getStockIds();
        requestText = getRequestText(0, maxRowCount);

        request();
    }
}
