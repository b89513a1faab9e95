/*
 * Builds a Strategy with the given priority, marked repeatable; nothing else on the builder is set
 * here.
 */
package com.evtanix.android.dialogmanager.support;

import com.evtanix.android.dialogmanager.api.Priority;
import com.evtanix.android.dialogmanager.api.Strategy;

public class SimpleStrategy {
    public static Strategy create(Priority priority){
        return new Strategy.Builder()
                .setPriority(priority)
                .setRepeatable(true)
                .build();
    }
}
