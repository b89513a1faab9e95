/*
 * A three-column picker built from an inflated layout of three wheel views, each backed by an
 * adapter that shows a list of strings supplied by the caller. Setting a list moves the following
 * wheels back to their first item, and for the second and third columns the set wheel too.
 * Listeners and indexes pass straight through to each wheel. Drawing adds a rounded grey band
 * behind the centre row, sized from the view height split into seven rows.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.ui.widget.OnWheelChangedListener;
import com.obdatro.imaster.ui.widget.OnWheelScrollListener;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.NumericWheelAdapter;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.ScreenUtils;

import java.util.List;

public class CustomWheelView extends LinearLayout {

    private WheelView wheelView1, wheelView2, wheelView3;
    private DayMumericAdapter wheel1Adapter;
    private DayMumericAdapter wheel2Adapter;
    private DayMumericAdapter wheel3Adapter;

    private Paint paint = new Paint();
    /**
     * Row count used to split the view height into one item's height for the centre band.
     */
    private int visibleItems = 7;

    /**
     * This constructor skips init, so the wheels and adapters stay null; only the index getters
     * check for that.
     */
    public CustomWheelView(Context context) {
        super(context);
    }

    public CustomWheelView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.uikit_custom_wheelview_layout, this, true);

        wheelView1 = findViewById(R.id.wheel_view_1);
        wheelView2 = findViewById(R.id.wheel_view_2);
        wheelView3 = findViewById(R.id.wheel_view_3);

        wheel1Adapter = new DayMumericAdapter(context);
        wheel2Adapter = new DayMumericAdapter(context);
        wheel3Adapter = new DayMumericAdapter(context);

        wheelView1.setViewAdapter(wheel1Adapter);
        wheelView2.setViewAdapter(wheel2Adapter);
        wheelView3.setViewAdapter(wheel3Adapter);

        wheelView1.addCoverShadow();
        wheelView2.addCoverShadow();
        wheelView3.addCoverShadow();
    }

    public void setWheel1List(List<String> mList) {
        wheelView1.setVisibility(VISIBLE);
        wheelView1.invalidateWheel(true);
        // Resets the wheels after this one but not wheel 1 itself, so a new first list keeps the
        // old first index while later columns start over.
        wheelView2.setCurrentItem(0);
        wheelView3.setCurrentItem(0);
        // Data is set last, and the adapter's change notification then refreshes the wheel with
        // the new items.
        wheel1Adapter.setData(mList);
    }

    public void setWheel2List(List<String> mList) {
        wheelView2.setVisibility(VISIBLE);
        wheelView2.invalidateWheel(true);
        wheelView2.setCurrentItem(0);
        wheelView3.setCurrentItem(0);
        wheel2Adapter.setData(mList);
    }

    public void setWheel3List(List<String> mList) {
        wheelView3.setVisibility(VISIBLE);
        wheelView3.invalidateWheel(true);
        wheelView3.setCurrentItem(0);
        wheel3Adapter.setData(mList);
    }

    public void setWheel1ChangeListener(OnWheelChangedListener listener) {
        wheelView1.addChangingListener(listener);
    }

    public void setWheel2ChangeListener(OnWheelChangedListener listener) {
        wheelView2.addChangingListener(listener);
    }

    public void setWheel3ChangeListener(OnWheelChangedListener listener) {
        wheelView3.addChangingListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCenterShadow(canvas);
    }

    private void drawCenterShadow(Canvas canvas) {
        int heightCenter = getHeight() / 2;
        int heightCenterOffset = (getItemHeight() / 2);
        // Widens the band 5% past half a row. Example: a height of 350 gives a 50px row and a half
        // of 25, scaled to 26, so the band runs from 149 to 201.
        heightCenterOffset = (int) (heightCenterOffset*1.05f);
        int corner = (int) ScreenUtils.dpToPx(getContext(), 4);
        // The band colour comes from the common module's resources, not this module's R.
        paint.setColor(getResources().getColor(com.obdatro.common.R.color.color_f5f5f7));
        canvas.drawRoundRect(0, heightCenter - heightCenterOffset, getWidth(), heightCenter + heightCenterOffset, corner, corner, paint);
    }

    private int getItemHeight() {
        return getHeight() / visibleItems;
    }

    public int getWheel1Index() {
        // Returns 0 when init never ran, the same value as a first-item selection.
        if (wheelView1 == null) return 0;
        return wheelView1.getCurrentItem();
    }

    public int getWheel2Index() {
        if (wheelView2 == null) return 0;
        return wheelView2.getCurrentItem();
    }

    public int getWheel3Index() {
        if (wheelView3 == null) return 0;
        return wheelView3.getCurrentItem();
    }

    public void setWheel1ScrollListener(OnWheelScrollListener listener) {
        wheelView1.addScrollingListener(listener);
    }
    public void setWheel2ScrollListener(OnWheelScrollListener listener) {
        wheelView2.addScrollingListener(listener);
    }
    public void setWheel3ScrollListener(OnWheelScrollListener listener) {
        wheelView3.addScrollingListener(listener);
    }
    /**
     * Adapter that replaces the numeric range with a list of strings; its text size and colour are
     * set once in the constructor, and every item is bold.
     */
    private static class DayMumericAdapter extends NumericWheelAdapter {

        private List<String> mList;

        public DayMumericAdapter(Context context) {
            super(context, R.layout.imaster_item_date_textview);
            setTextSize(16);
            setTextColor(Color.parseColor("#333333"));
        }

        public void setData(List<String> mList) {
            this.mList = mList;
            notifyDataChangedEvent();
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public CharSequence getItemText(int index) {
            // The index must lie in 0..size-1, or List.get throws.
            return mList.get(index);
        }

        @Override
        public int getItemsCount() {
            // Reports zero items until setData supplies a list that ObjectUtils.isEmpty doesn't
            // treat as empty.
            if (ObjectUtils.isEmpty(mList)) {
                return 0;
            }
            return mList.size();
        }

        public List<String> getData(){
            return mList;
        }
    }
}
