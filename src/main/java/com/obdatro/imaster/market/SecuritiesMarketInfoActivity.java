/*
 * Hosts the securities market screens in one fragment container and routes launches into it. Most
 * static open helpers jump straight to a detail page through HXSdkJumpUtils, while the others
 * start QuotationDetailActivity with an OPEN_TYPE extra. On first creation, initView either loads
 * a trade fragment from a service lookup, or forwards the stock extras to the detail jump and
 * finishes. Later intents and StartOrReplaceSecMarketRootContainerEvent posts swap or push root
 * fragments through startOrReplaceRootContainer. For a logged-in account that has bought Level2, a
 * repeating timer calls a login-verify endpoint and shows a relogin dialog when the response code
 * is -1. On every finger lift, touch dispatch decides whether to hide or show the custom stock
 * keyboard or the system soft keyboard for the focused EditText.
 */
package com.obdatro.imaster.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.detail.vertical.activities.QuotationDetailActivity;
import com.obdatro.imaster.event.DismissLoginDialogEvent;
import com.obdatro.imaster.event.Level2KickOutEvent;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.market.warn.StockWarnListFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.rx.MyFlexiableObserver;
import com.obdatro.imaster.ui.CancelConfirmDialog;
import com.obdatro.imaster.ui.activity.BaseSwipeBackActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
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
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.json.JSONObject;

public class SecuritiesMarketInfoActivity extends BaseSwipeBackActivity {
    private static final boolean DEBUG = true;
    private static final String TAG = "SecuritiesMarketInfoActivity";
    /**
     * Key in both intents and event bundles that holds one of the OPEN_TYPE_* values below.
     */
    public static final String OPEN_TYPE = "open_type";

    /**
     * onNewIntent acts only on INFO, the event handler acts on INFO, REMIND and TRADE, and
     * initView skips NEWS entirely.
     */
    public static final int OPEN_TYPE_SEC_MARKET_INFO = 10001;
    public static final int OPEN_TYPE_SEC_MARKET_REMIND = 10002;
    public static final int OPEN_TYPE_SEC_MARKET_NEWS = 10003;
    public static final int OPEN_TYPE_SEC_MARKET_TRADE = 10004;
    /**
     * Holds the Level2 polling subscription so that onDestroy can stop it.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private static final long TIME_LOOP_INTERVAL = 10;
    /**
     * Read as an int number of seconds in checkLvl2StatusLoop, with 60 used when the preference is
     * unset.
     */
    public static final String KEY_KICKOUT_INTERVAL = "level2_verify_interval"; // 轮询验证被踢时间间隔在配置文件中的key

    /**
     * Assigned only by the kick-out alert and dismissed on DismissLoginDialogEvent; it is null
     * until the first kick-out.
     */
    private CancelConfirmDialog mLoginDialog;


    /**
     * A null intent is silently ignored.
     */
    protected static void addOpenType(Intent intent, int openType) {
        if (intent != null) {
            intent.putExtra(OPEN_TYPE, openType);
        }
    }

