/*
 * Hosts a SimpleWebView that loads the URL passed in the launch intent, under a title bar that is
 * set up from a plain title extra or from a JSON params extra with statusBar and titleBar
 * sections. onCreate reads the extras, inflates the layout, applies the title configuration,
 * installs the chrome client and only then loads the URL. When the page asks for a new window, a
 * hidden WebView receives it, and its first link goes to PDFActivity or SimpleWebViewActivity. The
 * webTitle field lets a title set by configuration win over the next title the page reports.
 */
package com.obdatro.imaster.basics.web.bridge.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obdatro.basics.web.bridge.R;
import com.obdatro.basics.web.bridge.interf.SetBottomBarListener;
import com.obdatro.basics.web.bridge.interf.SetStatusBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleListener;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam.BottomParam;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam.CenterParam;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam.CenterParam.Title;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam.Item;
import com.obdatro.imaster.basics.web.bridge.utils.Utils;
import com.obdatro.imaster.ui.activity.PDFActivity;

import me.yokeyword.fragmentation.utils.NavigationBarUtil;
import me.yokeyword.fragmentation.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 隐私权限H5专用webview
 */
public class PrivacyWebViewActivity extends FragmentActivity implements SetTitleListener, SetTitleBarListener, SetStatusBarListener, SetBottomBarListener {
    /**
     * Background applied by updateTitle when the titleBar JSON has no bgColor.
     */
    private String DEFAULT_BG_COLOR = "#FFFFFF";
    private String DEFAULT_DIVIDER_COLOR = "#EBEBEB";
    /**
     * Must be resolved before initTitle runs, because initTitle writes the title text and
     * listeners into it.
     */
    private BrowserBaseTitle mTitleLayout; // 标题栏
    private SimpleWebView mWebView;
    private String title;
    private LinearLayout mViewRoot; // 根view
    private LinearLayout mCenterLayout;
    private String url;
    /**
     * Title pending from the titleBar center section. onReceivedTitle shows it once in place of
     * the page's own title and then clears it, so later pages show their own titles again.
     */
    private String webTitle = null;
    /**
     * JSON string from openWeb. It is null when the activity is started through open.
     */
    private String params = null;

