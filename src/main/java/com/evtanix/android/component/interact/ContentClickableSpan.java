/*
 * Clickable text span that paints its text in one fixed color. On click it hands navigation to an
 * optional listener.
 */
package com.evtanix.android.component.interact;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 自定义点击的文案颜色
 */
public class ContentClickableSpan extends ClickableSpan {

    public int color;
    
    public ClickProtocolStatusListener protocolListener;
    
    public ContentClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set. The base class's underline styling is not applied, because super
        // is not called.
        ds.setColor(color);
    }

    @Override
    public void onClick(View widget) {
        if (null != protocolListener) {
            // Navigation runs first, then the listener receives false. With no listener, a click
            // does nothing.
            protocolListener.createUriRequest(widget).navigation();
            protocolListener.onStatusChanged(false);
        }
    }

    public void setProtocolListener(ClickProtocolStatusListener listener) {
        this.protocolListener = listener;
    }
}
