package com.obdatro.imaster.trade.newStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E5: the IPO home opens on the tab its caller asks for (the main tabs' IPO action asks for 预约打新 as an int extra). */
@RunWith(RobolectricTestRunner.class)
public class NewStockHomeActivityTest {

    private static Fragment shown(NewStockHomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.trade_fragment_container);
    }

    @Test
    public void opensOnTheRequestedTab() {
        // As MainTabActivity starts it for the IPO action (actionType 33).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockHomeActivity.class);
        intent.putExtra(NewStockHomeActivity.INIT_TAB, 1);
        NewStockHomeActivity home = Robolectric.buildActivity(NewStockHomeActivity.class, intent).setup().get();
        TextView title = home.findViewById(R.id.title).findViewById(R.id.title_name);
        assertEquals("沪深新股申购", title.getText().toString());
        assertTrue(shown(home) instanceof NewStockPreApplyFragment);
    }
}