    /**
     * Delegates to the three-argument overload with the flag "0".
     */
    public static void open(Context context, BasicStockBean bean) {
        if (context == null)
            return;
        open(context, bean, "0");
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity. The market derived from
     * stockType is used both to transform the index code and as the market argument.
     */
    public static void open(Context context, String indexName,
                            String indexPrice, String indexCode, String stockType) {
        if (context == null)
            return;
        HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage((Activity) context, THSMarketUtils.transformIndexStockCode(indexCode, THSMarketUtils.transferHYMarketFromType(stockType)), indexName, THSMarketUtils.transferHYMarketFromType(stockType));
    }

    /**
     * bean must be non-null. Its numeric type is turned into a string before the market
     * conversion.
     */
    public static void open(Context context, BasicStockBean bean, String optionalFlag) {
        if (context == null)
            return;
        HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage((Activity) context, bean.getCode(), bean.getName(), THSMarketUtils.transferHYMarketFromType(String.valueOf(bean.getType())));
    }

    /**
     * Writes the market params through MarketHelper, tags the intent as INFO and starts
     * QuotationDetailActivity instead of jumping directly.
     */
    public static void open(Context context, String stockName,
                            String stockCode, String stockType, String marketCode, String optionalStockStatus) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        MarketHelper.setMarketParamTo(intent, stockName, stockCode, stockType, marketCode, optionalStockStatus);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_INFO);
        context.startActivity(intent);
    }

    /**
     * Carries no stock params, only the REMIND open type.
     */
    public static void openRemind(Context context) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_REMIND);
        context.startActivity(intent);
    }

    /**
     * keyIndex is stored under "key_index", the same key that initView and the event handler read
     * and pass to getTradeFragment.
     */
    public static void openTrade(Context context, int keyIndex, String stockName, String stockCode, String ownerAmount, String priceIndex) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        MarketHelper.setMarketParamTo(intent, stockName, stockCode, ownerAmount, priceIndex);
        addOpenType(intent, OPEN_TYPE_SEC_MARKET_TRADE);
        intent.putExtra("key_index", keyIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_securities_market_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 轮询验证是否Level2账号被踢
        checkLvl2StatusLoop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Defaults to -1 when absent, which matches no type, so an intent with extras falls into
        // the detail-jump branch below.
        int openType = getIntent().getIntExtra(OPEN_TYPE, -1);

        // The savedInstanceState check keeps a recreated activity from loading a second root or
        // finishing again.
        if (savedInstanceState == null && openType != OPEN_TYPE_SEC_MARKET_NEWS) {
            if (openType == OPEN_TYPE_SEC_MARKET_TRADE) {
                // The trade service may have no implementation; in that case the container is left
                // empty.
                INormalTrade normalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
                if (normalTrade != null) {
                    loadRootFragment(R.id.fl_container, normalTrade.getTradeFragment(getIntent().getExtras(), getIntent().getIntExtra("key_index", 0)));
                }
            } else if (getIntent().getExtras() != null) {//跳转行情详情页
                String stock_name = getIntent().getExtras().getString("stockName");
                String stockCode = getIntent().getExtras().getString("stockCode");
                String markeyCode = getIntent().getExtras().getString("stockType");
                HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(this, stockCode, stock_name, THSMarketUtils.transferHYMarketFromType(markeyCode));
                // Finishing right after the jump means this path never shows this activity's own
                // UI.
                finish();
            }
        }
        // Swipe-back is turned off for every open type.
        setSwipeBackEnable(false);
    }

    private void checkLvl2StatusLoop() {
        // The check runs only once at creation, so an account that qualifies later gets no polling
        // until a new instance of the activity is created.
        if (!isBuyLvl2())
            return;
        // interval emits its first tick after one full period, for example 60 seconds with the
        // default, and then every period until the subscription is disposed.
        Observable.interval(Integer.valueOf(PreferencesUtils.getInt(this, KEY_KICKOUT_INTERVAL, 60)), TimeUnit.SECONDS).subscribe(new MyFlexiableObserver<Long>(mDisposable) {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                if (DEBUG) Log.i(getClass().getName(), "checkLvl2StatusLoop() aLong : " + aLong);
                // Checked again on every tick, so logging out stops the network calls even though
                // the timer keeps running.
                if (!isBuyLvl2())
                    return;
                // 这里验证是否被Level2客户端免登录踢出，若是则弹框提示
                BaseRequestListener requestListener = new BaseRequestListener() {
                    // The response code that signals the Level2 session was taken over; every
                    // other code is treated as still valid.
                    private static final int CODE_KICK_OUT = -1;

                    @Override
                    public void onRequestSuc(int code, String value, JSONObject response) {
                        if (code == CODE_KICK_OUT) {
                            // Clears the stored user id before alerting, then posts
                            // Level2KickOutEvent for other subscribers.
                            PreferencesUtils.putString(SecuritiesMarketInfoActivity.this, "login_userID", null);
                            showAlert();
                            EventBus.getDefault().post(new Level2KickOutEvent());
                            if (DEBUG) {
                                Log.i(getClass().getName(), "oops! token expired, need relogin. aLong : " + String.valueOf(aLong));
                            }
                        } else {
                            if (DEBUG) {
                                Log.i(getClass().getName(), "GOOD! you're still a level2 member. aLong : " + String.valueOf(aLong));
                            }
                        }
                    }

                    // Builds a new dialog on each kick-out and overwrites mLoginDialog, so
                    // DismissLoginDialogEvent reaches only the latest one.
                    private void showAlert() {
                        // 显示登录信息已失效的弹框
                        mLoginDialog = CancelConfirmDialog.buildBy(SecuritiesMarketInfoActivity.this, "您的登录信息已失效，请重新登录。", "",
                                new CancelConfirmDialog.CancelConfirmDialogCallback() {

                                    // The right button, relabelled by setOkText, opens the login
                                    // screen through an implicit action string.
                                    @Override
                                    public void onRightClick() {
                                        // 跳转登录界面
                                        startActivity(new Intent("com.obdatro.com.open.LoginMasterActivity"));
                                    }

                                    @Override
                                    public void onLeftClick() {

                                    }
                                }).setOkText("去登录");
                        mLoginDialog.show();
                    }

                    // Failures are ignored, and the next tick simply makes the request again.
                    @Override
                    public void onRequestFail(String error) {

                    }
                };
                // Sends the request to the base URL plus "login-verify", with an otherwise empty
                // map passed through NetUtils.putParams.
                QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "login-verify", NetUtils.putParams(new HashMap<>()), requestListener);
            }
        });
    }

    /**
     * Requires both a master login and a Level2 purchase.
     */
    private boolean isBuyLvl2() {
        return AccountInfoUtil.isMasterlLogin(this) && Utils.isBuyL2();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Defaults to INFO when absent, unlike the -1 default in initView.
            int openType = intent.getIntExtra(OPEN_TYPE, OPEN_TYPE_SEC_MARKET_INFO);
            // Defaults to true here, whereas the event handler's getBoolean defaults to false.
            boolean replaceEnable = intent.getBooleanExtra("is_replace", true);
            if (replaceEnable) {
                FragmentManager fm = getSupportFragmentManager();
                // Pops back stack entries by name, inclusively, before a replacement root is
                // loaded.
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    fm.popBackStackImmediate(fm.getBackStackEntryAt(i).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }

            Bundle bundle = intent.getExtras();
            if (openType == OPEN_TYPE_SEC_MARKET_INFO) {
                // Skips reloading when the top fragment is already a MainMarketInfoFragment with
                // matching params, for example when the same stock is opened again.
                if (!(getTopFragment() instanceof MainMarketInfoFragment) || !MarketHelper.compareMarketParam(getTopFragment().getArguments(), bundle)) {
                    startOrReplaceRootContainer(replaceEnable, MainMarketInfoFragment.newInstance(bundle));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressedSupport() {
        try {
            // Exceptions from fragment back handling are printed and swallowed so that a back
            // press does not crash the activity.
            super.onBackPressedSupport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Gives every fragment transition in this activity a horizontal slide.
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the Level2 polling timer.
        mDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers to this method by its onEvent name and parameter type. A null
     * bundle and any unlisted openType are ignored.
     */
    public void onEvent(StartOrReplaceSecMarketRootContainerEvent event) {
        if (event.bundle != null) {
            int openType = event.bundle.getInt(OPEN_TYPE, -1);
            // Absent means false, so the new fragment is pushed with start instead of replacing
            // the root.
            boolean replaceEnable = event.bundle.getBoolean("is_replace");
            switch (openType) {
                case OPEN_TYPE_SEC_MARKET_INFO:
                    startOrReplaceRootContainer(replaceEnable, MainMarketInfoFragment.newInstance(event.bundle));
                    break;
                case OPEN_TYPE_SEC_MARKET_REMIND:
                    startOrReplaceRootContainer(replaceEnable, StockWarnListFragment.newInstance(event.bundle));
                    break;
                case OPEN_TYPE_SEC_MARKET_TRADE:
                    INormalTrade normalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
                    if (normalTrade != null) {
                        startOrReplaceRootContainer(replaceEnable, normalTrade.getTradeFragment(event.bundle, event.bundle.getInt("key_index")));
                    }
                    break;
            }
        }
    }


    /**
     * Lets another screen close the relogin dialog, for example after a successful login.
     */
    public void onEvent(DismissLoginDialogEvent event) {
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
        }
    }

    /**
     * When true, replaces the root of fl_container; when false, start pushes the fragment onto the
     * current stack.
     */
    private void startOrReplaceRootContainer(boolean replaceEnable, SupportFragment fragment) {
        if (replaceEnable) {
            replaceLoadRootFragment(R.id.fl_container, fragment, false);
        } else {
            start(fragment);
        }
    }

    /**
     * Custom stock keyboard, created lazily by initKeybord and recreated whenever the requested
     * type changes.
     */
    private KeyboardManager mKeyboard;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so child views handle the touch before the keyboard logic; its result
        // is returned on every path except the forced-hidden branch.
        boolean result = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Every finger lift refreshes the last-activity time.
            AccountInfoUtil.refrashLastTime();
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                int[] coordinates = new int[2]; // 映射坐标
                view.getLocationOnScreen(coordinates);
                // Maps raw screen coordinates into the view's parent coordinates. For example, raw
                // x 500, view left 40 and on-screen x 100 give 440, which is then compared against
                // left 40 and right.
                float x = ev.getRawX() + view.getLeft() - coordinates[0]; // 映射x坐标
                float y = ev.getRawY() + view.getTop() - coordinates[1]; // 映射y坐标
                int left = view.getLeft();
                int top = view.getTop();
                int right = view.getRight();
                int bottom = view.getBottom();

                // A touch outside the focused field clears focus and hides whichever keyboard it
                // uses.
                if (x < left || x >= right || y < top || y > bottom) {// 点击空白区域，隐藏键盘
                    // plus_reduce_et keeps its focus even when the touch lands outside it.
                    if (view.getId() != R.id.plus_reduce_et) {
                        view.clearFocus(); // 清除焦点
                    }
                    if (view instanceof StockCodeEditText || view instanceof StockAmountEditText) {
                        hideKeybord();
                    } else {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } else {
                    // The strict comparisons send touches exactly on an edge to the plain return
                    // below.
                    if (x > left && x < right && y > top && y < bottom) { // 点击本身，做对应逻辑处理
                        if (view.getId() == R.id.plus_reduce_et) {
                            Object isHiddenForce = view.getTag(R.id.customer_key_board_force_hidden);
                            // When the forced-hidden tag is true, the field switches from the
                            // custom keyboard to the system IME in resize mode and the event is
                            // consumed.
                            if (isHiddenForce instanceof Boolean && (Boolean) isHiddenForce) {
                                hideKeybord();
                                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                imm.showSoftInput(view, 0);
                                return true;
                            }
                        } else if (view instanceof StockCodeEditText) {
                            // Shows custom keyboard type 2 for code fields and type 6 for amount
                            // fields, then hides the system IME so only one keyboard is visible.
                            showKeybord((EditText) view, (short) 2);
                            if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null) {
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else if (view instanceof StockAmountEditText) {
                            showKeybord((EditText) view, (short) 6);
                            if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null) {
                                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } else {
                            // A plain EditText gets the system keyboard, with the custom one
                            // hidden first.
                            hideKeybord();
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                        }
                    } else {
                        return result;
                    }
                }
            }
        }
        return result;
    }


    /**
     * The theme is set to 1 on every call. An existing keyboard is reused when its type matches;
     * otherwise the old one is dismissed and a new one is built. Reflection calls
     * setShowSoftInputOnFocus(false). If that call throws, the stack trace is printed and the
     * system keyboard may still pop up on focus.
     */
    protected void initKeybord(EditText editText, short keybordType) {
        KeyboardManager.setTheme((short) 1);
        if (mKeyboard == null || mKeyboard.getKeyboardType() != keybordType) {
            if (mKeyboard != null) {
                mKeyboard.dismiss();
            }
            mKeyboard = new KeyboardManager(this, editText, keybordType);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 禁止 EditText 获取焦点时弹出系统软键盘
        if (editText != null) {
            try {
                Method method = editText.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initKeybord may keep an instance bound to an earlier EditText, so setEditText rebinds it
     * before showing.
     */
    protected void showKeybord(EditText editText, short keybordType) {
        initKeybord(editText, keybordType);
        mKeyboard.setEditText(editText);
        mKeyboard.show();
    }

    /**
     * Does nothing when no keyboard has been created yet.
     */
    protected void hideKeybord() {
        if (mKeyboard != null) {
            Log.d("keybord", "hide id=" + mKeyboard.hashCode());
            mKeyboard.dismiss();
        }
    }

}
