/*
 * Three-choice tab bar for goods categories. A click on an unselected tab records a tracking
 * event, restyles all three labels and the divider lines, and then reports the new position to the
 * listener. The initial futures selection made in onFinishInflate goes through the same styling
 * path but never reaches the listener, and a click on the tab already selected does nothing.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * 商品导航Tab
 *
 */
public class GoodsTab extends HXUILinearLayout implements View.OnClickListener {

    public interface OnTabClickListener {
        void itemSelected(int position);
    }

    private TextView tvFutures;

    private TextView tvSpot;

    private TextView tvIndustry;

    private View lineBefore;

    private View lineAfter;

    /**
     * Index of the selected tab, one of the TAB_ constants; set to TAB_FUTURES once the view is
     * inflated.
     */
    private int currentSelectPosition;

    private OnTabClickListener mListener;

    //期货商品
    public static final int TAB_FUTURES = 0;
    //现货商品
    public static final int TAB_SPOT_LINK = 1;
    //产业链
    public static final int TAB_INDUSTRY = 2;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_qhld) {
            if (currentSelectPosition != TAB_FUTURES) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_3_2");
                onItemSelect(TAB_FUTURES,false);
            }
        } else if (id == R.id.tv_xhld) {
            if (currentSelectPosition != TAB_SPOT_LINK) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_3_5");
                onItemSelect(TAB_SPOT_LINK,false);
            }
        } else if (id == R.id.tv_cyld) {
            if (currentSelectPosition != TAB_INDUSTRY) {
                HqCollectUtils.INSTANCE.trackClick("hq_3_2_3_8");
                onItemSelect(TAB_INDUSTRY,false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tvFutures = findViewById(R.id.tv_qhld);
        tvSpot = findViewById(R.id.tv_xhld);
        tvIndustry = findViewById(R.id.tv_cyld);
        tvFutures.setOnClickListener(this);
        tvSpot.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        // Must run after the labels are found, because onItemSelect styles them; isDefault keeps
        // this selection from reaching a listener.
        onItemSelect(TAB_FUTURES,true);
    }

    public GoodsTab(Context context) {
        super(context);
    }

    public GoodsTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Exactly one label is bold and selected at a time. The left divider shows only for the
     * industry tab and the right one only for the futures tab, so the spot tab shows neither. When
     * isDefault is true the callback is suppressed.
     */
    private void onItemSelect(int position,boolean isDefault) {
        currentSelectPosition = position;
        tvFutures.setTypeface(Typeface.defaultFromStyle(position == TAB_FUTURES ? Typeface.BOLD : Typeface.NORMAL));
        tvFutures.setSelected(position == TAB_FUTURES);

        tvSpot.setTypeface(Typeface.defaultFromStyle(position == TAB_SPOT_LINK ? Typeface.BOLD : Typeface.NORMAL));
        tvSpot.setSelected(position == TAB_SPOT_LINK);

        tvIndustry.setTypeface(Typeface.defaultFromStyle(position == TAB_INDUSTRY ? Typeface.BOLD : Typeface.NORMAL));
        tvIndustry.setSelected(position == TAB_INDUSTRY);

        // Dividers are looked up on the first selection and cached after that.
        if (lineBefore == null) {
            lineBefore = findViewById(R.id.line_before);
        }
        lineBefore.setVisibility(position == TAB_INDUSTRY ? View.VISIBLE : View.GONE);

        if (lineAfter == null) {
            lineAfter = findViewById(R.id.line_after);
        }
        lineAfter.setVisibility(position == TAB_FUTURES ? View.VISIBLE : View.GONE);
        if (mListener != null && !isDefault) {
            mListener.itemSelected(position);
        }
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * A listener receives only clicks made after it is set.
     */
    public void setListener(OnTabClickListener mListener) {
        this.mListener = mListener;
    }
}
