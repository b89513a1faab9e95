/*
 * Two-tab selector for the 沪股通 and 深股通 tabs. The inflated layout supplies tvHGT and tvSGT, and
 * both clicks and setTab go through toggleStates. toggleStates highlights the chosen tab, greys
 * the other, records mMode and notifies the listener. mMode starts at 0, which matches neither
 * constant, so the first call with either mode always restyles the tabs and notifies. Calling
 * again with the current mode does nothing.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.common.R;

/**
 * 沪股通和深股通两个标签之间的切换控件
 */
public class TwoTabWidget extends LinearLayout implements View.OnClickListener{

    /**
     * These values are only compared with mMode and handed to the listener. Both are negative, so
     * neither equals mMode's starting value of 0.
     */
    public static final int MODE_SGT = -101;//深股通
    public static final int MODE_HGT = -102;//沪股通

    private TextView tvHGT, tvSGT;

    /**
     * Holds the mode last applied by toggleStates, and stays 0 until the first call.
     */
    private int mMode;

    private ITabChange mListener;

    public interface ITabChange{
        void onTabChange(int mode);
    }

    public TwoTabWidget(Context context) {
        super(context);
        init(context);
    }

    public TwoTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor inflates the tabs, so tvHGT and tvSGT are set.
        init(context);
    }

    public TwoTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the layout's children are added to this LinearLayout and the
        // return value is this widget, so the lookups below search its own children.
        View container = inflater.inflate(R.layout.two_tab_widget, this,true);

        tvHGT = container.findViewById(R.id.tv_hgt);
        tvSGT = container.findViewById(R.id.tv_sgt);

        tvHGT.setOnClickListener(this);
        tvSGT.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Clicks from views with any other id are ignored.
        if(view.getId() == R.id.tv_hgt){
            toggleStates(MODE_HGT);
        }else if(view.getId() == R.id.tv_sgt){
            toggleStates(MODE_SGT);
        }
    }

    /**
     * switch states between HGT tab and SGT tab
     * @param mode MODE_HGT or MODE_SGT
     */
    private void toggleStates(int mode){
        // Returning here keeps a second click on the selected tab from firing the listener again.
        if(mMode == mode){
            return;
        }
        if(mode == MODE_HGT){
            tvHGT.setTextColor(getResources().getColor(R.color.black));
            tvHGT.setBackgroundResource(R.drawable.shape_bg_white_8px_border);

            tvSGT.setTextColor(getResources().getColor(R.color.text_color_gray_8f99a4));
            // Resource id 0 removes the background from the tab that is not selected.
            tvSGT.setBackgroundResource(0);

        }else if(mode == MODE_SGT){
            tvSGT.setTextColor(getResources().getColor(R.color.black));
            tvSGT.setBackgroundResource(R.drawable.shape_bg_white_8px_border);

            tvHGT.setTextColor(getResources().getColor(R.color.text_color_gray_8f99a4));
            tvHGT.setBackgroundResource(0);
        }

        mMode = mode;
        // The listener is told about every real change, whether it came from a click or from
        // setTab.
        if(mListener != null){
            mListener.onTabChange(mode);
        }
    }

    /**
     * Go to the given tab
     * @param mode MODE_HGT or MODE_SGT
     */
    public void setTab(int mode){
        // Callers get the same behaviour as a click, including the listener call; passing the
        // current mode does nothing.
        toggleStates(mode);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnTabChangeListener(ITabChange listener){
        mListener = listener;
    }
}
