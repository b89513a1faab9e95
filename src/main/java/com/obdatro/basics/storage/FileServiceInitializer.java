/*
 * App Startup initializer that sets the file root path from the context and returns the
 * FileService singleton. It declares no dependencies, so its order relative to other initializers
 * is not constrained.
 */
package com.obdatro.basics.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class FileServiceInitializer implements Initializer<FileService> {
    @NonNull
    @Override
    public FileService create(@NonNull Context context) {
        FileService.init(context);
        FileService instance = FileService.getInstance();
        instance.printLog();
        return instance;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
