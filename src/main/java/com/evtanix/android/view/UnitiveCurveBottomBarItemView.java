/*
 * Shows one bottom-bar item inflated from land_bottombar_item: a logo image used as an open/closed
 * arrow, a name, and an indicator text. Each constructor inflates and binds the child views, then
 * initRes sets themed colors through ThemeManager and resolves both arrow drawables. Selection
 * shows the indicator and switches the name color; setSubItemOpenStatus swaps the arrow image.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class UnitiveCurveBottomBarItemView extends RelativeLayout{
    public ImageView logoView;
    public TextView nameView;
    public TextView indicatorView;
    /**
     * Index 0 holds the down arrow and index 1 the up arrow; both are 0 until initRes resolves
     * them.
     */
    public int[] arrowResIds = {0,0};
    public boolean subItemOpen = false;

    public UnitiveCurveBottomBarItemView(Context context) {
        super(context);
        initViews();
    }

    public UnitiveCurveBottomBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UnitiveCurveBottomBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Sets the colors and arrows, then redraws the arrow for the current subItemOpen state.
     */
    public void initRes(){
        int textColor = ThemeManager.getColor(getContext(), R.color.land_curve_tab_text_color);
        int indicatorColor = ThemeManager.getColor(getContext(), R.color.land_curve_hightlight_text_color);
        nameView.setTextColor(textColor);
        indicatorView.setTextColor(indicatorColor);
        arrowResIds[0] = ThemeManager.getDrawableRes(getContext(), R.drawable.land_curve_page_arrow_down);
        arrowResIds[1] = ThemeManager.getDrawableRes(getContext(), R.drawable.land_curve_page_arrow_up);
        // Open shows the down arrow; closed shows the up arrow.
        if(subItemOpen){
            logoView.setImageResource(arrowResIds[0]);
        }else{
            logoView.setImageResource(arrowResIds[1]);
        }
    }

    public void initViews(){
        // The layout is attached to this view so findViewById can find its children; initRes runs
        // last because it uses the bound views.
        LayoutInflater.from(getContext()).inflate(R.layout.land_bottombar_item, this);
        logoView = (ImageView)findViewById(R.id.iv_logo);
        nameView = (TextView)findViewById(R.id.tv_name);
        indicatorView = (TextView)findViewById(R.id.tv_indicator);
        initRes();
    }

    public void setItemName(String name){
        nameView.setText(name);
    }

    public void setItemSelectStatus(boolean selected){
        if(selected){
            indicatorView.setVisibility(VISIBLE);
            // A selected name uses the same highlight color as the indicator.
            nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_hightlight_text_color));
        }else{
            // INVISIBLE keeps the indicator's space, so the layout does not shift when selection
            // changes.
            indicatorView.setVisibility(INVISIBLE);
            nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_normal_text_color));
        }
    }

    public void setIvLogoVisiable(int visiable){
        logoView.setVisibility(visiable);

    }

    /**
     * Uses the same open/closed arrow mapping as initRes.
     */
    public void setSubItemOpenStatus(boolean subOpen){
        this.subItemOpen = subOpen;
        if(subItemOpen){
            logoView.setImageResource(arrowResIds[0]);
        }else{
            logoView.setImageResource(arrowResIds[1]);
        }
    }
}
