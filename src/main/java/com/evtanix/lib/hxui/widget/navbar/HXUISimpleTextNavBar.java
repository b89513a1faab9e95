/*
 * Nav bar that shows one title text and keeps it in step with the focused page. initialize
 * inflates a layout named by XML attributes and adds it at full size; its TextView with id
 * hxui_navi_title shows the title. setupWithAdapter and page focus changes look up item text and
 * call setTitle. setTitle posts a MSG_SET_TITLE message, so handleMsg sets the text on the
 * handler's thread.
 */
package com.evtanix.lib.hxui.widget.navbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.navbar.adapter.HXUIPageNavAdapter;
import com.evtanix.plat.android.R;

public class HXUISimpleTextNavBar extends HXUIAbsNavLayout<HXUIPageNavAdapter>
{
    public static final int INVALID_ID = 0;

    /**
     * Assigned by initialize during the super constructor; adding a field initializer would reset
     * it to null afterwards. It stays null when no layout attribute is given.
     */
    public View inflatedView;

    public HXUISimpleTextNavBar(Context context)
    {
        super(context);
    }

    public HXUISimpleTextNavBar(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    public void handleMsg(Message msg)
    {
        if ( msg.what == MSG_SET_TITLE && inflatedView != null )
        {
            Bundle bundle = msg.getData();
            String title = bundle.getString(TITLE_KEY);
            TextView textView = inflatedView.findViewById(R.id.hxui_navi_title);
            textView.setText(title);
        }
    }

    @Override
    public void initialize(Context context, AttributeSet attributeSet)
    {
        super.initialize(context, attributeSet);
        // The one-argument constructor passes a null attribute set, so such bars inflate nothing
        // and ignore titles.
        if ( context != null && attributeSet != null )
        {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HXUISimpleNavBar);
            int inflatedLayoutId = typedArray.getResourceId(R.styleable.HXUISimpleNavBar_hxui_inflatedLayoutId, INVALID_ID);
            int textId = typedArray.getResourceId(R.styleable.HXUISimpleNavBar_hxui_textId, INVALID_ID);
            // Recycled right after the two reads, since TypedArray instances are pooled and must
            // be returned.
            typedArray.recycle();
            if ( inflatedLayoutId == INVALID_ID )
            {
                return;
            }
            inflatedView = inflater.inflate(inflatedLayoutId, null);
            if ( inflatedView != null )
            {
                if ( textId != INVALID_ID )
                {
                    TextView textView = inflatedView.findViewById(R.id.hxui_navi_title);
                    textView.setText(textId);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(inflatedView, layoutParams);
            }
        }
    }

    public void pageQueueFocusPageChange(int fromPageIndex, int toPageIndex, int focusPageIndex)
    {
        // Out-of-range focus is ignored: with 3 items, index 3 or -1 changes nothing, while index
        // 1 shows the second item's text. The adapter must already be set.
        if ( focusPageIndex < adapter.getCount() && focusPageIndex >= 0 )
        {
            String title = adapter.getItemText(focusPageIndex).toString();
            setTitle(title);
        }
    }

    public void setTitle(String title)
    {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(HXUISimpleTextNavBar.TITLE_KEY, title);
        msg.setData(bundle);
        msg.what = MSG_SET_TITLE;
        // The text changes only when the message is handled, not before setTitle returns.
        handler.sendMessage(msg);
    }

    @Override
    public void setupWithAdapter(HXUIPageNavAdapter adapter)
    {
        super.setupWithAdapter(adapter);
        int selectedIndex = adapter.getSelectedIndex();
        String title = adapter.getItemText(selectedIndex).toString();
        setTitle(title);
    }
}
