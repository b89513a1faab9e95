/*
 * Drives the display-colour setting through the screens a user would see. The settings page's
 * display row starts the display page, green-up is picked there, and the resumed settings page
 * then shows 绿涨红跌. A second test checks that the choice survives a fresh launcher start. In each
 * test the launcher is set up before any page. The first test pauses and stops the settings
 * controller rather than destroying it, so the same instance can be restarted later.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * I3: in the display setting the user picks green-up; red-up is cleared and the settings page then shows 绿涨红跌;
 * 行情刷新 names its intervals.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplaySetActivityTest {

    @Test
    public void pickingGreenUpIsSavedAndShownOnSettings() {
        // The app starts on the launcher, which loads the display defaults the settings pages read.
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup();
        settings.get().findViewById(R.id.ll_displaySetting).performClick();
        // The click only records the intent to start the display page; the test takes that intent
        // and builds the page from it by hand.
        Intent open = shadowOf(settings.get()).getNextStartedActivity();
        // Pausing and stopping mirrors the settings page going to the background while the display
        // page is in front.
        settings.pause().stop();

        ActivityController<DisplaySetActivity> display = Robolectric.buildActivity(DisplaySetActivity.class, open).setup();
        RadioButton redUp = display.get().findViewById(R.id.rb_red_up);
        RadioButton greenUp = display.get().findViewById(R.id.rb_green_up);
        // Red-up is the state the page opens with after a launcher start, so it must be checked
        // before the click.
        assertTrue(redUp.isChecked());
        greenUp.performClick();
        // The two buttons exclude each other: checking green-up must uncheck red-up.
        assertFalse(redUp.isChecked());
        // The display page is gone before the settings page comes back, so the label checked next
        // can only come from the stored choice.
        display.pause().stop().destroy();

        // The same settings instance runs restart, start and resume, the callbacks where its label
        // has to be refreshed.
        settings.restart().start().resume();
        assertEquals("绿涨红跌", ((TextView) settings.get().findViewById(R.id.tv_display_setting)).getText().toString());

        settings.get().findViewById(R.id.ll_priceRefresh).performClick();
        // The refresh page is built from the intent the priceRefresh row recorded, as the display
        // page was above.
        RefreshIntervalSetActivity refresh = Robolectric.buildActivity(RefreshIntervalSetActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        assertEquals("行情刷新", ((TextView) refresh.findViewById(R.id.tv_setTitle)).getText().toString());
        assertEquals("15秒", ((RadioButton) refresh.findViewById(R.id.rb_refresh_15_second)).getText().toString());
        assertEquals("不刷新", ((RadioButton) refresh.findViewById(R.id.rb_refresh_never)).getText().toString());
    }

    @Test
    public void greenUpStaysAfterTheNextStart() {
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ActivityController<DisplaySetActivity> display = Robolectric.buildActivity(DisplaySetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisplaySetActivity.class)).setup();
        display.get().findViewById(R.id.rb_green_up).performClick();
        // The display page is destroyed before the second launcher start, as when the app is left.
        display.pause().stop().destroy();

        // The app starts again on the launcher.
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // A new settings page after a second launcher start must still read green-up, so the
        // launcher's defaults must not reset the stored choice.
        SetActivity settings = Robolectric.buildActivity(SetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
        assertEquals("绿涨红跌", ((TextView) settings.findViewById(R.id.tv_display_setting)).getText().toString());
    }
}
