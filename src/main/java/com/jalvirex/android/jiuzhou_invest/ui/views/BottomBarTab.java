/*
 * Builds one tab of a bottom bar in code: a white RelativeLayout holding a centred vertical stack
 * of icon over a 10sp title, plus a hidden red dot pinned to the stack's top right. Selecting the
 * tab pushes the selected state down to the icon and title, so state-list drawables and the
 * title's ColorStateList change with it. The owner assigns a position, which also selects tab 0,
 * and toggles the dot.
 */
package com.jalvirex.android.jiuzhou_invest.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.PxDpUtils;

public class BottomBarTab extends RelativeLayout {
    private Context mContext;
    private ImageView mIcon;
    private TextView mTvTitle;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    private ImageView imgDot;


    public BottomBarTab(Context context, @DrawableRes int icon, @ColorRes int selectTintId, CharSequence title) {
        this(context, null, icon, selectTintId, title);
    }

    /**
     * Both shorter constructors end in the full one with null attrs and defStyleAttr 0.
     */
    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int icon, @ColorRes int selectTintId, CharSequence title) {
        this(context, attrs, 0, icon, selectTintId, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, @ColorRes int selectTint, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, icon, selectTint, title);
    }

    private void init(Context context, @DrawableRes int icon, @ColorRes int selectTintIcon, CharSequence title) {
        mContext = context;
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutPara = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutPara.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutPara);

        mIcon = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 24),
                DisplayUtils.dip2px(context, 24));
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(params);
        layout.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(10);
        // selectTintIcon must be a color resource that AppCompatResources can read as a
        // ColorStateList; its selected entry takes effect through setSelected.
        ColorStateList colorStateList = AppCompatResources.getColorStateList(context, selectTintIcon);
        mTvTitle.setTextColor(colorStateList);
        mTvTitle.setGravity(Gravity.CENTER);
        layout.addView(mTvTitle);
        // Read after addView, because the LinearLayout then supplies default
        // LinearLayout.LayoutParams; before it getLayoutParams is null and the margin could not be
        // set.
        LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        pp.topMargin = DisplayUtils.dip2px(context, 2f);
        mTvTitle.setLayoutParams(pp);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Fixes the stack's width at 45 after dip2px instead of wrapping, so the dot sits just
        // right of this box rather than of the icon.
        layoutParams.width = PxDpUtils.dip2px(getContext(), 45);
        // The id lets the dot's RIGHT_OF rule refer to this stack.
        layout.setId(100);
        addView(layout, layoutParams);

        imgDot = new ImageView(getContext());
        imgDot.setImageResource(R.drawable.list_point_red);
        imgDot.setVisibility(View.GONE);
        RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pLayoutParams.topMargin = PxDpUtils.dip2px(getContext(), 5);
        pLayoutParams.addRule(RelativeLayout.RIGHT_OF, layout.getId());
        pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(imgDot, pLayoutParams);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Icon and title mirror the tab's own state, so only drawables and colours with a selected
        // state change.
        if (selected) {
            mIcon.setSelected(true);
            mTvTitle.setSelected(true);
        } else {
            mIcon.setSelected(false);
            mTvTitle.setSelected(false);
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 selects; other positions leave the selected state unchanged.
        if (position == 0) {
            setSelected(true);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the dot starts as GONE.
     */
    public void setRedDotVisibility(int vis) {
        imgDot.setVisibility(vis);
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
