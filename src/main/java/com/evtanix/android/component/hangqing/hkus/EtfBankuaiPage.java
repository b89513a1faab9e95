/*
 * Shows one expandable group per relation cached in EtfBankuaiDataManager, titled with the
 * relation name and filled by a request for the first three rows of that relation's code.
 * getRequestDateModel copies the manager's list and builds groupTitles, so it and
 * getGroupTitleText yield null until the manager holds relations. Clicking a group header
 * re-expands that group and jumps to another frame with the group index.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.ColumnDragableExpandableListViewTable;
import com.evtanix.android.component.hangqing.HQDataConstant;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * ETF 板块分组列表，每个分组显示板块内的前几条数据
 */


public class EtfBankuaiPage extends ColumnDragableExpandableListViewTable {

    public EtfBankuaiPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EtfBankuaiPage(Context context) {
        super(context);
    }


    @Override
    public String[] getGroupTitleText() {
        return groupTitles;
    }

    @Override
    public boolean isMoreVisible() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public BaseRequestDataCollect getRequestDateModel() {
        EtfBankuaiDataManager dataManager = EtfBankuaiDataManager.getInstance();
        relations = dataManager.getRelations();
        if (relations == null) {
            return null;
        }
        int[] groupsort = new int[relations.size()];
        int[] groupcbas = new int[relations.size()];
        int[] groupcid = new int[relations.size()];
        int[] groupstruct = new int[relations.size()];
        groupTitles = new String[relations.size()];
        String[] groupStockCodes = new String[relations.size()];
        // Every group gets the same fixed ids and a sort of -1, differing only in its index and
        // its request text.
        for (int i = 0; i < relations.size(); i++) {
            groupsort[i] = -1;
            groupcbas[i] = i;
            groupcid[i] = 2294;
            groupstruct[i] = 1360;
            groupStockCodes[i] = dataManager.buildRequestText(i, 3);
            groupTitles[i] = relations.get(i).getName();
        }

        return new BaseRequestDataCollect(groupcbas, groupsort, groupstruct, groupcid, 1, HQDataConstant.HK_CONNECT_COLUMNS, COLUMN_TITLES, groupStockCodes);
    }

    @Override
    public void updateColumnWidths() {
        // Widths computed by the parent are then overwritten by resetColumnWidth.
        super.updateColumnWidths();
        resetColumnWidth();
    }

    @Override
    public void bindMoreText(final View groupView, final int groupPosition) {
        super.bindMoreText(groupView, groupPosition);
        // The listener is set on the whole group view, not only the more text, and captures this
        // group's position.
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClicked(groupPosition);
            }
        });
    }

    private void onMoreClicked(int groupPosition) {
        // The target frame receives groupPosition as the param value.
        EQAction action = new EQGotoFrameAction(1, 2293);
        action.setParam(new EQGotoParam(95, Integer.valueOf(groupPosition)));
        // Collapsing then expanding leaves the group expanded, matching isExpandable().
        collapseAndExpandGroup(groupPosition);
        HqCoreUtils.gotoAction(action);
    }

    public final void collapseAndExpandGroup(int groupPosition) {
        listView.collapseGroup(groupPosition);
        listView.expandGroup(groupPosition);

    }

    /**
     * The first column takes half the screen and the others share the rest evenly; with three
     * titles on a 1080-pixel screen, fixCellWidth is 540 and cellWidth is (1080 - 540) / 2 = 270.
     * With a single title the widths are left unchanged.
     */
    public void resetColumnWidth() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int length = (COLUMN_TITLES.length - 1);
        if (length != 0) {
            fixCellWidth = screenWidth / 2;
            cellWidth = (screenWidth - fixCellWidth) / length;
        }
    }


    /**
     * Copy of the manager's list taken by the last getRequestDateModel call.
     */
    public List<EtfBankuaiRelation> relations;
    public String[] groupTitles;


    public static final int SORT_ASC = 2;
    public static final int SORT_DESC = 3;
    /**
     * The first title is empty, so the first column has no header text; the count of three titles
     * drives resetColumnWidth.
     */
    public final static String[] COLUMN_TITLES = new String[]{"", "最新", "涨幅"};
}
