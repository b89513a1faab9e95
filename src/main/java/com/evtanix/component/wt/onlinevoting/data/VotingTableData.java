/*
 * Turns a table struct into a list of voting proposal rows, each with eight strings such as
 * shareholder code, proposal number and name, voting type and vote count, read from fixed column
 * ids. The table constructor calls parseItems, which uses the nested item's buildItems, and that
 * creates each row through the row constructor and readCell. The interface getters map onto the
 * fields under different names, and equals compares each field with the getter that returns it.
 * The outer object stores the list in a final field and bases its equality and hash on that list
 * alone.
 */
package com.evtanix.component.wt.onlinevoting.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stuff data 对应 3001-股东代码 2243-议案序号
 * 2244-议案名称
 * 2245-投票类型
 * 2246-投票类型名称
 * 3016-投票数
 * 2167-允许代码
 * 2251-议案关系
 */
public final class VotingTableData extends VotingTableInfo {

    /**
     * Null when the source table had no head or no head ids; otherwise one item per row, in row
     * order.
     */
    public final List<VotingTableInfo.VotingInfo> dataList;

    public static class VotingInfoItem extends VotingTableInfo.VotingInfo {

        public final String shareholderCode;
        public final String proposalNumber;
        public final String proposalName;
        public final String votingType;
        public final String votingTypeName;
        public final String votingNumber;
        public final String allowCode;
        public final String proposalRelationship;

        /**
         * Fetches the column by id and returns this row's cell, or null when the column is missing
         * or the row lies outside it; e.g. row 4 of a 4-value column gives null.
         */
        public static String readCell(StuffTableStruct data, int row, int column) {
            String[] cmodity = data.getData(column);
            if (cmodity == null || cmodity.length <= row || row < 0) {
                return null;
            }
            return cmodity[row];
        }

        /**
         * Arguments are stored in field declaration order, whatever the parameter names: the
         * first, votingName, becomes shareholderCode, which getVotingTime returns, and the
         * seventh, votingNote, becomes allowCode, which getVotingName returns.
         */
        public VotingInfoItem(String votingName, String votingCode, String votingStatus, String votingType, String votingCount, String votingRatio, String votingNote, String votingTime) {
            this.shareholderCode = votingName;
            this.proposalNumber = votingCode;
            this.proposalName = votingStatus;
            this.votingType = votingType;
            this.votingTypeName = votingCount;
            this.votingNumber = votingRatio;
            this.allowCode = votingNote;
            this.proposalRelationship = votingTime;
        }

        /**
         * Returns null instead of an empty list when the head or head ids are missing; a head with
         * getRow of 0 returns an empty list.
         */
        public final static List<VotingTableInfo.VotingInfo> buildItems(StuffTableStruct tableData) {
            List<VotingTableInfo.VotingInfo> itemList = new ArrayList<>();
            int row = tableData.getRow();
            String[] columns = tableData.getTableHead();
            if (tableData.getTableHeadId() == null || columns == null) {
                return null;
            }
            for (int i = 0; i < row; i++) {
                VotingInfoItem info = new VotingInfoItem(tableData, i);
                itemList.add(info);
            }
            return itemList;
        }

        /**
         * Each of the eight fields reads its own column id, so a missing column nulls only that
         * field; the vote count from 3016 stays a string and is not parsed.
         */
        public VotingInfoItem(StuffTableStruct data, int row) {
            this.shareholderCode = normalizeShareholderCode(readCell(data, row, 3001));
            this.proposalNumber = normalizeProposalNumber(readCell(data, row, 2243));
            this.proposalName = normalizeProposalName(readCell(data, row, 2244));
            this.votingType = normalizeVotingType(readCell(data, row, 2245));
            this.votingTypeName = normalizeVotingTypeName(readCell(data, row, 2246));
            this.votingNumber = normalizeVotingNumber(readCell(data, row, 3016));
            this.allowCode = normalizeAllowCode(readCell(data, row, 2167));
            this.proposalRelationship = normalizeProposalRelationship(readCell(data, row, 2251));
        }

