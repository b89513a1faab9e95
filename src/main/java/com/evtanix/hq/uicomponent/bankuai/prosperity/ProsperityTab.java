/*
 * A selector with three tabs for all, industry and concept sectors that keeps one position
 * selected and reports changes made by the user. onFinishInflate binds the three text views as
 * click targets and selects position 0 without notifying anyone. A click on a tab that is not
 * already selected records a tracking event and calls onItemSelect. That method bolds and marks
 * the chosen view, shows the edge lines, and tells the listener. A click on the tab that is
 * already selected does nothing.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class ProsperityTab extends HXUILinearLayout implements View.OnClickListener {

    private TextView tvAllSector;
    private TextView tvIndustrySector;
    private TextView tvConceptSector;

    /**
     * Holds 0, 1 or 2, matching the constants below, and stays 0 until the first selection.
     */
    private int currentSelectPosition;
    private View lineBefore;
    private View lineAfter;
    public static final int ALL_SECTOR = 0;
    public static final int INDUSTRY_SECTOR = 1;
    public static final int CONCEPT_SECTOR = 2;

    private OnTabClickListener mListener;

    /**
     * Receives the new position only on a user click. It is not called for the initial selection
     * made during inflation.
     */
    public interface OnTabClickListener {

        void itemSelected(int currentSelectPosition);
    }

    public ProsperityTab(Context context) {
        super(context);
    }

    public ProsperityTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProsperityTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all_sector) {
            // Re-clicking the current tab skips both the tracking event and the callback.
            if (currentSelectPosition != ALL_SECTOR) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_4_2");
                onItemSelect(0, false);
            }
        } else if (id == R.id.tv_industry_sector) {
            if (currentSelectPosition != INDUSTRY_SECTOR) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_4_7");
                onItemSelect(1, false);
            }
        } else if (id == R.id.tv_concept_sector) {
            if (currentSelectPosition != CONCEPT_SECTOR) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_4_12");
                onItemSelect(2, false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tvAllSector = findViewById(R.id.tv_all_sector);
        tvIndustrySector = findViewById(R.id.tv_industry_sector);
        tvConceptSector = findViewById(R.id.tv_concept_sector);
        tvAllSector.setOnClickListener(this);
        tvIndustrySector.setOnClickListener(this);
        tvConceptSector.setOnClickListener(this);
        // isLoad is true here, so the initial selection is not reported to the listener.
        onItemSelect(0, true);
    }

    /**
     * Expects a position from 0 to 2. Any other value would leave every tab unbolded and
     * unselected and hide both lines, but it would still be stored and reported.
     */
    private void onItemSelect(int position, boolean isLoad) {
        currentSelectPosition = position;
        // 选中状态字体加粗，反之非加粗；
        // 选中状态设置为 selected。
        tvAllSector.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tvAllSector.setSelected(position == 0);

        tvIndustrySector.setTypeface(Typeface.defaultFromStyle(position == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvIndustrySector.setSelected(position == 1);

        tvConceptSector.setTypeface(Typeface.defaultFromStyle(position == 2 ? Typeface.BOLD : Typeface.NORMAL));
        tvConceptSector.setSelected(position == 2);

        // Both lines are looked up lazily on the first call and then reused.
        if (lineBefore == null) {
            lineBefore = findViewById(R.id.line_before);
        }
        // Position 0 shows only lineBefore, position 2 shows only lineAfter, and position 1 hides
        // both lines.
        lineBefore.setVisibility(position == 0 ? VISIBLE : GONE);

        if (lineAfter == null) {
            lineAfter = findViewById(R.id.line_after);
        }
        lineAfter.setVisibility(position == 2 ? VISIBLE : GONE);
        if (mListener != null && !isLoad) {
            mListener.itemSelected(position);
        }
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setListener(OnTabClickListener listener) {
        this.mListener = listener;
    }
}
