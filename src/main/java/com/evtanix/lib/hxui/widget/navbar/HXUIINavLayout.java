/*
 * Contract for nav layouts bound to a page nav adapter type: initialize builds content,
 * setupWithAdapter and setAdapter attach the adapter, and handleMsg receives handler messages.
 */
package com.evtanix.lib.hxui.widget.navbar;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.widget.navbar.adapter.HXUIPageNavAdapter;

public interface HXUIINavLayout<T extends HXUIPageNavAdapter>
{
    void initialize(Context context, AttributeSet attributeSet);

    void setupWithAdapter(T adapter);

    void setAdapter(T adapter);

    void handleMsg(Message msg);
}
