/*
 * Opens the trade container with the intent its companion builds from the 转股回售 title and the
 * conversion fragment's class name, then checks three things under Robolectric. The top bar shows
 * that title. The fragment in fl_fragment_container is exactly that class, and its view is the
 * container's first child. The conversion layout stands alone, with its code input wider than half
 * the container.
 */
package com.obdatro.imaster.bondtrade.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdatro.business.trade.TradeContainerActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E8: the trade menu's "转股回售" entry opens the conversion/resale page inside the trade container under its title. */
@RunWith(RobolectricTestRunner.class)
public class ConvertResellBondScreenTest {

    @Test
    public void menuEntryShowsConversionPageInContainer() {
        // As TradeAccessFragment opens it for the ZQZGHS route.
        Intent intent = TradeContainerActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), "转股回售",
                ConvertResellBondFragment.class.getName());
        TradeContainerActivity screen = Robolectric.buildActivity(TradeContainerActivity.class, intent).setup().get();
        // Runs the main-looper work still queued after setup, such as a pending fragment commit,
        // before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("转股回售", ((TextView) screen.findViewById(R.id.uikit_top_bar_title_tv)).getText().toString());
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        assertEquals(ConvertResellBondFragment.class, page.getClass());
        ViewGroup container = screen.findViewById(R.id.fl_fragment_container);
        // assertSame compares identity, so the page's own root view must be the container's first
        // child, not another view holding it.
        assertSame(page.getView(), container.getChildAt(0));
        // 转股 shows alone, its fields across the page.
        assertEquals(android.view.View.GONE, page.getView().findViewById(R.id.resell_top_view).getVisibility());
        android.view.View code = page.getView().findViewById(R.id.convert_top_view).findViewById(R.id.et_stock_code_input);
        // Half the container width is the bound: an input wider than that cannot share its row
        // with a second column of the same width.
        assertTrue(code.getWidth() > container.getWidth() / 2);
    }
}