        /**
         * All eight normalize methods return their input unchanged, null included, and are final,
         * so subclasses cannot change the stored values.
         */
        public final String normalizeProposalRelationship(String proposalRelationship) {
            return proposalRelationship;
        }

        public final String normalizeAllowCode(String allowCode) {
            return allowCode;
        }

        public final String normalizeVotingNumber(String votingNumber) {
            return votingNumber;
        }

        public final String normalizeVotingTypeName(String votingTypeName) {
            return votingTypeName;
        }

        public final String normalizeVotingType(String votingType) {
            return votingType;
        }

        public final String normalizeProposalName(String proposalName) {
            return proposalName;
        }

        public final String normalizeProposalNumber(String proposalNumber) {
            return proposalNumber;
        }

        public final String normalizeShareholderCode(String shareholderCode) {
            return shareholderCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any VotingInfo can match; each field is compared with the getter that returns it,
            // e.g. shareholderCode with getVotingTime and allowCode with getVotingName, so all
            // eight getter values must agree.
            if (obj instanceof VotingTableInfo.VotingInfo) {
                VotingTableInfo.VotingInfo item = (VotingTableInfo.VotingInfo) obj;
                if (Objects.equals(shareholderCode, item.getVotingTime())
                        && Objects.equals(proposalNumber, item.getVotingStatus())
                        && Objects.equals(proposalName, item.getVotingCode())
                        && Objects.equals(votingType, item.getVotingCount())
                        && Objects.equals(votingTypeName, item.getVotingRatio())
                        && Objects.equals(votingNumber, item.getVotingNote())
                        && Objects.equals(allowCode, item.getVotingName())
                        && Objects.equals(proposalRelationship, item.getVotingType())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields equals compares, in declaration order.
            return Objects.hash(shareholderCode, proposalNumber, proposalName, votingType,
                    votingTypeName, votingNumber, allowCode, proposalRelationship);
        }

        @Override
        public String toString() {
            return "VotingInfo{" +
                    "shareholderCode=" + shareholderCode +
                    ", proposalNumber=" + proposalNumber +
                    ", proposalName=" + proposalName +
                    ", votingType=" + votingType +
                    ", votingTypeName=" + votingTypeName +
                    ", votingNumber=" + votingNumber +
                    ", allowCode=" + allowCode +
                    ", proposalRelationship=" + proposalRelationship +
                    '}';
        }

        /**
         * Getter to field pairing: voting name returns allowCode, voting code proposalName, voting
         * status proposalNumber, voting type proposalRelationship, voting time shareholderCode,
         * voting note votingNumber, voting count votingType, voting ratio votingTypeName.
         */
        @Override
        public String getVotingName() {
            return allowCode;
        }

        @Override
        public String getVotingCode() {
            return proposalName;
        }

        @Override
        public String getVotingStatus() {
            return proposalNumber;
        }

        @Override
        public String getVotingType() {
            return proposalRelationship;
        }

        @Override
        public String getVotingTime() {
            return shareholderCode;
        }

        @Override
        public String getVotingNote() {
            return votingNumber;
        }

        @Override
        public String getVotingCount() {
            return votingType;
        }

        @Override
        public String getVotingRatio() {
            return votingTypeName;
        }
    }

    /**
     * Keeps the caller's list reference unchanged; getVotingInfos returns that same reference.
     */
    public VotingTableData(List<VotingInfo> list) {
        this.dataList = list;
    }

    /**
     * dataList is null when buildItems finds the head or head ids missing.
     */
    public VotingTableData(StuffTableStruct tableData) {
        this.dataList = parseItems(tableData);
    }

    public final List<VotingTableInfo.VotingInfo> parseItems(StuffTableStruct tableData) {
        return VotingInfoItem.buildItems(tableData);
    }

    @Override
    public List<VotingInfo> getVotingInfos() {
        return this.dataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with getVotingInfos of any VotingTableInfo, element by element through item
        // equals; two null lists compare equal.
        if (obj instanceof VotingTableInfo) {
            VotingTableInfo tableInfo = (VotingTableInfo) obj;
            if (Objects.equals(dataList, tableInfo.getVotingInfos())) {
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
        return "VotingTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

}
