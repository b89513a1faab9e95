/*
 * Base adapter that turns a SparseArray of menu nodes into TextViews inside a parent view group
 * and tracks which position is selected. Subclasses implement createTextView, which builds a
 * position's view on its first call, stores it in textViews and restyles it on every call.
 * bindItemViews calls it for every position and wires clicks back to onClick. A click or focusItem
 * moves the selection through selectItem, which updates selectedIndex, tells the listener and
 * re-renders all items so the selected styling follows. Positions serve both as SparseArray keys
 * and as array positions, so nodes are expected to be keyed 0 to count-1.
 */
package com.evtanix.lib.hxui.widget.buttonbar.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode;
import com.evtanix.lib.hxui.widget.buttonbar.OnSelectedChangeListener;
import com.evtanix.plat.android.R;

public abstract class HXUIButtonBarAdapter implements View.OnClickListener {

    public Context context;
    public Attribute attribute;

    public final ViewGroup parent;
    public SparseArray<HXUIMenuNode> menuNodes;
    /**
     * Item views by position, filled by subclasses in createTextView; getTextView reads them by
     * array position.
     */
    public SparseArray<TextView> textViews;

    /**
     * Resolved colour values, not resource ids, computed once in the constructor by applyColors.
     */
    public int selectedTextColor;
    public int unselectedTextColor;
    public int selectedLineColor;
    /**
     * Starts at 0, so the first item counts as selected before any click.
     */
    public int selectedIndex;
    public OnSelectedChangeListener selectedChangeListener;

    public HXUIButtonBarAdapter(ViewGroup parent, Attribute attribute, SparseArray<HXUIMenuNode> menuNodes) {
        this.menuNodes = menuNodes;
        this.textViews = new SparseArray<>(menuNodes.size());
        this.parent = parent;
        this.context = parent.getContext();
        this.attribute = attribute;
        // Resolves the colours once here; later attribute changes need another applyColors call to
        // take effect.
        applyColors(attribute);
    }

    public abstract TextView createTextView(int selectedIndex, ViewGroup parent);

    public void applyColors(Attribute attribute) {
        // A zero resource id falls back to a library colour; selectedLineColor is what the normal
        // adapter uses when selectBottomBarColor is zero.
        selectedTextColor = HXUIResHelper.getColor(getContext(), (attribute.selectTextColor == 0 ? R.color.hxui_select_text_color : attribute.selectTextColor));
        unselectedTextColor = HXUIResHelper.getColor(getContext(), (attribute.unSelectTextColor == 0 ? R.color.hxui_unselect_text_color : attribute.unSelectTextColor));
        selectedLineColor = HXUIResHelper.getColor(getContext(), (attribute.selectBottomBarColor == 0 ? R.color.hxui_select_text_color : attribute.selectBottomBarColor));
    }

