/*
 * Supplies toasts by constructing a CustomToast from the given context, duration and type.
 */
package com.evtanix.android.view;

import android.content.Context;

public class BaseToastFactory implements IToastFactory {

    @Override
    public IToast createToast(Context context, int duration, int type) {
        return new CustomToast(context, duration, type);
    }
}
