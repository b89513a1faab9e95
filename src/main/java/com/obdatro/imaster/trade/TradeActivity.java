/*
 * Hosts one TradeFragment in R.id.fm_container and routes app messages and touch input to it.
 * onCreate and onNewIntent build that fragment once from the intent extras, and later intents
 * reuse it and reset it to its first page. On each finger lift, dispatchTouchEvent decides whether
 * the focused EditText gets a custom keyboard, through showKeybord with a type code, or the system
 * soft input. onMessage and onCallMessage log accounts out or start logins, then pop the fragment
 * back stack to its root. mAppControl is set in init and is used on every resume to hand the back
 * key back to the engine, so init has to run before onResume.
 */
package com.obdatro.imaster.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.avoscloud.leanchatlib.event.ModuleMapEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.push.Push2BrokerHelper;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.obdatro.imaster.widget.StockAmountEditText;
import com.obdatro.imaster.widget.StockCodeEditText;
import com.torvotra.ui.broker.BrokerAreaActivity;
import com.torvotra.ui.common.ShareCommonTools;
import com.torvotra.ui.loan.LoanStockFlagUtil;
import com.torvotra.ui.mine.LoginMasterActivity;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.basic.BaseTradeActivity;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易界面
 */
public class TradeActivity extends BaseTradeActivity implements IModule, ITheme {

    /**
     * Obtained in init through queryInterface and read by resetBackKeyHandler and getAppControl.
     */
    private IAppControl mAppControl;
    /**
     * Created at most once per activity instance. Once it is non-null, later intents reset it
     * instead of replacing it.
     */
    private TradeFragment tradeFragment;
    /**
     * True until the first onPostResume, so the login check there skips the initial resume and
     * acts only on later resumes.
     */
    private boolean isFirt = true;

    /**
     * Request code for the master-login screen started in onCallMessage for id 59025.
     */
    public static final int REQ_CODE_LOGIN = 1;
    public static final int REQ_CODE_LOGOUT = 4;
    public static final int RES_CODE_LOGOUT = 5;

    @Override
    public boolean init(IAppContext appContext) {
        // The result is cast without a type check. init returns true whatever queryInterface gives
        // back.
        mAppControl = (IAppControl) appContext.queryInterface(this, IID.IID_IAppControl);
        return true;
    }

