package com.evtanix.lib.hxui.widget.picker.listener;

import android.view.View;

/** Binds a picker's custom top layout (its buttons call the picker's returnData / dismiss). */
public interface CustomListener {
    void customLayout(View v);
}
