/*
 * Builds a BanKuaiFundFlowView in code, gives it a two-row model, then measures, lays out and
 * draws it into an off-screen bitmap. The content description is read after the draw. The check is
 * that the first row's amount text appears there, which ties the description to the model data.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evtanix.hq.uicomponent.hangqing.HQDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fund flow bar chart of the sector page. */
@RunWith(RobolectricTestRunner.class)
public class BanKuaiFundFlowViewTest {

    @Test
    public void viewBuiltInCodeDrawsItsBars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BanKuaiFundFlowView view = new BanKuaiFundFlowView(activity);
        HQDataModel model = new HQDataModel();
        // The four column ids line up with each row of values by index. colors is a 2 × 4 array of
        // zeros, matching rows and cols.
        model.ids = new int[] {34391, 55, 4, 34338};
        model.rows = 2;
        model.cols = 4;
        // totalSize equals rows, so the model holds the whole list.
        model.totalSize = 2;
        model.values = new String[][] {{"12.5亿", "半导体", "881121", "48"}, {"-3.2亿", "银行", "881155", "48"}};
        model.colors = new int[2][4];
        view.setFundFlowDataModel(new BanKuaiFundFlowModel(model));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);

        // The bitmap has the same 1080 × 400 size as the layout, so the whole view is drawn.
        view.draw(new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)));

        CharSequence drawn = view.getContentDescription();
        // The description itself is the failure message, so a failing run shows what the view
        // produced.
        assertTrue(String.valueOf(drawn), drawn != null && drawn.toString().contains("12.5"));
    }
}
