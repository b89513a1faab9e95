/*
 * Base horizontal tab bar: a LinearLayout that turns an array of titles into one clickable
 * TextView per title and tracks a single selected item. init reads sizes and flags from the
 * HXUIToolBar attributes into an Attribute object and has HXUIToolBarSkinHelper load the skin
 * attributes. initToolBarModel stores the titles and calls onInitItem to build the views. A click
 * deselects the previous item, selects the clicked one and passes its position to every registered
 * IndexChangeListener through postEvent. setSelectIndex rebuilds the views on a later message loop
 * pass, while setShowClick moves the highlight without notifying listeners.
 */
package com.evtanix.lib.hxui.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.navbar.IndexChangeListener;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class HXUIBaseToolBar extends LinearLayout implements HXUISkinSupportable, View.OnClickListener, HXUIToolBar {
    //数据；
    public String[] titles;

    //视图；
    public List<TextView> itemList;
    /**
     * Holds the default display's metrics, which subclasses use for the screen width and density.
     */
    public DisplayMetrics displayMetrics;

    //最近一次选中的item
    public TextView lastSelect;

    /**
     * Holds the sizes and flags read in init. It stays null when the bar is built without an
     * AttributeSet.
     */
    public Attribute toolBarAttribute;
    public HXUIToolBarSkinHelper skinHelper;
    /**
     * Created lazily by the first add or remove call, so it stays null until then.
     */
    public List<IndexChangeListener> indexChangeListeners;

    public HXUIBaseToolBar(Context context) {
        super(context);
        init(context, null);
    }

    public HXUIBaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Fills the display metrics before the early return, so displayMetrics is set even without
     * attrs. When context or attrs is null, skinHelper and toolBarAttribute stay null, yet
     * onInitItem reads toolBarAttribute. Building items therefore expects the bar to have been
     * created from XML attributes.
     */
    public void init(Context context, AttributeSet attrs) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        if (context == null || attrs == null) {
            return;
        }

        skinHelper = new HXUIToolBarSkinHelper(this);
        skinHelper.loadAttributes(attrs, 0);

        toolBarAttribute = new Attribute();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIToolBar);
        // The bar width, bar height and split height are truncated from float dimensions to int
        // pixels. The padding and text sizes use getDimensionPixelSize, which rounds instead.
        toolBarAttribute.bottomBarWidth = (int) typedArray.getDimension(R.styleable.HXUIToolBar_hxui_toolBar_bottomBarWidth, context.getResources().getDimension(R.dimen.hxui_toolbar_bottom_bar_width));
        toolBarAttribute.bottomBarHeight = (int) typedArray.getDimension(R.styleable.HXUIToolBar_hxui_toolBar_bottomBarHeight, context.getResources().getDimension(R.dimen.hxui_toolbar_bottom_bar_height));
        toolBarAttribute.buttonSplitHeight = (int) typedArray.getDimension(R.styleable.HXUIToolBar_hxui_toolBar_buttonSplitHeight, context.getResources().getDimension(R.dimen.hxui_toolbar_button_split_height));
        toolBarAttribute.itemPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemPaddingBottom, context.getResources().getDimensionPixelSize(R.dimen.hxui_toolbar_item_padding_bottom));
        toolBarAttribute.itemTextSize = typedArray.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemTextSize, context.getResources().getDimensionPixelSize(R.dimen.hxui_toolbar_normal_text_size));
        toolBarAttribute.itemTextLargeSize = typedArray.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemTextLargeSize, context.getResources().getDimensionPixelSize(R.dimen.hxui_toolbar_select_text_size));
        toolBarAttribute.isPageNavTitle = typedArray.getBoolean(R.styleable.HXUIToolBar_hxui_toolBar_isPageNavTitle, false);
        toolBarAttribute.hasRedPoint = typedArray.getBoolean(R.styleable.HXUIToolBar_hxui_toolBar_hasRedPoint, false);
        typedArray.recycle();
    }

    /**
     * Ignores null, and adds a listener only once, so registering the same listener twice still
     * yields a single callback per event.
     */
    @Override
    public void addStateChangeListener(IndexChangeListener listener) {
        if (listener == null) {
            return;
        }

        if (indexChangeListeners == null) {
            indexChangeListeners = new ArrayList<>();
        } else if (indexChangeListeners.contains(listener)) {
            return;
        }

        indexChangeListeners.add(listener);
    }

    /**
     * Ignores null. If no list exists yet, this creates an empty one, which changes nothing
     * because postEvent just iterates an empty list.
     */
    @Override
    public void removeStateChangeListener(IndexChangeListener listener) {
        if (listener == null) {
            return;
        }

        if (indexChangeListeners == null) {
            indexChangeListeners = new ArrayList<>();
        } else if (indexChangeListeners.contains(listener)) {
            indexChangeListeners.remove(listener);
        }
    }

    /**
     * A null or empty title array leaves the bar unchanged, including any titles and views it
     * already has.
     */
    @Override
    public void initToolBarModel(String[] titles, int selectIndex) {
        if (titles == null || titles.length <= 0) {
            return;
        }

        this.titles = titles;
        onInitItem(selectIndex);
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread.
     */
    public void postEvent(int index) {
        if (indexChangeListeners != null) {
            for (IndexChangeListener listener : indexChangeListeners) {
                listener.onSelectedIndexChange(index);
            }
        }
    }

    /**
     * Hides the soft keyboard first. Tapping the item that is already selected stops there, so
     * listeners only hear about real changes.
     */
    @Override
    public void onClick(View v) {
        dismissDropDown();
        if (v == lastSelect) {
            return;
        } else {
            if (lastSelect != null) {
                lastSelect.setSelected(false);
            }
        }

        final TextView view = (TextView) v;
        view.setSelected(true);
        lastSelect = view;
        // The position comes from the item's index in itemList, which matches the order of titles.
        postEvent(itemList.indexOf(view));
    }

    /**
     * Hides the soft input for this view's window. With HIDE_NOT_ALWAYS, the IME keeps a keyboard
     * that the user explicitly opened.
     */
    public void dismissDropDown() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(HXUIBaseToolBar.this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Appends one view per title without removing existing children, so a caller that rebuilds
     * must clear the views first, as setSelectIndex does. If selectIndex matches no position, no
     * item is selected and lastSelect keeps its previous value.
     */
    public void onInitItem(int selectIndex) {
        if (titles == null) {
            return;
        }
        int count = titles.length;
        Context context = getContext();
        itemList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            TextView titleTv = new TextView(context);
            titleTv.setText(titles[i]);
            int textSize = toolBarAttribute.itemTextSize;
            titleTv.setOnClickListener(this);
            // lastSelect is set here so the first click on another item can clear this highlight.
            if (i == selectIndex) {
                lastSelect = titleTv;
                titleTv.setSelected(true);
            } else {
                titleTv.setSelected(false);
            }
            titleTv.setVisibility(View.VISIBLE);
            itemList.add(titleTv);
            titleTv.setGravity(Gravity.CENTER);
            addView(titleTv);
        }
        invalidate();
    }


    /**
     * Posting defers the rebuild until the view's message queue runs it. Views are removed before
     * onInitItem runs, so the new items don't stack on the old ones, and no listener is notified.
     */
    public void setSelectIndex(final int index) {
        post(new Runnable() {
            @Override
            public void run() {
                HXUIBaseToolBar.this.removeAllViews();
                onInitItem(index);
            }
        });
    }

    /**
     * Does nothing when skinHelper was never created, which happens when the bar was built without
     * attrs.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * 立即设置某个选中的效果
     */
    public void setShowClick(View v) {
        // Moves the selection state in the same way as onClick, but without calling postEvent, so
        // listeners are not told.
        dismissDropDown();
        if (v == lastSelect) {
            return;
        } else {
            if (lastSelect != null) {
                lastSelect.setSelected(false);
            }
        }
        final TextView view = (TextView) v;
        view.setSelected(true);
        lastSelect = view;
        postInvalidate();
    }
}
