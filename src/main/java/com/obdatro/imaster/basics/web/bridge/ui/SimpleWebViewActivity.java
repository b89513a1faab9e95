/*
 * Hosts a web page fragment under a custom title bar, and lets the page restyle the title bar, the
 * status bar and the system bars. Launch helpers put a url, an optional title, a JSON params
 * string and a boot flag into the Intent. onCreate reads them, styles the title bar from params
 * and from the url query, then attaches the fragment and registers this activity as its title,
 * title-bar, status-bar and bottom-bar listener. Later fragment callbacks go through updateTitle,
 * setBrowserHideNavigationBar and the status and bottom bar handlers, and title-bar clicks and
 * back presses go through doItemClick. hideNavigationBar is shared state: the hide handler sets it
 * and the status-bar handler reads it.
 */
package com.obdatro.imaster.basics.web.bridge.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obdatro.basics.web.bridge.R;
import com.obdatro.basics.web.bridge.interf.SetBottomBarListener;
import com.obdatro.basics.web.bridge.interf.SetStatusBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleBarListener;
import com.obdatro.basics.web.bridge.interf.SetTitleListener;
import com.obdatro.imaster.basics.web.bridge.bean.TitleBarParam;
import com.obdatro.imaster.basics.web.bridge.utils.GlobalLayoutUtil;
import com.obdatro.imaster.basics.web.bridge.utils.Utils;
import com.obdatro.imaster.utils.PermissionsCheckUtil;

import me.yokeyword.fragmentation.utils.NavigationBarUtil;
import me.yokeyword.fragmentation.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 功能 :简化版的WEBVIEW Activity ，用于承载SimpleWebViewFragment
 */
