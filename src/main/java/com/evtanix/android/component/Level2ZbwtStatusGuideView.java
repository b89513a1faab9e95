/*
 * Lays out the guide overlay shown in a popup for the pause/refresh toggle: a top spacer pushes
 * the tips text down to a given position, and the tips text is tinted white from the theme on each
 * attach.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * 逐笔委托组件，刷新和暂停状态切换的引导浮窗
 */
public class Level2ZbwtStatusGuideView extends LinearLayout {

    private View topView;
    private TextView tipsView;

    public Level2ZbwtStatusGuideView(Context context) {
        super(context);
    }

    public Level2ZbwtStatusGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2ZbwtStatusGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipsView = findViewById(R.id.zbwt_guide_tips);
        topView = findViewById(R.id.zbwt_guide_top_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int textColor = ThemeManager.getColor(getContext(), R.color.white_FFFFFF);
        tipsView.setTextColor(textColor);
    }

    /**
     * @param topViewHeight 顶部占位view的高度
     */
    public void initViews(final int topViewHeight) {
        // Needs onFinishInflate to have found topView; the height is in pixels, and reassigning
        // the edited params makes the spacer lay out again at that height.
        topView.getLayoutParams().height = topViewHeight;
        topView.setLayoutParams(topView.getLayoutParams());
    }
}
