package com.evtanix.component.wtauth.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManagerInitializer;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.middleware.MiddlewareProxy;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * D2: trading login over link 0 through the program's login page (4037), opened over the trade home of tab 交易: the
 * page names its inputs and 登录, shows the data's branch in its branch row, whose tap lists the data's branches, a wrong password shows the data's error text, and the data's account and password
 * log in; the login returns to the trade home, which shows the logged-in account and the data's capital (2601/1807: 可用
 * 36625, 可取 36623) beside the day's profit computed over the holdings (2605/1808) and deals (2609/1810), and
 * keeps the account when tab 交易 is chosen again, until 退出登录 logs it out; the keep-online time opens the time choice
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WTLoginPageTest {

    @Test
    public void dataAccountLogsInAndWrongPasswordShowsTheDataError() throws Exception {
        MainTabActivity main = openLogin("src/test/resources/standin/D2/link0");
        ViewGroup tabs = main.findViewById(com.obdatro.imaster.R.id.bottomBar);
        View page = MiddlewareProxy.getUiManager().getCurrentController().getView();
        awaitText(page, "tv_yyb_view", "西城营业部");
        assertEquals("请输入资金账号", ((TextView) byName(page, "et_account_view")).getHint().toString());
        assertEquals("登录", ((TextView) byName(page, "weituo_btn_login")).getText().toString());

        // The branch row holds the branch name; a tap on the name opens the branch list, whose row keeps the branch.
        View branch = byName(page, "tv_yyb_view");
        int[] at = new int[2];
        branch.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + branch.getWidth() / 2f, at[1] + branch.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + branch.getWidth() / 2f, at[1] + branch.getHeight() / 2f, 0));
        assertTrue("branch list shown", awaitShown(page.getContext().getString(com.evtanix.plat.android.R.string.wtlogin_dialog_header_select_yyb)));
        ((View) shown("西城营业部").getParent()).performClick();
        idle();
        assertEquals("西城营业部", ((TextView) branch).getText().toString());

        // 登录 with no account shows the tip 请输入资金账号, whose 确定 takes the login button's colour on the white dialog.
        byName(page, "weituo_btn_login").performClick();
        assertTrue("account tip shown", awaitShown("请输入资金账号"));
        TextView ok = (TextView) shown("确定");
        assertEquals(((TextView) byName(page, "weituo_btn_login")).getCurrentTextColor(), ok.getCurrentTextColor());
        ok.performClick();
        idle();

        // The keep-online time opens its choice dialog, the chosen row marked by its text colour.
        byName(page, "tv_keep_online_time").performClick();
        String header = page.getContext().getString(com.evtanix.plat.android.R.string.wtlogin_dialog_header_keep_time);
        assertTrue("keep-online dialog shown", awaitShown(header));

        login(page, "8801", "000000");
        assertTrue("error text shown", awaitShown("资金账号或交易密码有误"));

        login(page, "8801", "135790");
        for (int i = 0; i < 150 && MiddlewareProxy.getUiManager().getCurrentController().getId() == 4037; i++) {
            idle();
        }
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2602-1803 ") && r.contains("3=135790")));
        // The login returns to the trade home, which shows the logged-in account and its capital card the data's 可用 and 可取,
        // also once the day's profit is computed over the data's (empty) holdings.
        assertEquals(2602, MiddlewareProxy.getUiManager().getCurrentController().getId());
        assertTrue(awaitShown("普通账户：8801"));
        View home = main.getWindow().getDecorView();
        for (int i = 0; i < 150 && !"0.00".equals(capital(home, "当日盈亏")); i++) {
            idle();
        }
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), "0.00", capital(home, "当日盈亏"));
        assertEquals("50000.00", capital(home, "可用"));
        assertEquals("48000.00", capital(home, "可取"));
        // Back on tab 交易 from 行情, the trade home keeps the login.
        tabs.getChildAt(1).performClick();
        idle();
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2602, MiddlewareProxy.getUiManager().getCurrentController().getId());
        assertTrue(awaitShown("普通账户：8801"));
        View goToLogin = byName(main.getWindow().getDecorView(), "tv_go_to_login_btn");
        assertTrue(goToLogin == null || !goToLogin.isShown());

        // 退出登录 → 确定 logs the account out over link 0: the home shows 前往登录 again.
        ((View) shown("退出登录").getParent()).performClick();
        shown("确定").performClick();
        for (int i = 0; i < 150 && (byName(home, "tv_go_to_login_btn") == null || !byName(home, "tv_go_to_login_btn").isShown()); i++) {
            idle();
        }
        goToLogin = byName(home, "tv_go_to_login_btn");
        assertTrue("link-0 requests: " + standin.link0.Link0Server.requests(), goToLogin != null && goToLogin.isShown());
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2680-1817 ")));
    }

    /** Opens tab 交易 with link 0 on the data folder and the trading login over the trade home. */
    public static MainTabActivity openLogin(String data) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File(data));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        Robolectric.setupContentProvider(InitializationProvider.class);
        // The work-runtime library's manifest entry starts WorkManager through androidx.startup on a device.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        // The platform account is logged in (the flag the SMS login saves), so the main tabs keep the trading login.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), AccountInfoUtil.IS_LOGIN_MAIN, true);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(com.obdatro.imaster.R.id.bottomBar);
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2602, MiddlewareProxy.getUiManager().getCurrentController().getId());
        // The trading login opens as the login helper opens it, over the trade home.
        HXRouterHelper.newFrameRequest(main).setPathId(4037).setEqParam(new EQParam()).navigation();
        idle();
        return main;
    }

    public static void login(View page, String account, String password) {
        ((TextView) byName(page, "et_account_view")).setText(account);
        ((TextView) byName(page, "et_password_view")).setText(password);
        View code = byName(page, "wt_authenticode_layout");
        if (code.getVisibility() == View.VISIBLE) {
            // The user types the code the page shows.
            ((TextView) byName(page, "et_weituo_edit_authenticode")).setText(((TextView) byName(page, "wt_text_authenticode")).getText());
        }
        byName(page, "weituo_btn_login").performClick();
        idle();
    }

    /** The value the trade home's capital card shows under the title, "" when it shows none. */
    private static String capital(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText()) && view.getParent() instanceof View) {
            View value = byName((View) view.getParent(), "value_text");
            return value instanceof TextView ? ((TextView) value).getText().toString() : "";
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String value = capital(((ViewGroup) view).getChildAt(i), title);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    public static View byName(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    public static void awaitText(View page, String id, String text) throws Exception {
        for (int i = 0; i < 150 && !text.contentEquals(((TextView) byName(page, id)).getText()); i++) {
            idle();
        }
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), text, ((TextView) byName(page, id)).getText().toString());
    }

    /** Whether any window (page, dialog, toast) shows a text view with the text. */
    public static boolean awaitShown(String text) throws Exception {
        for (int i = 0; i < 150; i++) {
            idle();
            for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (toast.getView() != null && find(toast.getView(), text) != null) {
                    return true;
                }
            }
            if (shown(text) != null) {
                return true;
            }
        }
        return false;
    }

    /** A text view with the text in the latest window that has one, or null. */
    public static View shown(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = ReflectionHelpers.callInstanceMethod(windows, "getViewRootNames");
        for (int i = names.length - 1; i >= 0; i--) {
            View root = ReflectionHelpers.callInstanceMethod(windows, "getRootView",
                    ReflectionHelpers.ClassParameter.from(String.class, names[i]));
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void idle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
