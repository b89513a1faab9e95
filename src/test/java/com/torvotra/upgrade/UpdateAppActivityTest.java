/*
 * Each test builds UpdateAppActivity the way the app does: a plain host Activity calls the static
 * open, the test takes the Intent the host started and builds the prompt from it, so the prompt
 * gets its version, notes, URL and force flag only through that Intent's extras. Two tests first
 * start serving the files under src/test/resources/standin/i1-upgrade, which hold the
 * upgrade-check reply and the file to download. The download and the home page's check finish off
 * the test thread, so those tests poll in short sleeps and idle the main looper on each round to
 * deliver what was posted to it.
 */
package com.torvotra.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * I1: the home page's upgrade check opens the upgrade prompt with the version and notes of the server's reply; "later"
 * closes it unless the update is forced; 立即更新 downloads the new version from the server (its progress on the
 * button) and then asks to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    /**
     * Shared by the last two tests: fixed URL, notes and version, with force choosing whether the
     * prompt may be left.
     */
    private static UpdateAppActivity open(boolean force) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppActivity.open(host, force, "http://127.0.0.1/app.apk", "修复已知问题", "3.2.1");
        // Robolectric only records the Intents an activity starts, so the recorded one is used to
        // build the prompt by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
    }

    @Test
    public void optionalUpdateShowsVersionAndCanBePutOff() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/i1-upgrade"));
        // Runs the app's androidx.startup initializers before the home page is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Intent started = null;
        // Up to 50 rounds of 100 ms, about five seconds. Each round idles the main looper so a
        // finished upgrade check can post its result, then drains every Intent the home page has
        // started; the first one aimed at UpdateAppActivity is kept and the rest are dropped.
        for (int wait = 0; wait < 50 && started == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && started == null;
                    next = shadowOf(main).getNextStartedActivity()) {
                if (UpdateAppActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started = next;
                }
            }
        }
        assertNotNull("the home page opens the upgrade prompt", started);
        UpdateAppActivity prompt = Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
        // These texts come from the reply stored under i1-upgrade, not from any value in this
        // test, so they show the server's version and notes reach the prompt.
        assertEquals("v9.8.7", ((TextView) prompt.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("新增条件单，修复行情刷新问题", ((TextView) prompt.findViewById(R.id.tv_update_info)).getText().toString());
        assertEquals("立即更新", ((TextView) prompt.findViewById(R.id.tv_immediately_update)).getText().toString());
        View later = prompt.findViewById(R.id.tv_delay_update);
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals("稍后更新", ((TextView) later).getText().toString());
        // Not forced, so "later" is visible and closes the prompt.
        later.performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void updateNowDownloadsTheNewVersionWithItsProgress() throws Exception {
        File data = new File("src/test/resources/standin/i1-upgrade");
        standin.StandIns.start(data);
        Application app = RuntimeEnvironment.getApplication();
        // Storage rights are granted up front, so this test follows 立即更新 into the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device has free space where the download goes (Robolectric's file systems report none).
        ShadowStatFs.registerStats(app.getCacheDir(), 10000, 10000, 10000);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppActivity.open(host, false, "http://127.0.0.1/upfiles/app-9.8.7.apk", "新增条件单，修复行情刷新问题", "9.8.7");
        UpdateAppActivity prompt = Robolectric.buildActivity(UpdateAppActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView button = prompt.findViewById(R.id.tv_immediately_update);
        Set<String> shown = new LinkedHashSet<>();
        // The progress bar must be visible at once, before any bytes arrive.
        prompt.findViewById(R.id.layout_immediately_update).performClick();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.pg_updating).getVisibility());
        Intent install = null;
        // Up to 100 rounds of 50 ms. Robolectric records started services without running them, so
        // when the downloader asks for its service the loop creates it and delivers a start
        // command itself, as the system would. Each round then advances the main looper by 50 ms,
        // records the button text (the set keeps each distinct text once, in order) and checks
        // whether the prompt has started the install step.
        for (int wait = 0; wait < 100 && install == null; wait++) {
            // The system runs the download service that the downloader starts.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent().getClassName().equals(
                    FileDownloadService.SharedMainProcessService.class.getName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.add(button.getText().toString());
            install = shadowOf(prompt).getNextStartedActivity();
        }
        // The pattern takes 1% to 99% with an optional leading space, such as " 7%" or "45%", and
        // rejects "0%" and "100%", so it passes only if an in-between progress value was shown.
        assertTrue("the button shows the progress: " + shown, shown.stream().anyMatch(text -> text.matches(" ?[1-9][0-9]?%")));
        // Downloaded, the prompt asks for the right to install it.
        assertNotNull("the finished download goes on to the install", install);
        // The install step first opens the settings page that grants the right to install from
        // this app.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
        // The app keeps the download in its cache while no external storage is mounted (as here).
        assertArrayEquals(Files.readAllBytes(new File(data, "http/80/upfiles/app-9.8.7.apk").toPath()),
                Files.readAllBytes(new File(prompt.getCacheDir(), "imaster/app-9.8.7.apk").toPath()));
    }

    @Test
    public void installWaitsForTheRightToInstall() {
        // Forced, so the prompt cannot simply be closed after the right is refused.
        UpdateAppActivity prompt = open(true);
        // Back from the unknown-sources settings without the right: nothing is installed, the forced prompt stays
        // and its button asks for the right again.
        prompt.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        // The application records no started activity, so no install began.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(prompt.isFinishing());
        assertEquals("立即安装", ((TextView) prompt.findViewById(R.id.tv_immediately_update)).getText().toString());
        prompt.findViewById(R.id.layout_immediately_update).performClick();
        // The button now leads back to the same settings page.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(prompt).getNextStartedActivity().getAction());
    }

    @Test
    public void forcedUpdateCannotBeLeft() {
        UpdateAppActivity prompt = open(true);
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_delay_update).getVisibility());
        // Back must be ignored: the prompt stays open.
        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());
    }
}
