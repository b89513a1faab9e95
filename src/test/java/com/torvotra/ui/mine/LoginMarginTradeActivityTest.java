package com.torvotra.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvirex.aqf.utils.QuotationConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D2: the credit (margin) account login, opened by its Intent as the main tabs open it for a margin account, lists 重置密码 and 常见问题 once each. */
@RunWith(RobolectricTestRunner.class)
public class LoginMarginTradeActivityTest {

    @Test
    public void linksShowOnce() {
        Application app = RuntimeEnvironment.getApplication();
        QuotationConfigUtils.initThemePlan(app);
        LoginMarginTradeActivity page = Robolectric.buildActivity(LoginMarginTradeActivity.class,
                new Intent(app, LoginMarginTradeActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals(1, shown(root, "重置密码"));
        assertEquals(1, shown(root, "常见问题"));
    }

    /** How many shown text views read {@code text}. */
    private static int shown(View view, String text) {
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }
}
