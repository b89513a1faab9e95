/*
 * Fetches fund lists over HTTP for one presenter, either in one go or page by page. loadData picks
 * the page number: a request with the same stock, sort field and sort order continues from
 * lastResponse, while a different one clears the cache and starts a new series at page 1. The
 * fetch and parse run on HexinThreadPool and handleResponse runs on GlobalHandler, where pages are
 * appended to fundBeanList only in order. requestParam, lastResponse, fundBeanList and seriesId
 * are shared across these steps.
 */
package com.evtanix.android.component.fenshitab.fund.request;

import android.text.TextUtils;
import android.util.Log;

import com.evtanix.android.component.fenshitab.fund.UrlUtilsKt;
import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.interfaces.IFundTabContract;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.util.HexinThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class OuterFundTabModel implements IFundTabContract.IFundTabModel {

    public static final String TAG = "OuterFundTabModel";

    public OuterFundRequestParam requestParam;


    public BaseOuterFundResponse lastResponse;

    public IFundTabContract.IFundTabPresenter presenter;

    public List<AbsFundTabFundBean> fundBeanList;

    public boolean isPaging = false;

    public int businessType;

    /**
     * Incremented whenever a new paged series starts; responses from an older series are dropped.
     */
    private int seriesId;

    public OuterFundTabModel(IFundTabContract.IFundTabPresenter presenter, int businessType) {
        this.presenter = presenter;
        this.businessType = businessType;
    }

    @Override
    public void loadData(AbsRequestParam absRequestParam) {
        if (!(absRequestParam instanceof OuterFundRequestParam)) {
            throw new IllegalArgumentException("SectorOuterFundModel requestData param must be OuterFundRequestParam");
        }
        OuterFundRequestParam requestParam = (OuterFundRequestParam) absRequestParam;

        String url = requestParam.getUrl();
        boolean needLoadMode = requestParam.getNeedPaging();
        if (needLoadMode) {
            isPaging = true;
            int pageNum = 1;
            // For a continuation the next page is lastResponse.pageNum + 1, and page 1 is
            // requested again if no response has been accepted yet. Once isLastPage holds, the
            // call returns without sending a request.
            if (isSameRequest(requestParam)) {
                if (isLastPage()) {
                    Log.i(TAG, "already last page,don't request!");
                    return;
                } else {
                    if (lastResponse != null) {
                        pageNum = lastResponse.pageNum + 1;
                    }
                }
            } else {
                // A new series drops the accumulated list and bumps seriesId, so replies still in
                // flight for the old series are discarded in parseContent.
                clearCache();
                seriesId++;
                this.requestParam = requestParam;
            }
            int finalPageNum = pageNum;
            url = UrlUtilsKt.appendParams(url, new HashMap<String, Integer>() {{
                put("page_num", finalPageNum);
            }});
        }
        Log.i(TAG,"request url={}");
        String finalUrl = url;
        // Captured now so the reply is checked against the series that was current when the
        // request was sent, not when it returns.
        int finalSeries = seriesId;
        // The network call runs on the thread pool. A NullPointerException (null body or missing
        // data) or any other exception posts a null list to the presenter.
        HexinThreadPool.getInstance().execute(() -> {
            try {
                String content = OkRequest.get(finalUrl).execute().body();
                Log.i(TAG,"response content ={}");
                // A null body throws here and falls into the NullPointerException branch, so the
                // presenter receives a null list.
                parseContent(Objects.requireNonNull(content), finalSeries);
            } catch (NullPointerException exp) {
                Log.e(TAG,"parseContent NullPointerException,e={}",exp);
                GlobalHandler.post(() -> presenter.onDataReceived((List)null));
            } catch (Exception e) {
                Log.e(TAG,"request Exception,e={}",e);
                GlobalHandler.post(() -> presenter.onDataReceived((List)null));
            }
        });

    }

    /**
     * Uses the seriesId current at call time, so the result is kept unless a new series starts
     * before the posted task runs.
     */
    public final void parseContent(String content) throws NullPointerException {
        parseContent(content, seriesId);
    }

    private void parseContent(String content, int series) throws NullPointerException {
        BaseOuterFundResponse response = OuterFundResponseFactory.INSTANCE.getResponseByType(businessType).parse(content);
        Log.i(TAG,"OuterFundResponse = {}");
        // A reply without a data block throws NullPointerException here, which the task in
        // loadData turns into a null list for the presenter.
        List<AbsFundTabFundBean> fundBeanList = Objects.requireNonNull(response).data.fundBeanList;
        if (fundBeanList != null){
            AbsFundTabFundBean.initFundBeanColorShowStyle(fundBeanList);
        }
        GlobalHandler.post(() -> {
            // A reply whose series has since been replaced is dropped without notifying the
            // presenter.
            if (series == seriesId) {
                handleResponse(response);
            }
        });
    }

    /**
     * 当前页面是否是最后一页
     *
     * @return true 最后一页
     */
    public final boolean isLastPage() {
        if (lastResponse == null) {
            return false;
        }
        // With pages 3 and pageNum 3 this is true; a response reporting 0 pages also counts as the
        // last page.
        return lastResponse.pages <= lastResponse.pageNum;
    }

    public final void handleResponse(BaseOuterFundResponse outerFundResponse) {
        assert outerFundResponse.data != null;
        // Null is sent only when nothing has been accumulated and this reply has no list either.
        if (fundBeanList == null && outerFundResponse.data.fundBeanList == null) {
            //首页数据为空
            presenter.onDataReceived((List<AbsFundTabFundBean>) null);
        } else {
            if (isPaging) {
                // Only the page directly after the last accepted one is appended. With
                // lastResponse.pageNum 2, a reply for page 3 is added, while a repeated page 2 or
                // a jump to page 4 is logged and ignored. With no lastResponse, only page 1 is
                // accepted.
                int lastRequestPageNum = lastResponse == null ? 0 : lastResponse.pageNum;
                if (outerFundResponse.pageNum - lastRequestPageNum == 1 && outerFundResponse.data.fundBeanList != null) {
                    appendFunds(outerFundResponse.data.fundBeanList);
                    lastResponse = outerFundResponse;
                    // A copy is handed out so later appends do not change the list the presenter
                    // already holds.
                    presenter.onDataReceived(new ArrayList<>(fundBeanList));
                } else {//当前页码错误或数据为空，不通知到view
                    Log.i(TAG, "handleOuterFundResponse,wrong response pageNum,don't notify to views,lastRequestPageNum={},currentPageNum={}");
                }
            } else {
                // Unpaged replies go straight through without touching fundBeanList or
                // lastResponse.
                presenter.onDataReceived(outerFundResponse.data.fundBeanList);
            }
        }
    }

    public final void appendFunds(List<? extends AbsFundTabFundBean> incrementFundsBeans) {
        if (fundBeanList == null) {
            // The first page is copied into a new ArrayList so later addAll calls do not modify
            // the response's own list.
            fundBeanList = new ArrayList<>(incrementFundsBeans);
        } else {
            fundBeanList.addAll(incrementFundsBeans);
        }
    }

    /**
     * 判断个股是否相同
     *
     * @param stockInfo1 个股信息1
     * @param stockInfo2 个股信息2
     * @return true 相同 false 不同
     */
    public static boolean isSameStock(EQBasicStockInfo stockInfo1, EQBasicStockInfo stockInfo2) {
        // Both must be non-null, so two null stock infos count as different and a request without
        // stock info never continues a paged series.
        return stockInfo1 != null && stockInfo2 != null && TextUtils.equals(stockInfo1.mStockCode, stockInfo2.mStockCode)
                && TextUtils.equals(stockInfo1.mMarket, stockInfo2.mMarket);
    }

    /**
     * 是否同一个请求（同一个个股、同一个排序字段、同一个排序类型）
     *
     * @param requestParam 当前请求参数
     * @return true 只是翻页
     */
    public final boolean isSameRequest(OuterFundRequestParam requestParam) {
        return this.requestParam != null && isSameStock(requestParam.stockInfo, this.requestParam.stockInfo)
                && requestParam.sortId == this.requestParam.sortId && requestParam.sortOrder == this.requestParam.sortOrder;
    }

    /**
     * 清除内存缓存
     */
    public final void clearCache() {
        lastResponse = null;
        fundBeanList = null;
    }

}
