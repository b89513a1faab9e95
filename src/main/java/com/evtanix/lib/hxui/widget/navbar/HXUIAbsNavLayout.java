/*
 * Base nav layout: a LinearLayout that holds a page nav adapter, an inflater, a message handler
 * and an optional view scroller. Both constructors call initialize, which subclasses override to
 * build their content. Because it runs inside this constructor, subclass field initializers run
 * only afterwards. Title updates travel as messages through NavHandler to handleMsg, which does
 * nothing here.
 */
package com.evtanix.lib.hxui.widget.navbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evtanix.lib.hxui.widget.navbar.adapter.HXUIPageNavAdapter;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;

public abstract class HXUIAbsNavLayout<T extends HXUIPageNavAdapter> extends LinearLayout implements HXUIINavLayout<T>, OnPageQueueFocusPageChangeListener
{
    /**
     * Forwards every non-null message to {@link #handleMsg(Message)}.
     */
    public class NavHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            if ( msg != null )
            {
                HXUIAbsNavLayout.this.handleMsg(msg);
            }
        }
    }

    public static final int MSG_SET_TITLE = 1;

    /**
     * Bundle key shared by senders of MSG_SET_TITLE and by handleMsg overrides.
     */
    public static final String TITLE_KEY = "title";

    public T          adapter;

    public LayoutInflater inflater;

    public NavHandler handler;

    public HXUIViewScroller viewScroller;

    public HXUIAbsNavLayout(Context context)
    {
        super(context);
        initialize(context, null);
    }

    public HXUIAbsNavLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initialize(context, attributeSet);
    }

    @Override
    public void initialize(Context context, AttributeSet attributeSet)
    {
        inflater = LayoutInflater.from(context);
        // Handler() binds to the Looper of the constructing thread, so messages sent from any
        // thread are handled on the thread that built the view.
        handler = new NavHandler();
    }

    @Override
    public void setupWithAdapter(T adapter)
    {
        setAdapter(adapter);
    }

    @Override
    public void handleMsg(Message msg)
    {
    }

    public void setAdapter(T adapter)
    {
        this.adapter = adapter;
    }

    public void setViewScroller(HXUIViewScroller viewScroller)
    {
        this.viewScroller = viewScroller;
    }
}
