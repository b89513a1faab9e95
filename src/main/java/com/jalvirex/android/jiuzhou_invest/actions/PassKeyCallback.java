/*
 * Receives a key-request result: either the response Bundle or a numeric failure code.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.os.Bundle;

public interface PassKeyCallback {
    void onRecKey(Bundle bundle);
    void onRecKeyFail(int code);
}
