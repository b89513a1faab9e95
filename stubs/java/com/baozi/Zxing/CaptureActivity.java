// Stand-in for the com.baozi ZXing scanner library (not served by any registry): only the members this app calls.
package com.baozi.Zxing;

import android.app.Activity;
import android.os.Bundle;

/**
 * The QR code scanner screen. Without the scanner engine nothing is ever recognised: the screen
 * closes at once with RESULT_CANCELED and no "result" extra.
 */
public class CaptureActivity extends Activity {

    /** Extra holding the decoded text in a successful result (never set here). */
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
