/*
 * Gives empty bodies for both guide callbacks, so a subclass overrides only the one it needs.
 */
package com.zenvivo.android.b2c.libandroid.Other.Listener;

public class GuideChangedListenerImpl implements IGuideChangedListener{
    @Override
    public void onDismiss(boolean isAutoClose) {}

    @Override
    public void show() {}
}
