package com.obdatro.imaster.home.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.FunTabActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MasterActivity;
import com.jalvirex.android.quotation.R;
import com.obdatro.imaster.quotation.activities.MultiTypeSimpleListActivity;
import com.obdatro.imaster.quotation.holders.MultiTypeSimpleHolder;
import com.obdatro.imaster.shortline.activities.HotStockActivity;
import com.torvotra.ui.mine.CaptchaLoginActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A4: a deep link (ACTION_VIEW uri) opens its screen through the router; an accountLevel link asks for the login first;
 * /reverseRepo lists the reverse repos of both exchanges from the data's 26001 replies, on screen under their headers.
 */
@RunWith(RobolectricTestRunner.class)
public class IMasterRouterActivityTest {

    /** Opens the link as CommonUtil.openSchema hands it to the router; returns the screen the router starts. */
    private static Intent follow(String path, String param) {
        String link = "example://app.example" + path + (param == null ? "" : "?param=" + Uri.encode(param));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClassName(RuntimeEnvironment.getApplication(), IMasterRouterActivity.class.getName());
        IMasterRouterActivity router = Robolectric.buildActivity(IMasterRouterActivity.class, view).create().get();
        assertTrue("router closes itself", router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void linkPathsOpenTheirScreens() {
        assertEquals(MasterActivity.class.getName(), follow("/greatMaster", null).getComponent().getClassName());
        assertEquals(HotStockActivity.class.getName(), follow("/hotStockTracking", null).getComponent().getClassName());

        Intent bank = follow("/bankTransfer", "{\"attachment\":\"0\"}");
        assertEquals(MainFragmentActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("BankingTransferFragment", bank.getStringExtra("targetFragment"));
        assertEquals("in", bank.getStringExtra("bankTransfer"));
    }

    @Test
    public void linkWithoutParamOpensItsDefaultScreen() {
        assertEquals(FunTabActivity.class.getName(), follow("/fundPicker", null).getComponent().getClassName());
    }

    @Test
    public void accountLevelLinkAsksForThePlatformLoginWhenLoggedOut() {
        Intent next = follow("/shortLine", "{\"accountLevel\":\"1\"}");
        assertEquals(CaptchaLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone screen, 1080x1920 px
    public void reverseRepoLinkListsBothExchangesProducts() throws Exception {
        standin.StandIns.start(new File("src/test/resources/standin/a4-reverserepo"));
        MultiTypeSimpleListActivity page = Robolectric.buildActivity(MultiTypeSimpleListActivity.class, follow("/reverseRepo", null)).setup().get();
        List<Fragment> tabs = page.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        // 上交所 (type 30) and 深交所 (type 24): name, code, 最新价, 涨跌幅, 成交额, by 涨跌幅 falling.
        assertEquals(Arrays.asList("GC001 204001 1.905 +4.38% 1123.50亿", "GC007 204007 1.930 -1.03% 86.50亿"), rows(tabs.get(0)));
        assertEquals(Arrays.asList("R-001 131810 1.880 +3.87% 287.60亿", "R-007 131801 1.985 +1.28% 15.23亿"), rows(tabs.get(1)));

        // Each tab, once picked, shows its rows on screen under its column headers.
        ViewGroup tabTitles = page.findViewById(R.id.pager_view).findViewById(R.id.title_layout);
        for (int t = 0; t < 2; t++) {
            tabTitles.getChildAt(t).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A drawn frame moves the pager to the picked tab, as the screen's next frame does.
            page.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            View tab = tabs.get(t).getView();
            RecyclerView list = tab.findViewById(R.id.recycler_view);
            for (int p = 0; p < 2; p++) {
                assertOnScreenBelow(tab.findViewById(R.id.title_layout), list.getChildAt(p));
            }
        }
    }

    /** The view has a size, lies inside the window and below {@code above}. */
    private static void assertOnScreenBelow(View above, View view) {
        assertNotNull("laid out", view);
        int[] top = new int[2];
        int[] at = new int[2];
        above.getLocationInWindow(top);
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue("has a size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("lies below", at[1] >= top[1] + above.getHeight());
        assertTrue("lies inside the window", at[0] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** The rows the tab's list shows, each its cells' texts joined by spaces. */
    private static List<String> rows(Fragment tab) throws InterruptedException {
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            MultiTypeSimpleHolder row = (MultiTypeSimpleHolder) list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(p));
            list.getAdapter().bindViewHolder(row, p);
            StringBuilder text = new StringBuilder();
            for (TextView cell : row.getTextViews()) {
                text.append(' ').append(cell.getText());
            }
            rows.add(text.toString().trim().replaceAll("\\s+", " "));
        }
        return rows;
    }
}
