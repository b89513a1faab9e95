/*
 * Carries chart request settings: a fetch mode from the nested enum, stock code, market and type,
 * an adjustment type, two grid counts, paging strings and the date and time of the last request.
 * Only the service-type accessors are overridden, and they use a field of its own that defaults to
 * -1 instead of the base's -999. Its stockCode and stockMarket are separate from the inherited
 * stkCode and stkMarket, so setting one pair leaves the other as it was.
 */
package com.jalvirex.aqf.bean.parameter;

public class StockDetailChartServiceParam extends BasicServiceParameter {

    public static final int PAGE_COUNT_H = 300; //横屏页面显示的K线个数
    public static final int PAGE_COUNT_V = 100; //竖屏页面显示的K线个数

    public enum GET_DATA_TYPE {
        REFRASH, // 下拉刷新数据
        MORE,    //加载更多数据
        REFRASH_MERGE //切换横竖屏合并刷新
    }

    /**
     * Shadows the base field; getServiceType returns -1 here until set, while the base copy stays
     * at -999.
     */
    private int serviceType = -1;
    /**
     * -999 until setStockType is called.
     */
    private int stockType = -999;
    private int longitudeNums = 2;
    private int latitudeNums = 2;
    private int fqtype = -1;        //复权类型
    private String stockCode = "";
    private String stockMarket = "";
    /**
     * lastCount, count, date and id stay null until set, unlike stockCode and stockMarket, which
     * start empty.
     */
    private String lastCount;
    private String count;
    private String date;
    private String id;
    /**
     * Public field with no accessor, read and assigned directly; it starts as REFRASH.
     */
    public GET_DATA_TYPE getDataType = GET_DATA_TYPE.REFRASH;
    /**
     * Not tied to getDataType: choosing MORE there does not change this flag, so each has to be
     * set on its own.
     */
    private boolean loadMore = false;

    /**
     * Both start as empty strings until a caller records the previous request's date and time.
     */
    private String szLastRequestDate = "";
    private String szLastRequestTime = "";

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getFqtype() {
        return fqtype;
    }

    public String getId() {
        return id;
    }

    public String getLastCount() {
        return lastCount;
    }

    public int getLatitudeNums() {
        return latitudeNums;
    }

    public int getLongitudeNums() {
        return longitudeNums;
    }

    @Override
    public int getServiceType() {
        return serviceType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public int getStockType() {
        return stockType;
    }

    public String getSzLastRequestDate() {
        return szLastRequestDate;
    }

    public String getSzLastRequestTime() {
        return szLastRequestTime;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFqtype(int fqtype) {
        this.fqtype = fqtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastCount(String lastCount) {
        this.lastCount = lastCount;
    }

    public void setLatitudeNums(int latitudeNums) {
        this.latitudeNums = latitudeNums;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setLongitudeNums(int longitudeNums) {
        this.longitudeNums = longitudeNums;
    }

    @Override
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setSzLastRequestDate(String szLastRequestDate) {
        this.szLastRequestDate = szLastRequestDate;
    }

    public void setSzLastRequestTime(String szLastRequestTime) {
        this.szLastRequestTime = szLastRequestTime;
    }
}
