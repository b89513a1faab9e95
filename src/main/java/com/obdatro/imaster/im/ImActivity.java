/*
 * Shows the message centre screen with a back button and places a BaseIMFragment in its container.
 */
package com.obdatro.imaster.im;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;

/**
 * Each onCreate adds a new BaseIMFragment, except when the activity is recreated from saved state.
 */
public class ImActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im);
        registerTitleBack();
        setScreenTitle("消息中心");
        // With saved state the fragment manager restores the fragment itself, so adding one here
        // would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getFragmentManagerInstance();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseIMFragment baseIMFragment = new BaseIMFragment();
        transaction.add(R.id.im_fragment, baseIMFragment);
        transaction.show(baseIMFragment);
        transaction.commitAllowingStateLoss();
    }
}
