/*
 * Shows a trading-day status and three quota figures for the chosen market type in a title bar.
 * dataChanged sets requestId and marketTypeName. request() then uses both to send a quota request
 * through QueueManagement and a status request through jiaoYiRiClient, so dataChanged must run
 * first or the market name is null. Replies come in through receive and onReceiveZT and are posted
 * to handler as message codes 1 and 2, which then update the views. Views are bound in
 * onFinishInflate, recolored in onForeground, and the view is unregistered from the queue in
 * onBackground.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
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

/**
 * 沪港通 顶部标题栏 显示交易日和状态
 */
public class HangQingGGTTitle extends LinearLayout implements Component, NetWorkClinet,
        HGTJiaoYiRiZTClient.OnReceiveJiaoYiZT {

    /**
     * bindViews replaces this instance with a new client that has this view set as its listener;
     * the instance created here has no listener.
     */
    public HGTJiaoYiRiZTClient jiaoYiRiClient = new HGTJiaoYiRiZTClient();
    public TextView jiaoYiRiView = null;
    public TextView zjlrLabelView = null;
    public TextView zjlrValueView = null;
    public TextView syedLabelView = null;
    public TextView syedValueView = null;
    public TextView jrzedLabelView = null;
    public TextView jrzedValueView = null;
    public View dividerView1 = null;
    public View dividerView2 = null;
    public int requestId;
    public String marketTypeName;
    public int lastType = -1;
    public static final int GGT_SOUTH_NORTH = 2;

    public static final int GGT_NORTH = 1;

    @Override
    public void onPageFinishInflate(HXUIController controll) {
    }

    /**
     * 获取instanceid
     */
    public int getInstanceid() {
        // Returns -1 when the queue is full; no request is then sent.
        int instanceid = -1;
        try {
            // Each call registers this view again; onBackground removes it.
            instanceid = QueueManagement.getInstance().register(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceid;
    }

    public HangQingGGTTitle(Context context) {
        super(context);
    }

    public HangQingGGTTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * 绑定ID（关联View）
     */
    private void bindViews() {
        // The listener must be set so that status replies reach onReceiveZT.
        jiaoYiRiClient = new HGTJiaoYiRiZTClient();
        jiaoYiRiClient.setZtListener(this);
        // The layout must contain each of these ids, because initTheme and the handler use the
        // fields without null checks.
        jiaoYiRiView = (TextView) findViewById(R.id.jiaoyiri);

        zjlrLabelView = (TextView) findViewById(R.id.zjlr);
        zjlrValueView = (TextView) findViewById(R.id.zjlr_value);

        syedLabelView = (TextView) findViewById(R.id.syed);
        syedValueView = (TextView) findViewById(R.id.syed_value);

        jrzedLabelView = (TextView) findViewById(R.id.jrzed);
        jrzedValueView = (TextView) findViewById(R.id.jrzed_value);

        dividerView1 = findViewById(R.id.ggt_title_divider1);
        dividerView2 = findViewById(R.id.ggt_title_divider2);
    }

    @Override
    public void onForeground() {
        // Colors are applied again on every return to the foreground, so the view follows the
        // current theme.
        initTheme();
    }

    /**
     * 初始化皮肤
     */
    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_while));
        // Values use the dark text color, labels the light one, the trading-day text red, and both
        // separators the divider color.
        int mainColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        int textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_light_color);
        int redColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_red);
        int markColor = ThemeManager.getColor(getContext(), R.color.list_divide_color);
        ImageView imageView = (ImageView) findViewById(R.id.jiaoyiri_img);
        imageView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.ggt_jyr_img));
        jiaoYiRiView.setTextColor(redColor);
        zjlrLabelView.setTextColor(textColor);
        zjlrValueView.setTextColor(mainColor);
        syedLabelView.setTextColor(textColor);
        syedValueView.setTextColor(mainColor);
        jrzedLabelView.setTextColor(textColor);
        jrzedValueView.setTextColor(mainColor);
        dividerView1.setBackgroundColor(markColor);
        dividerView2.setBackgroundColor(markColor);
    }

    @Override
    public void onBackground() {
        // request() registers again the next time it runs.
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
    }

    @Override
    public void onActivity() {
    }

    //数据请求 netWorkClinet
    @Override
    public void request() {
        //额度数据请求
        String param = String.format("markettype=%s", marketTypeName);
        // For example, type 1 sends request 2392 with "markettype=SGT" under function 1346, but
        // only when registration returned an id.
        int instanceid = getInstanceid();
        if (instanceid != -1) {
            RequestUtils.sendRequest(requestId, 1346, instanceid, param);
        }
        //交易日状态请求
        if (jiaoYiRiClient != null) {
            // The status request does not depend on queue registration, so it is sent even when
            // the quota request is skipped.
            jiaoYiRiClient.requestByMarketType(requestId, marketTypeName);
        }
    }

    @Override
    public int OnNotifyProcess(String pushContent) {
        // Push content is ignored.
        return 0;
    }

    //数据回调
    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Structures of any other type are dropped without a view update.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            // Posting to handler runs the view update on the handler's thread instead of the
            // caller's.
            Message message = handler.obtainMessage();
            message.obj=stuffBaseStruct;
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    //交易日获取回调
    @Override
    public void onReceiveZT(String result) {
        // The raw status string is passed on unchanged, even when it is null.
        Message message = handler.obtainMessage();
        message.obj=result;
        message.what = 2;
        handler.sendMessage(message);
    }
    @Override
    public void onReceiveZTUpdateTime(long l) {
    }

    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates this
     * view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // A null result becomes an empty string, so getStatusText shows the default
                    // placeholder.
                    jiaoYiRiView.setText(getStatusText(msg.obj==null?"":msg.obj.toString()));
                    break;
                case 1:
                    updateTableData((StuffTableStruct) msg.obj);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 更新额度数据
     */
    public final void updateTableData(StuffTableStruct stuffTableStruct) {
        // Each figure takes only the first value; a missing or empty array leaves the previous
        // text in place.
        String[] infos = stuffTableStruct.getData(34404);//剩余额度
        if (infos != null && infos.length > 0) {
            syedValueView.setText(infos[0]);
        }

        infos = stuffTableStruct.getData(34409);//日总额度
        if (infos != null && infos.length > 0) {
            jrzedValueView.setText(infos[0]);
        }

        infos = stuffTableStruct.getData(34410);//资金流入
        if (infos != null && infos.length > 0) {
            zjlrValueView.setText(infos[0]);
        }
    }

    private String getStatusText(String status) {
        String text;
        if(TextUtils.isEmpty(status)) {
            text = getContext().getString(R.string.hx_hangqing_default_value);
        } else {
            // Only the last character counts: "…1" shows the trading-day text, and "…0" or any
            // other ending shows the non-trading-day text.
            String code = status.charAt(status.length() - 1) + "";
            if ("1".equals(code)) {
                text = getContext().getString(R.string.ggt_hangqing_jyr);
            } else {
                text = getContext().getString(R.string.ggt_hangqing_fjyr);
            }
        }
        return text;
    }
    //切换市场类型
    public void dataChanged(int type) {
        // Repeating the same type changes nothing; a type outside 0 to 3 is recorded but the
        // earlier ids are kept.
        if (lastType != type) {
            lastType = type;
            if (type == 0) {
                // Types 0 and 2 both query HGT, and types 1 and 3 both query SGT; they differ only
                // in requestId.
                requestId = 2391;
                marketTypeName = "HGT";
            } else if (type == 2) {
                requestId = 2394;
                marketTypeName = "HGT";
            } else if (type == 1) {
                requestId = 2392;
                marketTypeName = "SGT";
            } else if (type == 3) {
                requestId = 2395;
                marketTypeName = "SGT";
            }
        }
    }
}