    public void applyItemBackground(Attribute attribute, TextView textView, int pos, int size, boolean isSelected) {
        if (null == textView) {
            return;
        }

        // Round-corner bars give drawables only to the first and last item; middle items keep
        // whatever background they already had.
        if (attribute.buttonBarType == HXUIButtonBar.ROUND_CORNER) {
            // With a single item, pos 0 matches first, so it gets the left drawable and never the
            // right one.
            if (pos == 0) {
                textView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                        (isSelected ? R.drawable.hxui_buttonbar_left_click : R.drawable.hxui_buttonbar_left_normal)));
            } else if (pos == size - 1) {
                textView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                        (isSelected ? R.drawable.hxui_buttonbar_right_click : R.drawable.hxui_buttonbar_right_normal)));
            }
        } else {
            // Other types cover every position: with size 3, pos 0 gets the left drawable, 1 the
            // middle and 2 the right.
            if (pos == 0) {
                textView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                        (isSelected ? R.drawable.hxui_menu_left_selected : R.drawable.hxui_menu_left_normal)));
            } else if (pos == size - 1) {
                textView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                        (isSelected ? R.drawable.hxui_menu_right_selected : R.drawable.hxui_menu_right_normal)));
            } else {
                textView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                        (isSelected ? R.drawable.hxui_menu_middle_selected : R.drawable.hxui_menu_middle_normal)));
            }
        }
    }

    public int indexOfTextView(TextView view) {
        // SparseArray.indexOfValue compares by identity and returns -1 for a view not in the
        // array; the result is an array position, not a key.
        return textViews.indexOfValue(view);
    }

    public final void padTitles(int maxLen) {
        // Centres each shorter title in maxLen characters by padding with spaces, putting the odd
        // extra space on the right. For example, maxLen 6 and "abc" give diff 3 and step 1, so one
        // space goes before and two after. Titles of maxLen or longer stay as they are, and a
        // padded title replaces menuNode.text in place.
        if (menuNodes.size() > 0 && maxLen > 0) {
            StringBuffer fixString = new StringBuffer();
            for (
                    int index = 0;
                    index < menuNodes.size(); ++index) {
                HXUIMenuNode menuNode = menuNodes.get(index);

                String title = menuNode.text;
                int diff = maxLen - title.length();
                if (diff > 0) {
                    // center the title by padding spaces on both sides
                    int step = diff / 2;
                    for (int j = 0; j < step; ++j)
                        fixString.append(' ');
                    fixString.append(title);
                    for (int j = 0; j < step; ++j)
                        fixString.append(' ');
                    if (diff % 2 != 0) {
                        fixString.append(' ');
                    }

                    menuNode.text = fixString.toString();
                    // Emptied so the same buffer builds the next title.
                    fixString.setLength(0);
                }
            }
        }
    }

    public void setSelectedChangeListener(OnSelectedChangeListener listener) {
        this.selectedChangeListener = listener;
    }

    public HXUIMenuNode getMenuNode(int index) {
        // Indexes here are array positions, not keys.
        return menuNodes.valueAt(index);
    }

    public TextView getTextView(int index) {
        return textViews.valueAt(index);
    }

    public int getCount() {
        return menuNodes.size();
    }

    public void focusItem(int idx) {
        // Indexes outside 0 to count-1 are ignored; with count 3, idx 3 returns at once.
        if (idx < 0 || idx >= getCount()) {
            return;
        }
        TextView newSelect = getTextView(idx);
        if (newSelect != null) {
            // Clears the old item's selected state before marking the new one, so only one view
            // shows as selected.
            TextView current = getTextView(getSelectedIndex());
            if (current != null) {
                current.setSelected(false);
            }
            newSelect.setSelected(true);
        }
        // Runs even when the new view has not been created yet; it re-renders only when idx
        // differs from the current selection.
        selectItem(idx);
    }

    public final void selectItem(int idx) {
        // The field is updated before notifying, so a listener that calls getSelectedIndex sees
        // the new index; calling with the current index does nothing.
        int oldSelectIndex = getSelectedIndex();
        this.selectedIndex = idx;
        if (oldSelectIndex != idx) {
            notifySelectionChanged(oldSelectIndex, selectedIndex);
            // Re-renders every item so the selected styling moves to idx.
            bindItemViews();
        }
    }

    public void notifySelectionChanged(int oldIndex, int newIndex) {
        if (selectedChangeListener != null) {
            // Reports the selectId of the newly selected node, not its position.
            selectedChangeListener.onSelectedChange(oldIndex, newIndex, getMenuNode(newIndex).selectId);
        }
    }

    public final void bindItemViews() {
        // HXUINormalButtonAdapter and HXUIRoundCornerButtonBarAdapter build each view once and
        // reuse it afterwards, so this loop can run repeatedly without adding duplicate views.
        if (getCount() == 0) {
            return;
        }

        for (int index = 0; index < getCount(); index++) {
            TextView itemView = createTextView(index, parent);
            // The tag records the position, but onClick finds the position by identity among the
            // cached views instead.
            itemView.setTag(index);
            itemView.setOnClickListener(this);
        }
    }

    public void refresh() {
        bindItemViews();
    }

    @Override
    public void onClick(View view) {
        TextView selectItemOld = getTextView(getSelectedIndex());
        // A click on the already selected item does nothing.
        if (selectItemOld == view) {
            return;
        }
        TextView selectedItem = (TextView) view;
        int pressedIdx = indexOfTextView(selectedItem);

        boolean hasDispatchSelectedEvent = false;
        if (null != selectedChangeListener) {
            // A listener returning true consumes the click, and the selection and the views stay
            // as they are.
            hasDispatchSelectedEvent = selectedChangeListener.dispatchSelectedEvent(getMenuNode(pressedIdx).selectId);
        }

        if (hasDispatchSelectedEvent) {
            return;
        }

        if (selectItemOld != null) {
            selectItemOld.setSelected(false);
            // Uses the fixed library unselected colour; the rebind inside selectItem then restyles
            // the item with the configured colours.
            selectItemOld.setTextColor(HXUIResHelper.getColor(getContext(), R.color.hxui_unselect_text_color));
        }
        selectedItem.setSelected(true);
        // Marks the view right away; selectItem then updates the index, notifies and re-renders.
        selectItem(pressedIdx);
    }

    public Context getContext() {
        return context;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
