/*
 * Drives ConfigActivity as a user would: it opens the dropdown, picks TEST1 from the popup's
 * ListView and checks that the URL fields show TEST1's host set. It then applies the choice and
 * confirms it. Afterwards TEST1's type code must be in the EnvironmentConfig SharedPreferences,
 * and the page must finish with RESULT_OK.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdatro.imaster.basics.efficiencykit.R;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvType;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.HostFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** A5: the environment switch page shows the picked host set and, once applied, stores the choice for the next start. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    @Test
    public void pickedEnvironmentIsShownAndStoredOnApply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigActivity.class);
        ConfigActivity page = Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();

        page.findViewById(R.id.dropdown_list).performClick();
        // The dropdown opens a PopupWindow, which the application's shadow reports as the latest
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.listview);
        // The list index is TEST1's position in EnvType.values(), so the popup is expected to list
        // the environments in enum order.
        int test1 = Arrays.asList(EnvType.values()).indexOf(EnvType.TEST1);
        // performItemClick needs a row view, so the adapter builds one for that position. The
        // position is also passed as the item id.
        choices.performItemClick(choices.getAdapter().getView(test1, null, choices), test1, test1);
        assertEquals(HostFactory.getHostConfig(EnvType.TEST1).getBaseUrl(),
                ((EditText) page.findViewById(R.id.edit_capp_url)).getText().toString());
        assertEquals(HostFactory.getHostConfig(EnvType.TEST1).getTradeUrl(),
                ((EditText) page.findViewById(R.id.edit_trade_url)).getText().toString());

        page.findViewById(R.id.btn_apply).performClick();
        // Applying shows a confirmation AlertDialog, and the test goes on through its positive
        // button.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the preferences are read. The -1 default
        // would show that nothing was stored.
        shadowOf(Looper.getMainLooper()).idle();
        int stored = page.getSharedPreferences(EnvironmentConfig.SP_NAME, Context.MODE_PRIVATE)
                .getInt(EnvironmentConfig.SP_KEY_CUR_ENV, -1);
        assertEquals(EnvType.TEST1.getType(), stored);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
