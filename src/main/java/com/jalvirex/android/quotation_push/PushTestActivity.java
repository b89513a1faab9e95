/*
 * Shows three buttons that call QuotationPushHelper.registerPush with a fixed code list: register
 * all codes, cancel all codes, or cancel one code per tap, taken from the end of the list.
 */
package com.jalvirex.android.quotation_push;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.quotation.R;

import java.util.ArrayList;

public class PushTestActivity extends BaseFragmentActivity implements View.OnClickListener {

    Button registerAll;
    Button cancelAll;
    Button cancelOne;
    private ArrayList<String> allList = new ArrayList<>();
    /**
     * Working copy for the cancel-one button; null means it is rebuilt from allList on the next
     * tap.
     */
    private ArrayList<String> cancelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_push_test);

        registerAll = findViewById(R.id.register);
        cancelAll = findViewById(R.id.cancel_all);
        cancelOne = findViewById(R.id.cancel_one);

        registerAll.setOnClickListener(this);
        cancelOne.setOnClickListener(this);
        cancelAll.setOnClickListener(this);

        // The list holds 21 entries, with TS000002 repeated 19 times; duplicates are passed on as
        // they are.
        allList.add("TS000001");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("TS000002");
        allList.add("SH600001");

    }

    @Override
    public void onClick(View v) {
        if (v == registerAll) {
            // Resetting cancelList makes the next cancel-one sequence start again from the full
            // list.
            cancelList = null;
            QuotationPushHelper.registerPush(PushTestActivity.this, allList, true);
        } else if (v == cancelAll) {
            cancelList = null;
            QuotationPushHelper.registerPush(PushTestActivity.this, allList, false);
        } else if (v == cancelOne) {

            if (cancelList == null) {
                cancelList = new ArrayList<>();
                cancelList.addAll(allList);
            }
            // Each tap removes the last entry and cancels only that code: the first tap sends
            // SH600001, the next nineteen send TS000002, the 21st sends TS000001, and later taps
            // do nothing until register or cancel all resets the copy.
            if (cancelList.size() > 0) {
                String s = cancelList.remove(cancelList.size() - 1);
                ArrayList<String> list = new ArrayList<>(1);
                list.add(s);
                QuotationPushHelper.registerPush(PushTestActivity.this, list, false);
            }
        }
    }
}
