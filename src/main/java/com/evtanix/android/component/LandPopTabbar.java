/*
 * Provides a three-tab bar that keeps the current and previous selected index. A click maps the
 * layout's id to a tab index. resetSelected then recolours the tabs and moves curIndex into
 * lastIndex, and the listener is told (lastIndex, curIndex). setIndexInvisible controls which tab
 * layouts are shown.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class LandPopTabbar extends LinearLayout implements View.OnClickListener {

   /**
    * These indexes are the SparseArray keys in the container and the cases 0–2 in resetSelected
    * and setIndexInvisible.
    */
   public static final int TAB_INDEX_HANGQING = 0;
   public static final int TAB_INDEX_BANKUAI = 1;
   public static final int TAB_INDEX_ZIJIN = 2;

    /**
     * curIndex is the selected tab and lastIndex the one selected before the latest resetSelected.
     * Both start at 0.
     */
    public int curIndex = TAB_INDEX_HANGQING;
    public int lastIndex = TAB_INDEX_HANGQING;
    public OnTabChangedListener tabChangedListener;

    public TextView hangqingTab;
    public TextView bankuaiTab;
    public TextView zijinTab;

    public View hangqingLine;
    public View bankuaiLine;
    public View zijinLine;
    public View hangqingLayout;
    public View bankuaiLayout;
    public View zijinLayout;

    /**
     * textColor marks the unselected tabs. secondaryTextColor marks the selected tab and every
     * underline view.
     */
    public int textColor;
    public int secondaryTextColor;

    public LandPopTabbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public LandPopTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LandPopTabbar(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor calls this, so the children exist and the click listeners are set before
     * an owner looks the bar up. resetSelected(0) at start leaves both indexes at 0.
     */
    public final void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.land_pop_tabbar, this);

        hangqingTab = (TextView) findViewById(R.id.fenshi_land_pop_hangqing);
        bankuaiTab = (TextView) findViewById(R.id.fenshi_land_pop_bankuai);
        zijinTab = (TextView) findViewById(R.id.fenshi_land_pop_zijin);

        hangqingLine = findViewById(R.id.fenshi_land_pop_hangqing_line);
        bankuaiLine = findViewById(R.id.fenshi_land_pop_bankuai_line);
        zijinLine = findViewById(R.id.fenshi_land_pop_zijin_line);

        hangqingLayout = findViewById(R.id.fenshi_land_pop_hangqing_ll);
        bankuaiLayout = findViewById(R.id.fenshi_land_pop_bankuai_ll);
        zijinLayout = findViewById(R.id.fenshi_land_pop_zijin_ll);

        hangqingLayout.setOnClickListener(this);
        bankuaiLayout.setOnClickListener(this);
        zijinLayout.setOnClickListener(this);

        initTheme();

        resetSelected(curIndex);

    }

    /**
     * Sets the colours for tab 0 being selected. resetSelected applies them again for whichever
     * index is chosen.
     */
    public void initTheme() {

        textColor = ThemeManager.getColor(getContext(), R.color.fenshi_pop_text);
        secondaryTextColor = ThemeManager.getColor(getContext(), R.color.fenshi_land_root_text_sec);

        hangqingTab.setTextColor(secondaryTextColor);
        bankuaiTab.setTextColor(textColor);
        zijinTab.setTextColor(textColor);

        hangqingLine.setBackgroundColor(secondaryTextColor);
        bankuaiLine.setBackgroundColor(secondaryTextColor);
        zijinLine.setBackgroundColor(secondaryTextColor);


    }

    /**
     * 重新设置选中状态
     */
    public void resetSelected(int index) {
        // An index outside 0–2 changes no colours but still becomes curIndex. Example: with
        // curIndex 0, resetSelected(2) marks zijin as selected and leaves lastIndex 0 and curIndex
        // 2.
        switch (index) {
            case 0:

                hangqingTab.setTextColor(secondaryTextColor);

                bankuaiTab.setTextColor(textColor);

                zijinTab.setTextColor(textColor);

                break;
            case 1:
                hangqingTab.setTextColor(textColor);

                bankuaiTab.setTextColor(secondaryTextColor);

                zijinTab.setTextColor(textColor);
                break;
            case 2:
                hangqingTab.setTextColor(textColor);

                bankuaiTab.setTextColor(textColor);

                zijinTab.setTextColor(secondaryTextColor);
                break;
            default:

                break;
        }

        lastIndex = curIndex;
        curIndex = index;

    }

    /**
     * 设置对应的tab不可见，其他值则全部可见
     */
    public void setIndexInvisible(int index) {

        // For 0–2, only that tab's layout becomes GONE and the other tabs keep their current
        // visibility. Any other value, such as -1 from the container, makes all three visible.
        switch (index) {
            case 0:
                hangqingLayout.setVisibility(View.GONE);
                break;
            case 1:
                bankuaiLayout.setVisibility(View.GONE);
                break;
            case 2:
                zijinLayout.setVisibility(View.GONE);
                break;
            default:
                hangqingLayout.setVisibility(View.VISIBLE);
                bankuaiLayout.setVisibility(View.VISIBLE);
                zijinLayout.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public void onClick(View v) {

        // Starts at curIndex, so an unknown view id leaves the index unchanged and the method
        // returns early.
        int newIndex = curIndex;

        switch (v.getId()) {
            case R.id.fenshi_land_pop_hangqing_ll:
                newIndex = TAB_INDEX_HANGQING;

                break;
            case R.id.fenshi_land_pop_bankuai_ll:
                newIndex = TAB_INDEX_BANKUAI;

                break;
            case R.id.fenshi_land_pop_zijin_ll:
                newIndex = TAB_INDEX_ZIJIN;

                break;
            default:

                break;
        }
        if (curIndex == newIndex) {
            return;
        }

        // resetSelected runs first, so the listener gets the updated indexes, and the container
        // reads the same values through the getters.
        resetSelected(newIndex);

        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(lastIndex, curIndex);
        }

    }

    /**
     * last is the previously selected index and newIndex the one now selected.
     */
    public interface OnTabChangedListener {
        public void onTabChanged(int last, int newIndex);
    }

    public void setmOnTabChangedListener(OnTabChangedListener mOnTabChangedListener) {
        this.tabChangedListener = mOnTabChangedListener;
    }

    public int getmCurIndex(){
        return  curIndex;
    }

    public int getmLastIndex(){
        return lastIndex;
    }


}
