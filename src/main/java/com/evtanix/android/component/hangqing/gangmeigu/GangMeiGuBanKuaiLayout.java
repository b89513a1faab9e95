/*
 * Shows a collapsible block of three hot-sector rows with a title, an expand bar and a more link.
 * A caller first hands frame, page, parse ids and request text to sendRequest, which stores them
 * and sends a request. The request id comes from registering this view with QueueManagement.
 * receive parses a table reply into an HQDataModel using the stored ids and posts updateView to
 * the main thread; updateView fills the rows and keeps the model for later theme refreshes.
 * Collapsing cancels the request and unregisters this view, and expanding resends it. Tapping a
 * row saves the rows as a list and opens the tapped stock, while tapping more opens a configured
 * frame.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

/**
 * 热点板块viewGroup
 */
public class GangMeiGuBanKuaiLayout extends LinearLayout implements NetWorkClinet, View.OnClickListener {
    public static final String TAG = "GangMeiGuBanKuaiLayout";
    /**
     * Marks frame, page, request and goto ids as not yet set. request, reSequest and openFrame
     * return early while the ids they need still hold this value.
     */
    public static final int INVALID_ID = -1;
    /**
     * Number of rows. It fixes the size of items and models, and it is the minimum number of reply
     * rows that updateView accepts.
     */
    public static final int ITEM_COUNT = 3;
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int INDEX_FOURTH = 3;
    public static final int INDEX_FIFTH = 4;
    // 展开条状布局
    public RelativeLayout expandLayout;
    // 折叠图标
    public ImageView expandFlag;
    // 默认为展开状态
    public boolean expanded = true;
    // 板块名称
    public TextView titleText;
    // 底部的分割线
    public View divideBottom;
    // 收起时是否隐藏底部分割线
    public boolean hideDivideWhenClose = true;
    // 板块列表item展示
    public GangMeiGuBanKuaiItem[] items = new GangMeiGuBanKuaiItem[ITEM_COUNT];
    // 保存的数据
    public GangMeiGuBanKuaiItem.BanKuaiData[] models = new GangMeiGuBanKuaiItem.BanKuaiData[ITEM_COUNT];
    public LinearLayout moreLayout;
    public ImageView moreFlag;
    public TextView moreText;
    public LinearLayout bankuaiLayout;
    // 当次请求的id
    public int requestId = INVALID_ID;
    // 请求页面的id
    public int frameId = INVALID_ID;
    /**
     * Page id for the request. Together with frameId and ids it must be set before any request
     * goes out.
     */
    public int pageId = INVALID_ID;
    // 点击更多按钮跳转的页面id
    public int gotoFrameId = INVALID_ID;
    // 点击更多按钮跳转过去的id
    public int gotoCtrlId = INVALID_ID;
    /**
     * Extra text sent with every request; it stays empty until sendRequest supplies one.
     */
    public String requestText = "";
    // 请求返回的数据，用来更新主题
    public HQDataModel dataModel;
    // 解析数据所用的id
    public int[] ids;

    public boolean isExpand() {
        return expanded;
    }

