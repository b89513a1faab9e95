/*
 * Hosts a Browser web view for news and message pages, with a share/collect banner, and plugs it
 * into the app's component container and title bar. Runtime parameters arrive through the
 * zero-size inner PlaceholderView. It fills the title and share fields, then loads one of three
 * things: a plain URL, a message-center URL, or HTML built locally from a template. Browser
 * callbacks come back to this class: page start hides the banner, load finish refreshes the title
 * when the URL matches mUrl, and URL changes update mCustomUrl for collecting. Collection results
 * arrive from the ZXManager singleton, whose single response listener is shared with
 * initCollectState and cleared on removal. A rightward swipe that starts near the left edge fires
 * a back action.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.component.model.MDataModel;
import com.evtanix.android.component.model.MessageCenterModel;
import com.evtanix.android.component.share.ShareBannerDisplay;
import com.evtanix.android.component.share.WebCollectShareUtil;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.ui.listener.onBrowserLoadFinished;
import com.evtanix.android.view.TitleBar;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQWebViewListStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.plat.android.ZXManager;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.Log;
import com.evtanix.util.TitleBarLayoutUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One instance serves as the listener for page start, load finish, custom-URL and title-refresh
 * callbacks, and initViews registers it with the browser for each of them.
 */
public class NewsZXContentPage extends RelativeLayout implements ComponentContainer, onBrowserLoadFinished, View.OnTouchListener,
        ShareBannerDisplay, Browser.CustomUrlViewListener, Browser.RefreshTitleBarListener, ZXManager.CollectionResponseListener,
        Browser.OnpageStartListener {
    public static final String TAG = "NewsZXContentPage";
    public static final int NEWS_TYPE_MSGCENTER = 3;
    //资讯类，F10类
    public static final int NEWS_TYPE_ZX = 1, NEWS_TYPE_F10 = 2,NEWS_TYPE_SHOWTITLE = 5;
    //板块动态新闻类型
    public static final int NEWS_TYPE_BANKUAI = 4;
    //纯粹资讯标识
    public static final int CONTENT_TYPE_ZX = 1;
    //F10标识
    public static final int CONTENT_TYPE_F10 = 2;

    public static final int MESSAGE_SHOW_BANNER = 1001;
    /**
     * Event from web.
     */
    public static final int EVENT_FROM_WEB = 0;
    /**
     * Bound in initViews during onFinishInflate; most methods here use it without a null check, so
     * they assume inflation has already happened.
     */
    public Browser mBrowser;
    public TextView mShareTextView;
    public TextView mCollectTextView;
    public RelativeLayout mCollectBanner;
    public LinearLayout mHorizonalDiver;
    /**
     * Title bar text, used whenever the browser reports an empty page title; filled from runtime
     * parameters.
     */
    public String mTitle = null;
    public String mShareTitle;
    /**
     * Passed together with mCustomUrl and mShareTag to both addToCollection and
     * requestCollectState, so collection and its state query identify the page the same way.
     */
    public String mShareCollectId = null;
    /**
     * URL this page itself asked to load; onLoadFinished only refreshes the title for a finished
     * load with exactly this URL.
     */
    public String mUrl;
    /**
     * Last URL reported by the browser through updateCustomUrlView; this, not mUrl, is what gets
     * collected.
     */
    public String mCustomUrl = null;
    public String mShareTag = null;
    public String mSourceName;

    /**
     * Reset on every parseRuntimeParam call and set only from an MDataModel's extra params; handed
     * to ZXManager in initCollectState.
     */
    public String mActionKey = null;

    /**
     * Finger position at ACTION_DOWN, kept so ACTION_UP can measure the swipe and check where it
     * began.
     */
    public float touchDownX;

    public float touchDownY;

    public MessageCenterModel mMessageModel = null;

    public boolean mTitleIsView = false;
    public boolean mTitleShowFontSetting = true;
    public boolean mTitleShowShareBtn = false;

    /**
     * 0 before any move, 1 when the last ACTION_MOVE was right of the down point, 2 otherwise;
     * only 1 can trigger a back action.
     */
    public int swipeDirection;
    /**
     * Compared with MessageCenterModel.getType() in initMsgData2 to choose how a message is shown.
     */
    public static int OPERATYPE_PUSH = 1;
    public static int OPERATYPE_ZNX = 2;
    /**
     * loadMessageContent fills the {time} placeholder with the HTML-escaped date and {content}
     * with the message body inserted as markup.
     */
    public static final String TEMPLATE_CONTENT_GJYJ = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>\n" +
            "<html xmlns='http://www.w3.org/1999/xhtml'>\n<head>\n" +
            " <meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n" +
            "<meta http-equiv='pragma' content='no-cache' /><style type='text/css'>\n*{margin: 0; padding: 0;}\n" +
            "body{ background:#fff; }\na{ color:#003399;}\na:hover{ color:#CC0000;}\n .mb5{ margin-bottom:5px;}\n" +
            "img{ border:0}\n.content{ padding:5px 7px;}\n.content blockquote{margin-top:5px;margin-bottom:5px;text-align:center; color:#797979;  }\n" +
            ".content .hot_entry { background:#e4faff;height:34px;  overflow:hidden; padding:0 5px 0 15px;}\n" +
            ".content .content_in p{ margin-bottom:5px;}\n.pages{ margin-bottom:3px;border-top:1px dotted #999999}\n" +
            ".pages a{margin-right:15px;padding-left:15px}\n.up{ text-align:left}\n" +
            ".content{word-break:break-all;}\n.hot_entry2{background: none repeat scroll 0 0 #E4FAFF;overflow: hidden;}\n" +
            "body{ font-size:16px; line-height:1.3em }\n </style>\n\n" +
            "</head><body>\n<div class='all' id='other'>\n<div class='content'>\n<blockquote> 来源:示例财经   发布时间：{time}</blockquote>\n" +
            "<div class='content_in' id='content_in'>\n<div class='pages up'></div>\n{content}" +
            "\n</div>\n</div>\n</div>\n</body>\n</html>";


    public NewsZXContentPage(Context context) {
        super(context);
    }

    public NewsZXContentPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsZXContentPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Must run before applyTheme and before any browser callback, because both depend on the views
     * and listeners bound here.
     */
    private void initViews() {
        mBrowser = findViewById(R.id.browser);
        mShareTextView = findViewById(R.id.share);
        // The icon resource is resolved through ThemeManager so the share icon matches the current
        // theme.
        Drawable shareDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.share_icon));
        mShareTextView.setCompoundDrawablesWithIntrinsicBounds(shareDrawable, null, null, null);
        mCollectTextView = findViewById(R.id.collect);
        mCollectBanner = findViewById(R.id.share_collect_banner);
        mHorizonalDiver = findViewById(R.id.line);


        mShareTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // ZXManager keeps one response listener at a time, so registering here can be replaced
        // later by initCollectState.
        ZXManager.getInstance().setResponseListener(this);
        mCollectTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // initCollectState's listener clears itself after a successful state query, so the
                // page registers itself again to receive the result of its own collect request.
                if (ZXManager.getInstance().getResponseListener() == null) {
                    ZXManager.getInstance().setResponseListener(NewsZXContentPage.this);
                }
                if (WebCollectShareUtil.addToCollection(mCustomUrl, mShareCollectId, mShareTag)) {
                    // Disabled only when the request was sent; response() re-enables it whatever
                    // the result, which blocks duplicate taps while a request is pending.
                    mCollectTextView.setEnabled(false);
                }
            }
        });
        mBrowser.setLoadFinishedListener(this);
        mBrowser.setOnTouchListener(this);
        mBrowser.setCustomUrlViewListener(this);
        mBrowser.setRefreshTitleBarListener(this);
        mBrowser.setOnpageStartListener(this);
        // 不可见的占位组件，用于接收页面生命周期和运行时参数
        PlaceholderView placeholderView = new PlaceholderView(getContext());
        placeholderView.setHeight(0);
        placeholderView.setWidth(0);
        addView(placeholderView);
    }

    public void showShareDialog() {

    }


    /**
     * Takes displacements, not positions. The move must be more horizontal than vertical and must
     * go right by more than a quarter of the screen width; on a 1080 px screen, dx must exceed
     * 270. A leftward dx is negative and always fails.
     */
    public final boolean isHorizontalSwipe(float tempX, float tempY) {
        float diffX = Math.abs(tempX);
        float diffY = Math.abs(tempY);
        if (diffX > diffY) {
            int width = ScreenUtils.getScreenWidth();
            // A screen width of zero or less means no swipe is accepted.
            if (width > 0 && tempX > width / 4.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty URLs are ignored, so the current page stays loaded.
     */
    public final void gotoMessagePageByUrl(String url, String sender) {
        Log.debug("AM_NEWS", "NewsZXContentPage gotoMessagePageByURL()");
        if (url != null && !url.equals("")) {
            loadZXByUrl(url);
        }
    }

    /**
     * Compares two URLs after removing everything from the last '?' onward. For example, "a/b?x=1"
     * and "a/b?y=2" both become "a/b" and match. A '?' at index 0 is not stripped.
     */
    public boolean isSameUrl(String curUrl, String url) {
        int index = curUrl.lastIndexOf("?");
        int lastIndex = url.lastIndexOf("?");
        String result = curUrl;
        if (index > 0 && index <= curUrl.length()) {
            result = curUrl.substring(0, index);
        }
        String oldResult = url;
        if (lastIndex > 0 && lastIndex <= url.length()) {
            oldResult = url.substring(0, lastIndex);
        }
        if (result != null && result.equals(oldResult)) {
            return true;
        }
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return createTitleStruct();

    }

    /**
     * Builds a new struct on each call from the current mTitle and flags, so callers get a title
     * bar that reflects the latest runtime parameters.
     */
    public TitleBarStruct createTitleStruct() {

        TitleBarStruct ts = new TitleBarStruct();

        if (this.mTitleIsView) {
            TextView newsCenterTitleView = (TextView) TitleBarViewBuilder.createTitleText(getContext(), this.mTitle);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsCenterTitleView.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Title width is the screen width minus four left-slot widths; for example, 1080 px
            // with a 120 px slot gives 600 px.
            int width = metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.titlebar_left_width) * 4;
            if (mBrowser != null && mBrowser.isShowCloseOnTitleBar()){
                // When the browser shows a close button on the title bar, the title is also capped
                // at 9 ems to leave room for it.
                newsCenterTitleView.setMaxEms(9);
            }
            params.width = width;
            newsCenterTitleView.setLayoutParams(params);
            newsCenterTitleView.setGravity(Gravity.CENTER);
            newsCenterTitleView.setEllipsize(TextUtils.TruncateAt.END);
            newsCenterTitleView.setSingleLine(true);
            ts.setCenterView(newsCenterTitleView);
        } else {
            ts.setTitle(this.mTitle);
        }

        // The font button and the share button take the same right slot, and the conditions
        // exclude each other, so at most one of them is set.
        if (mTitleShowFontSetting && !mTitleShowShareBtn) {
            View rightButton = TitleBarViewBuilder.createImageButton(getContext(), R.drawable.textsize_setting_img);
            rightButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonBrowserLayout.showFontSettingDialog(getContext());
                }
            });
            ts.setRightView(rightButton);
        }

        if (mTitleShowShareBtn) {
            LinearLayout.LayoutParams layoutParam =
                    new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.dp_25), getResources().getDimensionPixelSize(R.dimen.dp_25));
            layoutParam.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
            View rightButton = TitleBarViewBuilder.createImageButtonWithParams(getContext(), R.drawable.share_white, layoutParam);
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
            ts.setRightView(rightButton);
        }

        // The back button lets the browser handle back, so in-page history is walked before the
        // page is left.
        if (mBrowser != null) {
            ts.setLeftView(TitleBarViewBuilder.createBackButton(getContext(), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mBrowser.onBackAction();
                }
            }));
        }

        return ts;
    }

    @Override
    public void onLoadFinished(String title, String url) {
        // Compared with equals, so a load that ends on another URL after a redirect leaves the
        // title unchanged.
        if (url.equals(mUrl)) {
            refreshTitleBar(title);
        }
    }

    @Override
    public void onPageStart() {
        // Hides the collect banner at the start of every new page load, so it never stays visible
        // for a previous page.
        if (mCollectBanner != null && mCollectBanner.getVisibility() != View.GONE) {
            mCollectBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxUIControler) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews has to come first because applyTheme colours the views it looks up.
        initViews();
        applyTheme();

    }

    public final void applyTheme() {
        mCollectBanner.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.collection_banner));
        mShareTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.collection_text));
        mCollectTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.collection_text));
        mHorizonalDiver.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.banner_line));

    }

    @Override
    public void onComponentContainerForeground() {
        Log.debug("AM_NEWS", "NewsZXContentPage onComponentContainerForeground()");
        // Reapplied on every return to the foreground, so a theme changed in the meantime takes
        // effect.
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        TitleBar mHqTitleBar = MiddlewareProxy.getTitleBar();
        if (mHqTitleBar != null) {
            // Routes the shared title bar's back action to the browser while this page is in
            // front; onComponentContainerBackground clears it again.
            mHqTitleBar.setBackActionListener(() -> mBrowser.onBackAction());
            TitleBarLayoutUtil.setupMarqueeTitle(mHqTitleBar);
        }
    }

    @Override
    public void onComponentContainerBackground() {
        // Undoes the foreground setup so the shared title bar does not keep calling into this
        // page's browser.
        if (MiddlewareProxy.getTitleBar() != null) {
            MiddlewareProxy.getTitleBar().clearBackAction();
            TitleBarLayoutUtil.setupTitleLayout(MiddlewareProxy.getTitleBar());
        }
    }


    @Override
    public void onComponentContainerRemove() {
        // Detaches this page from the browser's listener slots when the container is removed.
        if (mBrowser != null) {
            mBrowser.setCustomUrlViewListener(null);
            mBrowser.removeAllListener();
        }
    }

    /**
     * Expects mMessageModel to be set, as parseRuntimeParam does just before calling this.
     * Messages of the ZNX type load their link. Push messages at level 1 or 2 render their body
     * locally. Every other case treats the body as an id for the message-center URL.
     */
    public final void initMsgData2() {
        Log.debug("AM_NEWS", "NewsZXContentPage initMsgData()");
        if (mMessageModel.getType() == OPERATYPE_ZNX) {
            gotoMessagePageByUrl(mMessageModel.getLink(), mMessageModel.getSender());
        } else if (mMessageModel.getType() == OPERATYPE_PUSH) {
            if ((mMessageModel.getLevel() == CONTENT_TYPE_ZX) || (mMessageModel.getLevel() == CONTENT_TYPE_F10)) {
                loadMessageContent(mMessageModel);
            } else {
                gotoMessagePage2(mMessageModel.getBody(), "G037.08.55.1.32", mMessageModel.getSender());
            }
        } else {
            gotoMessagePage2(mMessageModel.getBody(), "G037.08.55.1.32", mMessageModel.getSender());
        }
    }

    /**
     * A null base URL and no history URL mean the content is shown as a standalone document.
     */
    public void loadStrContent(String htmlContent) {
        Log.debug("AM_NEWS", "NewsZXContentPage loadStrContent()");
        mBrowser.loadDataWithBaseURL(null, htmlContent, "text/html; charset=UTF-8", "UTF-8", null);
    }

    public final void loadMessageContent(MessageCenterModel model) {
        Log.debug("AM_NEWS", "NewsZXContentPage gotoMessagePageByGJYJ()");
        // Only the date is HTML-escaped here; the body below goes in as markup so that its tags
        // render.
        String html = new String(TEMPLATE_CONTENT_GJYJ).replace("{time}", TextUtils.htmlEncode(model.getDateText()));
        String bodyStr = model.getBody();
        // A null body becomes empty, so the template still renders with only the header.
        if (bodyStr == null) {
            bodyStr = "";
        }
        loadStrContent(html.replace("{content}", bodyStr));
    }

    /**
     * mUrl is set before loading so that onLoadFinished can match this load and refresh the title.
     */
    public void loadZXByUrl(String url) {
        Log.debug("AM_NEWS", "NewsZXContentPage loadZNX()");
        try {
            String id = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid();
            // Only URLs ending exactly in "account=" get the trimmed, URL-encoded user id
            // appended; any other URL is loaded unchanged.
            if (url.endsWith("account=")) {
                url += URLEncoder.encode(id.trim(), "UTF-8");
            }
            mUrl = url;
            mBrowser.loadCustomerUrl(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public final void gotoMessagePage2(String faid, String connectStr, String sender) {
        Log.debug("AM_NEWS", "NewsZXContentPage gotoMessagePage()");
        // An empty or null id shows an error toast and loads nothing.
        if (faid == null || faid.equals("")) {
            Toast.makeText(getContext(), "错误seq数据！！" + faid, Toast.LENGTH_SHORT).show();
            return;
        }
        String url;
        if (MiddlewareProxy.getUiManager() != null) {
            // The URL format resource takes the id first and the connect string second. Nothing
            // loads when there is no UI manager.
            mUrl = url = String.format(Utils.getContext().getString(R.string.push_msgcenter_url), faid, connectStr);
            mBrowser.loadUrl(url);
        }

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return true;
    }

    /**
     * 刷新标题
     */
    public void refreshTitleBar(String title) {
        // A non-empty title from the page wins over mTitle; otherwise the title bar is rebuilt
        // with mTitle.
        if (MiddlewareProxy.getTitleBar() != null) {
            TitleBarStruct tb = createTitleStruct();
            if (!TextUtils.isEmpty(title)) {
                tb.setTitle(title);
                MiddlewareProxy.getTitleBar().setTitleBar(tb, title);
            } else {
                MiddlewareProxy.getTitleBar().setTitleBar(createTitleStruct(), mTitle);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.debug("AM_NEWS", "NewsZXContentPage onTouch()");
        float x = event.getX();
        float y = event.getY();
        // The method returns false in every case so the browser still receives each event for
        // scrolling and clicks.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (x > touchDownX) {
                    swipeDirection = 1;
                } else {
                    swipeDirection = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
                // swipeDirection is not reset on ACTION_DOWN, but a tap without movement has a
                // near-zero dx and fails isHorizontalSwipe anyway.
                if (swipeDirection == 1 && isHorizontalSwipe(x - touchDownX, y - touchDownY) && isSwipeDistanceValid(touchDownX)) {
                    HqCoreUtils.gotoAction(new EQBackAction(1));

                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Called with the down x position, so it checks that the swipe began in the left sixth of the
     * screen; on 1080 px that means x < 180.
     */
    public final boolean isSwipeDistanceValid(float differenceX) {
        int width = ScreenUtils.getScreenWidth();
        if (width > 0 && Math.abs(differenceX) < width / 6.0) {
            return true;
        }
        return false;
    }

    @Override
    public void refreshTitleBar() {
        if (MiddlewareProxy.getTitleBar() != null) {
            MiddlewareProxy.getTitleBar().setTitleBar(createTitleStruct(), mTitle);
        }
    }

    /**
     * Replaces the page's ZXManager listener with a one-shot listener that only marks the button
     * as collected when the query returns type 2 with ret 0.
     */
    public void initCollectState() {
        ZXManager.getInstance().setResponseListener(new ZXManager.CollectionResponseListener() {
            @Override
            public void response(int ret, int type) {
                switch (type) {
                    case 2:
                        if (ret == 0) {
                            WebCollectShareUtil.updateCollectButton(mCollectTextView, true);
                            // Clearing leaves no listener, so the next collect tap registers the
                            // page again.
                            ZXManager.getInstance().clearResponseListener();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // The action key must be set before the state request so that ZXManager can use it for
        // this query.
        ZXManager.getInstance().setActionKey(mActionKey);
        ZXManager.getInstance().requestCollectState(mCustomUrl, mShareCollectId, mShareTag);
    }

    /*收藏状态返回结果*/
    @Override
    public void response(int ret, int type) {
        // type 2：收藏，type 3：取消收藏
        if (type == 2) {
            if (ret == 0) {
                WebCollectShareUtil.updateCollectButton(mCollectTextView, true);
                WebCollectShareUtil.showCollectToast(getContext(), getContext().getString(R.string.collection_successful));
            } else if (ret == -2) {
                WebCollectShareUtil.showCollectToast(getContext(), getContext().getString(R.string.collection_error));
            } else if (ret == -1) {
                WebCollectShareUtil.showCollectToast(getContext(), getContext().getString(R.string.collection_manaey_msg));
            } else {
                WebCollectShareUtil.showCollectToast(getContext(), getContext().getString(R.string.collection_back_error));
            }

        } else if (type == 3) {
            if (ret == 0) {
                WebCollectShareUtil.updateCollectButton(mCollectTextView, false);
                WebCollectShareUtil.showCollectToast(getContext(), getContext().getString(R.string.collection_cancel));
            } else {
                WebCollectShareUtil.showCollectToast(getContext(), getContext().getString(R.string.collection_back_error));
            }
        }
        // Runs for every type, including ones not handled above, so the button disabled at tap
        // time becomes usable again.
        mCollectTextView.setEnabled(true);
    }

    @Override
    public void updateCustomUrlView(String nowUrl) {
        // Called by the browser when its URL changes, so collection always targets the page
        // currently shown.
        mCustomUrl = nowUrl;
    }

    @Override
    public void displayBanner(int subType, String title, String url, String imgUrl) {
    }


    /**
     * Added with zero size in initViews so the component framework can deliver lifecycle calls and
     * runtime parameters to this page.
     */
    public class PlaceholderView extends TextView implements Component {
        public PlaceholderView(Context context) {
            super(context);
        }

        @Override
        public int OnNotifyProcess(String str) {
            return 0;
        }

        @Override
        public void onForeground() {
            // The browser reloads every time the page comes back to the foreground.
            mBrowser.reload();
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void lock() {
        }

        @Override
        public void onActivity() {
        }

        @Override
        public void unlock() {
        }

        @Override
        public void onRemove() {
            // Undoes the registration made in onPageFinishInflate and releases the ZXManager
            // listener, so neither singleton keeps calling into a removed page.
            ThemeManager.removeThemeChangeListener(mBrowser);
            ZXManager.getInstance().clearResponseListener();
        }

        @Override
        public void parseRuntimeParam(EQParam eQParam) {
            // Reset first so a key from earlier parameters never carries over to new content.
            mActionKey = null;
            Log.debug("AM_NEWS", "NewsZXContentPage parseRuntimeParam()");
            if (eQParam == null) {
                return;
            }
            // Type 24 carries an EQWebViewListStruct with the title, share, font and URL settings,
            // and the URL loads directly.
            if (eQParam.getValueType() == 24) {
                EQWebViewListStruct struct = (EQWebViewListStruct) eQParam.getValue();
                if (struct == null) {
                    return;
                }
                mTitle = struct.getTitle();
                mShareTitle = struct.getSummaryInfo();
                mTitleIsView = struct.isShowCustumTitle();
                mTitleShowFontSetting = struct.isShowFontSetting();
                mUrl = struct.getUrl();
                mSourceName = struct.getSource();
                mTitleShowShareBtn = struct.isShowShare();
                Log.debug("AM_NEWS", "NewsZXContentPage initData() mUrl=" + mUrl);
                mBrowser.loadCustomerUrl(mUrl);
                return;
            } else if (eQParam.getValueType() == 37) {
                Object object = eQParam.getValue();
                if (object instanceof MessageCenterModel) {
                    mMessageModel = (MessageCenterModel) eQParam.getValue();
                    mTitle = getResources().getString(R.string.hexin_share_title);
                    mShareTitle = mMessageModel.subject;
                    mSourceName = mMessageModel.body;
                    // Fields are filled before initMsgData2 runs, because that method reads
                    // mMessageModel.
                    initMsgData2();
                } else if (object instanceof MDataModel) {
                    MDataModel mdata = (MDataModel) object;
                    // The action key is read only when extra params are present; otherwise it
                    // stays null after the reset above.
                    if (mdata.getMoreParams() != null) {
                        mActionKey = mdata.getMoreParams().get("actionKey");
                    }

                    mTitle = getResources().getString(R.string.hexin_share_title);
                    mShareTitle = mdata.title;
                    String url = mdata.url;
                    if (null != url && !"".equals(url)) {
                        loadZXByUrl(mdata.url);
                    }
                }

                return;
            } else if (eQParam.getValueType() == 100) {
                Object url = eQParam.getExtraValue("url");
                if (url instanceof String) {
                    mUrl = url.toString();
                    Object title = eQParam.getExtraValue("naviTitle");
                    if (title != null && !TextUtils.isEmpty(title.toString())) {
                        mTitle = title.toString();
                    }
                    mBrowser.loadCustomerUrl(mUrl);
                }
            }
        }

        @Override
        public void onPageFinishInflate(HXUIController paramHXUIController) {
            // The browser is registered for theme changes once the page has inflated; onRemove
            // undoes this.
            ThemeManager.addThemeChangeListener(mBrowser);
        }
    }
}
