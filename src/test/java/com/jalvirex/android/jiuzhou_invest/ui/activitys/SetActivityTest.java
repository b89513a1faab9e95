/*
 * Checks two paths from the settings pages after a launcher start in @Before. First, the settings
 * page's about row starts AboutActivity, whose 更新 row must lie within the window. Second, the
 * feedback page's 提交 button is checked against empty input, too-short input and a server refusal,
 * with the replies coming from the i2-feedback directory. Dialog messages are read through
 * message(), which takes the text of the latest dialog's dialog_msg view.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * I2: the settings page opens "about"; the feedback page, 提交 under its input, refuses empty or too short advice and
 * shows the server's message when the server refuses the advice.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Before
    public void startTheApp() {
        // The app starts on the launcher, which loads the theme plans and the display defaults the settings pages read.
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    @Test
    public void settingsOpenAboutPage() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
        assertEquals("设置", ((TextView) set.findViewById(R.id.title_name)).getText().toString());

        set.findViewById(R.id.ll_about).performClick();
        // The click only records the intent; the about page is built from it by hand.
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        int[] update = new int[2];
        page.findViewById(R.id.ll_update).getLocationInWindow(update);
        // A top above 0 and a bottom no lower than the decor view's height keep the whole row
        // within the window.
        assertTrue("更新 inside the window", update[1] > 0 && update[1] + page.findViewById(R.id.ll_update).getHeight() <= page.getWindow().getDecorView().getHeight());
    }

    @Test
    public void feedbackIsCheckedHereAndByTheServer() throws Exception {
        // The replies are started before the page opens, so the submit request further down is
        // answered.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/i2-feedback"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        // Runs what the page posted during setup before positions are compared.
        shadowOf(Looper.getMainLooper()).idle();
        // 提交 stands under the input.
        assertTrue(feedback.findViewById(com.obdatro.common.R.id.btn_commit).getTop() >= feedback.findViewById(com.obdatro.common.R.id.content).getBottom());
        feedback.findViewById(com.obdatro.common.R.id.btn_commit).performClick();
        // The empty-input message is checked at once, without running the looper.
        assertEquals("请输入您的宝贵意见", message());

        ((EditText) feedback.findViewById(com.obdatro.common.R.id.content)).setText("  太慢了  ");
        feedback.findViewById(com.obdatro.common.R.id.btn_commit).performClick();
        // Three characters with spaces around them are still refused as too short.
        assertEquals("您输入的文字内容过短", message());

        ((EditText) feedback.findViewById(com.obdatro.common.R.id.content)).setText("行情页面刷新太慢，希望能够改进一下");
        feedback.findViewById(com.obdatro.common.R.id.btn_commit).performClick();
        // The server's answer comes later: up to 40 rounds of 100 ms, each draining the main
        // looper, until the message starts with 提交失败.
        for (int wait = 0; wait < 40 && !message().startsWith("提交失败"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's own message follows 提交失败： in the dialog.
        assertEquals("提交失败：同样的意见今天已经提交过了", message());
    }

    private static String message() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
        // An empty string when the latest dialog has no dialog_msg view, so the polling loop keeps
        // waiting.
        return message == null ? "" : message.getText().toString();
    }
}