    /**
     * Does the same CoreApplication registration as onCreate, on each ModuleMapEvent received.
     */
    public void onEvent(ModuleMapEvent event) {
        CoreApplication coreApp = (CoreApplication) getApplication();
        coreApp.addActivity(this);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onUnload() {

    }

    public void setKeyboardType(int index) {
    }

    @Override
    public void setTheme() {
    }

    /**
     * onNewIntent reads the same key_index extra, where 0 selects the first tab.
     */
    public static void open(Context context, int index) {
        Intent intent = new Intent(context, TradeActivity.class);
        intent.putExtra("key_index", index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreApplication coreApp = (CoreApplication) getApplication();
        coreApp.addActivity(this);
        setContentView(R.layout.act_trade);
        Intent intent = getIntent();
        if (intent != null) {
            // 首页传过来的参数
            Bundle data = intent.getExtras();
            // The null check keeps a single fragment. If the intent has no extras, getExtras
            // returns null and the fragment gets null arguments.
            if (tradeFragment == null) {
                tradeFragment = new TradeFragment();
                tradeFragment.setArguments(data);
                // clearFragmentToRoot later pops the back stack by the name TradeFragment.
                loadRootFragment(R.id.fm_container, tradeFragment);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through onBackPressed and consumed, so the base onKeyDown never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 首页传过来的参数
            Bundle data = intent.getExtras();
            if (tradeFragment == null) {
                tradeFragment = new TradeFragment();
                tradeFragment.setArguments(data);
                loadRootFragment(R.id.fm_container, tradeFragment);
            } else {
                // setIntent is not called in this method, so the index is read from the new intent;
                // getIntent() would still return the intent that started the activity.
                if (intent != null) {
                    // A missing key_index also reads as 0. For example, an intent with no extras
                    // still selects tab 0.
                    int index = intent.getIntExtra("key_index", 0);
                    // When the tab layout is null, only the tab switch is skipped and
                    // setFragment(0) still runs.
                    if (index == 0 && tradeFragment.getTabLayout() != null) {
                        tradeFragment.getTabLayout().setCurrentTab(0);
                    }
                }
                // Runs for any key_index. Only index 0 also moves the tab bar.
                tradeFragment.setFragment(0);
            }
        }
    }

    public void onEvent(KeybordEvent event) {
        if (event != null) {
            // Only hide requests are handled here. Events with isShow true are ignored, and
            // showing is driven by taps in dispatchTouchEvent.
            if (!event.isShow) {
                hideKeybord();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostResume() {
        // On resumes after the first, if the capital account is no longer logged in, the pop is
        // posted to a Handler. It then runs on a later loop pass, after this resume call returns,
        // not inside it.
        if(!AccountInfoUtil.isCapitalLogin(this) && !isFirt){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    clearFragmentToRoot();
                }
            });
        }
        // Cleared after the check so that only the first call is exempt.
        isFirt = false;
        super.onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the loan stock list, gives the back key to the engine,
        // reinitialises trade times and calls shareRedirectMethod with 0.
        LoanStockFlagUtil.getInstance().getLoanStockList();
        resetBackKeyHandler();
        TradeTimeUtils.initTradeTime(this);
        ShareCommonTools.shareRedirectMethod(this,0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Calls noteStateNotSaved on the activity's fragment controller, which clears its
        // saved-state mark. Fragment transactions such as the pop in clearFragmentToRoot are then
        // not rejected for state loss.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 抬起时：点在输入框外则收起键盘，点在输入框内则弹出对应键盘
        boolean ret = super.dispatchTouchEvent(ev);
        // Runs after the super dispatch, so getCurrentFocus already reflects the view this tap
        // focused. ret is returned unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] l = {0, 0};
                float x = 0;
                float y = 0;
                v.getLocationOnScreen(l);
                // Converts the screen point into the parent coordinates that getLeft and getRight
                // use. For example, with a view at left 20 in its parent and 50 on screen, a tap
                // at rawX 100 gives x = 20 + 100 - 50 = 70.
                x = v.getLeft() + ev.getRawX() - l[0];
                y = v.getTop() + ev.getRawY() - l[1];
                // Taps exactly on the left, top or bottom edge fail both this test and the strict
                // one below, so they change nothing. A tap on the right edge counts as outside.
                if (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    v.clearFocus();
                    // Fields with a custom keyboard close it with hideKeybord. Other EditTexts,
                    // including an amount field set to the system board, close the system IME.
                    if (v instanceof StockCodeEditText ||
                            v instanceof PwdKeybordEditText ||
                            (v instanceof StockAmountEditText &&
                                    !((StockAmountEditText) v).isSystemBoard())) {
                        hideKeybord();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } else {
                    if (x > v.getLeft() && x < v.getRight() && y > v.getTop() && y < v.getBottom()) {
                        if (v instanceof StockCodeEditText) {
                            // Type codes 2, 4 and 6 pick the custom keyboard for code, password
                            // and amount fields. Each branch then hides the system IME so that the
                            // two keyboards do not show together.
                            showKeybord((EditText) v, (short) 2);
                            if (getWindow() != null && getWindow().getCurrentFocus() != null
                                    && getWindow().getCurrentFocus().getWindowToken() != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else if (v instanceof PwdKeybordEditText) {
                            showKeybord((EditText) v, (short) 4);
                            if (getWindow() != null && getWindow().getCurrentFocus() != null
                                    && getWindow().getCurrentFocus().getWindowToken() != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else if (v instanceof StockAmountEditText &&
                                !((StockAmountEditText) v).isSystemBoard()) {
                            showKeybord((EditText) v, (short) 6);
                            if (getWindow() != null && getWindow().getCurrentFocus() != null
                                    && getWindow().getCurrentFocus().getWindowToken() != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else {
                            // Plain EditTexts drop the custom keyboard and ask the system IME to
                            // show.
                            hideKeybord();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(v, 0);
                        }
                    }
                }

            }
        }
        return ret;
    }

    @Override
    public void onMessage(AppMsg msg) {
        // Integer.valueOf throws NumberFormatException when the message id is not numeric.
        switch (Integer.valueOf(msg.getMsgId())) {
            case 60202:// 切换客户账号，执行登录操作
                loginCustAccount();
                break;
            case 98000:
                // A missing login_status defaults to 201, which is one of the four codes that open
                // BrokerAreaActivity. Any other stored value does nothing.
                int loginStatus = PreferencesUtils.getInt(QuotationApplication.getApp(), "login_status", 201);
                if (loginStatus == 201 || loginStatus == 300
                        || loginStatus == 310 || loginStatus == 302) {
                    Intent it = new Intent(TradeActivity.this, BrokerAreaActivity.class);
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String onCallMessage(AppMsg msg) {
        // Every branch, unknown ids included, returns an empty string. The work happens as side
        // effects.
        switch (Integer.valueOf(msg.getMsgId())) {
            case 59110:// 退出客户号
                // Same as 60201 apart from the success toast.
                AccountInfoUtil.logoutCapital(this);
                ToastUtils.Toast(this, "退出客户号成功");
                clearFragmentToRoot();
                return "";
            case 60201:// 退出客户号并回到根页面
                AccountInfoUtil.logoutCapital(TradeActivity.this);
                clearFragmentToRoot();
                return "";
            case 60202:// 切换客户账号，执行登录操作
                loginCustAccount();
                return "";
            case 59025:
                // The push binding is released only while the master account is still logged in,
                // which is why this check comes before logoutMaster.
                if (AccountInfoUtil.isMasterlLogin(this)) {
                    Push2BrokerHelper.getInstance().unBind();
                }
                AccountInfoUtil.logoutMaster(this);
                Intent masterIntent = new Intent(this, LoginMasterActivity.class);
                masterIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                masterIntent.putExtra("page_params", "home-page");
                masterIntent.putExtra("token_expired", true);
                // Reorders an existing login screen to the front and starts it for REQ_CODE_LOGIN.
                // Its own extras are also passed as the options bundle.
                startActivityForResult(masterIntent, REQ_CODE_LOGIN, masterIntent.getExtras());
                // The trade stack is reset while this activity stays underneath the login screen.
                clearFragmentToRoot();
                return "";
            case 60203://跳转到开通账号
                AccountUtils.goOpenSuccess(this);
                return "";
            default:
                return "";
        }
    }

    /**
     * Shared by id 60202 in both message handlers. It drops the capital session, opens the login
     * jump page, then pops to root.
     */
    private void loginCustAccount() {
        AccountInfoUtil.logoutCapital(TradeActivity.this);
        AccountUtils.loginJumpPage(this, null, true);
        clearFragmentToRoot();
    }

    public void clearFragmentToRoot(){
        // 1 = POP_BACK_STACK_INCLUSIVE
        getSupportFragmentManager().popBackStackImmediate("TradeFragment", 1);
    }

    private void invokeFragmentManagerNoteStateNotSaved() {
        // 通过反射调用Activity中mFragments的noteStateNotSaved
        try {
            Class cls = getClass();
            // Climbs superclasses until one has the simple name Activity, where the private
            // mFragments field is looked up. If none matches, getSuperclass reaches null and the
            // resulting exception falls into the catch.
            do {
                cls = cls.getSuperclass();
            } while (!"Activity".equals(cls.getSimpleName()));
            Field fragmentMgrField = cls.getDeclaredField("mFragments");
            fragmentMgrField.setAccessible(true);
            Object fragmentMgr = fragmentMgrField.get(this);
            // getDeclaredMethod searches only the controller's own class. Any lookup or invoke
            // failure is printed and otherwise ignored.
            Method noteStateNotSavedMethod = fragmentMgr.getClass().getDeclaredMethod("noteStateNotSaved");
            noteStateNotSavedMethod.invoke(fragmentMgr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复返回处理，将返回键交还给引擎
     */
    private void resetBackKeyHandler() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Builds {"backKeyHandler":"engine"}. If put throws, the message is still sent,
            // carrying an empty object.
            jsonObject.put("backKeyHandler", "engine");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Message id 1004 with two empty leading strings. It relies on mAppControl having been set
        // by init.
        AppMsg appMsg = new AppMsg("", "", String.valueOf(1004), jsonObject);
        mAppControl.sendMessage(appMsg);
    }

    public IAppControl getAppControl() {
        return mAppControl;
    }
}
