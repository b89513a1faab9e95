/*
 * Hosts the stock detail screens and uses the OPEN_TYPE extra to pick the root fragment: a quote
 * detail page, price alerts, or a trade page from a looked-up service. The quote detail is a
 * swipeable wrapper when a saved stock list exists, otherwise a single page. Later launches arrive
 * through onNewIntent or a bus event and either replace the roots or stack a new page, with
 * curDepth and curMaxDepth counting those pages so back presses can close the activity early. For
 * logged-in level-2 users a timer repeats a login check and shows a re-login dialog on kick-out.
 * Touches on input fields switch between a custom keyboard and the system one.
 */
package com.obdatro.imaster.detail.vertical.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.detail.vertical.fragments.MainDetailFragment;
import com.obdatro.imaster.detail.vertical.fragments.MainDetailWrapperFragment;
import com.obdatro.imaster.event.DismissLoginDialogEvent;
import com.obdatro.imaster.event.Level2KickOutEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.warn.StockWarnListFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.rx.MyFlexiableObserver;
import com.obdatro.imaster.ui.CancelConfirmDialog;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.StockAmountEditText;
import com.obdatro.imaster.widget.StockCodeEditText;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.base.keyboard.KeyboardManager;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.Utils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.BasicStockBean;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONObject;

/**
 * 行情详情中转Activity.
 */

public class QuotationDetailActivity extends BaseSwipeBackActivity {
    private static final boolean DEBUG = true;
    private static final String TAG = "QuotationDetailActivity";

    /**
     * Intent and event-bundle key for the launch type; a missing value reads as -1 in initView,
     * which falls through to the detail page, and in the event handler, which then does nothing.
     */
    public static final String OPEN_TYPE = "open_type";
    public static final int OPEN_TYPE_SEC_MARKET_INFO = 10001;
    public static final int OPEN_TYPE_SEC_MARKET_REMIND = 10002;
    public static final int OPEN_TYPE_SEC_MARKET_NEWS = 10003;
    public static final int OPEN_TYPE_SEC_MARKET_TRADE = 10004;

    /**
     * Preference key for the level-2 check period in seconds; checkLvl2StatusLoop falls back to 60
     * when it is unset.
     */
    public static final String KEY_KICKOUT_INTERVAL = "level2_verify_interval";
    /**
     * Storage key for a JSON list of stocks; a non-empty list makes the detail launch use the
     * swipeable wrapper.
     */
    public static final String KEY_STOCK_LIST = "key_stock_list";
    /**
     * Put into the intent extras, which reach the detail fragment as its arguments.
     */
    public static final String KEY_LIST_INDEX = "key_list_index";
    /**
     * Given to the level-2 polling observer and disposed in onDestroy.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Custom keyboard, reused across taps while the requested keyboard type stays the same and
     * rebuilt by initKeybord when the type changes.
     */
    private KeyboardManager mKeyboard;

    private static final long TIME_LOOP_INTERVAL = 10L;
    /**
     * Number of levels below the highest depth reached at which a back press finishes the
     * activity; see needFinish.
     */
    private static final int MAX_DEPTH = 2;

    /**
     * A null intent is ignored.
     */
    protected static void addOpenType(Intent intent, int openType) {
        if (intent != null) {
            intent.putExtra(OPEN_TYPE, openType);
        }
    }

    /**
     * This form and the next two skip the launch when context is null; each writes the stock's
     * market params into the intent and marks it as a detail launch.
     */
    public static void open(Context context, BasicStockBean basicStockBean) {
        if (context != null) {
            Intent intent = new Intent(context, QuotationDetailActivity.class);
            MarketHelper.setMarketParamTo(intent, basicStockBean);
            addOpenType(intent, OPEN_TYPE_SEC_MARKET_INFO);
            context.startActivity(intent);
        }
    }

    public static void open(Context context, BasicStockBean basicStockBean, int index) {
        if (context != null) {
            Intent intent = new Intent(context, QuotationDetailActivity.class);
            MarketHelper.setMarketParamTo(intent, basicStockBean);
            intent.putExtra(KEY_LIST_INDEX, index);
            addOpenType(intent, OPEN_TYPE_SEC_MARKET_INFO);
            context.startActivity(intent);
        }
    }

    public static void open(Context context, String market, String code, String name, String stockType) {
        if (context != null) {
            Intent intent = new Intent(context, QuotationDetailActivity.class);
            MarketHelper.setMarketParamTo(intent, market, code, name, stockType);
            addOpenType(intent, OPEN_TYPE_SEC_MARKET_INFO);
            context.startActivity(intent);
        }
    }

