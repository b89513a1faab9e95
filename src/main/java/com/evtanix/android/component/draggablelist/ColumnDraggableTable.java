/*
 * Abstract quote table that pairs a horizontally draggable header with a ColumnDraggableListView
 * and fills the list through the inner SimpleListAdapter. Subclasses describe the table in a
 * BaseDataCollect: control, page and frame ids, page type, column ids, headers and request text.
 * Each request asks only for a window of rows around what is on screen. receive turns each
 * StuffTableStruct reply into a model and posts it to the UI handler, where the adapter redraws.
 * Touch and scroll callbacks decide when to fetch a new window and hold adapter refreshes while a
 * finger is down. Column sizes, per-control sort state and click target frames live in static
 * fields shared by every instance.
 */
package com.evtanix.android.component.draggablelist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.draggablelist.model.ColumnDraggableTableModelImpl;
import com.evtanix.android.component.draggablelist.model.ColumnDraggableTableModelProcessor;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.framework.provider.ui.ISavePageState;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.app.event.struct.EQLookedStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.Debouncer;
import com.evtanix.util.HqCoreUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 包含可拖动列表的view；包含列表的listview和header。 在xml中使用时，需要两个子view ：dragable_listview_header 和
 * dragable_listview
 */
public abstract class ColumnDraggableTable extends HXUILinearLayout implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, ColumnDraggableListView.DraggableListViewTouchListener, Component, IDraggableHeaderViewOnClickListener, NetWorkClinet, ISavePageState {
    /**
     * Column ids that getFixSecondLineDataId chooses between for the second line of the fixed
     * first column; 5 is the fallback when neither 4 nor 34561 is among the column ids.
     */
    public static final int HQ_CODE_34561 = 34561;
    public static final int HQ_CODE_4 = 4;
    public static final int HQ_CODE_5 = 5;
    public static final int HQ_STOCK_NAME_ID = 55;
    /**
     * Page types are compared with BaseDataCollect.pageType in onItemClick to pick the jump a row
     * click performs; types 8 and 9 go to hooks that do nothing here unless a subclass overrides
     * them.
     */
    public static final int PAGE_TYPE_GG = 1;  // 个股页面
    public static final int PAGE_TYPE_BK = 2;  // 板块页面
    public static final int PAGE_TYPE_HP = 3;  // 行情页面
    public static final int PAGE_TYPE_KLINE = 4;  // K线页面
    public static final int PAGE_TYPE_AH = 5;  // A/H页面
    public static final int PAGE_TYPE_V_GJS = 6;  // V_GJS页面
    public static final int PAGE_TYPE_L_GJS = 7;  // L_GJS页面
    public static final int PAGE_TYPE_USER_DEFINED = 8;  // 自选股编辑页面
    public static final int PAGE_TYPE_POPUP_VIEW = 9;  // 自选股侧边栏;
    public static final int PAGE_TYPE_HGT = 10;  // 沪港通页面
    public static final int PAGE_TYPE_QIQUAN = 11;//期权页面
    public static final int PAGE_TYPE_SGT = 12;//深港通
    public static final int PAGE_TYPE_SGT_ETF = 13;//深港通ETF
    public static final int PAGE_TYPE_HGT_ETF = 14;//沪港通ETF
    public static final int SORT_ID_BY_EXTDATA = 33283;    // extra data 字距
    /**
     * TRIPLE_COLUMNS and QUADRUPLE_COLUMNS are the two values initColumnWidth assigns to the
     * shared mColumnCount.
     */
    public static final int TRIPLE_COLUMNS = 3; // 固定列数
    public static final int QUADRUPLE_COLUMNS = 4; // 固定列数
    public static final int COLUMN_NUM_THREE = 3;
    /**
     * Evaluated once when the class is loaded, from whichever activity is on top at that moment,
     * so later theme or orientation changes do not update it.
     */
    public static final int COLUMN_WIDTH = HXUISystemDimensHelper.getDimensionInt(ActivityUtils.getTopActivity(), R.dimen.dragablelist_cell_width);
    public static final int COLUMN_FIXWIDTH = HXUISystemDimensHelper.getDimensionInt(ActivityUtils.getTopActivity(), R.dimen.dragablelist_fix_cell_width);
    /**
     * Font type ids; mFontType is read from the fontType attribute in init and pushed to the
     * header in onFinishInflate and to every row in setTableItemType.
     */
    public static final int FONT_TYPE_HANGQING = 1;//行情table字体定义
    public static final int FONT_TYPE_WEITUO = 2;//委托table字体定义
    public static final int FONT_TYPE_ZICHAN = 3;//资产table字体定义
    public static final int FONT_TYPE_SELF_STOCK = 4;//自选股table字体定义
    /**
     * OFFSET and MAX_REQUEST_COUNT are the history offset and row count that
     * getRequestText(boolean, boolean) passes on by default.
     */
    public static final int OFFSET = 14;
    public static final int MAX_REQUEST_COUNT = 24;
    public static final int STARTNUMBER = 0;
    public static final int OFFSET_REFRESH = 2;
    /**
     * Fixed-column line modes for mFixCountLineType: setValues and setDefaultValues act only on
     * FIXCOUNT_LINE_ONE and FIXCOUNT_LINE_TWO, so any other value leaves the row view as it was.
     */
    public static final int FIXCOUNT_LINE_ONE = 1;
    public static final int FIXCOUNT_LINE_TWO = 2;
    public static final int FIXCOUNT_LINE_ONE_CHECK = 3;
    public static final int FIXCOUNT_LINE_ONE_UNCHECK = 4;
    protected static final String TAG = "ColumnDraggableTable";
    /**
     * Per-row change flags written by computeSortStates and turned into rise or fall overlays by
     * getOverlayDrawableRes.
     */
    protected static final int FLAG_UNCHANGED = 0;
    protected static final int FLAG_ZHANG = 1;
    protected static final int FLAG_DIE = -1;
    protected static final int FLAG_NO_HEADER = 0;
    /**
     * FLAG_LISTVIEW_RESTORE in mListViewStatus makes the next getStockGroupRequestText ignore the
     * list position once.
     */
    protected static final int FLAG_LISTVIEW_RESTORE = 1;
    protected static final int FLAG_LISTVIEW_SETSELECTION = 2;
    /**
     * Static, so every table in the process shares these sizes; initColumnWidth, customColumnWidth
     * and reobtainColumnWidth overwrite them, and setValues, scrollToSelectPosition and
     * getShowColumnCount read them.
     */
    public static int mColumnWidth = 125;  // 列的宽度
    public static int mColumnFixWidth = 125;  // 属性列（第一列）的宽度
    public static int mColumnCount = 3; // 显示的列数
    /**
     * Maps the frame id the table sits in to the frame a row click opens; init puts the same
     * entries on every construction, so repeated puts only overwrite identical values.
     */
    protected static HashMap<Integer, Integer> mPerformClickFrameIdMap = new HashMap<Integer, Integer>(); // 点击的时候跳转的frameid和点击前frameid的map
    protected HXUIController mHXUIController;
    protected IDialog mDialog;
    /**
     * Created in onFinishInflate and nulled in onRemove; the update posted by receive checks it
     * before touching the list.
     */
    protected SimpleListAdapter simpleListAdapter;

    protected Activity mAttachedActivity;
    /**
     * 行情列表数据项
     */
    public AndroidColumnDraggableTableModel model;
    protected boolean enableFastScroll; // 是否启用fastscroll;
    /**
     * Starts at -1 so the first initTheme call applies colours unless the theme id itself is -1.
     */
    protected int currentTheme = -1;
    protected LayoutInflater inflater;
    protected View mListFootView;
    protected TextView listCounter;
    protected String loading;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL in onTouch; while set,
     * onScroll sends no refresh and the delayed re-enable in resetListRefreshState does nothing.
     */
    protected boolean isTouchEventBusy; // 是否正在被touch
    /**
     * Column ids handed to ColumnDraggableTableModelProcessor.createModel in parseReceiveData;
     * init adds 4, 5, 34338 and 34393 once per instance.
     */
    protected ArrayList<Integer> mFilterIds = new ArrayList<Integer>(); //过滤掉的字段
    protected BaseDataCollect mBaseDataCollect;
    protected int mFontType = FONT_TYPE_HANGQING;//字体类型ID
    /**
     * When true, updateData compares new and old rows and getView shows rise or fall overlays.
     */
    protected boolean isShowOverlay = false;
    /**
     * Gates the refresh that onScroll triggers when the first visible row moves.
     */
    protected boolean isRefreshData = true;
    protected int mBackgroundColorId = R.color.global_bg;
    /**
     * Runs the model swap posted by receive; onRemove clears and nulls it, after which receive
     * posts no more model updates.
     */
    protected Handler mHandler = new Handler();
    /**
     * Row to select after the next reply; -1 means none. getRequestText sets it from a saved list
     * state and setListState applies then clears it.
     */
    protected int mCurrentListPosition = -1;
    protected boolean isCustomItemView = false;
    protected int mFixCountLineType = FIXCOUNT_LINE_TWO;//固定几行

    /**
     * First visible row at the last refresh decision; onScroll and the idle scroll state compare
     * against it so a request is sent only after the list has moved. -1 turns off the onScroll
     * path.
     */
    public int mWhenStopPosition = -1;
    public ColumnDraggableListView listview;
    /**
     * mFirstPos and mLastPos feed the stock-group request and the counter-hide check; within this
     * class they are only reset to 0 by reSetData.
     */
    public int mFirstPos = 0;
    public int mLastPos = 0;
    public DraggableListViewItemExt header;
    public boolean isInScroll = false; // 是否拖动中
    /**
     * Compared with FLAG_LISTVIEW_RESTORE in getStockGroupRequestText, which sets it back to -1
     * after one use.
     */
    protected int mListViewStatus = -1;//1：滞留   -1：回复。
    /**
     * Checked first in filterDelistStock; false returns the model untouched.
     */
    protected boolean isNeedDelist = true;//是否过滤停牌股,默认过滤
    /**
     * -1 means getListItemView leaves row right margins and divider margins alone.
     */
    protected int mRebuildListviewItemMarginRight = -1;
    /**
     * Extra listener stored by setOnHXScrollListener; onScrollStateChanged calls it with zeros
     * when a touch scroll starts.
     */
    private AbsListView.OnScrollListener mOnScrollListener;
    private View mEmptyView;
    /**
     * Created once by scheduleActionUp and reused, so cancelActionUp removes the same instance
     * from GlobalHandler.
     */
    private Runnable actionUpRunnable;

    public ColumnDraggableTable(Context context) {
        super(context);
        // Both constructors read the styled attributes through init; with a null attrs the
        // attribute defaults apply.
        init(context, null);
    }