    /**
     * Applies the current value of expanded to the views but never changes it. With isClickExpand
     * true it also resends on expand or cancels on collapse, so the inflate-time call with false
     * only changes visuals.
     */
    private void setExpand(boolean isClickExpand) {
        if (expanded) {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_expand));
            moreFlag.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
            bankuaiLayout.setVisibility(View.VISIBLE);
        } else {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_close));
            moreFlag.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            bankuaiLayout.setVisibility(View.GONE);
        }
        // When hideDivideWhenClose is false, the divider keeps whatever visibility it already had.
        if (hideDivideWhenClose) {
            divideBottom.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if (isClickExpand) {
            if (expanded) {
                reSequest();
            } else {
                removeRequest();
            }
        }
    }

    public GangMeiGuBanKuaiLayout(Context context) {
        super(context);
    }

    public GangMeiGuBanKuaiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuBanKuaiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each row registers this view as its click listener, so onClick tells the rows apart by
     * comparing the tapped view against items.
     */
    private void bindViews() {
        divideBottom = findViewById(R.id.divide_bottom);
        items[INDEX_FIRST] = (GangMeiGuBanKuaiItem) findViewById(R.id.bankuai_first);
        items[INDEX_FIRST].setOnClickListener(this);
        items[INDEX_SECOND] = (GangMeiGuBanKuaiItem) findViewById(R.id.bankuai_second);
        items[INDEX_SECOND].setOnClickListener(this);
        items[INDEX_THIRD] = (GangMeiGuBanKuaiItem) findViewById(R.id.bankuai_third);
        items[INDEX_THIRD].setOnClickListener(this);

        expandFlag = (ImageView) findViewById(R.id.expand_flag);
        moreFlag = (ImageView) findViewById(R.id.more_flag);
        titleText = (TextView) findViewById(R.id.bankuai_title);
        moreText = (TextView) findViewById(R.id.more_text);
        bankuaiLayout = (LinearLayout) findViewById(R.id.bankuai_layout);
        expandLayout = (RelativeLayout) findViewById(R.id.expand_layout);
        moreLayout = (LinearLayout) findViewById(R.id.more_layout);
    }

    /**
     * Must run after bindViews because it uses the bound views. At this point initTheme calls
     * updateView with a null dataModel, which returns at once. setExpand(false) then shows the
     * current expanded value, true by default, without sending or cancelling anything.
     */
    private void bindListeners() {
        expandLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        initTheme();
        setExpand(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        bindListeners();
    }

    /**
     * Used when a tap expands the list. Once sendRequest has set frame, page and ids, it registers
     * a new client and resends with the stored frame, page and text, and also turns the refresh flag on.
     */
    public void reSequest() {
        if (pageId == INVALID_ID || frameId == INVALID_ID || ids == null) {
            return;
        }
        // The new id replaces requestId, which removeRequest later uses to cancel.
        requestId = QueueManagement.getInstance().addClient(this);
        RequestUtils.sendRequest(frameId, pageId, requestId, requestText);
        RequestUtils.setRefreshFlag(true);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Only table replies are handled; any other kind is ignored. Parsing uses the ids set by
        // sendRequest and runs on the calling thread, while the view update is posted to the main
        // thread.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            final HQDataModel model = HQDataModel.parseStuffTableStruct((StuffTableStruct) stuffBaseStruct, ids);
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateView(model);
                }
            });
        }
    }

    /**
     * Cancels using the stored frame, page and request ids, then unregisters this client. It runs
     * when the block is collapsed by a tap.
     */
    public void removeRequest() {
        RequestUtils.cancelRequest(frameId, pageId, requestId);
        QueueManagement.getInstance().remove(requestId);
    }

    public void setCbasPreStr(String cbasPreStr) {
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void updateView(HQDataModel model) {
        if (model == null) {
            return;
        }
        // Needs at least three rows of both values and colors. A shorter reply leaves the current
        // rows and dataModel untouched.
        if (model.values.length < items.length || model.colors.length < items.length) {
            return;
        }
        dataModel = model;
        for (int i = 0; i < items.length; i++) {
            String[] strings = model.values[i];
            int[] colors = model.colors[i];
            // Maps value columns 0 to name, 1 to zf, 2 to lzg, 3 to code and 4 to market id, and
            // takes the zf color from color column 1. For example, the row {A, B, C, D, E} becomes
            // name A, zf B, lzg C, code D and market E. Each row therefore needs at least five
            // strings and two colors.
            models[i] = new GangMeiGuBanKuaiItem.BanKuaiData(strings[3], strings[0], strings[1], strings[4], strings[2], colors[1]);
            items[i].setData(models[i]);
        }
    }

    /**
     * Does nothing until setGoToFrameParames has set both ids.
     */
    private void openFrame() {
        if (gotoFrameId != INVALID_ID && gotoCtrlId != INVALID_ID) {
            EQAction action = new EQGotoFrameAction(1, gotoFrameId);
            EQGotoParam eqGotoParam = new EQGotoParam(40, Integer.valueOf(gotoCtrlId));
            action.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(action);
        }
    }

    public void setHideDivideWhenClose(boolean canHide) {
        this.hideDivideWhenClose = canHide;
    }

    /**
     * Both ids must differ from INVALID_ID before the more link will navigate.
     */
    public void setGoToFrameParames(int goToFrameId, int goToCtrlId) {
        gotoFrameId = goToFrameId;
        gotoCtrlId = goToCtrlId;
    }

    /**
     * Picks the expand icon again for the current theme, then redraws the rows from the last
     * received model so their colors follow the theme. Before any data arrives, updateView simply
     * returns on the null model.
     */
    public void initTheme() {
        if (expanded) {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_expand));
        } else {
            expandFlag.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_label_grey_close));
        }
        updateView(dataModel);
    }

    @Override
    public void onClick(View v) {
        // The expand bar toggles the state and applies it as a click, so the request is resent or
        // cancelled. It then falls through to the row loop, which finds no match.
        if (v == expandLayout) {
            expanded = !expanded;
            setExpand(true);
        } else if (v == moreLayout) {
            openFrame();
            return;
        }

        for (int i = 0; i < items.length; i++) {
            if (items[i] == v) {
                openStockPage(i);
                return;
            }
        }
    }

    /**
     * 点击热点板块item，跳转到板块列表中，联动功能
     *
     * @param index item在数组中的index
     */
    public final void openStockPage(int index) {
        // Rows without a market id or code are ignored. The saved list holds every row in order,
        // with index marking the tapped one, so the target page can step between them.
        GangMeiGuBanKuaiItem.BanKuaiData model = models[index];
        if (model != null) {
            if (TextUtils.isEmpty(model.getMarketId()) ||
                    TextUtils.isEmpty(model.getStockCode())) {
                return;
            }

            TitleLabelListStruct struct = new TitleLabelListStruct();
            List names = new List();
            List codes = new List();
            List marketIds = new List();
            for (GangMeiGuBanKuaiItem.BanKuaiData banKuaiData : models) {
                names.add(banKuaiData.getStockName());
                codes.add(banKuaiData.getStockCode());
                marketIds.add(banKuaiData.getMarketId());
            }
            struct.setStockListIndex(index);
            struct.setStockNameList(names);
            struct.setStockCodeList(codes);
            struct.setStockMarketIdList(marketIds);
            // The list is marked same-market when StockUtils finds every pair of neighbouring
            // market ids equal.
            struct.setSameMarket(StockUtils.isAllAdjacentEqual(marketIds));
            HqCoreUtils.saveTitleLabelList(struct);
            // The target frame is chosen by the stock's market id. The stock info goes into a goto
            // param that is dispatched to all receivers before the action runs.
            EQAction eqAction1 = EQGotoUnknownFrameAction.createForMarket(2281, model.getMarketId());
            EQBasicStockInfo info = new EQBasicStockInfo(model.getStockName(), model.getStockCode(), model.getMarketId());
            EQGotoParam eqGotoParam1 = new EQGotoParam(1, info);
            eqGotoParam1.dispatchToAll();
            eqAction1.setParam(eqGotoParam1);
            HqCoreUtils.gotoAction(eqAction1);
        }
    }

    @Override
    public void request() {
        if (pageId == INVALID_ID || frameId == INVALID_ID || ids == null) {
            return;
        }
        if (requestId != INVALID_ID) {
            QueueManagement.getInstance().remove(requestId);
        }
        requestId = QueueManagement.getInstance().addClient(this);
        RequestUtils.sendRequest(frameId, pageId, requestId, requestText);
    }

    /**
     * @param frameId 请求框架id
     * @param pageId  请求页面id
     * @param searchIds 解析数据所用的id
     * @param requestText 请求额外文本
     */
    public void sendRequest(int frameId, int pageId, int[] searchIds, String requestText) {
        // Stores every value later reused by request, reSequest, removeRequest and receive, then
        // sends the request immediately.
        this.frameId = frameId;
        this.pageId = pageId;
        this.requestText = requestText;
        this.ids = searchIds;
        request();
    }
}
