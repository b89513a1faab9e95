/*
 * Opens a screen holding a single BjNewStockApplyFragment, passing it the first tab to show and
 * whether to use the credit-account child pages. The open overloads store both as intent extras,
 * and onCreate reads them back into the fragment before committing it into fragment_container.
 */
package com.obdatro.imaster.bjtrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;

public class BjNewStockApplyActivity extends BaseFragmentActivity {
    private int pIndex = 0;

    /**
     * Indexes below 0 or above 1 fall back to 0, so open(ctx, -1, false) shows the first tab. A
     * null context launches nothing.
     */
    public static void open(Context context, int index, boolean isFromCredit) {
        if (index > 1 || index < 0) {
            index = 0;
        }

        if (context != null) {
            Intent intent = new Intent(context, BjNewStockApplyActivity.class);
            intent.putExtra("pageIndex", index);
            intent.putExtra("fromCredit", isFromCredit);
            context.startActivity(intent);
        }
    }

    public static void open(Context context) {
        open(context, 0, false);
    }

    public static void open(Context context, boolean isFromCredit) {
        open(context, 0, isFromCredit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_s_new_stock_apply);

        BjNewStockApplyFragment fragment = new BjNewStockApplyFragment();
        if (getIntent() != null) {
            Intent intent = getIntent();
            pIndex = intent.getIntExtra("pageIndex", 0);
            // Both setters run before the commit, because the fragment uses them when it creates
            // its child pages during lazy init.
            fragment.setInitIndex(pIndex);
            fragment.setIsFromCredit(intent.getBooleanExtra("fromCredit", false));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
