/*
 * Guide callbacks: show when the guide shows, and onDismiss with whether the close was automatic.
 */
package com.zenvivo.android.b2c.libandroid.Other.Listener;

public interface IGuideChangedListener {
    public void show();
    public void onDismiss(boolean isAutoClose);
}
