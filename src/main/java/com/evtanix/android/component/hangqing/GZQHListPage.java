/*
 * An expandable, column-draggable quote table with three fixed groups whose parallel arrays
 * describe one request per group. getRequestDateModel packs those arrays into a
 * BaseRequestDataCollect for the base table. A stock click only sends a tracking event, choosing
 * the event id by group.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ColumnDragableExpandableListViewTable;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.HashMap;

public class GZQHListPage extends ColumnDragableExpandableListViewTable {
    public int sortMode = 1;

    /**
     * The four int arrays and requestParams are indexed by group (0, 1, 2). Here each group uses
     * the same sort field, request field and direction -1.
     */
    public int[] sortDirections = new int[]{-1, -1, -1};
    public int[] sortFieldIds = new int[]{2311, 2311, 2311};
    public int[] requestFieldIds = new int[]{1206, 1206, 1206};
    public int[] columnIndexes = new int[]{0, 1, 2};

    /**
     * Each entry holds CRLF-separated key=value lines. For example, group 0 asks for classifyId=2
     * with rowcount=9 from startrow=0, meaning up to nine rows starting at the first.
     */
    public String[] requestParams = new String[]{"classifyId=2\r\nrowcount=9\r\nstartrow=0",           // 沪深300
            "classifyId=4\r\nrowcount=9\r\nstartrow=0",         // 上证50
            "classifyId=5\r\nrowcount=9\r\nstartrow=0"};        // 中证500

    public int[] columnFieldIds = {
            55, 10, 34818, 34821, 33284, 24, 30, 25, 31, 49, 13, 4, 34338
    };
    public String[] columnTitles = new String[]{"", "最新", "涨幅", "涨跌", "期现差", "买价", "卖价", "买量", "卖量", "现手", "总手"};
    /**
     * Titles must stay in the same order as requestParams, because both are indexed by group
     * position.
     */
    public String[] groupTitleTexts = new String[]{"沪深300", "上证50", "中证500"};

    public GZQHListPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GZQHListPage(Context context) {
        super(context);
    }

    @Override
    public String[] getGroupTitleText() {
        return groupTitleTexts;
    }

    @Override
    public boolean isMoreVisible() {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    /**
     * 点击列表项回调
     */
    @Override
    public void onStockClick(EQBasicStockInfo basicStockInfo, int groupPosition, int position,
            int pageType, int frameId) {
        // The tracking payload carries the clicked stock's name and code under button_name and
        // button_code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("button_name", basicStockInfo.mStockName);
        map.put("button_code", basicStockInfo.mStockCode);
        // A groupPosition outside 0 to 2 reaches default and sends no event.
        switch (groupPosition) {
            case 0: {
                // 沪深300
                HqCollectUtils.INSTANCE.trackParams("hq_2_1_3_1", map);
                break;
            }
            case 1: {
                // 上证50
                HqCollectUtils.INSTANCE.trackParams("hq_2_1_3_2", map);
                break;
            }
            case 2: {
                // 中证500
                HqCollectUtils.INSTANCE.trackParams("hq_2_1_3_3", map);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public BaseRequestDataCollect getRequestDateModel() {
        // The arguments are positional, so reordering them or adding a group without growing every
        // per-group array would misalign the request model.
        return new BaseRequestDataCollect(columnIndexes, sortDirections, requestFieldIds,
                sortFieldIds, sortMode, columnFieldIds, columnTitles, requestParams);
    }
}
