/*
 * Checks the protocol view's line when start and end text are null: only the protocol name,
 * wrapped in 《》, appears in tv_protocol.
 */
package com.evtanix.lib.hxui.widget.business;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The protocol view joins start text, protocol names and end text into one line. */
@RunWith(RobolectricTestRunner.class)
public class HXUIProtocolViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingStartAndEndTextShowOnlyTheProtocols() {
        HXUIProtocolView view = new HXUIProtocolView(context);

        view.setProtocolText(null, Collections.singletonList("开户协议"), null, true);

        TextView text = view.findViewById(R.id.tv_protocol);
        // The null start and end text add nothing to the line, not even the word null.
        assertEquals("《开户协议》", text.getText().toString());
    }
}
