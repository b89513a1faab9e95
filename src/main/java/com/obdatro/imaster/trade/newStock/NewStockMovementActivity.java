/*
 * Shows a settings screen: it inflates the movement layout, enables the title-bar back action and
 * sets the screen title.
 */
package com.obdatro.imaster.trade.newStock;

import android.os.Bundle;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;

public class NewStockMovementActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_movement);
        registerTitleBack();
        setScreenTitle("设置");
    }
}
