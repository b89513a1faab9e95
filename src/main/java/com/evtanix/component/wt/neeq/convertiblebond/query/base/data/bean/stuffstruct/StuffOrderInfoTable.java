/*
 * Converts a StuffTableStruct holding an order table into immutable OrderInfoTable values. The
 * outer constructor reads two integer extension values, builds one header object from the struct's
 * header labels and builds one row object per data row. The header and the rows look up each of
 * eleven columns by numeric column id and pass each value through an identity parse method. Any
 * column that is absent becomes null. Getters expose the fields under the OrderInfoTable names in
 * a fixed pairing, and every equals method compares against the other object through those same
 * getters, so changing a pairing means changing the getters and equals together.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 底层数结果构转换类转换类
 **/
public final class StuffOrderInfoTable extends OrderInfoTable {
    /**
     * Set by readTotalSize from extension slot 34056. It is 0 when that slot is absent or of
     * another type, and getCurrentPage returns it.
     */
    public final int totalSize;
    /**
     * Set by readPos from extension slot 34055, with the same fallback to 0. getTotalCount returns
     * it.
     */
    public final int pos;
    public final OrderInfoTable.OrderInfoListHead tableHead;
    /**
     * Holds whichever list was passed in, or the ArrayList from buildDataList. getDataList returns
     * this same reference.
     */
    public final List<OrderInfoTable.OrderInfoListData> dataList;

