/*
 * Displays up to three stock entries in three fixed child tables, fetches realtime quotes for them
 * and refreshes the tables when replies arrive. onFinishInflate must run first: it collects the
 * three tables and dividers that the other methods index into. setData fills the tables in order,
 * stores the same entries in dragonHeadDataList and sends one quote request. receive hands the
 * reply to updateStockData, which matches rows to entries by stock code. onClick pushes the stored
 * list with the tapped table's index, and stopRequest cancels the request under the same request
 * id.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.DragonHeadData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.ShadowRelativeLayout;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.net.RequestUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class LongTouTableLayout extends LinearLayout implements NetWorkClinet, View.OnClickListener {

    /**
     * The placeholders are filled by requestRealtimeQuotes with the pipe-joined stock codes, the
     * pipe-joined markets and the number of entries.
     */
    public static final String REQUEST_TEXT =
            "stocklist=%s\r\n" + "marketlist=%s\r\n" + "rowcount=%s\r\n" + "newrealtime=1";

    // Data ids requested for each stock: 55 name, 34818 change, 4 code, 34338
    public static final int[] IDS = new int[]{
            55,
            34818,
            4,
            34338};
    /**
     * Holds only the entries shown by setData, in table order, so list index i always belongs to
     * longTouTables index i in updateStockData and onClick.
     */
    public List<DragonHeadData> dragonHeadDataList = new ArrayList<>();
    /**
     * Empty until onFinishInflate adds the three tables; setData, updateStockData and onClick call
     * get(i) on it and would fail if it were still empty.
     */
    public List<LongTouTable> longTouTables = new ArrayList<>();
    public ShadowRelativeLayout shadowContainer;
    public View divider1;
    public View divider2;

    public LongTouTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing for a null view or one whose layout params carry no margins.
     */
    public final void applyHorizontalMargin(View view, int margin) {
        if (view == null || !(view.getLayoutParams() instanceof MarginLayoutParams)) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
    }

    public void initTheme() {
        shadowContainer.updateDefaultShadowTheme();
        divider1.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        divider2.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        for (LongTouTable longTouTable : longTouTables) {
            if (longTouTable.getVisibility() == VISIBLE) {
                longTouTable.initTheme();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // indexOf returns -1 for any view that is not one of the three tables, so other clicks are
        // ignored. Because the tables and dragonHeadDataList share order, the index points at the
        // tapped entry within the pushed list.
        int index = longTouTables.indexOf(v);
        if (index >= 0){
            if (dragonHeadDataList != null && dragonHeadDataList.size() > 0){
                List<EQBasicStockInfo> stockInfos = new ArrayList<>(dragonHeadDataList.size());
                for (DragonHeadData data : dragonHeadDataList) {
                    EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(data.getStockName(),
                        data.getStockCode(), data.getMarket());
                    stockInfos.add(eqBasicStockInfo);
                }
                CFGUtils.pushStockList(stockInfos, index);
            }
            LongTouTable longTouTable = (LongTouTable)v;
            longTouTable.onClick();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        shadowContainer = findViewById(R.id.layout_dragon_head_container_shadow);
        divider1 = findViewById(R.id.divider_1);
        divider2 = findViewById(R.id.divider_2);
        longTouTables.add((LongTouTable) findViewById(R.id.layout_longtou_1));
        longTouTables.add((LongTouTable) findViewById(R.id.layout_longtou_2));
        longTouTables.add((LongTouTable) findViewById(R.id.layout_longtou_3));
        int margin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_10);
        for (View view : longTouTables) {
            applyHorizontalMargin(view, margin);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Replies are handled inside GlobalHandler.post, not in the calling thread. Replies that
        // are not StuffTableStruct are dropped; columns 4, 55 and 34818 are read as codes, names
        // and changes.
        GlobalHandler.post(() -> {
            if (stuffBaseStruct instanceof StuffTableStruct) {
                StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
                updateStockData(stuffTableStruct.getData(4),
                        stuffTableStruct.getData(55),
                        stuffTableStruct.getData(34818),
                        stuffTableStruct.getDataColor(34818));
            }
        });
    }

    public void reset() {
        for (int i = 0; i < longTouTables.size(); i++) {
            CFGUtils.setVisibilityIfChanged(longTouTables.get(i), GONE);
        }
        CFGUtils.setVisibilityIfChanged(divider1, GONE);
        CFGUtils.setVisibilityIfChanged(divider2, GONE);
    }

    @Override
    public void request() {
    }

    public void setData(List<DragonHeadData> dragonHeadData) {
        if (dragonHeadData != null && dragonHeadData.size() > 0) {
            List<DragonHeadData> requestList = new ArrayList<>();
            int count = 0;
            for (DragonHeadData data : dragonHeadData) {
                if (data == null) {
                    continue;
                }
                // Null entries are skipped without advancing count, so tables stay packed. For
                // example, [null, A, B] puts A in table 0 and B in table 1.
                longTouTables.get(count).setData(data);
                longTouTables.get(count).setCount(count);
                // Divider 1 appears once a second table is filled and divider 2 once a third is;
                // reset hides them again.
                if (count == 1) {
                    CFGUtils.setVisibilityIfChanged(divider1, VISIBLE);
                } else if (count == 2) {
                    CFGUtils.setVisibilityIfChanged(divider2, VISIBLE);
                }
                requestList.add(data);
                // The break comes after the third entry is added, so at most three entries are
                // shown and requested.
                if (count >= 2) {
                    break;
                }
                count++;
            }
            requestRealtimeQuotes(requestList);
            this.dragonHeadDataList = requestList;
            CFGUtils.setVisibilityIfChanged(this, VISIBLE);
        } else {
            CFGUtils.setVisibilityIfChanged(this, GONE);
        }
    }

    public void stopRequest() {
        // Uses the same instance id as requestRealtimeQuotes, so the cancel targets that request;
        // the client is removed only after the id is read.
        int reqId = QueueManagement.getInstance().getInstanceId(this);
        RequestUtils.cancelRequest(HqCoreUtils.getCurrentFrameId(),
                1206,
                reqId);
        QueueManagement.getInstance().removeNetWorkClient(this);
    }

    public final void updateStockData(String[] stockCodeData, String[] stockNameData, String[] chgData,
            int[] chgColorData) {
        List<DragonHeadData> dataList = this.dragonHeadDataList;
        // Each stored entry i takes the first reply row whose code equals its own and is rebound
        // to table i. Entries with no matching row keep their old values.
        if (dataList != null && hasMatchingArrayLengths(stockCodeData, stockNameData, chgData, chgColorData) && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                DragonHeadData dragonHeadData = dataList.get(i);
                for (int k = 0; k < stockCodeData.length; k++) {
                    String stockCode = stockCodeData[k];
                    if (dragonHeadData != null && TextUtils.equals(dragonHeadData.getStockCode(), stockCode)) {
                        dragonHeadData.setStockName(stockNameData[k]);
                        dragonHeadData.setChg(chgData[k]);
                        dragonHeadData.setZhangfuColor(chgColorData[k]);
                        longTouTables.get(i).setData(dragonHeadData);
                        break;
                    }
                }
            }
        }
    }

    public final void requestRealtimeQuotes(List<DragonHeadData> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        StringBuilder stocks = new StringBuilder();
        StringBuilder markets = new StringBuilder();
        for (DragonHeadData data : dataList) {
            if (data == null) {
                continue;
            }
            stocks.append(data.getStockCode()).append("|");
            markets.append(data.getMarket()).append("|");
        }
        // For entries with codes A and B in markets M1 and M2 the text becomes "stocklist=A|B|",
        // "marketlist=M1|M2|", "rowcount=2", each separated by CRLF.
        String param = String.format(REQUEST_TEXT, stocks.toString(), markets.toString(),
                dataList.size());
        int reqId = QueueManagement.getInstance().getInstanceId(this);
        RequestUtils.sendRealDataRequest(HqCoreUtils.getCurrentFrameId(),
                1206,
                reqId, param, IDS, null, 1);
        HqCoreUtils.setShowProgress(false);
    }

    public final boolean hasMatchingArrayLengths(String[] codes, String[] names, String[] changes,
            int[] colors) {
        // All four arrays must be non-null and equal in length. Lengths 3, 3, 3 and 2 fail on the
        // last check.
        return codes != null && names != null && changes != null && colors != null && codes.length
                == names.length && changes.length == colors.length && codes.length
                == colors.length;
    }
}
