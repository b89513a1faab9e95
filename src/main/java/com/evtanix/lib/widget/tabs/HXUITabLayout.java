package com.evtanix.lib.widget.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;

/**
 * TabLayout of the HXUI skin: Material's {@link TabLayout} with skin support (colours and indicator
 * re-read through {@link HXUITabLayoutSkinHelper}), its own {@link Tab} and
 * {@link OnTabSelectedListener} types and a divider drawable between the tabs.
 */
public class HXUITabLayout extends TabLayout implements HXUISkinSupportable {

    private HXUITabLayoutSkinHelper skinHelper;

    public HXUITabLayout(@NonNull Context context) {
        this(context, null);
    }

    public HXUITabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public HXUITabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new HXUITabLayoutSkinHelper(this, com.google.android.material.R.style.Widget_Design_TabLayout);
        skinHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /** The strip holding the tab views (the only child of this scroll view). */
    @NonNull
    public ViewGroup getSlidingTabIndicator() {
        return (ViewGroup) getChildAt(0);
    }

    /** A state list with the selected colour for selected tabs and the default colour otherwise. */
    @NonNull
    public static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        final int[][] states = new int[2][];
        final int[] colors = new int[2];
        states[0] = SELECTED_STATE_SET;
        colors[0] = selectedColor;
        states[1] = EMPTY_STATE_SET;
        colors[1] = defaultColor;
        return new ColorStateList(states, colors);
    }

    /** Shows the drawable between the tabs, inset by padding at both ends. */
    public void setDivideDrawable(int drawableRes, int padding) {
        View strip = getSlidingTabIndicator();
        if (strip instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) strip;
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            layout.setDividerDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
            layout.setDividerPadding(padding);
        }
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public void addOnTabSelectedListener(@NonNull final OnTabSelectedListener listener) {
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.a((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.b((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.c((Tab) tab);
            }
        });
    }

    /** Selection callbacks: a = selected, b = unselected, c = reselected. */
    public interface OnTabSelectedListener {
        void a(Tab tab);

        void b(Tab tab);

        void c(Tab tab);
    }

    /** A tab: a = set custom view, b = set text, c = custom view. */
    public static class Tab extends TabLayout.Tab {

        public Tab a(@Nullable View view) {
            setCustomView(view);
            return this;
        }

        public Tab b(@Nullable CharSequence text) {
            setText(text);
            return this;
        }

        @Nullable
        public View c() {
            return getCustomView();
        }

        /** Selecting selects the tab in its layout; a tab is unselected by selecting another. */
        public void setSelected(boolean selected) {
            if (selected) {
                select();
            }
        }
    }

    /** A tab view: its content bounds place the indicator, applySkin re-reads the layout's text colours. */
    public static class TabView extends LinearLayout {

        public TabView(Context context) {
            super(context);
        }

        public void applySkin(Context context) {
            ViewGroup parent = (ViewGroup) getParent();
            ColorStateList colors = parent != null && parent.getParent() instanceof TabLayout
                    ? ((TabLayout) parent.getParent()).getTabTextColors() : null;
            if (colors == null) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(colors);
                }
            }
        }

        /** Width spanned by the visible children. */
        public int getContentWidth() {
            boolean initialized = false;
            int left = 0;
            int right = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view.getVisibility() == View.VISIBLE) {
                    left = initialized ? Math.min(left, view.getLeft()) : view.getLeft();
                    right = initialized ? Math.max(right, view.getRight()) : view.getRight();
                    initialized = true;
                }
            }
            return right - left;
        }

        /** Height spanned by the visible children. */
        public int getContentHeight() {
            boolean initialized = false;
            int top = 0;
            int bottom = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view.getVisibility() == View.VISIBLE) {
                    top = initialized ? Math.min(top, view.getTop()) : view.getTop();
                    bottom = initialized ? Math.max(bottom, view.getBottom()) : view.getBottom();
                    initialized = true;
                }
            }
            return bottom - top;
        }
    }
}
