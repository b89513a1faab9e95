/*
 * Joins link 0 to a Link0Server loaded from a data directory, then opens the quotes home page 2591
 * in an HXIndependentActivity. A row is found by the text it shows and tapped, and the test waits
 * for the detail page's price head to show the expected price. openQuotesHome must run first,
 * because it stores the activity in quotes, which assertDetailPrice reads. Every wait is a bounded
 * loop around idle, which sleeps and then drains the paused main looper so replies from other
 * threads get to run. Finally, the requests Link0Server recorded are checked for the frame-page
 * pair and the stock code.
 */
package com.evtanix.quotes.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.quotes.core.templatemodule.price.TimeLineTopView;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * C2: on the quotes home (2591) an index card of the 沪深 tab's 大盘指数 (9001/1201) and a sector row of the 板块 tab
 * (2313/1209) open their detail page (frame 2210) over link 0, whose price head shows the price of the test's data
 * (2210/1269 for the index, 2210/1236 for the sector).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IndexDetailPageTest {

    @Test
    public void indexCardOpensItsDetail() throws Exception {
        View root = openQuotesHome();
        TextView price = null;
        // At most 150 rounds. Each sleeps 100 ms and advances the looper about 1.2 s, until the
        // card's text is shown.
        for (int i = 0; i < 150 && price == null; i++) {
            idle();
            price = withText(root, "3215.48");
        }
        assertTrue("index card shown", price != null);
        // The click goes to the list row holding the text, not to the text view itself.
        tapRow(price);
        assertDetailPrice("3215.48");
        // Request lines start with "frame-page ", so the trailing space in "2210-1269 " keeps a
        // page such as 12690 from matching.
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2210-1269 ") && r.contains("stockcode=1A0001")));
    }

    @Test
    public void sectorRowOpensItsDetail() throws Exception {
        View root = openQuotesHome();
        // Ids are looked up by name at runtime through id().
        ViewPager pager = root.findViewById(id(root, "hsViewPager"));
        // Switching tabs starts the pager's scroll, which the loop below drives by hand.
        root.findViewById(id(root, "bankuai")).performClick();
        TextView sector = null;
        for (int i = 0; i < 150 && sector == null; i++) {
            pager.computeScroll(); // the pager's scroll to the tab runs on drawn frames, which Robolectric does not draw
            idle();
            sector = withText(root, "银行");
        }
        assertTrue("sector row shown", sector != null);
        tapRow(sector);
        assertDetailPrice("1432.68");
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2210-1236 ") && r.contains("stockcode=881155")));
    }

    /** With the example data, the index detail loads with no waiting dialog left over it. */
    @Test
    public void indexDetailLeavesNoLoadingDialog() throws Exception {
        // Same flow over the example data directory instead of the test's own.
        View root = openQuotesHome("stubs/servers/data/link0");
        TextView price = null;
        for (int i = 0; i < 150 && price == null; i++) {
            idle();
            price = withText(root, "3215.48");
        }
        tapRow(price);
        TimeLineTopView head = assertDetailPrice("3215.48");
        // The data's cells carry colours, so the price is drawn in a visible one.
        int[] drawn = {0};
        // Only the paint colour of a drawText call whose text is "3215.48" is recorded; other
        // texts leave the slot as it was.
        head.draw(new Canvas(Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn[0] = "3215.48".equals(text) ? paint.getColor() : drawn[0];
            }
        });
        // Alpha 0 means fully transparent, and it is also what remains if the price was never
        // drawn.
        assertTrue(Color.alpha(drawn[0]) != 0);
        // Ten more rounds give a progress dialog time to appear or close before the check.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // The message is the list of sent requests, so a failure shows what went out.
        assertTrue(standin.link0.Link0Server.requests().toString(), ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof HXUIProgressDialog && dialog.isShowing()));
    }

    /**
     * Set by openQuotesHome and read by assertDetailPrice; null until the first open.
     */
    private Activity quotes;

    /** The quotes home as the quotes tab opens it, over link 0 with the test's data. */
    private View openQuotesHome() throws Exception {
        return openQuotesHome("src/test/resources/standin/c2-index/link0");
    }

    private View openQuotesHome(String data) throws Exception {
        // Gives the emulated device an ANDROID_ID before link 0 joins.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File(data));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // Asks link 0 to connect. Availability is then polled up to 100 times, 100 ms apart, which
        // is about 10 s.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2591, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        quotes = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        // The decor view is the root that withText and the id lookups search.
        return quotes.getWindow().getDecorView();
    }

    /** Taps the list row (the recycler view's child) that holds this view. */
    private static void tapRow(View view) {
        View row = view;
        // Precondition: the view lies inside a RecyclerView. The walk stops at the view whose
        // parent is the list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private TimeLineTopView assertDetailPrice(String expected) {
        View root = quotes.getWindow().getDecorView();
        TimeLineTopView head = null;
        // Loops until the head exists and shows the expected price, or 150 rounds pass.
        for (int i = 0; i < 150 && (head == null || !expected.equals(head.getXianJia())); i++) {
            idle();
            // A tap may start further activities. getNextStartedActivity consumes each intent, so
            // each one is built once, and its decor view becomes the root searched.
            Intent next = shadowOf(quotes).getNextStartedActivity();
            if (next != null) {
                root = Robolectric.buildActivity(HXIndependentActivity.class, next).setup().get().getWindow().getDecorView();
            }
            // Null until a layout holding the head is attached under root.
            head = root.findViewById(id(root, "fenshi_headline_view"));
        }
        assertTrue("price head shown", head != null && head.isShown());
        assertEquals(expected, head.getXianJia());
        return head;
    }

    private static int id(View root, String name) {
        // getIdentifier returns 0 when the package has no id of that name.
        return root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
    }

    /** The first shown text view with that text. */
    private static TextView withText(View view, String text) {
        // Depth-first search in child order. contentEquals compares characters, so styled text
        // still matches, and views that are not shown are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown text view in the tree matches.
        return null;
    }

    private static void idle() {
        try {
            // The real sleep gives work on other threads, such as socket replies, time to post to
            // the main looper.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which the catch would otherwise clear.
            Thread.currentThread().interrupt();
        }
        // Runs tasks due within the next second, then advances 200 ms more, so tasks posted with
        // short delays also run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
