/*
 * Configures a four-tab quote list on top of AbsGangMeiGuPage. The static tables below are
 * parallel arrays indexed by tab, and the provide* overrides hand them to the base class. Above
 * the list, initTopContentView adds a bar with two index cells and a third cell. It also adds the
 * industry and concept blocks when the ganggouIndustryAndConcept property is on. request sends the
 * list, index-bar and optional block requests, and receive parses incoming tables and posts them
 * to updateZhiShuItems. Foreground and background events are forwarded to the shared title bar
 * service, and coming to the foreground can also show a tips dialog.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.component.hangqing.HQDataConstant;
import com.evtanix.android.component.hangqing.HSTitleBarHelper;
import com.evtanix.android.component.hangqing.HangQingGuZhiItemView;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.AppUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * Description:港股股票列表
 */
public class GangGuPageNew extends AbsGangMeiGuPage implements View.OnClickListener, ComponentContainer {

    /**
     * Position of the AH tab in every per-tab array. changeTabBar and getTabDefaultSortOrder
     * compare with the literal 1 instead of this constant, so moving the tab means changing all
     * three.
     */
    public static final int TAB_INDEX_AH = 1;

    /**
     * Every per-tab array below has four entries, one per name here, and a tab index selects the
     * same position in each.
     */
    public static final String[] TAB_NAMES = new String[]{"24H最热", "AH股", "港股主板", "港股创业板"};

    /**
     * Evaluated once during class initialisation, so cwztSupport is read at that moment only, and
     * Utils.getContext() must already return a usable context. The last two tabs share the same
     * header resource.
     */
    public static final String[][] HEADER_NAMES = new String[][]{
            Utils.getContext().getResources().getStringArray(R.array.HK_24Hot),
            Utils.getContext().getResources().getStringArray(R.array.HK_AH),
            Utils.getContext().getResources().getStringArray(HqCorePropertyUtils.getProperty().cwztSupport ? R.array.HK_MAIN_CWZT : R.array.HK_MAIN),
            Utils.getContext().getResources().getStringArray(HqCorePropertyUtils.getProperty().cwztSupport ? R.array.HK_MAIN_CWZT : R.array.HK_MAIN)
    };
    /**
     * Column ids requested for each tab, chosen by cwztSupport like the headers. With the property
     * on, the two board tabs get 34304, 34305 and 34307 after 19, giving 15 ids instead of 12.
     */
    public static final int[][] STOCK_FIELD_IDS = new int[][]{
            new int[]{10, 34818, 34822, 55, 4, 34338, 34393},
            new int[]{10, 34313, 2597, 35352, 35351, 35350, 35354, 55, 4, 35353, 34393},
            HqCorePropertyUtils.getProperty().cwztSupport ? new int[]{//港股主板
                    10, 34818, 34387, 48, 34312, 34311, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
            } :
                    new int[]{
                            10, 34818, 34387, 48, 34312, 34311, 13, 19, 55, 4, 34338, 34393
                    },
            HqCorePropertyUtils.getProperty().cwztSupport ? new int[]{ //港股创业板
                    10, 34818, 34387, 48, 34312, 34311, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
            } :
                    new int[]{ //港股创业板
                            10, 34818, 34387, 48, 34312, 34311, 13, 19, 55, 4, 34338, 34393
                    }
    };
    /**
     * Initial sort id per tab. Each value also appears in that tab's STOCK_FIELD_IDS row: 34822 in
     * tab 0, 2597 in tab 1, and 34818 in tabs 2 and 3.
     */
    public static final int[] DEFAULT_SORT_IDS = new int[]{34822, 2597, 34818, 34818};
    /**
     * Filled by getRequestText in the order startrow, rowcount, sortorder, sortid. Tab 0 selects
     * by marketkey and the others by marketid, and the marketid value is the only difference
     * between the last two tabs' requests.
     */
    public static final String[] REQUEST_TEXTS = new String[]{"startrow=%d\r\nrowcount=%d\r\nmarketkey=HK\r\nsortorder=%d\r\nsortid=%d", "startrow=%d\r\nrowcount=%d\r\nmarketid=0\r\nsortorder=%d\r\nsortid=%d", "startrow=%d\r\nrowcount=%d\r\nmarketid=24\r\nsortorder=%d\r\nsortid=%d", "startrow=%d\r\nrowcount=%d\r\nmarketid=27\r\nsortorder=%d\r\nsortid=%d"};//请求的文本信息
    public static final int[] PAGE_IDS = new int[]{4026, 21266, 21208, 21208};//各个tab对应的页面id
    /**
     * Per-tab ids handed to the base class through unSortAbleIDS; tabs 2 and 3 list none.
     */
    public static final int[][] UNSORTABLE_IDS = new int[][]{{10, 34818, 34822}, {10, 34313, 35350, 35351, 35352, 35354}, new int[]{}, new int[]{}};//不可以排序的的内容信息

