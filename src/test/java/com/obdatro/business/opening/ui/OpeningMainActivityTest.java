package com.obdatro.business.opening.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.AppInitializer;

import com.obdatro.business.opening.widget.OpeningCenterDialog;
import com.obdatro.business.switchs.SwitchInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** G1: the account opening asks the account server for the opening limit and shows the limit's notice it returns. */
@RunWith(RobolectricTestRunner.class)
public class OpeningMainActivityTest {

    @Test
    public void openingLimitNoticeOfTheServerIsShown() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening"));
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        Robolectric.buildActivity(OpeningMainActivity.class).setup();
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = text(dialog.getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(shown, shown.contains("您的手机号登记为证券从业人员，仅可开通基金账户，是否继续？"));
        assertTrue(shown, shown.contains("继续开户"));
    }

    /** G1: with every step before it done, the step search's flags open 存管银行, which shows the saved card's bank. */
    @Test
    public void bindBankOpensFromTheStepFlags() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/g1-opening"));
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(SwitchInitializer.class);
        OpeningMainActivity activity = Robolectric.buildActivity(OpeningMainActivity.class).setup().get();
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof OpeningCenterDialog); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续开户").performClick();
        String shown = "";
        for (int wait = 0; wait < 100 && !shown.contains("招商银行"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = text(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PAGE_BIND_BANK") instanceof BindBankFragment);
        assertTrue(shown, shown.contains("银行卡号") && shown.contains("招商银行"));
    }

    private static View find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static StringBuilder text(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
