/*
 * A header strip for one cross-border market that shows quota figures fetched over the network.
 * The ggtType attribute (0 or 1) chooses both the title string and the marketType code sent by
 * request(). receive() forwards table responses through a main-looper Handler to bindTableData,
 * which writes up to three fields into the text views. showGgtTodayQuota decides at construction
 * which of two rows is visible and which label is used. setTheme repaints the background only when
 * the theme id differs from the cached one.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

public class GangGuTongHeaderItem extends LinearLayout implements Component, NetWorkClinet {
    public int ggtType;
    public String marketType;
    public TextView nameView;
    public TextView availableAmountLabelView;
    public TextView availableAmountView;
    public TextView jrzedView;
    public TextView inflowView;

    /**
     * Column ids read from the response table; each maps to one text view in bindTableData.
     */
    public static final int FIELD_AVAILABLE_AMOUNT = 34404;
    public static final int FIELD_JRZED = 34409;
    public static final int FIELD_INFLOW = 34410;

    /**
     * Starts at -1 so the first setTheme call paints the background, unless the theme id itself
     * equals -1.
     */
    public int currentTheme = -1;

    public static final int MSG_UPDATE_DATA = 0;

    /**
     * Tied to the main looper so that bindTableData touches views on the UI thread whichever
     * thread calls receive.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_DATA) {
                bindTableData((StuffTableStruct) msg.obj);
            }
        }
    };

    public GangGuTongHeaderItem(Context context) {
        this(context, null);
    }

    public static final int TYPE_SH = 0;
    public static final int TYPE_SZ = 1;

    public GangGuTongHeaderItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GangGuTongHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes must run before initViews, because initViews calls updateTitle, which
        // reads ggtType.
        initAttributes(context, attrs, defStyleAttr);
        initViews();
        setTheme();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GangGuTongHeaderItem, defStyleAttr, 0);

        ggtType = typedArray.getInteger(R.styleable.GangGuTongHeaderItem_ggtType, 0);

        typedArray.recycle();

        initMarketType();
    }

    public final void initMarketType() {
        // Only ggtType 0 or 1 sets marketType; any other value leaves it unassigned.
        if (ggtType == TYPE_SH) marketType = "HGT";
        else if (ggtType == TYPE_SZ) marketType = "SGT";
    }

    public final void updateTitle() {
        if (ggtType == TYPE_SH) nameView.setText(R.string.ggt_sh);
        else if (ggtType == TYPE_SZ) nameView.setText(R.string.ggt_sz);
    }

    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.hq_ganggutong_header_item, this, true);
        nameView = (TextView) findViewById(R.id.ggt_name_tv);
        availableAmountLabelView = (TextView) findViewById(R.id.ggt_available_amount_label_tv);
        availableAmountView = (TextView) findViewById(R.id.ggt_available_amount_tv);
        jrzedView = (TextView) findViewById(R.id.ggt_jrzed_tv);
        inflowView = (TextView) findViewById(R.id.ggt_inflow_tv);

        updateTitle();
        // Either the jrzed row or the inflow row is visible, never both, and the amount label text
        // changes to match.
        if (HqCorePropertyUtils.getProperty().showGgtTodayQuota) {
            findViewById(R.id.ll_ggt_jrzed).setVisibility(VISIBLE);
            findViewById(R.id.ll_ggt_inflow).setVisibility(GONE);
            availableAmountLabelView.setText(getResources().getString(R.string.ggt_hangqing_header_jrsyed));
        } else {
            findViewById(R.id.ll_ggt_jrzed).setVisibility(GONE);
            findViewById(R.id.ll_ggt_inflow).setVisibility(VISIBLE);
            availableAmountLabelView.setText(getResources().getString(R.string.ggt_hangqing_header_kyed));
        }
    }

    public final void bindTableData(StuffTableStruct stuffTableStruct) {
        // A null or empty column leaves the view's previous text in place, and only the first
        // value of each column is shown.
        String[] dataArray = stuffTableStruct.getData(FIELD_AVAILABLE_AMOUNT);
        if (dataArray != null && dataArray.length > 0) {
            availableAmountView.setText(dataArray[0]);
        }
        dataArray = stuffTableStruct.getData(FIELD_JRZED);
        if (dataArray != null && dataArray.length > 0) {
            jrzedView.setText(dataArray[0]);
        }
        dataArray = stuffTableStruct.getData(FIELD_INFLOW);
        if (dataArray != null && dataArray.length > 0) {
            if (inflowView != null) {
                inflowView.setText(dataArray[0]);
            }
        }
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void onForeground() {
        setTheme();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onBackground() {
        // Drops this item from QueueManagement, the registry whose instance id tags each request
        // sent in request().
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void request() {

        // For example, ggtType 1 gives marketType "SGT", so the parameter string becomes
        // "markettype=SGT".
        String requestParams = String.format("markettype=%s", marketType);

        RequestUtils.sendRequest(2394, 1346, QueueManagement.getInstance().getInstanceId(this), requestParams);
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Responses of other types are ignored.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            // Message.obtain reuses pooled messages. what identifies the update and obj carries
            // the table to handleMessage.
            Message message = Message.obtain();
            message.obj = stuffBaseStruct;
            message.what = MSG_UPDATE_DATA;
            uiHandler.sendMessage(message);
        }
    }

    @Override
    public void unlock() {

    }

    public void setTheme() {
        if (currentTheme == ThemeManager.getCurrentTheme()) return;
        currentTheme = ThemeManager.getCurrentTheme();
        setBackgroundColor(
                HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
    }
}
