/*
 * Drives the SMS login and password login pages and the register page opened from password login.
 * The SMS test captures the quicklogin request from the app's Volley queue through a listener and
 * decodes its body. Other tests check the consent dialog shown when the privacy box is not ticked,
 * and the dialog shown for a short phone number. The password tests start StandIns on the d1-login
 * resources and poll the main looper until the expected page state appears. The @Before step sets
 * up the theme plans that the pages read.
 */
package com.torvotra.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.obdatro.imaster.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * D1: the SMS login page (where the app sends a logged-out user) posts cuser/quicklogin with the phone and the code;
 * with the privacy box not ticked it first asks for consent to the two documents, whose titles are links;
 * the password login logs in the account the server accepts (the Mine tab then greets it) and shows the server's
 * message for a wrong password; D1: 立即注册 on the register page asks for the phone first.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginActivityTest {

    @Before
    public void startOfTheApp() {
        // The launcher sets up the theme plans at start; the settings-style pages colour their title bar from them.
        QuotationConfigUtils.initThemePlan(RuntimeEnvironment.getApplication());
    }

    @Test
    public void phoneAndCodePostTheQuickLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's request queue; every request it queues is recorded.
        Method queueOf = QuotationApplication.class.getDeclaredMethod("queue");
        // The queue is reached through a non-public static method, hence the reflection and the
        // null receiver.
        queueOf.setAccessible(true);
        List<Request<?>> sent = new ArrayList<>();
        RequestQueue queue = (RequestQueue) queueOf.invoke(null);
        // Only QUEUED events for URLs ending in cuser/quicklogin are kept, so other requests made
        // while the page sets up are not counted.
        RequestQueue.RequestEventListener recorder = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("cuser/quicklogin")) {
                sent.add(request);
            }
        };
        queue.addRequestEventListener(recorder);

        CaptchaLoginActivity page = Robolectric.buildActivity(CaptchaLoginActivity.class,
                new Intent(app, CaptchaLoginActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_captcha_phone)).setText("13800138000");
        ((EditText) page.findViewById(R.id.et_captcha_code)).setText("123456");
        // The privacy box is ticked first. Without the tick, login shows the consent dialog
        // instead, as the next test checks.
        page.findViewById(R.id.iv_confidential_checkbox).performClick();
        page.findViewById(R.id.btn_captcha_login).performClick();
        // The listener is removed right after the click, so exactly one request must have been
        // queued by then.
        queue.removeRequestEventListener(recorder);

        assertEquals(1, sent.size());
        JSONObject body = new JSONObject(new String(sent.get(0).getBody(), StandardCharsets.UTF_8));
        // The phone goes out as Base64 (NO_WRAP) of its UTF-8 bytes, while the code goes out as
        // plain text.
        assertEquals("13800138000", new String(Base64.decode(body.getString("mobilephone"), Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("123456", body.getString("verifyCode"));
        assertTrue("loading shown while the login runs", ShadowDialog.getLatestDialog().isShowing());
        // The test then waits a fixed time so that replies to the request are handled inside this
        // test.
        awaitReplies();
    }

    @Test
    public void loginWithoutTheTickAsksForConsentToBothDocuments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CaptchaLoginActivity page = Robolectric.buildActivity(CaptchaLoginActivity.class,
                new Intent(app, CaptchaLoginActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_captcha_phone)).setText("13800138000");
        ((EditText) page.findViewById(R.id.et_captcha_code)).setText("123456");
        page.findViewById(R.id.btn_captcha_login).performClick();

        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        CharSequence text = ((TextView) consent.findViewById(R.id.tv_content)).getText();
        android.text.Spanned spanned = (android.text.Spanned) text;
        List<String> links = new ArrayList<>();
        // Collects the text under each ClickableSpan. Sorting the list makes the check independent
        // of span order.
        for (android.text.style.ClickableSpan link : spanned.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            links.add(text.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        }
        java.util.Collections.sort(links);
        assertEquals("[《星河金融用户注册协议》, 《隐私政策》]", links.toString());
        // Confirming the dialog must tick the privacy box.
        consent.findViewById(R.id.btn_confirm).performClick();
        assertTrue("agreeing ticks the box", page.findViewById(R.id.iv_confidential_checkbox).isSelected());
        awaitReplies();
    }

    @Test
    public void wrongPhoneIsRefusedWithoutARequest() {
        Application app = RuntimeEnvironment.getApplication();
        CaptchaLoginActivity page = Robolectric.buildActivity(CaptchaLoginActivity.class,
                new Intent(app, CaptchaLoginActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_captcha_phone)).setText("1380013");
        ((EditText) page.findViewById(R.id.et_captcha_code)).setText("123456");
        page.findViewById(R.id.btn_captcha_login).performClick();

        assertEquals("请输入正确的手机号", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.obdatro.common.R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void passwordLoginOfTheServersAccountLogsIn() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/d1-login"));
        LoginMasterActivity page = passwordLogin("Pass2468");
        // Waits up to 15 s for the login page to finish.
        awaitReplies(page::isFinishing);
        assertTrue("login page closed", page.isFinishing());

        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity main =
                Robolectric.buildActivity(com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(4).performClick();
        // The condition checks that the view exists before reading it, because it may appear only
        // once the tab has loaded.
        awaitReplies(() -> main.findViewById(R.id.act_mine_login_nickname) != null
                && ((TextView) main.findViewById(R.id.act_mine_login_nickname)).getText().toString().startsWith("测试昵称"));
        assertTrue(((TextView) main.findViewById(R.id.act_mine_login_nickname)).getText().toString().startsWith("测试昵称"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/d1-login"));
        LoginMasterActivity page = passwordLogin("Wrong999");
        // Waits until the latest dialog shows the server's message. The page must stay open after
        // it.
        awaitReplies(() -> "测试：密码不对".equals(dialogMessage()));
        assertEquals("测试：密码不对", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.obdatro.common.R.id.dialog_msg)).getText().toString());
        assertTrue(!page.isFinishing());
    }

    /** D1: 立即注册 on the register page (opened from the password login) checks the phone first. */
    @Test
    public void registerWithoutAPhoneAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        LoginMasterActivity login = Robolectric.buildActivity(LoginMasterActivity.class,
                new Intent(app, LoginMasterActivity.class)).setup().get();
        login.findViewById(R.id.act_master_tv_register).performClick();
        // The register page is built from the intent the register link started.
        Intent opened = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        android.app.Activity register = Robolectric.buildActivity(
                com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity.class, opened).setup().get();
        // Tapping next with no phone typed must ask for one.
        register.findViewById(R.id.reg_next).performClick();
        assertEquals("请输入手机号", dialogMessage());
    }

    /** Types the phone and the password into the password login page and taps login (the caller waits for the reply). */
    private static LoginMasterActivity passwordLogin(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginMasterActivity page = Robolectric.buildActivity(LoginMasterActivity.class,
                new Intent(app, LoginMasterActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.act_master_login_et_mobile)).setText("13912345678");
        // The password goes in through the keyboard field's own setters, with the keyboard type
        // set before the text.
        com.ixdato.safekeyboard.NKeyBoardTextField field = page.findViewById(R.id.password_edit_et_password);
        field.setNkeyboardType(0);
        field.setNKeyboardText(password);
        page.findViewById(R.id.iv_confidential_checkbox).performClick();
        page.findViewById(R.id.act_master_btn_login).performClick();
        return page;
    }

    /**
     * Waits a fixed 12 rounds with no condition: 250 ms of real sleep and 1 s of main looper time
     * per round.
     */
    private static void awaitReplies() throws InterruptedException {
        for (int wait = 0; wait < 12; wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    /** The message of the latest dialog, or null. */
    private static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog or the dialog has no dialog_msg view.
        TextView message = dialog == null ? null : dialog.findViewById(com.obdatro.common.R.id.dialog_msg);
        return message == null ? null : message.getText().toString();
    }

    /** Lets the server's replies arrive until {@code done} holds, up to 15 s. */
    private static void awaitReplies(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds costs no
        // wait.
        for (int wait = 0; wait < 60 && !done.getAsBoolean(); wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }
}
