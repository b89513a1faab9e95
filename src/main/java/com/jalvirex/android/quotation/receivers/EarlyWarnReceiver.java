/*
 * Turns an early-warning broadcast into a system notification. onReceive acts only when the
 * configured APPLICATIONID equals this package name and the action is the warn action. It then
 * copies the stock extras into fields, and notification() reads them back. notification() builds
 * the message text from the type code and posts a notification. Tapping the notification opens an
 * activity by action name, carrying the stock's name, code, market and type.
 */
package com.jalvirex.android.quotation.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.android.thinkive.framework.util.AppUtil;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public class EarlyWarnReceiver extends BroadcastReceiver{
    /**
     * This static is not assigned here, so it keeps its default 0. Every notify call and
     * PendingIntent therefore uses id 0, and a newer warning replaces the one already shown.
     */
    private static int messageNotificationID;
    private String stockType;
    private String stockName;
    private String stockCode;
    private String stockMarket;
    private String time;
    private String value;
    private String type;
    private double now;
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both the config value and the intent action are dereferenced directly, so either being
        // null throws NullPointerException.
        if (QuotationConfigUtils.getConfigValue("APPLICATIONID").equals(context.getPackageName())) {
            if ((intent.getAction().equals("com.jalvirex.aqf.warn.action.new"))) {
                mContext = context;
                stockType = intent.getStringExtra("stockType");
                stockName = intent.getStringExtra("stockName");
                stockCode = intent.getStringExtra("stockCode");
                stockMarket = intent.getStringExtra("stockMarket");
                time = intent.getStringExtra("time");
                value = intent.getStringExtra("value");
                type = intent.getStringExtra("type");
                // A missing "now" extra reads as 0.
                now = intent.getDoubleExtra("now",0);
                notification();
            }
        }
    }

    private void  notification(){
        // Type "0" is a rise percentage, "1" an upward target price, "2" a downward target price
        // and "3" a fall percentage. For example, type "1" with now 10.5 and value "10" gives name
        // + "price reached 10.5 yuan, reaching your upward target 10". Any other type leaves the
        // content empty, and the notification is still posted with only the time line.
        String content = "";
        if("0".equals(type)){
            content = stockName+"涨幅达到设置的"+value;
        }else if("1".equals(type)){
            content = stockName+"价格达到"+now+"元,达到您设置上涨目标价"+value;
        }else if("2".equals(type)){
            content = stockName+"价格达到"+now+"元,达到您设置下跌目标价"+value;
        }else if("3".equals(type)){
            content = stockName+"跌幅达到设置的"+value;
        }
        // The title is the app name followed by "reminder".
        String message_title = AppUtil.getAppName(mContext)+"提醒";
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification myNoti = new NotificationCompat.Builder(mContext)
                .setContentTitle(message_title)
                .setStyle(new NotificationCompat.InboxStyle()
                        .addLine(time)
                        .addLine(content))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(false)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build();
        Intent intent = new Intent();
        intent.setAction("com.obdatro.market.SecuritiesMarketInfoActivity");
        intent.putExtra("stockName",stockName);
        intent.putExtra("stockCode",stockCode);
        intent.putExtra("stockMarket",stockMarket);
        intent.putExtra("stockType",stockType);
        // With the same request code and FLAG_UPDATE_CURRENT, an existing pending intent keeps its
        // identity but takes the newest stock's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,messageNotificationID,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // The tap action is set on the built Notification object, not through the builder.
        myNoti.contentIntent = pendingIntent;
        mNotificationManager.notify(messageNotificationID, myNoti);
    }
}
