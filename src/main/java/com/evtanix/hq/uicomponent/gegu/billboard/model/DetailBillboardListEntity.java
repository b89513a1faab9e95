/*
 * Holds one billboard list: column headers that pair a quote key (hqKey) with a data key (wcKey),
 * and rows stored as maps from wcKey to string. Stock code and name are read by finding the header
 * whose hqKey is "4" or "55" and looking up that header's wcKey in a row. getStocksList combines
 * these lookups for each row into GeGuStock objects. isAdded is transient, so Java serialization
 * skips it.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.model;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.evtanix.lib.utils.RegexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 具体的某个榜单，如：自选，筹码进场监控等。
 */

public class DetailBillboardListEntity {
    private List<GeGuHeader> columnsList;
    private List<Map<String, String>> datasList;
    private String desc;
    private int id;
    private String sortFieldName;
    private String title;
    private transient boolean isAdded;

    /**
     * Keeps every header except the code and name headers, in their original order.
     */
    public List<DetailBillboardListEntity.GeGuHeader> getFilterHeaders() {
        return Stream.of(getColumnsList())
                .filter(header -> !header.isStockCodeHqKey() && !header.isStockNameHqKey())
                .toList();
    }

    public DetailBillboardListEntity.GeGuHeader getGeGuHeaderBySortFieldName() {
        DetailBillboardListEntity.GeGuHeader header = null;
        try {
            // findFirst().get() throws when no header's wcKey equals sortFieldName, including when
            // there are no columns. The catch turns that case into a null return.
            header = Stream.of(getColumnsList())
                    .filter(colum -> TextUtils.equals(colum.getWcKey(), getSortFieldName()))
                    .findFirst()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }

    public String getStockCodeByIndex(int index) {
        String stockCode = getDataValueByKey(index, getStockCodeKey());
        // Drops everything from the first dot onward, so "123456.AB" gives "123456". The check
        // needs a dot after position 0, so "123456" and ".AB" come back unchanged.
        if (stockCode != null && stockCode.indexOf(".") > 0) {
            stockCode = stockCode.substring(0, stockCode.indexOf("."));
        }

        return stockCode;
    }

    public String getStockNameByIndex(int index) {
        return getDataValueByKey(index, getStockNameKey());
    }

    public List<GeGuStock> getStocksList() {
        List<GeGuStock> stocks = new ArrayList<>();
        StringBuilder columnOrder = new StringBuilder();
        // Joins every all-digit hqKey with a trailing "|". For example, hqKeys "4", "abc" and "10"
        // give "4|10|". Every stock built below gets this same string.
        Stream.of(getColumnsList()).forEach(geGuHeader -> {
            if (RegexUtils.isDigits(geGuHeader.getHqKey())) {
                columnOrder.append(geGuHeader.getHqKey()).append("|");
            }
        });
        // Needs datasList to be set. Rows map one to one onto stocks, in row order, and each stock
        // keeps its whole row map as mExtend.
        for (int i = 0; i < getDatasList().size(); i++) {
            GeGuStock stock = new GeGuStock();
            stock.setName(getStockNameByIndex(i));
            stock.setCode(getStockCodeByIndex(i));
            stock.setWcStockCode(getWcStockCodeByIndex(i));
            stock.setmExtend(getDatasList().get(i));
            stock.setColumnOrder(columnOrder.toString());
            stocks.add(stock);
        }
        return stocks;
    }

    public List<String> getWcKeyList() {
        // Gives one wcKey per header in column order, including the code and name headers.
        return Stream.of(getColumnsList()).map(GeGuHeader::getWcKey).toList();
    }

    /**
     * 直接返回问财独有股票编码（带有后缀）
     *
     * @param index 是该item在list中的序号
     */
    public String getWcStockCodeByIndex(int index) {
        return getDataValueByKey(index, getStockCodeKey());
    }

    /**
     * 获取股票代码wckey
     *
     * @return 股票代码wckey
     */
    private String getStockCodeKey() {
        // When several headers match, the first one wins. With no match the method returns "", and
        // row lookups then use "" as the key.
        List<String> keys = Stream.of(getColumnsList()).filter(GeGuHeader::isStockCodeHqKey).map(GeGuHeader::getWcKey).toList();
        return keys.size() > 0 ? keys.get(0) : "";
    }

    /**
     * 获取股票名称wckey
     *
     * @return 股票名称wckey
     */
    private String getStockNameKey() {
        List<String> keys = Stream.of(getColumnsList()).filter(GeGuHeader::isStockNameHqKey).map(GeGuHeader::getWcKey).toList();
        return keys.size() > 0 ? keys.get(0) : "";
    }

    public List<DetailBillboardListEntity.GeGuHeader> getColumnsList() {
        // Created lazily, so callers never get null. Even after setColumnsList(null), the next
        // read puts an empty list in place.
        if (columnsList == null) {
            columnsList = new ArrayList<>();
        }
        return columnsList;
    }

    /**
     * 根据股票的index，和所要提取的数据的key，返回对应的value
     *
     * @param index 股票code的index
     * @param key   股票的value的key
     * @return key的value
     */
    public String getDataValueByKey(int index, String key) {
        // An index past the last row gives "". A key missing from the row gives whatever that
        // map's get returns. A negative index is not guarded.
        return index < getDatasList().size() ? getDatasList().get(index).get(key) : "";
    }

    public List<Map<String, String>> getDatasList() {
        return datasList;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getSortFieldName() {
        return sortFieldName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isPopularStocks() {
        return false;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setColumnsList(List<DetailBillboardListEntity.GeGuHeader> columnsList) {
        this.columnsList = columnsList;
    }

    public void setDatasList(List<Map<String, String>> date) {
        this.datasList = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSortFieldName(String sortFieldName) {
        this.sortFieldName = sortFieldName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Maps one table column between a quote key and a data key. isHangQing and isWenCai are exact
     * opposites, so every header counts as exactly one of the two.
     */
    public static class GeGuHeader {
        private String hqKey;
        private String wcKey;

        public boolean isHangQing() {
            return RegexUtils.isInteger(getHqKey());
        }

        public boolean isStockCodeHqKey() {
            return TextUtils.equals(getHqKey(), "4");
        }

        public boolean isStockNameHqKey() {
            return TextUtils.equals(getHqKey(), "55");
        }

        public boolean isWenCai() {
            return !isHangQing();
        }

        public String getHqKey() {
            return hqKey;
        }

        public String getWcKey() {
            return wcKey;
        }

        public boolean isPopular() {
            return false;
        }

        public void setHqKey(String hqKey) {
            this.hqKey = hqKey;
        }

        public void setWcKey(String wcKey) {
            this.wcKey = wcKey;
        }
    }
}
