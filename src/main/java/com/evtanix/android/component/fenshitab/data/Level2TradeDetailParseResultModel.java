package com.evtanix.android.component.fenshitab.data;

import java.util.List;

/**
 * Description:Level2委托成交明细 解析后的对象
 */
public class Level2TradeDetailParseResultModel {

    /** 成交明细当前的页数，默认为-1 */
    private int currentPage = -1;
    /** 当前显示的表格List Model */
    private List<Level2TradeDetailDataModel> dataModels;

    /** 成交明细 市场代码 */
    private String marketCode;
    /** 成交明细 查询的股票代码 */
    private String stockCode;
    /** 成交明细 总的数据条数，默认为-1 */
    private int totalCount = -1;

    /**
     * currentPage and totalCount start at -1 to mark them as not yet set, and dataModels stays
     * null until setDataModels is called.
     */
    public Level2TradeDetailParseResultModel() {
        super();
    }

    /**
     * 获取当前的页数
     * 
     * @return currentPage
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 获取当前表格的数据集合
     * 
     * @return 当前表格的数据集合
     */
    public List<Level2TradeDetailDataModel> getDataModels() {
        return dataModels;
    }

    /**
     * 获取 市场代码
     * 
     * @return the marketCode
     */
    public String getMarketCode() {
        return marketCode;
    }

    /**
     * 获取 股票代码
     * 
     * @return the stockCode
     */
    public String getStockCode() {
        return stockCode;
    }

    /**
     * 获取 总的数据条数
     * 
     * @return the totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * set 当前的页数
     * 
     * @param currentPage 要赋值给CurrentPage
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * set 当前表格的数据集合
     * 
     * @param dataModels 要赋值给当前表格的数据集合
     */
    public void setDataModels(List<Level2TradeDetailDataModel> dataModels) {
        // The list is stored by reference, so getDataModels returns the same instance and later
        // changes by the caller show through.
        this.dataModels = dataModels;
    }

    /**
     * set 市场代码
     * 
     * @param marketCode 要赋值为 市场代码
     */
    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    /**
     * set 股票代码
     * 
     * @param stockCode 要赋值为 股票代码
     */
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * set 设置总条数
     * 
     * @param totalCount 要赋值为 总条数
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
