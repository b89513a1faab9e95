/*
 * Runs Browser.init through AndroidX App Startup, with no prerequisite initializers; the returned
 * Object holds no state.
 */
package com.obdatro.business.browser;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

public class BrowserInitializer implements Initializer<Object> {

    @Override
    public Object create(@NonNull Context context) {
        init(context);
        return new Object();
    }

    private void init(Context context) {
        Browser.init(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

}
