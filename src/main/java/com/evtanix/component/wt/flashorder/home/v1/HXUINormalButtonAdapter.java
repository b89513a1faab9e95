/*
 * Builds and restyles the items of a button bar. Each item is a relative layout holding a centered
 * text, a bottom indicator bar and, except for the last item, a thin right-hand divider. The first
 * call for an index creates these views, adds them to the parent and caches them by index. Later
 * calls reuse the cached views and only refresh the text, color, size, boldness, and the
 * visibility of the indicator and divider for the current selection. After the last item, a filler
 * view takes up any remaining space.
 */
package com.evtanix.component.wt.flashorder.home.v1;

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
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter;
import com.evtanix.plat.android.R;

public class HXUINormalButtonAdapter extends HXUIButtonBarAdapter {

    /**
     * Every indicator gets this same id, and each one sits alone inside its own icon container.
     */
    public static final int ICON_VIEW_ID = 8888;
    /**
     * Both caches are keyed by item index and are filled only when the item is first created.
     */
    public SparseArray<ImageView> iconViews;
    public SparseArray<ImageView> dividerViews;

    public HXUINormalButtonAdapter(ViewGroup buttonBar, Attribute attribute, SparseArray<HXUIMenuNode> menuNodes) {
        super(buttonBar, attribute, menuNodes);
        iconViews = new SparseArray<>(menuNodes.size());
        dividerViews = new SparseArray<>(menuNodes.size());
    }

    @Override
    public TextView createTextView(int index, ViewGroup parent) {
        Attribute attribute = getAttribute();
        TextView textView = textViews.get(index);
        ImageView iconView = iconViews.get(index);
        ImageView dividerView = dividerViews.get(index);
        String text = getMenuNode(index).text;
        if (textView == null) {
            RelativeLayout itemView = new RelativeLayout(getContext());
            textView = new TextView(getContext());
            RelativeLayout iconContainer = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams contanierLP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, attribute.indicatorHeight);
            contanierLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconContainer.setLayoutParams(contanierLP);
            // The margin is set after setLayoutParams, but on the same params object, so it still
            // applies.
            contanierLP.bottomMargin = attribute.indicatorBottomMargin;
            RelativeLayout.LayoutParams iconLP = new RelativeLayout.LayoutParams(
                    attribute.indicatorWidth, attribute.indicatorHeight);
            iconLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView = new ImageView(getContext());
            iconView.setLayoutParams(iconLP);
            iconView.setId(ICON_VIEW_ID);
            iconContainer.addView(iconView);
            iconViews.put(index, iconView);
            itemView.addView(iconContainer);
            // Dividers go only between items. The last index, and bars with noDivider set, get
            // none, which leaves dividerView null for them.
            if (!attribute.noDivider && index != getCount() - 1) {
                RelativeLayout.LayoutParams dividerLP = new RelativeLayout.LayoutParams(
                        1, attribute.dividerHeight);
                dividerLP.addRule(RelativeLayout.CENTER_VERTICAL);
                dividerLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                dividerView = new ImageView(getContext());
                dividerView.setLayoutParams(dividerLP);
                dividerView.setId(getMenuNode(index).selectId);
                dividerViews.put(index, dividerView);
                itemView.addView(dividerView);
            }
            // The last item's text fills its item; the other items use itemWidth.
            itemView.addView(textView, new RelativeLayout.LayoutParams(index == getCount() - 1
                    ? ViewGroup.LayoutParams.MATCH_PARENT : attribute.itemWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            onItemCreated(getContext(), itemView, index, getCount(),getMenuNode(index).selectId);
            // Example: with fixedItemWidth false and three items, indices 0 and 1 get itemWidth
            // and index 2 stretches. With fixedItemWidth true, all three get itemWidth.
            RelativeLayout.LayoutParams itemLP = new RelativeLayout.LayoutParams(
                    attribute.fixedItemWidth ? attribute.itemWidth : (index == getCount() - 1 ? ViewGroup.LayoutParams.MATCH_PARENT : attribute.itemWidth),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            parent.addView(itemView, itemLP);

            // Filler after the last item that takes up any leftover width of the bar.
            if (index == getCount() - 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parent.addView(new View(getContext()), layoutParams);
            }
            textViews.put(index, textView);
        }
        textView.setSingleLine();
        textView.setText(text);
        if (attribute.useNodeBackground) {
            setBackgroundByName(getContext(), index, textView);
        }
        textView.setContentDescription(text);
        // Selected and unselected styles are applied on every call, because the same cached view
        // can change state. Bold is switched on or off only when selectedBold is set; otherwise
        // the paint's bold flag is left untouched.
        if (index == getSelectedIndex()) {
            textView.setSelected(true);
            textView.setTextColor(HXUIResHelper.getColor(getContext(),
                    attribute.selectedTextColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.selectedTextSize);
            if (attribute.selectedBold) {
                textView.getPaint().setFakeBoldText(true);
            }
        } else {
            textView.setTextColor(HXUIResHelper.getColor(getContext(),
                    attribute.normalTextColor));
            textView.setSelected(false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attribute.normalTextSize);
            if (attribute.selectedBold) {
                textView.getPaint().setFakeBoldText(false);
            }
        }
        textView.setGravity(Gravity.CENTER);

        // On later calls iconView comes from the cache. The indicator shows only for the selected
        // index, and only when showIndicator is on.
        iconView.setBackgroundColor(HXUIResHelper.getColor(getContext(), attribute.indicatorColor));
        iconView.setVisibility(attribute.showIndicator && index == getSelectedIndex() ? View.VISIBLE
                : View.INVISIBLE);
        // Null for the last item, or for any item when noDivider is set.
        if (dividerView != null) {
            dividerView.setVisibility(attribute.showDivider ? View.VISIBLE : View.INVISIBLE);
            dividerView.setBackgroundResource(HXUIResHelper.getDrawableRes(getContext(),
                    R.drawable.hxui_navi_divider));
        }
        return textView;
    }



    /**
     * Looks the node's iconName up as a drawable in the app's package. An empty name, or a lookup
     * result of 0 meaning no such resource, leaves the background unchanged.
     */
    public final void setBackgroundByName(Context context, int index, TextView textView) {
        if (TextUtils.isEmpty(getMenuNode(index).iconName)){
            return;
        }
        int backgroundId = context.getResources().getIdentifier(getMenuNode(index).iconName, "drawable", context.getPackageName());
        if (backgroundId == 0) {
            return;
        }
        textView.setBackgroundResource(backgroundId);
    }

    /**
     * Empty hook for subclasses, called once per item after its views are built but before the
     * item is added to the parent.
     */
    public void onItemCreated(Context context, RelativeLayout itemView, int index, int count, int selectId) {

    }
}
