/*
 * Every callback body is empty, so an anonymous subclass can override one event and ignore the
 * rest.
 */
package com.zenvivo.android.b2c.libandroid.listener;

/**
 * {@link OnTableScrollListener} 的空实现，只需覆写关心的回调。
 */
public class OnTableScrollListenerImpl implements OnTableScrollListener {

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled(int x, int y) {
    }

    @Override
    public void onScrollEnd() {
    }
}
