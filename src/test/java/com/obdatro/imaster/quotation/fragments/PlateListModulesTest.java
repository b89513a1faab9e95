package com.obdatro.imaster.quotation.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.android.quotation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.http.HttpStandIn;

/**
 * C1: the sector page of the quotes pager (PlateListFragment) shows one list module per module that
 * quotation_configuration.xml names for it, in the file's order (industry, concept, region), and a
 * refresh fills each with the quote server's sector list of its type (funcno 30004).
 */
@RunWith(RobolectricTestRunner.class)
public class PlateListModulesTest {

    @Test
    public void sectorPageShowsTheModulesTheSettingsFileNames() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin/platelist/http"));
        // The quote line, as the app's line picking (FilterOptimizeUrl) stores it.
        ConfigManager.getInstance().getAddressConfigBean("HQ_URL_HTTP")
                .setPriorityValue("http://tzds_szlt.v3.securities.example:10000");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlateListFragment page = new PlateListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A pull-down refresh asks the quote server for each module's list.
        page.onRefresh();

        List<String> shown = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 15000; shown.size() < 6 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            collect(page.getView(), shown);
        }
        assertEquals(Arrays.asList("行业板块", "银行", "概念板块", "芯片", "地域板块", "广东"), shown);
    }

    /** The module titles and the rows' names, in screen order. */
    private static void collect(View view, List<String> out) {
        if (view.getId() == R.id.module_expand_list_title_title
                || view.getId() == R.id.module_three_col_1_item_col1_1) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
