package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** I3: skinned widgets take their colours from colour resources and keep them for skin changes. */
@RunWith(RobolectricTestRunner.class)
public class HXUISkinWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textColourComesFromTheResourceAndSurvivesApplySkin() {
        HXUITextView text = new HXUITextView(context);
        text.setTextColorResource(R.color.hxui_color_4);
        assertEquals(Color.parseColor("#64B76D"), text.getCurrentTextColor());

        text.setTextColor(Color.BLACK);      // a plain colour is not remembered by the skin helper
        text.applySkin();                    // a skin change re-applies the resource colour
        assertEquals(Color.parseColor("#64B76D"), text.getCurrentTextColor());
    }
}
