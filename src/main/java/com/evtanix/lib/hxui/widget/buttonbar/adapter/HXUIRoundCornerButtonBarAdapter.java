/*
 * Adapter that adds plain TextViews straight to the parent with fixed buttonWidth by buttonHeight
 * layout params and gives each one a background drawable chosen by its place in the row. Each view
 * is created once per position and restyled on every render pass.
 */
package com.evtanix.lib.hxui.widget.buttonbar.adapter;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode;

public class HXUIRoundCornerButtonBarAdapter extends HXUIButtonBarAdapter {

    public HXUIRoundCornerButtonBarAdapter(ViewGroup parent, Attribute attribute, SparseArray<HXUIMenuNode> menuNodes) {
        super(parent, attribute, menuNodes);
    }

    @Override
    public TextView createTextView(int selectedIndex, final ViewGroup parent) {

        // Cached view for this position; it is created and appended to the parent only on the
        // first pass.
        TextView itemTv = textViews.get(selectedIndex);

        final Attribute attribute = getAttribute();
        // Every item gets the same width and height in pixels from the attribute; the params are
        // built each call but used only when a view is created.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                attribute.buttonWidth, attribute.buttonHeight);

        if (itemTv == null) {
            itemTv = new TextView(getContext());
            parent.addView(itemTv, layoutParams);

            // 将TextView更新到集合中
            textViews.put(selectedIndex, itemTv);
        }

        itemTv.setSingleLine();
        itemTv.setText(getMenuNode(selectedIndex).text);
        // The text size is itemTextSize for every item, selected or not, unlike the normal
        // adapter.
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.itemTextSize);

        if (selectedIndex == getSelectedIndex()) {
            itemTv.setSelected(true);
            itemTv.setTextColor(HXUIResHelper.getColor(getContext(), attribute.selectTextColor));
            // applyItemBackground picks drawables by attribute.buttonBarType, not by this adapter
            // class; under ROUND_CORNER, middle items get no drawable from it.
            applyItemBackground(attribute, itemTv, selectedIndex, getCount(), true);
            if (attribute.selectTextBold) {
                itemTv.getPaint().setFakeBoldText(true);
            }

        } else {
            itemTv.setTextColor(HXUIResHelper.getColor(getContext(), attribute.unSelectTextColor));
            itemTv.setSelected(false);
            applyItemBackground(attribute, itemTv, selectedIndex, getCount(), false);
            if (attribute.selectTextBold) {
                itemTv.getPaint().setFakeBoldText(false);
            }
        }
        // Centring is reapplied on every pass along with the rest of the styling.
        itemTv.setGravity(Gravity.CENTER);
        return itemTv;
    }
}
