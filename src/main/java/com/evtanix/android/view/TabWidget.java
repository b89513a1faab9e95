/*
 * Shows a horizontal bottom bar with one TabItemView per item, keeping selectedIndex and marking
 * that child with setSelected. Selection flows through requestTabFocus, which is reached in three
 * ways: a click checked by the presenter's canSelectItem, a focus change, or onSelectedChange,
 * which also tells the presenter. getChildDrawingOrder moves the selected child to the end of the
 * drawing order. Each tab's icon can be swapped for a custom view in its "other" container and
 * later restored, with optional animations for both.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.framework.provider.ui.BottomBarItem;
import com.evtanix.android.framework.provider.ui.IHXBottomBar;
import com.evtanix.android.framework.provider.ui.IHXBottomBarPresenter;
import com.evtanix.lib.hxui.theme.skin.SkinLinearLayout;
import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.plat.android.R;

import java.util.List;

public class TabWidget extends SkinLinearLayout implements IHXBottomBar,
        android.view.View.OnFocusChangeListener {
    /**
     * A label equal to this string makes a zero-width, zero-weight tab that takes no space.
     */
    public static final String PLACEHOLDER_TAG = "temp";
    public int selectedIndex;
    public int customBarHeight;
    public IHXBottomBarPresenter bottomBarPresenter;

    public TabWidget(Context context) {
        this(context, null);
    }

    public TabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.tabWidgetStyle);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyle) {
        // The selection starts at the first tab; configure then makes the bar focusable and
        // registers its own focus listener.
        super(context, attrs);
        selectedIndex = 0;
        customBarHeight = 0;
        configure();
    }

    @Override
    public void childDrawableStateChanged(View child) {
        // Only drawable-state changes of the selected child invalidate the whole bar.
        if (child == getChildAt(selectedIndex)) {
            invalidate();
        }
        super.childDrawableStateChanged(child);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Traced with childCount 4 and selectedIndex 1: i = 0, 1, 2, 3 map to 0, 2, 3, 1, so the
        // selected tab is drawn last, on top.
        if (i == childCount - 1) {
            return selectedIndex;
        }
        return i >= selectedIndex ? i + 1 : i;
    }

    public void addSubtab(String label, int icon) {
        // Read before addView, so it equals the new child's index; the tag and the click listener
        // both use it.
        final int tabIndex = getChildCount();

        TabItemView view = new TabItemView(getContext());

        ViewGroup.LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // lp and mlp are the same object, so normal tabs keep the -4 side margins and slightly
        // overlap their neighbours.
        ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) lp;
        mlp.setMargins(-4, 0, -4, 0);
        view.setLayoutParams(mlp);

        // 占位的view，宽度设置为固定宽度为0;weight为0,否则占位的view会被挤压
        if (PLACEHOLDER_TAG.equals(label)) {
            // The placeholder gets fresh params, so it also has no margins.
            lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0f);
        }
        view.setLayoutParams(lp);

        view.setContentDescription(label);
        view.setText(label);
        view.setIconResId(icon);
        // The tag is the index as a decimal string, for example "2".
        view.setTag(tabIndex + "");
        view.setFocusable(true);
        view.setClickable(true);
        addView(view);
        view.setOnClickListener(new TabClickListener(tabIndex));
        view.setOnFocusChangeListener(this);
    }

    public final void configure() {
        setOrientation(LinearLayout.HORIZONTAL);
        // The bar itself can take focus; onFocusChange then passes focus on to the selected tab.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
    }

    public void changeTheme() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Children that are not TabItemView are skipped.
            if (childView instanceof TabItemView) {
                ((TabItemView) childView).changeTheme();
            }
        }
    }

    @Override
    public void init(List<BottomBarItem> tabItems, int selectedIndex) {
        // A null list leaves the bar unchanged; existing children are never removed, so a second
        // call appends more tabs.
        if (null == tabItems) {
            return;
        }
        int length = tabItems.size();
        for (int i = 0; i < length; i++) {
            BottomBarItem item = tabItems.get(i);
            int iconResId = ResourceUtils.d(item.getPic());
            // An icon id of 0 from ResourceUtils.d falls back to default_image.
            if (iconResId == 0) {
                iconResId = R.drawable.default_image;
            }
            addSubtab(item.getTitle(), iconResId);
        }
        // The parameter shadows the field; requestTabFocus applies it only if it is a valid child
        // index.
        requestTabFocus(selectedIndex);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on a tab selects it without asking the presenter's canSelectItem, unlike a click.
        if (v == this && hasFocus) {
            requestTabFocus(selectedIndex);
        } else if (hasFocus) {
            int count = getChildCount();
            for (int index = 0; index < count; index++) {
                if (getChildAt(index) == v) {
                    requestTabFocus(index);
                    break;
                }
            }
        }
    }

    @Override
    public void onSelectedChange(int oldSelectIndex, int newSelectIndex) {
        // The tab is marked first and the presenter is told afterwards; a null presenter is
        // skipped.
        requestTabFocus(newSelectIndex);
        if (null != bottomBarPresenter) {
            bottomBarPresenter.selectItem(newSelectIndex);
        }
    }


    public void requestTabFocus(int index) {
        // Both the current and the new index must be below the child count; for example, with 3
        // tabs, index 5 changes nothing, not even selectedIndex.
        if (getChildCount() > selectedIndex && getChildCount() > index) {
            getChildAt(selectedIndex).setSelected(false);
            selectedIndex = index;
            getChildAt(index).setSelected(true);
        }
    }

    public void setTabContentView(View view, int index) {
        setTabContentViewWithAnim(view, index, null, null);
    }

    public void setTabContentViewWithAnim(View view, int index, Animation inAnim, Animation outAnim) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        // Each child is a TabItemView, which is a RelativeLayout holding the icon and "other"
        // views from tab_item_view.
        RelativeLayout tabLayout = (RelativeLayout) getChildAt(index);
        View iconView = tabLayout.findViewById(R.id.icon);
        if (inAnim != null) {
            // The listener is cleared before cancelling, so the old animation's end callback does
            // not run during the swap.
            if (iconView.getAnimation() != null) {
                iconView.getAnimation().setAnimationListener(null);
                iconView.getAnimation().cancel();
            }
            iconView.startAnimation(inAnim);
        }
        // The icon is hidden right away, whether or not an in-animation was started.
        iconView.setVisibility(View.GONE);

        LinearLayout otherLayout = (LinearLayout) tabLayout.findViewById(R.id.other);
        // Old content is removed first, so the container holds at most one custom view.
        otherLayout.removeAllViews();
        otherLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (outAnim != null) {
            if (otherLayout.getAnimation() != null) {
                otherLayout.getAnimation().setAnimationListener(null);
                otherLayout.getAnimation().cancel();
            }
            otherLayout.startAnimation(outAnim);
        }
        otherLayout.addView(view, lp);
    }

    public void setTabTitle(int id, int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        RelativeLayout tabLayout = (RelativeLayout) getChildAt(index);
        TextView textView = (TextView) tabLayout.findViewById(R.id.title);
        // id is a string resource id, so setText(int) looks up the text.
        textView.setText(id);
    }

    public void showDefaultIcon(int index) {
        showDefaultIconWithAnim(index, null, null);
    }

    public void showDefaultIconWithAnim(int index, Animation inAnim, Animation outAnim) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        RelativeLayout tabLayout = (RelativeLayout) getChildAt(index);
        View iconView = tabLayout.findViewById(R.id.icon);
        // This reverses setTabContentViewWithAnim: outAnim plays on the icon and inAnim on the
        // "other" container.
        iconView.setVisibility(View.VISIBLE);
        if (outAnim != null) {
            if (iconView.getAnimation() != null) {
                iconView.getAnimation().setAnimationListener(null);
                iconView.getAnimation().cancel();
            }
            iconView.startAnimation(outAnim);
        }

        LinearLayout otherLayout = (LinearLayout) tabLayout.findViewById(R.id.other);
        if (inAnim != null) {
            if (otherLayout.getAnimation() != null) {
                otherLayout.getAnimation().setAnimationListener(null);
                otherLayout.getAnimation().cancel();
            }
            otherLayout.startAnimation(inAnim);
        }
        otherLayout.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setBottomBarPresenter(IHXBottomBarPresenter bottomBarPresenter) {
        this.bottomBarPresenter = bottomBarPresenter;
    }

    public void setCustomBottomBarHeight(int height) {
        this.customBarHeight = height;
    }

    @Override
    public void showOrHide(boolean needTrans) {
        // needTrans is ignored and the height is always set to 0; the bar must already have layout
        // params from its parent.
        getLayoutParams().height = 0;
        requestLayout();
    }

    public class TabClickListener implements OnClickListener {
        /**
         * Fixed when the tab is added, so it matches the tab's position only while no child is
         * inserted before it.
         */
        public final int childIndex;

        public TabClickListener(int childIndex) {
            this.childIndex = childIndex;
        }

        @Override
        public void onClick(View view) {
            // Without a presenter every click selects; with one, the current and new index are
            // checked first, and selectItem is not called here.
            if (null == bottomBarPresenter || bottomBarPresenter.canSelectItem(selectedIndex, childIndex)) {
                requestTabFocus(childIndex);
            }
        }
    }
}
