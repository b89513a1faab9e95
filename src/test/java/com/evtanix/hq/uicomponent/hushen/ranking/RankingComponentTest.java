/*
 * Opens the quotes home page (2591) against local link 0 and HTTP servers fed from the C1 test
 * resources, and follows one path through it per test. Each test sets a constant device id and
 * starts the servers, waiting for link 0 where it needs it. It runs the androidx.startup
 * initializers, jumps from a bare host activity and builds HXIndependentActivity from the intent
 * the jump started. It then pumps the paused main looper with idle() in bounded loops and searches
 * the view tree with the two shown helpers. Finally it checks both what is on screen and which
 * requests the servers recorded.
 */
package com.evtanix.hq.uicomponent.hushen.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * C1: the quotes home (2591) lists the market's stocks over link 0: its ranking module asks 2312/1208 and its row
 * shows the name and price of the test's data; its 板块 tab shows the sector modules of BanKuaiModuleConfig, each
 * asking 2313 for its list (industry 1209, concept 1297 ...); its 个股 tab lists 2506/1282 with each row's name at
 * the row's left; its 更多榜单 › 查看全部榜单 (2504) lists the billboards of the test's data
 * ({@code http/80/hx_hangqing_hushen_gegu_billboard_*}) and a billboard opens its stocks (2505); its 沪深 flipper's item
 * opens the item's page under a 资讯 title bar (2804).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankingComponentTest {

    @Test
    public void rankingRowShowsTheDataPrice() throws Exception {
        // The same constant ANDROID_ID as in the other tests, set before any connection.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // Only the link 0 server is started here; this test checks no HTTP request.
        standin.link0.Link0Server.start(new File("src/test/resources/standin/C1/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        // Up to 100 sleeps of 100 ms for the connection. The main looper is not pumped meanwhile.
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The jump does not build the page. The started intent is captured from the host's shadow
        // and built into HXIndependentActivity.
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2591, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();

        TextView price = null;
        // shown(root, id) returns a view only once it has text, so the loop ends as soon as the
        // first ranking row has been filled, or after 150 rounds.
        for (int i = 0; i < 150 && price == null; i++) {
            idle();
            price = shown(root, "stock_list_current_price");
        }
        assertTrue("ranking row shown", price != null);
        assertEquals("35.27", price.getText().toString());
        assertEquals("招商银行", shown(root, "stock_list_name").getText().toString());
        // Ties the shown row to a 2312/1208 request on link 0.
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2312-1208 ")));

        // The 板块 tab: the sector modules that BanKuaiModuleConfig names ask 2313 for their lists.
        ViewPager pager = root.findViewById(root.getResources().getIdentifier("hsViewPager", "id", root.getContext().getPackageName()));
        // The tab is clicked once. Each round then calls computeScroll so that the pager can reach
        // the 板块 page.
        root.findViewById(root.getResources().getIdentifier("bankuai", "id", root.getContext().getPackageName())).performClick();
        TextView sector = null;
        for (int i = 0; i < 150 && sector == null; i++) {
            pager.computeScroll(); // the pager's scroll to the tab runs on drawn frames, which Robolectric does not draw
            idle();
            // The first sector name with text is taken, wherever it sits in the tree.
            sector = shown(root, "bankuai_name");
        }
        assertTrue("sector row shown", sector != null);
        assertEquals("银行", sector.getText().toString());
        // 1297 is one of the sector lists; its request shows that the sector modules asked link 0.
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2313-1297 ")));
    }

    @Test
    public void geguRowShowsTheDataNameOnScreen() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/C1/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // Waits for link 0 but, unlike the first test, does not assert it; a failure shows up as a
        // missing row instead.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2591, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();

        // The 个股 tab lists 2506/1282: each row shows the stock's name at the row's left, on screen.
        ViewPager pager = root.findViewById(root.getResources().getIdentifier("hsViewPager", "id", root.getContext().getPackageName()));
        root.findViewById(root.getResources().getIdentifier("gegu", "id", root.getContext().getPackageName())).performClick();
        TextView name = null;
        // Any of three conditions keeps the loop going: no name view yet, a view not yet laid out
        // with a width, or a view showing some other text.
        for (int i = 0; i < 150 && (name == null || name.getWidth() == 0 || !"招商银行".contentEquals(name.getText())); i++) {
            pager.computeScroll();
            idle();
            name = shown(root, "stock_name");
        }
        assertTrue("个股 row shown", name != null);
        assertEquals("招商银行", name.getText().toString());
        int[] at = new int[2];
        // Screen coordinates rather than getLeft, so the offsets and scroll of all parents are
        // included. The name must start at x ≥ 0 and end within the left half of the root's width.
        name.getLocationOnScreen(at);
        assertTrue("name at the row's left, inside the screen: x=" + at[0], at[0] >= 0 && at[0] + name.getWidth() <= root.getWidth() / 2);
        // getGlobalVisibleRect is true only if part of the view remains visible after clipping by
        // its parents.
        assertTrue(name.getWidth() > 0 && name.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(standin.link0.Link0Server.requests().stream().anyMatch(r -> r.startsWith("2506-1282 ")));
    }

    @Test
    public void allBillboardsListTheDataAndOpenTheirStocks() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // StandIns starts both servers, since the billboard lists come over HTTP.
        standin.StandIns.start(new File("src/test/resources/standin/C1"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2591, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();

        // 个股 › 更多榜单 › 查看全部榜单 lists the billboards of the data; a billboard's tap opens its stocks.
        ViewPager pager = root.findViewById(root.getResources().getIdentifier("hsViewPager", "id", root.getContext().getPackageName()));
        root.findViewById(root.getResources().getIdentifier("gegu", "id", root.getContext().getPackageName())).performClick();
        View more = null;
        // The more link is found by id only; findViewById returns null until the 个股 page has
        // inflated it.
        for (int i = 0; i < 100 && more == null; i++) {
            pager.computeScroll();
            idle();
            more = root.findViewById(root.getResources().getIdentifier("hushen_gegu_more_recommend_click", "id", root.getContext().getPackageName()));
        }
        assertTrue("查看全部榜单 shown", more != null);
        more.performClick();
        TextView billboard = null;
        for (int i = 0; i < 100 && billboard == null; i++) {
            idle();
            // Matches by both id and text and requires the view to be shown, since several
            // billboard rows share the id.
            billboard = shown(root, "hushen_gegu_single_recommend_name", "机构增持榜");
        }
        assertTrue("全部榜单 lists 机构增持榜", billboard != null);
        View row = billboard;
        // Walks up from the name text to its row, where the click is performed. If no ancestor
        // were such a row, the cast would fail at the top of the tree and fail the test.
        while (!(row instanceof com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuSingleBillboardListItem)) {
            row = (View) row.getParent();
        }
        row.performClick();
        TextView stock = null;
        for (int i = 0; i < 100 && stock == null; i++) {
            idle();
            stock = shown(root, "hushen_agu_single_stock", "宁德时代");
        }
        assertTrue("机构增持榜 lists 宁德时代", stock != null);
        // The full billboard list must have been fetched over HTTP from the path in the data.
        assertTrue(standin.http.HttpStandIn.requests().stream().anyMatch(r -> r.contains("/hx_hangqing_hushen_gegu_billboard_all_recommend_list")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the flipper turns only in a visible window
    public void flipperItemOpensItsPageUnderTheTitleBar() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        // This test does not wait for link 0; the flipper's item comes over HTTP.
        standin.StandIns.start(new File("src/test/resources/standin/C1"));
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2591, null, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get().getWindow().getDecorView();

        // The 沪深 flipper shows the data's item (http/80/hx_hangqing_hushen_dpflipper); a tap opens its page under 资讯.
        TextView item = null;
        for (int i = 0; i < 150 && item == null; i++) {
            idle();
            // The flipper turns through items, so the item is matched by its text and must be
            // shown, not only present.
            item = shown(root, "tv_hq_hushen_dpflipper_title", "早盘点评");
        }
        assertTrue("flipper item shown", item != null);
        ((View) item.getParent()).performClick();
        // Ten fixed rounds let the click open the detail page; nothing is polled here.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        // The detail page is located through its WebView's id. The WebView's parent is taken as
        // the page holding both the title bar and the browser.
        View browser = root.findViewById(root.getResources().getIdentifier("browserlist", "id", root.getContext().getPackageName()));
        View page = (View) browser.getParent();
        View bar = page.findViewById(root.getResources().getIdentifier("title_bar", "id", root.getContext().getPackageName()));
        // The bar must take exactly the titlebar_height dimension.
        assertEquals(root.getResources().getDimensionPixelSize(root.getResources().getIdentifier("titlebar_height", "dimen", root.getContext().getPackageName())), bar.getHeight());
        // Robolectric's WebView keeps no frame: its measured height is the page's room under the bar.
        assertEquals(page.getHeight() - bar.getHeight(), browser.getMeasuredHeight());
        // The WebView's shadow reports the last URL it was asked to load, which must be the detail
        // address from the data.
        assertEquals("http://127.0.0.1/hx_hangqing_hushen_dpflipper_detail", shadowOf((android.webkit.WebView) browser).getLastLoadedUrl());
        // The bar's back control shows its icon (the theme's hxui_titlebar_icon_back).
        android.widget.ImageView back = bar.findViewById(root.getResources().getIdentifier("title_bar_img", "id", root.getContext().getPackageName()));
        // isShown requires every ancestor to be visible. A drawable without an intrinsic width
        // would leave nothing to see.
        assertTrue("back icon shown", back.isShown() && back.getDrawable() != null && back.getDrawable().getIntrinsicWidth() > 0);
    }

    /** The first shown text view with that id name and that text. */
    private static TextView shown(View view, String id, String text) {
        // Depth-first search, children in index order. getIdentifier gives 0 for an unknown name,
        // which is not View.NO_ID, so an unknown id name makes the search return null.
        if (view instanceof TextView && view.getId() == view.getResources().getIdentifier(id, "id", view.getContext().getPackageName())
                && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view with that id name that shows a text. */
    private static TextView shown(View view, String id) {
        // Unlike the three-argument version, visibility is not checked and any non-empty text
        // matches, so a hidden view that has been filled can be returned.
        if (view instanceof TextView && view.getId() == view.getResources().getIdentifier(id, "id", view.getContext().getPackageName())
                && ((TextView) view).getText().length() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same pump as in the search test. A real 100 ms sleep lets work on other threads
     * progress. The main looper's clock is then moved one second and 200 ms more, and due messages
     * are run each time.
     */
    private static void idle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
