/*
 * Checks the layout and wording of the credit repayment, collateral securities and search screens,
 * opened through MainFragmentActivity with a targetFragment extra. serverReplies builds a Volley
 * queue whose network answers each request with the body of the first key found in its URL or
 * form, or {} otherwise. The queue is installed in both NetUtils and QuotationApplication through
 * their private static sQueue, and restoreNetwork clears both after each test. open replaces the
 * screen field, and settle drains the main looper and forces a 1080x1920 px layout until a
 * condition holds. So serverReplies must come before open, and settle after it.
 */
package com.obdatro.imaster.ctrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.google.android.material.tabs.TabLayout;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The credit 还款 (现金还款) and 担保品证券 screens, opened through MainFragmentActivity as their buttons open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CreditRepayAndCollateralScreenTest {
    /**
     * Each request as its url, a space and its body text. The network thread writes it; assertions
     * read it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * The activity under test. open replaces it, so after a search-bar click it points at the
     * newly started page.
     */
    private MainFragmentActivity screen;

    /** The server's replies, given to the app's own HTTP layer in place of the network: each by a part of its url or form. */
    private void serverReplies(String... keyAndBody) throws Exception {
        // keyAndBody holds pairs: keys at even indices, reply bodies at odd ones. The queue has
        // one network thread and no cache.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            String form;
            try {
                // A null body makes the String constructor throw, as does a getBody failure;
                // either way the form is empty.
                form = new String(request.getBody(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                form = "";
            }
            sent.add(request.getUrl() + " " + form);
            // Pairs are tried in order and the first key found in the url or form wins. For
            // example, with keys 303012 and function471006, a request whose form holds 303012 gets
            // the first body.
            for (int i = 0; i < keyAndBody.length; i += 2) {
                if (request.getUrl().contains(keyAndBody[i]) || form.contains(keyAndBody[i])) {
                    return new NetworkResponse(keyAndBody[i + 1].getBytes(StandardCharsets.UTF_8));
                }
            }
            // An unmatched request gets an empty JSON object with status 200, so no request fails
            // at the network level.
            return new NetworkResponse("{}".getBytes(StandardCharsets.UTF_8));
        }, 1);
        queue.start();
        setQueue(queue);
    }

    /** Both HTTP layers of the app: NetUtils' and the JSON one of QuotationApplication. */
    private static void setQueue(RequestQueue queue) throws Exception {
        // Both classes get the same queue, so requests from either layer reach this one network
        // and are recorded in sent.
        for (Class<?> layer : new Class<?>[] {NetUtils.class, QuotationApplication.class}) {
            Field field = layer.getDeclaredField("sQueue");
            field.setAccessible(true);
            // Under the layer's own lock, so that a timer of an earlier test's page making its queue cannot put it over ours.
            synchronized (layer) {
                RequestQueue old = (RequestQueue) field.get(null);
                if (old != null) old.stop();
                field.set(null, queue);
            }
        }
    }

    @After
    public void restoreNetwork() throws Exception {
        setQueue(null);
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
    }

    /** Lets replies arrive and lays the screen out at 1080x1920 until the condition holds. */
    private void settle(BooleanSupplier done) throws Exception {
        // The decor view is read once and re-measured in every round.
        View root = screen.getWindow().getDecorView();
        // At most 200 rounds of about 25 ms. If the condition never holds, settle simply returns,
        // and the test's next assertion fails instead.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The condition is checked after layout, so it can read positions and child counts
            // from the fresh layout.
            if (done.getAsBoolean()) return;
        }
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** The caption with this text in the same container row as the figure, to its left. */
    private static void assertNamed(String name, TextView figure) {
        // Only the figure's direct siblings are searched, so a caption in another container is not
        // found; if several siblings carry the text, the last one wins.
        ViewGroup row = (ViewGroup) figure.getParent();
        TextView caption = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) caption = (TextView) child;
        }
        assertNotNull(name + " beside " + figure.getText(), caption);
        // The caption must be shown and must start left of the figure in window x.
        assertTrue(name, caption.isShown() && at(caption)[0] < at(figure)[0]);
    }

    @Test
    public void cashRepaymentNamesItsFiguresAndListsContractsInItsListArea() throws Exception {
        // 303012 answers with the available and still-to-repay balances; function471006 answers
        // with one contract row.
        serverReplies("303012", "{\"error_no\":0,\"results\":[{\"fin_enrepaid_balance\":\"50000.00\",\"real_compact_balance\":\"12345.67\"}]}",
                "function471006", "{\"code\":0,\"msg\":\"\",\"data\":[{\"error_no\":\"0\"},[{\"stkname\":\"中信证券\",\"stkcode\":\"600030\","
                        + "\"sno\":\"R18002\",\"creditdirect\":\"0\",\"debtsamt_dhbx\":\"10000.00\",\"enddate\":\"20250630\",\"orderdate\":\"20241230\"}]]}");
        // As 未了结合约's 还款 button opens it; its 现金还款 tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "RepaymentMainFragment1");
        intent.putExtra("stockcode", "600030");
        open(intent);
        // A condition that holds at once gives exactly one round, letting the screen's first work
        // run before the tab is selected.
        settle(() -> true);
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Waits until the surplus field shows the reply's real_compact_balance, so the 303012
        // reply has been applied.
        settle(() -> "12345.67".contentEquals(((TextView) screen.findViewById(R.id.tv_repay_surplus)).getText()));

        // The 现金还款 page: other pages of the pager hold views of the same ids.
        View page = screen.findViewById(R.id.tv_repay_surplus);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        // page is the pager's direct child that holds the surplus field, so the lookups below stay
        // on that one tab.
        assertNamed("待还金额", page.findViewById(R.id.tv_repay_surplus));
        assertNamed("可用资金", page.findViewById(R.id.tv_avail_funds));
        assertEquals("50000.00", ((TextView) page.findViewById(R.id.tv_avail_funds)).getText().toString());
        View input = page.findViewById(R.id.et_repay_money);
        // The repay button must start at or below the input's bottom edge.
        assertTrue(at(page.findViewById(R.id.btn_repayment))[1] >= at(input)[1] + input.getHeight());

        // 指定合约 shows the contract list; its row lies inside the list area, under the toggle, its figures named.
        TextView withContract = page.findViewById(R.id.tv_repay_is_contract);
        assertEquals("指定合约", withContract.getText().toString());
        // Clicking the toggle must bring up the contract list, filled from the function471006
        // reply.
        withContract.performClick();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Waits until the RecyclerView has laid out at least one row.
        settle(() -> list.getChildCount() > 0);
        View area = page.findViewById(R.id.layout_contract_list);
        View row = list.getChildAt(0);
        // isInside walks the row's parents, so the row must sit in the list area's subtree, not
        // merely overlap it on screen.
        assertTrue(area.isShown() && row.isShown() && isInside(row, area));
        // The toggle's top lies above the area's top, and the row's bottom does not pass the
        // area's bottom.
        assertTrue(at(withContract)[1] < at(area)[1] && at(row)[1] + row.getHeight() <= at(area)[1] + area.getHeight());
        assertNamed("合约编号", row.findViewById(R.id.tv_contract_count));
        assertEquals("R18002", ((TextView) row.findViewById(R.id.tv_contract_count)).getText().toString());
        assertNamed("待还金额", row.findViewById(R.id.tv_contract_repay_total));
        // The row's bottom must lie within the 1920 px height that settle lays out.
        assertTrue(at(row)[1] + row.getHeight() <= 1920);
    }

    @Test
    public void cashRepaymentAmountWithTwoDecimalsTakesADigitBeforeThePoint() throws Exception {
        // Only the balance reply is given; any other request gets {}.
        serverReplies("303012", "{\"error_no\":0,\"results\":[{\"fin_enrepaid_balance\":\"50000.00\",\"real_compact_balance\":\"12345.67\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "RepaymentMainFragment1");
        intent.putExtra("stockcode", "600030");
        open(intent);
        settle(() -> true);
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(0).select();
        settle(() -> "12345.67".contentEquals(((TextView) screen.findViewById(R.id.tv_repay_surplus)).getText()));
        View page = screen.findViewById(R.id.tv_repay_surplus);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        TextView input = page.findViewById(R.id.et_repay_money);

        // 12.34 becomes 512.34 when a 5 is typed in front; a third decimal is still refused.
        input.setText("12.34");
        // insert goes through the field's input filters as typing does, so the filter sees a new
        // leading digit while two decimals are already present.
        input.getEditableText().insert(0, "5");
        assertEquals("512.34", input.getText().toString());
        // A third decimal digit is filtered out, leaving the text as it was.
        input.getEditableText().append("9");
        assertEquals("512.34", input.getText().toString());
    }

    /**
     * Walks up while the parent is a View; the non-View root at the top ends the loop. A view does
     * not count as inside itself.
     */
    private static boolean isInside(View view, View area) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == area) return true;
        }
        return false;
    }

    @Test
    public void collateralColumnNamesStandAsOneRowAboveTheRows() throws Exception {
        // One collateral row whose assure_ratio of 0.7 the screen must show as 70.00%.
        serverReplies("303002", "{\"error_no\":0,\"results\":[{\"stock_name\":\"平安银行\",\"stock_code\":\"000001\","
                + "\"exchange_type\":\"0\",\"assure_ratio\":\"0.7\",\"poststr\":\"1\"}]}");
        // As the 融资融券 page's 担保品证券 entry opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "CollateralSecuritiesFragment");
        open(intent);
        // The list is looked up by android.R.id.list inside margin_common_listview, so no other
        // list on the screen is taken.
        ListView list = ((ViewGroup) screen.findViewById(R.id.margin_common_listview)).findViewById(android.R.id.list);
        settle(() -> list.findViewById(R.id.tv_name) != null);
        // The message prints every sent request, so it shows what went out if the 303002 query is
        // missing.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.contains("funcNo=303002")));

        // The row is the parent of the name cell.
        View row = (View) list.findViewById(R.id.tv_name).getParent();
        int[] names = {R.id.title_tip1_tv, R.id.title_tip2_tv, R.id.title_tip3_tv, R.id.title_tip4_tv};
        int[] cells = {R.id.tv_name, R.id.tv_code, R.id.tv_market, R.id.tv_ratio};
        String[] texts = {"证券名称", "证券代码", "交易所", "折算率"};
        // For each column the header must carry its text and end at or above the row's top. It
        // must share the first header's top, so the headers form one row, and match its cell's
        // left edge and width.
        for (int i = 0; i < 4; i++) {
            TextView name = screen.findViewById(names[i]);
            TextView cell = row.findViewById(cells[i]);
            assertEquals(texts[i], name.getText().toString());
            assertTrue(texts[i], name.isShown() && at(name)[1] + name.getHeight() <= at(row)[1]);
            assertEquals(texts[i], at(screen.findViewById(names[0]))[1], at(name)[1]);
            assertEquals(texts[i], at(cell)[0], at(name)[0]);
            assertEquals(texts[i], cell.getWidth(), name.getWidth());
        }
        assertEquals("平安银行", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The ratio 0.7 is shown as a percentage with two decimals.
        assertEquals("70.00%", ((TextView) row.findViewById(R.id.tv_ratio)).getText().toString());
    }

    @Test
    public void collateralSearchBarOpensTheCollateralSearch() throws Exception {
        // With no pairs, every request gets {}.
        serverReplies();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "CollateralSecuritiesFragment");
        open(intent);
        settle(() -> true);
        screen.findViewById(R.id.common_search_rl).performClick();
        // The search bar starts another activity; its intent is built here, and screen now points
        // at the new page.
        open(shadowOf(screen).getNextStartedActivity());
        settle(() -> true);
        // The collateral search page carries the same first and fourth column names as the
        // collateral list.
        assertEquals("证券名称", ((TextView) screen.findViewById(R.id.title_tip1_tv)).getText().toString());
        assertEquals("折算率", ((TextView) screen.findViewById(R.id.title_tip4_tv)).getText().toString());
    }

    @Test
    public void searchResultStandsUnderTheResultsColumnNames() throws Exception {
        // One result whose guarantee_rz of 0.8 the screen must show as 80.00%.
        serverReplies("searchfinancestock", "{\"code\":0,\"msg\":\"\",\"data\":[{\"stock_code\":\"000001\",\"stock_name\":\"平安银行\","
                + "\"stock_value\":\"215000000000\",\"financing_balances\":\"5630000000\",\"guarantee_rz\":\"0.8\"}]}");
        // 标的证券's search bar (融资) opens the search page; a typed name brings the result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "UnderlyingSecuritiesFragment");
        open(intent);
        settle(() -> true);
        screen.findViewById(R.id.common_search_rl).performClick();
        // The 标的证券 search bar starts the search activity, which becomes the new screen.
        open(shadowOf(screen).getNextStartedActivity());
        settle(() -> true);
        ((TextView) screen.findViewById(R.id.ios_search)).setText("平安");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the search waits for typing to pause
        ListView list = screen.findViewById(R.id.margin_search_lv);
        // The real-time settle loop lets the reply arrive and the list lay out its first row.
        settle(() -> list.getChildCount() > 0);

        View row = list.getChildAt(0);
        int[] names = {R.id.title_tip1_tv, R.id.title_tip2_tv, R.id.title_tip3_tv, R.id.title_tip4_tv};
        int[] cells = {R.id.tv_row11, R.id.tv_row21, R.id.tv_row31, R.id.tv_row41};
        String[] texts = {"证券", "流通市值", "融资余额", "保证金比例"};
        // The same header alignment as for the collateral list; here each cell must also be shown.
        for (int i = 0; i < 4; i++) {
            TextView name = screen.findViewById(names[i]);
            TextView cell = row.findViewById(cells[i]);
            assertEquals(texts[i], name.getText().toString());
            assertTrue(texts[i], cell.isShown() && at(name)[1] + name.getHeight() <= at(row)[1]);
            assertEquals(texts[i], at(name)[0], at(cell)[0]);
            assertEquals(texts[i], name.getWidth(), cell.getWidth());
        }
        assertEquals("平安银行", ((TextView) row.findViewById(R.id.tv_row11)).getText().toString());
        // The ratio 0.8 is shown as a percentage with two decimals.
        assertEquals("80.00%", ((TextView) row.findViewById(R.id.tv_row41)).getText().toString());
        // The code stands under the name, in the name's column.
        TextView stock = row.findViewById(R.id.tv_row11), code = row.findViewById(R.id.tv_row12);
        assertEquals("000001", code.getText().toString());
        // The code cell shares the name cell's left edge and starts at or below its bottom.
        assertTrue(at(code)[0] == at(stock)[0] && at(code)[1] >= at(stock)[1] + stock.getHeight());
    }
}
