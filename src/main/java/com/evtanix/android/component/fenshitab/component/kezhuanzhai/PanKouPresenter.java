/*
 * Drives the convertible bond quote panel: it sets up row ids, names and placeholder values, then
 * fetches live values through a CBPanKouDataSource and pushes them into the view. initView must
 * run first, because it sets view, infoData and rowIds, which fillDefaultData, clearData and
 * requestData read. Each requestData call cancels the previous source and makes a new one. Its
 * LiveData observers compare against the current field, so only the newest source reaches the
 * view. Lifecycle calls redraw the view on foreground, close the explain dialog on background and
 * cancel the request on removal.
 */
package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

import android.view.View;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;

import java.lang.reflect.Array;

public class PanKouPresenter implements interfaceBasePresenter {
    public StockQuotePanKouView view;
    // 盘口个股对象
    public EQBasicStockInfo stockInfo;
    // 当前页面frameId
    public int frameId = -1;
    // 显示内容信息数据
    public StockQuotePanKouInfoData infoData;
    // 盘口信息id列表
    public int[] rowIds;
    // 盘口数据源
    public CBPanKouDataSource dataSource;
    public boolean isWindow;
    public StockQuotePanKouComponent component;

    public PanKouPresenter(StockQuotePanKouComponent component, boolean isWindow) {
        this.component = component;
        this.isWindow = isWindow;
    }
    @Override
    public void onForeground() {
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void onBackground() {
        if (view != null) {
            view.dismissExplainDialog();
        }
    }

    @Override
    public void onRemove() {
        if (dataSource != null) {
            dataSource.cancelRequest();
        }
    }

    // 每行填充默认值"--"和默认颜色
    public final void fillDefaultData() {
        if (rowIds != null && infoData != null) {
            int len = rowIds.length;
            // Each row gets one column. For example, three ids give two 3x1 arrays holding "--"
            // and -1.
            String[][] v = new String[len][1];
            int[][] c = new int[len][1];
            for (int i = 0; i < len; i++) {
                v[i][0] = "--";
                c[i][0] = -1;
            }
            // The whole arrays are replaced, so earlier values and colors are dropped. If rowIds
            // or infoData is null, nothing changes.
            infoData.setColors(c);
            infoData.setValues(v);
        }
    }

    public void initView() {
        if (component != null) {
            view = (StockQuotePanKouView) component.findViewById(R.id.fenshi_hangqing_detail_layout);
            infoData = new StockQuotePanKouInfoData(isWindow);
        }
        // The ids come from the window or tab config chosen in infoData, so request rows follow
        // the same order as the names shown.
        rowIds = infoData.getIds();
        fillDefaultData();
        if (view != null) {
            view.setPanKouNameInfo(infoData.getNames());
            view.setPanKouValueInfo(infoData.getValues(), infoData.getColors());
        }
    }

    @Override
    public void clearData() {
        fillDefaultData();
        if (view != null) {
            view.setPanKouValueInfo(infoData.getValues(), infoData.getColors());
        }
    }

    @Override
    public void requestData(boolean requestSelf) {
        if (dataSource != null) {
            dataSource.cancelRequest();
        }
        // Kept in a final local so the observer lambdas below can check whether this source is
        // still the current one.
        final CBPanKouDataSource source = new CBPanKouDataSource(rowIds, stockInfo, isWindow);
        dataSource = source;
        dataSource.setData(infoData);
        dataSource.setUnitePageFrameId(frameId);
        dataSource.startRequest(requestSelf);
        dataSource.getDataLiveData().observeForever(it -> {
            // An observer from a source replaced by a later requestData can still fire, and this
            // identity check drops its result.
            if (source == dataSource) {
                view.setPanKouValueInfo(it.getValues(), it.getColors());
            }
        });
        dataSource.getRateLiveData().observeForever(it -> {
            if (source == dataSource) {
                view.setExtensionAliasName(it);
            }
        });
    }

    /**
     * Only stored here. It takes effect on the next requestData, which passes it to the data
     * source.
     */
    public void setFrameId(int unitePageFrameId) {
        this.frameId = unitePageFrameId;
    }

    /**
     * Used only when the next requestData builds its data source. The component clears the shown
     * values right after calling this.
     */
    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }
}
