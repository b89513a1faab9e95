/*
 * Hosts the master trade screen: a title bar whose back button finishes the activity, and a
 * MasterTradeInfoFragment that gets the launching intent's extras as its arguments.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;

public class MasterTradeInfoActivity extends BaseFragmentActivity {

    public static final String KEY_NAME = "stock_name";
    public static final String KEY_CODE = "stock_code";
    public static final String KEY_MARKET = "stock_market";

    /**
     * Packs the name, code and market under the KEY constants; they become the fragment's
     * arguments.
     */
    public static void show(Context context , String name, String code, String market){
        Intent intent = new Intent(context,MasterTradeInfoActivity.class);
        intent.putExtra(KEY_NAME,name);
        intent.putExtra(KEY_CODE , code);
        intent.putExtra(KEY_MARKET , market);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_master_trade);
        initViews();
    }

    private void initViews(){
        BaseTitle baseTitle = findViewById(R.id.baseTitle);
        baseTitle.setTitleContent("大师交易");
        baseTitle.setLeftOnClickListener(view -> {
            finish();
        });
        baseTitle.showHideDivider(false);

        MasterTradeInfoFragment masterTradeInfoFragment = MasterTradeInfoFragment.newInstance();
        masterTradeInfoFragment.setArguments(getIntent().getExtras());

        // Adds the fragment only when the container is empty; after recreation the restored
        // fragment stays and the new instance is dropped.
        if (getSupportFragmentManager().findFragmentById(R.id.fm_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fm_container,masterTradeInfoFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
