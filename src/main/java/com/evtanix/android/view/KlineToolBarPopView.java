/*
 * Builds a horizontal row of selectable text items from a string array and reports selection
 * changes to registered listeners. Children alternate: item i sits at child 2i and its trailing
 * 1px divider at child 2i + 1, a layout that setDividerVisibility relies on to find the dividers
 * on either side of an item. The selected item is tracked in lastTextItem and shown in the red
 * colour, and the rest in the text3 colour. Sizes come from the HXUIToolBar attributes read in
 * init, so they must be in place before initToolBarModel or setSelectIndex builds the items.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class KlineToolBarPopView extends LinearLayout implements View.OnClickListener{

    public int bottomBarWidth;
    public int bottomBarHeight;
    public int selectBottonBarColor;
    public int itemPaddingBottom;
    public int textSize;

    /**
     * Labels of the items; onInitItem does nothing while this is null.
     */
    public String[] items;
    /**
     * The selected item, or null when none is; onClick and setShowClick read it as the previous
     * selection.
     */
    public TextView lastTextItem;
    /**
     * Items in display order; a TextView's index in this list is the index reported to listeners.
     */
    public List<TextView> itemList;
    public int dividerHeight;// 分隔符高度

    public interface IndexChangeListener {
        void onSelectedIndexChange(int toolBarType, int newIndex, int oldIndex);
    }

    public List<IndexChangeListener> listeners;
    public int toolBarType;

    /**
     * Creates one TextView and one divider per label and marks the one at position as selected; a
     * position outside the array, such as -1, selects none. It appends to the current children
     * without removing them.
     */
    public void onInitItem(int position) {
        if (items == null) {
            return;
        }
        int size = items.length;
        Context context = getContext();
        itemList = new ArrayList<TextView>(size);
        for (int i = 0; i < size; i++) {
            TextView textItem = new TextView(context);
            textItem.setText(items[i]);
            textItem.setOnClickListener(this);
            if (i == position) {
                lastTextItem = textItem;
                textItem.setSelected(true);
                textItem.setTextColor(ThemeManager
                        .getColor(getContext(), R.color.hxui_common_color_red));
            } else {
                textItem.setSelected(false);
                textItem.setTextColor(ThemeManager
                        .getColor(getContext(), R.color.hxui_common_color_text3));
            }
            textItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            // itemPaddingBottom is applied here as left and right padding.
            textItem.setPadding(itemPaddingBottom, 0, itemPaddingBottom, 0);
            textItem.setLayoutParams(lp);
            itemList.add(textItem);
            textItem.setGravity(Gravity.CENTER);

            addView(textItem);

            View sepLine = new View(context);
            LayoutParams sepLineParam = new LayoutParams(1, dividerHeight);
            sepLineParam.gravity = Gravity.CENTER_VERTICAL;
            sepLine.setLayoutParams(sepLineParam);
            int margin = itemPaddingBottom / 4;
            // A quarter of the item padding goes above and below the divider: 40px of padding
            // gives 10px margins. The params are already attached, so the margins take effect at
            // the next layout.
            sepLineParam.setMargins(0, margin, 0, margin);

            sepLine.setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_divider));
            addView(sepLine);
        }
        invalidate();
    }

    public KlineToolBarPopView(Context context) {
        super(context);
        init(context, null);
    }

    public KlineToolBarPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

        // With no attributes, as from the one-argument constructor, every size read here stays 0,
        // dividerHeight included.
        if (context == null || attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HXUIToolBar);
        bottomBarWidth = (int) ta.getDimension(R.styleable.HXUIToolBar_hxui_toolBar_bottomBarWidth, 0);
        bottomBarHeight = (int) ta.getDimension(R.styleable.HXUIToolBar_hxui_toolBar_bottomBarHeight,
                0);
        itemPaddingBottom = ta.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemPaddingBottom, 0);
        textSize = ta.getDimensionPixelSize(R.styleable.HXUIToolBar_hxui_toolBar_itemTextSize, 0);
        ta.recycle();
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_10);// 分隔符始终10dp
    }

    public void initToolBarModel(int toolBarT, String[] itemModels) {
        // A null or empty array is ignored; otherwise the items are built with none selected.
        if (itemModels == null || itemModels.length <= 0) {
            return;
        }
        this.items = itemModels;
        this.toolBarType = toolBarT;

        onInitItem(-1);
    }

    public void setSelectIndex(final int selectIndex) {
        // Runs on the view's message queue, then rebuilds all children with selectIndex selected;
        // listeners are not notified.
        post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                onInitItem(selectIndex);
            }
        });
    }

    //添加标题状态改变侦听
    public void addStateChangeListener(IndexChangeListener listener) {
        // Null and duplicate listeners are ignored; the list is created on first add.
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<IndexChangeListener>();
        } else {
            if (listeners.contains(listener)) {
                return;
            }
        }
        listeners.add(listener);
    }

    public void removeStateChangeListener(IndexChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<IndexChangeListener>();
        } else {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (lastTextItem != null) {
            lastTextItem.setSelected(false);
            lastTextItem.setTextColor(ThemeManager
                    .getColor(getContext(), R.color.hxui_common_color_text3));
        }

        // oldIndex is read before lastTextItem changes, so it is -1 when nothing was selected;
        // clicking the selected item reports the same old and new index.
        int oldIndex = itemList.indexOf(lastTextItem);
        TextView textItem = (TextView) v;
        // The previous item's dividers are shown before the new item's are hidden, so a divider
        // shared by adjacent items ends up hidden: moving from item 0 to item 1 shows child 1,
        // then hides children 1 and 3.
        setDividerVisibility(this.lastTextItem, VISIBLE); //上一个选中项的分割线恢复可见
        textItem.setSelected(true);

        textItem.setTextColor(ThemeManager
                .getColor(getContext(), R.color.hxui_common_color_red));

        lastTextItem = textItem;
        setDividerVisibility(textItem, INVISIBLE);    //当前选中的INVISIBLE
        int newIndex = itemList.indexOf(textItem);//找到selectItem的index

        postEvent(toolBarType, newIndex, oldIndex);
    }

    /**
     * Each listener gets the field toolBarType; the toolBarType argument is not read.
     */
    public void postEvent(int toolBarType, int newIndex, int oldIndex) {
        if (listeners != null) {
            for (IndexChangeListener listener : listeners) {
                listener.onSelectedIndexChange(this.toolBarType, newIndex, oldIndex);
            }
        }
    }

    public void setShowClick(View view) {
        // Updates the selection like onClick but does not notify listeners; reselecting the
        // current item, or passing null when nothing is selected, does nothing.
        if ((lastTextItem == view) || (view == null && lastTextItem == null)) { //相同的item点击无效
            return;
        }
        if (lastTextItem != null) {
            lastTextItem.setSelected(false);
            lastTextItem.setTextColor(ThemeManager
                    .getColor(getContext(), R.color.hxui_common_color_text3));
        }
        setDividerVisibility(lastTextItem, VISIBLE); //上一个选中项的分割线恢复可见
        TextView textItem = (TextView) view;
        textItem.setSelected(true);
        textItem.setTextColor(ThemeManager
                .getColor(getContext(), R.color.hxui_common_color_red));
        setDividerVisibility(textItem, INVISIBLE); //当前选中的INVISIBLE
        lastTextItem = textItem;
        postInvalidate();
    }

    /**
     * 设置分割线是否可见
     */
    public final void setDividerVisibility(TextView textView, int visibility) {
        int index = itemList.indexOf(textView);//找到selectItem的index
        if(index<0){
            return;
        }
        // Index 0 has no divider before it, since child -1 does not exist; for index 1 the leading
        // divider is child 1.
        if (index*2 -1 > 0) {
            View preView = getChildAt(index * 2 - 1);
            if (preView != null && !(preView instanceof TextView)) {
                preView.setVisibility(visibility);
            }
        }
        // The trailing divider is child 2i + 1; the TextView check keeps item views from being
        // hidden.
        if(index*2+1<getChildCount()){
            View nextView = getChildAt(index*2+1);
            if(nextView!=null && !(nextView instanceof TextView)){
                nextView.setVisibility(visibility);
            }
        }
    }

}
