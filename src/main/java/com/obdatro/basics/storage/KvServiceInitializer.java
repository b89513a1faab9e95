/*
 * App Startup initializer that initializes MMKV before it first touches the KVService singleton,
 * which is the order the singleton needs, and then returns it. No dependencies are declared.
 */
package com.obdatro.basics.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class KvServiceInitializer implements Initializer<KVService> {
    @NonNull
    @Override
    public KVService create(@NonNull Context context) {
        KVService.init(context);
        KVService instance = KVService.getInstance();
        instance.printLog();
        return instance;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
