package com.jalvirex.aqf.bean.parameter;

/**
 * Paging and stock selection for the deal-detail (tick) services: which list (serviceType), the
 * stock, the page and rows per page, and the load mode (0 = let the service decide, 1 = load
 * the first page again).
 */
public class HandicapDetailsParam extends BasicServiceParameter {

    private int serviceType = -999;
    private int curPage = 1;
    private int pageNum = 20;
    private String stockCode = "";
    private String market = "";
    private String id = "";
    private int mLoadMode = 0;

    @Override
    public int getServiceType() {
        return serviceType;
    }

    @Override
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public int getCurPage() {
        return curPage;
    }

    @Override
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getmLoadMode() {
        return mLoadMode;
    }

    public void setmLoadMode(int mLoadMode) {
        this.mLoadMode = mLoadMode;
    }
}
