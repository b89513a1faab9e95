package com.jalvirex.android.quotation_bz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.event.CapitalTokenExpiredEvent;
import com.bumptech.glide.Glide;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.adf.core.CoreApplication;
import com.liulishuo.filedownloader.FileDownloader;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.image.CookieImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.torvotra.net.listener.BaseRequestListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;
import de.greenrobot.event.EventBus;

/**
 * The host application: builds on CoreApplication (configuration, app engine, task scheduler) and
 * adds the shared JSON request queue, the work that may only start once the privacy policy is
 * signed, the chat connection and a count of started activities.
 */
public class QuotationApplication extends CoreApplication {

    /** Tag of every request sent through doVolleyRequest, so cancelVolleyRequest can drop them. */
    private static final String VOLLEY_TAG = "QuotationApplication";
    private static final int DEFAULT_TIMEOUT_MS = 15000;
    /** Heartbeat messages: 0 starts it (after a phone login), 1 is the periodic check. */
    private static final int MSG_HEART_BEAT_START = 0;
    private static final int MSG_HEART_BEAT = 1;
    private static final long HEART_BEAT_INTERVAL_MS = 30000;

    public static boolean IS_DEBUG = false;
    /** The server environment, from the SYSTEM/ENV_TYPE configuration value. */
    public static int ENV_TYPE = 0;
    public static String BASE_URL = "";
    public static String DEVICE_CODE = "";
    /** Download address, release notes and name of an available update (set by the upgrade check). */
    public static String UPDATE_KEY_URL = "";
    public static String UPDATE_KEY_INFOLIST = "";
    public static String UPDATE_VER_NAME = "";
    /** Set when the app was sent to the background on purpose (e.g. for an outside login page). */
    public static boolean isOnStop = false;

    private static QuotationApplication sApp;
    private static RequestQueue sQueue;

    private int mAppCount = 0;
    private int mWebPageIndex = 0;
    private boolean mNeedShowLogin = false;
    private boolean mMarginNeedShowLogin = false;
    private IWXAPIEventHandler mAuthorizeEventHandler;

