/*
 * App Startup initializer that takes the singleton SwitchApplication, runs its init with the given
 * context and returns it; it declares no other initializer as a dependency.
 */
package com.obdatro.business.switchs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

public class SwitchInitializer implements Initializer<SwitchApplication> {

    @Override
    public SwitchApplication create(@NonNull Context context) {
        SwitchApplication stockConfigApplication = SwitchApplication.getInstance();
        stockConfigApplication.init(context);
        return stockConfigApplication;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

}
