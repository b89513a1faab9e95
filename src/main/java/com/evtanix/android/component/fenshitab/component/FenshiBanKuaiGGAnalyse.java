/*
 * A stock-page tab that, each time it comes to the foreground, asks a server for a page address
 * built from the current stock code and opens the returned URL in the embedded browser, or opens
 * an error page. parseRuntimeParam must supply the stock before onForeground, or no request is
 * made and the error page is opened. The HTTP callback hands its result to a main-looper handler,
 * so openUrl and loadErrorUrl run on the UI thread. The destroyed flag and the removal of queued
 * messages keep late responses away from a browser that onRemove has destroyed.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evtanix.android.component.TabCommonBrowserLayout;
import com.evtanix.android.component.fenshitab.TabBrower;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;
import com.landevex.utils.HttpCoreUtil;

import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenshiBanKuaiGGAnalyse extends TabCommonBrowserLayout {
    /**
     * These keys are read from the server's JSON reply, and success and message are compared as
     * strings.
     */
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_DATA = "data";
    public static final String KEY_URL = "url";
    public static final String KEY_MESSAGE = "message";
    public static final String VALUE_OK = "ok";
    public static final String VALUE_TRUE = "true";

    public static final int MSG_LOAD_URL = 1;
    public static final int MSG_REFRESH = 2;

    /**
     * Stays null until parseRuntimeParam receives a stock value.
     */
    public EQBasicStockInfo stockInfo2;
    /**
     * Cancelled with interruption in both onActivity and onRemove.
     */
    public ScheduledFuture<?> refreshFuture = null;
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_URL:
                    Object object = msg.obj;
                    final String urlStr = (object instanceof String) ? (String) object : null;
                    // browser becomes null in onRemove, so a load message that is still queued is
                    // ignored.
                    if (urlStr != null && !"".equals(urlStr) && browser != null) {
                        openUrl(urlStr);
                    }
                    break;
                case MSG_REFRESH:
                    // The refreshing guard keeps a repeated refresh message from restarting the
                    // indicator.
                    if (!isRefreshIng()) {
                        setRefreshIng();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set only in onRemove and never cleared, so the view cannot be reused after removal.
     */
    public boolean destroyed = false;

    public FenshiBanKuaiGGAnalyse(Context context) {
        super(context);
    }

    public FenshiBanKuaiGGAnalyse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onForeground() {
        jumpByUrlFromServer();
    }

    public void jumpByUrlFromServer() {
        if (isSupportedStock(stockInfo2)) {
            // The stock code fills the placeholder in the string resource; for example, code
            // "600000" gives that template with "600000" inserted.
            String gainianUrl = String.format(getContext().getResources().getString(R.string.bankuai_gainian_jiexi), stockInfo2.mStockCode);
            HttpCoreUtil.INSTANCE.getString(gainianUrl, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // An unsuccessful response or an empty body returns without opening anything,
                    // so the page already shown stays.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    String responseBody = response.body();
                    if (TextUtils.isEmpty(responseBody)) {
                        return;
                    }
                    String url = extractUrlFromJson(responseBody);
                    if (!TextUtils.isEmpty(url)) {
                        if (!destroyed) {
                            Message msg = Message.obtain();
                            msg.what = MSG_LOAD_URL;
                            msg.obj = url;
                            messageHandler.sendMessage(msg);
                        }
                    } else if (!destroyed) {
                        // The error page too is opened on the UI thread, and not once removed.
                        messageHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!destroyed) {
                                    loadErrorUrl();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // An unsupported stock opens the error page at once, on whichever thread called this
            // method.
            loadErrorUrl();
        }
    }

    /**
     * Returns the url field of the first element of data only when success is "true" and message
     * is "ok". For example, {"success":"true","message":"ok","data":[{"url":"u"}]} gives "u". A
     * missing key, a malformed body or an empty data array throws JSONException, which is caught
     * and gives null.
     */
    public final String extractUrlFromJson(String jsonStr) {
        String result = null;
        if (jsonStr == null) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String success = jsonObject.getString(KEY_SUCCESS);
            String message = jsonObject.getString(KEY_MESSAGE);
            if (VALUE_TRUE.equals(success) && VALUE_OK.equals(message)) {
                // data is read as a string and parsed again, so it may be sent either as an array
                // or as a string that holds one.
                JSONArray jsonArray = new JSONArray(jsonObject.getString(KEY_DATA));
                JSONObject datas = jsonArray.getJSONObject(0);
                if (datas == null) {
                    // 判斷是否返回為空
                    return result;
                }
                return datas.getString(KEY_URL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final boolean isSupportedStock(EQBasicStockInfo eqBasicStockInfo) {
        return StockMarketUtils.isGaiNianStock(eqBasicStockInfo);
    }

    public final void loadErrorUrl() {
        // While a page is loading, the error page is not opened and the load continues.
        if (!isRefreshIng()) {
            openUrl(getErrorUrl());
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        switch(param.getValueType()) {
            // Value types 1 and 21 both carry a stock, and any other type leaves stockInfo2 as it
            // was.
            case 1 :
            case 21 :
                stockInfo2 = (EQBasicStockInfo) param.getValue();
                if (stockInfo2 != null && !TextUtils.isEmpty(stockInfo2.mStockCode)) {
                    // The name falls back to the code only when a code is present.
                    if (TextUtils.isEmpty(stockInfo2.mStockName)) {
                        stockInfo2.mStockName = stockInfo2.mStockCode;
                    }
                }
                break ;
            default :
        }
    }

    @Override
    public void onBackground() {
        // Only the indicator stops here; a request already sent can still open its page later.
        if (isRefreshIng()) {
            stopRefreshing();
        }
    }

    @Override
    public void onActivity() {
        // Queued URL loads are dropped, but an error-page runnable that is already posted still
        // runs.
        HexinThreadPool.cancelTaskFuture(refreshFuture, true);
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_LOAD_URL);
        }
    }

    @Override
    public void onRemove() {
        HexinThreadPool.cancelTaskFuture(refreshFuture, true);
        // The flag is set before the browser is destroyed, so callbacks that arrive later skip
        // both kinds of load.
        destroyed = true;
        messageHandler.removeMessages(MSG_LOAD_URL);
        if (browser != null) {
            browser.destroy();
        }
        browser = null;
    }

    @Override
    public void notifyDismissProgressBar() {
        // This mirrors the browser's own progress notifications onto the refresh indicator, and
        // the guards stop the indicator from toggling twice.
        if (isRefreshIng()) {
            stopRefreshing();
        }
    }

    @Override
    public void notifyShowProgressBar() {
        if (!isRefreshIng()) {
            setRefreshIng();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {}

    @Override
    public int OnNotifyProcess(String statement) {
        // Every statement gets 0.
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
