/*
 * A horizontal LinearLayout that reads its styling from XML attributes into an Attribute and a
 * skin helper, then hands item creation to an adapter. Setup runs in order: the constructor's init
 * fills attribute, linkMenuId and paramForAll. Next, setupWithAdapter builds the adapter, from the
 * factory if one was added and otherwise the normal adapter. It registers the bar as that
 * adapter's selection listener and renders the items. applySkin then re-renders and repaints the
 * background. Selection changes flow from the adapter into onSelectedChange, which passes them to
 * the legacy single listener and to every added listener.
 */
package com.evtanix.lib.hxui.widget.buttonbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter;
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUINormalButtonAdapter;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * ButtonBar implement base view.
 * <p/>
 */
public class HXUIButtonBar extends LinearLayout implements HXUISkinSupportable, HXUIIButtonBar,
        OnSelectedChangeListener {
    /**
     * Index meaning that no item is addressed.
     */
    public static final int INVALID_INDEX = -1;

    //----------------------------------------------------------------------------------------------
    //-----------------------------------HXUIButtonBar Type-----------------------------------------
    //----------------------------------------------------------------------------------------------
    public static final int DEFAULT_BUTTON_BAR_TYPE = 0;   // Normal ButtonBar
    /**
     * Values read from the buttonBarType attribute; applyItemBackground compares buttonBarType
     * against ROUND_CORNER to choose the corner drawables.
     */
    public static final int NORMAL = 0;         // Normal ButtonBar
    public static final int ROUND_CORNER = 1;   // Round corner background
    public static final int INDICATOR = 2;      // Indicator background

    /**
     * Indicate whether should default parameters be applied for ALL type, default value is false.
     */
    public boolean paramForAll = false;

    /**
     * Created by setupWithAdapter and null before it; setButtonFocus and applySkin check for null,
     * getSelectedIndex does not.
     */
    public HXUIButtonBarAdapter adapter;
    /**
     * When null, setupWithAdapter builds a HXUINormalButtonAdapter instead of asking a factory.
     */
    public HXUIAbsButtonBarFactory buttonBarFactory;
    /**
     * The menu id bind to the item. link the menu id then find the target items.
     */
    public int linkMenuId = 0;

    /**
     * Built in init only when XML attributes are given; the same object is handed to the adapter,
     * which reads it on every render pass.
     */
    public Attribute attribute;

    /**
     * Also null unless XML attributes were given, in which case applySkin skips the background
     * step.
     */
    public HXUIButtonBarSkinHelper skinHelper;

    /**
     * Filled from the default display's metrics in init, whether or not attrs were given.
     */
    public DisplayMetrics displayMetrics;

    /**
     * Legacy single listener, notified before the entries in listeners.
     */
    public OnSelectedChangeListener selectedChangeListener;

    /**
     * Notified in the order they were added; duplicates are kept, and each entry is called.
     */
    public final List<OnSelectedChangeListener> listeners = new ArrayList<OnSelectedChangeListener>();


    //----------------------------------------------------------------------------------------------
    //-----------------------------------HXUIButtonBar Constructor----------------------------------
    //----------------------------------------------------------------------------------------------

    public HXUIButtonBar(Context context) {
        super(context);
        // With no attrs, init only fills displayMetrics, leaving attribute and skinHelper null and
        // linkMenuId and paramForAll at their defaults.
        init(context, null);
    }

    public HXUIButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    //----------------------------------------------------------------------------------------------
    //-----------------------------------HXUIButtonBar Interface------------------------------------
    //----------------------------------------------------------------------------------------------

    public void init(Context context, AttributeSet attrs) {
        // Reads every XML setting once. The attribute-dependent part runs only with both a context
        // and attrs, and each value not set in XML falls back to a library dimen, colour or flag
        // default.
        final WindowManager wMgr = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wMgr.getDefaultDisplay().getMetrics(displayMetrics);

        if (context != null && attrs != null) {
            attribute = new Attribute();
            skinHelper = new HXUIButtonBarSkinHelper(this);
            // Loads the background resource ids now so a later applySkin can paint them.
            skinHelper.loadAttributes(attrs, 0);
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIButtonBar);

            try {
                String linkMenuIdAttr = mTypedArray.getString(R.styleable.HXUIButtonBar_hxui_itemLinkMenuId);
                // A missing attribute gives a null string, which Integer.parseInt rejects with
                // NumberFormatException; so an absent value or a non-numeric one such as "abc"
                // leaves linkMenuId at 0.
                this.linkMenuId = Integer.parseInt(linkMenuIdAttr);
            } catch (NumberFormatException nfe) {
                this.linkMenuId = 0;
            }

            attribute.itemTextSize = mTypedArray.getDimensionPixelSize(R.styleable.HXUIButtonBar_hxui_itemTextSize, context.getResources().getDimensionPixelSize(R.dimen.hxui_button_bar_normal_text_size));
            attribute.selectTextSize = mTypedArray.getDimensionPixelSize(R.styleable.HXUIButtonBar_hxui_itemSelectTextSize, context.getResources().getDimensionPixelSize(R.dimen.hxui_button_bar_select_text_size));
            attribute.selectTextBold = mTypedArray.getBoolean(R.styleable.HXUIButtonBar_hxui_isSelectTextBold, false);
            attribute.selectBottomBarVisible = mTypedArray.getBoolean(R.styleable.HXUIButtonBar_hxui_isSelectBottomBarVisible, false);
            attribute.splitImageVisible = mTypedArray.getBoolean(R.styleable.HXUIButtonBar_hxui_isSplitImageVisible, false);
            // These colour fields hold resource ids, not colour values; adapters resolve them
            // through HXUIResHelper.getColor when rendering.
            attribute.selectTextColor = mTypedArray.getResourceId(R.styleable.HXUIButtonBar_hxui_selectTextColor, R.color.hxui_button_bar_select_color_text_no_title);
            attribute.unSelectTextColor = mTypedArray.getResourceId(R.styleable.HXUIButtonBar_hxui_unSelectTextColor, R.color.hxui_button_bar_text_dark_color);
            attribute.selectBottomBarColor = mTypedArray.getResourceId(R.styleable.HXUIButtonBar_hxui_selectBottomBarColor, R.color.hxui_button_bar_select_color_line_no_title);
            attribute.pageNavTitle = mTypedArray.getBoolean(R.styleable.HXUIButtonBar_hxui_isPageNavTitle, false);

            attribute.itemPaddingBottom = mTypedArray.getDimensionPixelSize(R.styleable.HXUIButtonBar_hxui_itemPaddingBottom, context.getResources().getDimensionPixelSize(R.dimen.hxui_button_bar_bottom_line_padding));
            // getDimension returns a float that the cast truncates, so for example 2.7px becomes
            // 2.
            attribute.bottomBarWidth = (int) mTypedArray.getDimension(R.styleable.HXUIButtonBar_hxui_bottomBarWidth, context.getResources().getDimension(R.dimen.hxui_button_bar_bottom_line_width));
            attribute.bottomBarHeight = (int) mTypedArray.getDimension(R.styleable.HXUIButtonBar_hxui_bottomBarHeight, context.getResources().getDimension(R.dimen.hxui_button_bar_bottom_line_height));
            attribute.buttonSplitHeight = (int) mTypedArray.getDimension(R.styleable.HXUIButtonBar_hxui_buttonSplitHeight, context.getResources().getDimension(R.dimen.hxui_button_bar_button_split_height));

            // An unset type falls back to NORMAL.
            attribute.buttonBarType = mTypedArray.getInt(R.styleable.HXUIButtonBar_hxui_buttonBarType, DEFAULT_BUTTON_BAR_TYPE);
            attribute.buttonWidth = (int) mTypedArray.getDimension(R.styleable.HXUIButtonBar_hxui_buttonWidth, context.getResources().getDimension(R.dimen.hxui_button_bar_button_width));
            attribute.buttonHeight = (int) mTypedArray.getDimension(R.styleable.HXUIButtonBar_hxui_buttonHeight, context.getResources().getDimension(R.dimen.hxui_button_bar_button_height));
            attribute.hasImageBackground = mTypedArray.getBoolean(R.styleable.HXUIButtonBar_hxui_hasImageBackground, false);

            paramForAll = mTypedArray.getBoolean(R.styleable.HXUIButtonBar_hxui_isParamForAll, false);

            // The TypedArray goes back to the framework here and must not be read afterwards.
            mTypedArray.recycle();
        }
    }

    /**
     * @deprecated Use {@link #addSelectedChangeListener(OnSelectedChangeListener)}
     * and {@link #removeSelectedChangeListener(OnSelectedChangeListener)} instead.
     */
    @Deprecated
    @Override
    public void setSelectedChangeListener(OnSelectedChangeListener listener) {
        // Replaces any earlier legacy listener; passing null clears it.
        selectedChangeListener = listener;
    }

    public void addSelectedChangeListener(OnSelectedChangeListener listener) {
        listeners.add(listener);
    }

    public void removeSelectedChangeListener(OnSelectedChangeListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice needs two
        // removals.
        listeners.remove(listener);
    }

    @Override
    public int getLinkMenuId() {
        return linkMenuId;
    }

    @Override
    public void addButtonBarFactory(HXUIAbsButtonBarFactory factory) {
        buttonBarFactory = factory;
    }

    /**
     * Requires setupWithAdapter to have run first, since adapter is dereferenced without a check.
     */
    @Override
    public int getSelectedIndex() {
        return adapter.getSelectedIndex();
    }

    @Override
    public void setupWithAdapter(SparseArray<HXUIMenuNode> menuNodes) {
        // The buttonBarType attribute is not consulted here; only the presence of a factory
        // decides which adapter is built, and the bar itself is passed as the parent that receives
        // item views.
        if (this.buttonBarFactory == null) {
            this.adapter = new HXUINormalButtonAdapter(this, attribute, menuNodes);
        } else {
            this.adapter = buttonBarFactory.createAdapter(this, menuNodes, attribute);
        }
        // Registering the bar routes every adapter selection change through onSelectedChange and
        // lets dispatchSelectedEvent decide whether a click is consumed.
        adapter.setSelectedChangeListener(this);
        // refresh creates the item views. applySkin then refreshes again; that second pass finds
        // the views cached, so it only restyles them and adds nothing twice.
        adapter.refresh();
        applySkin();
    }

    @Override
    public void applySkin() {
        // Each step is skipped when its object is null, so this may run before setupWithAdapter or
        // on a bar built without XML attributes.
        if (adapter != null) {
            adapter.refresh();
        }
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * Legacy listener first, then each added listener, all with the same positions and the new
     * node's selectId.
     */
    @Override
    public void onSelectedChange(int oldIndex, int newIndex, int selectId) {
        if (selectedChangeListener != null) {
            selectedChangeListener.onSelectedChange(oldIndex, newIndex, selectId);
        }
        if (!listeners.isEmpty()) {
            // Iterates over a copy, so a listener may add or remove listeners during the callback
            // without a ConcurrentModificationException; such changes take effect from the next
            // event.
            for (OnSelectedChangeListener listener : new ArrayList<OnSelectedChangeListener>(listeners)) {
                listener.onSelectedChange(oldIndex, newIndex, selectId);
            }
        }
    }

    /**
     * Always returning false means the bar never consumes a click, so a click on an unselected
     * item always moves the selection when the bar is the adapter's listener.
     */
    @Override
    public boolean dispatchSelectedEvent(int selectId) {
        return false;
    }

    @Override
    public boolean isParamForAll() {
        return paramForAll;
    }

    @Override
    public void setButtonFocus(int index) {
        // Does nothing before setupWithAdapter; the adapter itself ignores indexes outside 0 to
        // count-1.
        if (adapter == null) {
            return;
        }
        adapter.focusItem(index);
    }

}