    public static void openRemind(Context context) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_REMIND);
        context.startActivity(intent);
    }

    /**
     * The index is stored under key_index and read back, with a default of 0, when the trade
     * fragment is built.
     */
    public static void openTrade(Context context, int index, String market, String code, String name, String stockType) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        MarketHelper.setMarketParamTo(intent, market, code, name, stockType);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_TRADE);
        intent.putExtra("key_index", index);
        context.startActivity(intent);
    }

    /**
     * @param extra 其他行情信息，不含股票基本信息部分
     */
    public static void open(Context context, String market, String code, String name, String stockType, String extra) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        MarketHelper.setMarketParamTo(intent, market, code, name, stockType, extra);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_INFO);
        context.startActivity(intent);
    }

    /**
     * 行情详情跳行情详情
     * 因为是同类型跳转，有些栈需要手动管理，如检查栈顶fragment再决定跳转
     * 或者清空整个backstack(调用replaceLoadRootFragment)
     *
     * @param extra 其他行情信息，不含股票基本信息部分
     * @param grId  标志标签组唯一Id
     */
    public static void open(Context context, String market, String code, String name, String stockType, String extra, String grId) {
        // REORDER_TO_FRONT brings a running instance forward so the intent arrives in onNewIntent,
        // where is_replace clears the back stack and swaps the root page instead of stacking
        // another.
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_replace", true);
        MarketHelper.setMarketParamTo(intent, market, code, name, stockType, extra);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_INFO);
        intent.putExtra("key_group_id", grId);
        context.startActivity(intent);
    }

    /**
     * Set only when the default launch finds a saved stock list; goLeft and goRight do nothing
     * while it is null.
     */
    private MainDetailWrapperFragment mDetailWrapperFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_securities_market_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLvl2StatusLoop();
        initData();
    }

    private void initData() {
    }

    /**
     * Parses the JSON saved under KEY_STOCK_LIST and reports whether it holds any stock; the
     * answer picks the wrapper or the single detail page.
     */
    private boolean supportLoop() {
        String json = Storage.kv().getStr(KEY_STOCK_LIST);
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> list = gson.fromJson(json, new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        return ObjectUtils.isNotEmpty(list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the onEvent handlers receive bus posts
        // for the activity's lifetime.
        EventBus.getDefault().register(this);
        int openType = getIntent().getIntExtra(OPEN_TYPE, -1);
        // On recreation the fragment manager restores the previous fragments, so a root is loaded
        // only on a fresh start.
        if (savedInstanceState == null) {
            loadQuotationFragment(openType);
        }
        setSwipeBackEnable(false);
    }

    /**
     * A news launch loads nothing. A trade launch also loads nothing when no INormalTrade
     * implementation is found, which leaves the container empty.
     */
    private void loadQuotationFragment(int openType) {
        switch (openType) {
            case OPEN_TYPE_SEC_MARKET_NEWS:
                break;
            case OPEN_TYPE_SEC_MARKET_REMIND:
                SupportFragment warnFragment = StockWarnListFragment.newInstance(getIntent().getExtras());
                loadRootFragment(R.id.fl_container, warnFragment);
                break;
            case OPEN_TYPE_SEC_MARKET_TRADE:
                INormalTrade service = AutoServiceUtil.getServiceImpl(INormalTrade.class);
                if (service != null) {
                    SupportFragment tradeFragment = service.getTradeFragment(getIntent().getExtras(), getIntent().getIntExtra("key_index", 0));
                    loadRootFragment(R.id.fl_container, tradeFragment);
                }
                break;
            default:
                // The wrapper is added as a root without a back-stack entry, the same way as the
                // single page.
                if (supportLoop()) {
                    mDetailWrapperFragment = MainDetailWrapperFragment.newInstance(getIntent().getExtras());
                    loadMultiFragment(R.id.fl_container, mDetailWrapperFragment);
                } else {
                    MainDetailFragment detailFragment = MainDetailFragment.newInstance(getIntent().getExtras());
                    loadMultiFragment(R.id.fl_container, detailFragment);
                }
                break;
        }
    }

    private boolean isLoopFragment() {
        return getTopFragment() instanceof MainDetailWrapperFragment;
    }

    /**
     * Starts only if the user is a logged-in level-2 buyer at creation. The period is read once,
     * so the first tick comes one full period later (60 seconds with the default) and repeats at
     * that rate. The observer is given mDisposable, which onDestroy disposes.
     */
    private void checkLvl2StatusLoop() {
        if (!isBuyLvl2()) return;
        Observable.interval(PreferencesUtils.getInt(this, KEY_KICKOUT_INTERVAL, 60), TimeUnit.SECONDS)
                .subscribe(new MyFlexiableObserver<Long>(mDisposable) {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        Log.i(getClass().getName(), "checkLvl2StatusLoop() aLong : " + aLong);
                        // Status is rechecked on each tick, so a user who logs out or loses level
                        // 2 sends no more requests while the timer keeps running.
                        if (!isBuyLvl2()) return;
                        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "login-verify",
                                NetUtils.putParams(new HashMap<>()), new BaseRequestListener() {

                                    // Result code treated as a kicked-out session; any other
                                    // successful code counts as still valid.
                                    private static final int CODE_KICK_OUT = -1;


                                    @Override
                                    public void onRequestSuc(int resultCode, String msg, JSONObject data) {
                                        // Clearing the stored user id, showing the dialog and
                                        // posting Level2KickOutEvent happen on every tick that
                                        // returns this code, so each repeat assigns a new dialog
                                        // to mLoginDialog.
                                        if (resultCode == CODE_KICK_OUT) {
                                            // logout the main account
                                            PreferencesUtils.putString(QuotationDetailActivity.this, "login_userID", null);
                                            // alert dialog show user
                                            showAlert();
                                            EventBus.getDefault().post(new Level2KickOutEvent());
                                            Log.i(getClass().getName(), "oops! token expired, need relogin. aLong : " + aLong);
                                        }else {
                                            Log.i(getClass().getName(), "GOOD! you're still a level2 member. aLong : " + aLong);
                                        }
                                    }

                                    // The right button starts the login screen by intent action;
                                    // the left-button callback does nothing.
                                    private void showAlert() {
                                        mLoginDialog = CancelConfirmDialog.buildBy(QuotationDetailActivity.this,
                                                "您的登录信息已失效，请重新登录。", "", new CancelConfirmDialog.CancelConfirmDialogCallback() {
                                                    @Override
                                                    public void onRightClick() {
                                                        // goto login activity
                                                        startActivity(new Intent("com.obdatro.com.open.LoginMasterActivity"));
                                                    }

                                                    @Override
                                                    public void onLeftClick() {

                                                    }
                                                }).setOkText("去登录");
                                        mLoginDialog.show();
                                    }

                                    // Request failures are ignored, and the next tick sends the
                                    // check again.
                                    @Override
                                    public void onRequestFail(String msg) {
                                        // hit exception
                                    }
                                });
                    }

                });
    }

    /**
     * Latest kick-out dialog, kept so a DismissLoginDialogEvent can close it.
     */
    private CancelConfirmDialog mLoginDialog;

    /**
     * Requires both the master account login and the level-2 purchase.
     */
    private boolean isBuyLvl2() {
        return AccountInfoUtil.isMasterlLogin(this)
                && Utils.isBuyL2();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Unlike initView, a missing launch type here defaults to the detail page.
            int newOpenType = intent.getIntExtra(OPEN_TYPE, OPEN_TYPE_SEC_MARKET_INFO);
            boolean replace = intent.getBooleanExtra("is_replace", false);
            // Pops each named back-stack entry, together with everything above it, before the new
            // page is placed.
            if(replace) {
                FragmentManager fm = getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    fm.popBackStackImmediate(fm.getBackStackEntryAt(i).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
            Bundle newBundle = intent.getExtras();
            if (newOpenType == OPEN_TYPE_SEC_MARKET_INFO) {
                // A new detail page is placed unless the top page is already a MainDetailFragment
                // whose arguments compareMarketParam matches with the new extras; other launch
                // types do nothing here.
                if (!(getTopFragment() instanceof MainDetailFragment)
                        || !MarketHelper.compareMarketParam(getTopFragment().getArguments(), newBundle)){
                    startOrReplaceRootContainer(replace, MainDetailFragment.newInstance(newBundle));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts on resume and ends on pause, so each pair brackets one visible
        // period.
        Dot.onPageStart("A0203stock个股详情页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dot.onPageEnd("A0203stock个股详情页面");
    }

    @Override
    public void onBackPressedSupport() {
        // Depth drops before the check. After two stacked pages, curDepth and curMaxDepth are both
        // 3: the first back press sets curDepth to 2 and pops, the second sets it to 1, which
        // equals 3 - MAX_DEPTH, so the activity finishes. With no stacked pages the values go 0
        // and then -1, and -1 equals 1 - MAX_DEPTH.
        decreaseDepth();
        if (needFinish()) {
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * 设置横向平滑动画
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the level-2 poll together with the activity.
        mDisposable.dispose();
        System.gc();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bundle carries OPEN_TYPE and is_replace (false when missing); unknown types and a null
     * bundle are ignored.
     */
    public void onEvent(StartOrReplaceSecMarketRootContainerEvent event) {
        if (event.bundle != null) {
            int openType = event.bundle.getInt(OPEN_TYPE, -1);
            boolean replace = event.bundle.getBoolean("is_replace");
            switch (openType) {
                case OPEN_TYPE_SEC_MARKET_INFO:
                    startOrReplaceRootContainer(replace,MainDetailFragment.newInstance(event.bundle));
                    break;
                case OPEN_TYPE_SEC_MARKET_REMIND:
                    startOrReplaceRootContainer(replace,StockWarnListFragment.newInstance(event.bundle));
                    break;
                case OPEN_TYPE_SEC_MARKET_TRADE:
                    INormalTrade service = AutoServiceUtil.getServiceImpl(INormalTrade.class);
                    if (service != null) {
                        // key_index defaults to 0 when absent.
                        SupportFragment tradeFragment = service.getTradeFragment(event.bundle, event.bundle.getInt("key_index"));
                        startOrReplaceRootContainer(replace,tradeFragment);
                    }
                    break;
            }
        }
    }
    public void onEvent(DismissLoginDialogEvent event){
        if(mLoginDialog != null) {
            mLoginDialog.dismiss();
        }
    }
    /**
     * Adds the fragment to the container as one more root, on top of those already there, without
     * a back-stack entry.
     */
    private void loadMultiFragment(int containerId, SupportFragment fragment) {
        // Tagged with the fragment's class name. commitAllowingStateLoss lets the commit run even
        // after state is saved, at the cost of losing the change if the activity is later
        // restored.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Replace makes the fragment the sole root and leaves depth unchanged; otherwise the page is
     * stacked and depth grows by one.
     */
    private void startOrReplaceRootContainer(boolean replace,SupportFragment startFragment) {
        if(replace) {
            replaceLoadRootFragment(R.id.fl_container, startFragment, false);
        }else {
            FragmentManager fm = getSupportFragmentManager();
            // Snapshot taken before popping, so its last element is the fragment that was on top
            // before the back stack was cleared.
            List<Fragment> fragments = fm.getFragments();
            // With two or more fragments, the back stack is cleared, the previous top is re-added
            // if popping removed it, and the new page is added beside it as another root. With
            // fewer, start() pushes the page normally.
            if (fragments.size() >= 2) {
                popAllStackFragment(fm);
                Fragment frag = fragments.get(fragments.size() - 1);
                if (frag instanceof SupportFragment && !frag.isAdded()) {
                    loadMultiFragment(R.id.fl_container, (SupportFragment) frag);
                }
                loadMultiFragment(R.id.fl_container, startFragment);
            }else {
                start(startFragment);
            }
            increaseDepth();
        }
    }

    private void popAllStackFragment(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ft.commitNowAllowingStateLoss();
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Views get the event first; the keyboard handling below only adjusts focus and keyboards,
        // and in all but one case it returns this result.
        boolean isDisPatchTo = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Runs on every finger lift anywhere in the activity.
            AccountInfoUtil.refrashLastTime();
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] location = { 0, 0 };
                v.getLocationOnScreen(location);

                // Converts the raw screen point into v's parent coordinates so it can be compared
                // with getLeft and getTop. For example, a view with left 20 at on-screen x 120,
                // touched at raw x 150, gives x = 150 + 20 - 120 = 50, which is inside if right
                // exceeds 50.
                float x = ev.getRawX() + v.getLeft() - location[0];
                float y = ev.getRawY() + v.getTop() - location[1];

                int left = v.getLeft(), top = v.getTop(), bottom = v.getBottom(), right = v.getRight();

                // Outside the field: focus is cleared except on plus_reduce_et, and whichever
                // keyboard that field type uses is hidden.
                if (x < left || x >= right || y < top || y > bottom) {
                    // 不在焦点内
                    if (v.getId() != R.id.plus_reduce_et) {
                        v.clearFocus();
                    }
                    if (v instanceof StockCodeEditText || v instanceof StockAmountEditText) {

                        hideKeybord();
                    } else {
                        InputMethodManager mImm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                        mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return isDisPatchTo;
                }

                // Strictly inside. A touch exactly on left, top or bottom matches neither test and
                // leaves both keyboards as they are.
                if (x > left && x < right && y > top && y < bottom) {// 判断点击的是否是输入框
                    if (v.getId() == R.id.plus_reduce_et) {
                        // A true tag on plus_reduce_et asks for the system keyboard instead of the
                        // custom one, and the event is reported as handled by returning true.
                        Object tag = v.getTag(R.id.customer_key_board_force_hidden);
                        if (tag instanceof Boolean) {
                            boolean boo = (Boolean) tag;
                            if (boo) {
                                // 正常调整股价效果需要隐藏自定义键盘，弹出系统键盘
                                hideKeybord();
                                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                imm.showSoftInput(v, 0);
                                return true;
                            }
                        }
                        return isDisPatchTo;
                    }
                    // Code fields use keyboard type 2 and amount fields type 6. The system
                    // keyboard is then hidden for whichever view holds focus, after null checks on
                    // window, focus and token.
                    if (v instanceof StockCodeEditText) {
                        EditText targetEditText = (EditText) v;
                        showKeybord(targetEditText, (short) 2);
                        if (getWindow() !=null && getWindow().getCurrentFocus()!=null && getWindow().getCurrentFocus().getWindowToken()!=null) {
                            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(),
                                            0);
                        }
                    } else if (v instanceof StockAmountEditText) {
                        EditText targetEditText = (EditText) v;
                        showKeybord(targetEditText, (short) 6);
                        if (getWindow() !=null && getWindow().getCurrentFocus()!=null && getWindow().getCurrentFocus().getWindowToken()!=null)
                        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(),
                                        0);
                    } else {
                        // Any other EditText gets the system keyboard, and the custom one is
                        // dismissed.
                        hideKeybord();
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(v, 0);
                    }
                }

            }

        }
        return isDisPatchTo;
    }

    /**
     * Keeps the current KeyboardManager when its type matches; otherwise dismisses it and builds a
     * new one bound to editText.
     */
    protected void initKeybord(final EditText editText, short inputType) {
        KeyboardManager.setTheme((short) 1);
        if (mKeyboard == null || mKeyboard.getKeyboardType() != inputType) {
            if(mKeyboard != null) mKeyboard.dismiss();
            mKeyboard = new KeyboardManager(this, editText, inputType);
        }
        // The system keyboard must stay hidden while the custom one shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 找到系统自带 Edit 隐藏其键盘弹起机制
        if (editText != null) {
            try {
                // setShowSoftInputOnFocus is called reflectively. If the call fails, the exception
                // is printed and focusing the field may still raise the system keyboard.
                Method method = editText.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showKeybord(EditText targetEditText, short inputType) {
        initKeybord(targetEditText, inputType);
        // Rebinds the keyboard to the tapped field, because initKeybord keeps the old instance,
        // still tied to its earlier field, when the type is unchanged.
        mKeyboard.setEditText(targetEditText);
        mKeyboard.show();
    }

    protected void hideKeybord() {
        if (mKeyboard != null) {
            Log.d("keybord", "hide id=" + mKeyboard.hashCode());
            mKeyboard.dismiss();
        }
    }

    /**
     * Delegates to the wrapper; has no effect when the single detail page was loaded instead.
     */
    public void goLeft() {
        if (mDetailWrapperFragment != null) {
            mDetailWrapperFragment.goLeft();
        }
    }

    public void goRight() {
        if (mDetailWrapperFragment != null) {
            mDetailWrapperFragment.goRight();
        }
    }

    /**
     * Launches this activity again for the given stock through open(), without the replace flag.
     */
    public void goDeep(String market, String code, String name, String stockType) {
        open(this, market, code, name, stockType);
    }

    /**
     * curDepth counts pages stacked by startOrReplaceRootContainer minus back presses, and
     * curMaxDepth is its highest value so far; both start at 1.
     */
    private int curDepth = 1;
    private int curMaxDepth = 1;

    public void increaseDepth() {
        curDepth++;
        curMaxDepth = Math.max(curDepth, curMaxDepth);
    }

    private void decreaseDepth() {
        curDepth--;
    }

    private boolean needFinish() {
        return curDepth == (curMaxDepth - MAX_DEPTH);
    }



}
