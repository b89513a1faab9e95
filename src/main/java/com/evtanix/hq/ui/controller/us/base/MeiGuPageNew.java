/*
 * Configures the four-tab US stock list on top of AbsGangMeiGuPage. It supplies tables indexed by
 * tab position: tab names, header titles, column ids, unsortable ids, default sort ids, request
 * text formats, page ids, and the frame and parameter for the more link. These tables must stay
 * aligned by tab index, since each is read with the same tab position. Request text is filled from
 * the header bar's current sort, and requests are skipped while the page is GONE.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.hq.ui.controller.us.meigu.MeiGuETFBanKuaiLayout;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;

public class MeiGuPageNew extends AbsGangMeiGuPage{
    public HQDataModel dataModel;
    public MeiGuETFBanKuaiLayout etfBanKuaiLayout;

    public static final String INDEX_DJI = "DJI";
    public static final String INDEX_IXIC = "IXIC";
    public static final String INDEX_SPX = "SPX";

    public static final int LAST_TAB_INDEX = 3;

    public static final String[] TAB_NAMES = {"24H最热", "中概股", "热点美股", "热点ETF"};
    public static final String[][] HEADER_NAMES = {
            {"最新", "涨幅", "关注度", "涨速"},
            {"最新", "涨幅", "涨跌", "涨速"},
            {"最新", "涨幅", "涨跌", "涨速"},
            {"最新", "涨幅", "涨跌", "涨速"}
    };
    /**
     * Each row has eight ids but only four header titles. setHeaders accepts this because it
     * rejects only fewer ids than names, and the header uses the first four ids.
     */
    public static final int[][] COLUMN_IDS = {
            {10, 34818, 34822, 48, 55, 4, 34338, 34393},
            {10, 34818, 34387, 48, 55, 4, 34338, 34393},
            {10, 34818, 34387, 48, 55, 4, 34338, 34393},
            {10, 34818, 34387, 48, 55, 4, 34338, 34393},
    };
    /**
     * Row 0 lists the first four ids, so none of the first tab's header columns can be sorted; the
     * other rows leave every column sortable.
     */
    public static final int[][] UNSORTABLE_IDS = {
            {10, 34818, 34822, 48},
            new int[] {},
            new int[]{},
            new int[]{},
            new int[]{}
    };
    /**
     * The default is the third header column's id for tab 0 and the second column's id for the
     * other tabs.
     */
    public static final int[] DEFAULT_SORT_IDS = {34822, 34818, 34818, 34818};

    /**
     * Each format takes the sort order first and then the sort id, both filled in by
     * getRequestText.
     */
    public static final String[] REQUEST_TEXT_FORMATS = {
            "rowcount=10\r\nstartrow=0\r\nmarketkey=USA\r\nsortorder=%d\r\nsortid=%d",
            "rowcount=10\r\nstartrow=0\r\nmarketid=35\r\nsortorder=%d\r\nsortid=%d",
            "rowcount=10\r\nstartrow=0\r\nmarketid=33\r\nsortorder=%d\r\nsortid=%d",
            "rowcount=10\r\nstartrow=0\r\nmarketid=36\r\nsortorder=%d\r\nsortid=%d"
    };

    public static final int[] PAGE_IDS = {4026, 21208, 21208, 21208};

    public static final String[] PAGE_KEYS = {"us24hremen", "zhonggaigu", "redianmeigu", "redianetf"};

    public static final int[] MORE_PAGE_FRAMES  = {2298, 2277, 2277, 2277};
    /**
     * Paired with MORE_PAGE_FRAMES by tab index and passed together to setMoreFrame.
     */
    public static final Object[] MORE_PAGE_PARAMES = {"USA", 35, 33, 36};

    @Override
    public void changeTabBar(int from, int to) {
        super.changeTabBar(from, to);
        // Once the base class has handled the switch, the more link is pointed at the new tab's
        // frame and parameter.
        presenter.setMoreFrame(MORE_PAGE_FRAMES[to], MORE_PAGE_PARAMES[to]);
    }
    @Override
    public void setupPresenterAndAdapter(){
        super.setupPresenterAndAdapter();
        // The more link starts at tab 0's target, matching the tab bar's initial selectedIndex of
        // 0.
        presenter.setMoreFrame(MORE_PAGE_FRAMES[0], MORE_PAGE_PARAMES[0]);
    }

    public MeiGuPageNew(Context context) {
        super(context);
    }

    public MeiGuPageNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeiGuPageNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs init, then a request flushed at once, then onForeground.
     */
    public void initAll(){
        init();
        request(true);
        onForeground();
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // The reply is parsed with HQProtocalDef.MEIGU_COLUMN_IDS rather than the per-tab ids and
        // kept in dataModel.
        if (stuffBaseStruct instanceof StuffTableStruct){
            StuffTableStruct struct = (StuffTableStruct) stuffBaseStruct;
            dataModel = HQDataModel.parseStuffTableStruct(struct, HQProtocalDef.MEIGU_COLUMN_IDS);
        }
    }

    /**
     * The flush happens after request has queued, so with requestFlush true it still sends
     * whatever is pending even when the page is GONE.
     */
    public void request(boolean requestFlush){
        request();
        if (requestFlush){
            RequestUtils.sendPendingRequest();
        }
    }
    @Override
    public void request(){
        if (getVisibility() == GONE){
            return;
        }
        super.request();
    }

    @Override
    public boolean needRequestWhenScroll() {
        return false;
    }

    @Override
    public int provideFrameId() {
        return 2371;
    }

    @Override
    public String[] provideTabNames() {
        return TAB_NAMES;
    }

    @Override
    public String[][] provideHeaderNames() {
        return HEADER_NAMES;
    }

    @Override
    public int[][] provideIDS() {
        return COLUMN_IDS;
    }

    @Override
    public int[] providePageIds() {
        return PAGE_IDS;
    }

    @Override
    public int[][] unSortAbleIDS() {
        return UNSORTABLE_IDS;
    }

    @Override
    public int[] defaultSortIDS() {
        return DEFAULT_SORT_IDS;
    }

    @Override
    public String[] provideRequestText() {
        return REQUEST_TEXT_FORMATS;
    }

    @Override
    public void addZhiShuBar(){

    }

    @Override
    public void initTopContentView() {

    }
    @Override
    public boolean getTabDefaultSortOrder(int whichTab){
        return true;
    }

    @Override
    public String getRequestText(int whichTab){
        // The header bar's true order (high to low) becomes sortorder 0 and false becomes 1. For
        // example, tab 1 sorted by 34818 with order true fills marketid=35, sortorder=0,
        // sortid=34818.
        return String.format(provideRequestText()[whichTab], !headerBar.getCurrentSortOrder() ? 1 : 0, headerBar.getCurrentSortId());
    }

    @Override
    public String getRequestText(int whichTab, int startRow, int rowCount) {
        return null;
    }
}
