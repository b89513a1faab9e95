/*
 * Draws a three-tab bar (all, optional stocks, blocks) with a red underline indicator that slides
 * under the chosen tab. The single-argument constructor builds the views in code: a row of three
 * equal-weight labels stacked above the indicator and a divider, which it then themes. onTabClick
 * recolours the labels and animates the indicator's translationX. Each label click runs onTabClick
 * before passing the index to the registered listener. Screen width is read once in initViews, and
 * every indicator position is a fixed fraction of it.
 */
package com.evtanix.android.component.dxjl.swhy;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 定选捷路界面的标签
 * <p>
 * 包含全部、自选股、板块三个标签
 * <p>
 * 用于显示当前选择的标签
 */
public class DXJLTab extends LinearLayout{

    public View indicatorView;
    public TextView tabAllView, tabOptionalView, tabBlockView;
    public View dividerView;
    public static int currentTab = -1;
    /**
     * Full display width in pixels, captured once in initViews; the indicator width and all three
     * target offsets are derived from it, and nothing here refreshes it later.
     */
    public int screenWidth;
    /**
     * Indicator offsets as fractions of screen width: 1/18, 7/18 and 13/18. Each tab is a third
     * (6/18) wide and the indicator is 4/18 wide, so each offset centres the indicator in its tab;
     * on a 1080 px screen the indicator is 240 px wide and moves to 60, 420 or 780 px.
     */
    public static final double TAB_0_LEFT_MARGIN = 0.05555555555555555;
    public static final double TAB_1_LEFT_MARGIN = 0.3888888888888889;
    public static final double TAB_2_LEFT_MARGIN = 0.7222222222222222;
    /**
     * Property name given to ObjectAnimator, which resolves it to the view's setTranslationX, so
     * moving the indicator shifts it visually without a relayout.
     */
    public static final String PARAM = "TranslationX";
    /**
     * Indicator slide duration in milliseconds.
     */
    public static final int DURING = 500;
    public OnTabClickListener2 tabClickListener;

    public static final String[] INDEX_BAR_NAMES = {"全部", "自选股", "板块"};

    /**
     * The inflation constructor only calls super, so no child views exist; applyTheme, onTabClick
     * and setSelect all dereference them and need initViews to have run first.
     */
    public DXJLTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires dividerView from initViews; the single-argument constructor keeps that order by
     * calling initViews before this.
     */
    public void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(Utils.getContext(), R.color.item_background));
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));
    }

    public DXJLTab(Context context) {
        super(context);
        initViews(context);
        applyTheme();
    }

    public void initViews(final Context context) {
        LinearLayout tabLayout = new LinearLayout(context);
        tabAllView = new TextView(context);
        tabOptionalView = new TextView(context);
        tabBlockView = new TextView(context);
        tabAllView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
        tabOptionalView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
        tabBlockView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
        tabAllView.setText(INDEX_BAR_NAMES[0]);
        tabOptionalView.setText(INDEX_BAR_NAMES[1]);
        tabBlockView.setText(INDEX_BAR_NAMES[2]);
        // Shared by all three labels: weight 1 splits the row into equal thirds, which the
        // tab-width assumption behind the offset constants relies on.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_36));
        layoutParams.weight = 1f;
        layoutParams.gravity = Gravity.CENTER;
        tabAllView.setGravity(Gravity.CENTER);
        tabOptionalView.setGravity(Gravity.CENTER);
        tabBlockView.setGravity(Gravity.CENTER);
        tabLayout.addView(tabAllView, layoutParams);
        tabLayout.addView(tabOptionalView, layoutParams);
        tabLayout.addView(tabBlockView, layoutParams);


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();


        setOrientation(LinearLayout.VERTICAL);
        addView(tabLayout);

        indicatorView = new View(context);
        // The indicator is two ninths of the screen wide and 6 px tall; for example, a 720 px
        // screen gives a 160 px indicator.
        LinearLayout.LayoutParams indecatorView_layoutParams = new LinearLayout.LayoutParams((int) (screenWidth * (1.0 / 9 * 2)), 6);
        indecatorView_layoutParams.gravity = Gravity.BOTTOM;

        indicatorView.setBackgroundColor(Color.RED);

        LinearLayout.LayoutParams dividerViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        dividerViewLayoutParams.gravity = Gravity.BOTTOM;
        dividerView = new View(getContext());
        addView(indicatorView, indecatorView_layoutParams);
        addView(dividerView, dividerViewLayoutParams);
        dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));
        // Places the indicator under tab 0 by animating from the initial translation to the first
        // offset, while all three labels still share the same colour until onTabClick runs.
        ObjectAnimator.ofFloat(indicatorView, PARAM, new float[]{indicatorView.getTranslationX(), (float) (screenWidth * TAB_0_LEFT_MARGIN)}).setDuration(DURING).start();


        // Internal state is updated before the listener fires, so a listener that reads the bar
        // already sees the new tab highlighted.
        tabAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(0);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(0);
                }
            }
        });

        tabOptionalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(1);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(1);
                }
            }
        });

        tabBlockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(2);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(2);
                }
            }
        });
    }

    /**
     * Highlights the chosen label with the dxjl_tab colour, resets the other two, and animates the
     * indicator from its current translationX to the chosen offset, so a click during a running
     * slide starts from wherever the indicator is. Indices outside 0..2 change nothing.
     */
    public void onTabClick(int viewIndex) {
        switch (viewIndex) {
            case 0:
                //标题颜色
                tabAllView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_tab));
                tabOptionalView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
                tabBlockView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
                //位移动画
                ObjectAnimator.ofFloat(indicatorView, PARAM, new float[]{indicatorView.getTranslationX(), (float) (screenWidth * TAB_0_LEFT_MARGIN)})
                        .setDuration(DURING)
                        .start();

                break;
            case 1:
                //标题颜色
                tabAllView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
                tabOptionalView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_tab));
                tabBlockView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
                //位移动画
                ObjectAnimator.ofFloat(indicatorView, PARAM, new float[]{indicatorView.getTranslationX(), (float) (screenWidth * TAB_1_LEFT_MARGIN)})
                        .setDuration(DURING)
                        .start();
                break;
            case 2:
                //标题颜色
                tabAllView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
                tabOptionalView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_chakan_txt_color));
                tabBlockView.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dxjl_tab));
                //位移动画
                ObjectAnimator.ofFloat(indicatorView, PARAM, new float[]{indicatorView.getTranslationX(), (float) (screenWidth * TAB_2_LEFT_MARGIN)})
                        .setDuration(DURING)
                        .start();
                break;
        }
    }

    /**
     * Selects a tab from code with the same visuals as a click, but without notifying
     * tabClickListener.
     */
    public void setSelect(int viewIndex) {
        onTabClick(viewIndex);
    }

    public void setOnTabClickListener(OnTabClickListener2 listener) {
        tabClickListener = listener;
    }

    /**
     * Receives the clicked tab index, 0, 1 or 2, in the order of INDEX_BAR_NAMES.
     */
    public interface OnTabClickListener2 {
        void onTabClick(int position);
    }
}
