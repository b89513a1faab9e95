/*
 * Lets AndroidX App Startup create the NetworkApplication singleton and initialize it with the app
 * Context. The empty dependency list means no other initializer has to run first.
 */
package com.obdatro.imaster.basics.network;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

public class NetworkInitializer implements Initializer<NetworkApplication> {
    @Override
    public NetworkApplication create(Context context) {
        NetworkApplication application = NetworkApplication.getInstance();
        application.init(context);
        return application;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }
}