    public LinearLayout zhiShuBarLayout;
    /**
     * Filled by addZhiShuBar and null until then. updateZhiShuItems checks each entry for null,
     * but initTheme does not.
     */
    public HangQingGuZhiItemView[] zhiShuItems = new HangQingGuZhiItemView[2];
    public View dividerTop;
    public View dividerBottom;
    public RelativeLayout column03Layout;
    /**
     * Fetched from HQRuntime when the page is constructed, then shared by getTitleStruct and the
     * foreground and background callbacks.
     */
    public HqFirstPageTitleBarService titleBarService = HQRuntime.INSTANCE.getHQService(HqFirstPageTitleBarService.class);

    public GangGuPageNew(Context context) {
        super(context);
    }

    public GangGuPageNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangGuPageNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the bar without a parent, routes both index cells and the third cell to onClick,
     * shows both dividers and appends the bar to topContent. It must run before initTheme or
     * updateZhiShuItems can reach the cells.
     */
    @Override
    public void addZhiShuBar() {
        //指数条目
        zhiShuBarLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.page_hangqing_hk_guzhi_layout_new, null);

        zhiShuItems[0] = (HangQingGuZhiItemView) zhiShuBarLayout.findViewById(R.id.column01);
        zhiShuItems[0].setOnClickListener(this);
        zhiShuItems[1] = (HangQingGuZhiItemView) zhiShuBarLayout.findViewById(R.id.column02);
        zhiShuItems[1].setOnClickListener(this);

        column03Layout = (RelativeLayout) zhiShuBarLayout.findViewById(R.id.column03);
        column03Layout.setOnClickListener(this);

        dividerBottom = zhiShuBarLayout.findViewById(R.id.divide_bottom);
        dividerBottom.setVisibility(VISIBLE);
        dividerTop = zhiShuBarLayout.findViewById(R.id.divide_top);
        dividerTop.setVisibility(VISIBLE);

