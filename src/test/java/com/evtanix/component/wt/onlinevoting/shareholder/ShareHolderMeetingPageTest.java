/*
 * Drives the shareholder-meeting flow end to end under Robolectric. A Link0Server is started on a
 * data directory, link 0 is connected, and the meeting list is reached by tapping the trade menu.
 * Server replies arrive on other threads, so each stage polls: it sleeps, advances the main looper
 * and lays the views out again at 1080x1920. It stops when the expected state shows or the pass
 * count runs out, then asserts. The two recursive helpers walk view trees: one returns the first
 * TextView with a given text, the other gathers every text in depth-first order.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.component.wt.onlinevoting.query.VotingQuerySh;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * E15: the online-voting meeting list, opened by tapping 网络投票 in the trade home's menu (frame 3840), asks link 0
 * for the shareholder meetings (3840/22310) and lists both of the data's meetings; tapping the first opens the vote
 * page (3842), which asks for the meeting's proposals (3842/22312) and shows the data's total and single proposals;
 * the list's 投票查询 opens the vote query (3841) on its Shanghai tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHolderMeetingPageTest {

    @Test
    public void meetingListShowsTheDataMeeting() throws Exception {
        // ANDROID_ID is fixed before the link is tested, so its value is the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // The server answers from the files under this directory. Its requests() list goes into
        // the failure messages below, so a missing reply shows which requests were actually made.
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e15-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the connection, and the loop then waits up to 100 × 100 ms = 10 s of real
        // time for isAvailable. The assert after it stops the test rather than let it go on with
        // no link.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 网络投票 in the trade home's menu (frame 3840).
        HXUIController page = TradeTabMenu.tap("网络投票");
        // TradeTabMenu.tap returns the controller it brought up, so a wrong menu entry or frame
        // fails here rather than later.
        assertTrue(page instanceof ShareHolderMeetingPage);

        View root = page.getView();
        RecyclerView rows = root.findViewById(R.id.rv_content);
        // A RecyclerView creates rows only when it is measured and laid out. Each pass therefore
        // idles the looper for 200 ms of virtual time and re-lays the root out. Up to 50 passes
        // wait for an adapter and at least two children.
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getChildCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // Exactly two rows must show, matching the two meetings in the data.
        assertEquals(standin.link0.Link0Server.requests().toString(), 2, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("2026年第一次临时股东大会", ((TextView) row.findViewById(R.id.tv_vote_title)).getText().toString());
        assertEquals("浦发银行  600000", ((TextView) row.findViewById(R.id.tv_code_and_name)).getText().toString());
        assertEquals("2026年第二次临时股东大会", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_vote_title)).getText().toString());

        // The user taps the meeting: the vote page lists its proposals.
        row.performClick();
        // performClick only queues the navigation, so the current controller stays the list page
        // until the looper runs. The loop polls for up to 50 passes until the controller changes.
        HXUIController vote = page.getUIManager().getCurrentController();
        for (int i = 0; i < 50 && vote == page; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            vote = page.getUIManager().getCurrentController();
        }
        assertTrue(String.valueOf(vote), vote instanceof com.evtanix.component.wt.onlinevoting.vote.VotingPage);
        List<String> texts = new ArrayList<>();
        String single = "1.00 关于2026年度利润分配的议案";
        // The list is cleared and refilled on every pass, so it holds only the texts of the
        // current tree. The loop ends once both the total proposal and the single proposal are
        // present, or after 100 passes.
        for (int i = 0; i < 100 && !(texts.contains("100.00 总议案") && texts.contains(single)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            vote.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            vote.getView().layout(0, 0, 1080, 1920);
            texts.clear();
            texts(vote.getView(), texts);
        }
        assertTrue(texts + " " + standin.link0.Link0Server.requests(), texts.containsAll(List.of("2026年第一次临时股东大会", "100.00 总议案", single)));
        // The meeting's name stands above the tab bar, the proposals under it and 提交 under them, inside the window.
        View voteView = vote.getView();
        // tops[i] holds the bottom of view i, and view i+1 must not start above it, which fixes
        // the order name, tab bar, proposal, submit. Example: if the name ends at y=200, the tab
        // layout's top must be at least 200.
        int[] tops = new int[4];
        View[] order = {byText(voteView, "2026年第一次临时股东大会"), voteView.findViewById(R.id.tab_layout), byText(voteView, single), voteView.findViewById(R.id.btn_submit_not_accumulation)};
        for (int i = 0; i < order.length; i++) {
            // The box starts in the view's own coordinates; offsetDescendantRectToMyCoords shifts
            // it into voteView's, which needs voteView to be a ViewGroup ancestor of it. If byText
            // finds nothing, order[i] is null and getWidth throws.
            Rect box = new Rect(0, 0, order[i].getWidth(), order[i].getHeight());
            ((ViewGroup) voteView).offsetDescendantRectToMyCoords(order[i], box);
            // Each box needs a non-zero height, must start no higher than the previous view's
            // bottom (the first only at or below 0), and must end within the 1920-pixel window.
            assertTrue(i + " " + box, box.height() > 0 && box.top >= (i == 0 ? 0 : tops[i - 1]) && box.bottom <= 1920);
            tops[i] = box.bottom;
        }

        // The list's 投票查询 opens the vote query (3841) on its Shanghai tab.
        byText(page.getView(), "投票查询").performClick();
        // The loop polls the UI manager until the current controller's id is 3841, for up to 50
        // passes of 50 ms sleep and 100 ms idle.
        for (int i = 0; i < 50 && page.getUIManager().getCurrentController().getId() != 3841; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        HXUIController query = page.getUIManager().getCurrentController();
        assertEquals(String.valueOf(query), 3841, query.getId());
        // The query controller is a page container, and its selected sub-controller must be the
        // Shanghai one.
        assertTrue(((HXPageContainer) query).getCurrentSubUIController() instanceof VotingQuerySh);
    }

    /**
     * Pre-order depth-first search that needs an exact match of the whole text. It returns the
     * first TextView found, checking a node before its children, and returns null when none
     * matches.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition makes a leaf view end the loop at once,
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Appends every TextView's text in pre-order, empty strings included, so the list's order
     * follows the view tree.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
