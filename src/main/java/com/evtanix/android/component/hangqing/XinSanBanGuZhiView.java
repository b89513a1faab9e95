/*
 * Shows valuation rows for three codes in a panel, plus a "more" entry, and navigates when a row
 * or that entry is tapped. onFinishInflate builds the layout and picks the request page id.
 * onForeground sends a table request through RequestUtils under an id registered with
 * QueueManagement. receive turns the returned table into an HQDataModel held in mModel and signals
 * the main-thread handler. The handler then calls updateViews, which routes each row to an item
 * view by its code. onRemove unregisters the view, so it gets no further replies.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 新三板估值
 *
 */
public class XinSanBanGuZhiView extends FrameLayout implements OnThemeChangeListener, Component, NetWorkClinet, View.OnClickListener {
    public static final String TAG = "XinSanBanGuZhiView";
    public static final int MSG_UPDATE_VIEWS = 1;
    /**
     * Column ids kept from each reply, in this order; a column's position here is its column index
     * in the model built by receive, and updateViews reads only ids from this list.
     */
    public static final int[] DEFAULT_IDS = new int[]{55, 10, 34818, 34821, 19, 4, 34338};
    public LinearLayout contentLayout;
    /**
     * Request body of newline-separated key=value lines (CRLF), asking for rows 0 to 14 (at most
     * 15 rows).
     */
    public String requestParams = "classifyId=7\r\nstartrow=0\r\nrowcount=15";

    public HangQingGuZhiItemView zsItemView;
    public HangQingGuZhiItemView czItemView;
    public HangQingGuZhiItemView cxItemView;
    public RelativeLayout moreLayout;
    /**
     * Replaced whole by each reply in receive; it stays null until the first table arrives, and
     * updateViews does nothing until then.
     */
    public HQDataModel mModel = null;

    /**
     * The page id sent by request; initViews switches it to 1538 when the extra row is enabled, so
     * initViews must run before the first request.
     */
    public int mGuzhiPageId = 1206;

    /**
     * Lets the Runnable posted in receive reach this instance's handler.
     */
    public static Handler obtainHandler(XinSanBanGuZhiView view) {
        return view.handler;
    }

    /**
     * Bound to the main looper, so updateViews runs on the UI thread whatever thread delivers the
     * reply.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_VIEWS:
                    updateViews();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * request 返回的id列表
     */
    public int[] mIds = DEFAULT_IDS;

    public XinSanBanGuZhiView(Context context) {
        super(context);
    }

