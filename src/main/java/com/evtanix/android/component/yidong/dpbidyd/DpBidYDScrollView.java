/*
 * Scroll container that scrolls back to the top 150 ms after inflation and notifies its
 * DpBidYDContainer child when the content is overscrolled at the bottom.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

public class DpBidYDScrollView extends ScrollView {

    public DpBidYDScrollView(Context context) {
        super(context);
    }

    public DpBidYDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpBidYDScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private DpBidYDContainer container;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = findViewById(R.id.dby_container);
        GlobalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, 0);
            }
        }, 150L);
    }

    @Override
    protected void onOverScrolled(int scrollX, final int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY with scrollY above 0 means the bottom edge was hit, since a clamp at the top
        // leaves scrollY at 0. isSendBottomCbas stops repeated calls once the container reports
        // that it has sent.
        if (clampedY && scrollY > 0 && !container.isSendBottomCbas()) {
            container.bottomCbasSend();
        }
    }
}
