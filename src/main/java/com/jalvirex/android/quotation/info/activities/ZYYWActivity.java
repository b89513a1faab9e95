/*
 * Shows a title and a full main-business text, both passed in as intent extras, with the screen's
 * back button registered.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.jalvirex.android.quotation.R;

/**
 * Shows a company's full main-business text (主营业务) handed over in the intent.
 */
public class ZYYWActivity extends BaseFragmentActivity {

    /**
     * The "title" and "data" keys must match the ones onCreate reads back.
     */
    public static void startMe(Context context, String title, String content) {
        Intent intent = new Intent(context, ZYYWActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zyyw);
        registerTitleBack();
        setScreenTitle(getIntent().getStringExtra("title"));
        TextView content = (TextView) findViewById(R.id.tv_zyyw);
        String text = getIntent().getStringExtra("data");
        // A missing "data" extra shows empty text; otherwise leading and trailing whitespace is
        // trimmed before display.
        content.setText(text == null ? "" : text.trim());
    }
}
