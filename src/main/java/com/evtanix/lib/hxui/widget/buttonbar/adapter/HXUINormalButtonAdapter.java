/*
 * Adapter that wraps each item's TextView in a RelativeLayout together with a bottom indicator bar
 * and, between items, a thin divider image. Views for a position are built on the first
 * createTextView call and cached by position in textViews, iconViews and dividerViews. Later
 * calls, driven by bindItemViews after each selection change, only restyle the text, size, colour,
 * indicator visibility and divider. Subclasses can decorate each new container through
 * onItemCreated.
 */
package com.evtanix.lib.hxui.widget.buttonbar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.Attribute;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode;
import com.evtanix.plat.android.R;

public class HXUINormalButtonAdapter extends HXUIButtonBarAdapter {

    /**
     * View id given to every item's indicator image.
     */
    public static final int ICON_ID = 8888;

    /**
     * Indicator images and dividers are cached by position; the last item has no divider, and no
     * item of a pageNavTitle bar has one.
     */
    public SparseArray<ImageView> iconViews;
    public SparseArray<ImageView> dividerViews;

    public HXUINormalButtonAdapter(ViewGroup parent, Attribute attribute, SparseArray<HXUIMenuNode> menuNodes) {
        super(parent, attribute, menuNodes);
        this.iconViews = new SparseArray<>(menuNodes.size());
        this.dividerViews = new SparseArray<>(menuNodes.size());
    }