    /**
     * Arguments are stored unchecked. tableHead and dataList must be non-null for equals to work,
     * because equals calls methods on both.
     */
    public StuffOrderInfoTable(int totalSize, int pos, OrderInfoListHead tableHead, List<OrderInfoListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    /**
     * Each read method depends only on the struct and on no field, so the four assignments do not
     * depend on one another's order.
     */
    public StuffOrderInfoTable(StuffTableStruct stuffTableStruct){
        this.totalSize = readTotalSize(stuffTableStruct);
        this.pos = readPos(stuffTableStruct);
        this.tableHead = readTableHead(stuffTableStruct);
        this.dataList = readDataList(stuffTableStruct);
    }

    public final OrderInfoListHead readTableHead(StuffTableStruct struct){
        return new StuffOrderInfoListHead(struct);
    }

    public final List<OrderInfoListData> readDataList(StuffTableStruct dataList){
        return StuffOrderInfoListData.buildDataList(dataList);
    }


    @Override
    public List<OrderInfoListData> getDataList() {
        return dataList;
    }

    @Override
    public int getTotalCount() {
        return pos;
    }

    @Override
    public OrderInfoListHead getHead() {
        return tableHead;
    }

    public final int readPos(StuffTableStruct stuffTableStruct){
        // Only the bits in 0x7000 are kept. For example, a type of 0x2003 masks to 0x2000, which
        // is 8192, so the extension is read, while 0x3000 leaves pos at 0.
        int dataType = stuffTableStruct.getDataType(34055) & 0x7000;
        int pos = 0;
        if (dataType == 8192){
            // The cast throws ClassCastException if the slot passes the type test but holds a
            // non-Integer value.
            Integer extData = (Integer) stuffTableStruct.getExtData(34055);
            if (extData != null) {
                pos = extData.intValue();
            }
        }
        return pos;
    }

    public final int readTotalSize(StuffTableStruct stuffTableStruct) {
        int totalSize=0;
        // Uses the same masked type test as readPos, applied to slot 34056. The null check below
        // guards the unboxing in the assignment.
        int dataType = stuffTableStruct.getDataType(34056) & 0x7000;
        if (dataType == 8192){
            Integer extTotalSize = (Integer) stuffTableStruct.getExtData(34056);
            if (extTotalSize !=null) {
                totalSize = extTotalSize;
            }
        }
        return  totalSize;
    }

    @Override
    public int getCurrentPage() {
        return totalSize;
    }

    /**
     * Null-safe string comparison used by both nested classes' equals. Two nulls are equal, and
     * null against a non-null value is not.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof OrderInfoTable)) {
            return false;
        } else {
            OrderInfoTable orderInfoTable = (OrderInfoTable)obj;
            if (this.totalSize != orderInfoTable.getCurrentPage() ) {
                return false;
            } else if (this.pos != orderInfoTable.getTotalCount() ) {
                return false;
            } else if (!this.tableHead.equals(orderInfoTable.getHead())) {
                return false;
            } else {
                // List.equals compares elements pairwise in order, so the rows must agree in count
                // and in sequence, each through its own equals.
                return this.dataList.equals(orderInfoTable.getDataList());
            }
        }
    }

    @Override
    public String toString() {
        // The output shows raw field names under the label OrderInfoTable, not the getter names.
        return "OrderInfoTable{totalSize=" + totalSize + ", pos=" + pos + ", tableHead=" + tableHead + ", dataList=" + dataList + "}";
    }

    /**
     * 底层数结果构转换类转换类
     **/
    public static class StuffOrderInfoListHead extends OrderInfoTable.OrderInfoListHead{
        /**
         * Each field holds the header label text of one column. It is null when that column id is
         * missing, or when the struct's header arrays are absent or of different lengths.
         */
        public final String symbol;
        public final String symbolName;
        public final String insertDate;
        public final String insertTime;
        public final String price;
        public final String avgPrice;
        public final String quantity;
        public final String quantityTraded;
        public final String actionName;
        public final String statusName;
        public final String orderNo;

        public StuffOrderInfoListHead(
                String symbol,
                String symbolName,
                String insertDate,
                String insertTime,
                String price,
                String avgPrice,
                String quantity,
                String quantityTraded,
                String actionName,
                String statusName,
                String orderNo
        ) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.insertDate = insertDate;
            this.insertTime = insertTime;
            this.price = price;
            this.avgPrice = avgPrice;
            this.quantity = quantity;
            this.quantityTraded = quantityTraded;
            this.actionName = actionName;
            this.statusName = statusName;
            this.orderNo = orderNo;
        }

        /**
         * Each field is looked up by column id through findTableHeadValue. The matching parse
         * method returns its argument unchanged, so every field is exactly the looked-up label or
         * null.
         */
        public StuffOrderInfoListHead(StuffTableStruct tableStruct){
            this.symbol = parseSymbol(findTableHeadValue(tableStruct,0x836));
            this.symbolName = parseSymbolName(findTableHeadValue(tableStruct,0x837));
            this.insertDate = parseInsertDate(findTableHeadValue(tableStruct,0x85B));
            this.insertTime = parseInsertTime(findTableHeadValue(tableStruct,0x85C));
            this.price= parsePrice(findTableHeadValue(tableStruct,0x84F));
            this.avgPrice= parseAvgPrice(findTableHeadValue(tableStruct,0x851));
            this.quantity= parseQuantity(findTableHeadValue(tableStruct,0x84E));
            this.quantityTraded= parseQuantityTraded(findTableHeadValue(tableStruct,0x850));
            this.actionName= parseActionName(findTableHeadValue(tableStruct,0x83D));
            this.statusName= parseStatusName(findTableHeadValue(tableStruct,0x839));
            this.orderNo= parseOrderNo(findTableHeadValue(tableStruct,0x857));
        }

        /**
         * The getters hand out the fields in a fixed pairing, for example symbol through getHolder
         * and symbolName through getAppointmentNumber. equals relies on that pairing.
         */
        @Override
        public String getHolder() {
            return symbol;
        }

        /**
         * The constructor calls this and the other parse methods while building the object, so any
         * conversion added to one applies to that field from construction onward.
         */
        public final String parseSymbol(String holder){
            return holder;
        }

        @Override
        public String getAppointmentNumber() {
            return symbolName;
        }

        public final String parseSymbolName(String appointmentNumber){
            return appointmentNumber;
        }

        @Override
        public String getOrderStatus() {
            return insertDate;
        }

        public final String parseInsertDate(String orderStatus){
            return orderStatus;
        }

        @Override
        public String getOrderType() {
            return insertTime;
        }

        public final String parseInsertTime(String orderType){
            return orderType;
        }

        @Override
        public String getOrderQuantity() {
            return price;
        }

        public final String parsePrice(String orderQuantity){
            return orderQuantity;
        }

        @Override
        public String getOrderTime() {
            return avgPrice;
        }

        public final String parseAvgPrice(String orderTime){
            return orderTime;
        }

        @Override
        public String getStockName() {
            return quantity;
        }

        public final String parseQuantity(String stockName){
            return stockName;
        }

        @Override
        public String getStockCode() {
            return quantityTraded;
        }

        public final String parseQuantityTraded(String stockCode){
            return stockCode;
        }

        @Override
        public String getOrderId() {
            return actionName;
        }

        public final String parseActionName(String orderId){
            return orderId;
        }

        @Override
        public String getSeat() {
            return statusName;
        }

        public final String parseStatusName(String seat){
            return seat;
        }

        @Override
        public String getOrderPrice() {
            return orderNo;
        }

        public final String parseOrderNo(String orderPrice){
            return orderPrice;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof OrderInfoListHead)) {
                return false;
            } else {
                OrderInfoListHead orderInfoListHead = (OrderInfoListHead)obj;
                // Each field is compared with the other head's getter of the same pairing as this
                // class's getters. A null field here matches only a null value there.
                if (!same(this.symbol, orderInfoListHead.getHolder())) {
                    return false;
                } else if (!same(this.symbolName, orderInfoListHead.getAppointmentNumber())) {
                    return false;
                } else if (!same(this.insertDate, orderInfoListHead.getOrderStatus())) {
                    return false;
                } else if (!same(this.insertTime, orderInfoListHead.getOrderType())) {
                    return false;
                } else if (!same(this.price, orderInfoListHead.getOrderQuantity())) {
                    return false;
                } else if (!same(this.avgPrice, orderInfoListHead.getOrderTime())) {
                    return false;
                } else if (!same(this.quantity, orderInfoListHead.getStockName())) {
                    return false;
                } else if (!same(this.quantityTraded, orderInfoListHead.getStockCode())) {
                    return false;
                } else if (!same(this.actionName, orderInfoListHead.getOrderId())) {
                    return false;
                } else if (!same(this.statusName, orderInfoListHead.getSeat())) {
                    return false;
                } else {
                    return same(this.orderNo, orderInfoListHead.getOrderPrice());
                }
            }
        }

        @Override
        public String toString() {
            return "OrderInfoListHead{symbol="
                    + this.symbol + ", symbolName="
                    + this.symbolName + ", insertDate="
                    + this.insertDate + ", insertTime="
                    + this.insertTime + ", price="
                    + this.price + ", avgPrice="
                    + this.avgPrice + ", quantity="
                    + this.quantity + ", quantityTraded="
                    + this.quantityTraded + ", actionName="
                    + this.actionName + ", statusName="
                    + this.statusName + ", orderNo="
                    + this.orderNo + "}";
        }

        /**
         * @return 若找到对应信息，返回对应的值，找不到未值，返回null
         * */
        public static String findTableHeadValue(StuffTableStruct stuffTableStruct, int tableColId){
            // Column ids and labels are parallel arrays: the label for tableHeadId[i] is
            // tableHead[i].
            int[] tableHeadId = stuffTableStruct.getTableHeadId();
            String[] tableHead = null;
            if (tableHeadId ==null){
                return null;
            }
            tableHead= stuffTableStruct.getTableHead();
            if (tableHead == null){
                return null;
            }
            // Returning null on a length mismatch keeps the index found below from going past the
            // end of tableHead.
            if (tableHeadId.length!=tableHead.length){
                return null;
            }
            int findIndex = -1;
            // Linear search in which the first matching id wins if an id repeats. Example: ids
            // {0x836, 0x837} with labels {"A", "B"} and colId 0x837 give index 1, so "B" is
            // returned.
            for (int i=0;i<tableHeadId.length;i++){
                if (tableHeadId[i]==tableColId){
                    findIndex = i;
                    break;
                }
            }
            if (findIndex == -1){
                return null;
            }
            return tableHead[findIndex];

        }

    }

    /**
     * 底层数结果构转换类转换类
     **/
    public static class StuffOrderInfoListData extends OrderInfoTable.OrderInfoListData{
        /**
         * The same eleven columns as the header, but each value comes from one row of the column
         * data. A field is null when its column is missing or too short for the row.
         */
        public final String symbol;
        public final String symbolName;
        public final String insertDate;
        public final String insertTime;
        public final String price;
        public final String avgPrice;
        public final String quantity;
        public final String quantityTraded;
        public final String actionName;
        public final String statusName;
        public final String orderNo;

        public StuffOrderInfoListData(
                String symbol,
                String symbolName,
                String insertDate,
                String insertTime,
                String price,
                String avgPrice,
                String quantity,
                String quantityTraded,
                String actionName,
                String statusName,
                String orderNo
        ) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.insertDate = insertDate;
            this.insertTime = insertTime;
            this.price = price;
            this.avgPrice = avgPrice;
            this.quantity = quantity;
            this.quantityTraded = quantityTraded;
            this.actionName = actionName;
            this.statusName = statusName;
            this.orderNo = orderNo;
        }

        /**
         * index is the zero-based row number. Each column is read separately, so a short or
         * missing column nulls only its own field.
         */
        public StuffOrderInfoListData(StuffTableStruct stuffTableStruct,int index){
            this.symbol = parseSymbol(getDataValue(stuffTableStruct,index,0x836));
            this.symbolName = parseSymbolName(getDataValue(stuffTableStruct,index,0x837));
            this.insertDate = parseInsertDate(getDataValue(stuffTableStruct,index,0x85B));
            this.insertTime = parseInsertTime(getDataValue(stuffTableStruct,index,0x85C));
            this.price= parsePrice(getDataValue(stuffTableStruct,index,0x84F));
            this.avgPrice= parseAvgPrice(getDataValue(stuffTableStruct,index,0x851));
            this.quantity= parseQuantity(getDataValue(stuffTableStruct,index,0x84E));
            this.quantityTraded= parseQuantityTraded(getDataValue(stuffTableStruct,index,0x850));
            this.actionName= parseActionName(getDataValue(stuffTableStruct,index,0x83D));
            this.statusName= parseStatusName(getDataValue(stuffTableStruct,index,0x839));
            this.orderNo= parseOrderNo(getDataValue(stuffTableStruct,index,0x857));
        }

        /**
         * The getters use the same field-to-getter pairing as StuffOrderInfoListHead, and this
         * class's equals compares through it.
         */
        @Override
        public String getHolder() {
            return symbol;
        }

        public final String parseSymbol(String holder){
            return holder;
        }

        @Override
        public String getAppointmentNumber() {
            return symbolName;
        }

        public final String parseSymbolName(String appointmentNumber){
            return appointmentNumber;
        }

        @Override
        public String getOrderStatus() {
            return insertDate;
        }

        public final String parseInsertDate(String orderStatus){
            return orderStatus;
        }

        @Override
        public String getOrderType() {
            return insertTime;
        }

        public final String parseInsertTime(String orderType){
            return orderType;
        }

        @Override
        public String getOrderQuantity() {
            return price;
        }

        public final String parsePrice(String orderQuantity){
            return orderQuantity;
        }

        @Override
        public String getOrderTime() {
            return avgPrice;
        }

        public final String parseAvgPrice(String orderTime){
            return orderTime;
        }

        @Override
        public String getStockName() {
            return quantity;
        }

        public final String parseQuantity(String stockName){
            return stockName;
        }

        @Override
        public String getStockCode() {
            return quantityTraded;
        }

        public final String parseQuantityTraded(String stockCode){
            return stockCode;
        }

        @Override
        public String getOrderId() {

            return actionName;
        }

        public final String parseActionName(String orderId){
            return orderId;
        }

        @Override
        public String getSeat() {
            return statusName;
        }

        public final String parseStatusName(String seat){
            return seat;
        }

        @Override
        public String getOrderPrice() {
            return orderNo;
        }

        public final String parseOrderNo(String orderPrice){
            return orderPrice;
        }

        public static String getDataValue(StuffTableStruct struct,int index,int colId){
            // getData returns the whole column for colId, one entry per row.
            String[] data = struct.getData(colId);
            if (data==null){
                return null;
            }
            // Example: a column holding 3 values with index 3 gives null, while index 2 gives the
            // third value. A negative index passes this test and is caught by the next one, so the
            // array is never indexed out of range.
            if (data.length<=index){
                return null;
            }
            if (index<0){
                return null;
            }
            return data[index];
        }

        public static final List<OrderInfoTable.OrderInfoListData> buildDataList(StuffTableStruct stuffTableStruct){
            List<OrderInfoTable.OrderInfoListData> dataList = new ArrayList<>();
            // getRow alone sets the number of entries, so 0 or a negative count gives an empty
            // list. Columns are not checked against it: rows past a column's end simply get null
            // in that field.
            int row = stuffTableStruct.getRow();
            for(int i=0;i<row;i++){
                dataList.add(new StuffOrderInfoListData(stuffTableStruct,i));
            }
            return dataList;
        }

        /**
         * Like the header's equals, this accepts any OrderInfoListData and compares eleven values
         * in a fixed order, stopping at the first mismatch.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof OrderInfoListData)) {
                // Accepts any OrderInfoListData and compares through its getters. A null field on
                // this side matches only a null value on the other side.
                return false;
            } else {
                OrderInfoListData orderInfoListData = (OrderInfoListData)obj;
                if (!same(this.symbol, orderInfoListData.getHolder())) {
                    return false;
                } else if (!same(this.symbolName, orderInfoListData.getAppointmentNumber())) {
                    return false;
                } else if (!same(this.insertDate, orderInfoListData.getOrderStatus())) {
                    return false;
                } else if (!same(this.insertTime, orderInfoListData.getOrderType())) {
                    return false;
                } else if (!same(this.price, orderInfoListData.getOrderQuantity())) {
                    return false;
                } else if (!same(this.avgPrice, orderInfoListData.getOrderTime())) {
                    return false;
                } else if (!same(this.quantity, orderInfoListData.getStockName())) {
                    return false;
                } else if (!same(this.quantityTraded, orderInfoListData.getStockCode())) {
                    return false;
                } else if (!same(this.actionName, orderInfoListData.getOrderId())) {
                    return false;
                } else if (!same(this.statusName, orderInfoListData.getSeat())) {
                    return false;
                } else {
                    return same(this.orderNo, orderInfoListData.getOrderPrice());
                }
            }
        }

        @Override
        public String toString() {
            return "OrderInfoListData{symbol="
                    + this.symbol + ", symbolName="
                    + this.symbolName + ", insertDate="
                    + this.insertDate + ", insertTime="
                    + this.insertTime + ", price="
                    + this.price + ", avgPrice="
                    + this.avgPrice + ", quantity="
                    + this.quantity + ", quantityTraded="
                    + this.quantityTraded + ", actionName="
                    + this.actionName + ", statusName="
                    + this.statusName + ", orderNo="
                    + this.orderNo + "}";
        }

    }

}