    public XinSanBanGuZhiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinSanBanGuZhiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void notifyThemeChanged() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * Walks every model row and updates only the item view whose code matches; rows with other
     * codes are skipped, and a later row with the same code overwrites an earlier one.
     */
    public void updateViews() {
        final int numColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);//字体颜色
        if (mModel != null) {
            int rowLength = mModel.rows;
            final int riseArrow = R.drawable.green_arrow;
            final int redColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red);
            String code, stockName, latestPrice, riseValue, thisYear, instituteStr;
            int codeColor;//上升-红色 和 不变-白色 和 下降 绿色-
            for (int i = 0; i < rowLength; i++) {
                code = mModel.getValueById(i, 4);
                stockName = mModel.getValueById(i, 10);
                instituteStr = mModel.getValueById(i, 34338);
                // Signed formatting comes from HexinUtils; a missing cell reaches it as null,
                // because receive leaves absent columns unfilled.
                riseValue = HexinUtils.formatSignedValue(mModel.getValueById(i, 34821), new StringBuffer());
                thisYear = HexinUtils.formatSignedValue(mModel.getValueById(i, 34818), new StringBuffer());
                latestPrice = thisYear;
                // The colour of the column at DEFAULT_IDS[1] decides the arrow, after it is mapped
                // to the current theme.
                codeColor = mModel.getColorById(i, DEFAULT_IDS[1]);//zhangfu-color
                codeColor = HexinUtils.transformColorForTheme(codeColor, getContext());
                // 根据跌涨显示箭头
                int riseArrowIres = riseArrow;
                // The arrow is red only when the mapped colour equals the theme's red exactly; any
                // other colour, including a neutral one, keeps the green arrow.
                if (codeColor == redColor) {
                    riseArrowIres = R.drawable.red_arrow;
                }
                // cxItemView is hidden unless initViews enabled it, so a "899003" row updates it
                // even when the user cannot see it.
                if ("899002".equals(code)) {
                    zsItemView.updateView(getResources().getString(R.string.xsb_sbzs_title), numColor, code, stockName,
                            codeColor, riseArrowIres, riseValue, latestPrice, instituteStr);
                } else if ("899001".equals(code)) {
                    czItemView.updateView(getResources().getString(R.string.xsb_sbcz_title), numColor, code, stockName, codeColor, riseArrowIres,
                            riseValue, latestPrice, instituteStr);
                } else if ("899003".equals(code)) {//创新成长
                    cxItemView.updateView(getResources().getString(R.string.xsb_cxcz_title), numColor, code, stockName, codeColor, riseArrowIres,
                            riseValue, latestPrice, instituteStr);
                }
            }
        }
    }

    @Override
    public void onForeground() {
        // resetState does nothing here, so each foreground entry just sends a fresh request.
        resetState();
        request();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        // Unregistering from the queue stops replies meant for this instance.
        QueueManagement.getInstance().removeClient(this);
    }

    public void resetState() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void request() {
        // getInstanceId registers this view on each call and returns -1 when the queue is full;
        // that -1 is still passed on as the instance id.
        RequestUtils.sendRequest(2590, mGuzhiPageId, getInstanceId(), requestParams);
    }

    @Override
    public void receive(StuffBaseStruct data) {
        Logger.tag(TAG).e(data.toString());
        if (data instanceof StuffTableStruct && mIds != null) {
            StuffTableStruct struct = (StuffTableStruct) data;
            final int rowCount = struct.getRow();
            final int idCount = struct.getCol();
            final int idLength = mIds.length;
            // Arrays are rows x mIds.length, not the table's own column count; for example 3 rows
            // and the seven default ids give 3x7 arrays.
            final int[][] colorValue = new int[rowCount][idLength];
            final String[][] data2Dimens = new String[rowCount][idLength];
            for (int idIndex = 0; idIndex < idLength; idIndex++) {
                if (idIndex >= mIds.length) {
                    break;
                }
                final int id = mIds[idIndex];
                final String[] columnData = struct.getData(id);
                final int[] colors = struct.getDataColor(id);
                // A column missing its data or its colours stays as null strings and zero colours
                // in every row; each column present must hold at least rowCount entries.
                if (columnData != null && colors != null) {//该列的数据及颜色，为最终的二维数组中的一列。
                    for (int i = 0; i < rowCount; i++) {
                        data2Dimens[i][idIndex] = columnData[i];
                        colorValue[i][idIndex] = colors[i];
                    }
                }
            }
            final HQDataModel hqDataModel = new HQDataModel();
            hqDataModel.ids = mIds;
            hqDataModel.rows = rowCount;
            // cols takes the table's column count, which can differ from the width of values and
            // colors.
            hqDataModel.cols = idCount;
            hqDataModel.values = data2Dimens;
            hqDataModel.colors = colorValue;
            // mModel is swapped in before the redraw is queued, so updateViews reads the new rows.
            mModel = hqDataModel;
            // The post and the message both go to the same main-looper handler, so updateViews
            // runs two main-loop turns after this call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = MSG_UPDATE_VIEWS;
                    obtainHandler(XinSanBanGuZhiView.this).sendMessage(msg);
                }
            });
        }
    }

    public void initViews() {
        LayoutInflater inflaterLayout = LayoutInflater.from(getContext());
        // Inflated without a parent, then attached with addView below, so the layout's own root
        // size is not applied from this view.
        contentLayout = (LinearLayout) inflaterLayout.inflate(R.layout.page_hangqing_xinsanban_guzhi_layout, null);
        zsItemView = contentLayout.findViewById(R.id.column01);
        zsItemView.setOnClickListener(this);
        czItemView = contentLayout.findViewById(R.id.column02);
        czItemView.setOnClickListener(this);
        // 新增 创新成长plate
        cxItemView = contentLayout.findViewById(R.id.column_chuangxin);
        // 配置开启时展示创新成长估值
        if (cxItemView != null && HqCorePropertyUtils.getProperty().supportChuangXinGuZhi) {
            cxItemView.setOnClickListener(this);
            cxItemView.setVisibility(VISIBLE);
            //添加分割线
            contentLayout.findViewById(R.id.dividerline_chuangxin).setVisibility(VISIBLE);
            mGuzhiPageId = 1538;
        }
        moreLayout = contentLayout.findViewById(R.id.column03);
        moreLayout.setOnClickListener(this);
        addView(contentLayout);
        HXUIDigitalTextView textView = moreLayout.findViewById(R.id.guzhi_name02);
        String content = getResources().getString(R.string.hangqing_xinsanban_cfg_string);
        // The "more" label follows the same flag that onClick checks, so the label and the
        // navigation change together.
        if (HqCoreUtils.isCorePropertyFlagA()) {
            content = getResources().getString(R.string.hangqing_xinsanban_more);
        }
        if (null != textView) {
            textView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Row taps need a stock code, set on the item by updateView; a tap before any data arrives
        // returns early.
        if (v instanceof HangQingGuZhiItemView) {
            EQBasicStockInfo stockInfo = ((HangQingGuZhiItemView) v).getStockInfo();
            if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode)) {
                return;
            }
            String stockCode = stockInfo.mStockCode;
            // "899001" opens frame 2225 and sends tracking key hq_5_4_9_2; every other code opens
            // frame 2210 with key hq_5_4_9_1.
            int goToFrameId = 2210;
            if (TextUtils.equals(stockCode, "899001")) {
                goToFrameId = 2225;
            }
            if (TextUtils.equals(stockCode, "899001")) {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_9_2", stockInfo.mStockName);

            } else {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_9_1", stockInfo.mStockName);

            }
            EQAction action = new EQGotoUnknownFrameAction(1, goToFrameId, (byte) 1, stockInfo.mMarket);
            // The saved title label list is cleared before each jump from a row.
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            EQGotoParam param = new EQGotoParam(1, stockInfo);
            // The goto param carries the stock info and is dispatched to all before the action
            // runs.
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        } else if (moreLayout == v) {
            if (HqCoreUtils.isCorePropertyFlagA()) {
                // With the flag on, the sort id is set to 1 first, then frame 2995 opens with
                // param 40/5017; with the flag off, the tap is tracked and frame 2597 opens.
                HQRuntimeData.getInstance().setXinsanbanMarketSortId(1);

                EQAction action = new EQGotoFrameAction(1, 2995);
                EQGotoParam param = new EQGotoParam(40, 5017);
                param.dispatchToAll();
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            } else {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_8_1", getResources().getString(R.string.hangqing_xinsanban_cfg_string));
                HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2597));
            }
        }
    }

    @Override
    public int OnNotifyProcess(String value) {
        // Returns 0 for any notification.
        return 0;
    }

    /**
     * Each call registers again, and request calls it once per request.
     */
    public int getInstanceId() {
        try {
            return QueueManagement.getInstance().register(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onActivity() {

    }
}