public class SimpleWebViewActivity extends FragmentActivity implements SetTitleListener, SetTitleBarListener
    ,SetStatusBarListener,SetBottomBarListener
{
    /**
     * Created once in initViews; the null checks elsewhere cover calls that arrive before it
     * exists.
     */
    private SimpleWebViewFragment mSimpleWebViewFragment;

    /**
     * Every title-bar update writes to this view, so it must be looked up before initTitle runs.
     */
    private BrowserBaseTitle mTitleLayout;
    /**
     * Left item from the latest title-bar config, stored even when null; onBackPressed offers the
     * back key to it before the fragment sees it.
     */
    private TitleBarParam.Item mLeftParam;

    /**
     * Read from the launch Intent; initTitle calls url.contains, so every launch path supplies a
     * url.
     */
    private String url,title;

    /**
     * Region inside the title view that gets the double-tap listener when the config has a center
     * action.
     */
    private LinearLayout mCenterLayout ;

    /**
     * Fallback colors used by updateTitle when the config has no background or divider color.
     */
    private String DEFAULT_BG_COLOR = "#FFFFFF";
    private String DEFAULT_DIVIDER_COLOR = "#EBEBEB";

    /**
     * Set from the title-bar config; it is passed to the fragment factory, and pushed to the
     * fragment again on each update.
     */
    private String webTitle = null;
    /**
     * Raw JSON from the Intent, with optional statusBar, titleBar and hideNavigationBar keys.
     */
    private String params = null;
    /**
     * After any non-empty call to setBrowserHideNavigationBar it is "1" or "0";
     * setBrowserStatusBar re-applies full screen when it is "1".
     */
    private String hideNavigationBar = "0" ;//1隐藏 0 不隐藏
    private boolean isBootWeb ;//是否启动页是H5，是启动页返回时候实现跳到首页。
    /**
     * Time of the first center tap in milliseconds; 0 means no first tap is pending.
     */
    private long lastClickTime = 0L;
    /**
     * The fixed params make initTitle hide the title view and system bars; no title extra is set.
     */
    public static void openHideBarWeb(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("params", "{ \"hideNavigationBar\":\"1\"}  ");
        context.startActivity(intent);
    }

    // 增加针对跳转到首页的操作
    public static void openHideBarWeb(Context context, String url, boolean need_boot) {
        // Same as above, plus need_boot, so a back press can open the main screen instead of going
        // back through the page.
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("params", "{ \"hideNavigationBar\":\"1\"}  ");
        intent.putExtra("need_boot", need_boot);
        context.startActivity(intent);
    }

    /**
     * With need_boot true, onBackPressed always opens the main screen and closes this screen.
     */
    public static void open(Context context, String url, String title, boolean need_boot) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("need_boot", need_boot);
        context.startActivity(intent);
    }

    /**
     * The title is shown at once in initTitle, and a later titleBar config from the page can
     * replace it.
     */
    public static void open(Context context, String url,String title) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * params must be a JSON object string, or initTitle's parse throws and the error is only
     * printed.
     */
    public static void openWeb(Context context, String url,String params) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /*
     关闭h5，返回到首页。
     */
    public static void closeWeb(Context context) {
        // An implicit action starts the main screen; NEW_TASK lets a non-activity Context start
        // it, and REORDER_TO_FRONT brings an existing instance forward. No activity is finished
        // here.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
        context.startActivity(intent);
    }
    
    /**
     * Created in onCreate and dropped in onDestroy.
     */
    private GlobalLayoutUtil            globalLayoutUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and initViews, because initTitle and the fragment
        // factory use them.
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");

        params = getIntent().getStringExtra("params");
        isBootWeb = getIntent().getBooleanExtra("need_boot",false);

        setContentView(R.layout.browser_activity_simple);
        initViews();
        globalLayoutUtil = new GlobalLayoutUtil(this);
        // Records the url through Utils; the toH5HomePage operation later reopens the first entry
        // of Utils.getWebviewInfo().
        Utils.addWebviewInfo(url);
    }

    /**
     * Takes the text after the first '?' (the whole string when there is none, since -1 + 1 is 0),
     * splits it on '&', and returns the first pair that contains name, with "name=" removed.
     * Example: "p.html?x=2&hideNavigationBar=1" gives "1"; no match gives "".
     */
    private String getValueByName(String url, String name) {
        String[] query = url.substring(url.indexOf("?") + 1).split("&");
        for (String pair : query) {
            if (pair.contains(name)) {
                return pair.replace(name + "=", "");
            }
        }

        return "";

    }

    private void initViews() {

        // The title view must exist before initTitle, which styles it.
        mTitleLayout = (BrowserBaseTitle) findViewById(R.id.title);
        mCenterLayout = mTitleLayout.findViewById(R.id.title_layout);
        initTitle();

        // initTitle runs first, so a center title from a titleBar param is already in webTitle for
        // the factory.
        mSimpleWebViewFragment = SimpleWebViewFragment.newInstance(url, webTitle);

        // Listeners are registered before the commit, so callbacks from the fragment reach this
        // activity.
        mSimpleWebViewFragment.setSetTitleListener(this);
        mSimpleWebViewFragment.setSetTitleBarListener(this);
        mSimpleWebViewFragment.setSetStatusBarListener(this);
        mSimpleWebViewFragment.setSetBottomBarListener(this);

        // commitAllowingStateLoss does not throw when the activity state is already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mSimpleWebViewFragment).commitAllowingStateLoss();
    }

    private void initTitle(){
        // Order matters: the Intent title goes first, a titleBar center title in params can
        // replace it, and the url's hideNavigationBar value wins over params because it is applied
        // last.
        if (!TextUtils.isEmpty(title)) {
            mTitleLayout.setTitleContent(title);
        }

        if (!TextUtils.isEmpty(params)) {
            try {
                // optString returns "" for a missing key, and the setters ignore empty input; a
                // nested object comes back as its JSON text, which the setters parse again. One
                // failure skips the remaining setters in this block.
                JSONObject jo = new JSONObject(params);
                setBrowserStatusBar(jo.optString("statusBar"));
                setBrowserTitleBar(jo.optString("titleBar"));
                setBrowserHideNavigationBar(jo.optString("hideNavigationBar"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(url.contains("hideNavigationBar")){
            setBrowserHideNavigationBar(getValueByName(url,"hideNavigationBar"));
        }

        // Default back button; updateTitle replaces it only when the left item has an action or an
        // operation type.
        mTitleLayout.setLeftClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSimpleWebViewFragment != null) {
            // Forwards the activity lifecycle to the fragment's page.
            mSimpleWebViewFragment.onPageResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSimpleWebViewFragment != null) {
            mSimpleWebViewFragment.onPagePause();
        }
    }

    @Override
    public void onBackPressed() {
        // After starting the main tab screen this activity closes and back handling ends here.
        if(isBootWeb == true){ //H5是启动页跳启动页
            // Opens the main screen and closes this one, whatever page history the fragment has.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
            startActivity(intent);
            finish();
            return;
        }

        // Order: a page-defined left item handles back first, then the fragment, then the default
        // finish.
        if (doItemClick(mLeftParam)) {
            return;
        }

        // The fragment returns true when it handled the back press itself.
        if (mSimpleWebViewFragment != null && mSimpleWebViewFragment.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        globalLayoutUtil = null;
        super.onDestroy();
    }

    @Override
    public void setBrowserTitle(String title) {
        // mTitleLayout is null before initViews, so early calls are ignored.
        if (mTitleLayout != null) {
            mTitleLayout.setTitleContent(title);
            // Hides the bars when one specific title literal is set.
            dealNavigationBarHide(title);
        }
    }

    private void dealNavigationBarHide(String title){
        if("智能交易首页".equals(title)){
            setBrowserHideNavigationBar("1");;
        }
    }

    @Override
    public void setBrowserTitleBar(String params) {
        Gson paramsGson = new Gson();
        // Gson returns null for empty input, and updateTitle then returns without changes.
        TitleBarParam titleBarParam = paramsGson.fromJson(params,TitleBarParam.class);
        updateTitle(titleBarParam);
    }

    /*
     更新当前页面的自定义头部信息
     */
    public void updateTitle(TitleBarParam titleBarParam) {
        // A null config leaves the title bar and mLeftParam as they were.
        if (titleBarParam == null) return;

        TitleBarParam.CenterParam centerParam = titleBarParam.getCenter();

        TitleBarParam.Item leftParam = titleBarParam.getLeft();
        // Overwritten even when null, so a config with no left item stops back presses from going
        // to the old one.
        mLeftParam = leftParam;

        TitleBarParam.Item rightParam = titleBarParam.getRight();

        TitleBarParam.BottomParam bottomParam = titleBarParam.getBottom();

        String barColor = titleBarParam.getBgColor();
        // An empty color falls back to white instead of keeping the previous background.
        if (!TextUtils.isEmpty(barColor)) {
            mTitleLayout.setTitleBackground(barColor);
        } else {
            mTitleLayout.setTitleBackground(DEFAULT_BG_COLOR);
        }

        //中间区域处理
        if (centerParam != null) {

            //主标题
            TitleBarParam.CenterParam.Title title = centerParam.getTitle();
            if (title != null) {
                // Kept in the field and pushed to the fragment, so both hold the same page title.
                this.webTitle = title.getName();
                if(mSimpleWebViewFragment != null){
                    mSimpleWebViewFragment.setWebTitle(webTitle);
                }
                mTitleLayout.setTitleContent(title.getName());
                mTitleLayout.setTitleColor(title.getColor());
            }

            //副标题
            TitleBarParam.CenterParam.Title subTitle = centerParam.getSubtitle();
            if (subTitle != null) {
                mTitleLayout.setSubTitleContent(subTitle.getName());
                mTitleLayout.setSubTitleColor(subTitle.getColor());
            } else {
                // With no subtitle, the subtitle content is cleared so an older subtitle does not
                // stay.
                mTitleLayout.setSubTitleContent(null);
            }

            //重要中间区域点击事件 .
            if (!TextUtils.isEmpty(centerParam.getAction())) {

                // Double tap: the first tap stores its time, and a second tap under 300 ms later
                // runs the action and resets the time to 0. Example: taps at 1000 and 1200 differ
                // by 200, so the action runs; taps at 1000 and 1400 differ by 400, so 1400 becomes
                // the new first tap. With no action, an older listener stays.
                mCenterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime < 300) { //双击有效
                            lastClickTime = 0;
                            // The action is checked again at tap time, and the fragment may still
                            // be null then.
                            if (mSimpleWebViewFragment != null && !TextUtils.isEmpty(centerParam.getAction())) {
                                mSimpleWebViewFragment.operationCallback(centerParam.getAction());
                            }
                        } else {
                            lastClickTime = currentTime;
                        }
                    }
                });
            }
        }

        //左侧
        if (leftParam != null) {
            TitleBarParam.Item.ShowItem showItem = leftParam.getShow();
            this.updateBtn(mTitleLayout.getLeftBtn(), showItem);

            // An item with neither an action nor an operation type keeps the current left
            // listener.
            if (!TextUtils.isEmpty(leftParam.getAction()) ||
                    (leftParam.getOperation() != null && !TextUtils.isEmpty(leftParam.getOperation().getType())))
            {
                mTitleLayout.setLeftClickListener(view -> doItemClick(leftParam));
            }
        }

        //右侧
        if (rightParam != null) {
            TitleBarParam.Item.ShowItem showItem = rightParam.getShow();
            updateBtn(mTitleLayout.getRightBtn(), showItem);
            // Always replaced when a right item is given; with no action or operation, doItemClick
            // returns false and the tap does nothing.
            mTitleLayout.setRightClickListener(view -> doItemClick(rightParam));
        }


        // The divider color comes from bottom.divider.color, else the default grey.
        if(bottomParam != null && bottomParam.getDivider() != null && !TextUtils.isEmpty(bottomParam.getDivider().getColor())){
            mTitleLayout.setBottomLineColor(bottomParam.getDivider().getColor());
        }else{
            mTitleLayout.setBottomLineColor(DEFAULT_DIVIDER_COLOR);
        }
    }

    private void updateBtn(TextView textView, TitleBarParam.Item.ShowItem showItem) {
        if (showItem != null) {

            // Icon mode clears the text and looks up a drawable named "uikit_nav_" plus the
            // resource; resId 0 means none was found, and the old drawable stays. A missing icon
            // clears the drawable.
            if ("icon".equals(showItem.getType())) {
                TitleBarParam.Item.ShowItem.Icon iconParam = showItem.getIcon();
                textView.setText("");
                if (iconParam != null) {
                    //img
                    if (!TextUtils.isEmpty(iconParam.getResource())) {
                        int resId = Utils.getResourceID(getBaseContext(), "drawable", "uikit_nav_" + iconParam.getResource());
                        if (resId != 0) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(Utils.getColorDrawable(getBaseContext(), resId, iconParam.getColor()), null, null, null);
                        }
                    }
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else if ("text".equals(showItem.getType())) { //文字
                TitleBarParam.Item.ShowItem.Text textParam = showItem.getText();
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                if (textParam != null) {
                    textView.setText(textParam.getContent());
                    Utils.setTextViewColor(textView, textParam.getColor());
                } else {
                    textView.setText("");
                }
            }
        }
    }

    /** 处理导航 视图的显示和隐藏 */
    public void setBrowserHideNavigationBar(String params) {
        // Empty input keeps the current state and the current window setup.
        if(TextUtils.isEmpty(params)) {
            return;
        }
        hideNavigationBar = params ;
        try {
            if("1".equals(params)){
                hideNavigationBar = "1";

                // API 30 and up use the insets controller; older versions use system UI flags.
                // There the second setSystemUiVisibility replaces the first and also adds
                // immersive mode and hidden navigation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                    // 应用运行时，保持状态栏透明
                    getWindow().setDecorFitsSystemWindows(false);

                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars()  |  WindowInsets.Type.navigationBars());

                    // Hidden bars reappear for a moment when the user swipes from the edge.
                    getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }else{
                    Window window = getWindow();
                    window. clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

                // In full-screen mode the title view is hidden too.
                mTitleLayout.setVisibility(View.GONE);
            }else{
                // Any value other than "1" is stored as "0" and shows the title view, but it does
                // not undo the window flags set before.
                hideNavigationBar = "0";
                mTitleLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBrowserStatusBar(String params) {
        if(TextUtils.isEmpty(params)) {
            return;
        }
        try {
            // Expects bgColor and mode keys; the color is applied only when bgColor is not empty.
            JSONObject jo = new JSONObject(params);
            String bgColor = jo.optString("bgColor");
            String style = jo.optString("mode");

            if (!TextUtils.isEmpty(bgColor)) {
                StatusBarUtil.setColor(this,Utils.getColor(bgColor));
            }

            // Only mode "dark" calls setLightMode; any other value, including a missing one, calls
            // setDarkMode.
            if ("dark".equals(style)) {
                StatusBarUtil.setLightMode(this);
            } else {
                StatusBarUtil.setDarkMode(this);
            }

            // Re-applies full screen after the status-bar calls when the bars were hidden; on
            // versions below API 30 this path does not set the hide-navigation flags.
            if("1".equals(hideNavigationBar)){
                hideNavigationBar = "1";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                    // 应用运行时，保持状态栏透明
                    getWindow().setDecorFitsSystemWindows(false);

                    getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() |  WindowInsets.Type.navigationBars());

                    getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }else{
                    Window window = getWindow();
                    window. clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                mTitleLayout.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     处理item点击
     */
    private boolean doItemClick(TitleBarParam.Item itemParam) {
        // Returns true only when the item was handled, which lets onBackPressed stop there.
        if (itemParam == null) {
            return false;
        }
        //走operation自定义操作(优先级高)
        if (itemParam.getOperation() != null && !TextUtils.isEmpty(itemParam.getOperation().getType())) {
            if ("refresh".equals(itemParam.getOperation().getType())) {
                // 实现刷新
                if (mSimpleWebViewFragment != null) {
                    // refresh returns false when there is no fragment yet.
                    mSimpleWebViewFragment.reload();
                    return true;
                }
            }else if("toHomePage".equals(itemParam.getOperation().getType())){ //实现跳到首页
                // finish only marks this screen to close, so the main screen below still starts.
                finish();

                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent);

                return true;
            }else if("toModuleHomePage".equals(itemParam.getOperation().getType())){
                finish();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
                startActivity(intent);
                return true ;
            }  else if("toH5HomePage".equals(itemParam.getOperation().getType())){
                 // 这里如果是作为第一个页面存在，那么要强制进入
                if(Utils.getWebviewInfo() != null){
                    Intent intent = new Intent(this, SimpleWebViewActivity.class);
                    intent.putExtra("url" ,Utils.getWebviewInfo().get(0));
                    startActivity(intent);
                }else{
                    finish();
                }
                return true ;
            }
            else if("callPhone".equals(itemParam.getOperation().getType())){
                // 实现拨打电话
                if(itemParam.getOperation().getData() != null && itemParam.getOperation().getData().get("phone") != null){
                    // callPhone falls through and returns false, so a back press continues on to
                    // the fragment.
                    callPhone(itemParam.getOperation().getData().get("phone").toString());
                }
            }

        } else if (!TextUtils.isEmpty(itemParam.getAction())) {
            if (mSimpleWebViewFragment != null) {
                // Passes the action string to the fragment, which handles the page callback.
                mSimpleWebViewFragment.operationCallback(itemParam.getAction());
                return true;
            }
        }
        return false;
    }

    /**
     * 拨打电话
     * @param phoneNum
     */
    private void callPhone(String phoneNum) {
        // An empty number does nothing and asks for no permission.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }

        // The callback gets the permission result; ACTION_CALL dials right away, without the
        // dialer's confirm step.
        PermissionsCheckUtil.checkPermission(this, "授权我们开启拨打电话权限用于业务办理", result -> {
            if (result) {
                Uri uri = Uri.parse("tel:" + phoneNum);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
            }else {
                try {
                    // A Toast failure is only printed, so a denied permission never crashes the
                    // screen.
                    Toast.makeText(getApplicationContext(), "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },Manifest.permission.CALL_PHONE);
    }

    @Override
    public void setBrowserBottomBar(String params) {
        Log.i("setBrowserBottomBar",params);
        //{"bottomBar":{"bgColor":"#ffffff"}}
        try {
            // Reads bgColor from the top level of params; a missing key passes an empty string to
            // NavigationBarUtil.
            JSONObject jsonObject = new JSONObject(params);
            String bgColor = jsonObject.optString("bgColor");
            NavigationBarUtil.setColor(this,bgColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
