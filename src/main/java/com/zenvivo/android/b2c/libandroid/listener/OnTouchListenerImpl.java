/*
 * Implements OnTouchListener with an onTouch that does nothing, for callers that need a default.
 */
package com.zenvivo.android.b2c.libandroid.listener;

public class OnTouchListenerImpl implements OnTouchListener{
    @Override
    public void onTouch() {

    }

}
