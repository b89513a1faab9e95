/*
 * Opens a screen that hosts SNetInquiryFragment, passing the starting tab through the intent so
 * the fragment opens on that tab.
 */
package com.obdatro.imaster.strade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;

public class SNetInquiryActivity extends BaseFragmentActivity {
    private int pIndex = 0;


    /**
     * Any index outside 0–1 becomes 0, so the fragment's two-tab layout always gets a valid
     * position; a null context silently does nothing.
     */
    public static void open(Context mContext, int pIndex) {
        if(pIndex > 1 || pIndex < 0){
            pIndex = 0;
        }
        if (mContext != null) {
            Intent intent = new Intent(mContext, SNetInquiryActivity.class);
            intent.putExtra("pageIndex", pIndex);
            mContext.startActivity(intent);
        }
    }

    public static void open(Context mContext) {
        open(mContext, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_s_net_inquiry);
        // The index is handed to the fragment through setInitIndex before the transaction is
        // committed, so it is set before the fragment builds its tabs.
        SNetInquiryFragment mSCnetInquiryFragment = new SNetInquiryFragment();
        if(getIntent() != null) {
            pIndex = getIntent().getIntExtra("pageIndex", 0);
            mSCnetInquiryFragment.setInitIndex(pIndex);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mSCnetInquiryFragment).commit();
    }
}
