/*
 * A header strip showing the erdu value, the trading-day status and an update time. request()
 * fires two network clients: the inner HgtTitleRequest, which registers with the queue and sends
 * one request, and the trading-day client, which reports back through the OnReceiveJiaoYiZT
 * callbacks. Every result, on whatever thread it arrives, becomes a Message with a TYPE_ code
 * posted to handler, which alone writes the text views. Going to the background removes both
 * clients from the queue; initTheme needs inflation to have finished, since it colors the views
 * found then.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.HGTJiaoYiRiZTClient;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  沪港通 title
 */
public class HangQingHGTTitle extends LinearLayout implements Component,
        NetWorkClinet, HGTJiaoYiRiZTClient.OnReceiveJiaoYiZT {

    public HgtTitleRequest hgtRequest = new HgtTitleRequest();

    /**
     * initViews sets this view as the client's listener.
     */
    public HGTJiaoYiRiZTClient ztClient = new HGTJiaoYiRiZTClient();

    public TextView erduValueView = null;
    // 交易日状态
    public TextView jiaoYiRiView = null;
    // 更新时间
    public TextView updateTimeView = null;

    public TextView erduView = null;

    public View dividerView = null;

    /**
     * Formats update times as year/month/day hour:minute in the device's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    
    /**
     * Message.what codes that select which text view the handler updates.
     */
    public static final int TYPE_ERDU = 1; 
    
    public static final int TYPE_JIAOYIRI = 2; 
    
    public static final int TYPE_UPDATE_TIME = 3; 

    @Override
    public void receive(StuffBaseStruct stuffbasestruct) {
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
        // Unregisters both clients so responses stop reaching this view; the title request
        // registers again on its next request() call.
        QueueManagement.getInstance().removeClient(this.hgtRequest);
        QueueManagement.getInstance().removeClient(this.ztClient);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(EQParam eqparam) {
    }

    public HangQingHGTTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    public HangQingHGTTitle(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void initTheme() {
        // Needs the view references from initViews; before inflation they are still null.
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        int textDrakColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        erduView.setTextColor(textDrakColor);
        erduValueView.setTextColor(textDrakColor);
        jiaoYiRiView.setTextColor(textDrakColor);
        updateTimeView.setTextColor(textDrakColor);
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));
    }

    @Override
    public void request() {
        // Sends both requests independently; the trading-day client's results come back through
        // onReceiveZT and onReceiveZTUpdateTime.
        if (hgtRequest != null) {
            hgtRequest.request();
        }

        if (ztClient != null) {
            ztClient.request();
        }
    }

    @Override
    public void onReceiveZT(String jiaoYiZT) {
        // Hands the raw status to the handler so it is formatted and set on the handler's thread
        // rather than the caller's.
        Message ztMessage = handler.obtainMessage();
        ztMessage.obj = jiaoYiZT;
        ztMessage.what = TYPE_JIAOYIRI;
        handler.sendMessage(ztMessage);
    }

    private void initViews() {
        erduView = (TextView) findViewById(R.id.erdu);
        erduValueView = (TextView) findViewById(R.id.erdu_value);
        jiaoYiRiView = (TextView) findViewById(R.id.jiaoyiri);
        updateTimeView = (TextView) findViewById(R.id.gengxinsj);
        dividerView = findViewById(R.id.lgt_header_divider);
        ztClient.setZtListener(this);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this view; every text view update goes through it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_ERDU:
                    // A null payload shows "--".
                    erduValueView.setText(msg.obj != null ? ("" + msg.obj) : "--");
                    break;
                case TYPE_JIAOYIRI:
                    // A null status becomes an empty string, which formatTradeStatus turns into
                    // "--".
                    jiaoYiRiView.setText(formatTradeStatus(msg.obj != null ? msg.obj.toString() : ""));
                    break;
                case TYPE_UPDATE_TIME:
                    updateTimeView.setText(msg.obj != null ? ("" + msg.obj) : "--");
                    break;
            }
        }
    };

    public class HgtTitleRequest implements NetWorkClinet {

        public int requestId;

        @Override
        public void receive(StuffBaseStruct stuffBaseStruct) {
            if (stuffBaseStruct instanceof StuffTableStruct) {
                StuffTableStruct tableStruct = (StuffTableStruct) stuffBaseStruct;
                // Only the first value of column 34404 is used; an absent or empty column sends
                // nothing and leaves the previous text.
                String[] erduValues = tableStruct.getData(34404);
                if (erduValues != null && erduValues.length > 0) {
                    String erduValue = erduValues[0];
                    Message erduMsg = handler.obtainMessage();
                    erduMsg.obj = erduValue;
                    erduMsg.what = TYPE_ERDU;
                    handler.sendMessage(erduMsg);
                }
            }
        }

        @Override
        public void request() {
            // The request is tagged with the id returned by enqueue, so the response is routed
            // back to receive. Nothing is sent when registration fails.
            int id = enqueue();
            if (id != -1) {
                RequestUtils.sendRequest(2370, 1343, id, "markettype=HGT");
            }
        }

        public int enqueue() {
            try {
                // The id from the queue is kept on the instance and returned; a full queue prints
                // the error and yields -1.
                this.requestId = QueueManagement.getInstance().register(this);
            } catch (QueueFullException qfe) {
                qfe.printStackTrace();
                return -1;
            }
            return requestId;
        }
    }

    @Override
    public void onReceiveZTUpdateTime(long timeStamp) {
        // A zero timestamp is dropped, so the last shown time stays; other values are read as
        // milliseconds since the epoch.
        if (timeStamp != 0) {
            Date timeDate = new Date(timeStamp);
            String timeText = dateFormat.format(timeDate);
            Message ztTimeMessage = handler.obtainMessage();
            ztTimeMessage.obj = timeText;
            ztTimeMessage.what = TYPE_UPDATE_TIME;
            handler.sendMessage(ztTimeMessage);
        }
    }

    /**
     * 格式化交易日状态
     */
    private String formatTradeStatus(String ztResult) {
        String ztResultFormated = "--";
        // Only the third character counts: "001" gives the trading-day text, "010" the non-trading
        // one, and a null status or one shorter than three characters gives "--".
        if (ztResult != null && ztResult.length() >= 3) {
            if (ztResult.charAt(2) == '1') {
                ztResultFormated = "今天为交易日";
            } else {
                ztResultFormated = "今日为非交易日";
            }
        }
        return ztResultFormated;
    }
}
