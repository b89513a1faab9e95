/*
 * Turns a table struct into a list of service operation entries, each holding service code,
 * service name, operation, operation type and an editable flag read from fixed column ids. The
 * table constructor calls parseItems, which uses the nested item's buildItems, and that makes one
 * entry per row via the row constructor and readCell. The list sits in a final field,
 * getOperateInfos returns it as-is, and equality and hashing of the outer object depend only on
 * it.
 */
package com.evtanix.component.wt.onlinevoting.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stuff data 对应 2102-服务代码
 * 2103-服务名称
 * 3813-业务代码
 * 2946-业务类型
 * 2947-是否需要填数
 */
public final class StockOperateTableData extends PwdManagerServiceTableInfo {

    /**
     * Null when the source table had no head or no head ids; otherwise one entry per row, in row
     * order.
     */
    public final List<PwdManagerServiceTableInfo.StockOperateInfo> dataList;

    public static class StockOperateInfoItem extends PwdManagerServiceTableInfo.StockOperateInfo {

        public final String serviceCode;
        public final String serviceName;
        public final String operation;
        public final String operationType;
        public final String dataEditable;

        /**
         * Looks up the column by id and returns this row's cell, or null if the column is absent
         * or the row is out of its range; e.g. row 2 of a 2-value column gives null.
         */
        public static String readCell(StuffTableStruct data, int row, int column) {
            String[] cmodity = data.getData(column);
            if (cmodity == null || cmodity.length <= row || row < 0) {
                return null;
            }
            return cmodity[row];
        }

        /**
         * Stores the five arguments in field declaration order, so the first argument becomes
         * serviceCode, which getOperateAmount returns.
         */
        public StockOperateInfoItem(String operateAmount, String operateStatus, String opertation, String opertationType, String dataEditable) {
            this.serviceCode = operateAmount;
            this.serviceName = operateStatus;
            this.operation = opertation;
            this.operationType = opertationType;
            this.dataEditable = dataEditable;
        }

        /**
         * Gives null, not an empty list, when the head or head ids are missing; a head with getRow
         * of 0 gives an empty list.
         */
        public final static List<PwdManagerServiceTableInfo.StockOperateInfo> buildItems(StuffTableStruct tableData) {
            List<PwdManagerServiceTableInfo.StockOperateInfo> itemList = new ArrayList<>();
            int row = tableData.getRow();
            String[] columns = tableData.getTableHead();
            if (tableData.getTableHeadId() == null || columns == null) {
                return null;
            }
            for (int i = 0; i < row; i++) {
                StockOperateInfoItem info = new StockOperateInfoItem(tableData, i);
                itemList.add(info);
            }
            return itemList;
        }

        /**
         * Each field reads its own column id for this row, so a missing column nulls only that
         * field; the editable flag is kept as the raw string.
         */
        public StockOperateInfoItem(StuffTableStruct data, int row) {
            this.serviceCode = normalizeServiceCode(readCell(data, row, 2102));
            this.serviceName = normalizeServiceName(readCell(data, row, 2103));
            this.operation = normalizeOperation(readCell(data, row, 3813));
            this.operationType = normalizeOperationType(readCell(data, row, 2946));
            this.dataEditable = normalizeDataEditable(readCell(data, row, 2947));
        }

        /**
         * The five normalize methods pass the value through unchanged, null included, and are
         * final, so subclasses cannot change the stored values.
         */
        public final String normalizeServiceCode(String serviceCode) {
            return serviceCode;
        }

        public final String normalizeServiceName(String serviceName) {
            return serviceName;
        }

        public final String normalizeOperation(String opertation) {
            return opertation;
        }

        public final String normalizeOperationType(String opertationType) {
            return opertationType;
        }

        public final String normalizeDataEditable(String dataEditable) {
            return dataEditable;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any StockOperateInfo can match; each field is checked against its own getter, for
            // instance serviceCode against getOperateAmount and dataEditable against getOperateId,
            // so all five getter values must agree.
            if (obj instanceof PwdManagerServiceTableInfo.StockOperateInfo) {
                PwdManagerServiceTableInfo.StockOperateInfo item = (PwdManagerServiceTableInfo.StockOperateInfo) obj;
                if (Objects.equals(serviceCode, item.getOperateAmount())
                        && Objects.equals(serviceName, item.getOperateStatus())
                        && Objects.equals(operation, item.getOperateCode())
                        && Objects.equals(operationType, item.getOperateName())
                        && Objects.equals(dataEditable, item.getOperateId())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(serviceCode, serviceName, operation, operationType, dataEditable);
        }

        @Override
        public String toString() {
            return "StockOperateInfo{" +
                    "serviceCode=" + serviceCode +
                    ", serviceName=" + serviceName +
                    ", opertation=" + operation +
                    ", opertationType=" + operationType +
                    ", dataEditable=" + dataEditable +
                    '}';
        }

        /**
         * Getter to field pairing: operate id returns dataEditable, operate code returns
         * operation, operate name returns operationType, operate amount returns serviceCode,
         * operate status returns serviceName.
         */
        @Override
        public String getOperateId() {
            return dataEditable;
        }

        @Override
        public String getOperateCode() {
            return operation;
        }

        @Override
        public String getOperateName() {
            return operationType;
        }

        @Override
        public String getOperateAmount() {
            return serviceCode;
        }

        @Override
        public String getOperateStatus() {
            return serviceName;
        }
    }

    /**
     * Keeps the caller's list reference as given.
     */
    public StockOperateTableData(List<PwdManagerServiceTableInfo.StockOperateInfo> list) {
        this.dataList = list;
    }

    public StockOperateTableData(StuffTableStruct tableData) {
        this.dataList = parseItems(tableData);
    }

    public final List<PwdManagerServiceTableInfo.StockOperateInfo> parseItems(StuffTableStruct tableData) {
        return StockOperateInfoItem.buildItems(tableData);
    }

    @Override
    public List<PwdManagerServiceTableInfo.StockOperateInfo> getOperateInfos() {
        return dataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with getOperateInfos of any PwdManagerServiceTableInfo, element by element; two
        // null lists count as equal.
        if (obj instanceof PwdManagerServiceTableInfo) {
            PwdManagerServiceTableInfo stockOperateInfo = (PwdManagerServiceTableInfo) obj;
            if (Objects.equals(dataList, stockOperateInfo.getOperateInfos())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dataList);
    }

    @Override
    public String toString() {
        return "PwdManagerServiceTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

}