    @Override
    public TextView createTextView(int selectedIndex, final ViewGroup parent) {
        final Attribute attribute = getAttribute();

        // Cached views for this position; all are null on the first call, which then builds them.
        TextView itemTv = textViews.get(selectedIndex);
        ImageView imgView = iconViews.get(selectedIndex);
        ImageView splitView = dividerViews.get(selectedIndex);
        String title = getMenuNode(selectedIndex).text;

        if (itemTv == null) {
            // 创建一个relativeLayout
            RelativeLayout container = new RelativeLayout(getContext());
            itemTv = new TextView(getContext());

            RelativeLayout bottomLineRealContent = new RelativeLayout(getContext());

            // The holder sits at the container's bottom and is bottomBarHeight tall; the margin
            // set on the same params object after setLayoutParams still applies at layout.
            RelativeLayout.LayoutParams bottomLineParrams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, attribute.bottomBarHeight);
            bottomLineParrams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLineRealContent.setLayoutParams(bottomLineParrams);
            bottomLineParrams.bottomMargin = attribute.itemPaddingBottom;

            // The indicator is bottomBarWidth by bottomBarHeight and centred horizontally in its
            // holder.
            RelativeLayout.LayoutParams paramBottomLine = new RelativeLayout.LayoutParams(attribute.bottomBarWidth, attribute.bottomBarHeight);
            paramBottomLine.addRule(RelativeLayout.CENTER_HORIZONTAL);


            imgView = new ImageView(getContext());
            imgView.setLayoutParams(paramBottomLine);
            imgView.setId(ICON_ID);

            bottomLineRealContent.addView(imgView);

            iconViews.put(selectedIndex, imgView);

            container.addView(bottomLineRealContent);

            // divider between items
            if (!attribute.pageNavTitle && selectedIndex != getCount() - 1) {
                // A divider 1px wide and buttonSplitHeight tall, centred vertically on the
                // container's right edge; with 3 items, positions 0 and 1 get one and position 2
                // does not.
                RelativeLayout.LayoutParams paramLine = new RelativeLayout.LayoutParams(1, attribute.buttonSplitHeight);
                paramLine.addRule(RelativeLayout.CENTER_VERTICAL);
                paramLine.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                splitView = new ImageView(getContext());
                splitView.setLayoutParams(paramLine);
                // The divider's view id is the node's selectId.
                splitView.setId(getMenuNode(selectedIndex).selectId);

                dividerViews.put(selectedIndex, splitView);

                container.addView(splitView);
            }

            // The last item's text fills its container; the others are buttonWidth wide.
            container.addView(itemTv, new RelativeLayout.LayoutParams(selectedIndex == getCount() - 1 ?
                    ViewGroup.LayoutParams.MATCH_PARENT : attribute.buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            // The hook runs after the container is filled but before it joins the parent.
            onItemCreated(getContext(), container, selectedIndex, getCount(), getMenuNode(selectedIndex).selectId);

            // fixedButtonWidth makes every container buttonWidth wide; otherwise the last one gets
            // MATCH_PARENT, so with 3 items the widths are buttonWidth, buttonWidth and
            // MATCH_PARENT.
            int containerWidth = (attribute.fixedButtonWidth ? attribute.buttonWidth : selectedIndex == getCount() - 1 ?
                    ViewGroup.LayoutParams.MATCH_PARENT : attribute.buttonWidth);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(containerWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Containers are appended in call order, so the 0 to count-1 loop in bindItemViews
            // fixes their left-to-right order.
            parent.addView(container, containerParams);

            // 将TextView更新到集合中
            textViews.put(selectedIndex, itemTv);
        }

        // Everything from here on runs on each render pass, for new and cached views alike.
        itemTv.setSingleLine();
        itemTv.setText(title);
        // optional per-item background drawable named by the menu node
        if (attribute.hasImageBackground) {
            setIconBackground(getContext(), selectedIndex, itemTv);
        }

        itemTv.setContentDescription(title);

        // Selected items use selectTextSize and the others itemTextSize, both in pixels; bold is
        // switched on or off only when selectTextBold is set.
        if (selectedIndex == getSelectedIndex()) {
            itemTv.setSelected(true);
            itemTv.setTextColor(HXUIResHelper.getColor(getContext(), attribute.selectTextColor));
            itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.selectTextSize);
            if (attribute.selectTextBold) {
                itemTv.getPaint().setFakeBoldText(true);
            }

        } else {
            itemTv.setTextColor(HXUIResHelper.getColor(getContext(), attribute.unSelectTextColor));
            itemTv.setSelected(false);
            itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.itemTextSize);
            if (attribute.selectTextBold) {
                itemTv.getPaint().setFakeBoldText(false);
            }

        }
        itemTv.setGravity(Gravity.CENTER);
        // An explicit selectBottomBarColor wins; otherwise the colour resolved in applyColors is
        // used.
        imgView.setBackgroundColor(attribute.selectBottomBarColor != 0
                ? HXUIResHelper.getColor(getContext(), attribute.selectBottomBarColor) : selectedLineColor);
        // The indicator shows only when selectBottomBarVisible is set and this item is selected;
        // otherwise it is INVISIBLE rather than GONE, so it keeps its space.
        imgView.setVisibility(attribute.selectBottomBarVisible ? (selectedIndex == getSelectedIndex() ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE);
        if (splitView != null) {
            // The divider's drawable is reapplied on every pass, and its visibility follows
            // splitImageVisible.
            splitView.setVisibility(attribute.splitImageVisible ? View.VISIBLE : View.INVISIBLE);
            splitView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                    R.drawable.hxui_navi_divider));
        }
        return itemTv;
    }

    private void setIconBackground(Context context, int selectedIndex, TextView itemTv) {
        // Looks up the drawable by name in the app's own package; an empty name or an unknown one,
        // which gives id 0, leaves the background unchanged.
        if (TextUtils.isEmpty(getMenuNode(selectedIndex).iconName)) {
            return;
        }

        int drawableid = context.getResources().getIdentifier(
                getMenuNode(selectedIndex).iconName,
                "drawable", context.getPackageName());
        if (drawableid == 0)
            return;
        itemTv.setBackgroundResource(drawableid);
    }

    /**
     * Empty hook for subclasses to add views to a new item container; count is the item count and
     * selectId the node's id.
     */
    public void onItemCreated(Context context, RelativeLayout parent, int index, int count, int selectId) {

    }
}
