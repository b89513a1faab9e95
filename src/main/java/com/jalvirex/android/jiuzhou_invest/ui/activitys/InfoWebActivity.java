/*
 * Hosts the bundled news page in a web view and answers its messages. It registers a JavaScript
 * bridge, loads a local asset page, and sends message 60102 to the page on every resume. Calls
 * from the page can close the screen, set the title bar, open a native news detail screen or
 * return hot quotation data, chosen by numeric message id.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.android.thinkive.framework.message.MessageManager;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.beans.NewsDetailBean;
import com.jalvirex.android.jiuzhou_invest.others.JavascriptInterface;
import com.jalvirex.android.jiuzhou_invest.views.WebTitleBar;
import com.jalvirex.aqf.services.OptionalServiceImpl;

import org.json.JSONObject;

public class InfoWebActivity extends BaseTKWebActivity implements ITheme {

    /**
     * Points into the APK's assets folder, so the page loads without a network request.
     */
    private final static String url = "file:///" + "android_asset" + "/" + "www/m/news/index.html";

    protected WebTitleBar mWebTitleBar;

    private boolean isLoadUrl = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the bridge and theme right after the base setup.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only the first, so the page is notified each time the screen
        // returns.
        sendMsgToHtml5("news", "", "60102", null);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initViews() {
        addJavascriptInterface(new JavascriptInterface(this, mAppControl));

        removeForeLayout();
        setTheme();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onLoadH5WithUrl() {
        loadUrl(InfoWebActivity.url);
    }

    @Override
    public void setTheme() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key-down is consumed; repeats from holding the key fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessage(AppMsg appMsg) {
        super.onMessage(appMsg);
        try {
            // A non-numeric id is caught and printed, and no action is taken.
            int msgId = Integer.valueOf(appMsg.getMsgId());
            if (2111 == msgId) {
                onBackPressed();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String onCallMessage(AppMsg appMsg) {
        try {
            int msgId = Integer.valueOf(appMsg.getMsgId());
            if (50008 == msgId) {
                // Forwards the JSON to mHandler, so the title bar update runs on that handler's
                // thread.
                mHandler.obtainMessage(0, 0, 0, appMsg.getMessage()).sendToTarget();
            } else if (50013 == msgId) {
                // Copies fields id, resource, title and time into the bean; optString gives an
                // empty string for a missing field. The detail screen is opened with newsType "6".
                JSONObject obj = appMsg.getMessage();
                String ArticleID = obj.optString("id");
                String source = obj.optString("resource");
                String title = obj.optString("title");
                String gathertime = obj.optString("time");
                NewsDetailBean bean = new NewsDetailBean();
                bean.setArticleid(ArticleID);
                bean.setTitle(title);
                bean.setSource(source);
                bean.setGathertime(gathertime);
                Intent intent = new Intent(InfoWebActivity.this, NewsDetailsActivity.class);
                intent.putExtra("newsType", "6");
                intent.putExtra("newsInfo", bean);
                this.startActivity(intent);
            } else if (60100 == msgId) {
                // Returns hot data for codes "7" and "15" wrapped with status 0; every other id
                // returns null.
                OptionalServiceImpl service = new OptionalServiceImpl(this);
                return MessageManager.getInstance(InfoWebActivity.this).buildMessageReturn(0, null, service.getHotDataList(true, new String[]{"7","15"}));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity; nothing
     * happens while mWebTitleBar is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mWebTitleBar != null) {
                mWebTitleBar.setTitleBarFromH5((JSONObject) msg.obj);
            }
        }
    };
}
