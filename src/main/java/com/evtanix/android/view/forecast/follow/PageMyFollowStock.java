/*
 * Hosts the followed-stocks screen as a top summary unit above a list of stock pages, and passes
 * lifecycle calls on to both. On foreground it fetches follow data once on a pool thread. It then
 * parses the JSON and, on the UI thread, stores the reply and hands it to the top unit and the
 * list. After a reply is stored, later foregrounds reuse it without a new request.
 */
package com.evtanix.android.view.forecast.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.curve.view.DynamicKlineWidthUtil;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;

public class PageMyFollowStock extends LinearLayout implements Component {
    public TopFollowUnit topFollowUnit;
    public View dividerBelowTop;
    public FollowStockList followStockList;
    public boolean requesting = false;
    public FollowDataParse.FollowReplyModel replyModel;

    public PageMyFollowStock(Context context) {
        super(context);
    }

    public PageMyFollowStock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageMyFollowStock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onForeground() {
        // The request is started before the list is foregrounded, and its result arrives later
        // through a posted runnable.
        requestFollowData();
        followStockList.onForeground();
    }

    @Override
    public void onBackground() {
        topFollowUnit.onBackgound();
        followStockList.onBackground();
        // Also resets a static K-line width helper shared with other views.
        DynamicKlineWidthUtil.reset();
    }


    @Override
    public void onRemove() {
        followStockList.onRemove();
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topFollowUnit = findViewById(R.id.follow_top_unit);
        dividerBelowTop = findViewById(R.id.divide_below_top);
        dividerBelowTop
                .setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_gray_background));
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));
        followStockList = findViewById(R.id.follow_stocklist);
    }

    public final void requestFollowData() { // 我的关注数据
        // Returns early while a fetch is marked in flight, or once a non-null reply has been
        // stored.
        if (requesting || replyModel != null) {
            return;
        }
        HexinThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requesting = true;
                // The URL is a string resource formatted with the current user id from the
                // quotation auth service.
                String url = String.format(Utils.getAppContext()
                                .getString(R.string.http_follow_url_outer),
                        HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid());
                String jsonStr = requestJsonString(url);
                final FollowDataParse.FollowReplyModel model = FollowDataParse.parseReplyData(jsonStr);
                // The view updates are posted to the UI thread. requesting is cleared on the
                // worker thread, possibly before this runnable has run.
                post(new Runnable() {
                    @Override
                    public void run() {
                        replyModel = model;
                        topFollowUnit.setDataModel(replyModel);
                        followStockList.setDataModel(replyModel);
                    }
                });
                requesting = false;
            }
        });
    }

    public static String requestJsonString(String url) {
        // Trims the URL, sends a GET with the shared header set and reads the body as UTF-8 text.
        // Any exception is printed and yields null, which is then passed to the parser.
        String resultStr = null;
        try {
            GetRequest request = (GetRequest) OkRequest.get(url.trim()).converter(new StringUTF8Convert());
            resultStr = (String) ((GetRequest) request.headers(HexinHeaderCompat.getHeaders())).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }
}
