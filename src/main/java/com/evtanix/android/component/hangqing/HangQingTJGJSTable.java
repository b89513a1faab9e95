/*
 * Configures a column-draggable quote table with a fixed column-id list, column titles from a
 * string array and a default sort for market 30, and can show a themed button footer under the
 * list. getBaseDataCollect sets up each request: it reads the current page to update frameId and
 * pageType, stores a default sort state for ctrlId if none exists, and returns the combined
 * settings. getFooterView creates the footer. showYunyingItem detaches it and, when the item is
 * enabled, attaches it again. All footer methods except bindYunyingItem use footerView, so
 * getFooterView has to run before them. Most container and menu callbacks do nothing.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.ISavePageState;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangQingTJGJSTable extends HangQingColumnDraggableTable implements ISavePageState,
        ComponentContainer {
    public static final String LOG_TAG = "hangqingtjgjstable";
    public static final String TITLE_KEY = "title";                //标题
    public static final String JUMP_URL_KEY = "jumpurl";           //跳转链接
    public static final String IS_SHOW_KEY = "isshow";             //是否显示
    public static final String ENABLED_FLAG = "1";
    public static final String CBS_FLAG = "hangqing";
    public static final String GCX_NO_OPEN = "0";

    public static boolean visibleByDefault = true;
    public final int[] columnIds = {55, 21, 20, 34818, 34821, 200, 66, 4, 34338};
    public static final int MARKET_ID = 30;
    public static final int DEFAULT_SORT_ID = -1;
    /**
     * Evaluates to "sortorder=0\nsortid=-1\nmarketId=30" and serves both as the default sort
     * state's parameters and as the sort argument of BaseDataCollect.
     */
    public static final String DEFAULT_SORT_PARAMS = "sortorder=0\nsortid=" + DEFAULT_SORT_ID
            + "\nmarketId=" + MARKET_ID;
    /**
     * Only the AttributeSet constructor fills this from R.array.tjgjs; the one-argument
     * constructor leaves it null.
     */
    public String[] columnNames = null;

    /**
     * ctrlId and pageId are not changed anywhere here; frameId and pageType are overwritten by
     * updateFrameInfo.
     */
    public int ctrlId = 4097;

    public int frameId = 2350;

    public int pageId = 1401;

    public int pageType;

    /**
     * enabled is compared with ENABLED_FLAG to decide whether the footer is shown, and label
     * becomes the button text.
     */
    public class GJSYunyingItem {
        public String enabled;
        public String label;
        public String detail;
    }

    public View footerView = null;

    public HangQingTJGJSTable(Context context) {
        super(context);
    }

    public HangQingTJGJSTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void updateFrameInfo(){
        // Only pages 2350 and 2356 change pageType, to 6 and 7; other pages keep the previous
        // pageType but still replace frameId. Without a UI manager or current page, both stay as
        // they were.
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if(uiManager != null && uiManager.getCurrentPage() != null ){
            int curPageId = uiManager.getCurrentPage().getId();
            switch(curPageId){
                case 2350:
                    pageType = 6;
                    break;
                case 2356:
                    pageType = 7;
                    break;
                default:
                    //不处理
                    break;
            }
            frameId = curPageId;
        }
    }

    private void init() {
        columnNames = getContext().getResources().getStringArray(R.array.tjgjs);
    }

    private void initSortData() {
        // A state is created only when none exists, so a sort chosen earlier for ctrlId survives
        // repeated getBaseDataCollect calls.
        SortItemDataState state = getSortStateData(ctrlId);
        if (state == null) {
            SortItemDataState newState = new SortItemDataState(0,
                    DEFAULT_SORT_ID, null, DEFAULT_SORT_PARAMS, MARKET_ID);
            addFrameSortData(ctrlId, newState);
        }
    }

    public final void applyButtonTheme(Button kefuButton) {
        if (kefuButton == null) {
            return;
        }
        // footerView must already have been inflated by getFooterView.
        View divider = footerView.findViewById(R.id.kefu_divide);
        divider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));
        kefuButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.stocksearch_background));
        kefuButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
    }

    public final void bindYunyingItem(Button kefuButton, GJSYunyingItem item) {
        if (kefuButton == null) {
            return;
        }

        // A null item leaves the button's text and listener as they were.
        if (item != null) {
            kefuButton.setText(item.label);
            kefuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Frame info is refreshed first so the log line and the returned BaseDataCollect carry the
        // current frameId and pageType.
        updateFrameInfo();
        initSortData();
        Logger.tag(LOG_TAG).log("mCtrlId:"+ctrlId+"mPageId:"+pageId+"mFrameId:"+ frameId+"mPageType"+pageType, new Object[0]);
        return new BaseDataCollect(ctrlId, pageId, frameId, pageType, columnIds, columnNames, DEFAULT_SORT_PARAMS);
    }

    @Override
    public View getFooterView() {
        ListView listView = getListView();
        // Each call inflates a new view and replaces footerView, so later hide and attach calls
        // act on the latest one.
        footerView = View.inflate(getContext(), R.layout.guijinshu_kefuzhongxin_view, null);
        listView.setFooterDividersEnabled(false);
        return footerView;
    }

    @Override
    public boolean getBottomVisiable()
    {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The background comes from the theme and is set after the parent finishes its inflation
        // work.
        setBackgroundColor(ThemeManager.getColor(getContext(),R.color.global_bg));
    }

    /**
     * 隐藏并移除底部视图
     */
    public final void hideFooter() {
        ListView listView = getListView();
        if (listView == null) {
            return;
        }
        // Dividers are turned back on once the footer is removed; attachFooter turns them off
        // again.
        footerView.setVisibility(View.GONE);
        listView.removeFooterView(footerView);
        listView.setFooterDividersEnabled(true);
    }

    public final void showYunyingItem(GJSYunyingItem item) {
        Button kefuButton = (Button) footerView.findViewById(R.id.kefu_button);
        // A null item leaves the footer untouched; otherwise the footer is always removed first
        // and added back only when enabled equals "1", which keeps repeated calls from adding it
        // while it is already attached.
        if (item != null) {
            hideFooter();
            if (ENABLED_FLAG.equals(item.enabled)) {
                attachFooter(kefuButton, item);
            }
        }
    }

    public final void attachFooter(Button button, GJSYunyingItem item) {
        ListView listView = getListView();
        if (listView == null) {
            return;
        }
        // Without a list view nothing is bound or added; otherwise the label is bound before the
        // view is added and the theme is applied after.
        bindYunyingItem(button, item);
        footerView.setVisibility(View.VISIBLE);
        listView.addFooterView(footerView);
        listView.setFooterDividersEnabled(false);
        applyButtonTheme(button);
    }

    @Override
    public String getExtrRequestStr(boolean miss) {
        return null;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public void savePageState() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo stockInfo, int fromWhere) {
    }
}
