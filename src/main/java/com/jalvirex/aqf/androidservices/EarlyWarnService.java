package com.jalvirex.aqf.androidservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalvirex.aqf.bean.EarlyWarnBean;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.parameter.EarlyWarnParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.EarlyWarnServiceImpl;
import com.jalvirex.aqf.services.OptionalServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks the user's price warnings. For each stock of the user's optional list it asks the quote
 * server for the warnings set on that stock (EarlyWarnServiceImpl.queryWarn) and, when there are
 * any, for the stock's price and change ratio (getDataList). Every warning whose line the price has
 * reached goes out as the broadcast {@link #ACTION_WARN}, which EarlyWarnReceiver turns into a
 * notification. ZombieReceiver starts the service; each start runs one check.
 */
public class EarlyWarnService extends Service {

    public static final String ACTION_WARN = "com.jalvirex.aqf.warn.action.new";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<OptionalBean> stocks = new OptionalServiceImpl(this).getDataList();
        if (stocks != null) {
            for (OptionalBean stock : stocks) {
                checkStock(stock);
            }
        }
        return START_NOT_STICKY;
    }

    private void checkStock(final OptionalBean stock) {
        final EarlyWarnServiceImpl warnService = new EarlyWarnServiceImpl(this);
        EarlyWarnParam param = new EarlyWarnParam();
        param.setStockCode(stock.getCode());
        param.setMarket(stock.getMarket());
        param.setCodeMarket(stock.getMarket());
        warnService.setDetailParam(param);
        warnService.queryWarn(new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                final ArrayList<EarlyWarnBean> warns = (ArrayList<EarlyWarnBean>) obj;
                if (warns == null || warns.isEmpty()) {
                    return;
                }
                warnService.getDataList(new ICallBack() {
                    @Override
                    public void successCallBack(Object obj) {
                        ArrayList<EarlyWarnBean> quotes = (ArrayList<EarlyWarnBean>) obj;
                        if (quotes == null || quotes.isEmpty()) {
                            return;
                        }
                        EarlyWarnBean quote = quotes.get(0);
                        for (EarlyWarnBean warn : warns) {
                            if (isReached(warn, quote.getNow(), quote.getChangeRatio())) {
                                sendWarn(stock, warn, quote.getNow());
                            }
                        }
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {
                    }
                });
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
            }
        });
    }

    /**
     * Type "1" is an upward target price and "2" a downward one (a price of 0 means no quote);
     * "0" is a rise and "3" a fall, both in percent against the change ratio (a fraction).
     */
    static boolean isReached(EarlyWarnBean warn, double now, double changeRatio) {
        double value = NumberUtils.parseDouble(warn.getWarnValue());
        String type = warn.getWarnType();
        if ("1".equals(type)) {
            return now > 0 && now >= value;
        } else if ("2".equals(type)) {
            return now > 0 && now <= value;
        } else if ("0".equals(type)) {
            return changeRatio * 100 >= value;
        } else if ("3".equals(type)) {
            return -changeRatio * 100 >= value;
        }
        return false;
    }

    private void sendWarn(OptionalBean stock, EarlyWarnBean warn, double now) {
        Intent intent = new Intent(ACTION_WARN);
        intent.setPackage(getPackageName());
        intent.putExtra("stockType", String.valueOf(stock.getType()));
        intent.putExtra("stockName", stock.getName());
        intent.putExtra("stockCode", stock.getCode());
        intent.putExtra("stockMarket", stock.getMarket());
        intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        intent.putExtra("value", warn.getWarnValue());
        intent.putExtra("type", warn.getWarnType());
        intent.putExtra("now", now);
        sendBroadcast(intent);
    }
}
