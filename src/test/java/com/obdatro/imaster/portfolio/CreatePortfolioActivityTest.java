/*
 * Drives the create button in CreatePortfolioActivity's title bar through its checks. With no
 * name, the dialog asks for one; with a name but no holdings, it asks for a stock whose share
 * count is above zero. The add-stock view starts SearchStockActivity. shownText reads the dialog
 * Robolectric saw last by walking its view tree with collect.
 */
package com.obdatro.imaster.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** B6: the new-portfolio page checks the name and the holdings before creating, and "add stock" opens the stock search. */
@RunWith(RobolectricTestRunner.class)
public class CreatePortfolioActivityTest {

    @Test
    public void createChecksNameAndHoldingsAndAddStockOpensSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePortfolioActivity.class);
        CreatePortfolioActivity page = Robolectric.buildActivity(CreatePortfolioActivity.class, intent).setup().get();
        BaseTitle title = page.findViewById(R.id.title);
        assertEquals("新建组合", title.getTitleTv().getText().toString());
        assertEquals("创建", title.getRightBtn().getText().toString());

        // No name has been entered yet, so the name check is the one reported; it is evaluated
        // before the holdings check.
        title.getRightBtn().performClick();
        assertTrue(shownText().contains("请设置组合名称"));

        ((EditText) page.findViewById(R.id.et_portfolio_name)).setText("稳健成长");
        // The name now passes, so the empty holdings are what the dialog reports.
        title.getRightBtn().performClick();
        assertTrue(shownText().contains("请至少添加一只持仓数大于0的股票"));

        page.findViewById(R.id.tv_add_stock).performClick();
        // getNextStartedActivity returns the intent the click started, without launching the
        // search page.
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchStockActivity.class.getName(), search.getComponent().getClassName());
    }

    private static String shownText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed, which ensures the text comes from
        // the dialog the last click opened.
        assertTrue(dialog.isShowing());
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Walks the tree depth-first, appending each TextView's text followed by a newline. A
     * TextView's own children are not visited, and views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
