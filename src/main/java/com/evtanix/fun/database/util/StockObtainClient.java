/*
 * Looks up a single stock's details and delivers them on the main thread. searchStockInfo runs a
 * BaseStockSearchTask over a SocketSource, and its progress updates become handler messages. Those
 * messages toggle the progress dialog and pass the first stock of a result to the callback.
 * queryStockInfo forwards a non-null stock to searchStockInfo, and release drops the callback,
 * dismisses the dialog and cancels the current task. The callback should be set before a query,
 * because the handler discards data messages while it is null.
 */
package com.evtanix.fun.database.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.IProgressDialog;
import com.evtanix.fun.database.repository.SourceObtainTask;
import com.evtanix.fun.database.repository.business.BaseStockSearchTask;
import com.evtanix.fun.database.source.SocketSource;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;

import java.util.List;

public class StockObtainClient {
    public final static String TAG = "StockObtainClient";
    public static final int MSG_DATA_RECEIVE_FIRST = 1;
    public static final int MSG_DATA_RECEIVE_SECOND = 2;
    public static final int MSG_DATA_RECEIVE_THIRD = 3;
    public static final int MSG_SHOW_DIALOG = 4;
    public static final int MSG_HIDE_DIALOG = 5;
    public SourceObtainTask<StockInfo, List<StockInfo>> searchTask;
    public IProgressDialog progressDialog;
    public StockInfoCallBack callBack;
    /**
     * Bound to the main looper, so the dialog and callback are touched only on the UI thread. The
     * three data codes are handled alike, and a message whose obj is not a StockInfo is dropped.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA_RECEIVE_FIRST:
                case MSG_DATA_RECEIVE_SECOND:
                case MSG_DATA_RECEIVE_THIRD:
                    Logger.c("HANDLER_DATA_REVEIVE", new Object[0]);
                    if (callBack == null) {
                        return;
                    }
                    StockInfo stockInfo = null;
                    if (msg.obj instanceof StockInfo) {
                        stockInfo = (StockInfo) msg.obj;
                    } else {
                        return;
                    }
                    callBack.onStockInfo(stockInfo);
                    break;
                case MSG_SHOW_DIALOG:
                    showWaitingDialog();
                    break;
                case MSG_HIDE_DIALOG:
                    cancelWaitingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    public StockObtainClient() {
        progressDialog = DatabaseManager.getInstance().getProgressDialog();
    }

    public final void cancelWaitingDialog() {
        Logger.c("cancelWaitingDialog", new Object[0]);
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    public final void showWaitingDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * After release, progressDialog stays null, so later show and hide messages do nothing.
     */
    public void release() {
        callBack = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (searchTask != null) {
            searchTask.cancel();
        }
    }

    public interface StockInfoCallBack {
        void onStockInfo(StockInfo stockInfo);
    }

    /**
     * 查询股票信息，结果通过回调返回
     */
    public void queryStockInfo(StockInfo srcStockInfo) {
        Logger.c("getStockCodeMarketId", new Object[0]);
        if (srcStockInfo != null) {
            searchStockInfo(srcStockInfo);
        } else if (callBack == null) {
            Logger.a("mStockInfoCallBack is null and srcStockInfo is null when execute getStockInfo() method", new Object[0]);
        } else {
            callBack.onStockInfo(srcStockInfo);
        }
    }

    /**
     * 查询股票的名称、代码、交易所信息
     *
     * @param srcStockInfo 源数据
     */
    public final void searchStockInfo(final StockInfo srcStockInfo) {
        Logger.c("handleStockInfoByHttpRequest()", new Object[0]);
        // Each call replaces searchTask, so release cancels only the latest search.
        searchTask = new BaseStockSearchTask() {
            @Override
            public boolean shouldFetch(List<StockInfo> data, StockInfo param) {
                // Unlike the base rule, only the first cached row is checked, and the fetch and
                // update switches are not consulted. Fetching is skipped when that row is present,
                // has a nonzero market and has not expired; an empty cache always fetches.
                if (data.size() == 0) return true;
                StockInfo info = data.get(0);
                return !(info != null && info.market != 0 && !agingLimiter.isExpired(info.lastTime));
            }

            @Override
            public void onProgressUpdate(Result<List<StockInfo>> result) {
                // Queuing hide before show means a loading update without data always leaves the
                // dialog shown, whatever its previous state.
                if (Result.isLoading(result) && result.data == null) {
                    handler.sendEmptyMessage(MSG_HIDE_DIALOG);
                    handler.sendEmptyMessage(MSG_SHOW_DIALOG);
                } else if (Result.isSuccess(result)) {
                    handler.sendEmptyMessage(MSG_HIDE_DIALOG);
                    // Only the first stock of a successful result is delivered; the hide message
                    // is queued first, so the dialog closes before the callback runs.
                    Message msg = handler.obtainMessage(MSG_DATA_RECEIVE_THIRD, result.data.get(0));
                    handler.sendMessage(msg);
                } else if (Result.isError(result) && result.data != null) {
                    // An error that still carries cached data delivers its first stock without
                    // hiding the dialog.
                    handler.obtainMessage(MSG_DATA_RECEIVE_THIRD, result.data.get(0)).sendToTarget();
                }
            }
        };
        searchTask.addSource(new SocketSource());
        searchTask.execute(srcStockInfo);
    }

    public void setCallBack(StockInfoCallBack callBack) {
        this.callBack = callBack;
    }
}