    /**
     * 直接显示url对应的内容，不在显示其他内容
     *
     * @param context
     * @param url
     * @param title
     */
    public static void open(Context context, String url, String title) {
        // Sets no params extra, so initTitle only shows the given title and the bar keeps its
        // layout defaults.
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * [功能描述]:打开H5页面
     *
     * @param url    webview的url
     * @param params 供调用jsb的参数
     */
    public static void openWeb(Context context, String url, String params) {
        // Sets no title extra, so the bar text comes from the titleBar section of params or from
        // the loaded page.
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Extras are read before initViews because initTitle needs title and params.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        params = getIntent().getStringExtra("params");
        setContentView(R.layout.act_privacy_webview);
        initViews();
        mWebView.loadUrl(url);
    }

    private void initViews() {
        mViewRoot = findViewById(R.id.webview_root);
        mTitleLayout = findViewById(R.id.title);
        // Inner layout of the title bar that receives the double-tap listener in updateTitle.
        mCenterLayout = (LinearLayout) mTitleLayout.findViewById(R.id.title_layout);
        initTitle();
        mWebView = findViewById(R.id.webView);
        initWebViewSetting();
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(title)) {
            mTitleLayout.setTitleContent(title);
        }
        if (!TextUtils.isEmpty(params)) {
            try {
                // optString returns "" for a missing key. An empty statusBar makes
                // setBrowserStatusBar return at once, and Gson gives null for an empty string, so
                // updateTitle does nothing. Malformed JSON throws and is caught here, leaving the
                // defaults in place.
                JSONObject json = new JSONObject(params);
                setBrowserStatusBar(json.optString("statusBar"));
                setBrowserTitleBar(json.optString("titleBar"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Back first walks the web history and closes the activity only when there is none.
        // mWebView is still unset here but is assigned before any click can happen.
        mTitleLayout.setLeftClickListener(v -> {
            if (null != mWebView && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        });
    }

    private void initWebViewSetting() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                WebView newWebView = new WebView(view.getContext());
                transport.setWebView(newWebView);
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String postfix = url != null && url.length() > 4 ? url.substring(url.length() - 4, url.length()) : "";
                        if (".pdf".equalsIgnoreCase(postfix)) {
                            PDFActivity.start(view.getContext(), url, "");
                        } else {
                            SimpleWebViewActivity.open(view.getContext(), url,"");
                        }
                        // The hidden WebView has served its purpose once the link is handed on.
                        new Handler(Looper.getMainLooper()).post(() -> view.destroy());
                        // Returning true stops the hidden view from loading the URL itself.
                        return true;
                    }
                });
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A pending configured title is used exactly once.
                if (webTitle != null) {
                    setBrowserTitle(webTitle);
                    webTitle = null;
                } else
                    setBrowserTitle(title);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPagePause();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy tears down the activity.
        if (null != mWebView) {
            mWebView.onPageDestroy();
        }
        super.onDestroy();
    }

    //设置标题
    @Override
    public void setBrowserTitle(String p) {
        if (null != mTitleLayout) {
            mTitleLayout.setTitleContent(p);
        }
    }

    @Override
    public void setBrowserTitleBar(String param) {
        // Gson returns null for null or empty input, which updateTitle ignores. A malformed string
        // throws out of this method. initTitle catches that throw, but other callers must handle
        // it.
        TitleBarParam bean = new Gson().fromJson(param, TitleBarParam.class);
        updateTitle(bean);
    }

    /**
     * Each section is applied on its own. A missing bgColor or divider color falls back to the
     * defaults, and a missing subtitle clears the subtitle. A missing left or right item leaves
     * that button as it was.
     */
    public void updateTitle(TitleBarParam bean) {
        if (null != bean) {
            CenterParam centerParam = bean.getCenter();
            Item left = bean.getLeft();
            Item rightParam = bean.getRight();
            BottomParam bottomParam = bean.getBottom();

            String bgColor = bean.getBgColor();
            if (!TextUtils.isEmpty(bgColor)) {
                mTitleLayout.setTitleBackground(bgColor);
            } else {
                mTitleLayout.setTitleBackground(DEFAULT_BG_COLOR);
            }


            if (null != centerParam) {
                Title title = centerParam.getTitle();
                if (null != title) {
                    // Recorded so the next onReceivedTitle does not overwrite this name with the
                    // page's title.
                    webTitle = title.getName();
                    mTitleLayout.setTitleContent(title.getName());
                    mTitleLayout.setTitleColor(title.getColor());
                }

                Title subTitle = centerParam.getSubtitle();
                if (null != subTitle) {
                    mTitleLayout.setSubTitleContent(subTitle.getName());
                    mTitleLayout.setSubTitleColor(subTitle.getColor());
                } else {
                    mTitleLayout.setSubTitleContent(null);
                }

                // The listener is set only when an action is given. A later call without an action
                // leaves an earlier listener in place.
                if (!TextUtils.isEmpty(centerParam.getAction())) {
                    // 双击标题触发回调
                    mCenterLayout.setOnClickListener(view -> {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Two clicks less than 300 ms apart fire the action. For example, clicks
                        // at 1000 and 1200 differ by 200 and fire. The reset to 0 then makes a
                        // click at 1300 count as a new first click, since 1300 - 0 is not below
                        // 300.
                        if (currentTimeMillis - clickTitleTime < 300) {
                            clickTitleTime = 0;
                            if (null != mWebView && !TextUtils.isEmpty(centerParam.getAction())) {
                                mWebView.operationCallback(centerParam.getAction());
                            }
                            return;
                        }
                        clickTitleTime = currentTimeMillis;
                    });
                }
            }

            if (null != left) {
                Item.ShowItem showItem = left.getShow();
                updateBtn(mTitleLayout.getLeftBtn(), showItem);
            }

            if (null != rightParam) {
                Item.ShowItem showItem = rightParam.getShow();
                updateBtn(mTitleLayout.getRightBtn(), showItem);
                mTitleLayout.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An operation with a type takes priority over the action. A type other
                        // than "refresh" does nothing, and in that case the action is ignored. The
                        // action is sent only when no operation type is set.
                        if (rightParam.getOperation() != null && !TextUtils.isEmpty(rightParam.getOperation().getType())) {
                            if ("refresh".equals(rightParam.getOperation().getType())) {
                                if (null != mWebView) {
                                    mWebView.reload();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(rightParam.getAction())) {
                                if (null != mWebView) {
                                    mWebView.operationCallback(rightParam.getAction());
                                }
                            }
                        }
                    }
                });
            }

            // Every link in the chain must be present and the color non-empty; otherwise the
            // default divider color is used.
            if (null != bottomParam && null != bottomParam.getDivider() && !TextUtils.isEmpty(bottomParam.getDivider().getColor())) {
                mTitleLayout.setBottomLineColor(bottomParam.getDivider().getColor());
            } else {
                mTitleLayout.setBottomLineColor(DEFAULT_DIVIDER_COLOR);
            }
        }
    }

    /**
     * Handles the "icon" and "text" show types. A null showParam or any other type leaves the
     * button unchanged. Both handled types clear whatever the other type had set, either the text
     * or the drawable.
     */
    private void updateBtn(TextView btn, Item.ShowItem showParam) {
        if (null != showParam) {
            if ("icon".equals(showParam.getType())) {
                Item.ShowItem.Icon icon = showParam.getIcon();
                btn.setText("");
                if (null != icon) {
                    if (!TextUtils.isEmpty(icon.getResource())) {
                        // The drawable name is built from the resource value, so "back" looks up
                        // drawable uikit_nav_back. A lookup result of 0 keeps the button's
                        // previous drawable.
                        int resourceID = Utils.getResourceID(getBaseContext(), "drawable", "uikit_nav_" + icon.getResource());
                        if (resourceID != 0) {
                            Drawable drawable = Utils.getColorDrawable(getBaseContext(), resourceID, icon.getColor());
                            btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }
                } else {
                    // An icon type without icon data clears the drawable, leaving the button
                    // empty.
                    btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else if ("text".equals(showParam.getType())) {
                Item.ShowItem.Text text = showParam.getText();
                btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (null != text) {
                    btn.setText(text.getContent());
                    Utils.setTextViewColor(btn, text.getColor());
                } else {
                    btn.setText("");
                }
            }
        }
    }


    //设置系统状态栏
    @Override
    public void setBrowserStatusBar(String param) {
        // The params use the keys bgColor and mode. A status bar color is applied only when
        // bgColor is non-empty.
        if (TextUtils.isEmpty(param))
            return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String bgColor = jsonObject.optString("bgColor");
            String mode = jsonObject.optString("mode");
            if (!TextUtils.isEmpty(bgColor)) {
                StatusBarUtil.setColor(this, Utils.getColor(bgColor));
            }
            // Only the exact value "dark" calls setLightMode. Any other mode, including a missing
            // one, calls setDarkMode.
            if ("dark".equals(mode)) {
                StatusBarUtil.setLightMode(this);
            } else {
                StatusBarUtil.setDarkMode(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //底部导航栏适配
    @Override
    public void setBrowserBottomBar(String param) {
        // Sets the navigation bar color from bgColor. Parse errors are caught and only printed.
        Log.i("setBrowserBottomBar", param);
        try {
            JSONObject jsonObject = new JSONObject(param);
            NavigationBarUtil.setColor(this, jsonObject.optString("bgColor"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last unpaired title click; 0 means no click is waiting for a second one.
     */
    private long clickTitleTime = 0;
}
