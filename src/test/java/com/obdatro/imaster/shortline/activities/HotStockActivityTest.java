/*
 * Opens the hot-stock, successive-harden, short-line and strategy-detail pages with the
 * b5-hotstock replies started. It polls the main looper until those replies are bound, then checks
 * both the bound texts and where the rows sit in the window. Every page goes through opened, which
 * records its controller so closePages can destroy it after each test. Texts are read through
 * bind, which creates and binds a fresh holder, while layout checks use the list's real children
 * through assertOnScreenBelow. findRecycler locates the first RecyclerView in a fragment's view
 * tree.
 */
package com.obdatro.imaster.shortline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.ShortLineActivity;
import com.jalvirex.android.quotation.R;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.shortline.view.MultiConsecutiveWinsLinearLayout;
import com.obdatro.imaster.shortline.view.SquareMultiStocksViewGroup;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.home.router.IMasterRouterActivity;
import com.obdatro.imaster.shortline.fragment.HotStockFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** B5: the hot-stock tracking page lists the stocks of the server's hot-stock reply, then their prices and changes from the quote reply,
 * in rows on screen under the title bar; 高分升龙, opened by its quick link, shows the strategy reply's 5日胜率 beside its name. */
@RunWith(RobolectricTestRunner.class)
public class HotStockActivityTest {
    /**
     * Holds the controllers of the activities opened in the current test: opened fills it and
     * closePages walks it. JUnit creates a new instance for each test, so the list starts empty
     * every time.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> pages = new java.util.ArrayList<>();

    /** Destroys the pages, so their quote replies that come later reach no view of another test. */
    @org.junit.After
    public void closePages() {
        for (org.robolectric.android.controller.ActivityController<?> page : pages) {
            // Each page is walked back from the resumed state that setup left it in, through pause
            // and stop, to destroy.
            page.pause().stop().destroy();
        }
    }