        topContent.addView(zhiShuBarLayout);
    }

    /**
     * Adds the blocks only when ganggouIndustryAndConcept is on. initTopContentView and request
     * test the same flag before touching industryLayout or conceptLayout.
     */
    @Override
    public void addBanKuaiLayouts() {
        if (HqCorePropertyUtils.getProperty().ganggouIndustryAndConcept) {
            super.addBanKuaiLayouts();
            conceptLayout.setHideDivideWhenClose(false);
        }
    }

    /**
     * False only for the AH tab at index 1, true for the other three.
     */
    @Override
    public boolean getTabDefaultSortOrder(int index) {
        return index != 1;
    }

    /**
     * An index cell opens frame 2340 with that cell's stock info, after passing null to the
     * saveTitleLabelList store that GangMeiGuAdapter.openStockListPage fills on row taps. The
     * third cell opens frame 2396 and then stores true under sp_key_hsgt_new_ver_hsgt.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof HangQingGuZhiItemView) {
            HangQingGuZhiItemView item = (HangQingGuZhiItemView) view;
            EQBasicStockInfo info = item.getStockInfo();
            EQAction action = new EQGotoFrameAction(1, 2340);
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            EQGotoParam param = new EQGotoParam(1, info);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        } else if (column03Layout == view) {
            EQGotoFrameAction action = new EQGotoFrameAction(1, 2396);
            HqCoreUtils.gotoAction(action);
            HQSPConfig.putBoolean("_sp_hexin_hangqing", "sp_key_hsgt_new_ver_hsgt", true);
        }

    }

    /**
     * The adapter uses one row type for all rows, so it is switched here: the AH layout for index
     * 1 and the common layout otherwise.
     */
    @Override
    public void changeTabBar(int indexFrom, int indexTo) {
        super.changeTabBar(indexFrom, indexTo);
        if (indexTo == 1) {
            adapter.setViewType(GangMeiGuAdapter.VIEW_TYPE_AH);
        } else {
            adapter.setViewType(GangMeiGuAdapter.VIEW_TYPE_COMMON);
        }
    }

    /**
     * The sort id and order are read from headerBar at call time. Example: tab 2, startPos 20,
     * rowCount 30, sort id 34818 and a false order flag give startrow=20, rowcount=30,
     * marketid=24, sortorder=1, sortid=34818. A true flag gives sortorder 0.
     */
    @Override
    public String getRequestText(int tabIndex, int startPos, int rowCount) {
        int sortId = headerBar.getCurrentSortId();
        int sortOrder = headerBar.getCurrentSortOrder() ? 0 : 1;
        return String.format(provideRequestText()[tabIndex], startPos, rowCount, sortOrder, sortId);
    }

    @Override
    public int[] defaultSortIDS() {
        return DEFAULT_SORT_IDS;
    }

    @Override
    public int provideFrameId() {
        return 2371;
    }

    @Override
    public String[][] provideHeaderNames() {
        return HEADER_NAMES;
    }

    @Override
    public int[][] provideIDS() {
        return STOCK_FIELD_IDS;
    }

    @Override
    public String[] provideRequestText() {
        return REQUEST_TEXTS;
    }

    @Override
    public String[] provideTabNames() {
        return TAB_NAMES;
    }

    /**
     * Returns null; list requests come from the three-argument overload above.
     */
    @Override
    public String getRequestText(int tabIndex) {
        return null;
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
    public boolean needRequestWhenScroll() {
        return true;
    }

    /**
     * The index bar is added before the blocks, and block frame parameters are set only when the
     * same flag added them.
     */
    @Override
    public void initTopContentView() {
        addZhiShuBar();
        addBanKuaiLayouts();
        if (HqCorePropertyUtils.getProperty().ganggouIndustryAndConcept) {
            industryLayout.setGoToFrameParames(2280, 4098);
            conceptLayout.setGoToFrameParames(2280, 5025);
        }
    }

    /**
     * Requires addZhiShuBar to have run first, since both index cells are dereferenced without a
     * null check.
     */
    @Override
    public void initTheme() {
        super.initTheme();
        zhiShuItems[0].initTheme();
        zhiShuItems[1].initTheme();
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    /**
     * Only StuffTableStruct replies are used. Each one is parsed with HOME_INDEX_COLUMNS on the
     * calling thread, and the cell update is posted through GlobalHandler.
     */
    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
            final HQDataModel model = HQDataModel.parseStuffTableStruct(stuffTableStruct, HQDataConstant.HOME_INDEX_COLUMNS);
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateZhiShuItems(model);
                }
            });
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem arg0) {
        return false;
    }

    /**
     * 更新指数条目的数据
     */
    public void updateZhiShuItems(HQDataModel model) {
        // A null model leaves both cells unchanged.
        if (model != null) {
            // At most two rows are used. With 5 rows only rows 0 and 1 are shown, and with 1 row
            // the second cell keeps its previous values.
            int size = Math.min(model.rows, zhiShuItems.length);
            // Name colour of the index cells, as XinSanBanGuZhiView uses for its index names.
            final int zhiShuLabel = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
            for (int i = 0; i < size; i++) {
                String idx_name = model.getValueById(i, 55);
                String idx_code = model.getValueById(i, 4);
                String idx_market = model.getValueById(i, 34338);
                String idx_type = model.getValueById(i, 10);
                // Values read with ids 34821 and 34818 pass through formatSignedValue, and the
                // colour read with id 10 is adapted to the current theme.
                String idx_date = HexinUtils.formatSignedValue(model.getValueById(i, 34821), new StringBuffer());
                String idx_last = HexinUtils.formatSignedValue(model.getValueById(i, 34818), new StringBuffer());
                int idx_theme_color = HexinUtils.transformColorForTheme(model.getColorById(i, 10), getContext());
                HangQingGuZhiItemView hangQingGuZhiItem = zhiShuItems[i];
                if (hangQingGuZhiItem != null) {
                    hangQingGuZhiItem.updateView(idx_name, zhiShuLabel, idx_code, idx_type, idx_theme_color, idx_date, idx_last);
                    hangQingGuZhiItem.setMarketId(idx_market);
                }
            }
        }
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // Falls back to a struct built by HSTitleBarHelper while the service has none.
        if (titleBarService.getTitleStruct() == null) {
            return HSTitleBarHelper.createTitleBarStruct(getContext());
        }
        return titleBarService.getTitleStruct();
    }

    @Override
    public void request() {
        // Does nothing while the page is GONE. Otherwise it sends the base list request, then the
        // index-bar request, then, with ganggouIndustryAndConcept on, two block requests for three
        // rows each sorted by 34313.
        if (getVisibility() == GONE) {
            return;
        }
        super.request();
        sendZhiShuBarRequest();

        if (HqCorePropertyUtils.getProperty().ganggouIndustryAndConcept) {
            industryLayout.sendRequest(2371, 1355, HQDataConstant.HK_COLUMNS, "rowcount=3\r\nstartrow=0\r\nsortorder=0\r\nsortid=34313\r\nneedmaskmarket=0");
            conceptLayout.sendRequest(2371, 4101, HQDataConstant.HK_COLUMNS, "rowcount=3\r\nstartrow=0\r\nsortorder=0\r\nsortid=34313\r\nneedmaskmarket=0");
        }
    }

    /**
     * Requests page 21201 of frame 2371 with an empty body, tagged with this page's
     * QueueManagement instance id.
     */
    public void sendZhiShuBarRequest() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        RequestUtils.sendRequest(2371, 21201, QueueManagement.getInstance().getInstanceId(this), stringBuilder.toString());
    }

    public void request(boolean needFlush) {
        request();
        // When needFlush is true, the requests above are followed by sendBackgroundRequest(true).
        if (needFlush) {
            RequestUtils.sendBackgroundRequest(true);
        }
    }

    @Override
    public void onComponentContainerBackground() {
        titleBarService.onBackground();
    }

    @Override
    public void onComponentContainerForeground() {
        // Reapplies the theme first, may then show the tips dialog, and tells the title bar
        // service last.
        initTheme();
        if (shouldShowHkTips()) {
            showHkTipsDialog();
        }
        titleBarService.onForeground();
    }

    private void showHkTipsDialog() {
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(getResources().getString(R.string.dialog_alert_title))
                .setContent(getResources().getString(R.string.hk_tips))
                .setConfirmText(getResources().getString(R.string.i_know)).create(getContext()).show();
    }

    /**
     * Returns true and stores the current getCurrentDayHour value whenever it differs from the
     * stored one. Example: stored 0 and current 9 gives true and stores 9, and a later call with 9
     * gives false. Because the default is 0, a first call whose current value is 0 returns false.
     */
    private boolean shouldShowHkTips() {
        String sp_key = "show_hk_tips";
        String sp_name = "_sp_login_record_state";
        int sp_hour = HQSPConfig.getInt(getContext(), sp_name, sp_key, 0);
        int dayHour = AppUtils.getCurrentDayHour();
        if (sp_hour == dayHour) {
            return false;
        } else {
            HQSPConfig.putInt(getContext(), sp_name, sp_key, dayHour);
            return true;
        }
    }

    @Override
    public void onComponentContainerRemove() {

    }
}
