/*
 * Acts as a screen with no visible content of its own: it turns a clicked push notification into a
 * navigation step and then closes itself. onCreate builds a PushMessage from the launching intent
 * and passes it to handlePushMessage, which switches on the MsgType. Depending on the type, it
 * starts another screen through an implicit intent action, or posts an EventBus event for other
 * parts of the app to handle. The activity calls finish() right after dispatching, so it never
 * stays on the back stack.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.avoscloud.leanchatlib.event.LoginCapitalEvent;
import com.obdatro.imaster.utils.AccountInfoUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 通知栏消息处理 / 点击跳转
 */
public class MessageReceiverActivity extends Activity {
    private static final boolean DEBUG = true;
    private static final String TAG = "MessageReceiverActivity";

    /**
     * Holds the message parsed in onCreate; it is null when the intent carried no push data or the
     * data was not valid JSON.
     */
    private PushMessage mPushMessage;

    private static void loge(String msg) {
        if (DEBUG) Log.e(TAG, msg);
    }

    private static void log(String msg) {
        if (DEBUG) Log.e(TAG, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // generate returns null for a missing or unparsable payload, and handlePushMessage checks
        // for that, so the activity still reaches finish() with nothing launched.
        mPushMessage = PushMessage.generate(getIntent());
        handlePushMessage(mPushMessage);
        // Finishing straight after dispatch means pressing back from the launched screen skips
        // this empty activity.
        finish();
    }

    private void handlePushMessage(PushMessage message) {
        loge("zp>>>handlePushMessage = " + message);
        if (message == null || message.getMsgType() == null) {
            loge("PushMessage消息为空!");
            return;
        }
        // Types 1 to 4 all open the main tab screen, while types 113, 115 and 117 get their own
        // handling; because MsgType.valueOf maps unknown codes to TYPE_TEXT, an unknown code such
        // as 999 also opens the main tab screen.
        switch (message.getMsgType()) {
            case TYPE_TEXT:
            case TYPE_URL:
            case TYPE_DOC:
            case TYPE_PDF:
                //转到首页
                Intent intent = new Intent();
                intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent);
                break;
            case TYPE_STOCK_WARN:
                // 推送的是预警消息
                handleStockWarn(message);
                break;
            case TYPE_NEW_STOCK:
                //跳转到“新股”模块，如果没有资金账号登录则发送登录资金账号事件
                int nativeAction = message.getNativeAction();
                // When no capital account is logged in, no screen is started; instead, a
                // LoginCapitalEvent carrying the same nativeAction is posted, so that the event's
                // handler knows which screen was requested.
                if (AccountInfoUtil.isCapitalLogin(this)) {
                    //已登录
                    switch (nativeAction){
                        case 2:
                            //新股申购
                            Intent intent2 = new Intent();
                            intent2.setAction("com.obdatro.imaster.trade.newStock.NewStockHomeActivity");
                            // init_tab 1 is passed only for the subscription case (nativeAction
                            // 2); the pre-apply record (5) and query (6) screens get no extras.
                            intent2.putExtra("init_tab",1);
                            startActivity(intent2);
                            break;
                        case 5:
                            //新股预约
                            Intent intent5 = new Intent();
                            intent5.setAction("com.obdatro.imaster.trade.newStock.NewStockPreApplyRecordActivity");
                            startActivity(intent5);
                            break;
                        case 6:
                            //新股查询
                            Intent intent6 = new Intent();
                            intent6.setAction("com.obdatro.imaster.trade.newStock.NewShareQueryActivity");
                            startActivity(intent6);
                            break;
                    }
                } else {
                    //未登录账号
                    EventBus.getDefault().post(new LoginCapitalEvent(nativeAction));
                }
                break;
            case TYPE_TRADE_WARN:
                //交易推送，发送事件
                handleTradeWarn(message);
                break;
            default:
                //转到首页
                Intent intent5 = new Intent();
                intent5.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent5);
                break;
        }
    }

    /**
     * Posts the event with only the type, so its data field stays null, unlike the
     * notification-click path in PushMsgReceiver, which attaches the JSON.
     */
    private void handleTradeWarn(PushMessage message) {
        EventBus.getDefault().post(new PushMsgToAppEvent(message.getMsgType()));
    }

    private void handleStockWarn(PushMessage message) {
        // This is the nested "data" object of the payload, not the whole payload; each optString
        // below yields "" for a key that object lacks, so the market screen gets empty strings
        // rather than nulls.
        JSONObject data = message.getData();
        Intent intent = new Intent();
        intent.setAction("com.obdatro.imaster.market.SecuritiesMarketInfoActivity");
        intent.putExtra("stockName", data.optString("stkname"));
        intent.putExtra("stockCode", data.optString("stkcode"));
        intent.putExtra("stockMarket", data.optString("market"));
        intent.putExtra("stockType", data.optString("stktype"));
        startActivity(intent);
    }
}
