/*
 * Plain holder that Gson fills by field name; there are no setters, and any key missing from the
 * JSON leaves its field at 0 or null.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import com.evtanix.hq.uicomponent.bankuai.SectorExtModel;

import java.util.List;

/**
 * 商品联动接口的返回：状态码、总数、起始行和商品明细列表（由 Gson 按字段名解析）
 */
public class GoodsModel {

    private int statusCode;
    private int total;
    private int startRow;
    private GoodData goodData;

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotal() {
        return total;
    }

    public int getStartRow() {
        return startRow;
    }

    /**
     * Returns null when the reply has no goodData, so callers check it before reading the list.
     */
    public GoodData getGoodData() {
        return goodData;
    }

    public static class GoodData {

        private List<SectorExtModel> commodityDetailList;

        public List<SectorExtModel> getCommodityDetailList() {
            return commodityDetailList;
        }
    }
}
