package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** I2: the settings page opens "about"; the feedback page refuses empty or too short advice. */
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
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void feedbackTooShortIsRefused() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        feedback.findViewById(com.obdatro.common.R.id.btn_commit).performClick();
        assertEquals("请输入您的宝贵意见", message());

        ((EditText) feedback.findViewById(com.obdatro.common.R.id.content)).setText("  太慢了  ");
        feedback.findViewById(com.obdatro.common.R.id.btn_commit).performClick();
        assertEquals("您输入的文字内容过短", message());
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString();
    }
}
