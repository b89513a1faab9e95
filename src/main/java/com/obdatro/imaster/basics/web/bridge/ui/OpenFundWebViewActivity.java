package com.obdatro.imaster.basics.web.bridge.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The web container for the fund account opening pages: the plain H5 container, started in its
 * own activity so the opening flow can be closed as one screen.
 */
public class OpenFundWebViewActivity extends SimpleWebViewActivity {

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, OpenFundWebViewActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
