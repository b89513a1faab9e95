/*
 * Hosts a MasterStockFragment and starts it with the sort type passed through the intent,
 * defaulting to 1.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;

public class MasterStockActivity extends BaseFragmentActivity {

    /**
     * Stores the sort type under "key_sort_type", the key initViews reads back.
     */
    public static void show(Context context, int sortType) {
        Intent intent = new Intent(context, MasterStockActivity.class);
        intent.putExtra("key_sort_type", sortType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_master_stock);
        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    private void initViews() {
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        // Falls back to 1 when there is no intent, no extras, or no stored key.
        int sort = 1;
        if (bundle != null) {
            sort = bundle.getInt("key_sort_type", 1);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_container, MasterStockFragment.newInstance(sort))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