    /** Keeps the chat connection of a logged-in user open. */
    public Handler mHeadBeatHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HEART_BEAT_START) {
                removeMessages(MSG_HEART_BEAT);
                initChatManager();
                sendEmptyMessageDelayed(MSG_HEART_BEAT, HEART_BEAT_INTERVAL_MS);
            } else if (msg.what == MSG_HEART_BEAT) {
                if (!ChatManager.getInstance().isConnected()) {
                    initChatManager();
                }
                sendEmptyMessageDelayed(MSG_HEART_BEAT, HEART_BEAT_INTERVAL_MS);
            }
        }
    };

    public static QuotationApplication getApp() {
        return sApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApp = this;
    }

    @Override
    public void onCreate() {
        sApp = this;
        super.onCreate();
        IS_DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ENV_TYPE = ConfigStore.getIntConfigValue("SYSTEM", "ENV_TYPE");
        BASE_URL = NetUtils.getBaseUrl();
        DEVICE_CODE = PreferencesUtils.getString(this, DeviceIdUtils.SP_KEY_DEVICE_ID, "");
        init();
        // The image loader the screens display through; its downloader sends the session cookie
        // (as CheckCodeEdit's), since the singleton keeps the first configuration.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new CookieImageLoader(this)).build());
        // The downloader that the upgrade prompts fetch the new version with.
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    /**
     * Work that reads device data or talks to outside services, run only after the user has
     * agreed to the privacy policy: the SDK's consent, the device code and the chat connection.
     */
    public void initByHasSignedPrivacyPolicy() {
        // The embedded SDK is told of the agreement too (its privacy proxy, flag and trade dates).
        THSSDKManager.INSTANCE.privacyPass();
        DEVICE_CODE = DeviceIdUtils.createDeviceId(this, false);
        BASE_URL = NetUtils.getBaseUrl();
        initChatManager();
    }

    /** Opens the chat client for the stored chat id (set at login or registration). */
    public void initChatManager() {
        String chatId = PreferencesUtils.getString(this, "leancloud_chat_id", "");
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        final ChatManager chatManager = ChatManager.getInstance();
        chatManager.setupManagerWithUserId(this, chatId);
        if (chatManager.getSelfId() != null) {
            chatManager.openClient(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient client, AVIMException e) {
                    // A failed open is retried by the next heartbeat.
                }
            });
        }
    }

    /** Reports that the capital account's session is gone; the main tab logs it out. */
    public void onCapitalTokenExpired(String showMsg, boolean showTipDlg) {
        EventBus.getDefault().post(new CapitalTokenExpiredEvent(showMsg, showTipDlg));
    }

    public void loadImage(ImageView imageView, String url, int defaultRes) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /** Number of activities currently started (visible); 0 means the app is in the background. */
    public int getAppCount() {
        return mAppCount;
    }

    public void setNeedShowLogin(boolean needShowLogin) {
        mNeedShowLogin = needShowLogin;
    }

    public boolean isNeedShowLogin() {
        return mNeedShowLogin;
    }

    public void setMarginNeedShowLogin(boolean marginNeedShowLogin) {
        mMarginNeedShowLogin = marginNeedShowLogin;
    }

    public boolean isMarginNeedShowLogin() {
        return mMarginNeedShowLogin;
    }

    public void setAuthorizeEventHandler(IWXAPIEventHandler handler) {
        mAuthorizeEventHandler = handler;
    }

    public IWXAPIEventHandler getAuthorizeEventHandler() {
        return mAuthorizeEventHandler;
    }

    /** A new index for each web page opened, so pages can tell each other apart. */
    public synchronized int getWebPageIndex() {
        return ++mWebPageIndex;
    }

    // ------------------------------------------------------------------ requests

    public static void doVolleyRequest(String url, JSONObject params, BaseRequestListener listener) {
        doVolleyRequest(url, params, DEFAULT_TIMEOUT_MS, true, listener);
    }

    /**
     * POSTs params as JSON to url. The answer {"code":..,"msg":..,"data":..} goes to
     * onRequestSuc(code, msg, whole answer); a network or parse failure to onRequestFail.
     */
    public static void doVolleyRequest(String url, JSONObject params, int timeoutMs, boolean retry,
                                       final BaseRequestListener listener) {
        RequestQueue queue = queue();
        if (queue == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onRequestFail("网络请求失败");
            }
            return;
        }
        JsonPostRequest request = new JsonPostRequest(url, params, listener);
        request.setTag(VOLLEY_TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retry ? 1 : 0, 1f));
        queue.add(request);
    }

    public static void cancelVolleyRequest() {
        RequestQueue queue = queue();
        if (queue != null) {
            queue.cancelAll(VOLLEY_TAG);
        }
    }

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            Context context = sApp != null ? sApp : NetUtils.getAppContext();
            if (context != null) {
                sQueue = Volley.newRequestQueue(context);
            }
        }
        return sQueue;
    }

    private static class JsonPostRequest extends Request<JSONObject> {
        private final JSONObject body;
        private final BaseRequestListener listener;

        JsonPostRequest(String url, JSONObject body, final BaseRequestListener listener) {
            super(Method.POST, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        String msg = error == null || error.getMessage() == null ? "网络请求失败" : error.getMessage();
                        listener.onRequestFail(msg);
                    }
                }
            });
            this.body = body == null ? new JSONObject() : body;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            String cookie = NetUtils.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            headers.put("User-Agent", NetUtils.getUserAgent());
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            if (listener != null) {
                listener.onRequestSuc(response.optInt("code", -1), response.optString("msg"), response);
            }
        }
    }

    /** Counts started activities for getAppCount. */
    private class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mAppCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mAppCount > 0) {
                mAppCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
