package com.obdatro.imaster.private_fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * F3: the private-fund home page shows the total earnings of the server's holdings reply and sends buy to the fund's web
 * page and find to the private-fund query page, whose 全部 and 处理中 tabs stand side by side above a records list as wide
 * as the screen, its rows' tags reading on their backgrounds.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateFundMainActivityTest {

    @Test
    public void privateFundHomeOpensBuyPageAndQuery() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f3-private-fund"));
        PrivateFundMainActivity main = Robolectric.buildActivity(PrivateFundMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivateFundMainActivity.class)).setup().get();
        assertEquals("基金购买", ((TextView) main.findViewById(R.id.title_name)).getText().toString());
        TextView earnings = main.findViewById(R.id.tv_total_earnings);
        for (int wait = 0; wait < 200 && !earnings.getText().toString().startsWith("+"); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("+3,120.50", earnings.getText().toString());

        main.findViewById(R.id.tv_fund_buy).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").contains("fundprivateoffering/fundpage?fundid="));
        assertTrue(buy.getBooleanExtra("opensubpage", false));

        main.findViewById(R.id.tv_fund_find).performClick();
        Intent find = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateFundQueryActivity.class.getName(), find.getComponent().getClassName());
        PrivateFundQueryActivity query = Robolectric.buildActivity(PrivateFundQueryActivity.class, find).setup().get();
        assertEquals("私募基金查询", ((com.obdatro.imaster.ui.views.BaseTitle) query.findViewById(R.id.title))
                .getTitleTv().getText().toString());
        // Its tabs 全部 and 处理中 stand side by side, each with its word.
        shadowOf(Looper.getMainLooper()).idle();
        TextView all = query.findViewById(R.id.tab_all), processing = query.findViewById(R.id.tab_processing);
        assertEquals("全部", all.getText().toString());
        assertEquals("处理中", processing.getText().toString());
        assertTrue(all.getWidth() > 0 && all.getRight() <= processing.getLeft() && all.getTop() == processing.getTop());
        // The records list spans the screen, and a buy row's tag reads 购买 in a colour its background does not have.
        TextView tag = null;
        for (int wait = 0; wait < 200 && (tag = query.findViewById(R.id.tv_icon)) == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(query.getWindow().getDecorView().getWidth(), query.findViewById(R.id.list).getWidth());
        assertEquals("购买", tag.getText().toString());
        android.graphics.Bitmap tagArt = ((android.graphics.drawable.BitmapDrawable) tag.getBackground()).getBitmap();
        assertTrue(tagArt.getPixel(tagArt.getWidth() / 2, tagArt.getHeight() / 2) != tag.getCurrentTextColor());
    }

    @Test
    public void queryListPullsToRefreshAgainAfterAShortPage() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f3-private-fund"));
        PrivateFundQueryActivity query = Robolectric.buildActivity(PrivateFundQueryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.jcodecraeer.xrecyclerview.XRecyclerView list = query.findViewById(R.id.list);
        // The first load and each pull bring back two records, fewer than a page; every pull asks again.
        for (int pull = 0; pull < 3; pull++) {
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            for (int wait = 0; wait < 200 && loading.isShowing(); wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(!loading.isShowing() && list.getAdapter().getItemCount() > 0);
            if (pull < 2) {
                list.refresh();
                assertTrue("pull " + pull, loading.isShowing());
            }
        }
    }
}
