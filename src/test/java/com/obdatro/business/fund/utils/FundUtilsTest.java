package com.obdatro.business.fund.utils;

import com.obdatro.business.fund.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** F1: the wealth tab shows the fund groups of the server's reply; its fund lists show a fund's yield (sign, percent, colour). */
@RunWith(RobolectricTestRunner.class)
public class FundUtilsTest {

    @Test
    public void wealthTabShowsTheGroupsOfTheReply() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/f1-wealth"));
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        android.app.Activity main = org.robolectric.Robolectric.buildActivity(
                com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(com.obdatro.imaster.R.id.bottomBar)).getChildAt(3).performClick();
        android.widget.TextView title = null;
        for (int wait = 0; wait < 40 && (title == null || !"测试组合".contentEquals(title.getText())); wait++) {
            Thread.sleep(250);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            title = main.findViewById(R.id.tv_group_title);
        }
        assertEquals("测试组合", title.getText().toString());
        assertEquals("测试副标题", ((android.widget.TextView) main.findViewById(R.id.tv_group_sub_title)).getText().toString());
    }

    @Test
    public void yieldIsShownAsSignedPercent() {
        assertEquals("+1.23%", FundUtils.formatNumSignalPercent("0.0123", 2));
        assertEquals("--", FundUtils.formatNumSignalPercent("", 2));
        assertEquals("--", FundUtils.INSTANCE.formatString(null));
    }

    @Test
    public void yieldColourFollowsTheSign() {
        assertEquals(R.color.color_eb4a38, FundUtils.getColorByNum("0.5"));
        assertEquals(R.color.color_12b370, FundUtils.getColorByNum("-0.5"));
        assertEquals(R.color.color_999999, FundUtils.getColorByNum(null));
    }
}
