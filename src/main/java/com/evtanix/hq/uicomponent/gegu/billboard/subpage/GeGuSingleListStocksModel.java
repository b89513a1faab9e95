/*
 * Fetches billboard stock lists over HTTP and hands each parsed DetailBillboardListEntity to the
 * listener on the UI thread. There are three kinds of request. A paged, sorted list (dataType=2)
 * goes through realSendRequest and arrives at onReceiveStockList. A full list (dataType=1) arrives
 * at onReceiveAllStockList. A POST by stock codes arrives at onReceiveWenCaiData. Each response is
 * unwrapped from its "data" field and parsed with Gson. Unsuccessful responses, null results and
 * parse errors end without any callback. After unBind, late responses are dropped because the
 * listener is null.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.B2BStatisticsHeaderKt;
import com.landevex.utils.HttpCoreUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GeGuSingleListStocksModel {

    private static final String TAG = "GeGuSingleListStocks";
    /**
     * Set in the constructor and cleared by unBind; it is read on the UI thread, so it may be null
     * by the time a response is delivered.
     */
    private IGeGuStocksListener mListener;

    public interface IGeGuStocksListener{
        void onReceiveStockList(DetailBillboardListEntity stocks, boolean needAdd, boolean needRequestWenCai);

        void onReceiveWenCaiData(DetailBillboardListEntity stocks);

        void onReceiveAllStockList(DetailBillboardListEntity stocks);
    }

    public GeGuSingleListStocksModel(IGeGuStocksListener iGeGuStocksListener) {
        mListener = iGeGuStocksListener;
    }

    /**
     * Shared by both requestStocks overloads; needAdd and needRequestWenCai are not used here,
     * only passed unchanged to onReceiveStockList.
     */
    private void realSendRequest(String url, boolean needAdd, boolean needRequestWenCai){
        HttpCoreUtil.INSTANCE.getStringWithHeaders(url,
                B2BStatisticsHeaderKt.buildHeaders("GeGuBillboard"),
                new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // A null or non-successful response is ignored, so the caller gets no
                        // callback and no error signal.
                        if (response != null && response.isSuccessful()) {
                            try {
                                JSONObject dataObject = new JSONObject(response.body());
                                // The payload sits under "data"; if Gson yields null from it, the
                                // method returns below without notifying anyone.
                                String data = dataObject.optString("data");
                                final DetailBillboardListEntity detailBillboardListEntity = GsonUtils.fromJsonToClass(data, DetailBillboardListEntity.class);
                                if (detailBillboardListEntity == null) {
                                    return;
                                }
                                // The null check runs inside the Runnable rather than before
                                // posting, because unBind can clear the listener between posting
                                // and execution.
                                GlobalHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null) {
                                            mListener.onReceiveStockList(detailBillboardListEntity, needAdd, needRequestWenCai);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // JSON or Gson failures are only printed; the listener is never
                                // told the request failed.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void requestAllStocks(int id, int sortId, int sort) {
        // Unlike the dataType=2 requests, this URL carries no pageSize; the sort column and
        // direction come from sortId and sort.
        String url = Utils.getContext().getString(R.string.hx_hangqing_hushen_gegu_billboard_header_and_stock_list) + "id="+id+"&dataType=1&startIndex=0&sortIndex="+sortId+"&sortType="+sort;
        HttpCoreUtil.INSTANCE.getStringWithHeaders(url,
                B2BStatisticsHeaderKt.buildHeaders("GeGuBillboard"),
                new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        if (response != null && response.isSuccessful()) {
                            try {
                                JSONObject dataObject = new JSONObject(response.body());
                                String data = dataObject.optString("data");
                                final DetailBillboardListEntity allStockList = GsonUtils.fromJsonToClass(data, DetailBillboardListEntity.class);
                                if (allStockList == null) {
                                    return;
                                }
                                GlobalHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null) {
                                            mListener.onReceiveAllStockList(allStockList);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Unsorted first page: startIndex 0 and pageSize 30, with needAdd false.
     */
    public void requestStocks(int id) {
        String url = Utils.getContext().getString(R.string.hx_hangqing_hushen_gegu_billboard_header_and_stock_list) + "id="+id+"&dataType=2&startIndex=0&pageSize=30";
        realSendRequest(url, false, false);
    }

    public void requestWenCaiDataByStockCodes(int id, String stockCodes) {
        // Sent as a form POST with id and stockCodes; stockCodes is passed through as given, with
        // no formatting applied here.
        String url = Utils.getContext().getString(R.string.hx_hangqing_hushen_gegu_billboard_header_and_stock_list_by_stock_code);
        Map<String, String> params = new HashMap<>();
        params.put("id",""+id);
        params.put("stockCodes", stockCodes);
        HttpCoreUtil.INSTANCE.postFormWithHeaders(url,
                params,
                B2BStatisticsHeaderKt.buildHeaders("GeGuBillboard"),
                new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        if (response != null && response.isSuccessful()) {
                            try {
                                JSONObject dataObject = new JSONObject(response.body());
                                String data = dataObject.optString("data");
                                final DetailBillboardListEntity geguDetailListEntity = GsonUtils.fromJsonToClass(data, DetailBillboardListEntity.class);
                                if (geguDetailListEntity == null) {
                                    return;
                                }
                                GlobalHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null) {
                                            mListener.onReceiveWenCaiData(geguDetailListEntity);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sorted first page, delegating with startRow 0 and rowCount 30, so needAdd is false.
     */
    public void requestStocks(int id, int sortId, int sort) {
        requestStocks(id, 0, sortId, sort, 30);
    }

    public void requestStocks(int id, int startRow, int sortId, int sort, int rowCount) {
        String url = Utils.getContext().getString(R.string.hx_hangqing_hushen_gegu_billboard_header_and_stock_list) + "id="+id+"&dataType=2&startIndex="+startRow+"&pageSize="+rowCount+"&sortIndex="+sortId+"&sortType="+sort;
        // needAdd is startRow != 0: startRow 0 gives false and startRow 30 gives true. Both paths
        // in this file pass needRequestWenCai as false.
        realSendRequest(url, startRow != 0, false);
    }

    /**
     * Only detaches the listener; requests already in flight still complete, but their results are
     * discarded.
     */
    public void unBind() {
        mListener = null;
    }
}