    /**
     * Registers the controller for teardown and returns it unchanged, so calls can chain as
     * opened(...).get().
     */
    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> page) {
        pages.add(page);
        return page;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone screen, 1080x1920 px
    public void hotStockReplyIsListed() throws Exception {
        // Started before the page is built, so the page's first requests find these replies.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b5-hotstock"));
        HotStockActivity page = opened(Robolectric.buildActivity(HotStockActivity.class).setup()).get();
        // Runs the work setup left queued on the main looper before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("热股追踪", ((TextView) page.findViewById(R.id.layout_market_tool_bar).findViewById(R.id.tv_title)).getText().toString());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fm_container);
        assertTrue(shown instanceof HotStockFragment);

        // The list is found by walking the fragment's view tree instead of being looked up by id.
        RecyclerView list = findRecycler(shown.getView());
        RecyclerView.Adapter adapter = list.getAdapter();
        // Waits up to 40 passes of 100 ms for the hot-stock reply to give the adapter at least two
        // items.
        for (int wait = 0; wait < 40 && adapter.getItemCount() < 2; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // bind makes its own holder, so it reads the adapter's data even when row 0 has not been
        // laid out.
        View maotai = bind(list, 0);
        assertEquals("贵州茅台", ((TextView) maotai.findViewById(R.id.tv_name)).getText().toString());
        // tv_extra holds a value from the hot-stock reply itself, so it is already filled before
        // any quote arrives.
        assertEquals("98.50", ((TextView) maotai.findViewById(R.id.tv_extra)).getText().toString());
        // Then the quotes of the data's 26000 reply (涨跌幅 field 1, 现价 field 2) fill each row.
        for (int wait = 0; wait < 50 && "--".equals(((TextView) bind(list, 1).findViewById(R.id.tv_now)).getText().toString()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 1 is read only after its tv_now has moved off the -- placeholder, which shows that
        // the quote reply has been applied.
        View pingan = bind(list, 1);
        assertEquals("平安银行", ((TextView) pingan.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("000001", ((TextView) pingan.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("11.05", ((TextView) pingan.findViewById(R.id.tv_now)).getText().toString());
        assertEquals("-1.34%", ((TextView) pingan.findViewById(R.id.tv_up_per)).getText().toString());
        // Row 0 is bound again, because the view bound earlier still holds its text from before
        // the quotes arrived. tv_up_per carries a sign: +2.33% for a rise and -1.34% for a fall.
        maotai = bind(list, 0);
        assertEquals("1688.50", ((TextView) maotai.findViewById(R.id.tv_now)).getText().toString());
        assertEquals("+2.33%", ((TextView) maotai.findViewById(R.id.tv_up_per)).getText().toString());

        // The list's rows are laid out on screen under the title bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Positions are read from the list's actual children, which are laid out, unlike the
        // detached holders that bind creates.
        View titleBar = page.findViewById(R.id.layout_market_tool_bar);
        // Only the first two children are checked, since the wait above asked for at least two
        // items.
        for (int i = 0; i < 2; i++) {
            assertOnScreenBelow(titleBar, list.getChildAt(i));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void successiveHardenRowsShowUnderWordedTabs() throws Exception {
        // The same replies as the first test. This page reads its lists for each number of
        // consecutive gains from them.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b5-hotstock"));
        // 涨停天梯榜 as the 5连板 group of 短线掘金 opens it: its fifth tab.
        android.content.Intent open = new android.content.Intent().putExtra(SuccessiveHardenActivity.Companion.getKEY_CUR_INDEX(), 4);
        SuccessiveHardenActivity page = opened(Robolectric.buildActivity(SuccessiveHardenActivity.class, open).setup()).get();
        // The five tab words, in the same order as tab_1 to tab_5.
        String[] words = {"首板", "2连板", "3连板", "4连板", "5连板+"};
        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(words[i], ((TextView) page.findViewById(tabs[i])).getText().toString());
        }
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.view_pager);
        // KEY_CUR_INDEX 4 in the intent makes the pager open on its fifth page.
        assertEquals(4, pager.getCurrentItem());
        // The test reads the view of the fragment getItem(4) returns, so that fragment has to be
        // the one the pager shows.
        RecyclerView list = findRecycler(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView());
        // The data's 4连板 list is empty.
        MyEmptyView empty = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.view_empty);
        // Waits until the fifth page has at least two rows and the fourth page's empty view is
        // shown. idleFor also moves the main looper's clock on by 100 ms, so delayed work runs as
        // well.
        for (int wait = 0; wait < 40 && (list.getChildCount() < 2 || !empty.isShown()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The first two rows must lie below the tab strip and inside the window.
        for (int i = 0; i < 2; i++) {
            assertOnScreenBelow(page.findViewById(R.id.tabs), list.getChildAt(i));
        }
        // Only the rows show, the first one directly under the column titles.
        View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        // The loading, empty and recommendation-empty views must all be hidden on the page that
        // has rows.
        for (int state : new int[] {R.id.layout_loading, R.id.view_empty, R.id.view_recommend_empty}) {
            assertFalse(shown.findViewById(state).isShown());
        }
        int[] titles = new int[2];
        int[] first = new int[2];
        shown.findViewById(R.id.list_header).getLocationInWindow(titles);
        list.getChildAt(0).getLocationInWindow(first);
        // The first row's top has to equal the header's top plus its height, leaving no gap. With
        // the header at y 300 and 100 tall, the row must start at 400.
        assertEquals(titles[1] + shown.findViewById(R.id.list_header).getHeight(), first[1]);
        // The empty 4连板 page says 暂无入选.
        assertTrue(empty.isShown());
        // getTv is the empty view's text, which reads 暂无入选 on the fourth page.
        assertEquals("暂无入选", empty.getTv().getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shortLineShowsHotTilesAndEachWinsGroupUnderItsHeader() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b5-hotstock"));
        // Creates androidx.startup's InitializationProvider before the activity is built, so the
        // initializers it runs are in place.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        // 短线掘金 with its risk notice signed.
        Storage.kv().putBool("shortline_sign_risk_" + AppUtils.getVersionName(RuntimeEnvironment.getApplication()), true);
        // The risk-notice flag was stored under a key that ends in this build's version name, so
        // it is the flag this version reads.
        ShortLineActivity page = opened(Robolectric.buildActivity(ShortLineActivity.class).setup()).get();
        SquareMultiStocksViewGroup tiles = page.findViewById(R.id.multi_stocks_viewgroup);
        MultiConsecutiveWinsLinearLayout wins = page.findViewById(R.id.vg_2_wins);
        // Waits until the hot tiles have a data list and the 2-wins group holds at least two
        // children.
        for (int wait = 0; wait < 50 && (tiles.getDataList() == null || wins.getChildCount() < 2); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The first tile is itself a TextView whose text begins with the stock name.
        TextView tile = (TextView) tiles.getChildAt(0);
        assertTrue(tile.getText().toString().startsWith("贵州茅台"));
        assertOnScreenBelow(page.findViewById(R.id.tv_hot_stock_trace), tile);
        // The 2连板 group's stocks, scrolled to, stand under its header.
        View stock = wins.getChildAt(1);
        // Passing immediate=true asks the scrolling parents to bring the second child into view at
        // once. Idling afterwards lets the scroll apply before any position is read.
        stock.requestRectangleOnScreen(new Rect(0, 0, stock.getWidth(), stock.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2连板(2)", ((TextView) page.findViewById(R.id.tv_2_wins)).getText().toString());
        // Child 1 of vg_2_wins is read as a stock row that holds tv_stock_name.
        assertEquals("五粮液", ((TextView) stock.findViewById(R.id.tv_stock_name)).getText().toString());
        assertOnScreenBelow(page.findViewById(R.id.layout_2_wins), stock);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void strategyDetailLinkShowsTheRepliedRateUnderTheTitleBar() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b5-hotstock"));
        // 高分升龙 as the home quick link opens it: the router's /gaofenShenglong.
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("example://app.example/gaofenShenglong"));
        // The VIEW intent is aimed at the router explicitly, so the router's handling of the
        // /gaofenShenglong path decides which page starts next.
        link.setClassName(RuntimeEnvironment.getApplication(), IMasterRouterActivity.class.getName());
        // The router is only created. The intent it starts is then used to build
        // StrategyDetailActivity, as a real launch would.
        IMasterRouterActivity router = Robolectric.buildActivity(IMasterRouterActivity.class, link).create().get();
        StrategyDetailActivity page = opened(Robolectric.buildActivity(StrategyDetailActivity.class, shadowOf(router).getNextStartedActivity()).setup()).get();
        TextView rate = page.findViewById(R.id.tv_win_per_5days);
        // The rate stays empty until the strategy reply is applied, so its first text marks that
        // the reply has arrived.
        for (int wait = 0; wait < 40 && rate.getText().length() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // fiveRate 0.6250 of strategy-detail.json, as a percentage beside its name.
        assertEquals("62.50%", rate.getText().toString());
        // The label beside the rate is expected to read 5日胜率.
        assertEquals("5日胜率", ((TextView) page.findViewById(R.id.tv_win_per_5days_text)).getText().toString());
        assertOnScreenBelow(page.findViewById(R.id.layout_market_tool_bar), rate);
    }

    /** The view has a size, lies inside the window and below {@code above}. */
    private static void assertOnScreenBelow(View above, View view) {
        // A null view means the list had no child at that index, so nothing was laid out there.
        assertNotNull("laid out", view);
        int[] top = new int[2];
        int[] at = new int[2];
        above.getLocationInWindow(top);
        view.getLocationInWindow(at);
        // The root view stands in for the window, whose width and height bound the view's
        // position.
        View window = view.getRootView();
        assertTrue("has a size", view.getWidth() > 0 && view.getHeight() > 0);
        // Below means the view's top is at or past the bottom edge of above, so touching edges
        // pass.
        assertTrue("lies below", at[1] >= top[1] + above.getHeight());
        // On the 1080x1920 test screen, a view 1000 wide at x 100 fails, because 100 + 1000 = 1100
        // exceeds 1080.
        assertTrue("lies inside the window", at[0] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound through the adapter's public wrappers and is never
        // attached to the list, so the list's own children are untouched.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null when
     * the tree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
