package com.obdatro.imaster.im.chat.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

/**
 * Base of the chat screens. It subscribes the screen to EventBus while it exists, so the
 * onEvent handlers of the chat screens receive the chat events, and filters the exceptions of
 * LeanCloud callbacks.
 */
public class AVBaseActivity extends AppCompatActivity {

    private static final String TAG = "AVBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns true when there is no error; an error is logged.
     */
    protected boolean filterException(Exception e) {
        if (e != null) {
            Log.e(TAG, "chat callback failed", e);
            return false;
        }
        return true;
    }
}
