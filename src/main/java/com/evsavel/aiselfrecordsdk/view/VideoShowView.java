/*
 * A FrameLayout that fills itself with a VideoPictureViewPager and lays a row of dots 10 dp above
 * the bottom centre. initPointView builds one dot per segment, and updatePointView colours them.
 * The caller must call updatePointView when the page changes, since this view does not listen to
 * the pager itself. setAdapter hands this view's pager to the adapter's init.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evsavel.aiselfrecordsdk.adapter.VideoPictureAdapter;
import com.evsavel.aiselfrecordsdk.adapter.VideoPictureViewPager;

/**
 * Pages through the recorded segments' preview pictures, with one dot per segment at the bottom;
 * the dot of the shown segment is highlighted.
 */
public class VideoShowView extends FrameLayout {

    private final VideoPictureViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * Number of dots built; 0 makes updatePointView do nothing.
     */
    private int pointCount;

    public VideoShowView(Context context) {
        this(context, null);
    }

    public VideoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new VideoPictureViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(pointLayout, lp);
    }

    public void setAdapter(VideoPictureAdapter adapter) {
        adapter.init(viewPager, adapter);
    }

    public VideoPictureViewPager getViewPager() {
        return viewPager;
    }

    /** Builds one dot per segment; the first one is highlighted. */
    public void initPointView(int size) {
        pointLayout.removeAllViews();
        // A negative size is treated as 0, so no dots are built.
        pointCount = Math.max(size, 0);
        for (int i = 0; i < pointCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            pointLayout.addView(dot, lp);
        }
        // With one segment or none the dot row is hidden, though a single dot is still built and
        // coloured.
        pointLayout.setVisibility(pointCount > 1 ? VISIBLE : GONE);
        updatePointView(0);
    }

    /** Highlights the dot of the page shown (page numbers wrap around the segment count). */
    public void updatePointView(int position) {
        if (pointCount == 0) return;
        // Floor modulo keeps the index in range for any position: with 3 dots, position 7 selects
        // 1 and position -1 gives ((-1 % 3) + 3) % 3 = 2.
        int selected = ((position % pointCount) + pointCount) % pointCount;
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // Each dot gets its own drawable; white marks the selected dot, and 0x80FFFFFF is
            // white at about half opacity for the others.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackground(shape);
        }
    }

    public int getPointCount() {
        return pointCount;
    }

    private int dp(int value) {
        // Rounds dp to the nearest pixel, e.g. dp(6) at density 2.75 is 16.5, which rounds to 17
        // px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