    public ColumnDraggableTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Entries are keyed by control id in a static map, so they outlive any one table;
     * getRequestText sends the stored request info in place of the default request message. A -1
     * id or a null state is ignored, and an existing id is replaced.
     */
    public static void addFrameSortData(int ctrlId, SortItemDataState dataState) {
        if (ctrlId != -1 && dataState != null) {
            ctrlIdSortItemData.put(ctrlId, dataState);
        }
    }

    public static int getColumnCount() {
        return mColumnCount;
    }

    /**
     * 获取当前列的宽度
     *
     * @return
     */
    public static int getColumnWidth() {
        return mColumnWidth;
    }

    public static int getFixColumnWidth() {
        return mColumnFixWidth;
    }

    /**
     * True only for a non-empty string whose trimmed form is all ASCII digits: " 1024 " passes,
     * while "--", "", "  " and "12a" fail. filterDelistStock relies on this before calling
     * Long.valueOf.
     */
    public static boolean isValidStockFlag(String stockFlag) {
        return !(TextUtils.isEmpty(stockFlag) || "--".equals(stockFlag) || "".equals(stockFlag.trim()) || !stockFlag.trim().matches("[0-9]+"));
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // Runs before onForeground; getAttachedActivity falls back to mHXUIController's context,
        // so the controller is stored first.
        mHXUIController = hxuiController;
        mAttachedActivity = getAttachedActivity();
    }

