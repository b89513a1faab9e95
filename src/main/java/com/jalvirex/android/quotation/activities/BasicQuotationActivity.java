package com.jalvirex.android.quotation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the quotation screens: keeps the list of open quotation screens (so a flow can close
 * them all) and names the set-up steps each screen runs from its onCreate
 * (findViews, setListeners, initViews, initData). Screens open and close with the transition
 * chosen by setAnimType, as the info screens do.
 */
public abstract class BasicQuotationActivity extends TKFragmentActivity {

    /** quotation screens that are open, oldest first */
    public static List<BasicQuotationActivity> mList = new ArrayList<>();

    /** shared by all quotation screens: the transition of the next open/close */
    private static int animType = 0;
    public static final int LEFT_RIGHT_ANIM = 0;
    public static final int TOP_BOTTOM_ANIM = 1;
    public static final int ALPHA_FADE_ANIM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!enableStatusBarColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mList.add(this);
    }

    @Override
    protected void onDestroy() {
        mList.remove(this);
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        switch (animType) {
            case LEFT_RIGHT_ANIM:
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case TOP_BOTTOM_ANIM:
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                break;
            case ALPHA_FADE_ANIM:
                overridePendingTransition(R.anim.fade_in, R.anim.fade);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // the reverse of the opening transition
        switch (animType) {
            case LEFT_RIGHT_ANIM:
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case TOP_BOTTOM_ANIM:
                overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
                break;
            case ALPHA_FADE_ANIM:
                overridePendingTransition(R.anim.fade, R.anim.fade_out);
                break;
        }
    }

    public void setAnimType(int animType) {
        BasicQuotationActivity.animType = animType;
    }

    /** whether the status bar takes the screen's colour (full-screen screens say no) */
    protected boolean enableStatusBarColor() {
        return true;
    }

    /** looks up the screen's views */
    protected void findViews() {
    }

    /** hands views to their listeners / controllers */
    protected void setListeners() {
    }

    /** fills the views from the screen's arguments */
    protected void initViews() {
    }

    /** starts loading the screen's data */
    protected void initData() {
    }
}