    @Override
    public void onForeground() {
        // Theme and landscape setup run before the BaseDataCollect check, so they apply even when
        // a subclass returns null and the rest of the setup is skipped.
        initTheme();//初始化字体颜色，背景色
        initLandScapeAttr();
        mBaseDataCollect = getBaseDataCollect();
        if (mBaseDataCollect == null) {
            Logger.tag("AM_TRADE").e("ColumnDraggableTable sub class do not init BaseDataCollect", new Object[0]);
            return;
        }
        if (header != null) {
            // The model is created only if none exists yet, so coming back to the page keeps the
            // last received data in the header and list.
            createAndroidColumnDragableTableModel();
            header.setmDragableHeaderViewOnClickLister(this);
            header.setModel(model);
            setValuesForHeader();
            header.reSetSelectView();
        }
        if (listview != null) {
            // Snapshotting the first visible row means onScroll refreshes only after the list
            // really moves from here.
            mWhenStopPosition = listview.getFirstVisiblePosition();
        }
        isInScroll = false; // 页面可见 当做滚动结束
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {
        if (null != listview) {
            // Re-selecting the first visible row makes the list rest on that row while the page is
            // hidden; any open error dialog is closed with it.
            listview.setSelection(listview.getFirstVisiblePosition());
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onRemove() {
        if (mHandler != null) {
            // Pending posted updates are dropped and the handler nulled, so receive stops touching
            // views; the table is then unregistered from QueueManagement, whose ids are used to
            // match replies.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        QueueManagement.getInstance().unregister(this);
        if (header != null) {
            header.clearmDragableHeaderViewOnClickListener();
            header = null;
        }
        if (simpleListAdapter != null) {
            simpleListAdapter = null;
        }

        if (model != null) {
            model = null;
        }

        if (listview != null) {
            listview = null;
        }

        if (mBaseDataCollect != null) {
            mBaseDataCollect = null;
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {

    }

    @Override
    public void request() {
        // Sends a refresh for the current list window; a frame or page id of -1 means no target is
        // set and nothing is sent. getInstanceId registers this table with QueueManagement on
        // every call.
        if (mBaseDataCollect != null) {
            int frameId = mBaseDataCollect.frameId;
            int pageId = mBaseDataCollect.pageId;
            if (frameId != -1 && pageId != -1) {
                HqCoreUtils.sendRequest(frameId, pageId, getInstanceId(), getRequestText(false));
            }
        }
    }

    @Override
    public void defaultRequest() {
        // Unlike request, this goes through requestData and builds the text with isDefault true,
        // which subclasses see in getExtrRequestStr.
        if (mBaseDataCollect != null) {
            requestData(getDefaultRequestText());
        }
    }

    public String getDefaultRequestText() {
        return getRequestText(true);
    }

    @Override
    public void receive(final StuffBaseStruct struct) {
        // Parsing runs on the calling thread; only the model swap and adapter update are posted to
        // mHandler. Tables without columnIds ignore table replies, and a non-table reply only
        // shows the empty view.
        if (mBaseDataCollect != null) {
            if (struct instanceof StuffTableStruct) {
                if (mBaseDataCollect.columnIds == null) {
                    return;
                }
                doBeforeParseStruct(struct);
                // A null model from parseReceiveData means this reply changes nothing on screen.
                final AndroidColumnDraggableTableModel newModel = parseReceiveData(struct);
                if (newModel == null) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (simpleListAdapter != null) {
                            // 自选股页面侧边栏打开或滚动中不更新界面
                            if (isSelfStockPage() && (isNeedHandleSelfStock() || isInScroll)) {
                                Logger.tag("ColumnDraggableTable").info("  自选股页面侧边栏打开状态下不更新界面  isInScroll: " + isInScroll, new Object[0]);
                                return;
                            }
                            // The swap happens only after the self-stock check, so a skipped reply
                            // leaves the old model in place until the next reply.
                            model = newModel;
                            // Order matters: model listeners see the new model before the adapter
                            // redraws, and setListState then applies any row restored from saved
                            // state.
                            processTableModel(model);
                            simpleListAdapter.updateData(model);
                            setListState();
                            doAfterReceiveData(struct);
                        }
                    });
                }
            } else if (mEmptyView != null) {
                mHandler.post(() -> mEmptyView.setVisibility(VISIBLE));
            }
        }
    }

    public void processTableModel(AndroidColumnDraggableTableModel model) {
        // The listener is one global instance held by the model implementation's companion; null
        // means nobody observes updates.
        ColumnDraggableTableModelImpl.ColumnDraggableTableModelListener listener = ColumnDraggableTableModelImpl.Companion.getListener();
        if (listener != null) {
            listener.onModelUpdated(model);
        }
    }

    public void reSetData() {
        // Rebuilds the model from a fresh BaseDataCollect, which must be non-null here, and drops
        // back to the top. The table is unregistered first and getInstanceId registers it again
        // for the new request, which uses ignoreList true and so starts at row 0.
        mBaseDataCollect = getBaseDataCollect();
        if (header != null) {
            model = new AndroidColumnDraggableTableModel(mBaseDataCollect.ctrlId, mBaseDataCollect.columnIds, mBaseDataCollect.tableHeaders);
            header.setmDragableHeaderViewOnClickLister(this);
            header.setModel(model);
            header.setValues(model.tableHeads, model.getFilterIndex());
            header.reSetSelectView();
        }
        mFirstPos = 0;
        mLastPos = 0;
        listview.setSelection(0);
        QueueManagement.getInstance().unregister(this);
        HqCoreUtils.sendRequest2(mBaseDataCollect.frameId, mBaseDataCollect.pageId, getInstanceId(), getRequestText(false, true));
    }

    public void showErrorDialog(String title, String content) {
        // A dialog still showing is dismissed first so mDialog holds just one; the new dialog has
        // only an OK button with no action.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = HXDialogHelper.getSimpleDialogBuilder().setTitle(title).setMessage(content)
                .addPositiveButton(getResources().getString(R.string.button_ok), null, null).create(ActivityUtils.getTopActivity());
        mDialog.show();
    }

    @Override
    public void savePageState() {
        // Stores the first visible row and control id globally in HQRuntimeData; the next
        // getRequestText call reads that state, clears it and queues the row in
        // mCurrentListPosition for setListState. With no model the stored state is cleared
        // instead.
        if (model != null) {
            ListStateStruct stateStruct = new ListStateStruct();
            stateStruct.firstVisiblePosition = listview.getFirstVisiblePosition();
            Logger.debug("AM_HQ_TABLE", "ColumnDraggableTable savePageState " + stateStruct.firstVisiblePosition);
            stateStruct.controlId = model.ctrlId;
            saveListState(stateStruct);
            HQRuntimeData.getInstance().setHangQingListState(stateStruct);
        } else {
            HQRuntimeData.getInstance().setHangQingListState((ListStateStruct) null);
        }
    }

    public void scrollToSelectPosition(int scrollTabSize) {
        if (listview != null) {
            // Shifts the columns by whole column widths: with mColumnWidth 268, scrollTabSize 2
            // scrolls 536 pixels.
            listview.itemScrollBy(scrollTabSize * mColumnWidth, 0);
        }
    }

    public void createAndroidColumnDragableTableModel() {
        // Built only once per model lifetime; onRemove nulls the model, after which a later call
        // builds a new one from mBaseDataCollect.
        if (model == null) {
            model = new AndroidColumnDraggableTableModel(mBaseDataCollect.ctrlId, mBaseDataCollect.columnIds, mBaseDataCollect.tableHeaders);
        }
    }

    public String createRequestStr(int start, int rowcount, String requesttext, boolean isDefault) {
        // Builds the body as lines: rowcount, startrow, then the request message and any extra
        // text. For start 6, rowcount 38, message "M" and no extra it gives
        // "rowcount=38\nstartrow=6\nM". A null requesttext falls back to the default message; with
        // no BaseDataCollect the result is an empty string.
        StringBuilder sb = new StringBuilder();
        if (mBaseDataCollect != null) {
            String requestMessage = requesttext != null ? requesttext : mBaseDataCollect.defaultRequestMessage;
            sb.append("rowcount=").append(rowcount).append("\nstartrow=").append(start).append("\n").append(requestMessage);
            String extrRequestStr = getExtrRequestStr(isDefault);
            // Blank or whitespace-only extra text is skipped, so no empty trailing line is sent.
            if (extrRequestStr != null && !"".equals(extrRequestStr.trim())) {
                sb.append("\n").append(extrRequestStr);
            }
        }
        return sb.toString();
    }

    /**
     * Extra request lines appended by createRequestStr; isDefaultReq carries the isDefault flag
     * given to getRequestText.
     */
    public abstract String getExtrRequestStr(boolean isDefaultReq);

    /**
     * Called by onForeground and reSetData; returning null makes onForeground log and skip the
     * model and header setup.
     */
    public abstract BaseDataCollect getBaseDataCollect();

    public BaseDataCollect getBaseBaseDataCollect() {
        return mBaseDataCollect;
    }

    /**
     * 设置接受到的数据值
     *
     * @param data
     */
    public AndroidColumnDraggableTableModel parseReceiveData(StuffBaseStruct data) {
        // The empty-view check runs later on GlobalHandler and reads model at that moment: the
        // view shows only when this reply has no rows and the current model is missing or has no
        // total size.
        if (data instanceof StuffTableStruct && mEmptyView != null) {
            int row = ((StuffTableStruct) data).getRow();
            GlobalHandler.post(() -> {
                if (row <= 0 && (model == null || model.totalSize <= 0)) {
                    mEmptyView.setVisibility(VISIBLE);
                } else {
                    mEmptyView.setVisibility(GONE);
                }
            });
        }
        return ColumnDraggableTableModelProcessor.createModel(data, mBaseDataCollect, mFilterIds);
    }

    /**
     * 数据解析前调用
     */
    public void doBeforeParseStruct(StuffBaseStruct data) {

    }

    /**
     * 数据更新后调用，仅在下一次handler.post中被调用
     */
    public void doAfterReceiveData(StuffBaseStruct data) {

    }

    /**
     * 请求数据
     */
    public void requestData(String requestText) {
        // Uses the configured frame and page ids without the -1 check that request makes, and
        // registers this table for the reply through getInstanceId.
        HqCoreUtils.sendRequest2(mBaseDataCollect.frameId, mBaseDataCollect.pageId, getInstanceId(), requestText);
    }

    /**
     * 获取实例id，用来作接收返回数据的匹配id，
     */
    public final int getInstanceId() {
        // Registers this table with QueueManagement on every call and returns the id it gets; a
        // full queue gives -1 after printing the exception.
        int ret = -1;
        try {
            ret = QueueManagement.getInstance().register(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 如果自己的oncreateview方法中需要用到父类中自带的View，可以在这里add进界面来
     */
    public void initLayout() {
    }

    /**
     * 子类可以通过重写此方法来控制listview的点击功能
     *
     * @return
     */
    public boolean getItemClickAble() {
        return true;
    }

    /**
     * 获取文本字体的大小设置，默认-1使用布局文件中的大小。重写此方法后，可以覆盖原来的字体大小
     *
     * @return 字体的大小值
     */
    public int getFontSize() {
        return -1;
    }

    /**
     * 设置item的字体类型
     *
     * @param tableItem
     */
    public void setTableItemType(DraggableListViewItem tableItem) {
        tableItem.setFontType(mFontType);
    }

    /**
     * 需要自定义某行界面时子类重写此方法
     *
     * @param position 当前的position
     * @return
     */
    public View getCustomItemView(int position, View convertView, ViewGroup parent, AndroidColumnDraggableTableModel rmodel, String[] firstColumnValues, int[] firstColumnColors) {
        return null;
    }

    /**
     * 设置listItemView 的值
     *
     * @param item
     * @param position
     * @param rmodel
     */
    public void setValues(DraggableListViewItem item, int position, AndroidColumnDraggableTableModel rmodel) {
        if (rmodel != null) {
            // position is already a model row, shifted by the caller by the model's scroll
            // position. Two-line mode adds the second-line value, stock type and market and calls
            // handleFontChange; one-line mode passes values and colours only and sets the market
            // separately.
            String marketId = rmodel.getValue(position, 34338);
            if (mFixCountLineType == FIXCOUNT_LINE_TWO) {
                String fixSecondLineValue = rmodel.getValue(position, getFixSecondLineDataId());
                String[] valueString = rmodel.getValues()[position];
                // Row colours go through toOpaqueColors before reaching the item.
                int[] valueColor = ColumnDraggableTableModelProcessor.toOpaqueColors(rmodel.getColors()[position]);
                int fiexColorType = rmodel.getStockType(position);
                handleFontChange(item);
                item.setValues(valueString, valueColor, fixSecondLineValue, mColumnWidth, mColumnFixWidth, rmodel.filterIndex, fiexColorType, marketId);
            } else if (mFixCountLineType == FIXCOUNT_LINE_ONE) {
                item.setValuesWithOneLine(rmodel.getValues()[position], ColumnDraggableTableModelProcessor.toOpaqueColors(rmodel.getColors()[position]), mColumnWidth, mColumnFixWidth);
                item.setMarketId(marketId);
            }
        }
    }

    /**
     * 数据未到时第一列显示加载中
     *
     * @param item
     * @param position
     * @param rmodel
     * @param firstColumnValues
     * @param firstColumnColors
     */
    public void setDefaultValues(DraggableListViewItem item, int position, AndroidColumnDraggableTableModel rmodel, String[] firstColumnValues, int[] firstColumnColors) {
        // Fills a row whose data has not arrived: the first cell shows the loading text and the
        // stock type passed is 1. In two-line mode rmodel.filterIndex is read, so rmodel is needed
        // there.
        firstColumnValues[0] = loading;
        String marketId = rmodel != null ? rmodel.getValue(position, 34338) : null;
        if (mFixCountLineType == FIXCOUNT_LINE_TWO) {
            item.setValues(firstColumnValues, firstColumnColors, null, mColumnWidth, mColumnFixWidth, rmodel.filterIndex, 1, marketId);
        } else if (mFixCountLineType == FIXCOUNT_LINE_ONE) {
            item.setValuesWithOneLine(firstColumnValues, firstColumnColors, mColumnWidth, mColumnFixWidth);
            item.setMarketId(marketId);
        }
    }

    /**
     * 两行固定的时候 确定第二行数据展示的item
     *
     * @return
     */
    public int getFixSecondLineDataId() {
        // Scans columnIds from the last entry backwards and stops at the first 4 or 34561, so the
        // rightmost match wins: for {55, 4, 10, 34561} it returns 34561, for {55, 10} it returns
        // 5.
        int fixSecondLineDataId = HQ_CODE_5;
        int[] columnIds = null;
        if (mBaseDataCollect != null) {
            columnIds = mBaseDataCollect.columnIds;
            if (columnIds != null && columnIds.length > 0) {
                for (int index = columnIds.length - 1; index >= 0; index--) {
                    int dataId = mBaseDataCollect.columnIds[index];
                    if (dataId == HQ_CODE_4) {
                        fixSecondLineDataId = HQ_CODE_4;
                        break;
                    } else if (dataId == HQ_CODE_34561) {
                        fixSecondLineDataId = HQ_CODE_34561;
                        break;
                    }
                }
            }
        }
        return fixSecondLineDataId;
    }

    /**
     * 设置表头数据
     */
    public void setValuesForHeader() {
        // Needs both header and model; onForeground calls it only after creating the model.
        header.setValues(model.tableHeads, model.getFilterIndex());
    }

    /**
     * 获得某个item的颜色
     *
     * @param position
     * @param helper
     */
    public int getColorById(int position, int helper) {
        // The position is list-absolute; subtracting the model's scroll position maps it into the
        // loaded rows. With scrollPos 100 and 20 rows, position 105 reads row 5 and position 130
        // returns -1.
        if (model != null) {
            int scrollPosition = model.getScrollPos();
            if (scrollPosition > 0) { // 是不是要减掉scroll的position
                position -= scrollPosition;
            }
            if (position >= 0 && position < model.getRows()) {
                return model.getColor(position, helper);
            }
        }
        return -1;
    }

    /**
     * 获得某个item的值
     *
     * @param position
     * @param helper
     * @return
     */
    public String getValueById(int position, int helper) {
        // Same mapping as getColorById; positions outside the loaded rows give null.
        if (model != null) {
            int scrollPosition = model.getScrollPos();
            if (scrollPosition > 0) {//是不是要减掉scroll的position
                position -= scrollPosition;
            }
            if (position >= 0 && position < model.getRows()) {
                return model.getValue(position, helper);
            }
        }
        return null;
    }

    public void saveAhStockListStruct(int select, AndroidColumnDraggableTableModel rmodel) {
        if (rmodel == null) {
            return;
        }
        // A null model is a no-op; the A/H click path uses this mode-aware save before its jump.
        rmodel.saveStockListWithMode(select, true);
    }

    public void saveStockListStruct(int select, AndroidColumnDraggableTableModel rmodel) {
        if (rmodel == null) {
            return;
        }
        // A null model is a no-op; the other click paths call this with the clicked list position
        // before they jump.
        rmodel.saveStockList(select, true);
    }

    /**
     * 用户设置字体类型
     *
     * @param item
     */
    public void handleFontChange(DraggableListViewItem item){

    }

    /**
     * 获取点击条目的股票信息
     *
     * @param view
     */
    public EQBasicStockInfo getItemClickStockInfo(View view) {
        // Only DraggableListViewItem rows carry stock info; footers and other views give null,
        // which makes onItemClick return.
        if (view instanceof DraggableListViewItem) {
            DraggableListViewItem tmp = (DraggableListViewItem) view;
            return tmp.getStockInfo();
        }
        return null;
    }

    public String getRequestText(boolean isDefault) {
        // Both overloads end in the four-argument form with OFFSET 14 and MAX_REQUEST_COUNT 24 as
        // defaults.
        return getRequestText(isDefault, false);//默认的请求方式
    }

    /**
     * @param isDefault
     * @param ignoreList 不按照当前显示界面得到index来拼 默认false
     * @return
     */
    public String getRequestText(boolean isDefault, boolean ignoreList) {
        return getRequestText(isDefault, ignoreList, OFFSET, MAX_REQUEST_COUNT);
    }

    /**
     * @param isDefault
     * @param ignoreList      不按照当前显示界面得到index来拼 默认false
     * @param historyOffset   用来配置往上取的item 保证所有的都显示
     * @param maxRequestCount 设置获取的条数
     * @return
     */
    public String getRequestText(boolean isDefault, boolean ignoreList, int historyOffset, int maxRequestCount) {
        // Picks a window around the visible rows. With historyOffset 14 and maxRequestCount 24:
        // first 20, last 30 and 100 items give start max(20-14,0)=6 and rowcount
        // max(30-20+28,24)=38. Near the end, first 25, last 35 and 40 items: 40-1-35=4 is under
        // 14, so start is max(40-24,0)=16, below first and kept. Without a model or list, or with
        // ignoreList, it asks for 24 rows from row 0.
        int startRow = STARTNUMBER;
        int rowcount = maxRequestCount;
        int first = -1;
        int last = -1;

        String requestInfo = null;
        if (model != null) {
            // A sort state saved for this control id replaces the default request message with its
            // own request info.
            boolean customRequestInfo = ctrlIdSortItemData.containsKey(model.ctrlId);
            if (customRequestInfo) {
                SortItemDataState dataState = ctrlIdSortItemData.get(model.ctrlId);
                if (dataState != null) {
                    requestInfo = dataState.getRequestInfo();
                }
            }
            if (listview != null && !ignoreList) {
                first = listview.getFirstVisiblePosition();
                last = listview.getLastVisiblePosition();
                // A saved list state overrides the visible first row once: it is cleared here, and
                // the row is queued so setListState can scroll back to it after the reply.
                ListStateStruct stateStruct = HQRuntimeData.getInstance().getHangQingListState();
                if (stateStruct != null) {
                    first = stateStruct.firstVisiblePosition;
                    mCurrentListPosition = first;
                    HQRuntimeData.getInstance().setHangQingListState((ListStateStruct) null);
                }
                // The count includes footer views, because ListView wraps its adapter once a
                // footer has been added.
                int total = listview.getAdapter().getCount();
                if (total - 1 - last < historyOffset) {
                    startRow = Math.max(total - maxRequestCount, 0); // 如果按照显示界面来算，请求的结束行已经满足不了最后一行了，这时候直接显示最后一行
                    if (startRow > first)
                        startRow = first;
                } else {
                    startRow = Math.max(first - historyOffset, 0);
                }
                rowcount = Math.max(last - first + 28, maxRequestCount); // 多请求一些数，保证所有数据都显示出来
            }
        }
        return createRequestStr(startRow, rowcount, requestInfo, isDefault);
    }

    /**
     * @param stockGroupStartRow 股组的开始行
     * @param isDefault
     * @return
     */
    public String getStockGroupRequestText(boolean isDefault, int stockGroupStartRow) {
        // A pending restore flag is consumed here: that one request ignores the list, so it starts
        // at row 0 and stockGroupStartRow has no effect; later requests follow the list again.
        if (mListViewStatus == FLAG_LISTVIEW_RESTORE) {
            mListViewStatus = FLAG_DIE;
            return getRequestText(isDefault, true, OFFSET, MAX_REQUEST_COUNT, stockGroupStartRow);
        } else {
            return getRequestText(isDefault, false, OFFSET, MAX_REQUEST_COUNT, stockGroupStartRow);
        }
    }

    /**
     * 用于股组发送请求
     *
     * @param isDefault
     * @param ignoreList      不按照当前显示界面得到index来拼 默认false
     * @param historyOffset   用来配置往上取的item 保证所有的都显示
     * @param maxRequestCount 设置获取的条数
     * @return
     */
    public String getRequestText(boolean isDefault, boolean ignoreList, int historyOffset, int maxRequestCount, int stockGroupStartRow) {
        int start = STARTNUMBER;
        int rowcount = maxRequestCount;
        int first = -1;
        int last = -1;

        String requestInfo = null;
        if (model != null) {
            boolean customRequestInfo = ctrlIdSortItemData.containsKey(model.ctrlId);
            if (customRequestInfo) {
                SortItemDataState data = ctrlIdSortItemData.get(model.ctrlId);
                if (data != null) {
                    requestInfo = data.getRequestInfo();
                }
            }
            if (listview != null && !ignoreList) {
                // Unlike the other overload this reads mFirstPos and mLastPos instead of the
                // list's own positions, and a saved state supplies both ends.
                first = mFirstPos;
                last = mLastPos;

                ListStateStruct stateStruct = HQRuntimeData.getInstance().getHangQingListState();
                if (stateStruct != null) {
                    first = stateStruct.firstVisiblePosition;
                    mCurrentListPosition = first;
                    last = stateStruct.lastVisiblePosition;
                    HQRuntimeData.getInstance().setHangQingListState((ListStateStruct) null);
                }

                int total = listview.getAdapter().getCount();
                // Example with offset 14 and count 24: first 30, last 40 and 100 items give 60,
                // not under 14, so start is 16. The row count is not enlarged here and stays at
                // maxRequestCount.
                if (total - last < historyOffset) {
                    start = Math.max(total - maxRequestCount, 0); // 如果按照显示界面来算，请求的结束行已经满足不了最后一行了，这时候直接显示最后一行
                } else {
                    start = Math.max(first - historyOffset, 0);
                }

                // A non-negative group start row overrides the computed start, but only when the
                // list branch ran.
                if (stockGroupStartRow >= 0) {
                    start = stockGroupStartRow;
                }
            }
        }
        return createRequestStr(start, rowcount, requestInfo, isDefault);
    }

    /**
     * 用于保存当前页面的滚动位置，子类可重写
     *
     * @param liststruct
     */
    public void saveListState(ListStateStruct liststruct) {

    }

    /**
     * 重置列表位置
     */
    public void reductionListPosition() {
        // Queues row 0, so the setListState after the next reply scrolls to the top.
        mCurrentListPosition = 0;
    }

    public void setListState() {
        // Called after each model update in receive; the queued row is applied once and then
        // cleared whether or not it was set.
        if (mCurrentListPosition != -1) {
            listview.setSelection(mCurrentListPosition);
        }
        mCurrentListPosition = -1;
    }

    public void setNeedHeaderrestoreButton(boolean isNeedDelist) {
        if (header != null) {
            header.setRestoreButtonVisibility(isNeedDelist);
        }
    }

    public void setNeedCustomItemView(boolean needCustomItemView) {
        this.isCustomItemView = needCustomItemView;
    }


    /**
     * 用来改变columnwidth(修改全局的)
     *
     * @param width
     */
    public void customColumnWidth(int width) {
        // In landscape the screen height is taken as the width. The fixed column becomes width and
        // the rest is split. Example 1080 wide, width 300: half split 780/2=390, excess 90 exceeds
        // 300/10=30, so the count is max(1, 180/300=0)+2=3 and mColumnWidth becomes 780/3=260.
        // With an excess of 30 or less the half split stays. Nothing changes when isPageTypeOne is
        // true.
        int tmpWidth = ScreenUtils.getScreenWidth();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tmpWidth = ScreenUtils.getScreenHeight();
        }
        if (!HqCoreUtils.isPageTypeOne()) {
            mColumnFixWidth = width;
            int widthcontent = (tmpWidth - width) / 2;
            mColumnWidth = widthcontent;
            int tempWidth = mColumnWidth - mColumnFixWidth;
            if (tempWidth > mColumnFixWidth / 10) {
                int columnCount = Math.max(1, tempWidth * 2 / mColumnFixWidth) + 2;
                mColumnWidth = (tmpWidth - mColumnFixWidth) / columnCount;
            }

        }
    }

    /**
     * 获取列的宽度
     *
     * @return
     */
    public int getColumnContentWidth() {
        // Resource defaults that initColumnWidth starts from before fitting columns to the screen.
        return (int) getResources().getDimension(R.dimen.dragablelist_cell_width);
    }

    /**
     * 获取第一列的宽度
     *
     * @return
     */
    public int getColumnFixWidth() {
        return (int) getResources().getDimension(R.dimen.hxui_dp_92);
    }

    public int getShowColumnCount() {
        // Counts how many scrolling columns fit beside the fixed column: truncated when
        // isPageTypeOne is true, rounded otherwise. Example 1080 screen, fixed 276, column 250:
        // 804/250 is 3.216, giving 3 either way. A non-positive screen width returns -1, which
        // filterDelistStock treats as leave unchanged.
        int screenWidth = ScreenUtils.getCurrentScreenWidth();
        int columnCount = -1;
        if (screenWidth > 0) {
            if (HqCoreUtils.isPageTypeOne()) {
                columnCount = (screenWidth - mColumnFixWidth) / mColumnWidth;
            } else {
                columnCount = Math.round((float) (screenWidth - mColumnFixWidth) / mColumnWidth);
            }
        }
        return columnCount;
    }

    /**
     * 设置
     *
     * @param values
     */
    public void setHeaderValues(String[] values) {
        if (header != null) {
            header.setValues(values);
        }
    }

    /**
     * @param color
     */
    public void setHeaderBgColor(int color) {
        if (header != null) {
            header.setBackgroundColorResId(color);
        }
    }

    /**
     * 设置表头不可点击排序的列ids
     *
     * @param sortids :
     */
    public void setDisableSortIds(int[] sortids) {
        if (header != null) {
            header.setDisableSortIds(sortids);
        }
    }

    public void setHeaderValues(String[] values, int[] color) {
        if (header != null) {
            header.setValues(values, color);
        }
    }

    public void setHeaderValues(String[] values, ArrayList<Integer> disableCell) {
        if (header != null) {
            header.setValues(values, disableCell);
        }
    }

    /**
     * 设置表头header值
     *
     * @param values,disableCell,colLens;各个单列从左到右的宽度 ，便于自定义
     */
    public void setHeaderValues(String[] values, ArrayList<Integer> disableCell, int[] colLens) {
        if (header != null) {
            header.setValues(values, disableCell, colLens);
        }
    }

    public void setHeaderViewVisibility(int visibility) {
        if (header != null) {
            header.setVisibility(visibility);
        }
    }

    /**
     * 设置主题
     */
    public void initTheme() {
        // Colours are reapplied only when the theme id differs from the last one applied, so
        // repeated onForeground calls do no extra work.
        if (currentTheme != ThemeManager.getCurrentTheme()) {
            currentTheme = ThemeManager.getCurrentTheme();
            setBackgroundColor(ThemeManager.getColor(getContext(), mBackgroundColorId));
            if (null != listview) {
                listview.setDivider(new ColorDrawable(ThemeManager.getColor(getContext(), R.color.list_divide_color)));
                listview.setDividerHeight(1);
                listview.setSelector(ThemeManager.getDrawableRes(getContext(), R.drawable.bg_common_list_item));
            }
            if (null != header) {
                header.initTheme();
            }
        }
    }

    /**
     * 初始化属性
     */
    public void init(Context ctx, AttributeSet attrs) {
        // The TypedArray is recycled straight after reading; fast scroll defaults to on and the
        // font type to the quote table type.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.ColumnDraggableTable);
        enableFastScroll = typedArray.getBoolean(R.styleable.ColumnDraggableTable_enableFastScrollColumn, true);
        mFontType = typedArray.getInt(R.styleable.ColumnDraggableTable_fontType, FONT_TYPE_HANGQING);
        typedArray.recycle();
        mFilterIds.add(4);
        mFilterIds.add(5);
        mFilterIds.add(34338);
        mFilterIds.add(34393);
        // Static entries shared by all tables: the key is the frame the table is shown in, the
        // value the frame a row click opens; several frames lead to 2216.
        mPerformClickFrameIdMap.put(2202, 2210);
        mPerformClickFrameIdMap.put(2239, 2224);
        mPerformClickFrameIdMap.put(2336, 2338);
        mPerformClickFrameIdMap.put(2315, 2216);
        mPerformClickFrameIdMap.put(2316, 2216);
        mPerformClickFrameIdMap.put(2321, 2216);

        mPerformClickFrameIdMap.put(2317, 2216);
        mPerformClickFrameIdMap.put(2318, 2216);
        mPerformClickFrameIdMap.put(2319, 2216);
        mPerformClickFrameIdMap.put(2320, 2216);

        mPerformClickFrameIdMap.put(2271, 2360);
    }

    @Override
    public void onFinishInflate() {
        // initLayout runs before the child lookups so subclasses can add views that are found
        // below; the list and header must carry the ids dragable_listview and
        // dragable_listview_header.
        super.onFinishInflate();
        inflater = LayoutInflater.from(getAttachedActivity());
        initLayout();
        simpleListAdapter = new SimpleListAdapter();
        listview = (ColumnDraggableListView) findViewById(R.id.dragable_listview);

        // The touch listener only clears isInScroll on finger up or cancel and returns false, so
        // the list still handles the event.
        listview.setOnTouchListener(this::onListViewTouched);
        header = (DraggableListViewItemExt) findViewById(R.id.dragable_listview_header);
        mEmptyView = findViewById(R.id.ll_empty_view);
        listCounter = (TextView) findViewById(R.id.list_counter);
        loading = getResources().getString(R.string.list_loading);
        if (listview != null && simpleListAdapter != null) {
            // The footer is added before setAdapter, which older platform versions require for
            // footers to show.
            mListFootView = getFooterView();
            if (mListFootView != null) {
                listview.addFooterView(mListFootView);
            }
            listview.setAdapter(simpleListAdapter);
            // Item clicks are wired only here and only when getItemClickAble is true; changing the
            // answer later needs setOnItemClickListener.
            if (getItemClickAble()) { // 可重写此方法
                listview.setOnItemClickListener(this);
            }
            listview.setOnScrollListener(this);
            listview.setDraggableListViewTouchListener(this);
            if (header != null) {
                listview.setListHeader(header);
                header.setFontType(mFontType);
            }
        }
        // Fast scroll and column sizes are set after the list exists; initColumnWidth writes the
        // shared static widths.
        initScrollType();
        initColumnWidth();
    }

    public void initLandScapeAttr() {
    }

    /**
     * 根据屏幕宽度初始化列宽和列数
     */
    public void initColumnWidth() {
        // Fits three or four scrolling columns into the screen, rounding the width up when it does
        // not divide. Example: screen 1080, fixed 276, default column 250: 276+4*250=1276 exceeds
        // 1080, so three columns of 804/3=268. On 1440, 1276 fits and four columns of 1164/4=291
        // are used. A remainder adds 1 pixel to the width.
        if (!HqCoreUtils.isPageTypeOne()) {
            mColumnWidth = getColumnContentWidth();
            mColumnFixWidth = getColumnFixWidth();
            int screenWidth = ScreenUtils.getCurrentScreenWidth();
            if (screenWidth > 0) {
                if (screenWidth < (mColumnFixWidth + mColumnWidth * QUADRUPLE_COLUMNS)) {
                    if ((screenWidth - mColumnFixWidth) % 3 == 0) {
                        mColumnWidth = (screenWidth - mColumnFixWidth) / 3;
                    } else {
                        mColumnWidth = (screenWidth - mColumnFixWidth) / 3 + 1;
                    }
                    mColumnCount = TRIPLE_COLUMNS;
                } else if (screenWidth >= (mColumnFixWidth + mColumnWidth * QUADRUPLE_COLUMNS)) {
                    if ((screenWidth - mColumnFixWidth) % 4 == 0) {
                        mColumnWidth = (screenWidth - mColumnFixWidth) / 4;
                    } else {
                        mColumnWidth = (screenWidth - mColumnFixWidth) / 4 + 1;
                    }
                    mColumnCount = QUADRUPLE_COLUMNS;
                }
            }
        }
    }

    public Activity getAttachedActivity() {
        // Tries the cached activity, then the view's own context, then the controller's context,
        // and finally the top activity, returning the first Activity found.
        if (mAttachedActivity != null) {
            return mAttachedActivity;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        context = mHXUIController.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityUtils.getTopActivity();
    }

    /**
     * 手指抬起或取消时结束滚动状态
     */
    public boolean onListViewTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isInScroll = false;
        }
        return false;
    }

    /**
     * 设置列表条目长按监听
     *
     * @param listener
     */
    public void setOnDraggableListItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (listview != null) {
            listview.setOnDraggableListItemLongClickListener(listener);
        }
    }

    /**
     * 设置列表条目点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listview != null) {
            listview.setOnItemClickListener(listener);
        }
    }

    /**
     * 获取对应的KLine技术指标
     *
     * @return
     */
    public int getTechId() {
        // Maps three control ids to fixed technical-indicator ids; any other control, or no
        // BaseDataCollect, gives -1, which makes performOnItemClickKLine fall back to the stock
        // page jump.
        int id = -1;
        if (mBaseDataCollect != null) {
            int ctrlId = mBaseDataCollect.ctrlId;
            switch (ctrlId) {
                case 4083:
                    id = 7103;
                    break;
                case 4084:
                    id = 7104;
                    break;
                case 4092:
                    id = 7114;
                    break;
            }
        }
        return id;
    }

    /**
     * Debounced per view, then dispatched on page type. The stock info comes from the clicked row
     * view, and handleUmsEventInfo sees each accepted click before the jump.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!Debouncer.INSTANCE.tryAcquireDefault(view)){
            return;
        }

        if (model == null || mBaseDataCollect == null) {
            return;
        }
        EQBasicStockInfo info = getItemClickStockInfo(view);
        if (info == null) {
            return;
        }
        //在这里做UMS数据收集
        handleUmsEventInfo(info, position);
        switch (mBaseDataCollect.pageType) {
            case PAGE_TYPE_GG:
                int ctrlId = mBaseDataCollect.ctrlId;
                // Control 4094 never jumps, and controls 4076 and 4077 are blocked while the
                // hkJumpDisabled property is set; otherwise the target is 2205 unless the current
                // frame has an entry in mPerformClickFrameIdMap.
                if (ctrlId != 4094) {
                    if (HqCorePropertyUtils.getProperty().hkJumpDisabled && (ctrlId == 4076 || ctrlId == 4077)) {
                        return;
                    }
                    int toFrame = 2205;
                    if (mPerformClickFrameIdMap.containsKey(mBaseDataCollect.frameId)) {
                        toFrame = mPerformClickFrameIdMap.get(mBaseDataCollect.frameId);
                    }
                    performOnItemClickGG(position, toFrame, view, info);
                }
                break;
            case PAGE_TYPE_BK:
                performOnItemClickBK(position, view, info);
                break;
            case PAGE_TYPE_HP:
                // Example: a table in frame 2202 opens 2210 from the map; a frame without an entry
                // opens 2215.
                int targetFrame = mPerformClickFrameIdMap.containsKey(mBaseDataCollect.frameId) ? mPerformClickFrameIdMap.get(mBaseDataCollect.frameId) : 2215;
                performOnItemClickGG(position, targetFrame, view, info);
                break;
            case PAGE_TYPE_KLINE:
                // The mapped or default frame is the K-line target, used only when getTechId finds
                // an indicator for this control.
                int from = mPerformClickFrameIdMap.containsKey(mBaseDataCollect.frameId) ? mPerformClickFrameIdMap.get(mBaseDataCollect.frameId) : 2217;
                performOnItemClickKLine(position, from, view, info);
                break;
            case PAGE_TYPE_AH:
                performOnItemClickAH(position, 2205, view, info);
                break;
            case PAGE_TYPE_V_GJS:
                performOnItemClickGJS(position, 2351, view);
                break;
            case PAGE_TYPE_L_GJS:
                performOnItemClickGJS(position, 2354, view);
                break;
            case PAGE_TYPE_POPUP_VIEW:
                performOnItemClickPopView(parent, view, position, id, info);
                break;
            case PAGE_TYPE_USER_DEFINED:
                performOnItemClickUserDefined(parent, view, position, id, info);
                break;
            case PAGE_TYPE_HGT:
            case PAGE_TYPE_HGT_ETF:
            case PAGE_TYPE_SGT:
            case PAGE_TYPE_SGT_ETF:
                // All four connect page types share one target frame.
                int gotoFeameId = 2338;
                performOnItemClickHGT(position, gotoFeameId, view, info);
                break;
            case PAGE_TYPE_QIQUAN:
                performOnItemClickQiQuan(position, 4002, view, info);
                break;
            default:
                break;
        }


    }

    public void performOnItemClickGG(int position, int gotoFrame, View view, EQBasicStockInfo info) {
        // The market is read from the model row at position minus scrollPos, written into info and
        // put on the action; the param is marked dispatchToAll before the jump.
        if (info == null) {
            return;
        }
        saveStockListStruct(position, model);

        String marketId = model.getValue(position - model.scrollPos, 34338);
        info.mMarket = marketId;
        EQAction action = new EQGotoUnknownFrameAction(1, gotoFrame, (byte) 1, marketId);
        EQGotoParam param = new EQGotoParam(1, info);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    public final void performOnItemClickBK(int position, View view, EQBasicStockInfo info) {
        if (model == null || info == null) {
            return;
        }
        // Opens frame 2210 with an EQHQStockInfo built from the clicked row and tagged with this
        // table's control id; here the market comes from the view's stock info, not from the
        // model.
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1, 2210, (byte) 1, null);
        action.setMarketId(info.mMarket);

        EQHQStockInfo stockInfo = new EQHQStockInfo(info.mStockName, info.mStockCode, info.mMarket);
        stockInfo.setCtrlID(mBaseDataCollect.ctrlId);
        saveStockListStruct(position, model);
        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    public final void performOnItemClickKLine(int position, int gotoFrame, View view, EQBasicStockInfo info) {
        // Without an indicator id this becomes the plain stock-page jump to 2205; otherwise the
        // target frame gets a tech stock info built from the row with param type 21.
        int techId = getTechId();
        if (techId <= 0) {
            performOnItemClickGG(position, 2205, view, info);
            return;
        }
        if (info == null) {
            return;
        }
        saveStockListStruct(position, model);
        String market = info.mMarket;
        EQAction action = new EQGotoUnknownFrameAction(1, gotoFrame, (byte) 1, market);
        EQLookedStockInfo tmpInfo = new EQLookedStockInfo(info.mStockCode, info.mStockName, market, 1);

        EQTechStockInfo techInfo = HqCoreUtils.toTechStockInfo(tmpInfo, techId);
        action.setParam(new EQGotoParam(21, techInfo));
        HqCoreUtils.gotoAction(action);
    }

    public final void performOnItemClickAH(int position, int gotoFrame, View view, EQBasicStockInfo info) {
        if (info == null) {
            return;
        }
        saveAhStockListStruct(position, model);
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1, gotoFrame, (byte) 1, null);

        EQGotoParam param = new EQGotoParam(1, info);
        param.dispatchToAll();
        action.setParam(param);
        action.setMarketId(info.mMarket);
        // The market taken from the row is replaced by "73" when this table's page type is
        // PAGE_TYPE_HGT.
        if (mBaseDataCollect != null && mBaseDataCollect.pageType == PAGE_TYPE_HGT) {
            action.setMarketId("73");
        }
        HqCoreUtils.gotoAction(action);
    }

    /**
     * @param position
     * @param gotoFrame
     * @param view
     */
    public final void performOnItemClickHGT(int position, int gotoFrame, View view, EQBasicStockInfo info) {
        if (info == null) {
            return;
        }
        saveStockListStruct(position, model);
        String marketId = null;
        // As in the stock-page jump, the market comes from the model row at position minus
        // scrollPos and is written into info before dispatch.
        marketId = model.getValue(position - model.scrollPos, 34338);
        EQAction action = new EQGotoUnknownFrameAction(1, gotoFrame, (byte) 1, marketId);
        info.mMarket = marketId;
        EQGotoParam param = new EQGotoParam(1, info);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * @param position
     * @param gotoFrame
     * @param view
     */
    public final void performOnItemClickGJS(int position, int gotoFrame, View view) {
        // The view is cast directly; through onItemClick it is already known to be a
        // DraggableListViewItem, since other views yield no stock info.
        EQBasicStockInfo info = ((DraggableListViewItem) view).getStockInfo();
        if (info == null) {
            return;
        }
        saveStockListStruct(position, model);
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1, gotoFrame, (byte) 1, null);
        action.setMarketId(info.mMarket);
        EQGotoParam param = new EQGotoParam(1, info);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 跳转到期权页面
     *
     * @param position
     * @param gotoFrame
     * @param view
     * @param info
     */
    public final void performOnItemClickQiQuan(int position, int gotoFrame, View view, EQBasicStockInfo info) {
        if (info == null) {
            return;
        }
        saveStockListStruct(position, model);
        // A plain frame jump with no market id, unlike the other click paths.
        EQAction action = new EQGotoFrameAction(1, gotoFrame);
        EQGotoParam param = new EQGotoParam(1, info);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 获取适配器
     */
    public SimpleListAdapter getSimpleListAdapter() {
        return this.simpleListAdapter;
    }

    public int getExpectedScrollX(DraggableListViewItem item) {
        // Clamps the list's shared horizontal offset to what this row can scroll: 600 against a
        // row whose totalToScroll is 400 gives 400. A null item gets the raw offset.
        int expectedScrollX = getListMoveItemScrollX();
        if (item != null) {
            expectedScrollX = (expectedScrollX > item.totalToScroll()) ? item.totalToScroll() : expectedScrollX;// 当目标位置比最大能滚动的位置还大
        }
        return expectedScrollX;
    }

    /**
     * 通过当前scroll位置获得的scroll值
     *
     * @return
     */
    public int getListMoveItemScrollX() {
        // 0 once onRemove has released the list.
        if (null != listview) {
            return listview.getItemScrollX();
        }
        return 0;
    }

    /**
     * 获取listview
     */
    public ColumnDraggableListView getListView() {
        return listview;
    }

    /**
     * 滑动到第一列
     */
    public void snapToTheFirstColumn() {
        if (listview != null) {
            listview.snapToTheFirstColumn();
        }
    }

    /**
     * 滑动到最后一列
     */
    public void snapToTheLastColumn() {
        if (listview != null) {
            listview.snapToTheLastColumn();
        }
    }

    /**
     * 获取Model
     *
     * @return
     */
    public AndroidColumnDraggableTableModel getModel() {
        return model;
    }

    /**
     * 设置表头
     */
    public void setHeaderModel(AndroidColumnDraggableTableModel model) {
        if (header != null) {
            this.header.setModel(model);
        }
    }

    public void setHeaderSortAble(boolean isSortable) {
        if (header != null) {
            this.header.setSortable(isSortable);
        }

    }

    public View getFootView() {
        return mListFootView;
    }

    public Handler getUIHandler() {
        return mHandler;
    }

    public void setHeaderFixColumnLeft(boolean isLeft) {
        if (header != null) {
            this.header.setIsFixColumnLeft(isLeft);
        }
    }

    /**
     * 添加滚列监听控件
     *
     * @param scrollableItem
     */
    public void addScrollableListItems(ColumnDraggableListView.ScrollableListItem scrollableItem) {
        if (listview != null) {
            listview.addScrollableListItems(scrollableItem);
        }
    }

    /**
     * 移除滚列监听控件
     *
     * @param scrollableItem
     */
    public void removeScrollableListItems(ColumnDraggableListView.ScrollableListItem scrollableItem) {
        if (listview != null) {
            listview.removeScrollableListItems(scrollableItem);
        }
    }

    /**
     * 复位
     */
    public void resetListScrollX() {
        if (listview != null) {
            listview.resetScrollX();
        }
    }

    /**
     * listview回到最左边
     */
    public void setListViewXRestore() {
        if (listview != null) {
            listview.setSelection(0);
            listview.scrollXRestore();
        }
    }

    /**
     * 设置是否可以长按
     */
    @Override
    public void setLongClickable(boolean isAble) {
        if (listview != null) {
            listview.setLongClickable(isAble);
        }
    }

    public void setFixCountLineType(int count) {
        mFixCountLineType = count;
    }

    public void setHeaderFixColumnVisisble(boolean visisble) {
        if (header != null) {
            header.setFixColumnVisisble(visisble);
        }
    }

    /**
     * 查找id为10的列的下标
     */
    public final int findIndexOfTargetId(int[] targetIds) {
        if (targetIds != null) {
            for (int i = 0; i < targetIds.length; i++) {
                if (targetIds[i] == 10) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * 通过model创建的列表适配器
     */
    public class SimpleListAdapter extends BaseAdapter {
        /**
         * A highlighted row fades after OVERLAY_DELAY_MS through a MSG_OVERLAY_RESET message
         * carrying the row position and its overlay view.
         */
        public static final int OVERLAY_DELAY_MS = 1000;
        public static final int MSG_OVERLAY_RESET = 1;
        public static final String EMPTY_VALUE_PLACEHOLDER = "--";
        /**
         * The adapter keeps its own model reference, apart from the table's model field;
         * updateData and clearModel change only this one.
         */
        public AndroidColumnDraggableTableModel model = null;
        /**
         * Positions whose overlay is showing or fading; getView leaves their background alone when
         * views are reused.
         */
        public ArrayList<Integer> overlayPositions = new ArrayList<Integer>();
        /**
         * While false, updateData returns early and notifyDataSetChanged does nothing; onTouch
         * clears it on finger down.
         */
        public boolean refreshEnabled = true;//是否允许更新
        /**
         * One -1 per column, passed to the row builders as the first-column colours.
         */
        public int[] rowStates;
        /**
         * Bound to the looper of the thread that creates the adapter, the UI thread when built in
         * onFinishInflate; it only acts on MSG_OVERLAY_RESET.
         */
        public Handler overlayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_OVERLAY_RESET:
                        View overlayView = (View) msg.obj;
                        fadeOutOverlay(msg.arg1, overlayView);
                        break;
                }
            }
        };

        /**
         * 数据更新
         *
         * @param newModel
         */
        public void updateData(AndroidColumnDraggableTableModel newModel) {
            // Reads the refresh flag through the outer simpleListAdapter field, which is this
            // adapter once onFinishInflate has run. A null model still calls notifyDataSetChanged,
            // so the list redraws with the data it has.
            if (!simpleListAdapter.refreshEnabled) {
                return;
            }
            if (newModel != null) {
                // 需要显示是否上涨
                if (model != null && isShowOverlay) {
                    computeSortStates(newModel);
                }
                model = newModel;

                int colcount = newModel.cols;
                if (newModel.getIds() != null) {
                    // The column count comes from the id array when present, otherwise from
                    // newModel.cols.
                    colcount = model.getIds().length;
                }
                rowStates = new int[colcount]; // 初始化rowstate,默认是-1
                for (int i = 0; i < colcount; i++) {
                    if (i == 0) {
                        rowStates[i] = -1;
                    } else {
                        rowStates[i] = -1;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 清除数据
         */
        public void clearModel() {
            model = null;
            notifyDataSetChanged();
        }

        /**
         * 对比新旧数据，计算每行的涨跌标志
         */
        public void computeSortStates(AndroidColumnDraggableTableModel newModel) {
            // For each new row, finds an old row with the same code (id 4) and market (id 34338)
            // and compares the id 10 values as floats: 10.5 after 10.2 flags FLAG_ZHANG, 9.8 flags
            // FLAG_DIE, equal or unmatched rows stay FLAG_UNCHANGED. The work grows with new rows
            // times old rows.
            int newSize = newModel.getRows();
            int oldSize = model.getRows();
            int[] tmpcompute = new int[newSize];
            for (int i = 0; i < newSize; i++) {
                String stockCode = newModel.getValue(i, 4);
                String marketId = newModel.getValue(i, 34338);
                if (stockCode == null || EMPTY_VALUE_PLACEHOLDER.equals(stockCode)) {
                    tmpcompute[i] = FLAG_UNCHANGED;
                } else {
                    for (int j = 0; j < oldSize; j++) {
                        String oldStockCode = model.getValue(j, 4);
                        String oldMarketId = model.getValue(j, 34338);
                        // A numeric match ends the search; a non-numeric value marks the row
                        // unchanged and the search goes on through later old rows.
                        if (stockCode.equals(oldStockCode) && TextUtils.equals(marketId, oldMarketId)) {
                            try {
                                String newValue = newModel.getValue(i, 10);
                                String oldValue = model.getValue(j, 10);

                                if (RegexUtils.isNumeric(newValue) && RegexUtils.isNumeric(oldValue)) {
                                    Float newV = Float.parseFloat(newValue);
                                    Float oldV = Float.parseFloat(oldValue);
                                    if (newV.compareTo(oldV) > 0) {
                                        tmpcompute[i] = FLAG_ZHANG;
                                    } else if (newV.compareTo(oldV) < 0) {
                                        tmpcompute[i] = FLAG_DIE;
                                    } else {
                                        tmpcompute[i] = FLAG_UNCHANGED;
                                    }
                                    break;
                                } else {
                                    tmpcompute[i] = FLAG_UNCHANGED;
                                }
                            } catch (NumberFormatException e) {
                                tmpcompute[i] = FLAG_UNCHANGED;
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            newModel.setChangeFlags(tmpcompute);
        }

        /**
         * 重置界面上的flag
         */
        public void resetOverlays() {
            // Drops all change flags, pending fade messages and tracked positions, so no row shows
            // a rise or fall highlight on the next draw.
            if (model != null) {
                model.setChangeFlags((int[]) null);
            }
            overlayHandler.removeMessages(MSG_OVERLAY_RESET);
            overlayPositions.clear();
        }

        @Override
        public int getCount() {
            // Uses the total size so the list has one position per row even before those rows are
            // loaded; positions outside the loaded window show the loading placeholder. A
            // non-positive total falls back to the loaded row count.
            if (model != null) {
                int totalSize = model.getTotalSize();
                if (totalSize <= 0) {
                    return model.getRows();
                }
                return totalSize;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.debug("AM_HQ_TABLE", "ColumnDraggableTable getView position=" + position);
            View view = null;
            // Custom mode hands the subclass a fresh loading row; otherwise the standard row
            // builder runs. The result must be non-null, as it is searched for the overlay below;
            // model is set whenever getView runs, because getCount is 0 while it is null.
            if (isCustomItemView) {
                view = getCustomItemView(position, convertView, parent, model, model.createEmptyRow(loading), rowStates);
            } else {
                view = getListItemView(position, convertView, parent, model, null, rowStates);
            }

            View overlayView = view.findViewById(R.id.overlay);
            if (overlayView != null) {
                // A non-zero resource starts a new highlight; otherwise a reused view is cleared
                // only if its position has no highlight still running.
                if (isShowOverlay && !isOverlayDisabled()) {
                    overlayView.setVisibility(VISIBLE);
                    int resid = getOverlayDrawableRes(position);
                    if (resid != 0) {
                        showOverlay(position, overlayView, resid);
                    } else if (!overlayPositions.contains(position)) {
                        overlayView.clearAnimation();
                        overlayView.setBackgroundResource(0);
                    }
                } else {
                    overlayView.setVisibility(GONE);
                }
            }
            if (view instanceof DraggableListViewItem) {
                DraggableListViewItem dragableItem = (DraggableListViewItem) view;
                dragableItem.getScrollableView().scrollTo(getExpectedScrollX(dragableItem), view.getScrollY()); // 使得item 也是滚动后的状态
            }
            // Each row's accessibility description is list_description formatted with its list
            // position.
            view.setContentDescription(String.format(getContext().getString(R.string.list_description), position));
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            return isListItemEnable(position);
        }

        /**
         * 是否禁用涨跌标记
         *
         * @return
         */
        public boolean isOverlayDisabled() {
            // Overlays are turned off in the UI type reported by isUiTypeOne.
            return HqCoreUtils.isUiTypeOne() ? true : false;
        }

        /**
         * 展示出涨跌标志
         *
         * @param position
         * @param overlayResId
         */
        public void showOverlay(int position, final View overlayView, final int overlayResId) {
            // Restarts the highlight for this view: drops any pending fade message for the same
            // view, sets the drawable, records the position and schedules the fade 1000 ms later.
            if (overlayView != null) {
                removeOverlayPosition(position);
                overlayView.clearAnimation();
                overlayHandler.removeMessages(MSG_OVERLAY_RESET, overlayView);
                overlayView.setBackgroundResource(overlayResId);
                overlayPositions.add(position);
                Message msg = Message.obtain();
                msg.what = MSG_OVERLAY_RESET;
                msg.arg1 = position;
                msg.obj = overlayView;
                overlayHandler.sendMessageDelayed(msg, OVERLAY_DELAY_MS); // delay 1s then reset overlay
            }
        }

        /**
         * 缓慢渐出Overlay
         *
         * @param position
         * @param overlayView
         */
        public void fadeOutOverlay(final int position, final View overlayView) {
            // Both the view and the table's list and adapter must still exist; after onRemove the
            // message is ignored.
            if (overlayView == null)
                return;
            if (listview == null || simpleListAdapter == null) {
                return;
            }
            int first = listview.getFirstVisiblePosition();
            int last = listview.getLastVisiblePosition();
            if (position < first || position > last) {// 若某行已不可见，则直接清除标记
                removeOverlayPosition(position);
                return;
            }

            Animation fadeOut= AnimationUtils.loadAnimation(getContext(), R.anim.item_selfstock_fade_out);
            // setFillAfter keeps the faded look until onAnimationEnd clears the background.
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The background is cleared only if the position was still recorded, so a row
                    // that another removal already dropped is left alone.
                    if (removeOverlayPosition(position)) {
                        overlayView.setBackgroundResource(0);
                    }
                }
            });
            overlayView.startAnimation(fadeOut);
        }

        /**
         * 移除标记的位置
         *
         * @param position
         * @return
         */
        public boolean removeOverlayPosition(int position) {
            // Finds the value with indexOf and removes by index, so the int is not taken as an
            // element to remove.
            int existIndex = overlayPositions.indexOf(position);
            if (existIndex != -1) {
                overlayPositions.remove(existIndex);
                return true;
            }
            return false;
        }

        /**
         * 根据变化状态得到背景资源
         *
         * @param position
         * @return
         */
        public int getOverlayDrawableRes(int position) {
            // Maps the list position into the model's change flags and consumes the flag: it is
            // reset to FLAG_UNCHANGED, so each change highlights once and later redraws before the
            // next update show nothing. Positions outside the flags give 0.
            int[] states = model.getChangeFlags();
            int drawRes = 0;
            if (states != null) {
                if (model.getScrollPos() > 0) {//是不是要减掉scroll的position
                    position -= model.getScrollPos();
                }
                if (position < 0 || position >= states.length)
                    return drawRes;
                switch (states[position]) {
                    case FLAG_ZHANG:
                        drawRes = ThemeManager.getDrawableRes(getContext(), R.drawable.bg_raise_gradient_selfstock);
                        break;
                    case FLAG_DIE:
                        drawRes = ThemeManager.getDrawableRes(getContext(),R.drawable.bg_drop_gradient_selfstock);
                        break;
                }
                states[position] = FLAG_UNCHANGED;
            }
            return drawRes;
        }

        /**
         * 改变是否允许刷新
         *
         * @param enabled
         */
        public void setRefreshEnabled(boolean enabled) {
            refreshEnabled = enabled;
        }

        /**
         * 仅在允许刷新时通知数据更新
         */
        @Override
        public void notifyDataSetChanged() {
            // Holding notifications while refresh is off keeps the list still under a finger;
            // resetListRefreshState sends the update later.
            if (refreshEnabled) {
                super.notifyDataSetChanged();
            }
        }
    }

    /**
     * Describes one table: the ids passed to HqCoreUtils requests, the page type that chooses the
     * click path, the column ids and headers for the model, and the default request body.
     */
    public static class BaseDataCollect {
        public int ctrlId;
        public int pageId;
        public int frameId;
        public int pageType;
        public int[] columnIds;
        public String[] tableHeaders;
        public String defaultRequestMessage;

        /**
         * @param ctrlId         ctrlid
         * @param pageId         pageid
         * @param frameId        frameid
         * @param pageType       当前listview对应的pageType用于标示是个股还是板块
         * @param columnIds      columnids
         * @param tableHeaders   表头对应的信息
         * @param requestMessage 当前请求信息
         */
        public BaseDataCollect(int ctrlId, int pageId, int frameId, int pageType, int[] columnIds, String[] tableHeaders, String requestMessage) {
            this.ctrlId = ctrlId;
            this.pageId = pageId;
            this.frameId = frameId;
            this.pageType = pageType;
            this.columnIds = columnIds;
            this.tableHeaders = tableHeaders;
            this.defaultRequestMessage = requestMessage;
        }

        public BaseDataCollect(int ctrlId, int pageId, int frameId, int pageType, int[] columnIds, String[] tableHeaders) {
            // The short form uses an empty default request message.
            this(ctrlId, pageId, frameId, pageType, columnIds, tableHeaders, "");
        }

        public void setCtrlId(int mCtrlId) {
            this.ctrlId = mCtrlId;
        }

        public void setPageId(int mPageID) {
            this.pageId = mPageID;
        }

        public void setDefaultRequestMessage(String mDefaultRequestMessage) {
            this.defaultRequestMessage = mDefaultRequestMessage;
        }

    }

    /**
     * 记录 ctrlid和对应的state data
     */
    public static Map<Integer, SortItemDataState> ctrlIdSortItemData = new HashMap<Integer, SortItemDataState>();

    /**
     * ctrlIdSortItemData is static and shared by all tables; entries stay until
     * removeColumnDragableTable drops them, and a missing id gives null.
     */
    public static SortItemDataState getSortStateData(int ctrlId) {
        if (ctrlIdSortItemData != null) {
            return ctrlIdSortItemData.get(ctrlId);
        }
        return null;
    }

    /**
     * 移除列表
     *
     * @param ctrlId
     */
    public static void removeColumnDragableTable(int ctrlId) {
        if (ctrlIdSortItemData != null) {
            ctrlIdSortItemData.remove(ctrlId);
        }
    }

    /**
     * 横竖屏切换的时候  需要判断重新设置表格的宽度
     */
    public void reobtainColumnWidth() {
        // Only widens: when the screen exceeds the fixed column plus three current columns, three
        // columns share the rest. Example 1920 wide, fixed 276, column 268: 1080 is below 1920, so
        // the width becomes 1644/3=548. mColumnCount is not changed here.
        int tmpWidth = ScreenUtils.getCurrentScreenWidth();
        if (!HqCoreUtils.isPageTypeOne()) {
            if (tmpWidth > (mColumnFixWidth + mColumnWidth * TRIPLE_COLUMNS)) {
                mColumnWidth = (tmpWidth - mColumnFixWidth) / 3;
            }
        }
    }

    public void setBackgroundColorId(int backgroundColorId) {
        this.mBackgroundColorId = backgroundColorId;
    }

    public void setWhenStopPosition(int position) {
        mWhenStopPosition = position;
    }

    public boolean idNeedRequest(int firstVisiblePosition, int footviewsize, int lastVisiblePosition, int firstToTopNum) {
        // Returns false, meaning no request, when the first visible row minus the preload is past
        // firstToTopNum and either the last row plus the preload is inside the loaded rows, no
        // rows are loaded, or the last row reaches the total plus footers. Example with preload 0,
        // firstToTopNum 10 and 30 rows: first 15, last 25 gives false; first 8 gives true.
        int preloadNum = getPreloadNum();
        if (firstVisiblePosition - preloadNum > firstToTopNum
                && (lastVisiblePosition + preloadNum < firstToTopNum + model.rows
                || model.rows <= 0
                || lastVisiblePosition >= model.totalSize + footviewsize)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 如果需要请求的数据比实际显示的多 返回需要多展示的长度
     *
     * @return
     */
    public int getPreloadNum() {
        // Subclasses return how many rows beyond the screen idNeedRequest should treat as needed;
        // 0 here.
        return 0;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Finger down holds adapter updates; they resume only after the touch ends, through
        // resetListRefreshState.
        int state = event.getAction();
        switch (state) {
            case MotionEvent.ACTION_DOWN:
                isTouchEventBusy = true;
                // resetListRefreshState is scheduled on down too, but it re-enables refresh only
                // if the touch has ended by the time it runs.
                if (simpleListAdapter != null) {
                    simpleListAdapter.setRefreshEnabled(false);
                    resetListRefreshState();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isTouchEventBusy = true;
                cancelActionUp();
                setListCounterVisibility(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetListRefreshState();
                isTouchEventBusy = false;
                // onScroll is called by hand with totalItemCount 0: that skips the counter text
                // but still runs the refresh check for where the finger left the list.
                int firstAbsPos = (listview == null) ? -1 : listview.getFirstVisiblePosition();
                int lastAbsPos = (listview != null) ? listview.getLastVisiblePosition() : -1;

                // 主动调用滚动回调方法
                onScroll(listview, firstAbsPos, lastAbsPos - firstAbsPos, 0);

                // 延时隐藏列表计数
                scheduleActionUp();
                break;
        }
    }

    /**
     * 触摸listview后延时恢复刷新状态
     */
    public void resetListRefreshState() {
        // Runs 500 ms later and only if no touch is in progress, then pushes the table's current
        // model into the adapter, so replies that arrived meanwhile appear.
        postDelayed(() -> {
            if (simpleListAdapter != null && !isTouchEventBusy) {
                simpleListAdapter.setRefreshEnabled(true);
                simpleListAdapter.updateData(model);
            }
        }, 500);
    }

    /**
     * 取消延时隐藏列表计数的任务
     */
    public final void cancelActionUp() {
        // Only removes the runnable once scheduleActionUp has created it.
        if (actionUpRunnable != null) {
            GlobalHandler.removeCallbacks(actionUpRunnable);
        }
    }

    /**
     * 延时隐藏列表计数
     */
    public final void scheduleActionUp() {
        // The hide runs 1000 ms after the finger lifts and hides the counter only if the first
        // visible row equals mFirstPos; a later move or fling removes it first through
        // cancelActionUp.
        if (actionUpRunnable == null) {
            actionUpRunnable = () -> {
                int firstAbsPos = (listview == null) ? -1 : listview.getFirstVisiblePosition();
                if (listview != null && firstAbsPos == mFirstPos) {
                    setListCounterVisibility(false);
                }
            };
        }
        GlobalHandler.postDelayed(actionUpRunnable, 1000L);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Fling and touch scroll mark the list as scrolling, which receive uses on self-stock
        // pages to skip updates.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 手指离开屏幕后惯性滑动
                isInScroll = true;
                cancelActionUp();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滑动停止
                isInScroll = false; // 设置为不滚动
                // At rest, a new request is considered only if the first visible row changed since
                // the last stop.
                if (null != listview && listview.getFirstVisiblePosition() != mWhenStopPosition) {
                    mWhenStopPosition = listview.getFirstVisiblePosition();
                    // 当滑动结束并且再次发送请求
                    refreshTableItems();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // The extra listener gets a zeroed onScroll call when a touch scroll starts, not
                // the real positions.
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, 0, 0, 0);
                }
                isInScroll = true;
                break;
            default:
                break;
        }
        // The counter shows in every scroll state except idle.
        setListCounterVisibility(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * 根据滚动状态设置是否显示listCounter
     */
    private void setListCounterVisibility(boolean show) {
        if (listCounter != null) {
            // An empty adapter keeps the counter hidden.
            if (simpleListAdapter != null && show && simpleListAdapter.getCount() != 0) {
                listCounter.setVisibility(VISIBLE);
                return;
            }
            listCounter.setVisibility(GONE);
        }
    }

    /**
     * 根据滚动位置刷新表格对应的items
     */
    public void refreshTableItems() {
        // Skips the request when the visible range lies inside the loaded window: first past
        // scrollPos and last before scrollPos plus rows. Example scrollPos 40, 30 rows: first 45,
        // last 55 stays; first 38 or last 72 asks for a new window. With first past scrollPos, no
        // loaded rows or a last row past the total plus footers also skip.
        if (model != null && mBaseDataCollect != null && listview != null) {
            int first = listview.getFirstVisiblePosition();
            int count = listview.getFooterViewsCount();
            int last = listview.getLastVisiblePosition();
            if (first > model.scrollPos && (last < model.scrollPos + model.rows || model.rows <= 0 || last >= model.totalSize + count)) {
                return;
            }
            String requestText = getRequestText(false);
            requestData(requestText);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Refreshes only after a real move outside a touch, once mWhenStopPosition is set and
        // while isRefreshData is true.
        if (!isTouchEventBusy && mWhenStopPosition != -1 && firstVisibleItem != mWhenStopPosition && isRefreshData) {
            mWhenStopPosition = firstVisibleItem;
            refreshTableItems();
        }

        if (listCounter != null && simpleListAdapter != null && simpleListAdapter.getCount() != 0 && totalItemCount != 0) {
            // Header and footer views are taken off so the counter counts data rows: first 10, 8
            // visible, one footer and 101 items show 17/100.
            int i = listview.getFooterViewsCount() + listview.getHeaderViewsCount();//只算真实数据
            listCounter.setText(firstVisibleItem + visibleItemCount - i + "/" + (totalItemCount - i));
        }
    }

    public void setOnHXScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
        if (null != listview) {
            listview.setOnHXScrollListener(l);
        }
    }

    @Override
    public void dataSetChanged(int columnId, int sortType) { // 表头点击执行请求
        // Triggered by a header click: jumps to the top and requests 24 rows from row 0, since
        // ignoreList skips the list window.
        if (model == null || mBaseDataCollect == null) {
            return;
        }
        listview.setSelection(0); // 保证从头开始显示

        requestData(getRequestText(false, true));
    }

    /**
     * 过滤停牌股
     */
    public AndroidColumnDraggableTableModel filterDelistStock(AndroidColumnDraggableTableModel originalModel) {
        // Marks suspended rows in place on the given model. The overwritten index is
        // getShowColumnCount, taken as an index into each row's values; the marker colour copies
        // the row's colour at the id 10 column, or -1 without one.
        if (!isNeedDelist) {
            return originalModel;
        }
        int[] ids = originalModel.ids;
        int columnCount = getShowColumnCount();

        if (columnCount < 0) {
            return originalModel;
        }

        int position = -1;
        // The last index holding 34393 is kept, since the loop does not stop at a match; -1 makes
        // every row be skipped.
        for (int i = 0; i < ids.length; i++) { // 查找停牌标识索引下标
            if (ids[i] == 34393) {
                position = i;
            }
        }

        String[][] values = originalModel.getValues();
        int[][] colors = originalModel.getColors();
        int errorIndext = findIndexOfTargetId(ids);
        //重置停牌列值
        for (int i = 0; i < values.length; i++) {
            String[] rowValues = values[i];
            if (rowValues.length <= position || position < 0) {
                continue;
            }

            String value = rowValues[position];
            if (!isValidStockFlag(value)) {
                continue;
            }
            // Example: a flag value "1024" has bit 0x400 set, so with columnCount 3 and 8 values
            // the row's index 3 gets the 停牌 text.
            long bitFlag = Long.valueOf(value.trim());
            if ((bitFlag & 0x400L) == 0x400L) {
                if (columnCount >= values[i].length) { // 防止数组下标越界
                    continue;
                }
                values[i][columnCount] = "停牌";
                if (errorIndext < 0 || errorIndext >= colors[i].length) {
                    colors[i][columnCount] = -1;
                    continue;
                }
                colors[i][columnCount] = colors[i][errorIndext];
            }
        }
        originalModel.setValues(values);
        return originalModel;
    }

    public void initScrollType() {
        if (listview == null) {
            return;
        }
        // Swaps the fast-scroll thumb by reflection on AbsListView's private mFastScroll field and
        // its mThumbDrawable; any failure is printed and the default thumb stays.
        listview.setFastScrollEnabled(enableFastScroll);
        if (enableFastScroll) {
            try {
                Field mFastScrollIBS = AbsListView.class.getDeclaredField("mFastScroll");
                mFastScrollIBS.setAccessible(true);
                Object mFastScroller = mFastScrollIBS.get(listview);

                Field mThumbDrawable = mFastScrollIBS.getType().getDeclaredField("mThumbDrawable");
                mThumbDrawable.setAccessible(true);
                Drawable value = (Drawable) mThumbDrawable.get(mFastScroller);
                mThumbDrawable.set(mFastScroller, getContext().getResources().getDrawable(R.drawable.scrollbar_handle_accelerated_anim2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean modelTotalSizeIsEqualRows() {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * May return null, in which case onFinishInflate adds no footer.
     */
    public abstract View getFooterView();

    public boolean isListItemEnable(int position) {
        return true;
    }

    /**
     * Last hook for every standard row; the returned view is what the list shows.
     */
    public DraggableListViewItem onItemCreateOrReuse(DraggableListViewItem desc) {
        return desc;
    }

    /**
     * Called on each accepted click, before the jump.
     */
    public void handleUmsEventInfo(EQBasicStockInfo info, int position) {

    }

    /**
     * 创建标准列表
     *
     * @param position
     * @param contentView
     * @param parent
     * @param rmodel
     * @return
     */
    public View getListItemView(int position, View contentView, ViewGroup parent, AndroidColumnDraggableTableModel rmodel, String[] firstColumnValues, int[] firstColumnColors) {
        // Turns the list position into a model row by subtracting scrollPos; rows inside the
        // loaded range get real values, others the loading placeholder. A reused view is kept as
        // is, so its layout (normal or classify) was chosen for whatever position first inflated
        // it.
        DraggableListViewItem desc = null;
        int positionWithScrollPos = position; // 在滚列表中的position
        int finishedPosition = positionWithScrollPos;
        int scrollPosition = rmodel.getScrollPos();
        if (scrollPosition > 0) {
            positionWithScrollPos = position - scrollPosition; // 这里需要获取真实的index
            finishedPosition = positionWithScrollPos;
        }

        if (contentView == null) {
            int layoutId = getInflateItemLayoutId(finishedPosition);
            desc = (DraggableListViewItem) inflater.inflate(layoutId, null);
        } else {
            desc = (DraggableListViewItem) contentView;
        }
        if (mRebuildListviewItemMarginRight != -1) {
            desc.setRebuildItemMarginRight(mRebuildListviewItemMarginRight);
            desc.setCustomDividerMargin(mRebuildListviewItemMarginRight);
        }
        setTableItemType(desc);
        // -1 keeps the layout's own text size.
        if (getFontSize() != -1) {
            desc.setContentFontSize(getFontSize());
        }
        if (finishedPosition >= 0 && finishedPosition < rmodel.getRows()) {
            setValues(desc, finishedPosition, rmodel);
        } else {
            setDefaultValues(desc, positionWithScrollPos, rmodel, rmodel.createEmptyRow(loading), firstColumnColors);
        }
        return onItemCreateOrReuse(desc);
    }

    /**
     * 需要重新自定义每行item的时候可以通过此方法定制
     *
     * @param position
     * @return
     */
    public int getInflateItemLayoutId(int position) {
        // Rows that isListItemEnable rejects use the classify layout.
        int layoutId = R.layout.column_draggable_list_item;
        if (!isListItemEnable(position)) {
            layoutId = R.layout.column_draggable_list_item_classify;
        }
        return layoutId;
    }

    @Override
    public int OnNotifyProcess(String arg0) {
        return 0;
    }

    public void performOnItemClickUserDefined(AdapterView<?> parent, View view, int position, long id, EQBasicStockInfo info) {

    }

    public void performOnItemClickPopView(AdapterView<?> parent, View view, int position, long id, EQBasicStockInfo info) {
    }

    public void performMenuItemClickExt(int itemId) {
    }

    /**
     * Together with isNeedHandleSelfStock this decides whether receive drops an update; both are
     * false here, so base tables never skip a reply for this reason.
     */
    public boolean isSelfStockPage() {
        return false;
    }
    /**
     * 自选股页面是否需要暂停更新界面
     * @return
     */
    public boolean isNeedHandleSelfStock(){
        return false;
    }

}
